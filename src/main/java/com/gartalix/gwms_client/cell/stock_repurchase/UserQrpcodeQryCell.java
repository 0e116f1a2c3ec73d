/*
 * Shows one UserQrpcodeQryResponse as a list row using layout item_user_qrpcode_qry.
 * onCreateViewHolder wraps the inflated view in a ViewHolder, whose constructor binds nine text
 * views. onBindViewHolder then fills those views from the entry. Stock name, code and bond term go
 * in as plain text. Rates, balance, buy unit and quote are formatted through NumberFormatter, and
 * the postpone flag through StockRepurchaseUtil.
 */
package com.gartalix.gwms_client.cell.stock_repurchase;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil;
import com.gartalix.gwms_client.api.model.stock.repurchase.UserQrpcodeQryResponse;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

/**
 * The row is typed by viewType and carries exactly one response entry, which onBindViewHolder
 * reads back through getItem().
 */
public class UserQrpcodeQryCell extends ViewTypeItem<UserQrpcodeQryResponse, UserQrpcodeQryCell.ViewHolder> {

    public UserQrpcodeQryCell(int viewType, UserQrpcodeQryResponse entry) {
        super(viewType, entry);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_user_qrpcode_qry;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(final ViewGroup parent, final View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Assumes getItem() is non-null; there is no guard here, unlike the adequacy cell. The quote
     * in value6 is divided by 10000 before formatting with two decimals, so 250000 becomes 25
     * first.
     */
    @Override
    protected void onBindViewHolder(final ViewHolder holder,
                              final int position,
                              final Context context, final Object e) {

        UserQrpcodeQryResponse entry = getItem();
        holder.vStockName.setText(entry.getStockName());
        holder.vStockCode.setText(entry.getStockCode());
        holder.value1.setText(entry.getBondTerm());
        holder.value2.setText(NumberFormatter.toPercent3DecimalOrDash(entry.getExpireYearRate()));
        holder.value3.setText(NumberFormatter.toPercent3DecimalOrDash(entry.getPreendYearRate()));
        holder.value4.setText(NumberFormatter.toThousandSeparate2DecimalSafe(entry.getLowBalance()));
        // Buy unit is grouped with zero decimal places.
        holder.value5.setText(NumberFormatter.toGroupedFixedDecimalString(entry.getBuyUnit(), 0));
        // shown in units of ten thousand
        holder.value6.setText(NumberFormatter.toGroupedFixedDecimalString(entry.getEnableQuote() / 10000, 2));
        // The postpone flag is turned into display text by StockRepurchaseUtil rather than being
        // shown raw.
        holder.value7.setText(StockRepurchaseUtil.INSTANCE.getPostponeFlagString(entry.getPostponeFlag()));
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to the cell instance that created
     * it.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.value1)
        TextView value1;
        @BindView(R.id.value2)
        TextView value2;
        @BindView(R.id.value3)
        TextView value3;
        @BindView(R.id.value4)
        TextView value4;
        @BindView(R.id.vStockCode)
        TextView vStockCode;
        @BindView(R.id.vStockName)
        TextView vStockName;
        @BindView(R.id.value5)
        TextView value5;
        @BindView(R.id.value6)
        TextView value6;
        @BindView(R.id.value7)
        TextView value7;

        /**
         * Fields stay null until ButterKnife.bind runs, so nothing may touch them before the super
         * call and the bind both finish.
         */
        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
