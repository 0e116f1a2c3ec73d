/*
 * Renders one after-hours deal record (AssetSecuprtRealtimeQryResponse) as a list row of plain
 * text views. onCreateViewHolder wraps the inflated view in a ViewHolder bound in its constructor.
 * onBindViewHolder writes each field from getItem() and then calls applyBsStyle, which colors the
 * whole row and sets the buy/sell badge by the record's entrust side. It follows the same side
 * rule as StockAfterHourTradingQueryCell but shows deal price, amount and balance instead of
 * entrust values.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtRealtimeQryResponse;
import com.gartalix.gwms_client.helper.Dictionaries;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockColors;
import com.jaychang.srv.SimpleViewHolder;

public class StockAfterHourTradingQueryDealCell extends ViewTypeItem<AssetSecuprtRealtimeQryResponse, StockAfterHourTradingQueryDealCell.ViewHolder> {
    //卖出颜色
    private int sellColor = StockColors.getGreenColor();
    //买入颜色
    private int buyColor = StockColors.getRedColor();

    /**
     * Unlike the order cell, this constructor takes no Context; layoutId and the record go
     * straight to the superclass.
     */
    public StockAfterHourTradingQueryDealCell(int layoutId, AssetSecuprtRealtimeQryResponse assetSecuprtRealtimeQryResponse) {
        super(layoutId, assetSecuprtRealtimeQryResponse);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_stock_query_deal;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        AssetSecuprtRealtimeQryResponse assetSecuprtRealtimeQryResponse = getItem();

        holder.vStockName.setText(assetSecuprtRealtimeQryResponse.getStockName());
        // The time shown is getCurrTime(), passed through DateUtils2.formatTimeHHmmss.
        holder.vBusinessTime.setText(DateUtils2.formatTimeHHmmss(assetSecuprtRealtimeQryResponse.getCurrTime()));
        // The deal price shows "--" when null or empty and is otherwise formatted with thousand
        // separators and two decimals, whereas the order cell uses three decimals for prices.
        holder.vBusinessPrice.setText(TextUtils.isEmpty(assetSecuprtRealtimeQryResponse.getBusinessPrice()) ? "--" : NumberFormatter.parseToThousandSeparate2Decimal(assetSecuprtRealtimeQryResponse.getBusinessPrice()));
        holder.vBusinessAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(assetSecuprtRealtimeQryResponse.getBusinessAmount()));
        // Balance and amount are handed to the formatters as they come; only price and status get
        // a "--" fallback here.
        holder.vBusinessBalance.setText(NumberFormatter.toFixed2Decimal(assetSecuprtRealtimeQryResponse.getBusinessBalance()));
        // The entrust property is mapped through Dictionaries.EntrustPropFormatter, and the status
        // falls back to "--" when null or empty.
        holder.vEntrustProp.setText(Dictionaries.EntrustPropFormatter.format(assetSecuprtRealtimeQryResponse.getEntrustProp()));
        holder.vStatusName.setText(TextUtils.isEmpty(assetSecuprtRealtimeQryResponse.getStatusName()) ? "--" : assetSecuprtRealtimeQryResponse.getStatusName());

        // Side "1" takes the buy color and the sh_rectangle_red_2 badge with 买, and "2" takes the
        // sell color and sh_rectangle_green_2 with 卖. Null or any other value gets the
        // text4_default color, the green badge and "--".
        if ("1".equals(assetSecuprtRealtimeQryResponse.getEntrustBs())) {
            applyBsStyle(holder, buyColor, R.drawable.sh_rectangle_red_2, "买");
        } else if ("2".equals(assetSecuprtRealtimeQryResponse.getEntrustBs())) {
            applyBsStyle(holder, sellColor, R.drawable.sh_rectangle_green_2, "卖");
        } else {
            applyBsStyle(holder, context.getResources().getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2, "--");
        }

    }

    /**
     * Applies the chosen color to all eight bound views and sets the badge's text and background.
     * Each branch above calls it, so recycled rows are fully restyled on every bind.
     */
    private void applyBsStyle(ViewHolder holder, @ColorInt int color, @DrawableRes int drawableRes, String text) {
        holder.vStockName.setTextColor(color);
        holder.vBusinessTime.setTextColor(color);
        holder.vEntrustProp.setTextColor(color);
        holder.vBusinessPrice.setTextColor(color);
        holder.vBusinessAmount.setTextColor(color);
        holder.vStatusName.setTextColor(color);
        holder.vBusinessBalance.setTextColor(color);
        holder.vStockbsNameTextView.setText(text);
        holder.vStockbsNameTextView.setTextColor(color);
        holder.vStockbsNameTextView.setBackgroundResource(drawableRes);
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.stock_name)
        TextView vStockName;
        @BindView(R.id.businessTime)
        TextView vBusinessTime;
        @BindView(R.id.businessPrice)
        TextView vBusinessPrice;
        @BindView(R.id.businessAmount)
        TextView vBusinessAmount;
        @BindView(R.id.stockbsNameTextView)
        TextView vStockbsNameTextView;
        @BindView(R.id.entrustProp)
        AppCompatTextView vEntrustProp;
        @BindView(R.id.statusName)
        AppCompatTextView vStatusName;
        @BindView(R.id.BusinessBalance)
        AppCompatTextView vBusinessBalance;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields to the views of itemView before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
