/*
 * Renders one after-hours trading history order as a row. onBindViewHolder fills in the name, the
 * date, the entrust and filled prices, the entrust and filled amounts, the status and the entrust
 * property. It then styles the whole row by buy or sell side through applyOrderStyle. The colors
 * for the two sides are read from StockColors when the cell is built and are reused on each bind.
 * Every bind sets all colors and the side badge, so a reused holder carries nothing over from an
 * earlier row.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.HisSecuprtTradeQryResponse;
import com.gartalix.gwms_client.helper.Dictionaries;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockColors;
import com.gartalix.gwms_client.view.ItemWithContent;
import com.jaychang.srv.SimpleViewHolder;

public class StockAfterHourTradingHisOrderCell
        extends ViewTypeItem<HisSecuprtTradeQryResponse, StockAfterHourTradingHisOrderCell.ViewHolder> {

    private int sellColor;
    private int buyColor;

    public StockAfterHourTradingHisOrderCell(int spanSizeLookup,
            HisSecuprtTradeQryResponse data) {
        super(spanSizeLookup, data);
        // These values are read once per cell. A later change in StockColors does not reach a cell
        // that already exists.
        sellColor = StockColors.getGreenColor();
        buyColor = StockColors.getRedColor();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_stoke_query;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object o) {
        HisSecuprtTradeQryResponse data = getItem();

        holder.stockNameTextView.setText(data.getStockName());
        holder.stockTimeTextView.setText(data.getEntrustDate());
        // The entrust price is the main text, shown with thousands separators and three decimals.
        // The filled price goes on the info line, or "--" when it is empty.
        holder.entrustPriceTextView.setText(NumberFormatter.toThousandSeparate3Decimal(
                Double.valueOf(data.getEntrustPrice())));
        holder.entrustPriceTextView.setInfoText(TextUtils.isEmpty(data.getBusinessPrice()) ? "--"
                : NumberFormatter.parseToFixed3Decimal(data.getBusinessPrice()));
        // The entrust amount is the main text and the filled amount the info line. Both go through
        // the formatter that gives a separated integer or a dash.
        holder.entrustAmountTextView.setText(NumberFormatter.toThousandSeparateIntOrDash(
                Double.valueOf(data.getEntrustAmount())));
        holder.entrustAmountTextView.setInfoText(NumberFormatter.toThousandSeparateIntOrDash(
                Double.valueOf(data.getBusinessAmount())));
        holder.statusNameTextView.setText(
                TextUtils.isEmpty(data.getStatusName()) ? "--" : data.getStatusName());
        holder.statusNameTextView.setInfoText(
                Dictionaries.EntrustPropFormatter.format(data.getEntrustProp()));
        // The side code "1" means buy and "2" means sell. Any other code, null included, falls
        // through without throwing and gets the neutral text color, the green badge and "--".
        if ("1".equals(data.getEntrustBs())) {
            applyOrderStyle(holder, buyColor, R.drawable.sh_rectangle_red_2, "买");
        } else if ("2".equals(data.getEntrustBs())) {
            applyOrderStyle(holder, sellColor, R.drawable.sh_rectangle_green_2, "卖");
        } else {
            applyOrderStyle(holder, context.getResources().getColor(R.color.text4_default),
                    R.drawable.sh_rectangle_green_2, "--");
        }
    }

    /**
     * priceColor goes to every text and info color in the row, not only the price. The background
     * and label go only to the side badge. For example, a buy order turns its name, date, price,
     * amount and status to buyColor, and its badge reads 买 on the red background.
     */
    private void applyOrderStyle(ViewHolder holder, int priceColor,
            @DrawableRes int sideBackgroundRes, String sideLabel) {
        // Colors every field of the row and sets the buy/sell badge.
        holder.entrustPriceTextView.setTextColor(priceColor);
        holder.entrustPriceTextView.setInfoColor(priceColor);
        holder.entrustAmountTextView.setTextColor(priceColor);
        holder.entrustAmountTextView.setInfoColor(priceColor);
        holder.stockNameTextView.setTextColor(priceColor);
        holder.stockTimeTextView.setTextColor(priceColor);
        holder.statusNameTextView.setTextColor(priceColor);
        holder.statusNameTextView.setInfoColor(priceColor);
        holder.stockbsNameTextView.setText(sideLabel);
        holder.stockbsNameTextView.setTextColor(priceColor);
        holder.stockbsNameTextView.setBackgroundResource(sideBackgroundRes);
    }

    /**
     * This inner class is not static, so each holder keeps a reference to the cell that created
     * it.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.stockNameTextView) TextView stockNameTextView;
        @BindView(R.id.stockTimeTextView) TextView stockTimeTextView;
        @BindView(R.id.stockbsNameTextView) TextView stockbsNameTextView;
        @BindView(R.id.entrustPriceTextView) ItemWithContent entrustPriceTextView;
        @BindView(R.id.entrustAmountTextView) ItemWithContent entrustAmountTextView;
        @BindView(R.id.statusNameTextView) ItemWithContent statusNameTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
