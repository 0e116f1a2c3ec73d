/*
 * Supplies one list row per RestorationType constant, in declaration order, and highlights the
 * constant held in selectedType. Rows are inflated from a shared item layout and reused through a
 * holder kept in the view's tag. setSelectedType moves the highlight and asks the list to rebind
 * every visible row. Colors come from the ChartParams given to the constructor: upColor and bold
 * text for the selected row, textColor otherwise.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.chartview.component.ChartParams;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes.RestorationType;

public class AdjustTypeAdapter extends BaseAdapter {

    private Context context;
    private ChartParams style;
    /**
     * The constructor always overwrites this default with initialType; if that is null, no
     * constant matches in getView and no row is highlighted.
     */
    private RestorationType selectedType = RestorationType.不复权;

    public AdjustTypeAdapter(Context context, ChartParams style, RestorationType initialType) {
        this.context = context;
        this.style = style;
        selectedType = initialType;
    }

    public void setSelectedType(RestorationType type) {
        selectedType = type;
        // Rebinding is what moves the highlight, because getView compares each row's constant
        // against selectedType on every call.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Position i maps to RestorationType.values()[i] in getView, so the row count must equal
        // the number of constants.
        return RestorationType.values().length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdjustTypeViewHolder holder;
        // A recycled view with no tag has no holder to reuse, so it is treated like a missing view
        // and a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_kline_option_list_item, null);
            holder = new AdjustTypeViewHolder();
            holder.label = convertView.findViewById(R.id.item);

            // tintList is applied only once, when the row is created; the plain colors set on
            // every bind below replace it.
            if (style.tintList != null) {
                holder.label.setTextColor(style.tintList);
            }

            convertView.setTag(holder);
        } else {
            holder = (AdjustTypeViewHolder) convertView.getTag();
        }

        RestorationType type = RestorationType.values()[position];
        holder.label.setText(type.getLabelResId());
        // Both branches set the selected state, color and bold flag, because a recycled row may
        // still carry the previous row's highlight.
        if (type == selectedType) {
            holder.label.setSelected(true);
            holder.label.setTextColor(style.upColor);
            holder.label.getPaint().setFakeBoldText(true);
        } else {
            holder.label.setSelected(false);
            holder.label.setTextColor(style.textColor);
            holder.label.getPaint().setFakeBoldText(false);
        }

        return convertView;
    }

    static class AdjustTypeViewHolder {
        TextView label;
    }

}
