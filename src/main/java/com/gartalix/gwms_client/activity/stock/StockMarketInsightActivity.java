/*
 * Hosts a four-tab market insight screen whose tabs swap fragments in one container. onCreate
 * creates one instance of each fragment, rebuilds the tab row with tab 0 selected, then registers
 * the selection listener; tab positions 0 to 3 map to the gain, error info, profit and hot
 * fragments, and selecting one replaces the container's content with that instance. On first start
 * the gain fragment is added directly; after recreation the fragment manager restores the
 * container, and a restored gain fragment is adopted as gainFragment.
 */
package com.gartalix.gwms_client.activity.stock;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.fragment.robo.stock.market_insight.StockMarketInsightErrorInfoFragment;
import com.gartalix.gwms_client.fragment.robo.stock.market_insight.StockMarketInsightGainFragment;
import com.gartalix.gwms_client.fragment.robo.stock.market_insight.StockMarketInsightHotFragment;
import com.gartalix.gwms_client.fragment.robo.stock.market_insight.StockMarketInsightProfitFragment;

/**
 * @description: 市场洞察页面
 */

public class StockMarketInsightActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.market_insight_tab)
    TabLayout vMarketInsightTab;
    @BindView(R.id.market_container)
    FrameLayout vMarketContainer;

    /**
     * Each fragment is created once per onCreate and reused on every later selection of its tab.
     */
    private StockMarketInsightGainFragment gainFragment;
    private StockMarketInsightErrorInfoFragment errorInfoFragment;
    private StockMarketInsightProfitFragment profitFragment;
    private StockMarketInsightHotFragment hotFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_market_insight_main);
        ButterKnife.bind(this);

        vToolbarTitle.setText("市场洞察");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gainFragment = new StockMarketInsightGainFragment();
        errorInfoFragment = new StockMarketInsightErrorInfoFragment();
        profitFragment = new StockMarketInsightProfitFragment();
        hotFragment = new StockMarketInsightHotFragment();

        // Clears any tabs from the layout so the four added below are the only ones, at positions
        // 0 to 3.
        vMarketInsightTab.removeAllTabs();
        // Tab 0 is selected before the listener is registered, so no switchFragment runs for it;
        // the first content comes from the transaction below.
        vMarketInsightTab.addTab(vMarketInsightTab.newTab().setText("整体涨幅"), true);
        vMarketInsightTab.addTab(vMarketInsightTab.newTab().setText("异动捕捉"));
        vMarketInsightTab.addTab(vMarketInsightTab.newTab().setText("市场获利"));
        vMarketInsightTab.addTab(vMarketInsightTab.newTab().setText("个股热度"));
        // Fixed mode gives the four tabs equal width without horizontal scrolling.
        vMarketInsightTab.setTabMode(TabLayout.MODE_FIXED);
        vMarketInsightTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0) {
                    switchFragment(gainFragment);
                } else if(tab.getPosition() == 1) {
                    switchFragment(errorInfoFragment);
                } else if(tab.getPosition() == 2) {
                    switchFragment(profitFragment);
                } else if(tab.getPosition() == 3) {
                    switchFragment(hotFragment);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so its fragment is neither reloaded nor
            // replaced.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        FragmentManager manager = getSupportFragmentManager();
        // Without saved state this is a fresh start; after recreation the fragment manager re-adds
        // the previous container fragment itself, and adding another would stack a second one.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            // This adds gainFragment itself, the same object tab 0 switches to later.
            transaction.add(R.id.market_container, gainFragment);
            transaction.commit();
        } else {
            Fragment restored = manager.findFragmentById(R.id.market_container);
            if (restored instanceof StockMarketInsightGainFragment) {
                // Adopting the restored instance makes tab 0 switch back to the fragment already
                // shown; restored fragments of other tabs are not adopted.
                gainFragment = (StockMarketInsightGainFragment) restored;
            }
        }
    }

    private void switchFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever the container holds and adds the given fragment; with no back
        // stack entry, Back leaves the activity instead of returning to the previous tab, and
        // commit applies the change asynchronously.
        transaction.replace(R.id.market_container, fragment);
        transaction.commit();
    }
}
