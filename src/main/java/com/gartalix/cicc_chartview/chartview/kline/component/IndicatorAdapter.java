/*
 * Supplies one list row per TechIndexType constant, in declaration order, and highlights the
 * constant held in selectedType. Rows are inflated from a shared item layout and reused through a
 * holder kept in the view's tag. setSelectedType changes the highlighted constant and asks the
 * list to rebind. The selected row uses the upColor from the given ChartParams with bold text, and
 * other rows use textColor.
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
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes.TechIndexType;

public class IndicatorAdapter extends BaseAdapter {

    private Context context;
    private ChartParams style;
    /**
     * The constructor replaces this default with initialType; a null value leaves every row
     * unhighlighted.
     */
    private TechIndexType selectedType = TechIndexType.成交量;

    public IndicatorAdapter(Context context, ChartParams style, TechIndexType initialType) {
        this.context = context;
        this.style = style;
        selectedType = initialType;
    }

    public void setSelectedType(TechIndexType type) {
        selectedType = type;
        // The list calls getView again for visible rows, which is where the highlight is
        // recomputed.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Each position indexes TechIndexType.values() in getView, so the count must match the
        // number of constants.
        return TechIndexType.values().length;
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
        IndicatorViewHolder holder;
        // Only a view that already carries a holder is reused; any other view triggers a fresh
        // inflate.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_kline_option_list_item, null);
            holder = new IndicatorViewHolder();
            holder.label = convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (IndicatorViewHolder) convertView.getTag();
        }

        TechIndexType type = TechIndexType.values()[position];
        holder.label.setText(type.getLabelResId());
        // Every bind resets the selected state, color and bold flag, so a reused row never keeps
        // an earlier row's styling.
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

    static class IndicatorViewHolder {
        TextView label;
    }

}
