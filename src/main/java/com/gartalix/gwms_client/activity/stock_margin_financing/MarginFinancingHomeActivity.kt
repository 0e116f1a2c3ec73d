/*
 * Shows the margin financing home menu and sends each tile tap to its screen. Tiles are wired in
 * initUI and routed by view id in onClick.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew
import com.gartalix.gwms_client.activity.stock_margin_financing.newstock_apply.MFNewStockApplyIndexActivity
import kotlinx.android.synthetic.main.activity_margin_financing_home.*

class MarginFinancingHomeActivity : BaseActivity2(), View.OnClickListener {

    // Each view wired here needs a matching branch in onClick. A view without one gets the click
    // but does nothing.
    private fun initUI() {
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_margin_financing_home)
        initUI()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backLinearLayout -> onBackPressed()
            // Collateral trade and margin trade share one screen each. The buy tile passes "1" and
            // the sell tile passes "2" to launchActivity.
            R.id.vMFCollateralTradeBuy -> StockMarginFinancingCollateralTradeActivity.launchActivity(this, "1")
            R.id.vMFCollateralTradeSell -> StockMarginFinancingCollateralTradeActivity.launchActivity(this, "2")
            R.id.vMFTradeBuy -> StockMarginFinancingTradeActivity.launchActivity(this, "1")
            R.id.vMFTradeSell -> StockMarginFinancingTradeActivity.launchActivity(this, "2")
            // On the repayment tiles, the sell-stock tile passes "2" and the buy-stock tile passes
            // "1".
            R.id.vMFRepaymentSellStock -> StockMarginFinancingRepaymentActivity.launchActivity(this, "2")
            R.id.vMFRepaymentBuyStock -> StockMarginFinancingRepaymentActivity.launchActivity(this, "1")
            // These screens take no arguments and open with a plain explicit intent.
            R.id.vcrdtCashReturn -> startActivity(Intent(this, MFcrdtCashReturnActivity::class.java))
            R.id.vcrdtSecuReturn -> startActivity(Intent(this, MFcrdtSecuReturnActivity::class.java))
            R.id.vSecu -> startActivity(Intent(this, MFSecuHomeActivity::class.java))
            R.id.vMFQuery -> startActivity(Intent(this, MarginFinancingQryActivity::class.java))
            R.id.vNewStockApply -> startActivity(Intent(this, MFNewStockApplyIndexActivity::class.java))
            R.id.vOrderQuery -> startActivity(Intent(this, MFOrderQueryActivity::class.java))
            R.id.vDealQuery -> startActivity(Intent(this, MFDealQueryActivity::class.java))
            R.id.vMFWithdraw -> startActivity(Intent(this, MFOrderWithdrawActivity::class.java))
            // Bank transfer opens through its own start helper with the value 1 instead of a plain
            // intent.
            R.id.vBankTransfer -> BankTransferInfoActivityNew.start(this, 1)
        }
    }


}
