/*
 * Shows one entrust-query order as a list row. onBindViewHolder reads the cell's
 * StockEntrustQueryItem, formats its name, time, prices, amounts, status and entrust property into
 * the holder's views, and then calls applyColors. That call sets one color and a background for
 * every view, chosen by the buy or sell flag. Both colors are read from StockColors once, in the
 * constructor, and reused on every bind.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustQueryItem;
import com.gartalix.gwms_client.helper.Dictionaries;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockColors;
import com.gartalix.gwms_client.view.ItemWithContent;
import com.jaychang.srv.SimpleViewHolder;

/**
 * 委托查询列表item
 */
public class StokeQueryOrderCell extends ViewTypeItem<StockEntrustQueryItem, StokeQueryOrderCell.ViewHolder> {

    /**
     * Sell uses the green color and buy uses the red one. They are fetched at construction, so a
     * cell keeps the colors current when it was built.
     */
    private int sellColor, buyColor;

    public StokeQueryOrderCell(Context context, int position, StockEntrustQueryItem item) {
        super(position, item);

        sellColor = StockColors.getGreenColor();
        buyColor = StockColors.getRedColor();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_stoke_query;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int i, Context context, Object model) {

        // Holders are recycled between rows, so every view gets its text and color on each bind.
        // No branch below leaves an old value in place.
        final StockEntrustQueryItem item = getItem();

        //证券名称
        viewHolder.stockNameTextView.setText(TextUtils.isEmpty(item.getStockName()) ? "--" : item.getStockName());
        //时间
        viewHolder.stockTimeTextView.setText(DateUtils2.formatTimeHHmmss(item.getEntrustTime()));
        //委托价格
        viewHolder.entrustPriceTextView.setText(NumberFormatter.parseToFixed3Decimal(item.getEntrustPrice()));
        //成交均价
        viewHolder.entrustPriceTextView.setInfoText(TextUtils.isEmpty(item.getBusinessPrice()) ? "--" : NumberFormatter.parseToFixed3Decimal(item.getBusinessPrice()));
        //委托数量
        viewHolder.entrustAmountTextView.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getEntrustAmount()));
        //成交数量
        viewHolder.entrustAmountTextView.setInfoText(NumberFormatter.parseToThousandSeparateInt(item.getBusinessAmount()));
        //委托状态
        viewHolder.statusNameTextView.setText(TextUtils.isEmpty(item.getStatusName()) ? "--" : item.getStatusName());
        //委托类别
        viewHolder.statusNameTextView.setInfoText(Dictionaries.EntrustPropFormatter.format(item.getEntrustProp()));

        //买入，红色
        if ("1".equals(item.getEntrustBs())) {
            // The literal goes first, so a null getEntrustBs() makes equals return false and falls
            // to the default branch. There the text4_default color, the green background and "--"
            // are used. For example, entrustBs "2" takes the sell branch: sellColor, the green
            // background and "卖".
            applyColors(viewHolder, buyColor, R.drawable.sh_rectangle_red_2, "买");
        } else if ("2".equals(item.getEntrustBs())) {
            //卖出
            applyColors(viewHolder, sellColor, R.drawable.sh_rectangle_green_2, "卖");
        } else {
            //其他，默认颜色
            applyColors(viewHolder, context.getResources().getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2, "--");
        }
    }

    /**
     * Gives every view the same color. For the ItemWithContent fields it sets both the main text
     * and the info text. It also sets the buy/sell label's text, color and background. All three
     * branches of onBindViewHolder go through here, so no view keeps a color from an earlier row.
     */
    private void applyColors(ViewHolder holder, int textColor, int bgResId, String stockbsName) {
        holder.entrustPriceTextView.setTextColor(textColor);
        holder.entrustPriceTextView.setInfoColor(textColor);

        holder.entrustAmountTextView.setTextColor(textColor);
        holder.entrustAmountTextView.setInfoColor(textColor);

        holder.stockNameTextView.setTextColor(textColor);
        holder.stockTimeTextView.setTextColor(textColor);

        holder.statusNameTextView.setTextColor(textColor);
        holder.statusNameTextView.setInfoColor(textColor);

        holder.stockbsNameTextView.setText(stockbsName);
        holder.stockbsNameTextView.setTextColor(textColor);
        holder.stockbsNameTextView.setBackgroundResource(bgResId);
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign
     * them directly.
     */
    public class ViewHolder extends SimpleViewHolder {

        //证券名称
        @BindView(R.id.stockNameTextView)
        TextView stockNameTextView;

        //时间
        @BindView(R.id.stockTimeTextView)
        TextView stockTimeTextView;

        //买入卖出
        @BindView(R.id.stockbsNameTextView)
        TextView stockbsNameTextView;

        //委托价格&成交均价
        @BindView(R.id.entrustPriceTextView)
        ItemWithContent entrustPriceTextView;

        //委托数量&成交数量
        @BindView(R.id.entrustAmountTextView)
        ItemWithContent entrustAmountTextView;

        //委托状态
        @BindView(R.id.statusNameTextView)
        ItemWithContent statusNameTextView;

        /**
         * Binding here fills the annotated fields before any onBindViewHolder call can read them.
         */
        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
