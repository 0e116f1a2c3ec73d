/*
 * Hosts, for one stock, an order list and a deal list in the containerFrameLayout_depute
 * container, with the order list shown first. The switch_menu_with_deal button group is made
 * visible and swaps between the two lists. Both children receive the stock code, exchange and name
 * at view creation, so setStockInfo has to run before that to take effect.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import co.ceryle.segmentedbutton.SegmentedButton;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;

public class StockQueryDeputeMainFragment extends LazyBaseFragment {

    @BindView(R.id.switch_menu)
    SegmentedButtonGroup    vSwitchMenu;
    @BindView(R.id.segmentedButton2)
    SegmentedButton         vSegmentedButton2;
    @BindView(R.id.switch_menu_with_deal)
    SegmentedButtonGroup    vSwitchMenuWithDeal;

    /**
     * Defaults passed to both children unless setStockInfo runs before view creation.
     */
    private String stockCode = "000157";
    private String exchangeCode = "sz";
    private String stockName = "中联重科";


    private StockQueryOrderFragment deputeListFragment;
    private StockQueryDealFragment dealListFragment;
    private DeputeHistoryFragment deputeFragment;

    public StockQueryDeputeMainFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_main_query_depute;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackPage();
    }

    /**
     * Only stores the values; children built later in trackPage read them.
     */
    public void setStockInfo(String stockCode, String exchangeCode, String stockName) {
        this.stockCode      = stockCode;
        this.exchangeCode   = exchangeCode;
        this.stockName      = stockName;
    }

    private void trackPage() {

        deputeListFragment = new StockQueryOrderFragment();
        // The order list receives the stock values plus false as its fourth parameter.
        deputeListFragment.initParam(stockCode, exchangeCode, stockName,false);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.containerFrameLayout_depute, deputeListFragment);
        fragmentTransaction.commitAllowingStateLoss();

        // This group must be made visible here; its listener below does the switching.
        vSwitchMenuWithDeal.                setVisibility(View.VISIBLE);

        // Built ahead of time so the first switch to position 1 reuses this configured instance.
        dealListFragment = new StockQueryDealFragment();
        dealListFragment.initParam(stockCode, exchangeCode, stockName);
        vSwitchMenuWithDeal.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                // Position 0 restores the order list and position 1 shows the deal list; other
                // positions do nothing.
                if(position == 0){
                    switchFragment(deputeListFragment);
                }else if(position == 1) {
                    switchFragment(dealListFragment);
                }
            }
        });

    }

    /**
     * Replaces the current child in the container, committing even if the host's state has already
     * been saved.
     */
    private void switchFragment(Fragment targetFragment){

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.containerFrameLayout_depute, targetFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
