/*
 * Menu screen for monetary fund actions. Five tappable rows lead to the apply, redeem, withdraw,
 * today's order query and history order query screens. Every tap first goes through
 * NewAuthHelper.checkAuth with "Base-CapitalAccount" and "Exist". The target screen is started
 * only inside onPass, using the id of the tapped view.
 */
package com.gartalix.gwms_client.activity.monetary_etf

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper

/**
 * @description 货币基金首页
 */
class MonetaryEtfMenuActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.monetary_etf_menu_main)

        val rightTextView = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        rightTextView.text = "货币基金"

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        // All five rows share this activity's onClick, which tells them apart by view id.
        findViewById<LinearLayout>(R.id.entrust_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.redeem_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.withdraw_layout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.order_query_layout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.history_order_query_layout).setOnClickListener(this)
    }

    /**
     * The auth check comes before any navigation. Screens are started only from onPass, so if the
     * check does not pass, nothing is opened from here.
     */
    override fun onClick(v: View?) {
        NewAuthHelper.getInstance().checkAuth(this, "Base-CapitalAccount", "Exist",
                object : ActionCallback {
                    override fun onPass() {
                        // The view is captured from the click. A null view or an id not listed
                        // below opens nothing.
                        when (v?.id) {
                            R.id.entrust_layout -> {
                                // The entrust row opens the apply screen, AssertEtfApplyActivity.
                                startActivity(Intent(this@MonetaryEtfMenuActivity, AssertEtfApplyActivity::class.java))
                            }
                            R.id.redeem_layout -> {
                                startActivity(Intent(this@MonetaryEtfMenuActivity, MonetaryEtfRedeemActivity::class.java))
                            }
                            R.id.withdraw_layout -> {
                                startActivity(Intent(this@MonetaryEtfMenuActivity, MonetaryEtfWithdrawActivity::class.java))
                            }
                            R.id.order_query_layout -> {
                                // Today's order query opens MoneTaryEtfOrderQueryActivity, which
                                // reloads its first page each time it resumes.
                                startActivity(Intent(this@MonetaryEtfMenuActivity, MoneTaryEtfOrderQueryActivity::class.java))
                            }
                            R.id.history_order_query_layout -> {
                                startActivity(Intent(this@MonetaryEtfMenuActivity, MonetaryEtfHisOrderActivity::class.java))
                            }
                        }
                    }
                })
    }
}
