/*
 * Renders one stock position row from a StbSecuStockQryResponse, inflated from
 * R.layout.item_stoke_position. onCreateViewHolder wraps the root in a ViewHolder that binds its
 * eight text views at once. onBindViewHolder then copies the name, amounts, prices, market value,
 * income and profit ratio into those views through NumberFormatter and NumberParser. Finally it
 * tints the whole row by the sign of the income. The two color fields are read from StockColors
 * once per cell, when it is constructed.
 */
package com.gartalix.gwms_client.cell.stock.stb;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.stb.StbSecuStockQryResponse;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.util.StockColors;
import com.jaychang.srv.SimpleViewHolder;

public class StbStockPositionCell extends ViewTypeItem<StbSecuStockQryResponse, StbStockPositionCell.ViewHolder> {

    /**
     * Colour for every text in the row when income is below zero.
     */
    private int fallColor = StockColors.getGreenColor();

    /**
     * Colour for every text in the row when income is above zero; zero income uses
     * R.color.text4_default instead.
     */
    private int riseColor = StockColors.getRedColor();

    public StbStockPositionCell(int viewType, StbSecuStockQryResponse data) {
        super(viewType, data);
    }

    /**
     * Returns the layout resource id as the view type, so this override does not use the viewType
     * passed to the constructor.
     */
    @Override
    public int getViewType() {
        return R.layout.item_stoke_position;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context,
                                  Object o) {
        // Data comes from the cell's own item, not from the position argument; position and o are
        // not used.
        StbSecuStockQryResponse response = getItem();
        holder.stockNameTextView.setText(response.getStockName());
        holder.stockQtyTextView.setText(NumberFormatter.parseToThousandSeparateInt(
                response.getCurrentAmount()));
        holder.usableQtyTextView.setText(NumberFormatter.parseToThousandSeparateInt(
                response.getEnableAmount()));
        holder.chengBenTextView.setText(NumberFormatter
                .parseToThousandSeparate3Decimal(response.getCostPrice()));
        holder.xianJiaTextView.setText(NumberFormatter
                .parseToThousandSeparate3Decimal(response.getLastPrice()));
        holder.currentStkValueTextView.setText(NumberFormatter
                .parseToThousandSeparate2DecimalSafe(response.getMarketValue()));

        // Income is parsed once and drives both the sign prefix and the colour. Example: "1234.5"
        // parses to 1234.5, which is above 0, so "+" is prepended and the row takes riseColor. A
        // negative value gets no added prefix and takes fallColor. Exactly 0 gets neither.
        double income = NumberParser.parseDouble(response.getIncomeBalance());
        holder.yingKuiTextView.setText((income > 0 ? "+" : "") +
                NumberFormatter.toThousandSeparate2DecimalSafe(income));

        if (income > 0) {
            setTextColors(holder, riseColor);
        } else if (income < 0) {
            setTextColors(holder, fallColor);
        } else {
            // The neutral colour is resolved from resources on each bind, because only the two
            // sign colours are cached in fields.
            setTextColors(holder, context.getResources().getColor(R.color.text4_default));
        }
        // TextUtils.isEmpty treats null and "" alike, so both show "--%". Any other ratio is
        // parsed and passed with 3 to toSignedGroupedPercent.
        holder.vYingKuiPercent.setText(TextUtils.isEmpty(response.getProfitRatio()) ? "--%" :
                NumberFormatter.toSignedGroupedPercent(NumberParser.parseDouble(response.getProfitRatio()),3));
    }

    /**
     * One colour goes to all eight views, so the name, quantities and prices follow the income
     * sign as well as the income fields.
     */
    private void setTextColors(ViewHolder holder, int color) {
        holder.stockNameTextView.setTextColor(color);
        holder.stockQtyTextView.setTextColor(color);
        holder.usableQtyTextView.setTextColor(color);
        holder.chengBenTextView.setTextColor(color);
        holder.xianJiaTextView.setTextColor(color);
        holder.currentStkValueTextView.setTextColor(color);
        holder.yingKuiTextView.setTextColor(color);
        holder.vYingKuiPercent.setTextColor(color);
    }

    /**
     * Being a non-static inner class, each holder keeps a reference to the cell that created it.
     * Its fields are package-visible because the binding class in this package assigns and clears
     * them directly.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.stockNameTextView)
        AppCompatTextView stockNameTextView;

        @BindView(R.id.currentStkValueTextView)
        AppCompatTextView currentStkValueTextView;

        @BindView(R.id.stockQtyTextView)
        AppCompatTextView stockQtyTextView;

        @BindView(R.id.usableQtyTextView)
        AppCompatTextView usableQtyTextView;

        @BindView(R.id.chengBenTextView)
        AppCompatTextView chengBenTextView;

        @BindView(R.id.xianJiaTextView)
        AppCompatTextView xianJiaTextView;

        @BindView(R.id.yingKuiPercent)
        AppCompatTextView vYingKuiPercent;

        @BindView(R.id.yingKuiTextView)
        AppCompatTextView yingKuiTextView;

        /**
         * Binding inside the constructor guarantees the fields are set before onBindViewHolder
         * first reads them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
