/*
 * Shows one robo portfolio's funds. The companion starter passes the portfolio id, name and an
 * already formatted value as extras, and onCreate reads them before initUI fills the header and
 * initData requests the funds. Each returned fund becomes a RoboGroupFundDetailCell appended to a
 * SimpleRecyclerView, and tapping one opens POFProductDetailActivity with its fund code. Order and
 * info open RoboGroupProductDetailActivity, and redeem opens the redemption list for this
 * portfolio. Failures, unsuccessful replies and an empty list each end in a confirmation dialog.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.POFProductDetailActivity
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.robo.RoboPortfolioFundRow
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.robo.RoboGroupFundDetailCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell

import rx.functions.Action1

class RoboGroupEntryActivity : BaseActivity(), View.OnClickListener {

    /**
     * These fields are filled from intent extras in onCreate, and reading any of them before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mPortfolioId: String
    private lateinit var mPortfolioName: String
    private lateinit var mPortfolioValue: String
    /**
     * Shared handler for the views registered in initUI. Order and info go to the same screen with
     * no extras, only redeem carries portfolio data, and a null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.order -> {
                startActivity(Intent(this, RoboGroupProductDetailActivity::class.java))
            }
            R.id.redeem -> RoboRedemptionListActivity.start(this, mPortfolioId, mPortfolioName)
            R.id.infoTextView -> {
                startActivity(Intent(this, RoboGroupProductDetailActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wsc_group_entry_main)
        // getStringExtra returns a platform type, so a missing extra throws at this assignment;
        // the launcher accepts a missing name, which falls back to empty text.
        mPortfolioId = intent.getStringExtra(PORTFOLIO_ID)
        mPortfolioName = intent.getStringExtra(PORTFOLIO_NAME) ?: ""
        mPortfolioValue = intent.getStringExtra(PORTFOLIO_VALUE)
        // initUI needs the three fields already set, and initData needs mPortfolioId, so both run
        // after the extras are read.
        initUI()
        initData()
    }

    private fun initData() {
        val api = BizRequestSet.getInstance().noticeApi
        // The funds are requested once with the fixed arguments 1 and 100, so that single reply
        // yields every cell shown.
        addSubscription(api.queryPortfolioFunds(mPortfolioId,1,100)
                .compose<ApiBaseMessage<JsonRows<RoboPortfolioFundRow>>>(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<JsonRows<RoboPortfolioFundRow>>> {
                    override fun call(m: ApiBaseMessage<JsonRows<RoboPortfolioFundRow>>?) {
                        // A null message throws at the !!, and an unsuccessful one shows its error
                        // text and adds no cells.
                        if (m!!.isSuccess) {
                            if (m.data.rows.isNotEmpty()) {
                                // Cells are added in reply order and each gets its position as
                                // index, so the third row becomes cell index 2.
                                m.data.rows.forEachIndexed { index, row ->
                                    val cell = RoboGroupFundDetailCell(index, row)
                                    cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<RoboGroupFundDetailCell, RoboGroupFundDetailCell.ViewHolder, RoboPortfolioFundRow> {
                                        override fun onCellClicked(cell: RoboGroupFundDetailCell, holder: RoboGroupFundDetailCell.ViewHolder, row: RoboPortfolioFundRow) {
                                            val intent = Intent(this@RoboGroupEntryActivity, POFProductDetailActivity::class.java)
                                            // Only the fund code is handed on, under the literal
                                            // key KEY_FUND_CODE.
                                            intent.putExtra("KEY_FUND_CODE", row.fundCode)
                                            startActivity(intent)
                                        }
                                    })
                                    findViewById<SimpleRecyclerView>(R.id.fund_list)
                                            .addCell(cell)
                                }
                            } else {
                                DialogToastHelper.showConfirmDialog(this@RoboGroupEntryActivity, "暂无数据！")
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@RoboGroupEntryActivity, m.error)
                        }
                    }

                }, object : Action1<Throwable> {
                    override fun call(e: Throwable?) {
                        // Failures of the observable end here, and a null throwable throws at the
                        // !!.
                        DialogToastHelper.showConfirmDialog(this@RoboGroupEntryActivity, e!!.message)
                    }
                }))
    }

    private fun initUI(): Unit {
        findViewById<TextView>(R.id.titleTextView).text = if (!TextUtils.isEmpty(mPortfolioName)) mPortfolioName else ""
        // The value arrives already formatted by the caller and is shown as given, while an empty
        // string falls back to 0.00.
        findViewById<TextView>(R.id.total_asset).text = if (!TextUtils.isEmpty(mPortfolioValue)) mPortfolioValue else "0.00"
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.infoTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.redeem).setOnClickListener(this)
        findViewById<TextView>(R.id.order).setOnClickListener(this)
        findViewById<TextView>(R.id.redeem).setOnClickListener(this)
    }

    companion object {

        /**
         * Callers must supply id and value, the two extras onCreate reads without a fallback.
         */
        fun startRoboGroupEntryActivity(ctx: Context, id: String, name: String?, value: String) {
            val intent = Intent(ctx, RoboGroupEntryActivity::class.java)
            intent.putExtra(PORTFOLIO_ID, id)
            intent.putExtra(PORTFOLIO_NAME, name)
            intent.putExtra(PORTFOLIO_VALUE, value)
            ctx.startActivity(intent)
        }

        /**
         * The keys are private, so this starter is the only code here that builds a matching
         * intent.
         */
        private const val PORTFOLIO_ID = "PORTFOLIO_ID"
        private const val PORTFOLIO_NAME = "PORTFOLIO_NAME"
        private const val PORTFOLIO_VALUE = "PORTFOLIO_VALUE"
    }


}
