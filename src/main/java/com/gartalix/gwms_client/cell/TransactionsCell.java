/*
 * A list row for one transaction record (RespondReviewModel), inflated from transactions_item.
 * Binding fills seven text views from the record the cell was built with: a styled title of fund
 * name plus bracketed fund code, three amounts run through NumberFormatter, the contract number
 * behind a fixed label, the time and the business name. The holder's fields are filled by
 * ButterKnife through TransactionsCell$ViewHolder_ViewBinding, which must be in place before
 * onBindViewHolder reads them.
 */
package com.gartalix.gwms_client.cell;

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
import com.gartalix.gwms_client.api.model.RespondReviewModel;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

/**
 * 交易记录页面列表子项ViewCLASS
 */

public class TransactionsCell extends ViewTypeItem<RespondReviewModel, TransactionsCell.ViewHolder> {

    public TransactionsCell(int spanSize, RespondReviewModel transactions) {
        super(spanSize, transactions);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.transactions_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, int position, Context context, Object item) {
        // The bound model comes from getItem(), not from the item argument, so each cell always shows
        // the model it was built with.
        RespondReviewModel transactions = getItem();
        holder.vOrderName.setText(buildOrderName(context, transactions));
        // Amount, volume and commission share one formatter, so all three show with thousands
        // separators and two decimals.
        holder.vConfirmedAmount.setText(NumberFormatter.toThousandSeparate2Decimal(transactions.getConfirmedAmount()));
        holder.vConfirmedVol.setText(NumberFormatter.toThousandSeparate2Decimal(transactions.getConfirmedVol()));
        holder.vCommission.setText(NumberFormatter.toThousandSeparate2Decimal(transactions.getCommission()));
        // String concatenation turns a null serial number into the text null after the label.
        holder.vContractNum.setText("合同号：" + transactions.getAppsheetSerialNo());
        holder.vOrderTime.setText(transactions.getOccurTime());
        holder.vBsName.setText(transactions.getBusinessName());

    }

    /**
     * Builds name plus code and styles only the code part; with name ABC and code 001 the text is
     * ABC(001) and both spans cover indices 3 to 8, the bracketed code. A null code gives (null),
     * while a null name throws at fundName.length().
     */
    private SpannableStringBuilder buildOrderName(Context context, RespondReviewModel transactions) {
        String fundName = transactions.getFundName();
        String fundCode = "(" + transactions.getFundCode() + ")";
        SpannableStringBuilder style = new SpannableStringBuilder(fundName);
        style.append(fundCode);
        // The spans start at the end of the name, so the name keeps the default style and only the
        // bracketed code is shrunk to 80 percent; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge outside the span.
        style.setSpan(new RelativeSizeSpan(0.8f), fundName.length(), fundName.length() + fundCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The code is also recoloured with text3_default, resolved from the given context on every
        // bind.
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text3_default)), fundName.length(), fundName.length() + fundCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }


    /**
     * A non-static inner class, so each holder carries a reference to the cell that created it;
     * the fields stay package-private so the binding class in this package can assign them.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.order_name)
        AppCompatTextView vOrderName;
        @BindView(R.id.confirmedAmount)
        AppCompatTextView vConfirmedAmount;
        @BindView(R.id.contractNum)
        TextView vContractNum;
        @BindView(R.id.order_time)
        TextView vOrderTime;
        @BindView(R.id.bsName)
        TextView vBsName;
        @BindView(R.id.confirmedVol)
        AppCompatTextView vConfirmedVol;
        @BindView(R.id.commission)
        AppCompatTextView vCommission;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields; onBindViewHolder uses them without null checks, so this
            // has to run in the constructor.
            ButterKnife.bind(this, view);
        }

    }
}
