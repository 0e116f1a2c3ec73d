/*
 * Renders one after-hours order record (AssetSecuprtTradeQryResponse) as a list row.
 * onCreateViewHolder wraps the inflated view in a ViewHolder whose fields are bound in its
 * constructor. onBindViewHolder then fills every field from getItem() and finishes by calling
 * applyBsStyle, which picks the row's color and buy/sell badge from the record's entrust side. The
 * price, amount and status rows are ItemWithContent views, each carrying a main text and a second
 * info text with its own color.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.ColorInt;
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
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeQryResponse;
import com.gartalix.gwms_client.helper.Dictionaries;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockColors;
import com.gartalix.gwms_client.view.ItemWithContent;
import com.jaychang.srv.SimpleViewHolder;

public class StockAfterHourTradingQueryCell extends ViewTypeItem<AssetSecuprtTradeQryResponse, StockAfterHourTradingQueryCell.ViewHolder> {
    //卖出颜色
    private int sellColor = StockColors.getGreenColor();
    //买入颜色
    private int buyColor = StockColors.getRedColor();

    /**
     * The context argument is neither stored nor passed on; only layoutId and the record go to the
     * superclass.
     */
    public StockAfterHourTradingQueryCell(Context context, int layoutId, AssetSecuprtTradeQryResponse content) {
        super(layoutId, content);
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
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        // The record comes from getItem(); the item argument is not read.
        AssetSecuprtTradeQryResponse assetSecuprtTradeQryResponse = getItem();

        holder.stockNameTextView.setText(assetSecuprtTradeQryResponse.getStockName());
        holder.stockTimeTextView.setText(DateUtils2.formatTimeHHmmss(assetSecuprtTradeQryResponse.getEntrustTime()));

        holder.entrustPriceTextView.setText(NumberFormatter.parseToFixed3Decimal(assetSecuprtTradeQryResponse.getEntrustPrice()));
        // The entrust price is always formatted to three decimals. The dealt price shows "--" when
        // getBusinessPrice() is null or empty, so the formatter is only called on a non-empty
        // string.
        holder.entrustPriceTextView.setInfoText(TextUtils.isEmpty(assetSecuprtTradeQryResponse.getBusinessPrice()) ? "--" : NumberFormatter.parseToFixed3Decimal(assetSecuprtTradeQryResponse.getBusinessPrice()));

        holder.entrustAmountTextView.setText(NumberFormatter.toThousandSeparateIntOrDash(assetSecuprtTradeQryResponse.getEntrustAmount()));
        holder.entrustAmountTextView.setInfoText(NumberFormatter.toThousandSeparateIntOrDash(assetSecuprtTradeQryResponse.getBusinessAmount()));

        // The status falls back to "--" for a null or empty name, and the entrust property goes
        // through Dictionaries.EntrustPropFormatter as the status row's info text.
        holder.statusNameTextView.setText(TextUtils.isEmpty(assetSecuprtTradeQryResponse.getStatusName()) ? "--" : assetSecuprtTradeQryResponse.getStatusName());
        holder.statusNameTextView.setInfoText(Dictionaries.EntrustPropFormatter.format(assetSecuprtTradeQryResponse.getEntrustProp()));

        //买入卖出个性化
        if ("1".equals(assetSecuprtTradeQryResponse.getEntrustBs())) {
            // Entrust side "1" gives the buy color, the sh_rectangle_red_2 badge and 买. "2" gives
            // the sell color, the sh_rectangle_green_2 badge and 卖. Anything else, including null
            // since "1".equals(null) is false, falls to the text4_default color with the green
            // badge and "--".
            applyBsStyle(holder, buyColor, R.drawable.sh_rectangle_red_2, "买");
        } else if ("2".equals(assetSecuprtTradeQryResponse.getEntrustBs())) {
            applyBsStyle(holder, sellColor, R.drawable.sh_rectangle_green_2, "卖");
        } else {
            applyBsStyle(holder, context.getResources().getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2, "--");
        }
    }

    /**
     * Sets one color on the text and info text of every view the holder binds and on the badge,
     * then sets the badge's text and background. Every branch of onBindViewHolder calls it, so a
     * recycled row never keeps the previous record's colors.
     */
    private void applyBsStyle(ViewHolder holder, @ColorInt int color, @DrawableRes int drawableRes, String text) {
        holder.entrustPriceTextView.setTextColor(color);
        holder.entrustPriceTextView.setInfoColor(color);

        holder.entrustAmountTextView.setTextColor(color);
        holder.entrustAmountTextView.setInfoColor(color);

        holder.stockNameTextView.setTextColor(color);
        holder.stockTimeTextView.setTextColor(color);

        holder.statusNameTextView.setTextColor(color);
        holder.statusNameTextView.setInfoColor(color);

        holder.stockbsNameTextView.setText(text);
        holder.stockbsNameTextView.setTextColor(color);
        holder.stockbsNameTextView.setBackgroundResource(drawableRes);
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.stockNameTextView)
        TextView stockNameTextView;
        @BindView(R.id.stockTimeTextView)
        TextView stockTimeTextView;
        @BindView(R.id.stockbsNameTextView)
        TextView stockbsNameTextView;
        @BindView(R.id.entrustPriceTextView)
        ItemWithContent entrustPriceTextView;
        @BindView(R.id.entrustAmountTextView)
        ItemWithContent entrustAmountTextView;
        @BindView(R.id.statusNameTextView)
        ItemWithContent statusNameTextView;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields to the views of itemView; it must run before onBindViewHolder
            // touches any field.
            ButterKnife.bind(this, itemView);
        }
    }
}
