/*
 * Hosts the order-withdraw screen: a single OrderQueryFragment, configured through
 * initParam(true), placed in vFragmentContainer beneath a toolbar with a title and a back button.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.biz.stock_crdt.repayment.OrderQueryFragment

/**
 * 撤单 Activity
 */
class CrdtMFOrderWithdrawActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_mf_order_withdraw_main)

        initViews()
    }

    private fun initViews() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "撤单"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val orderQueryFragment = OrderQueryFragment()
        // initParam is called before the commit, so the setting is already on the instance when
        // the fragment is attached and shown.
        orderQueryFragment.initParam(true)
        transaction.replace(R.id.vFragmentContainer, orderQueryFragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * The fixed page name this screen returns through the BaseActivity override.
     */
    override fun getCiccPageName(): String {
        return "CrdtOrderWithdraw"
    }

}
