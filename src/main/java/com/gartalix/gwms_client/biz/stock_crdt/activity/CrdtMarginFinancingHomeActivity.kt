/*
 * Serves as the margin-financing menu: each tile on the layout opens one trading, repayment, query
 * or transfer screen. Every tile uses this activity as its click listener, and a single onClick
 * dispatches on the view id. Some target activities are shared by two tiles, and a mode string
 * passed to launchActivity tells them which action to perform.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew
import com.gartalix.gwms_client.biz.stock_crdt.activity.newstock_apply.CrdtMFNewStockApplyIndexActivity
import kotlinx.android.synthetic.main.crdt_activity_margin_financing_home.*

class CrdtMarginFinancingHomeActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_margin_financing_home)
        initUI()
    }

    private fun initUI() {
        // Only views registered here reach onClick, so a new tile needs both a listener line here
        // and a branch in the when below.
        backLinearLayout.setOnClickListener(this)
        vMFCollateralTradeBuy.setOnClickListener(this)
        vMFCollateralTradeSell.setOnClickListener(this)
        vMFTradeBuy.setOnClickListener(this)
        vMFTradeSell.setOnClickListener(this)
        vMFRepaymentSellStock.setOnClickListener(this)
        vMFRepaymentBuyStock.setOnClickListener(this)
        vcrdtCashReturn.setOnClickListener(this)
        vcrdtSecuReturn.setOnClickListener(this)
        vSecu.setOnClickListener(this)
        vMFQuery.setOnClickListener(this)
        vNewStockApply.setOnClickListener(this)
        vOrderQuery.setOnClickListener(this)
        vDealQuery.setOnClickListener(this)
        vMFWithdraw.setOnClickListener(this)
        vBankTransfer.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backLinearLayout -> onBackPressed()   //标题返回

            // The collateral and trade screens each serve two tiles, where "1" selects the buy
            // tile and "2" the sell tile, as the inline comments label them.
            R.id.vMFCollateralTradeBuy -> CrdtStockMarginFinancingCollateralTradeActivity.launchActivity(this, "1") //担保品买入

            R.id.vMFCollateralTradeSell -> CrdtStockMarginFinancingCollateralTradeActivity.launchActivity(this, "2") //担保品卖出

            R.id.vMFTradeBuy -> CrdtStockMarginFinancingTradeActivity.launchActivity(this, "1") //融资买入

            R.id.vMFTradeSell -> CrdtStockMarginFinancingTradeActivity.launchActivity(this, "2") //融券卖出

            // The pairing is reversed for repayment: sell-to-repay passes "2" and buy-to-return
            // passes "1".
            R.id.vMFRepaymentSellStock -> CrdtStockMarginFinancingRepaymentActivity.launchActivity(this, "2") //卖券还款

            R.id.vMFRepaymentBuyStock -> CrdtStockMarginFinancingRepaymentActivity.launchActivity(this, "1") //买券还券

            // Screens that need no mode are started with a plain Intent carrying no extras.
            R.id.vcrdtCashReturn -> startActivity(Intent(this, CrdtMFcrdtCashReturnActivity::class.java)) //直接还款

            R.id.vcrdtSecuReturn -> startActivity(Intent(this, CrdtMFcrdtSecuReturnActivity::class.java)) //直接还券

            R.id.vSecu -> startActivity(Intent(this, CrdtMFSecuHomeActivity::class.java)) //担保品管理

            R.id.vMFQuery -> startActivity(Intent(this, CrdtMarginFinancingQryActivity::class.java)) //融资融券查询

            R.id.vNewStockApply -> startActivity(Intent(this, CrdtMFNewStockApplyIndexActivity::class.java)) //新股申购

            R.id.vOrderQuery -> startActivity(Intent(this, CrdtMFOrderQueryActivity::class.java)) //委托查询

            R.id.vDealQuery -> startActivity(Intent(this, CrdtMFDealQueryActivity::class.java)) //成交查询

            R.id.vMFWithdraw -> startActivity(Intent(this, CrdtMFOrderWithdrawActivity::class.java)) //撤单

            // Bank transfer uses that screen's own start helper with an integer argument, unlike
            // the Intent-based branches above.
            R.id.vBankTransfer -> BankTransferInfoActivityNew.start(this, 1)//银证转账
        }
    }
}
