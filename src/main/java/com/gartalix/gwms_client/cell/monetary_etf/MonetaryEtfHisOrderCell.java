/*
 * Shows one historical monetary ETF order as a row of the stock_etf_order_item layout, with the
 * withdraw button always hidden. The list inflates the row from getLayoutRes and wraps it in a
 * ViewHolder through onCreateViewHolder, and ButterKnife fills that holder's fields.
 * onBindViewHolder then copies the response from getItem into those views. buildOrderName builds
 * the title, and the two colours fixed in the constructor tint the buy/sell label.
 */
package com.gartalix.gwms_client.cell.monetary_etf;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.etf.FuncHisSecuetfEntrustQryResponse;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockColors;
import com.jaychang.srv.SimpleViewHolder;

/**
 * 货币etf历史委托cell
 */

public class MonetaryEtfHisOrderCell extends ViewTypeItem<FuncHisSecuetfEntrustQryResponse, MonetaryEtfHisOrderCell.ViewHolder> {


    /**
     * Read from StockColors once, at construction, so a later change there shows only in cells
     * built afterwards. Sell uses green and buy uses red.
     */
    private int sellColor;
    private int buyColor;

    public MonetaryEtfHisOrderCell(int spanSize, FuncHisSecuetfEntrustQryResponse data) {
        super(spanSize, data);

        this.sellColor = StockColors.getGreenColor();
        this.buyColor = StockColors.getRedColor();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_etf_order_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new MonetaryEtfHisOrderCell.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder vHolder, int i, Context context, Object o) {
        FuncHisSecuetfEntrustQryResponse response = getItem();
        vHolder.vOrderName.setText(buildOrderName(context, response));
        vHolder.vStatusName.setText(response.getStatusName());
        vHolder.vTypeName.setText(response.getTypeName());
        // The balance keeps two decimal places and the quantity keeps none. Both are passed
        // through Double.valueOf before formatting.
        vHolder.vEntrustBalance.setText(NumberFormatter.toGroupedFixedDecimalString(Double.valueOf(response.getEntrustBalance()), 2));
        vHolder.vEntrustAmount.setText(NumberFormatter.toGroupedFixedDecimalString(Double.valueOf(response.getEntrustAmount()), 0));
        vHolder.vEntrustBs.setText(response.getBsName());
        // Code "1" picks buyColor, "2" picks sellColor, and any other code picks the neutral
        // text4_default. Because equalsIgnoreCase is called on the literal, a null code falls to
        // the last branch instead of throwing. That last branch matters because a reused holder
        // would otherwise keep the previous row's colour.
        if ("1".equalsIgnoreCase(response.getEntrustBs()))

        {
            vHolder.vEntrustBs.setTextColor(this.buyColor);
        } else if ("2".equalsIgnoreCase(response.getEntrustBs()))

        {
            vHolder.vEntrustBs.setTextColor(this.sellColor);
        } else

        {
            vHolder.vEntrustBs.setTextColor(context.getResources().getColor(R.color.text4_default));
        }
        // Joins the date, the time formatted as HHmmss, and the order number. For example, order
        // number 1024 ends the line with " | No.1024".
        vHolder.vOrderTime.setText(response.getEntrustDate() + " " + DateUtils2.formatTimeHHmmss(response.getEntrustTime()) + " | No." + response.getEntrustNo());
        vHolder.vPropName.setText(response.getPropName());
        vHolder.vPrevBalance.setText(NumberFormatter.toGroupedFixedDecimalString(Double.valueOf(response.getPrevBalance()), 2));
        // Hidden on every bind, since this cell offers no withdraw action and a reused row must
        // not keep a visible button from elsewhere.
        vHolder.vWithdrawButton.setVisibility(View.GONE);
    }

    /**
     * OrderName 后追加证券代码标签
     *
     * @param context  Context
     * @param response Model
     * @return 名称与代码组成的文本
     */
    private SpannableStringBuilder buildOrderName(Context context, FuncHisSecuetfEntrustQryResponse response) {
        // The tag is the code with a leading space. For a four-character name and code "123456",
        // the text is 11 characters long and both spans cover indices 4 to 11. So the space is
        // shrunk and tinted along with the code, and the exclusive flags keep text inserted at
        // either edge out of the spans.
        String name = response.getStockName();
        String etfTag = " " + response.getStockCode();

        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        builder.append(etfTag);

        // 设置 TAG 文字大小为名称 0.8 倍
        builder.setSpan(new RelativeSizeSpan(0.8f), name.length(), name.length() + etfTag.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置 Tag 文字颜色为 text3_default
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text3_default)), name
                .length(), name.length() + etfTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return builder;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, using the annotated ids. The
     * matching binding class sets them and later clears them.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.order_name)
        AppCompatTextView vOrderName;

        @BindView(R.id.statusName)
        TextView vStatusName;

        @BindView(R.id.typeName)
        AppCompatTextView vTypeName;

        @BindView(R.id.entrustBalance)
        AppCompatTextView vEntrustBalance;

        @BindView(R.id.entrustAmount)
        AppCompatTextView vEntrustAmount;

        @BindView(R.id.entrustBs)
        AppCompatTextView vEntrustBs;

        @BindView(R.id.order_time)
        AppCompatTextView vOrderTime;

        @BindView(R.id.withdraw_button)
        TextView vWithdrawButton;

        @BindView(R.id.propName)
        AppCompatTextView vPropName;

        @BindView(R.id.prevBalance)
        AppCompatTextView vPrevBalance;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
