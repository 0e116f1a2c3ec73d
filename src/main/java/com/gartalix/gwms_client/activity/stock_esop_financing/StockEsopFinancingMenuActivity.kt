/*
 * Shows the exercise-financing menu and routes each of its nine tiles to its own screen after an
 * authorization check. initUI sets a fixed toolbar title and back action and registers this
 * activity as the click listener for every tile. onClick first asks NewAuthHelper to check the
 * capital-account condition. Only from the onPass callback does it map the clicked view's id to
 * the activity class to start. Because all tiles share one listener, adding a tile means
 * registering it in initUI and adding a branch to the when in onPass.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper

/**
 * Implements View.OnClickListener itself so that every tile funnels into the single onClick below
 * instead of into separate lambdas.
 */
class StockEsopFinancingMenuActivity : BaseActivity2(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_esop_financing_menu_main)
        initUI()
    }

    private fun initUI() {
        val mTitle = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        mTitle.text = "行权融资"
        val mBackImage = findViewById<ImageView>(R.id.toolbar_back)
        mBackImage.setOnClickListener { onBackPressed() }


        // Each id registered here needs a matching branch in onPass; a registered id without one
        // still runs the auth check, then does nothing.
        findViewById<View>(R.id.order_search_layout).setOnClickListener(this)

        findViewById<View>(R.id.withdraw_layout).setOnClickListener(this)
        findViewById<View>(R.id.cash_repayment_layout).setOnClickListener(this)
        findViewById<View>(R.id.collateral_withdrawal_layout).setOnClickListener(this)
        findViewById<View>(R.id.collateral_submission_layout).setOnClickListener(this)
        findViewById<View>(R.id.contract_search_layout).setOnClickListener(this)
        findViewById<View>(R.id.entrust_layout).setOnClickListener(this)
        findViewById<View>(R.id.sale_voucher_layout).setOnClickListener(this)
        // This tile opens the credit quota query screen, which loads its own data when it is
        // created.
        findViewById<View>(R.id.arp_crdt_quota_query_layout).setOnClickListener(this)
    }

    /**
     * The clicked view is captured by the callback and read only after the check passes, so its id
     * picks the target at that later point; a null view matches no branch and starts nothing.
     */
    override fun onClick(v: View?) {
        val authHelper = NewAuthHelper.getInstance()
        // Opens the chosen page only once a capital account is confirmed to exist
        authHelper.checkAuth(
            this, "Base-CapitalAccount", "Exist",
            object : ActionCallback {

                // Navigation happens only here; no other callback method is overridden, so nothing
                // in this class reacts to a failed check.
                override fun onPass() {

                    // Each branch starts one activity without putting any extras on the intent, so
                    // the target screens receive no data from this menu.
                    when (v?.id) {
                        R.id.order_search_layout -> {
                            val intent = Intent(
                                this@StockEsopFinancingMenuActivity,
                                StockFinancingEsopOrderQueryActivity::class.java
                            )
                            startActivity(intent)
                        }

                        R.id.withdraw_layout -> {
                            val intent = Intent(
                                this@StockEsopFinancingMenuActivity,
                                StockEsopFinancingWithdrawActivity::class.java
                            )
                            startActivity(intent)
                        }

                        // Ids and class names diverge here: the cash repayment tile opens
                        // StockEsopFinancingCashRebateActivity, and the two collateral tiles below
                        // open the AssureDraw and AssureCommit screens respectively.
                        R.id.cash_repayment_layout -> {
                            val intent = Intent(
                                this@StockEsopFinancingMenuActivity,
                                StockEsopFinancingCashRebateActivity::class.java
                            )
                            startActivity(intent)
                        }

                        R.id.collateral_withdrawal_layout -> {
                            val intent = Intent(
                                this@StockEsopFinancingMenuActivity,
                                StockEsopFinancingAssureDrawActivity::class.java
                            )
                            startActivity(intent)
                        }
                        R.id.collateral_submission_layout -> {
                            val intent = Intent(
                                this@StockEsopFinancingMenuActivity,
                                StockEsopFinancingAssureCommitActivity::class.java
                            )
                            startActivity(intent)
                        }
                        R.id.contract_search_layout -> {
                            val intent = Intent(
                                this@StockEsopFinancingMenuActivity,
                                StockFinancingContractQueryActivity::class.java
                            )
                            startActivity(intent)
                        }
                        // The entrust tile opens the exercise screen and the sale voucher tile
                        // opens the stock sell screen, so match branches by id rather than by the
                        // tile's label.
                        R.id.entrust_layout -> {
                            val intent = Intent(
                                this@StockEsopFinancingMenuActivity,
                                StockEsopFinancingExerciseActivity::class.java
                            )
                            startActivity(intent)
                        }
                        R.id.sale_voucher_layout -> {
                            val intent = Intent(
                                this@StockEsopFinancingMenuActivity,
                                StockEsopFinancingStockSellActivity::class.java
                            )
                            startActivity(intent)
                        }

                        // The last branch leads to the credit quota query screen, which needs no
                        // input from this menu because it builds its own request.
                        R.id.arp_crdt_quota_query_layout -> {
                            val intent = Intent(
                                this@StockEsopFinancingMenuActivity,
                                StockEsopFinancingCrdtQuotaQueryActivity::class.java
                            )
                            startActivity(intent)
                        }
                    }
                }
            })
    }
}
