/*
 * Hosts one OTC trade page picked from the trade type and direction passed as intent extras. The
 * companion writes both extras and starts the activity; onCreate reads them back, titles the
 * toolbar from mTitleMap plus a buy or sell word, and puts the matching fragment into vContainer.
 * Limit price and call auction share NewOTCMarketTradeFragment, which receives the toolbar title
 * as its dialog type, while the after-hours type gets NewOTCMarketAfterHourTradingFragment.
 */
package com.gartalix.gwms_client.activity.stock.new_otc_market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment

class NewOTCMarketTradeActivity : BaseActivity() {

    companion object {
        /**
         * Keys shared by launchActivity and onCreate; changing one side alone loses the value.
         */
        val KEY_INTENT_TRADETYPE = "tradeType"
        val KEY_INTENT_TRADEDIRECTION = "tradeDirection"

        // 交易类型
        val TYPE_TRADE_LIMITPRICE = "1"
        val TYPE_TRADE_CALLAUCTION = "2"
        val TYPE_TRADE_AFTERHOUR = "3"

        /**
         * Type code to title label; the buy or sell word is appended in onCreate.
         */
        private val mTitleMap = mutableMapOf(
                TYPE_TRADE_LIMITPRICE to "做市转让",
                TYPE_TRADE_CALLAUCTION to "集合竞价转让",
                TYPE_TRADE_AFTERHOUR to "盘后协议转让"
        )

        /**
         * A null type or direction is stored as a null extra and read back as null, which leaves
         * the page without a fragment.
         */
        fun launchActivity(context: Context, tradeType: String?, tradeDirection: String?) {
            val intent = Intent(context, NewOTCMarketTradeActivity::class.java)
            intent.putExtra(KEY_INTENT_TRADETYPE, tradeType)
            intent.putExtra(KEY_INTENT_TRADEDIRECTION, tradeDirection)
            context.startActivity(intent)
        }

        /**
         * Same as launchActivity.
         */
        fun start(context: Context, tradeType: String?, tradeDirection: String?) {
            launchActivity(context, tradeType, tradeDirection)
        }

        fun getTypeTradeLimitPrice() = TYPE_TRADE_LIMITPRICE

        fun getTypeTradeCallAuction() = TYPE_TRADE_CALLAUCTION

        fun getTypeTradeAfterHour() = TYPE_TRADE_AFTERHOUR

        /** The key of the trade type extra. */
        val keyIntentTradeType = KEY_INTENT_TRADETYPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_otcmakret_trade)

        val tradeType: String? = intent.getStringExtra(KEY_INTENT_TRADETYPE)
        val tradeDirection: String? = intent.getStringExtra(KEY_INTENT_TRADEDIRECTION)

        var fragment: StockTradeFragment? = null
        // Only "1" and "2" are handled; any other direction, null included, leaves the title
        // untouched and creates no fragment.
        when (tradeDirection) {
            "1" -> {  //买入页
                // Type "2" gives 集合竞价转让买入; a blank or null type gives an empty title.
                findViewById<AutoResizeTextView>(R.id.toolbar_title).text = if (!tradeType.isNullOrBlank()) mTitleMap[tradeType] + "买入" else ""
                when (tradeType) {
                    TYPE_TRADE_LIMITPRICE, TYPE_TRADE_CALLAUCTION -> {
                        val f = NewOTCMarketTradeFragment()
                        // Reads back the title set just above, so that line must run first.
                        f.setEntrustDialogType(findViewById<AutoResizeTextView>(R.id.toolbar_title).text.toString())
                        fragment = f
                    }
                    TYPE_TRADE_AFTERHOUR -> {
                        fragment = NewOTCMarketAfterHourTradingFragment()
                    }
                }
                // An unmatched type leaves fragment null, and the call is skipped.
                fragment?.setEntrustDirection("1")
            }

            "2" -> {  //卖出页
                findViewById<AutoResizeTextView>(R.id.toolbar_title).text = if (!tradeType.isNullOrBlank()) mTitleMap[tradeType] + "卖出" else ""
                when (tradeType) {
                    TYPE_TRADE_LIMITPRICE, TYPE_TRADE_CALLAUCTION -> {
                        val f = NewOTCMarketTradeFragment()
                        f.setEntrustDialogType(findViewById<AutoResizeTextView>(R.id.toolbar_title).text.toString())
                        fragment = f
                    }
                    TYPE_TRADE_AFTERHOUR -> {
                        fragment = NewOTCMarketAfterHourTradingFragment()
                    }
                }
                fragment?.setEntrustDirection("2")
            }
        }

        // A fragment exists only for direction "1" or "2" together with a known type; otherwise
        // vContainer stays empty.
        if (fragment != null && tradeDirection != null) {
            fragment.setEntrustDirection(tradeDirection)
            // replace removes any fragment already in vContainer before adding this one.
            supportFragmentManager.beginTransaction().replace(R.id.vContainer, fragment).commit()
        }
        // The toolbar back arrow acts like the system back press.
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }
}
