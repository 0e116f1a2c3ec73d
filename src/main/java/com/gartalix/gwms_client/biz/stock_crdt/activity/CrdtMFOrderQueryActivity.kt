/*
 * Lets the user switch between current orders and order history inside a single container. Both
 * fragments are created once in initViews and the segmented buttons swap them in. The
 * current-orders fragment is committed first as the default.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.widget.ImageView
import co.ceryle.segmentedbutton.SegmentedButtonGroup
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.biz.stock_crdt.repayment.CrdtOrderHistoryFragment
import com.gartalix.gwms_client.biz.stock_crdt.repayment.OrderQueryFragment
import com.gartalix.gwms_client.fragment.LazyBaseFragment

/**
 * 查询委托 Activity
 */
class CrdtMFOrderQueryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_mf_order_query_main)

        initViews()
    }

    private fun initViews() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "查询委托"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

        // Both fragment instances are captured by the button listener below, so switching back
        // re-adds the same object rather than a new one.
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val orderQueryFragment = OrderQueryFragment()
        val orderHistoryFragment = CrdtOrderHistoryFragment()
        transaction.replace(R.id.containerFragment, orderQueryFragment) // 默认是查询当前委托
        transaction.commitAllowingStateLoss()

        // Button index 0 shows current orders and 1 shows history; any other index is ignored.
        findViewById<SegmentedButtonGroup>(R.id.vSegmentedButtonGroup).setOnClickedButtonListener {
            if (it == 0) {
                showFragment(orderQueryFragment)
            } else if (it == 1) {
                showFragment(orderHistoryFragment)
            }
        }
    }

    /**
     * replace removes whatever fragment currently fills containerFragment before adding the given
     * one. commitAllowingStateLoss lets the commit go through even after the activity state has
     * been saved.
     */
    private fun showFragment(fragment: LazyBaseFragment) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.containerFragment, fragment)
        transaction.commitAllowingStateLoss()
    }

}
