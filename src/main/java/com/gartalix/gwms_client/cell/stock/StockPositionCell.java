/*
 * Shows one StockPositionItem as a row of eight values: name, two amounts, two prices, market
 * value, profit and profit ratio. onBindViewHolder formats each string from the item through
 * NumberFormatter and parses the profit to choose one colour. applyTextColor then paints every
 * text view in the row with that colour. The up and down colours are read from StockColors when
 * the cell is built.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.StockPositionItem;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.util.StockColors;
import com.jaychang.srv.SimpleViewHolder;

public class StockPositionCell extends ViewTypeItem<StockPositionItem, StockPositionCell.ViewHolder> {

    /**
     * Both colours are taken once per cell in the constructor and reused on every bind of that
     * cell.
     */
    private int downColor;
    private int upColor;

    public StockPositionCell(int type, StockPositionItem data) {
        super(type, data);
        downColor = StockColors.getGreenColor();
        upColor = StockColors.getRedColor();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_stoke_position;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payloads) {
        StockPositionItem data = this.getItem();
        holder.stockNameTextView.setText(data.getStockName());
        holder.stockQtyTextView.setText(NumberFormatter.parseToThousandSeparateInt(data.getCurrentAmount()));
        holder.usableQtyTextView.setText(NumberFormatter.parseToThousandSeparateInt(data.getEnableAmount()));
        holder.chengBenTextView.setText(NumberFormatter.parseToThousandSeparate3Decimal(data.getCostPrice()));
        holder.xianJiaTextView.setText(NumberFormatter.parseToThousandSeparate3Decimal(data.getLastPrice()));
        holder.currentStkValueTextView.setText(NumberFormatter.parseToThousandSeparate2DecimalSafe(data.getMarketValue()));
        double profit = NumberParser.parseDouble(data.getIncomeBalance());
        // The "+" is added only for a positive profit; this line adds no prefix for zero or
        // negative values. For example, a parsed profit of 1500.0 shows as "+" followed by its
        // formatted form.
        holder.yingKuiTextView.setText((profit > 0 ? "+" : "") + NumberFormatter.toThousandSeparate2DecimalSafe(profit));
        // One colour for the whole row follows the profit's sign: above zero uses upColor and
        // below zero uses downColor.
        if (profit > 0) {
            applyTextColor(holder, upColor);
        } else if (profit < 0) {
            applyTextColor(holder, downColor);
        } else {
            // Zero profit uses the text4_default colour resource, so a recycled row does not keep
            // red or green from a previous item.
            applyTextColor(holder, context.getResources().getColor(R.color.text4_default));
        }
        // A null or empty ratio shows "--%" without parsing; any other string is parsed to a
        // double and then formatted as a signed percentage.
        holder.vYingKuiPercent.setText(TextUtils.isEmpty(data.getProfitRatio()) ? "--%" : NumberFormatter.toSignedPercent3Decimal(NumberParser.parseDouble(data.getProfitRatio())));
    }

    /**
     * Sets one colour on all eight views of the holder. A view added to ViewHolder also needs a
     * line here, or it keeps its old colour on reused rows.
     */
    private void applyTextColor(ViewHolder holder, @ColorInt int color) {
        holder.stockNameTextView.setTextColor(color);
        holder.stockQtyTextView.setTextColor(color);
        holder.usableQtyTextView.setTextColor(color);
        holder.chengBenTextView.setTextColor(color);
        holder.xianJiaTextView.setTextColor(color);
        holder.currentStkValueTextView.setTextColor(color);
        holder.yingKuiTextView.setTextColor(color);
        holder.vYingKuiPercent.setTextColor(color);
    }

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
         * No default colour is saved here, because every bind sets all eight colours explicitly.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
