/*
 * Hosts one StockHkNotHandSellFragment inside a generic fragment-container layout, under a toolbar
 * with a back arrow and a fixed title. The activity keeps no state of its own; all the screen's
 * work happens in the fragment.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.hkconnect.StockHkNotHandSellFragment

class StockHkConnectNotHandSellActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "零股卖出"
        val fragment = StockHkNotHandSellFragment()
        // replace runs even when savedInstanceState is non-null, so a fragment restored by the
        // manager is swapped for a fresh instance.
        supportFragmentManager.beginTransaction().replace(R.id.vContainer, fragment).commit()
    }

    companion object {
        /**
         * Starts this screen from any given Context; the intent carries no extras.
         */
        fun launchActivity(context: Context, tradeDirection: String) {
            context.startActivity(Intent(context, StockHkConnectNotHandSellActivity::class.java))
        }
    }

    /**
     * Gives BaseActivity a fixed page name for this screen.
     */
    override fun getCiccPageName(): String {
        return "StockHkConnectNotHandSell"
    }
}
