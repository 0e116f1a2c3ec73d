package com.gartalix.gwms_client.activity.stock_hk_trade

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock_hk_connect.StockHkConnectDealActivity
import com.gartalix.gwms_client.activity.stock_hk_connect.StockHkConnectOrderActivity
import com.gartalix.gwms_client.activity.stock_hk_connect.StockHkConnectTradeTabActivity
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import kotlinx.android.synthetic.main.stock_hk_trade_menu_main.*

class StockHkTradeMenuActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_hk_trade_menu_main)
        toolbar_title.text = "港股"
        toolbar_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        vHkBuy.setOnClickListener(this)
        vHkSell.setOnClickListener(this)
        vWithDraw.setOnClickListener(this)
        vPosition.setOnClickListener(this)
        vDealQuery.setOnClickListener(this)
        vOrderQuery.setOnClickListener(this)
    }

    // Every menu item first passes the capital account existence check; the navigation runs only
    // in the callback, once the check passes.
    override fun onClick(v: View?) {
        NewAuthHelper.getInstance().checkAccount(this, "Base-CapitalAccount", "Exist", object : ActionCallback{
            override fun onPass() {
                // v is captured from the click and read when the callback runs; a null view or an
                // unknown id matches no branch and does nothing.
                when (v?.id) {
                    R.id.vHkBuy -> {
                        var intent = Intent(this@StockHkTradeMenuActivity, StockHkConnectTradeTabActivity::class.java)
                        // These tab indexes must match the tab order in
                        // StockHkConnectTradeTabActivity: 0 buy, 1 sell, 2 withdraw, 3 position.
                        intent.putExtra("KEY_STOCK_HK_CONNECT_TAB", 0)
                        startActivity(intent)
                    }
                    R.id.vHkSell -> {
                        var intent = Intent(this@StockHkTradeMenuActivity, StockHkConnectTradeTabActivity::class.java)
                        intent.putExtra("KEY_STOCK_HK_CONNECT_TAB", 1)
                        startActivity(intent)
                    }
                    R.id.vWithDraw -> {
                        var intent = Intent(this@StockHkTradeMenuActivity, StockHkConnectTradeTabActivity::class.java)
                        intent.putExtra("KEY_STOCK_HK_CONNECT_TAB", 2)
                        startActivity(intent)
                    }
                    R.id.vPosition -> {
                        var intent = Intent(this@StockHkTradeMenuActivity, StockHkConnectTradeTabActivity::class.java)
                        intent.putExtra("KEY_STOCK_HK_CONNECT_TAB", 3)
                        startActivity(intent)
                    }
                    // Deal and order queries open their own activities instead of tab 4, the query
                    // tab of the trade screen.
                    R.id.vDealQuery -> {

                        startActivity(Intent(this@StockHkTradeMenuActivity, StockHkConnectDealActivity::class.java))
                    }
                    R.id.vOrderQuery -> {

                        startActivity(Intent(this@StockHkTradeMenuActivity, StockHkConnectOrderActivity::class.java))
                    }
                }
            }

        })


    }
}
