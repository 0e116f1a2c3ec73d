/*
 * Shows one WSCSuitInfoRows record as a suitability comparison row using layout
 * robo_group_adequacy_main. onCreateViewHolder wraps the inflated view in a static ViewHolder that
 * binds nine text views. onBindViewHolder copies five product descriptions straight into text. It
 * then turns four match flags into display text through toMatchText, where only "1" counts as a
 * match. A null item skips binding entirely.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.wscgroup.WSCSuitInfoRows;
import com.jaychang.srv.SimpleViewHolder;

public class WSCGroupAdequacyCell extends ViewTypeItem<WSCSuitInfoRows, WSCGroupAdequacyCell.ViewHolder> {

    public WSCGroupAdequacyCell(int viewType, WSCSuitInfoRows entry) {
        super(viewType, entry);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.robo_group_adequacy_main;
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder,
                              final int position,
                              final Context context, final Object e) {

        WSCSuitInfoRows data = getItem();

        // On a null item the method returns early, so the views keep whatever text they last held.
        if(data == null)
            return;

        holder.vProductNameText.setText(data.getPortfolioName());
        holder.vRiskLevelText.setText(data.getProductRiskLevel());
        holder.vInvestDurationText.setText(data.getProductInvestDuration());
        holder.vRoboInvestTypeText.setText(data.getProductInvestVariety());
        holder.vExpectedIncomeText.setText(data.getProductExpectedRevenue());

        // Each of the four flags goes through the same mapping, so a flag of "1" gives 匹配 and any
        // other value gives 不匹配.
        holder.vRiskLevelAdjustText.setText(toMatchText(data.getIsMatchRisk()));
        holder.vInvestDurationAdjustText.setText(toMatchText(data.getIsMatchDuration()));
        holder.vInvestTypeAdjustText.setText(toMatchText(data.getIsMatchVariety()));
        holder.vExpectedIncomeAdjustText.setText(toMatchText(data.getIsMatchExpectedRevenue()));
    }

    /**
     * Maps a flag string to match text. "1" gives 匹配; "0", any other string such as "2", and null
     * all give 不匹配.
     */
    private String toMatchText(String val) {

        // The null test comes first because val.equals would throw on null.
        if(val == null)
            return "不匹配";
        if(val.equals("0"))
            return "不匹配";
        else if(val.equals("1"))
            return "匹配";
        else
            return "不匹配";
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(final ViewGroup parent,
                                              final View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Static nested class, unlike the holders of the other cells here, so it keeps no reference to
     * the cell.
     */
    public static class ViewHolder extends SimpleViewHolder {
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

        /**
         * ButterKnife.bind must run in the constructor; until it does, every view field is null.
         */
        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
