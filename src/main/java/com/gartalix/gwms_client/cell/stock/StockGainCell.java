/*
 * Shows one StockWholeList entry as a row in the stock_gain_item layout, with name, code, latest
 * price, change percentage and close. onCreateViewHolder wraps the inflated row, ButterKnife fills
 * the holder's views, and onBindViewHolder writes the text into them. Unlike the error cell, this
 * class sets no text colors.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.StockWholeList;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class StockGainCell extends ViewTypeItem<StockWholeList, StockGainCell.ViewHolder> {

    public StockGainCell(int type, StockWholeList data) {
        super(type, data);
    }


    @Override
    public int getViewType() {
        // The layout id is also the view type, so rows of this cell never share a type with cells
        // that return another layout.
        return R.layout.stock_gain_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context ctx, Object payload) {
        // The implicit cast relies on the cell only ever holding a StockWholeList.
        StockWholeList data = getItem();
        holder.vStockName.setText(data.getStockName());
        holder.vStockCode.setText(data.getStockCode());
        // Latest and close pass through toFixed2Decimal, so 12.3 becomes two-decimal text. The
        // change percentage is shown exactly as the string it arrives in.
        holder.vLatest.setText(NumberFormatter.toFixed2Decimal(data.getLatest()));
        holder.vChangePercentage.setText(data.getChangePercentage());
        holder.vClose.setText(NumberFormatter.toFixed2Decimal(data.getClose()));
    }


    /**
     * Holds the five row views. ButterKnife.bind in the constructor fills the annotated fields by
     * id.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.stock_name)
        AppCompatTextView vStockName;
        @BindView(R.id.latest)
        AppCompatTextView vLatest;
        @BindView(R.id.change_percentage)
        AppCompatTextView vChangePercentage;
        @BindView(R.id.close)
        AppCompatTextView vClose;
        @BindView(R.id.stock_code)
        AppCompatTextView vStockCode;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
