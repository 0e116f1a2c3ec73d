/*
 * Shows one fee entry of a plan as a list row: the key of a POFFeeBean in one text view and its
 * value in another, inflated from pof_rate_list_item. The holder looks its two views up by id when
 * it is created, and binding reads the bean the cell was built with.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.pof.POFFeeBean;
import com.jaychang.srv.SimpleViewHolder;

/**
 * 方案收取费用CELL
 */

public class PofRateCell extends ViewTypeItem<POFFeeBean, PofRateCell.PofRateViewHolder> {

    public PofRateCell(int spanSize, POFFeeBean pofFeeBean) {
        super(spanSize, pofFeeBean);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pof_rate_list_item;
    }

    @NonNull
    @Override
    protected PofRateViewHolder onCreateViewHolder(ViewGroup parent, View root) {
        return new PofRateViewHolder(root);
    }

    @Override
    protected void onUnbindViewHolder(PofRateViewHolder holder) {

    }

    @Override
    protected void onBindViewHolder(PofRateViewHolder holder, int position, Context context, Object item) {
        // The bean comes from getItem(), not from the item argument, so the row always shows the
        // bean given to the constructor.
        POFFeeBean pofFeeBean = getItem();
        holder.moneyView.setText(pofFeeBean.getKey());
        holder.rateView.setText(pofFeeBean.getValue());
    }


    public static class PofRateViewHolder extends SimpleViewHolder {
        TextView moneyView;

        TextView rateView;

        PofRateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Both fields are set by plain id lookups, so a layout without these ids leaves them
            // null and setText in onBindViewHolder would throw.
            moneyView = (TextView) view.findViewById(R.id.pof_rate_money_item);
            rateView = (TextView) view.findViewById(R.id.pof_rate_rate_item);
        }
    }
}
