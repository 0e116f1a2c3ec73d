/*
 * Hosts a CollateralTradeFragment in the shared container layout. A launcher puts the trade
 * direction into the Intent, and optionally a stock code, exchange type and name. onCreate reads
 * these back and gives the toolbar one title for direction "1" and another for any other value. It
 * then passes the direction and any preset stock to the fragment before committing it.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.biz.stock_crdt.repayment.CollateralTradeFragment
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment

/**
 * Description	普通担保品
 *
 */

class CrdtStockMarginFinancingCollateralTradeActivity:BaseActivity(){


    companion object {

        /**
         * These extra keys are written by the five-argument launcher and read back in onCreate.
         * The direction key is instead a string literal repeated in both launchers and in
         * onCreate, so all of those places must change together.
         */
        val K_StockCode = "K_StockCode"
        val K_ExchangeType = "K_ExchangeType"
        val K_StockName = "K_StockName"

        fun launchActivity(context: Context, tradeDirection: String) {
            val intent = Intent(context, CrdtStockMarginFinancingCollateralTradeActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_DIRECTION", tradeDirection)
            context.startActivity(intent)

        }

        /**
         * Works like the two-argument launcher but also carries a preset stock; an empty stockCode
         * later means no preset is applied.
         */
        fun launchActivity(context: Context, tradeDirection: String, stockCode:String,exchangeType:String,stockName:String) {
            val intent = Intent(context, CrdtStockMarginFinancingCollateralTradeActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_DIRECTION", tradeDirection)
            intent.putExtra(K_StockCode,stockCode)
            intent.putExtra(K_ExchangeType,exchangeType)
            intent.putExtra(K_StockName,stockName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {   onBackPressed()}

        val frag = CollateralTradeFragment()

        // The title, the direction and the preset stock all depend on this extra. Without it the
        // fragment is still committed but receives none of them.
        intent.getStringExtra("KEY_STOCK_TRADE_DIRECTION")?.let {
            when(it){
                "1"->{
                    findViewById<AutoResizeTextView>(R.id.toolbar_title).text ="担保品买入"
                }
                else->{
                    findViewById<AutoResizeTextView>(R.id.toolbar_title).text ="担保品卖出"
                }
            }
            frag.setTradeDirection(it)

            val stockCode = intent.getStringExtra(K_StockCode)
            val exchangeType = intent.getStringExtra(K_ExchangeType)
            val stockName = intent.getStringExtra(K_StockName)
            // Only a non-empty code triggers a preset; for example, the two-argument launcher
            // leaves the code null, so nothing is preset. The exchange type is converted with
            // getEntrustExchCode before it is passed on, and the name may still be null.
            if(!stockCode.isNullOrEmpty()){
                frag.presetStock(
                        stockCode,StockExchangeUtil.getEntrustExchCode(exchangeType),stockName)
            }
        }



        supportFragmentManager.beginTransaction().replace(R.id.vContainer, frag).commit()

    }

}
