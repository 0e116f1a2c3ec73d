/*
 * Drop-down list adapter for strings that highlights one selected row. setSelectedPosition stores
 * the index and asks for a redraw. getView reuses recycled rows through a holder kept in the view
 * tag. bindView sets the label text and then the selected or unselected colours.
 */
package com.gartalix.gwms_client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartalix.gwms_client.R;

import java.util.List;

public class DropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first row is highlighted until changed; -1 turns colouring off.
     */
    private int selectedPosition=0;

    public DropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so items cannot be read back through the adapter; use the list passed to
        // the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DropDownViewHolder holder;
        if (view != null) {
            holder = (DropDownViewHolder) view.getTag();
        } else {
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new DropDownViewHolder(view);

            view.setTag(holder);
        }

        bindView(position, holder);

        return view;
    }

    private void bindView(int position, DropDownViewHolder holder) {
        holder.label.setText(items.get(position));

        // With -1, colouring is skipped entirely, and recycled rows keep whatever colours they
        // last had.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.label.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                holder.label.setBackgroundResource(R.color.check_bg);
            } else {
                holder.label.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.label.setBackgroundResource(R.color.white);
            }
        }
    }


    static class DropDownViewHolder {
        TextView label;

        DropDownViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.drop_item);
        }
    }
}
