/*
 * Shows one IPO allotment record as a four-column row. The columns are name over code, a date, a
 * remark cut down by formatRemark, and the occurred amount with thousands separators. The dateMode
 * given to the constructor selects the date getter for column two.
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
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisMatchInfoQryResponse;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class IpoDistributeQryCell extends ViewTypeItem<HisMatchInfoQryResponse, IpoDistributeQryCell.ViewHolder> {

    /**
     * 1 selects getInitDate(); any other value selects getDate().
     */
    private int dateMode;

    public IpoDistributeQryCell(int position, HisMatchInfoQryResponse item, int dateMode) {
        super(position, item);
        this.dateMode = dateMode;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_ipo_distribute_qry;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int i, Context context, Object model) {
        HisMatchInfoQryResponse item = getItem();

        holder.value1.setText(item.getStockName() + "\n" + item.getStockCode());
        if (dateMode == 1) {
            // String.valueOf turns whatever the date getter returns into text, whatever its type.
            holder.value2.setText(String.valueOf(item.getInitDate()));
        } else {
            holder.value2.setText(String.valueOf(item.getDate()));
        }
        // The remark cell shows only the middle part of the raw remark that formatRemark returns.
        holder.value3.setText(formatRemark(item.getRemark()));
        holder.value4.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getOccurAmount()));
    }

    @SuppressWarnings("WeakerAccess")
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.value1)
        TextView value1;

        @BindView(R.id.value2)
        TextView value2;

        @BindView(R.id.value3)
        TextView value3;

        @BindView(R.id.value4)
        TextView value4;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    // Text after the first ':' and before the first '|'
    @SuppressWarnings("WeakerAccess")
    private String formatRemark(String remark) {
        if (remark == null) {
            return "";
        }
        // With no ':' and no '|', start stays 0 and end stays the length, so the whole remark
        // comes back.
        int start = 0;
        int end = remark.length();
        if (remark.contains(":")) {
            // For example, "x:abc|d" gives start 2. For "a|b:c" the ':' is at index 3, so start is
            // 4.
            start = remark.indexOf(":") + 1;
        }
        // Only a '|' at or after start ends the text, so end is never less than start. A null
        // remark gives an empty string.
        if (remark.indexOf("|", start) >= 0) {
            // For "x:abc|d" the first '|' from index 2 is at index 5, so the result is "abc". For
            // "a|b:c" no '|' lies at or after 4, so end stays 5 and the result is "c".
            end = remark.indexOf("|", start);
        }
        // A ':' as the last character makes start equal to the length, which gives an empty
        // string.
        return remark.substring(start, end);
    }
}
