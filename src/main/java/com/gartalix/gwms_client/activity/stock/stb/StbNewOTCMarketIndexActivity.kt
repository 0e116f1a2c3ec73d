/*
 * Serves as the menu hub for the stock-transfer (股转) services. initUI registers this activity as
 * the click listener on the toolbar back arrow and on each menu row, and onClick dispatches on the
 * tapped view's id. Trade rows open one trade screen and pass it a trade type (normal or
 * after-hours block) plus a direction string, "1" for buy and "2" for sell. Query rows reuse a few
 * target activities and pass an integer mode that picks which view each one shows.
 */
package com.gartalix.gwms_client.activity.stock.stb

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity

/**
 * 股转服务首页
 */
class StbNewOTCMarketIndexActivity :BaseActivity(),View.OnClickListener{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stb_new_otcmarket_index)
        initUI()
    }

    /**
     * A row only reacts to taps if it is registered here and also has a matching branch in
     * onClick.
     */
    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text=resources.getString(R.string.stock_newotcmarket_title)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vStbBuy).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vStbSell).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutAfterhourBlockTradeForPurse).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutAfterhourBlockTradeForSale).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutEnquiryEntrusted).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutTodayEnquiryEntrustedQry).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutHisEnquiryEntrustedQry).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutStbNewStockApply).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutStbHisLuckInfoQry).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutStbAccountQryMenu).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutQueryEntrusted).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutEntrustedWithdraw).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vLayoutQueryTradestock).setOnClickListener(this)
    }

    /**
     * 点击
     */
    override fun onClick(view: View?) {
        // The id is read through a safe call, so a null view matches no branch and nothing
        // happens.
        when(view?.id){
            R.id.toolbar_back->{
                finish()
            }
            // The normal and block-trade rows form two buy/sell pairs. Only the trade-type
            // argument differs between the pairs, while "1" and "2" keep the same buy and sell
            // meaning in both.
            R.id.vStbBuy->{
                //买入
                StbNewOTCMarketTradeActivity.start(this,StbNewOTCMarketTradeActivity.normalTradeType(),"1")
            }
            R.id.vStbSell->{
                //卖出
                StbNewOTCMarketTradeActivity.start(this,StbNewOTCMarketTradeActivity.normalTradeType(),"2")
            }
            // This row uses the same direction codes as the normal trade rows but passes
            // afterhourBlockTradeType instead.
            R.id.vLayoutAfterhourBlockTradeForPurse->{
                //协议大宗买入
                StbNewOTCMarketTradeActivity.start(this,StbNewOTCMarketTradeActivity.afterhourBlockTradeType(),"1")
            }
            R.id.vLayoutAfterhourBlockTradeForSale->{
                //协议大宗卖出
                StbNewOTCMarketTradeActivity.start(this,StbNewOTCMarketTradeActivity.afterhourBlockTradeType(),"2")
            }
            // StbEnquiryEntrustedActivity is shared: mode 2 here opens enquiry order entry, and
            // mode 3 further down opens new-stock subscription.
            R.id.vLayoutEnquiryEntrusted->{
                //询价委托录入
                StbEnquiryEntrustedActivity.start(this,2)
            }
            // StbIpoaskResultActivity is shared as well: mode 4 lists today's enquiry orders and
            // mode 5 lists historical ones.
            R.id.vLayoutTodayEnquiryEntrustedQry->{
                //当日询价委托查询
                StbIpoaskResultActivity.start(this,4)
            }
            R.id.vLayoutHisEnquiryEntrustedQry->{
                //历史询价委托查询
                StbIpoaskResultActivity.start(this,5)
            }
            R.id.vLayoutStbNewStockApply->{
                //股转新股申购
                StbEnquiryEntrustedActivity.start(this,3)
            }
            R.id.vLayoutStbHisLuckInfoQry->{
                //历史中签信息查询
                startActivity(Intent(this,StbHisLuckyInfoQryActivity::class.java))
            }
            // The account query screen reloads its data on every resume, so it queries as soon as
            // it opens.
            R.id.vLayoutStbAccountQryMenu->{
                //股转账户查询
                startActivity(Intent(this,StbAccountQryActivity::class.java))
            }
            // StbNewOTCMarketEntrustedQueryActivity takes mode 0 for viewing orders and mode 1 for
            // the order-withdrawal view.
            R.id.vLayoutQueryEntrusted->{
                //查询委托
                StbNewOTCMarketEntrustedQueryActivity.start(this,0)
            }
            R.id.vLayoutEntrustedWithdraw->{
                //委托撤单
                StbNewOTCMarketEntrustedQueryActivity.start(this,1)
            }
            R.id.vLayoutQueryTradestock->{
                //股票可用量查询
                startActivity(Intent(this,StbNewOTCMarketStockQueryActivity::class.java))
            }
        }
    }

    /**
     * The toolbar arrow calls finish directly, while the system back key comes through this
     * override.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

}
