/*
 * Shows the withdraw-order (撤单) screen by placing one MFOrderQueryFragment, configured with
 * initParam(true), in the container. It reuses the same fragment class as the order query screen.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.stock_margin_financing.MFOrderQueryFragment
import kotlinx.android.synthetic.main.mf_order_withdraw_main.*

class MFOrderWithdrawActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mf_order_withdraw_main)
        initUI()
    }

    private fun initUI() {
        //set title
        toolbar_title.text = "撤单"
        toolbar_back.setOnClickListener { onBackPressed() }

        var transaction = supportFragmentManager.beginTransaction()
        val fragment = MFOrderQueryFragment()
        // initParam is called before the fragment is added, so the flag is set by the time the
        // transaction commits.
        fragment.initParam(true)
        transaction.replace(R.id.vFragmentContainer, fragment)
        transaction.commitAllowingStateLoss()
    }

    // Name this screen reports through the getCiccPageName override.
    override fun getCiccPageName(): String = "MFOrderWithdraw"
}
