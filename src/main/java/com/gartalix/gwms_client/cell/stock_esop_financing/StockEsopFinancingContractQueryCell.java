/*
 * Shows one ESOP financing contract record as a list row. The cell keeps the record, handed to
 * ViewTypeItem, and a highlighted flag. onCreateViewHolder wraps the inflated layout from
 * getLayoutRes in a ViewHolder, whose constructor has ButterKnife fill the annotated view fields.
 * onBindViewHolder then writes formatted values from getItem into those fields. Amounts and rates
 * go through NumberFormatter, dates through DateUtils2 and codes through StatusTextMapper, so the
 * display rules sit in those helpers.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.esop.ContractQueryResponse;
import com.gartalix.gwms_client.helper.StatusTextMapper;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class StockEsopFinancingContractQueryCell extends ViewTypeItem<ContractQueryResponse, StockEsopFinancingContractQueryCell.ViewHolder> {

    /**
     * Decides only the status text colour: when false, onBindViewHolder recolours the status; when
     * true, the colour is left untouched.
     */
    private boolean highlighted;

    /**
     * spanSize and the record go to the ViewTypeItem constructor; only the highlight flag is
     * stored here.
     */
    public StockEsopFinancingContractQueryCell(int spanSize, ContractQueryResponse entrustOrder, boolean highlighted) {
        super(spanSize, entrustOrder);
        this.highlighted = highlighted;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(ViewHolder holder, int viewType, Context context, Object model) {
        ContractQueryResponse item = getItem();
        // A null or empty stock name becomes "--", and the code is always appended after one
        // space. For example, name "ABC" with code "600000" gives "ABC 600000", and an empty name
        // gives "-- 600000".
        holder.vOrderName.setText(
                (TextUtils.isEmpty(item.getStockName())? "--" : item.getStockName() ) + " " + item.getStockCode());
        holder.vEntrustAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getEntrustAmount()));
        holder.vSoptTax.setText(NumberFormatter.toThousandSeparate2DecimalSafe(item.getSoptTax()));
        // The field bound to the DateBack id shows the real repayment date (getRealDateBack) in
        // the compact format.
        holder.vDateBack.setText(DateUtils2.formatCompactDate(item.getRealDateBack()));
        holder.vBatchUnsettleInterest.setText(NumberFormatter.toThousandSeparate2DecimalSafe(item.getUnsettleInterest()));
        holder.vAvMarginRatio.setText(NumberFormatter.toPercent2DecimalOrDash(item.getAvMarginRatio()));
        holder.vEntrustBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe(item.getEntrustBalance()));
        holder.vBfareBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe(item.getBfareBalance()));
        holder.vSelfBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe( item.getSelfBalance()));

        // The raw contract status code is turned into display text by StatusTextMapper's
        // process-status mapping.
        holder.vFinexeContractStatus.setText(StatusTextMapper.getProcessStatusName( item.getFinexeContractStatus()));

        // Only the non-highlighted branch sets a colour, the _559bd7 resource. A highlighted row
        // keeps whatever colour its TextView already has, which for a freshly inflated view is the
        // layout's own colour.
        if(! highlighted){
            holder.vFinexeContractStatus.setTextColor(context.getResources().getColor(R.color._559bd7));
        }
        holder.vExecutivesFlag.setText(StatusTextMapper.getYesNoName( item.getExecutivesFlag()));


        // Joins the raw entrust date and contract id with a fixed label, so date D and id C render
        // as "D | 合同编号 C".
        holder.vContractId.setText(item.getEntrustDate() + " | " + "合同编号 " + item.getContractId());

        holder.vRealBackBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe( item.getRealBackBalance()));
        holder.vRepaidBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe(item.getRepaidBalance()));
        // The real year rate uses a four-decimal percent format, unlike the margin ratio, which
        // uses a two-decimal percent-or-dash format.
        holder.vRealYearRate.setText(NumberFormatter.toPercent4Decimal( item.getRealYearRate()));
        holder.vSettleInterest.setText(NumberFormatter.toThousandSeparate2DecimalSafe( item.getSettleInterest()));
        // vBackBalance takes getPreendBackBalance; the real repaid-back figure goes to
        // vRealBackBalance instead.
        holder.vBackBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe( item.getPreendBackBalance()));
    }

    /**
     * This layout must contain every id bound in ViewHolder, since binding throws on any that is
     * missing.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.stock_esop_financing_contract_item;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its cell. The fields are
     * package-private so that the binding class in the same package can assign and clear them.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.avMarginRatio)
        AppCompatTextView vAvMarginRatio;
        @BindView(R.id.bfareBalance)
        AppCompatTextView vBfareBalance;
        @BindView(R.id.entrustBalance)
        AppCompatTextView vEntrustBalance;
        @BindView(R.id.DateBack)
        AppCompatTextView vDateBack;
        @BindView(R.id.batchUnsettleInterest)
        AppCompatTextView vBatchUnsettleInterest;
        @BindView(R.id.entrustAmount)
        AppCompatTextView vEntrustAmount;
        @BindView(R.id.selfBalance)
        AppCompatTextView vSelfBalance;

        @BindView(R.id.order_name)
        AppCompatTextView vOrderName;
        @BindView(R.id.finexeContractStatus)
        AppCompatTextView vFinexeContractStatus;
        @BindView(R.id.soptTax)
        AppCompatTextView vSoptTax;
        @BindView(R.id.executivesFlag)
        AppCompatTextView vExecutivesFlag;
        /**
         * Bound, but onBindViewHolder never sets anything on it.
         */
        @BindView(R.id.mid_part)
        LinearLayout vMidPart;
        @BindView(R.id.BackBalance)
        AppCompatTextView vBackBalance;
        @BindView(R.id.realBackBalance)
        AppCompatTextView vRealBackBalance;
        @BindView(R.id.realYearRate)
        AppCompatTextView vRealYearRate;
        @BindView(R.id.repaidBalance)
        AppCompatTextView vRepaidBalance;
        @BindView(R.id.settleInterest)
        AppCompatTextView vSettleInterest;
        @BindView(R.id.contractId)
        TextView vContractId;

        /**
         * ButterKnife.bind finds the binding class named after this holder and runs its
         * constructor, which assigns every annotated field. The returned Unbinder is not stored.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
