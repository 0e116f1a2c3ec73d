/*
 * Renders one ContractQueryResponse record as a list row in the item_cash_rebate_entrust layout.
 * onCreateViewHolder wraps the inflated view in a ViewHolder, whose constructor binds its
 * TextViews through ButterKnife. onBindViewHolder then reads the record from getData(), not from
 * the position or extra argument, and writes one string into each view. Amounts go through
 * NumberFormatter thousand-separator helpers and rates and ratios through a percent helper. Two
 * coded fields go through the local formatYesNo and formatContractStatus lookups, which turn
 * unknown codes into "--".
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.esop.ContractQueryResponse;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

/**
 * Each instance holds one record and a view type, both handed to ViewTypeItem. The record must be
 * non-null, because onBindViewHolder dereferences it without a check.
 */
public class FinancingCashRebateCell extends ViewTypeItem<ContractQueryResponse, FinancingCashRebateCell.ViewHolder> {


    public FinancingCashRebateCell(int type,ContractQueryResponse bean) {
        super(type,bean);
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every id the ViewHolder binds, or binding fails as soon as a
        // holder is created.
        return R.layout.item_cash_rebate_entrust;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object o) {
        ContractQueryResponse bean = getData();
        holder.vStockName.setText(bean.getStockName());
        holder.vStockCode.setText(bean.getStockCode());
        // Name, code and date are set exactly as returned, with no formatting and no dash
        // substitution.
        holder.vContractTime.setText(bean.getEntrustDate());

        //合同编号
        holder.vContractNum.setText("合同编号 " + bean.getContractId());
        //委托金额
        holder.vEntrustAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(bean.getEntrustAmount()));
        //委托余额
        holder.vEntrustBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe(bean.getEntrustBalance()));
        //自由资金余额
        holder.vSelfBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe(bean.getSelfBalance()));
        holder.vSoptTax.setText(NumberFormatter.toThousandSeparate2DecimalSafe(bean.getSoptTax()));
        //交易费用余额
        holder.vBfareBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe(bean.getBfareBalance()));
        //预估期间年化利率
        holder.vExpireYearRate.setText(NumberFormatter.toPercent2DecimalOrDash(bean.getRealYearRate()));
        //预估返还日期
        holder.vDateBack.setText(bean.getRealDateBack());
        //已还本金
        holder.vRepaidBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe(bean.getRepaidBalance()));
        //已收利息
        holder.vSettleInterest.setText(NumberFormatter.toThousandSeparate2DecimalSafe(bean.getSettleInterest()));
        //未收利息
        holder.vUnsettleInterest.setText(NumberFormatter.toThousandSeparate2DecimalSafe(bean.getUnsettleInterest()));
        //应还本金
        holder.vRealBackBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe(bean.getRealBackBalance()));
        //参考维保比例
        holder.vAvMarginRatio.setText(NumberFormatter.toPercent2DecimalOrDash(bean.getAvMarginRatio()));
        //合约状态
        holder.cFinexeContractStatus.setText(formatContractStatus(bean.getFinexeContractStatus()));
        //是否高管
        holder.vExecutivesFlag.setText(formatYesNo(bean.getExecutivesFlag()));
        //预计返还保证金
        holder.vBackBalance.setText(NumberFormatter.toThousandSeparate2DecimalSafe(bean.getPreendBackBalance()));


    }

    /**
     * Maps "0" to 否 and "1" to 是, and anything else, including null or an empty string, to "--".
     * equalsIgnoreCase is called on the literal, so a null argument does not throw.
     */
    private static String formatYesNo(String v) {
        if ("0".equalsIgnoreCase(v)) {
            return "否";
        } else if ("1".equalsIgnoreCase(v)) {
            return "是";
        }
        return "--";
    }
    /**
     * Maps codes "0" through "5" to six labels, for example "2" gives 生效. Any other value,
     * including null, falls through to "--".
     */
    private static String formatContractStatus(String v){
        if ("0".equalsIgnoreCase(v)) {
            return "委托";
        } else if ("1".equalsIgnoreCase(v)) {
            return "确认";
        } else if ("2".equalsIgnoreCase(v)) {
            return "生效";
        } else if ("3".equalsIgnoreCase(v)) {
            return "已处理";
        } else if ("4".equalsIgnoreCase(v)) {
            return "作废";
        }else if ("5".equalsIgnoreCase(v)) {
            return "违约处理";
        }
        return "--";

    }



    /**
     * This is a non-static inner class, so each holder keeps a reference to the cell that created
     * it.
     */
    public class ViewHolder extends SimpleViewHolder {

        //标题
        @BindView(R.id.vStockName)
        TextView vStockName;
        //证券代码
        @BindView(R.id.vStockCode)
        TextView vStockCode;
        //合同编号
        @BindView(R.id.vContractNum)
        TextView vContractNum;
        //委托时间
        @BindView(R.id.vContractTime)
        TextView vContractTime;

        //委托金额
        @BindView(R.id.vEntrustAmount)
        TextView vEntrustAmount;
        //委托余额
        @BindView(R.id.vEntrustBalance)
        TextView vEntrustBalance;
        //自由资金余额
        @BindView(R.id.vSelfBalance)
        TextView vSelfBalance;
        @BindView(R.id.vSoptTax)
        TextView vSoptTax;
        //交易费用余额
        @BindView(R.id.vBfareBalance)
        TextView vBfareBalance;
        //预估期间年化利率
        @BindView(R.id.vExpireYearRate)
        TextView vExpireYearRate;

        //参考维保比例
        @BindView(R.id.vAvMarginRatio)
        TextView vAvMarginRatio;
        //合约状态
        @BindView(R.id.cFinexeContractStatus)
        TextView cFinexeContractStatus;
        //是否高管
        @BindView(R.id.vExecutivesFlag)
        TextView vExecutivesFlag;
        //预估返还日期
        @BindView(R.id.vDateBack)
        TextView vDateBack;
        //已还本金
        @BindView(R.id.vRepaidBalance)
        TextView vRepaidBalance;
        @BindView(R.id.vSettleInterest)
        TextView vSettleInterest;
        @BindView(R.id.vUnsettleInterest)
        TextView vUnsettleInterest;
        @BindView(R.id.vRealBackBalance)
        TextView vRealBackBalance;


        //预计返还保证金

        @BindView(R.id.vBackBalance)
        TextView vBackBalance;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }
}
