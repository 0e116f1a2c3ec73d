/*
 * Renders one StockEntrustHisQueryItem as a row with name, entrust date, a side badge and three
 * ItemWithContent views, each of which pairs a main text with an info text. The pairs are entrust
 * and business price, entrust and business amount, and status name and entrust property.
 * onBindViewHolder fills these texts. applyBsStyle then tints them and sets the badge label and
 * background according to the entrust side.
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
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustHisQueryItem;
import com.gartalix.gwms_client.helper.Dictionaries;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockColors;
import com.gartalix.gwms_client.view.ItemWithContent;
import com.jaychang.srv.SimpleViewHolder;

/**
 * @desc 股票历史申报
 */
public class StockHisOrderCell extends ViewTypeItem<StockEntrustHisQueryItem, StockHisOrderCell.ViewHolder> {

    /**
     * Each cell reads these once when it is constructed, and every bind reuses them.
     */
    private int sellColor = StockColors.getGreenColor();;
    private int buyColor = StockColors.getRedColor();

    public StockHisOrderCell(int type, StockEntrustHisQueryItem data) {
        super(type, data);
    }

    @Override
    public int getViewType() {
        return R.layout.item_stoke_query;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payload) {
        StockEntrustHisQueryItem item = getItem();
        holder.stockNameTextView.setText(TextUtils.isEmpty(item.getStockName())?"--":item.getStockName());
        // The entrust date is shown exactly as received, with no formatting and no "--" fallback.
        holder.stockTimeTextView.setText(item.getEntrustDate());
        // The entrust price and amount are always formatted, while the business price and amount
        // fall back to "--" when empty. Prices get three fixed decimals; amounts get thousand
        // separators and no decimals.
        holder.entrustPriceTextView.setText(NumberFormatter.parseToFixed3Decimal(item.getEntrustPrice()));
        holder.entrustPriceTextView.setInfoText(TextUtils.isEmpty(item.getBusinessPrice())?"--":NumberFormatter.parseToFixed3Decimal(item.getBusinessPrice()));
        holder.entrustAmountTextView.setText(NumberFormatter.parseToThousandSeparateInt(item.getEntrustAmount()));
        holder.entrustAmountTextView.setInfoText(TextUtils.isEmpty(item.getBusinessAmount())?"--":NumberFormatter.parseToThousandSeparateInt(item.getBusinessAmount()));
        holder.statusNameTextView.setText(TextUtils.isEmpty(item.getStatusName())?"--":item.getStatusName());
        // The info text under the status is the entrust property mapped through
        // Dictionaries.EntrustPropFormatter.
        holder.statusNameTextView.setInfoText(Dictionaries.EntrustPropFormatter.format(item.getEntrustProp()));
        // EntrustBs "1" gives the red badge labeled 买 in buyColor, and "2" gives the green badge
        // labeled 卖 in sellColor. Any other value, null included, also uses the green badge, but
        // with the text4_default color and a "--" label.
        if("1".equals(item.getEntrustBs())){
            applyBsStyle(holder,buyColor,R.drawable.sh_rectangle_red_2,"买");
        }else if("2".equals(item.getEntrustBs())){
            applyBsStyle(holder,sellColor,R.drawable.sh_rectangle_green_2,"卖");
        }else {
            applyBsStyle(holder,context.getResources().getColor(R.color.text4_default),R.drawable.sh_rectangle_green_2,"--");
        }
    }

    /**
     * Sets text and info colors on every view, plus the badge's text, color and background, in one
     * place. Because of this, each branch fully resets a holder reused from another row.
     */
    private void applyBsStyle(ViewHolder holder,int textColor,int drawableId,String text){
        holder.entrustPriceTextView.setTextColor(textColor);
        holder.entrustPriceTextView.setInfoColor(textColor);
        holder.entrustAmountTextView.setTextColor(textColor);
        holder.entrustAmountTextView.setInfoColor(textColor);
        holder.stockNameTextView.setTextColor(textColor);
        holder.stockTimeTextView.setTextColor(textColor);
        holder.statusNameTextView.setTextColor(textColor);
        holder.statusNameTextView.setInfoColor(textColor);
        holder.stockbsNameTextView.setText(text);
        holder.stockbsNameTextView.setTextColor(textColor);
        holder.stockbsNameTextView.setBackgroundResource(drawableId);
    }

    /**
     * ItemWithContent views take separate colors for their main text and info text.
     * ButterKnife.bind fills all six fields in the constructor.
     */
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

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
