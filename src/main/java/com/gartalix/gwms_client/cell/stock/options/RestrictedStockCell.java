/*
 * Renders one restricted-stock plan as a card with a nested list of release steps. Callers wrap a
 * StockPlan in StockPlanItem, and onBindViewHolder turns its fields into text: a stock name
 * followed by an underlined exchange id, formatted quantities and amounts, an enlarged colored
 * cost price, and a help icon shown only when a help URL exists. Tapping the icon opens the help
 * page full screen, and tapping the stock area opens the stock's detail screen. Each bind clears
 * the nested SimpleRecyclerView and refills it with one RestrictedStockDetailCell per HoldList
 * entry, passing each cell the share of the plan total that its step releases.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.cicc_commonlib.util.SpanUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.api.model.stock.option.HoldList;
import com.gartalix.gwms_client.api.model.stock.option.StockPlan;
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleViewHolder;

import java.util.List;

public class RestrictedStockCell extends ViewTypeItem<RestrictedStockCell.StockPlanItem, RestrictedStockCell.ViewHolder> {

    public RestrictedStockCell(int type, RestrictedStockCell.StockPlanItem data) {
        super(type, data);
    }

    @NonNull
    @Override
    protected RestrictedStockCell.ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new RestrictedStockCell.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RestrictedStockCell.ViewHolder holder, int position, final Context context, Object model) {
        // item is final because the click listeners below read helpUrl, stockCode, exchangeType
        // and stockName from it when tapped, not at bind time.
        final StockPlanItem item = getItem();

        // exchangeType holds an entrust-style code. getExchCodeFromEntrustNum converts it to an
        // exchange code, and getFullId combines that code with stockCode into the id shown after
        // the name. The same conversion is repeated in the stock-layout click handler.
        String exchangeType = StockExchangeUtil.Companion.getFullId(StockExchangeUtil.Companion.getExchCodeFromEntrustNum(item.exchangeType), item.stockCode);
        String stockCodeStr = "(" + exchangeType + ")";
        SpannableString spannableString = new SpannableString(stockCodeStr);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline spans from 0 to the full length, so it covers the parentheses as well as
        // the id.
        spannableString.setSpan(underlineSpan, 0, stockCodeStr.length(), 0);

        holder.vStockName.setText(SpanUtils.concat(item.stockName, spannableString));

        holder.vPlanName.setText(item.planName);
        holder.vTotalQty.setText(NumberFormatter.toThousandSeparateIntOrDash(item.totalQty));
        // A null or empty rstockAmount shows the literal placeholder "- -". Any other value is
        // parsed and formatted by NumberFormatter.
        holder.vRstockAmount.setText(TextUtils.isEmpty(item.rstockAmount)?"- -":NumberFormatter.parseToThousandSeparate2Decimal(item.rstockAmount));
        holder.vTotalReleasedQty.setText(NumberFormatter.toThousandSeparateIntOrDash(item.totalReleasedQty));

        // The cost label gets the currency appended in parentheses when one is present, and is the
        // bare label otherwise. Both branches set the text, so a reused holder never keeps an
        // earlier plan's currency.
        if(!TextUtils.isEmpty(item.currency)){
            holder.vGrantPriceText.setText("成本("+item.currency+")");
        } else {
            holder.vGrantPriceText.setText("成本");
        }

        // Visibility is set in both branches for the same reuse reason; the icon is hidden when
        // helpUrl is null or empty.
        if (TextUtils.isEmpty(item.helpUrl)) {
            holder.vQuestionIcon.setVisibility(View.GONE);
        } else {
            holder.vQuestionIcon.setVisibility(View.VISIBLE);
        }

        // The listener is attached even while the icon is hidden. It passes helpUrl through
        // UrlBuilder.buildUrl and opens InfoFullScreenActivity with a fixed title.
        holder.vQuestionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoFullScreenActivity.start(context, UrlBuilder.buildUrl(item.helpUrl), "计划须知");
            }
        });

        // Opens the stock detail screen with the plan's stock code, converted exchange code and
        // stock name, all read from item at tap time.
        holder.vStockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockAllFactorActivity.Companion.launchActivity(context,item.stockCode,StockExchangeUtil.Companion.getExchCodeFromEntrustNum(item.exchangeType),item.stockName);
            }
        });
        // grantPrice is a double; it is formatted with the helper's two-decimal safe variant
        // before the spans are applied.
        String grantPriceText = NumberFormatter.toThousandSeparate2DecimalSafe(item.grantPrice);
        SpannableStringBuilder grantPriceBuilder = new SpannableStringBuilder(grantPriceText);
        // Both spans run from 0 to the text length, so the whole price is drawn at 1.8 times the
        // normal size in the stock_red color resource.
        grantPriceBuilder.setSpan(new RelativeSizeSpan((float)1.8), 0, grantPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        grantPriceBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.stock_red)), 0, grantPriceText.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.vGrantPrice.setText(grantPriceBuilder);

        // The nested list is cleared before the null check. This keeps a reused holder from
        // showing release rows left over from the plan it displayed last, and a plan without a
        // holdList shows an empty list.
        holder.vStockList.removeAllCells();

        if (item.holdList == null) {
            return;
        }

        for (int i = 0; i < item.holdList.size(); i++) {
            // The share is this step's release quantity divided by the plan's totalQty, as a
            // double ratio. For example, 2500 released of 10000 total passes 0.25 to
            // toPercent2DecimalOrDash.
            String percent = NumberFormatter.toPercent2DecimalOrDash(item.holdList.get(i).getRstkReleaseQty() / item.totalQty);
            // The loop index doubles as the detail cell's type argument, so the rows get type
            // values 0, 1, 2 and so on.
            RestrictedStockDetailCell cell = new RestrictedStockDetailCell(i, new RestrictedStockDetailCell.DetailItem(item.holdList.get(i), percent));
            holder.vStockList.addCell(cell);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_retricted_item;
    }

    /**
     * Holds the card's ten views; ButterKnife.bind in the constructor fills them through
     * RestrictedStockCell$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.stock_name)
        AppCompatTextView vStockName;

        @BindView(R.id.totalQty)
        AppCompatTextView vTotalQty;

        @BindView(R.id.totalReleasedQty)
        AppCompatTextView vTotalReleasedQty;

        @BindView(R.id.plan_name)
        TextView vPlanName;

        @BindView(R.id.grantPrice)
        AppCompatTextView vGrantPrice;

        @BindView(R.id.question_icon)
        AppCompatImageView vQuestionIcon;

        @BindView(R.id.stock_layout)
        View vStockLayout;

        @BindView(R.id.stock_list)
        SimpleRecyclerView vStockList;

        @BindView(R.id.rstockAmount)
        AppCompatTextView vRstockAmount;

        @BindView(R.id.grantPriceText)
        AppCompatTextView vGrantPriceText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Flat copy of the StockPlan fields that onBindViewHolder reads. holdList is stored as the reference
     * returned by the getter.
     */
    public static class StockPlanItem {
        public String stockCode;
        /**
         * String fields keep whatever the getters return, which may be null; onBindViewHolder
         * tests currency, helpUrl and rstockAmount with TextUtils.isEmpty, which treats null and
         * empty alike.
         */
        public String currency;
        /**
         * exchangeType stays in its raw entrust form and is converted to an exchange code on each
         * bind and on each tap.
         */
        public String exchangeType;
        public String planName;
        public double totalReleasedQty;
        public double grantPrice;
        /**
         * totalQty is the divisor for every release-step percentage built in onBindViewHolder.
         */
        public double totalQty;
        public String helpUrl;
        public String stockName;
        public String rstockAmount;
        public List<HoldList> holdList;

        /**
         * Calls each StockPlan getter once. onBindViewHolder reads only these fields and never the
         * StockPlan itself.
         */
        public  StockPlanItem(StockPlan stockPlan) {
            this.stockCode = stockPlan.getStockCode();
            this.currency = stockPlan.getCurrency();
            this.exchangeType = stockPlan.getExchangeType();
            this.helpUrl = stockPlan.getHelpUrl();
            this.stockName = stockPlan.getStockName();
            this.planName =stockPlan.getPlanName();
            this.totalQty = stockPlan.getTotalQty();
            this.rstockAmount = stockPlan.getRstockAmount();
            this.totalReleasedQty = stockPlan.getTotalReleasedQty();
            this.grantPrice = stockPlan.getGrantPrice();
            this.holdList = stockPlan.getHoldList();
        }
    }
}
