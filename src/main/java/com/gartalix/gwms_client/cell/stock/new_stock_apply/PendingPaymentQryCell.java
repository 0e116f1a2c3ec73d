/*
 * Shows one row of the pending-payment list from an AssetSecuIpoInfoResponse: stock name and code,
 * a date, and an allotted quantity and amount. Each bind reads the cell's item and writes
 * formatted text into the four views of a ViewHolder. That holder is created and bound by
 * ButterKnife from a fixed layout. The row is display-only and sets no listeners.
 */
package com.gartalix.gwms_client.cell.stock.new_stock_apply;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.AssetSecuIpoInfoResponse;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class PendingPaymentQryCell extends ViewTypeItem {

    public PendingPaymentQryCell(int layoutId, AssetSecuIpoInfoResponse item) {
        super(layoutId, item);
    }

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object payload) {
        bindViewHolder((ViewHolder) holder, position, context, payload);
    }

    protected void bindViewHolder(ViewHolder holder, int position, Context context, Object payload) {
        // The item passed to the constructor must be an AssetSecuIpoInfoResponse, or this cast
        // fails.
        AssetSecuIpoInfoResponse response = (AssetSecuIpoInfoResponse) getItem();
        // Name and code share one view, with a line break between them.
        holder.vStockCodeName.setText(response.getStockName() + "\n" +
                response.getStockCode());
        holder.vClearingDate.setText(String.valueOf(response.getInitDate()));
        // Both numbers are turned into strings before formatting. The quantity is shown as a
        // thousands-separated integer and the amount with thousands separators and two decimals.
        holder.vLuckyNumber.setText(NumberFormatter.parseToThousandSeparateInt(response.getIpoLuckyAmount() + ""));
        holder.vLuckyValue.setText(NumberFormatter.parseToThousandSeparate2Decimal(response.getLuckyBalance() + ""));
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_newstockapply_pendingpayment_qry;
    }

    /**
     * Holds the four text views, bound by ButterKnife in the constructor.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.vStockCodeName)
        AppCompatTextView vStockCodeName;

        @BindView(R.id.vClearingDate)
        AppCompatTextView vClearingDate;

        @BindView(R.id.vLuckyNumber)
        AppCompatTextView vLuckyNumber;

        @BindView(R.id.vLuckyValue)
        AppCompatTextView vLuckyValue;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
