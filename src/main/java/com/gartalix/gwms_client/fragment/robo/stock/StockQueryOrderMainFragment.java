/*
 * Hosts two query pages in one container, an order query and a deal query, and switches between
 * them with a two-button segmented control. On view creation, trackPage looks up or adds both
 * children in one transaction. A new order page is left visible and a new deal page is hidden. It
 * then wires the control so that each tap hides one child and shows the other. Both fields are
 * filled before the listener is set, so switchFragment receives the current pair.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;

/**
 * 查可撤委托页面的主Fragment
 * 包含了成交查询和委托查询两部分
 */

public class StockQueryOrderMainFragment extends LazyBaseFragment {

    private StockQueryDealFragment secondFragment;
    private StockQueryOrderFragment firstFragment;
    /**
     * The tags let a recreated fragment find the children that the manager restored instead of
     * adding duplicates.
     */
    private static final String DEAL_TAG = "StockQueryOrderMainFragment.deal";
    private static final String ORDER_TAG = "StockQueryOrderMainFragment.order";
    //委托查询和委托成交查询的开关按钮
    @BindView(R.id.switch_menu)
    SegmentedButtonGroup vSwitchMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_main_query_order;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackPage();
    }

    /**
     * 添加两个fragment并设置点击监听
     */
    private void trackPage() {
        // Children already held by the manager are reused and only missing ones are created, so
        // the fields always point at the pair currently in the container.
        secondFragment = (StockQueryDealFragment) getFragmentManager().findFragmentByTag(DEAL_TAG);
        firstFragment = (StockQueryOrderFragment) getFragmentManager().findFragmentByTag(ORDER_TAG);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (secondFragment == null) {
            secondFragment = new StockQueryDealFragment();
            transaction.add(R.id.containerFrameLayout, secondFragment, DEAL_TAG);
            // Only a newly created deal page is hidden here; a restored one keeps the visibility
            // the manager saved for it.
            transaction.hide(secondFragment);
        }
        if (firstFragment == null) {
            firstFragment = new StockQueryOrderFragment();
            transaction.add(R.id.containerFrameLayout, firstFragment, ORDER_TAG);
        }
        transaction.commit();
        vSwitchMenu.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                // Position 0 is the order page and position 1 the deal page; any other position
                // leaves the display unchanged.
                if (position == 0) {
                    switchFragment(firstFragment, secondFragment);
                } else if (position == 1) {
                    switchFragment(secondFragment, firstFragment);
                }
            }
        });
    }

    /**
     * 切换两个fragment的显示
     */
    private void switchFragment(Fragment to, Fragment from) {
        // Hide and show go into one transaction so the swap is applied together; commit runs it
        // later on the main thread rather than at once.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.hide(from);
        transaction.show(to);
        transaction.commit();
    }


}
