/*
 * Shows suitability information for a group detail passed in the intent under "KEY_ROBO_ADEQUACY":
 * four summary texts and a fixed-header table with one row per SuitInfoRow. onCreate binds the
 * views, reads the extra, resolves the cell text color from the theme, and then calls initColumns
 * before bindSuitInfo. That order matters, because bindSuitInfo hands its rows to the adapter that
 * initColumns creates. Each row is a map whose keys are the same constants used to build the
 * column specs.
 */
package com.gartalix.gwms_client.activity.robo;

import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.adapter.QueryTableAdapter;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.api.model.robo.SuitInfoRow;
import com.gartalix.gwms_client.model.CommonQueryValueCell;
import com.gartalix.gwms_client.e.ColumnSpec;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.util.ArrayList;
import java.util.List;

public class RoboAdequacyActivity extends BaseActivity2
{
    /**
     * These keys link row cells to columns; each one is used once as a ColumnSpec key in
     * initColumns and once per row map in bindSuitInfo.
     */
    private static final String KEY_FUND_NAME = "fundName";
    private static final String KEY_PRODUCT_RISK_LEVEL = "productRiskLevel";
    private static final String KEY_INVEST_DURATION = "investDuration";
    private static final String KEY_INVEST_VARIETY = "investVariety";
    private static final String KEY_EXPECTED_REVENUE = "expectedRevenue";
    private static final String KEY_RISK_ADJUST = "riskAdjust";
    private static final String KEY_DURATION_ADJUST = "durationAdjust";
    private static final String KEY_VARIETY_ADJUST = "varietyAdjust";
    private static final String KEY_REVENUE_ADJUST = "revenueAdjust";

    @BindView(R.id.robo_risk_text)
    TextView vRoboRiskText;
    @BindView(R.id.robo_invest_varie)
    TextView vRoboInvestVariety;
    @BindView(R.id.robo_invest_duration)
    TextView vRoboInvestDuration;
    @BindView(R.id.robo_expected_revenue)
    TextView vRoboExpectedRevenue;
    @BindView(R.id.swipe_target)
    TableFixHeaders vSwipeTarget;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

    private RoboGroupDetail roboGroupDetail;

    /**
     * Resolved once in onCreate from a theme attribute, before bindSuitInfo uses it for every
     * cell.
     */
    private int fundTextColor;
    private QueryTableAdapter tableAdapter;
    /**
     * Reused between bindings; bindSuitInfo clears it first, so binding again does not append
     * duplicate rows.
     */
    private List<SimpleArrayMap<String, CommonQueryValueCell>> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_adequacy_main);
        ButterKnife.bind(this);

        vToolbarTitle.setText("适当性信息");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoboAdequacyActivity.this.finish();
            }
        });

        // If the extra is absent this is null, and bindSuitInfo returns early, leaving the summary
        // texts and the table rows unset.
        roboGroupDetail = (RoboGroupDetail)getIntent().getSerializableExtra("KEY_ROBO_ADEQUACY");

        fundTextColor = ThemeUtils.getThemeColor(this,R.attr.c_pof_fund_text_black);

        initColumns();
        bindSuitInfo();
    }

    private void initColumns(){
        List<ColumnSpec> columnSpecs = new ArrayList<ColumnSpec>();

        // Nine columns: five product attributes followed by four match results, each keyed by the
        // constant that bindSuitInfo uses for the matching cell.
        columnSpecs.add(new ColumnSpec(KEY_FUND_NAME,"产品名称",19));
        columnSpecs.add(new ColumnSpec(KEY_PRODUCT_RISK_LEVEL,"风险等级",21));
        columnSpecs.add(new ColumnSpec(KEY_INVEST_DURATION,"投资期限",21));
        columnSpecs.add(new ColumnSpec(KEY_INVEST_VARIETY,"所属投资品种",21));
        columnSpecs.add(new ColumnSpec(KEY_EXPECTED_REVENUE,"预期收益",21));
        columnSpecs.add(new ColumnSpec(KEY_RISK_ADJUST,"风险等级匹配情况",3));
        columnSpecs.add(new ColumnSpec(KEY_DURATION_ADJUST,"投资期限匹配情况",3));
        columnSpecs.add(new ColumnSpec(KEY_VARIETY_ADJUST,"所属投资品种匹配情况",3));
        columnSpecs.add(new ColumnSpec(KEY_REVENUE_ADJUST,"预期收益匹配情况",3));

        // The adapter is attached to the table before any rows exist; bindSuitInfo later supplies
        // them through setRows.
        tableAdapter = new QueryTableAdapter(this,true);
        tableAdapter.setColumns(columnSpecs);
        vSwipeTarget.setAdapter(tableAdapter);
    }

    private void bindSuitInfo(){
        // With no detail or no suit info there is nothing to show, so the method returns before
        // clearing rows or touching the adapter.
        if(roboGroupDetail==null||roboGroupDetail.getSuitInfo()==null){
            return;
        }
        rows.clear();
        vRoboRiskText.setText(roboGroupDetail.getSuitInfo().getRiskLevel());
        vRoboInvestVariety.setText(roboGroupDetail.getSuitInfo().getInvestVariety());
        vRoboInvestDuration.setText(roboGroupDetail.getSuitInfo().getInvestDuration());
        vRoboExpectedRevenue.setText(roboGroupDetail.getSuitInfo().getExpectedRevenue());
        // Every SuitInfoRow becomes one map holding all nine keys; all cells share fundTextColor
        // and the same numeric argument.
        for(SuitInfoRow cell:roboGroupDetail.getSuitInfo().getRows()){
            SimpleArrayMap<String, CommonQueryValueCell> row = new SimpleArrayMap<String, CommonQueryValueCell>();
            row.put(KEY_FUND_NAME,new CommonQueryValueCell(cell.getFundName(),fundTextColor,19));
            row.put(KEY_PRODUCT_RISK_LEVEL,new CommonQueryValueCell(cell.getProductRiskLevel(),fundTextColor,19));
            row.put(KEY_INVEST_DURATION,new CommonQueryValueCell(cell.getProductInvestDuration(),fundTextColor,19));
            row.put(KEY_INVEST_VARIETY,new CommonQueryValueCell(cell.getProductInvestVariety(),fundTextColor,19));
            row.put(KEY_EXPECTED_REVENUE,new CommonQueryValueCell(cell.getProductExpectedRevenue(),fundTextColor,19));
            // The four match columns show text from matchText instead of the raw flag value.
            row.put(KEY_RISK_ADJUST,new CommonQueryValueCell(matchText(cell.getIsMatchRisk()),fundTextColor,19));
            row.put(KEY_DURATION_ADJUST,new CommonQueryValueCell(matchText(cell.getIsMatchDuration()),fundTextColor,19));
            row.put(KEY_VARIETY_ADJUST,new CommonQueryValueCell(matchText(cell.getIsMatchVariety()),fundTextColor,19));
            row.put(KEY_REVENUE_ADJUST,new CommonQueryValueCell(matchText(cell.getIsMatchExpectedRevenue()),fundTextColor,19));

            rows.add(row);
        }

        // The adapter receives the whole list once, after all the rows are built.
        tableAdapter.setRows(rows);
    }

    /**
     * Only "1" gives the matching text; null, "0" and any other value, for example "2", give the
     * not-matching text.
     */
    private String matchText(String isMatch){
        if(isMatch==null)
            return "不匹配";
        if(isMatch.equals("0"))
            return "不匹配";
        if(isMatch.equals("1"))
            return "匹配";
        return "不匹配";
    }

}
