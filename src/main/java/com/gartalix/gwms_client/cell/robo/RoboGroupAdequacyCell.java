/*
 * Renders an adequacy comparison row for a SuitInfoRow: five texts copied straight from the row
 * and four labels saying whether risk, duration, variety and expected revenue each match.
 * onCreateViewHolder wraps cellView in a ViewHolder that binds all nine views. Each bind goes
 * through onBindViewHolder to bindView. The match flags arrive as strings and are turned into
 * labels by matchText, so the raw flag is never displayed.
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.robo.SuitInfoRow;
import com.jaychang.srv.SimpleViewHolder;

/**
 * Raw ViewTypeItem, so getItem returns Object and bindView casts it.
 */
public class RoboGroupAdequacyCell extends ViewTypeItem {
    @Override
    @NonNull
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return createHolder(parent, cellView);
    }

    @Override
    protected void onBindViewHolder(com.jaychang.srv.SimpleViewHolder holder, int position, Context context, Object param) {
        bindView((ViewHolder) holder, position, context, param);
    }

    /**
     * The constructor takes only a SuitInfoRow, which is what makes the cast in bindView hold.
     */
    public RoboGroupAdequacyCell(int viewTypeId, SuitInfoRow param) {
        super(viewTypeId, param);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.robo_group_adequacy_main;
    }

    protected void bindView(ViewHolder holder, int position, final Context context, Object param) {
        SuitInfoRow dataItem = (SuitInfoRow) getItem();
        // With no row the views keep their previous text, which on a reused holder belongs to
        // another row.
        if (dataItem == null) return;
        holder.vProductNameText.setText(dataItem.getFundName());
        holder.vRiskLevelText.setText(dataItem.getProductRiskLevel());
        holder.vInvestDurationText.setText(dataItem.getProductInvestDuration());
        holder.vRoboInvestTypeText.setText(dataItem.getProductInvestVariety());
        holder.vExpectedIncomeText.setText(dataItem.getProductExpectedRevenue());

        // Each flag goes through matchText: "0" gives "不匹配", "1" gives "匹配", and null or any other
        // value gives "- -".
        holder.vRiskLevelAdjustText.setText(matchText(dataItem.getIsMatchRisk()));
        holder.vInvestDurationAdjustText.setText(matchText(dataItem.getIsMatchDuration()));
        holder.vInvestTypeAdjustText.setText(matchText(dataItem.getIsMatchVariety()));
        holder.vExpectedIncomeAdjustText.setText(matchText(dataItem.getIsMatchExpectedRevenue()));
    }

    /**
     * The null check comes first because equals is called on v. For example, "2" or "" passes both
     * comparisons and returns the placeholder.
     */
    private String matchText(String v) {
        if (v == null) {
            return "- -";
        } else if (v.equals("0")) {
            return "不匹配";
        } else if (v.equals("1")) {
            return "匹配";
        }
        return "- -";
    }

    @NonNull
    protected ViewHolder createHolder(ViewGroup parent, View cellView) {
        return new ViewHolder(cellView);
    }

    public static class ViewHolder extends SimpleViewHolder {
        /**
         * ButterKnife.bind throws if cellView lacks any of the nine ids.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.product_name_text)
        TextView vProductNameText;
        @BindView(R.id.risk_level_text)
        TextView vRiskLevelText;
        @BindView(R.id.invest_duration_text)
        TextView vInvestDurationText;
        @BindView(R.id.robo_invest_type_text)
        TextView vRoboInvestTypeText;
        @BindView(R.id.expected_income_text)
        TextView vExpectedIncomeText;
        @BindView(R.id.risk_level_adjust_text)
        TextView vRiskLevelAdjustText;
        @BindView(R.id.invest_duration_adjust_text)
        TextView vInvestDurationAdjustText;
        @BindView(R.id.invest_type_adjust_text)
        TextView vInvestTypeAdjustText;
        @BindView(R.id.expected_income_adjust_text)
        TextView vExpectedIncomeAdjustText;
    }
}
