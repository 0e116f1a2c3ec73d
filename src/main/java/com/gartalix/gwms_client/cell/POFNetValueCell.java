/*
 * Renders one fund net-value record as a row with a trade date and two figures. onBindViewHolder
 * passes the holder to bindItem, which formats values from the model returned by getItem().
 * onUnbindViewHolder passes the holder to recycleItem. The isMf flag decides which fields fill the
 * two figure columns.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.pof.POFFundNav;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class POFNetValueCell extends ViewTypeItem {

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View itemView) {
        return newViewHolder(parent, itemView);
    }

    @Override
    protected void onUnbindViewHolder(SimpleViewHolder holder) {
        recycleItem((ViewHolder) holder);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object item) {
        bindItem((ViewHolder) holder, position, context, item);
    }

    public POFNetValueCell(int viewType, POFFundNav fundNav) {
        super(viewType, fundNav);
    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.pof_net_value_date)
        TextView vPofNetValueDate;
        @BindView(R.id.pof_net_value_trend)
        TextView vPofNetValueTrend;
        @BindView(R.id.pof_net_value_trend2)
        TextView vPofNetValueTrend2;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pof_net_value_list_item;
    }

    @NonNull
    protected ViewHolder newViewHolder(ViewGroup parent, View itemView) {
        return new ViewHolder(itemView);
    }

    protected void bindItem(POFNetValueCell.ViewHolder vh, final int position, Context context, Object item) {
        // The model comes from the cell, not from the item argument.
        POFFundNav fundNav = (POFFundNav) getItem();
        vh.vPofNetValueDate.setText(DateUtils2.formatDate(fundNav.getTradeDate()));
        // When isMf is true the first figure is getMfNav, otherwise it is getNav; both are
        // formatted by NumberFormatter.toFixed4Decimal.
        vh.vPofNetValueTrend.setText(NumberFormatter.toFixed4Decimal(fundNav.isMf() ? fundNav.getMfNav() : fundNav.getNav()));
        // For isMf records the second figure is getMfYieldD7 with a percent sign appended. For
        // other records it is getAccumNav with no sign. A formatted yield "x" shows as "x%".
        String rate2 = fundNav.isMf() ? (NumberFormatter.toFixed4Decimal(fundNav.getMfYieldD7()) + "%"): NumberFormatter.toFixed4Decimal(fundNav
                .getAccumNav());
        vh.vPofNetValueTrend2.setText(rate2);
    }

    /**
     * Called on unbind; the holder keeps no state beyond its text, so nothing is released here.
     */
    protected void recycleItem(POFNetValueCell.ViewHolder vh) {
    }
}
