/*
 * Shows one StockMarketInsightHot entry as a row with name, code, latest price, change percentage
 * and close. onBindViewHolder refills every view from the cell's item on each bind. It colours the
 * latest price by comparing it with the close, and the percentage by its sign.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.StockMarketInsightHot;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockColors;
import com.jaychang.srv.SimpleViewHolder;

/**
 * Row cell for one StockMarketInsightHot item. The list builds a ViewHolder once per inflated row
 * and calls onBindViewHolder each time this item is shown in that row.
 */
public class StockHotCell extends ViewTypeItem<StockMarketInsightHot, StockHotCell.ViewHolder> {


    public StockHotCell(int type, StockMarketInsightHot data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_error_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payloads) {
        StockMarketInsightHot stockMarketCount = getItem();
        holder.vStockName.setText(stockMarketCount.getStockName());

        holder.vStockCode.setText(stockMarketCount.getStockCode());

        holder.vLatest.setText(NumberFormatter.toFixed2Decimal(stockMarketCount.getLatest()));
        // Latest is compared with close: against a close of 10.00, a latest of 10.50 gives red and
        // 9.80 gives green.
        if (stockMarketCount.getLatest() > stockMarketCount.getClose()) {
            holder.vLatest.setTextColor(StockColors.getRedColor());
        } else if (stockMarketCount.getLatest() < stockMarketCount.getClose()) {
            holder.vLatest.setTextColor(StockColors.getGreenColor());
        } else {
            // Equal prices restore the row's original colours, because a recycled row may still
            // carry red or green from an earlier item.
            holder.vLatest.setTextColor(holder.vLatestDefaultColors);
        }

        holder.vChangePercentage.setText(stockMarketCount.getChangePercentage());
        // Only the minus sign decides the colour: "-1.25%" is green, while "0.00%" and "+2.10%"
        // are red.
        if (stockMarketCount.getChangePercentage().contains("-")) {
            holder.vChangePercentage.setTextColor(StockColors.getGreenColor());
        } else {
            holder.vChangePercentage.setTextColor(StockColors.getRedColor());
        }

        holder.vClose.setText(NumberFormatter.toFixed2Decimal(stockMarketCount.getClose()));
    }

    public class ViewHolder extends SimpleViewHolder {

        /**
         * These fields stay package-visible because StockHotCell$ViewHolder_ViewBinding in this
         * package assigns them directly.
         */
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
        /**
         * Holds the text colours of vLatest as the layout set them, captured before any bind
         * changes them.
         */
        ColorStateList vLatestDefaultColors;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds StockHotCell$ViewHolder_ViewBinding from this class's binary
            // name and fills the fields, so vLatest is set by the next line.
            ButterKnife.bind(this, view);
            vLatestDefaultColors = vLatest.getTextColors();
        }
    }
}
