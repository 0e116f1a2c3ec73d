/*
 * Opens the repayment screen and picks both the title and the fragment from the direction extra.
 * "1" hosts the buy-stock repayment fragment, and any other value hosts the sell-stock one. The
 * direction is kept in mTradeDirection, which getCiccPageName reads.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.stock_margin_financing.StockMarginFinancingBuyStockRepaymentFragment
import com.gartalix.gwms_client.fragment.stock_margin_financing.StockMarginFinancingSellStockRepaymentFragment
import kotlinx.android.synthetic.main.activity_stock_fragment_container_universal_main.*

/**
 * 描述：融资融券-卖券还款 or 买券还券
 */
class StockMarginFinancingRepaymentActivity : BaseActivity() {

    companion object {
        fun launchActivity(context: Context, tradeDirection: String) {
            val intent = Intent(context, StockMarginFinancingRepaymentActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_DIRECTION", tradeDirection)
            context.startActivity(intent)
        }
    }

    // 交易方向，"1" 为买券还券
    var mTradeDirection: String? = "1"

    // Read at call time, so the default "1" gives MFRepaymentBuyStock before onCreate runs or when
    // no direction extra arrives. A null or any other value gives MFRepaymentSellStock.
    override fun getCiccPageName(): String {
        return when (mTradeDirection) {
            "1" -> "MFRepaymentBuyStock"
            else -> "MFRepaymentSellStock"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        toolbar_back.setOnClickListener { onBackPressed() }

        var fragment: Fragment? = null

        val tradeDirection = intent.getStringExtra("KEY_STOCK_TRADE_DIRECTION")
        if (tradeDirection != null) {
            // Assigned before updatePageName(), so from there on getCiccPageName returns the name
            // for this direction.
            mTradeDirection = tradeDirection
            updatePageName()
            when (tradeDirection) {
                "1" -> {
                    toolbar_title.text = "买券还券"
                    fragment = StockMarginFinancingBuyStockRepaymentFragment()
                }
                else -> {
                    toolbar_title.text = "卖券还款"
                    fragment = StockMarginFinancingSellStockRepaymentFragment()
                }
            }
        }

        // fragment stays null only when the direction extra is missing. In that case vContainer
        // stays empty and this code sets no title.
        if (fragment != null) {
            supportFragmentManager.beginTransaction().replace(R.id.vContainer, fragment).commit()
        }
    }
}
