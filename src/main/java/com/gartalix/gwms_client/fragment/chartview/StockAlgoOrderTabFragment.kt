/*
 * Hosts two child fragments, current algo orders and historical algo orders, in one container and
 * switches between them with a segmented button group. The current-orders fragment is placed
 * first, when the view is created. Positions 0 and 1 each replace the container's content with
 * their fragment, and any other position does nothing.
 */
package com.gartalix.gwms_client.fragment.chartview

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import co.ceryle.segmentedbutton.SegmentedButtonGroup
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment
import kotlinx.android.synthetic.main.stock_algo_order_tab_main.*

class StockAlgoOrderTabFragment : BaseFragment() {
    // Both instances are created once in initUI and reused on every switch. replace removes the
    // shown fragment, so switching back re-adds the same object and rebuilds its view.
    private var mStockAlgoOrderQryFragment: StockAlgoOrderQryFragment? = null
    private var mStockAlgoHisOrderQryFragment: StockAlgoHisOrderQryFragment? = null

    override fun getLayoutResId(): Int {
        return R.layout.stock_algo_order_tab_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        mStockAlgoOrderQryFragment = StockAlgoOrderQryFragment()
        mStockAlgoHisOrderQryFragment = StockAlgoHisOrderQryFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.vContainerFrameLayout, mStockAlgoOrderQryFragment!!)
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the risk
        // that this transaction is not restored.
        transaction.commitAllowingStateLoss()
        switch_menu.setOnClickedButtonListener(object : SegmentedButtonGroup.OnClickedButtonListener {
            override fun onClickedButton(position: Int) {
                if (0 == position) {
                    showFragment(mStockAlgoOrderQryFragment!!)
                } else if (1 == position) {
                    showFragment(mStockAlgoHisOrderQryFragment!!)
                }
            }


        })
    }

    private fun showFragment(newfragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.vContainerFrameLayout, newfragment)
        transaction.commitAllowingStateLoss()
    }
}
