/*
 * Hosts one new OTC market trade form, chosen from two intent extras: a trade type and a trade
 * direction. onCreate reads both and writes a toolbar title such as 买入 or 盘后协议转让卖出. It then picks
 * either the limit-price fragment or the after-hours block-trade fragment and places it in
 * vContainer, with the direction as its mBS_TYPE. A direction other than "1" or "2", or an
 * unmatched trade type, leaves the container empty, though the back arrow still works.
 */
package com.gartalix.gwms_client.activity.stock.stb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock.new_otc_market.NewOTCMarketTradeActivity
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment

public class StbNewOTCMarketTradeActivity : BaseActivity() {

    companion object {
        val KEY_INTENT_TRADEDIRECTION: String = "tradeDirection"
        val KEY_INTENT_TRADETYPE: String = "tradeType"
        val TYPE_TRADE_LIMITPRICE: String = "1" //限价
        val TYPE_TRADE_AFTERHOUR: String = "3" // 盘后协议转让

        /**
         * Launch activity.
         */
        fun launchActivity(context: Context, tradeType: String? , tradeDirection: String?) {
            // Null arguments are stored as null extras. onCreate then falls back to limit price
            // for the type, but shows no fragment for a null direction.
            val intent = Intent(context, StbNewOTCMarketTradeActivity::class.java)
            intent.putExtra(this.KEY_INTENT_TRADETYPE, tradeType)
            intent.putExtra(this.KEY_INTENT_TRADEDIRECTION, tradeDirection)
            context.startActivity(intent)
        }

        fun start(context: Context, tradeType: String?, tradeDirection: String?) {
            launchActivity(context, tradeType, tradeDirection)
        }

        /**
         * These two helpers give callers the trade type values to pass to start or launchActivity.
         */
        fun normalTradeType() = TYPE_TRADE_LIMITPRICE

        fun afterhourBlockTradeType() = TYPE_TRADE_AFTERHOUR
    }

    /**
     * Decides both the title prefix and which fragment class onCreate creates.
     */
    var mTradeType: String = TYPE_TRADE_LIMITPRICE// 交易类型 1.限价 3.盘后协议转让

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stb_new_otcmakret_trade)

        // The extras are read before the views are set up; a null tradeType keeps the default.
        mTradeType  = intent.getStringExtra(KEY_INTENT_TRADETYPE) ?: mTradeType
        val tradeDirection = intent.getStringExtra(KEY_INTENT_TRADEDIRECTION)
        initBaseView()

        var  wrapFragment:StockTradeFragment? = null
        var tempFragment:StockTradeFragment? = null

        // "1" is buy and "2" is sell, and the same strings become the fragment's mBS_TYPE.
        when(tradeDirection) {
            "1" -> {
                findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "${if(TYPE_TRADE_AFTERHOUR == mTradeType) "盘后协议转让" else ""}买入"
                when(mTradeType){
                    // Branches are tried in order. For type "1" and direction "1", the title is 买入
                    // and the limit-price fragment receives 买入 as its entrust dialog text, so the
                    // title must be set before this step.
                    TYPE_TRADE_LIMITPRICE, NewOTCMarketTradeActivity.keyIntentTradeType -> {
                        tempFragment = StbNewOTCMarketTradeFragment()
                        tempFragment.setMEntrustDialogTypeString(findViewById<AutoResizeTextView>(R.id.toolbar_title).text.toString())
                    }
                    TYPE_TRADE_AFTERHOUR -> {
                        tempFragment = StbNewOTCMarketAfterHourTradingFragment()
                    }
                }
                // If mTradeType matched neither branch, tempFragment is still null, so nothing is
                // set here.
                tempFragment?.mBS_TYPE = "1"
                wrapFragment = tempFragment
            }
            "2" -> {
                findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "${if(TYPE_TRADE_AFTERHOUR == mTradeType) "盘后协议转让" else ""}卖出"
                when(mTradeType){
                    TYPE_TRADE_LIMITPRICE, NewOTCMarketTradeActivity.keyIntentTradeType -> {
                        tempFragment = StbNewOTCMarketTradeFragment()
                        tempFragment.setMEntrustDialogTypeString(findViewById<AutoResizeTextView>(R.id.toolbar_title).text.toString())
                    }
                    TYPE_TRADE_AFTERHOUR -> {
                        tempFragment = StbNewOTCMarketAfterHourTradingFragment()
                    }
                }
                tempFragment?.mBS_TYPE = "2"
                wrapFragment = tempFragment

            }
        }

        if (wrapFragment != null && tradeDirection != null) {
            // This assigns the same direction value already set inside the matching branch.
            wrapFragment.mBS_TYPE = tradeDirection


            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // replace removes any fragment already in vContainer before adding this one.
            fragmentTransaction.replace(R.id.vContainer, wrapFragment).commit()
        }

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }



}
