/*
 * Shows one StockErrorList entry as a list row: stock name, code, latest price, change percentage
 * and close. getViewType returns the layout id. onCreateViewHolder wraps the inflated row in a
 * ViewHolder whose fields ButterKnife fills. onBindViewHolder copies the item into those views and
 * colors the latest price and the percentage. Prices go through NumberFormatter.toFixed2Decimal,
 * so they are shown with two decimals.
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
import com.gartalix.gwms_client.api.model.stock.StockErrorList;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockColors;
import com.jaychang.srv.SimpleViewHolder;

public class StockErrorCell extends ViewTypeItem<StockErrorList, StockErrorCell.ViewHolder> {

    public StockErrorCell(int type, StockErrorList data) {
        super(type, data);
    }


    @Override
    public int getViewType() {
        // Returning the layout id as the view type means any cells that return this same id share
        // one view type.
        return R.layout.stock_error_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context ctx, Object payload) {
        // Reads the item stored by the constructor rather than a parameter; the implicit cast relies
        // on the cell only ever holding a StockErrorList.
        StockErrorList data = getItem();
        holder.vStockName.setText(data.getStockName());
        holder.vStockCode.setText(data.getStockCode());
        holder.vLatest.setText(NumberFormatter.toFixed2Decimal(data.getLatest()));
        // The latest price turns red when it is above the close and green when it is below; for
        // example, latest 10.50 against close 10.00 gives red. When the two are equal, no color is
        // set, so the view keeps whatever color it already had.
        if(data.getLatest() > data.getClose() ){
            holder.vLatest.setTextColor(StockColors.getRedColor());
        }else if(data.getLatest() < data.getClose() ){
            holder.vLatest.setTextColor(StockColors.getGreenColor());
        }
        holder.vChangePercentage.setText(data.getChangePercentage());
        // The sign is read from the text, not from a number: "-1.23%" turns green, while "2.5%"
        // and "0.00%" turn red. A null percentage throws here, after setText has already run.
        if(data.getChangePercentage().contains("-")){
            holder.vChangePercentage.setTextColor(StockColors.getGreenColor());
        }else{
            holder.vChangePercentage.setTextColor(StockColors.getRedColor());
        }
        holder.vClose.setText(NumberFormatter.toFixed2Decimal(data.getClose()));
    }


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
