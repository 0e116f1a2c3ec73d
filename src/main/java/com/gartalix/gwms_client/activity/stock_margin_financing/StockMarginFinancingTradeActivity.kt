/*
 * Opens the margin buy or short sell screen, always hosting one StockMarginFinancingTradeFragment.
 * When the direction extra is present, it sets the title, the page name through mTradeDirection,
 * and the fragment's direction before the commit.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.stock_margin_financing.StockMarginFinancingTradeFragment
import kotlinx.android.synthetic.main.activity_stock_fragment_container_universal_main.*

/**
 * 描述：融资买入 / 融券卖出
 */
class StockMarginFinancingTradeActivity : BaseActivity() {

    companion object {
        fun launchActivity(context: Context, tradeDirection: String) {
            val intent = Intent(context, StockMarginFinancingTradeActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_DIRECTION", tradeDirection)
            context.startActivity(intent)
        }
    }

    // 交易方向，"1" 为融资买入
    var mTradeDirection: String? = "1"

    // The default "1" yields MFTradeBuy before onCreate runs or without a direction extra. A null
    // or any other value yields MFTradeSell.
    override fun getCiccPageName(): String {
        return when (mTradeDirection) {
            "1" -> "MFTradeBuy"
            else -> "MFTradeSell"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        toolbar_back.setOnClickListener { onBackPressed() }

        val fragment = StockMarginFinancingTradeFragment()

        val tradeDirection = intent.getStringExtra("KEY_STOCK_TRADE_DIRECTION")
        if (tradeDirection != null) {
            // Set before updatePageName(), so from then on getCiccPageName returns the name for
            // this direction.
            mTradeDirection = tradeDirection
            updatePageName()
            when (tradeDirection) {
                "1" -> {
                    toolbar_title.text = "融资买入"
                }
                else -> {
                    toolbar_title.text = "融券卖出"
                }
            }
            fragment.setTradeDirection(tradeDirection)
        }

        // Committed even without a direction extra, in which case setTradeDirection was never
        // called on the fragment.
        supportFragmentManager.beginTransaction().replace(R.id.vContainer, fragment).commit()
    }
}
