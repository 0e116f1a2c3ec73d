/*
 * Shows the fund account opening information for a robo portfolio, built from the RoboGroupDetail
 * passed in the launching Intent. onCreate sets the toolbar, reads the detail, and fills two parts
 * of the screen: the client's name and a two-column grid with one cell per fund company name.
 * There is no network call, and nothing is shared beyond the Intent extra, so all of the screen is
 * built in this one pass.
 */
package com.gartalix.gwms_client.activity.robo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.cell.robo.RoboFundCompanyGridCell;
import com.jaychang.srv.SimpleRecyclerView;

/**
 * Fund account opening information for a robo portfolio: the client's name and the fund companies
 * where accounts are opened with the order. Opened from the portfolio order screens with the group
 * detail in KEY_ROBO_OPEN_ACCOUNT (KEY_ROBO_OPEN_ACCOUNT_FLAG: 1 allocation order, 2 portfolio).
 */
public class RoboOpenAccountInfoActivity extends BaseActivity2 {
    TextView vRoboName;
    TextView vRoboEmail;
    TextView vRoboIdno;
    TextView vRoboAddress;
    TextView vRoboPostalCode;
    TextView vRoboTelephone;
    LinearLayout vRoboOpenAccountLayout;
    TextView vRoboMobile;
    SimpleRecyclerView vRoboFundCompanyGrid;
    AutoResizeTextView vToolbarTitle;
    ImageView vToolbarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_open_account_info_main);
        ButterKnife.bind(this);

        vToolbarTitle.setText("开户信息");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without the extra, the method returns here, so the screen shows only the title and the
        // back button, and the grid gets no layout manager.
        RoboGroupDetail detail = (RoboGroupDetail) getIntent().getSerializableExtra("KEY_ROBO_OPEN_ACCOUNT");
        if (detail == null) return;
        // The name is written only when the basic info is present; otherwise the view keeps
        // whatever text the layout gives it.
        if (detail.getClientBasicInfo() != null) {
            vRoboName.setText(detail.getClientBasicInfo().getName());
        }
        // Two columns, so for example five companies fill three rows, the last row holding one
        // cell.
        vRoboFundCompanyGrid.setLayoutManager(new GridLayoutManager(this, 2));
        if (detail.getFundCompanyNames() != null) {
            for (String company : detail.getFundCompanyNames()) {
                // Every cell is created with index 0, whatever its position in the grid.
                vRoboFundCompanyGrid.addCell(new RoboFundCompanyGridCell(0, company));
            }
        }
    }
}
