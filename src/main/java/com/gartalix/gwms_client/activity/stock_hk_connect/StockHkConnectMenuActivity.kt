/*
 * Builds a menu screen whose entries open the Hong Kong Connect trading and query pages. onCreate
 * registers the activity itself as the click listener on thirteen entry views. Every tap first
 * goes through NewAuthHelper.checkAuth, and the target page opens only from the onPass callback.
 * The buy, sell, withdraw and position entries all open StockHkConnectTradeTabActivity and differ
 * only by an integer tab extra. The other entries open their own activities with no extras.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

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
 * Implementing View.OnClickListener lets one onClick handle every menu entry, which it tells apart
 * by view id.
 */
class StockHkConnectMenuActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_hk_connect_menu_main)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "港股通"
        // The toolbar arrow calls onBackPressed, so it behaves the same as the system back key.
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // Each id registered here needs a matching branch in onClick; otherwise a tap passes the
        // auth check and then does nothing.
        findViewById<RelativeLayout>(R.id.vNotHandSell).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vConnectHkBuy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vConnectHkSell).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vWithDraw).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vPosition).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vDealQuery).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vOrderQuery).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vExchangeRate).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vSubjectStock).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vCapitalDetail).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vTransactionCalendar).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vBankStatement).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vDeliveryOrder).setOnClickListener(this)
    }

    /**
     * The tapped view v is captured by the callback and its id is read only after onPass. A null v
     * gives a null id, so the auth check still runs but no page opens.
     */
    override fun onClick(v: View?) {
        // Every entry requires an existing capital account before opening its page
        NewAuthHelper.getInstance().checkAuth(this, "Base-CapitalAccount", "Exist", object : ActionCallback {
            override fun onPass() {
                // The when has no else branch, so an id with no case is ignored without any error.
                when (v?.id) {
                    R.id.vNotHandSell -> {
                        val intent = Intent(this@StockHkConnectMenuActivity, StockHkConnectNotHandSellActivity::class.java)
                        // The key string must match the one the target activity reads.
                        intent.putExtra("KEY_STOCK_HK_CONNECT_TAB", 0)
                        startActivity(intent)
                    }
                    R.id.vConnectHkBuy -> {
                        // The four trade entries share one target and pass their tab as an integer
                        // extra. Buy sends 0, sell 1, withdraw 2 and position 3, so tapping
                        // vWithDraw starts the trade screen with 2.
                        val intent = Intent(this@StockHkConnectMenuActivity, StockHkConnectTradeTabActivity::class.java)
                        intent.putExtra("KEY_STOCK_HK_CONNECT_TAB", 0)
                        startActivity(intent)
                    }
                    R.id.vConnectHkSell -> {
                        val intent = Intent(this@StockHkConnectMenuActivity, StockHkConnectTradeTabActivity::class.java)
                        intent.putExtra("KEY_STOCK_HK_CONNECT_TAB", 1)
                        startActivity(intent)
                    }
                    R.id.vWithDraw -> {
                        val intent = Intent(this@StockHkConnectMenuActivity, StockHkConnectTradeTabActivity::class.java)
                        intent.putExtra("KEY_STOCK_HK_CONNECT_TAB", 2)
                        startActivity(intent)
                    }
                    R.id.vPosition -> {
                        val intent = Intent(this@StockHkConnectMenuActivity, StockHkConnectTradeTabActivity::class.java)
                        intent.putExtra("KEY_STOCK_HK_CONNECT_TAB", 3)
                        startActivity(intent)
                    }
                    R.id.vDealQuery -> {
                        // Deal and order queries open separate activities and carry no extras.
                        val intent = Intent(this@StockHkConnectMenuActivity, StockHkConnectDealActivity::class.java)
                        startActivity(intent)
                    }
                    R.id.vOrderQuery -> {
                        val intent = Intent(this@StockHkConnectMenuActivity, StockHkConnectOrderActivity::class.java)
                        startActivity(intent)
                    }
                    R.id.vExchangeRate -> {
                        // The remaining entries each start a standalone activity with a bare
                        // intent.
                        startActivity(Intent(this@StockHkConnectMenuActivity, StockExchangeRateActivity::class.java))
                    }
                    R.id.vSubjectStock -> {
                        startActivity(Intent(this@StockHkConnectMenuActivity, StockSubjectStockActivity::class.java))
                    }
                    R.id.vCapitalDetail -> {
                        startActivity(Intent(this@StockHkConnectMenuActivity, StockCapitalDetailActivity::class.java))
                    }
                    R.id.vTransactionCalendar -> {
                        startActivity(Intent(this@StockHkConnectMenuActivity, StockTransactionCalendarActivity::class.java))
                    }
                    R.id.vBankStatement -> {
                        startActivity(Intent(this@StockHkConnectMenuActivity, StockBankStatementActivity::class.java))
                    }
                    R.id.vDeliveryOrder -> {
                        startActivity(Intent(this@StockHkConnectMenuActivity, StockDeliveryOrderActivity::class.java))
                    }
                }
            }
        })
    }

}
