/*
 * Shows a suitability summary for a group. start puts a serializable WSCSuitInfo into the intent,
 * and onCreate reads it back under the same extra key, so the two keys must match. onCreate binds
 * the views with ButterKnife, then fills four summary text views and adds one WSCGroupAdequacyCell
 * per row to the recycler list. A missing extra shows a toast and leaves the screen unpopulated,
 * without a crash.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.wscgroup.WSCSuitInfo;
import com.gartalix.gwms_client.api.model.wscgroup.WSCSuitInfoRows;
import com.gartalix.gwms_client.cell.wscgroup.WSCGroupAdequacyCell;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.List;

public class WscGroupAdequacyActivity extends BaseActivity2 {

    @BindView(R.id.robo_risk_text)
    TextView vRoboRiskText;
    @BindView(R.id.robo_invest_variety)
    TextView vRoboInvestVariety;
    @BindView(R.id.robo_invest_duration)
    TextView vRoboInvestDuration;
    @BindView(R.id.robo_expected_revenue)
    TextView vRoboExpectedRevenue;
    @BindView(R.id.product_adequacy_list)
    SimpleRecyclerView vProductAdequacyList;
    @BindView(R.id.robo_adequacy_layout)
    LinearLayout vRoboAdequacyLayout;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

    private WSCSuitInfo suitInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wsc_adequacy_main);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        vToolbarTitle.setText("");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This is null when the intent carries no value under this key.
        suitInfo = (WSCSuitInfo) getIntent().getSerializableExtra("KEY_WSC_SUITINFO");
        if (suitInfo == null) {
            DialogToastHelper.showShortReusableToast(this, "适当性数据出错");
        }

        // Both populate methods return early on null, so after the toast the views keep their
        // layout defaults.
        populateSummary(suitInfo);
        populateRows(suitInfo);
    }

    public static void start(Context ctx, WSCSuitInfo info) {
        Intent intent = new Intent(ctx, WscGroupAdequacyActivity.class);
        // The object is stored as a Serializable extra, which is why onCreate reads it back with
        // getSerializableExtra.
        intent.putExtra("KEY_WSC_SUITINFO", info);
        ctx.startActivity(intent);
    }

    private void populateSummary(WSCSuitInfo suitInfo) {
        if (suitInfo == null) {
            return;
        }

        vRoboRiskText.setText(suitInfo.getRiskLevel());
        vRoboInvestVariety.setText(suitInfo.getInvestVariety());
        vRoboInvestDuration.setText(suitInfo.getInvestDuration());
        vRoboExpectedRevenue.setText(suitInfo.getExpectedRevenue());
    }

    private void populateRows(WSCSuitInfo suitInfo) {
        if (suitInfo == null || suitInfo.getRows() == null) {
            return;
        }
        // Clearing first means a repeated call replaces the list instead of appending to it.
        vProductAdequacyList.removeAllCells();

        List<WSCSuitInfoRows> rows = suitInfo.getRows();
        for (int i = 0; i < rows.size(); i++) {
            // Each cell gets its position index, starting at 0, together with its row.
            WSCGroupAdequacyCell cell = new WSCGroupAdequacyCell(i, rows.get(i));
            vProductAdequacyList.addCell(cell);
        }
    }


}
