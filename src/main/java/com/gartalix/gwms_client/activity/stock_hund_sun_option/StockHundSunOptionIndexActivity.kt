/*
 * Serves as the stock option menu page. initUI makes this activity the one click listener for
 * every trade tile, action row and query menu item, and onClick dispatches on the clicked view's
 * id. The trade tiles share two launchers, one for opening and one for closing, each given a
 * direction string and a covered flag. The other entries start their own activities, mostly
 * through a plain explicit Intent. No state is kept between clicks.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew
import com.gartalix.gwms_client.activity.stock_hund_sun_option.tblock.StockOptTBlockActivity
import com.gartalix.gwms_client.view.SimpleMenuLayout

/**
 * @description 股票期权主页
 */
class StockHundSunOptionIndexActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_hund_sun_option_index)
        initUI()
    }

    /**
     * Each view registered here also needs a matching branch in onClick, because a view whose id
     * has no branch does nothing when tapped.
     */
    private fun initUI() {
        val vToolbarTitle = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        vToolbarTitle.text = resources.getString(R.string.stock_hund_sun_option_title_option)

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)

        // Only setOnClickListener is called on these lookups, so the type arguments just pick the
        // view; the trade tiles are ImageViews, the action rows LinearLayouts and the query
        // entries SimpleMenuLayout items.
        findViewById<ImageView>(R.id.vWarrantsLock).setOnClickListener(this)//备兑锁仓
        findViewById<ImageView>(R.id.vWarrantsUnlock).setOnClickListener(this)//备兑解锁
        findViewById<ImageView>(R.id.vCoveredCall).setOnClickListener(this)//备兑开仓
        findViewById<ImageView>(R.id.vWarrantsCloseOut).setOnClickListener(this)//备兑平仓
        findViewById<ImageView>(R.id.vBuyInCoveredCall).setOnClickListener(this)//买入开仓
        findViewById<ImageView>(R.id.vSellCloseOut).setOnClickListener(this)//卖出平仓
        findViewById<ImageView>(R.id.vSellCoveredCall).setOnClickListener(this)//卖出开仓
        findViewById<ImageView>(R.id.vBuyInCloseOut).setOnClickListener(this)//买入平仓

        findViewById<LinearLayout>(R.id.vExercise).setOnClickListener(this)//行权
        findViewById<LinearLayout>(R.id.vBankTransfer).setOnClickListener(this)//银期转账
        findViewById<LinearLayout>(R.id.vOptionWithdraw).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vFlowQuery).setOnClickListener(this)//流水查询

        findViewById<SimpleMenuLayout>(R.id.vOptionCapitalQuery).setOnClickListener(this)//期权资金查询
        findViewById<SimpleMenuLayout>(R.id.vOptionWarrantsSharesQuery).setOnClickListener(this)//备兑股份查询
        findViewById<SimpleMenuLayout>(R.id.vAvailableContractQuery).setOnClickListener(this)//可用合约查询
        findViewById<SimpleMenuLayout>(R.id.vEnturstQuery).setOnClickListener(this)//委托查询
        findViewById<SimpleMenuLayout>(R.id.vTransactionQuery).setOnClickListener(this)//成交查询
        findViewById<SimpleMenuLayout>(R.id.vOptionQuotationQuery).setOnClickListener(this)//期权行情查询
        findViewById<SimpleMenuLayout>(R.id.vOptionCodeQuery).setOnClickListener(this)//期权代码表查询
        findViewById<SimpleMenuLayout>(R.id.vOptionExerciseAssignmenQuery).setOnClickListener(this)//期权行权指派查询
        findViewById<SimpleMenuLayout>(R.id.vExerciseDeliveryQuery).setOnClickListener(this)//行权交割查询
        findViewById<SimpleMenuLayout>(R.id.vOptionNoticeQuery).setOnClickListener(this)//期权风险说明书
        findViewById<SimpleMenuLayout>(R.id.vPasswordChange).setOnClickListener(this)//密码修改
    }

    /**
     * A null view gives a null id, which matches no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.vWarrantsLock -> {
                //备兑锁仓
                StockOptionCoveredTransLockActivity.launchActivity(this)
            }
            R.id.vWarrantsUnlock -> {
                //备兑解锁
                StockOptionCoveredTransUnlockActivity.launchActivity(this)
            }
            // Covered opening passes "2" with covered true; the opening activity checks the
            // covered flag before the direction, so it titles itself 备兑开仓 whatever the direction
            // is.
            R.id.vCoveredCall -> {
                //备兑开仓
                StockHundSunOptionOpeningTradeActivity.launchActivity(this, "2", true)
            }
            // Covered closing passes "1" with covered true, the same direction as buy-to-close
            // below but with the covered flag set.
            R.id.vWarrantsCloseOut -> {
                //备兑平仓
                StockHundSunOptionClosingTradeActivity.launchActivity(this, "1", true)
            }
            // Buy and sell opening differ only in direction, "1" here and "2" for sell opening,
            // both non-covered; in the opening activity "1" gives the title 买入开仓 and any other
            // value 卖出开仓.
            R.id.vBuyInCoveredCall -> {
                //买入开仓
                StockHundSunOptionOpeningTradeActivity.launchActivity(this, "1", false)
            }
            // Closing without cover passes "2" for selling and "1" for buying.
            R.id.vSellCloseOut -> {
                //卖出平仓
                StockHundSunOptionClosingTradeActivity.launchActivity(this, "2", false)
            }
            R.id.vSellCoveredCall -> {
                //卖出开仓
                StockHundSunOptionOpeningTradeActivity.launchActivity(this, "2", false)
            }
            R.id.vBuyInCloseOut -> {
                //买入平仓
                StockHundSunOptionClosingTradeActivity.launchActivity(this, "1", false)
            }
            R.id.vExercise -> {
                //行权
                StockHundSunOptionExerciseActivity.launchActivity(this)
            }
            R.id.vBankTransfer -> {
                //银期转账
                BankTransferInfoActivityNew.start(this, 2)
            }
            R.id.vOptionWithdraw -> {
                val intent = Intent(this, StockOptWithdrawActivity::class.java)
                startActivity(intent)
            }
            // From here on, each entry builds an explicit Intent with no extras, so the target
            // screen starts with its own defaults.
            R.id.vFlowQuery -> {
                //流水查询
                val intent = Intent(this, StockOptTransferOrderQryActivity::class.java)
                startActivity(intent)
            }
            R.id.vOptionCapitalQuery -> {
                //期权资金查询
                val intent = Intent(this, StockHundSunOptionCapitalQryActivity::class.java)
                startActivity(intent)
            }
            R.id.vOptionWarrantsSharesQuery -> {
                //备兑股份查询
                val intent = Intent(this, StockHundSunCoveredOptionQryActivity::class.java)
                startActivity(intent)
            }
            R.id.vAvailableContractQuery -> {
                //可用合约查询
                val intent = Intent(this, StockOptiontHoldQryActivity::class.java)
                startActivity(intent)
            }
            R.id.vEnturstQuery -> {
                //委托查询
                val intent = Intent(this, StockOptOrderQryActivity::class.java)
                startActivity(intent)
            }
            R.id.vTransactionQuery -> {
                //成交查询
                val intent = Intent(this, StockOptDealActivity::class.java)
                startActivity(intent)
            }
            // Apart from the bank transfer screen, this is the only target imported from outside
            // this package, from the tblock subpackage.
            R.id.vOptionQuotationQuery -> {
                //期权行情查询
                val intent = Intent(this, StockOptTBlockActivity::class.java)
                startActivity(intent)
            }
            R.id.vOptionCodeQuery -> {
                //期权代码表查询
                val intent = Intent(this, StockOptCodeQryActivity::class.java)
                startActivity(intent)
            }
            R.id.vOptionExerciseAssignmenQuery -> {
                //期权行权指派查询
                val intent = Intent(this, StockOptExeassignQryActivity::class.java)
                startActivity(intent)
            }
            R.id.vExerciseDeliveryQuery -> {
                //行权交割查询
                val intent = Intent(this, StockOptDeliverQryActivity::class.java)
                startActivity(intent)
            }
            R.id.vOptionNoticeQuery -> {
                //期权风险说明书
                val intent = Intent(this, StockHundSunOptionCautionActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * The toolbar back arrow also routes here, so both ways out end with finish after
     * super.onBackPressed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
