/*
 * Picks a repayment fragment by the trade direction extra: "1" gives a
 * CrdtStockMarginFinancingBuyStockRepaymentFragment, and any other value gives a
 * CrdtStockMarginFinancingSellStockRepaymentFragment. The direction is also kept in
 * mTradeDirection, which getCiccPageName maps to a page name. The chosen fragment is then
 * committed into the shared container layout.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.ImageView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.biz.stock_crdt.repayment.CrdtStockMarginFinancingSellStockRepaymentFragment
import com.gartalix.gwms_client.biz.stock_crdt.fragment.CrdtStockMarginFinancingBuyStockRepaymentFragment

class CrdtStockMarginFinancingRepaymentActivity:BaseActivity(){

    /**
     * Defaults to "1", so before the extra is read, or when it is absent, the page name reads as
     * CrdtRepaymentBuyStock.
     */
    var mTradeDirection:String?= "1"

    override fun getCiccPageName(): String {
        return  when(mTradeDirection){
            "1"-> "CrdtRepaymentBuyStock"
            else->"CrdtRepaymentSellStock"
        }
    }

    companion object{

        fun launchActivity(context: Context,tradeDirection:String){
            val intent = Intent(context,CrdtStockMarginFinancingRepaymentActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_DIRECTION",tradeDirection)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {   onBackPressed()}
        var frag:Fragment?=null

        intent.getStringExtra("KEY_STOCK_TRADE_DIRECTION")?.let {
            // Assigned before refreshPageName, so getCiccPageName already returns the name for the
            // new direction; for example, "2" gives CrdtRepaymentSellStock.
            mTradeDirection=it
            refreshPageName()
            when(it){
                "1"->{

                    findViewById<AutoResizeTextView>(R.id.toolbar_title).text ="买券还券"
                    frag= CrdtStockMarginFinancingBuyStockRepaymentFragment()

                }
                else->{

                    findViewById<AutoResizeTextView>(R.id.toolbar_title).text ="卖券还款"
                    frag=CrdtStockMarginFinancingSellStockRepaymentFragment()

                }

            }


        }

        // frag stays null when the direction extra is missing, so no fragment is committed and the
        // container stays empty.
        frag?.let {
            supportFragmentManager.beginTransaction().replace(R.id.vContainer, it).commit()
        }

    }




}
