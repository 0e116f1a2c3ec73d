/*
 * Hosts three child pages of after-hours orders under one tab bar and swaps them in one container.
 * Callers set mIsCybOrKcb through initParam before the view exists. initUI then builds each child,
 * passes that flag on, shows the first child and wires switch_menu taps to the matching child.
 */
package com.gartalix.gwms_client.fragment.stock_after_hour_trading

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_stock_after_hour_trading_query_tab.*

/**
 * 科创板-盘后订单 tab
 */

class StockAfterHourTradingOrderTabFragment : BaseFragment() {

    // The children are kept here so that each tap reuses the same instance with its initParam
    // settings instead of building a new one.
    private var stockAfterHourTradingHisOrderQryFragment: StockAfterHourTradingHisOrderQryFragment? = null
    private var stockAfterHourTradingWithDrawFragment: StockAfterHourTradingWithDrawFragment? = null
    private var stockAfterHourTradingQueryDealFragment: StockAfterHourTradingQueryDealFragment? = null

    /**
     *  当前是否是科创板或创业板；是：True ,否：False
     */
    private var mIsCybOrKcb = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_after_hour_trading_query_tab
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    // Must run before onViewCreated. initUI reads the flag only once, so a later call does not
    // reach the children.
    fun initParam(isCybOrKcb: Boolean) {
        mIsCybOrKcb = isCybOrKcb
    }

    private fun initUI() {
        stockAfterHourTradingHisOrderQryFragment = StockAfterHourTradingHisOrderQryFragment()

        stockAfterHourTradingHisOrderQryFragment?.initParam(false, mIsCybOrKcb)

        stockAfterHourTradingWithDrawFragment = StockAfterHourTradingWithDrawFragment()

        stockAfterHourTradingWithDrawFragment?.initParam(true, mIsCybOrKcb)

        stockAfterHourTradingQueryDealFragment = StockAfterHourTradingQueryDealFragment()

        stockAfterHourTradingQueryDealFragment?.initParam(mIsCybOrKcb)

        showFragment(stockAfterHourTradingHisOrderQryFragment!!)

        // Button indexes 0, 1 and 2 map to the three children in the order they are built above.
        // Any other index does nothing.
        switch_menu.setOnClickedButtonListener {
            when (it) {
                0 -> showFragment(stockAfterHourTradingHisOrderQryFragment!!)
                1 -> showFragment(stockAfterHourTradingWithDrawFragment!!)
                2 -> showFragment(stockAfterHourTradingQueryDealFragment!!)
            }
        }
    }

    // replace removes whichever child is in containerFrameLayout_deal, so only one child is
    // attached at a time. commitAllowingStateLoss lets the swap go through even after state is
    // saved, but then it is not restored.
    private fun showFragment(newfragment: Fragment) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.containerFrameLayout_deal, newfragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    // Only delegates to super and adds no cleanup of its own.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
