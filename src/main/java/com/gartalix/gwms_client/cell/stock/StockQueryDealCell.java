/*
 * Shows one executed stock deal as a list row. The list asks for the layout and creates a
 * ViewHolder, whose fields are filled by view binding, then calls onBindViewHolder, which hands
 * off to bindDeal. bindDeal reads the StockQueryDeal stored as the item data and formats its name,
 * time, price, amount, balance, order property and status into text. applyDealStyle then colours
 * the whole row and labels the side badge by the deal's buy/sell code.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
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
import com.gartalix.gwms_client.api.model.stock.StockQueryDeal;
import com.gartalix.gwms_client.helper.Dictionaries;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockColors;
import com.jaychang.srv.SimpleViewHolder;

public class StockQueryDealCell extends ViewTypeItem {

    /**
     * Sell rows use the green stock colour and buy rows the red one; both values are read once,
     * when each cell instance is constructed.
     */
    private int sellColor = StockColors.getGreenColor();
    private int buyColor = StockColors.getRedColor();

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object payload) {
        bindDeal((ViewHolder) holder, position, context, payload);
    }

    public StockQueryDealCell(int type, StockQueryDeal data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_stock_query_deal;
    }

    @NonNull
    protected StockQueryDealCell.ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new StockQueryDealCell.ViewHolder(view);
    }

    protected void bindDeal(StockQueryDealCell.ViewHolder holder, int position, Context context, Object payload) {
        // The constructor accepts only a StockQueryDeal, which is the type this cast expects back
        // from getData.
        StockQueryDeal deal = (StockQueryDeal) getData();
        // A null or empty stock name shows as "--", because TextUtils.isEmpty covers both cases.
        holder.vStockName.setText(TextUtils.isEmpty(deal.getStockName()) ? "--" : deal.getStockName());
        holder.vBusinessTime.setText(DateUtils2.formatTimeHHmmss(deal.getBusinessTime()));
        // The price is converted with Double.valueOf and then formatted with grouping and 2 fixed
        // decimal places; the amount goes through the integer-or-dash formatter.
        holder.vBusinessPrice.setText(NumberFormatter.toGroupedFixedDecimalString(Double.valueOf(deal.getBusinessPrice()), 2));
        holder.vBusinessAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(Double.valueOf(deal.getBusinessAmount())));
        // The balance is passed as returned, without the Double.valueOf conversion used for the
        // amount.
        holder.vBusinessBalance.setText(NumberFormatter.toThousandSeparateIntOrDash(deal.getBusinessBalance()));
        holder.vEntrustProp.setText(Dictionaries.EntrustPropFormatter.format(deal.getEntrustProp()));
        holder.vStatusName.setText(TextUtils.isEmpty(deal.getStatusName()) ? "--" : deal.getStatusName());


        // The buy/sell code sets the row's look. "1" gives the red buy style labelled 买 (buy), "2"
        // gives the green sell style labelled 卖 (sell), and any other value, null included, gives
        // the default text colour with a "--" label. Writing "1".equals keeps a null code from
        // throwing.
        if ("1".equals(deal.getEntrustBs())) {
            applyDealStyle(holder, buyColor, R.drawable.sh_rectangle_red_2, "买");
        } else if ("2".equals(deal.getEntrustBs())) {
            applyDealStyle(holder, sellColor, R.drawable.sh_rectangle_green_2, "卖");
        } else {
            // The fallback colour is read from the app resources through the context passed in at
            // bind time.
            applyDealStyle(holder, context.getResources().getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2, "--");
        }
    }

    /**
     * Gives every text view of the row the same colour, so the whole row reads as buy or sell.
     * Rows are recycled, so each branch must set all of them, or a row would keep the previous
     * deal's colour and label.
     */
    private void applyDealStyle(StockQueryDealCell.ViewHolder holder, int textColor, int stockbsNameTextViewBg, String stockbsNameTextViewValue) {
        holder.vStockName.setTextColor(textColor);
        holder.vBusinessTime.setTextColor(textColor);
        holder.vBusinessPrice.setTextColor(textColor);
        holder.vBusinessAmount.setTextColor(textColor);
        holder.vBusinessBalance.setTextColor(textColor);
        holder.vStockbsNameTextView.setText(stockbsNameTextViewValue);
        holder.vStockbsNameTextView.setTextColor(textColor);
        holder.vEntrustProp.setTextColor(textColor);
        holder.vStatusName.setTextColor(textColor);
        // Only the side badge gets a background, the shape drawable chosen by the caller.
        holder.vStockbsNameTextView.setBackgroundResource(stockbsNameTextViewBg);
    }

    /**
     * Holds the row's views. The annotated fields are filled by ButterKnife.bind in the
     * constructor and stay null until that call returns.
     */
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

        ViewHolder(View view) {
            super(view);
            // bind must run after super(view) and before bindDeal touches any field.
            ButterKnife.bind(this, view);
        }
    }
}
