/*
 * Hosts two child screens for one stock, the deal list and the trade history, in the
 * containerFrameLayout_deal container, and switches between them with a segmented button group.
 * The stock code, exchange and name go to both children once, at view creation. setStockInfo must
 * therefore run before the view is created: values set later reach no child.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;

public class StockQueryDealMainFragment extends LazyBaseFragment {

    @BindView(R.id.switch_menu)
    SegmentedButtonGroup    vSwitchMenu;

    /**
     * Defaults handed to the children when setStockInfo has not run before view creation.
     */
    private String stockCode = "000157";
    private String exchangeCode = "sz";
    private String stockName = "中联重科";

    private StockQueryDealFragment dealListFragment;
    private StockTradeHistoryFragment historyFragment;

    public StockQueryDealMainFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_main_query_deal;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackPage();
    }

    public void setStockInfo(String stockCode, String exchangeCode, String stockName) {
        this.stockCode      = stockCode;
        this.exchangeCode   = exchangeCode;
        this.stockName      = stockName;
    }

    private void trackPage() {
        // New child instances are made each time the view is created, and both keep them for the
        // tab switches below.
        dealListFragment = new StockQueryDealFragment();
        historyFragment = new StockTradeHistoryFragment();

        dealListFragment.initParam(stockCode, exchangeCode, stockName);
        historyFragment.initParam(stockCode, exchangeCode, stockName);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The deal list is shown first, matching segment position 0.
        fragmentTransaction.replace(R.id.containerFrameLayout_deal, dealListFragment);
        // commitAllowingStateLoss lets the commit go through even after the host's state was
        // saved, at the risk of the change being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

        vSwitchMenu.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                // Positions other than 0 and 1 are ignored.
                if(position == 0){
                    switchFragment(dealListFragment);
                }else if(position == 1) {
                    switchFragment(historyFragment);
                }
            }
        });
    }

    /**
     * Replacing removes whatever child is in the container. Because the same instances are reused,
     * going back to a tab shows the same object with the parameters it got from trackPage.
     */
    private void switchFragment(Fragment targetFragment){

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.containerFrameLayout_deal, targetFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
