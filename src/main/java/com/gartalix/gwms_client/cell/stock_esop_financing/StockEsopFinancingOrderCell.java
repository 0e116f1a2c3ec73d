/*
 * Shows one ESOP financing entrust order as a list row. The cell holds the EntrustOrder, handed to
 * ViewTypeItem, and a withdrawable flag. onCreateViewHolder wraps the inflated getLayoutRes layout
 * in a ViewHolder that ButterKnife fills. onBindViewHolder writes the order's fields into it
 * through NumberFormatter, DateUtils2, StatusTextMapper and StockExchangeUtil. Some text fields
 * fall back to "--" when empty, while others are shown as returned.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.option.EntrustOrder;
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil;
import com.gartalix.gwms_client.helper.StatusTextMapper;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class StockEsopFinancingOrderCell extends ViewTypeItem<EntrustOrder, StockEsopFinancingOrderCell.ViewHolder> {

    /**
     * Only toggles the withdraw button's visibility; this class attaches no click handling to it.
     */
    private boolean withdrawable;

    /**
     * spanSize and the order go to the ViewTypeItem constructor; only the withdrawable flag is
     * kept here.
     */
    public StockEsopFinancingOrderCell(int spanSize, EntrustOrder entrustOrder, boolean withdrawable) {
        super(spanSize, entrustOrder);
        this.withdrawable = withdrawable;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(ViewHolder holder, int viewType, Context context, Object model) {
        EntrustOrder item = getItem();
        // A null or empty name becomes "--", and the code always follows after a space. For
        // example, name "XYZ" with code "10001" gives "XYZ 10001", and an empty name gives "--
        // 10001".
        holder.vOrderName.setText(
                (TextUtils.isEmpty(item.getSoptName())? "--" : item.getSoptName() ) + " " + item.getSoptCode());
        // The fund account, entrust number, report number and stock account are set as raw strings
        // with no dash fallback.
        holder.vAccountNum.setText(item.getFundAccount());
        holder.vBusinessAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getBusinessAmount()));
        holder.vBusinessPrice.setText(NumberFormatter.toThousandSeparate2DecimalSafe(item.getBusinessPrice()));
        // Cancel info is shown verbatim, with "--" substituted when it is null or empty.
        holder.vCancelInfo.setText(TextUtils.isEmpty(item.getCancelInfo()) ? "--" : item.getCancelInfo());
        holder.vEntrustAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getEntrustAmount()));
        holder.vEntrustNo.setText(item.getEntrustNo());
        holder.vEntrustPrice.setText(NumberFormatter.toThousandSeparate2DecimalSafe(item.getEntrustPrice()));
        // An empty entrust property short-circuits to "--" without calling the mapper. Otherwise
        // it is translated by getBusinessTypeName.
        holder.vEntrustProp.setText(TextUtils.isEmpty(item.getEntrustProp()) ? "--" : StatusTextMapper.getBusinessTypeName(item.getEntrustProp()));
        holder.vEntrustStatus.setText(StatusTextMapper.getOrderStatusName(item.getEntrustStatus()));
        holder.vEntrustType.setText(StatusTextMapper.getOrderTypeName(item.getEntrustType()));
        // The exchange type code is turned into the Chinese exchange name by the Kotlin companion
        // helper.
        holder.vExchangeType.setText(StockExchangeUtil.Companion.getChineseExchNameFromEntrustNum(item.getExchangeType()));
        // The raw entrust date is followed by a space and the entrust time formatted by
        // formatTimeHHmmss.
        holder.vOrderTime.setText(item.getEntrustDate() + " " + DateUtils2.formatTimeHHmmss(item.getEntrustTime()));
        holder.vReportNo.setText(item.getReportNo());
        holder.vWithdrawAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getWithdrawAmount()));
        // The withdraw flag is displayed as its raw value, or "--" when empty, without any
        // mapping.
        holder.vWithdrawFlag.setText(TextUtils.isEmpty(item.getWithdrawFlag()) ? "--" : item.getWithdrawFlag());
        // Every order row gets the same financing icon.
        holder.vOrderTypeLayout.setImageResource(R.drawable.v_esop_financing_icon);
        // Visibility is assigned on every bind in both directions, so a reused holder never keeps
        // the previous row's button state.
        holder.vWithdrawButton.setVisibility(withdrawable ? View.VISIBLE : View.GONE);
        holder.vStockAccount.setText(item.getStockAccount());
        // The buy/sell field is translated with the exercise-type mapping rather than the
        // order-type one used for vEntrustType.
        holder.vEntrustBs.setText(StatusTextMapper.getExerciseTypeName(item.getEntrustBs()));
    }

    /**
     * This layout must provide every id bound in ViewHolder, or binding throws.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.stock_esop_financing_order_query_item;
    }

    /**
     * An inner, non-static holder, so it references its cell. The fields are package-private so
     * that the binding class in this package can set and clear them.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.order_type_layout)
        AppCompatImageView vOrderTypeLayout;
        @BindView(R.id.order_name)
        AppCompatTextView vOrderName;
        @BindView(R.id.entrustNo)
        TextView vEntrustNo;
        @BindView(R.id.entrustAmount)
        TextView vEntrustAmount;
        @BindView(R.id.entrustType)
        TextView vEntrustType;
        @BindView(R.id.cancelInfo)
        TextView vCancelInfo;
        @BindView(R.id.reportNo)
        TextView vReportNo;
        @BindView(R.id.businessAmount)
        TextView vBusinessAmount;
        @BindView(R.id.entrustStatus)
        TextView vEntrustStatus;
        @BindView(R.id.withdrawAmount)
        TextView vWithdrawAmount;
        @BindView(R.id.account_num)
        TextView vAccountNum;
        @BindView(R.id.entrustPrice)
        TextView vEntrustPrice;
        @BindView(R.id.businessPrice)
        TextView vBusinessPrice;
        @BindView(R.id.entrustProp)
        TextView vEntrustProp;
        @BindView(R.id.withdrawFlag)
        TextView vWithdrawFlag;
        @BindView(R.id.exchangeType)
        TextView vExchangeType;
        @BindView(R.id.order_time)
        TextView vOrderTime;
        @BindView(R.id.withdraw_button)
        TextView vWithdrawButton;
        @BindView(R.id.stockAccount)
        TextView vStockAccount;
        @BindView(R.id.entrust_bs)
        AppCompatTextView vEntrustBs;
        /**
         * ButterKnife.bind runs the matching binding class's constructor to assign all the
         * annotated fields. The Unbinder it returns is discarded.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
