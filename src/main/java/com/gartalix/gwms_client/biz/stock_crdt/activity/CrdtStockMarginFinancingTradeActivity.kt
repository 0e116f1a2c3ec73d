/*
 * Hosts a CrdtStockMarginFinancingTradeFragment for one trade direction read from the Intent. The
 * value is stored in mTradeDirection for getCiccPageName and selects one toolbar title for "1" and
 * another for any other value. It is passed to the fragment through setTradeDirection before the
 * fragment is committed into the shared container layout.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.biz.stock_crdt.repayment.CrdtStockMarginFinancingTradeFragment


class CrdtStockMarginFinancingTradeActivity:BaseActivity(){

    /**
     * Defaults to "1", so with no extra the page name stays CrdtTradeBuy.
     */
    var mTradeDirection:String?= "1"

    companion object{

        fun launchActivity(context: Context,tradeDirection:String){
            val intent = Intent(context,CrdtStockMarginFinancingTradeActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_DIRECTION",tradeDirection)
            context.startActivity(intent)
        }

    }

    override fun getCiccPageName(): String {
        return  when(mTradeDirection){
            "1"-> "CrdtTradeBuy"
            else->"CrdtTradeSell"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {   onBackPressed()}

        val frag = CrdtStockMarginFinancingTradeFragment()
        intent.getStringExtra("KEY_STOCK_TRADE_DIRECTION")?.let {
            // Set before refreshPageName, so getCiccPageName already sees the new value; for
            // example, "2" yields CrdtTradeSell.
            mTradeDirection=it
            refreshPageName()

            when(it){
                "1"->{
                    findViewById<AutoResizeTextView>(R.id.toolbar_title).text ="融资买入"
                }
                else->{
                    findViewById<AutoResizeTextView>(R.id.toolbar_title).text ="融券卖出"
                }
            }
            frag.setTradeDirection(it)
        }

        // The fragment is committed even without the direction extra, in which case
        // setTradeDirection is never called on it.
        supportFragmentManager.beginTransaction().replace(R.id.vContainer, frag).commit()

    }


}
