/*
 * Shows one AssureStockQueryResponse record as a list row in the
 * stock_esop_financing_assure_query_item layout. The row holds a combined name-and-code header
 * followed by four share counts. onCreateViewHolder wraps the inflated view in a ViewHolder that
 * ButterKnife binds in its constructor. onBindViewHolder then fills the views from getData(),
 * ignoring the position and extra arguments.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.esop.AssureStockQueryResponse;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

/**
 * The view type and record go straight to ViewTypeItem, and the record is read back through
 * getData().
 */
public class StockEsopFinancingAssureQueryCell extends ViewTypeItem<AssureStockQueryResponse, StockEsopFinancingAssureQueryCell.ViewHolder> {

    public StockEsopFinancingAssureQueryCell(int viewType, AssureStockQueryResponse bean) {
        super(viewType, bean);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object o) {
        AssureStockQueryResponse itemData = getData();
        // Name and code are joined with one space. A null part appears as the text "null", because
        // string concatenation converts it.
        holder.vOrderName.setText(itemData.getStockName() + " " + itemData.getStockCode());
        // All four counts go through the same integer-style thousand-separator helper.
        holder.vEnableAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(itemData.getEnableAmount()));
        holder.vEnableSell.setText(NumberFormatter.toThousandSeparateIntOrDash(itemData.getEnableSell()));
        holder.vPreImpawnAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(itemData.getPreImpawnAmount()));
        holder.vEnableDrawAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(itemData.getEnableDrawAmount()));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_esop_financing_assure_query_item;
    }

    /**
     * This is a non-static inner class, so each holder references its cell. Binding in the
     * constructor means the inflated layout must contain all five text views and mid_part.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.order_name)
        AppCompatTextView vOrderName;

        /**
         * Bound but not written in onBindViewHolder; kept so the layout id stays required.
         */
        @BindView(R.id.mid_part)
        LinearLayout vMidPart;

        @BindView(R.id.enableAmount)
        AppCompatTextView vEnableAmount;
        @BindView(R.id.enableSell)
        AppCompatTextView vEnableSell;
        @BindView(R.id.preImpawnAmount)
        AppCompatTextView vPreImpawnAmount;
        @BindView(R.id.enableDrawAmount)
        AppCompatTextView vEnableDrawAmount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
