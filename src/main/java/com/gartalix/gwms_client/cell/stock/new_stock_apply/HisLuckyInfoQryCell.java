/*
 * Shows one historical allotment record as a three-column row. Column one holds the name and code,
 * column two a date and amount, and column three a price. Each column puts two values on separate
 * lines with "\n". The constructor stores dateMode, which picks the date getter used for column
 * two.
 */
package com.gartalix.gwms_client.cell.stock.new_stock_apply;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisLuckyInfoQryResponse;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class HisLuckyInfoQryCell extends ViewTypeItem<HisLuckyInfoQryResponse, HisLuckyInfoQryCell.ViewHolder> {

    /**
     * Set once in the constructor: 1 picks getInitDate(), and any other value picks getDate().
     */
    private int dateMode;

    public HisLuckyInfoQryCell(int position, HisLuckyInfoQryResponse item, int dateMode) {
        super(position, item);
        this.dateMode = dateMode;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_hit_lucky_info_qry;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int i, Context context, Object model) {
        final HisLuckyInfoQryResponse item = getItem();

        // A null or empty name shows as "--", so the first line is "--" and the stock code stays
        // on the second line.
        if (item.getStockName() == null || item.getStockName().isEmpty()) {
            holder.value1.setText("--" +"\n" + item.getStockCode());
        } else {
            holder.value1.setText(item.getStockName() + "\n" + item.getStockCode());
        }

        if (dateMode == 1) {
            // The date is concatenated as it is, and the amount below it goes through
            // toThousandSeparateIntOrDash.
            holder.value2.setText(item.getInitDate() + "\n" + NumberFormatter.toThousandSeparateIntOrDash(item.getOccurAmount()));
        } else {
            holder.value2.setText(item.getDate() + "\n" + NumberFormatter.toThousandSeparateIntOrDash(item.getOccurAmount()));
        }

        // The price gets digit grouping and a fixed two decimal places.
        holder.value3.setText(NumberFormatter.toGroupedFixedDecimalString(item.getBusinessPrice(), 2));
    }

    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.value1)
        TextView value1;

        @BindView(R.id.value2)
        TextView value2;

        @BindView(R.id.value3)
        TextView value3;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
