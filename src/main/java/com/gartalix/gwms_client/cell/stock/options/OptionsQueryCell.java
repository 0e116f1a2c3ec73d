/*
 * Renders one OptionsHold as a list row of four text views. getLayoutRes names the row layout, and
 * onCreateViewHolder wraps a row view in a ViewHolder whose constructor binds the text views.
 * onBindViewHolder then fills those views from the item the cell was built with.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.option.OptionsHold;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class OptionsQueryCell extends ViewTypeItem<OptionsHold, OptionsQueryCell.ViewHolder> {

    public OptionsQueryCell(int type, OptionsHold data) {
        super(type, data);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object model) {
        // Reads the OptionsHold stored by the constructor through getItem; the model argument is
        // never read.
        OptionsHold item = getItem();
        holder.vStockName.setText(item.getSoptName());
        holder.vStockCode.setText(item.getSoptCode());
        // The confirm and enable amounts go through the same NumberFormatter helper, so both
        // columns share one number style.
        holder.vTotalAmt.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getConfirmAmount()));
        holder.vEnableAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getEnableAmount()));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.options_query_item;
    }


    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.stock_name)
        AppCompatTextView vStockName;

        @BindView(R.id.stock_code)
        AppCompatTextView vStockCode;

        @BindView(R.id.total_amt)
        AppCompatTextView vTotalAmt;

        @BindView(R.id.enableAmount)
        AppCompatTextView vEnableAmount;

        /**
         * Views are bound once per holder, so every later onBindViewHolder call can use the fields
         * directly.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
