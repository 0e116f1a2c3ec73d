/*
 * Shows a fund filter screen with three panels (fund company, topic, performance ranking), only
 * one of them visible at a time. onCreate binds the views and then sets up the header switch. The
 * switch's listener picks the panel by comparing the selected tab's text with the same string
 * resources used to label the tabs. The footer buttons share one click handler keyed on the view
 * id.
 */
package com.gartalix.gwms_client.activity.robo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.R2;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.ui.SwitchMultiButton;
import com.gartalix.gwms_client.view.SideBar;
import com.jaychang.srv.SimpleRecyclerView;

public class RoboPofFilterActivity extends BaseActivity2 {

    @BindView(R2.id.toolbar_back)
    ImageView vToolbarBack;


    //header
    @BindView(R2.id.robo_filter_switch_btn)
    SwitchMultiButton vHeaderSwitchButton;


    /*---------------------------fund-----------------------*/

    //========基金公司
    @BindView(R2.id.robo_filter_fund_company_layout)
    LinearLayout vFilterFundCompanyLayout;

    /**
     * Grid inside the company panel; it is shown and hidden together with that panel.
     */
    @BindView(R2.id.robo_filter_fund_company_grid)
    SimpleRecyclerView vFilterCompanyList;

    //========基金主题
    @BindView(R2.id.robo_filter_fund_topic_layout)
    LinearLayout vFilterFundTopicLayout;

    @BindView(R2.id.topic_switch_btn)
    SwitchMultiButton vTopicSwitchButton;

    @BindView(R2.id.topic_hot_switch_btn)
    SwitchMultiButton vTopicHotSwitchButton;
    @BindView(R2.id.robo_filter_fund_topic_grid)
    SimpleRecyclerView vFilterTopicGrid;

    //sidebar
    @BindView(R2.id.robo_filter_fund_topic_sidebar)
    SideBar vFilterSidebar;

    //========业绩排名
    @BindView(R2.id.robo_filter_fund_achievement_layout)
    LinearLayout vFilterFundAchievementLayout;

    @BindView(R2.id.achievement_rank_grid)
    SimpleRecyclerView vFilterAchievementRankGrid;

    @BindView(R2.id.achievement_time_grid)
    SimpleRecyclerView vFilterAchievementTimeGrid;


    //footer
    @BindView(R2.id.robo_fund_replace)
    Button vRoboFundReplace;
    @BindView(R2.id.robo_fund_confirm)
    Button vRoboFundConfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pof_filter_main);

        // Binding must come first, because setupViews uses the header switch.
        ButterKnife.bind(this);
        setupViews();

    }

    private void setupViews() {

        //header
        //基金公司 注意顺序 依次对应
        vHeaderSwitchButton.setText(getString(R.string.robo_filter_fund_company_text),
                getString(R.string.robo_filter_fund_topic_text),
                getString(R.string.robo_filter_fund_achievement_text));

        vHeaderSwitchButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {

                // Matches by text, not position, so the tab order can change without touching this
                // code; each branch shows one panel and hides the other two.
                if (TextUtils.equals(tabText, getString(R.string.robo_filter_fund_company_text))) {
                    vFilterFundCompanyLayout.setVisibility(View.VISIBLE);
                    vFilterFundTopicLayout.setVisibility(View.GONE);
                    vFilterFundAchievementLayout.setVisibility(View.GONE);

                } else if (TextUtils.equals(tabText, getString(R.string.robo_filter_fund_topic_text))) {
                    vFilterFundCompanyLayout.setVisibility(View.GONE);
                    vFilterFundTopicLayout.setVisibility(View.VISIBLE);
                    vFilterFundAchievementLayout.setVisibility(View.GONE);

                } else if (TextUtils.equals(tabText, getString(R.string.robo_filter_fund_achievement_text))) {
                    vFilterFundCompanyLayout.setVisibility(View.GONE);
                    vFilterFundTopicLayout.setVisibility(View.GONE);
                    vFilterFundAchievementLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R2.id.robo_fund_replace, R2.id.robo_fund_confirm})
    public void onClick(View view) {
        // Compares against R ids; the R2 ids in the annotations are for annotation use, while the
        // runtime ids come from R.
        int id = view.getId();
        if (id == R.id.robo_fund_replace) {

        } else if (id == R.id.robo_fund_confirm) {

        }
    }

    private void initData() {}
}
