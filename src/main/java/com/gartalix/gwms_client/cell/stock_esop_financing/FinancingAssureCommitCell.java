/*
 * Shows one SecuStockQueryResponse as a row inflated from R.layout.item_esop_position.
 * onCreateViewHolder wraps the inflated root in a ViewHolder that binds its views immediately.
 * onBindViewHolder fills the stock name, code and the eight value slots from getItem(), formatting
 * amounts, prices and balances through NumberFormatter. No state is kept beyond the item passed to
 * the constructor.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.esop.SecuStockQueryResponse;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.jaychang.srv.SimpleViewHolder;

/**
 * One row of the ESOP position list. All eight value slots are positional (value1 to value8), so
 * their meaning is fixed only by the order assigned in onBindViewHolder and the layout.
 */
public class FinancingAssureCommitCell extends ViewTypeItem<SecuStockQueryResponse, FinancingAssureCommitCell.ViewHolder> {

    public FinancingAssureCommitCell(int viewType, SecuStockQueryResponse data) {
        super(viewType, data);
    }

    /**
     * The layout is supplied here through getLayoutRes, and getViewType is not overridden in this
     * class.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.item_esop_position;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context,
                                  Object o) {
        // Only the cell's own item is read; the position and o arguments are unused.
        SecuStockQueryResponse response = getItem();

        holder.vStockName.setText(response.getStockName());
        holder.vStockCode.setText(response.getStockCode());
        // The two share-count slots take different paths. Current amount goes straight to
        // toThousandSeparateIntOrDash, while enable amount is first converted by
        // NumberParser.parseLongFromDouble and then formatted as a long. Changing the formatting
        // of one therefore leaves the other as it is.
        holder.value1.setText(NumberFormatter.toThousandSeparateIntOrDash(response.getCurrentAmount()));
        holder.value2.setText(NumberFormatter.toThousandSeparateLong(
                NumberParser.parseLongFromDouble(response.getEnableAmount())));
        // Both prices use the 3-decimal formatter, while market value and income balance below use
        // the 2-decimal one.
        holder.value3.setText(NumberFormatter.toThousandSeparate3Decimal(response.getCostPrice()));
        holder.value4.setText(NumberFormatter.toThousandSeparate3Decimal(response.getLastPrice()));
        holder.value5.setText(NumberFormatter.toThousandSeparate2DecimalSafe(response.getMarketValue()));
        holder.value6.setText(NumberFormatter.toThousandSeparate2DecimalSafe(response.getIncomeBalance()));
        // The profit ratio string is displayed as received with "%" appended and is not parsed or
        // reformatted, so "12.5" shows as "12.5%".
        holder.value7.setText(response.getProfitRatio() + "%");
        // The last slot shows the stock account text unformatted.
        holder.value8.setText(response.getStockAccount());
    }

    /**
     * The fields are package-visible so the binding class in this package can set and clear them.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.vStockName)
        TextView vStockName;

        @BindView(R.id.vStockCode)
        TextView vStockCode;

        @BindView(R.id.value1)
        TextView value1;

        @BindView(R.id.value2)
        TextView value2;

        @BindView(R.id.value3)
        TextView value3;

        @BindView(R.id.value4)
        TextView value4;

        @BindView(R.id.value5)
        TextView value5;

        @BindView(R.id.value6)
        TextView value6;

        @BindView(R.id.value7)
        TextView value7;

        @BindView(R.id.value8)
        TextView value8;

        /**
         * The views are bound immediately on construction, so they are ready for the first
         * onBindViewHolder.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
