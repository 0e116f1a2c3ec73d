/*
 * Index screen that sets the toolbar title from a string resource and routes three tappable rows
 * to other screens. Subscription and apply both open ExchangeFundActivity and differ only in the
 * int passed to launchActivity: 0 for subscription, 1 for apply. Redemption opens
 * ExchangeFundRedemptionActivity. The toolbar arrow and the system back key both end in the
 * overridden onBackPressed.
 */
package com.gartalix.gwms_client.activity.fund.exchange_fund

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2

/**
 * 场内基金主页
 */
class ExchangeFundIndexActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_fund_index)
        initUI()
    }

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).apply {
            text = this@ExchangeFundIndexActivity.resources.getString(R.string.exchangefund)
        }

        // 返回按钮
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        findViewById<RelativeLayout>(R.id.vLayoutFundSubscription).setOnClickListener {
            ExchangeFundActivity.launchActivity(this@ExchangeFundIndexActivity, 0)
        }

        findViewById<RelativeLayout>(R.id.vLayoutFundApply).setOnClickListener {
            ExchangeFundActivity.launchActivity(this@ExchangeFundIndexActivity, 1)
        }

        findViewById<RelativeLayout>(R.id.vLayoutFundRedemption).setOnClickListener {
            ExchangeFundRedemptionActivity.launchActivity(this@ExchangeFundIndexActivity)
        }
    }

    /**
     * Back only calls finish() and skips the superclass handling, so both the toolbar arrow and
     * the back key close this screen directly.
     */
    override fun onBackPressed() {
        finish()
    }

}
