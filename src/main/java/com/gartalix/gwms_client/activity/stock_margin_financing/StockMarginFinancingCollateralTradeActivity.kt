/*
 * Opens the collateral buy or sell screen, which hosts one
 * StockMarginFinancingCollateralTradeFragment. The companion launchers put the direction, and
 * optionally a stock, into the intent extras. onCreate reads them back, sets the title, configures
 * the fragment and only then commits it to vContainer.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.stock_margin_financing.StockMarginFinancingCollateralTradeFragment
import kotlinx.android.synthetic.main.activity_stock_fragment_container_universal_main.*

/**
 * 描述：担保品买入 / 担保品卖出
 */
class StockMarginFinancingCollateralTradeActivity : BaseActivity() {

    // Only the five-argument launcher writes the K_ keys, and onCreate reads them. The direction
    // key is a literal repeated in both launchers and in onCreate, so every copy must change
    // together.
    companion object {
        val K_StockCode = "K_StockCode"
        val K_ExchangeType = "K_ExchangeType"
        val K_StockName = "K_StockName"

        fun launchActivity(context: Context, tradeDirection: String) {
            val intent = Intent(context, StockMarginFinancingCollateralTradeActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_DIRECTION", tradeDirection)
            context.startActivity(intent)
        }

        /**
         * tradeDirection is a non-null String, so this launcher always sets the direction extra.
         * onCreate needs that extra before it reads any of the stock extras.
         */
        fun launchActivity(context: Context, tradeDirection: String, stockCode: String, exchangeType: String, stockName: String) {
            val intent = Intent(context, StockMarginFinancingCollateralTradeActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_DIRECTION", tradeDirection)
            intent.putExtra(K_StockCode, stockCode)
            intent.putExtra(K_ExchangeType, exchangeType)
            intent.putExtra(K_StockName, stockName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        toolbar_back.setOnClickListener { onBackPressed() }

        val fragment = StockMarginFinancingCollateralTradeFragment()

        val tradeDirection = intent.getStringExtra("KEY_STOCK_TRADE_DIRECTION")
        if (tradeDirection != null) {
            // "1" 为买入方向
            when (tradeDirection) {
                "1" -> {
                    toolbar_title.text = "担保品买入"
                }
                else -> {
                    // Any value other than "1", including an empty string, gets the sell title.
                    toolbar_title.text = "担保品卖出"
                }
            }
            fragment.setTradeDirection(tradeDirection)

            val stockCode = intent.getStringExtra(K_StockCode)
            val exchangeType = intent.getStringExtra(K_ExchangeType)
            val stockName = intent.getStringExtra(K_StockName)
            // A null or empty code skips the preset. When the code is present, the exchange type
            // and name are passed on even if they are null.
            if (!stockCode.isNullOrEmpty()) {
                val exchangeTypeNew = StockExchangeUtil.getEntrustExchCode(exchangeType)
                fragment.presetStock(stockCode!!, exchangeTypeNew, stockName)
            }
        }

        // Runs after the direction and stock are set on the fragment, so it is fully configured
        // when it is attached.
        supportFragmentManager.beginTransaction().replace(R.id.vContainer, fragment).commit()
    }
}
