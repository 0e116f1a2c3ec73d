/*
 * Hosts the opening-trade screen for buy, sell and covered openings. launchActivity packs a
 * direction string and a covered flag into the Intent, and onCreate reads them back into the two
 * fields. onCreate then reports a page view, derives the toolbar title and hands the same values
 * to an OptionOpeningTradeFragment placed in vContainer. getCiccPageName builds its name from the
 * same two fields, checking the covered flag first.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.hundsunoption.OptionOpeningTradeFragment
import com.gartalix.gwms_client.fragment.hundsunoption.OptionTradeFragment

/**
 * @description  开仓Activity
 */
class StockHundSunOptionOpeningTradeActivity : BaseActivity() {

    //是否备兑
    var isCoveredOption = false
    //交易方向
    var tradeDirection = "1"

    companion object {
        /**
         * These extra keys must match the ones read in onCreate; if the covered flag is absent
         * there, it falls back to false.
         */
        fun launchActivity(context: Context, tradeDirection: String, isCoveredOption: Boolean) {
            val intent = Intent(context, StockHundSunOptionOpeningTradeActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_DIRECTION", tradeDirection)
            intent.putExtra("KEY_STOCK_OPTION_IS_COVERED", isCoveredOption)
            context.startActivity(intent)
        }
    }

    /**
     * Covered wins over direction: ("2", true) gives StockHundSunOptionOpeningTradeCovered, ("2",
     * false) gives StockHundSunOptionOpeningTradeSell, and only exactly "1" gives the Buy name.
     */
    override fun getCiccPageName(): String {
        return if (isCoveredOption) {
            "StockHundSunOptionOpeningTradeCovered"
        } else {
            if (tradeDirection == "1") {
                "StockHundSunOptionOpeningTradeBuy"
            } else {
                "StockHundSunOptionOpeningTradeSell"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        // getCiccPageName reads these two fields, so they are filled from the extras before
        // trackPageView runs.
        tradeDirection = intent.getStringExtra("KEY_STOCK_TRADE_DIRECTION")
        isCoveredOption = intent.getBooleanExtra("KEY_STOCK_OPTION_IS_COVERED", false)
        trackPageView()

        // The title follows the same order as getCiccPageName: ("1", false) gives 买入开仓, and any
        // covered launch gives 备兑开仓.
        val titleStr = when {
            isCoveredOption -> "备兑开仓"
            tradeDirection == "1" -> "买入开仓"
            else -> {
                "卖出开仓"
            }
        }

        val vToolbarTitle = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        vToolbarTitle.text = titleStr

        val optionOpeningTradeFragment = OptionOpeningTradeFragment()
        // The fragment receives the same direction, covered flag and title, plus the opening
        // category, before the transaction is committed.
        optionOpeningTradeFragment.tradeDirection = tradeDirection
        optionOpeningTradeFragment.tradeCategory = OptionTradeFragment.TradeCategory.opening()
        optionOpeningTradeFragment.setCoveredOption(isCoveredOption)
        optionOpeningTradeFragment.setTitle(titleStr)
        supportFragmentManager.beginTransaction()
                .replace(R.id.vContainer, optionOpeningTradeFragment).commit()
    }
}
