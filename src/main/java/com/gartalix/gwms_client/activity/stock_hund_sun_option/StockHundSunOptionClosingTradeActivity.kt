/*
 * Hosts an OptionTradeFragment set up for one of three closing trades: covered, buy or sell. The
 * choice comes from two intent extras. launchActivity writes those extras under the same keys that
 * onCreate reads. The page name, the toolbar title and the fragment settings are all derived from
 * that pair, and the covered flag takes precedence over direction.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.hundsunoption.OptionTradeFragment
import kotlinx.android.synthetic.main.activity_stock_fragment_container_universal_main.*

class StockHundSunOptionClosingTradeActivity : BaseActivity() {
    // The covered flag wins over direction. For example, covered with direction "1" still gives
    // the Covered name, and any direction other than "1" counts as sell.
    override fun getCiccPageName(): String {
        if (isCoveredOption) {
            return "StockHundSunOptionClosingTradeCovered"
        } else if (tradeDirection == "1") {
            return "StockHundSunOptionClosingTradeBuy"
        } else {
            return "StockHundSunOptionClosingTradeSell"
        }
    }

    // These defaults hold only until onCreate overwrites them from the intent extras.
    var tradeDirection: String = "1"
    var isCoveredOption = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        toolbar_back.setOnClickListener {
            onBackPressed()
        }

        // direction: 1 买, 其他 卖
        tradeDirection = intent.getStringExtra("KEY_STOCK_TRADE_DIRECTION")
        // If the extra is missing the flag is false, so the screen is treated as a non-covered
        // close.
        isCoveredOption = intent.getBooleanExtra("KEY_STOCK_OPTION_IS_COVERED", false)

        initBaseViews()

        val title: String
        if (isCoveredOption) {
            title = "备兑平仓"
        } else if (tradeDirection == "1") {
            title = "买入平仓"
        } else {
            title = "卖出平仓"
        }
        toolbar_title.text = title

        // The fragment gets the same direction, covered flag and title as the activity, so its
        // behaviour matches the toolbar label.
        val f = OptionTradeFragment()
        f.tradeDirection = tradeDirection
        f.category = OptionTradeFragment.TradeCategory.defaultCategory()
        f.isCoveredOption = isCoveredOption
        f.pageTitle = title
        // replace removes any fragment already in vContainer before adding this one.
        supportFragmentManager.beginTransaction().replace(R.id.vContainer, f).commit()
    }

    companion object {
        /**
         * Callers should start the screen through this method so the extra keys match the ones
         * onCreate reads.
         */
        fun launchActivity(context: Context, tradeDirection: String, isCoveredOption: Boolean) {
            val intent = Intent(context, StockHundSunOptionClosingTradeActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_DIRECTION", tradeDirection)
            intent.putExtra("KEY_STOCK_OPTION_IS_COVERED", isCoveredOption)
            context.startActivity(intent)
        }
    }

}
