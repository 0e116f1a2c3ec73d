/*
 * Shows the user's robo portfolios. On creation it wires the back and info buttons, then requests
 * the portfolio summary while a loading dialog is up. A reply fills the total-value label and
 * appends one inflated row per portfolio to a vertical container, or reveals the empty view when
 * there are none. Tapping a row opens RoboGroupEntryActivity with that portfolio's id, name and
 * formatted market value, and the info button opens the record list. Request failures and
 * unsuccessful replies both end in a confirmation dialog.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.robo.PofPortfolio
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter

import rx.Subscriber

class RoboGroupCombineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.robo_group_my_combine_main)
        // Buttons are wired before the request starts, and the list is only built once the reply
        // arrives.
        initUI()
        getPortfolioInfo()
    }

    override fun getCiccPageName(): String {
        return "RoboGroupCombine"
    }

    private fun getPortfolioInfo() {
        // The dialog is dismissed in onError or at the start of showPortfolio, not in onCompleted,
        // so both a reply and a failure close it.
        LoadingDialog.show(this, R.string.base_requesting)
        val api = BizRequestSet.getInstance().noticeApi
        addSubscription(api.queryPortfolio()
                .compose<ApiBaseMessage<PofPortfolio>>(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<PofPortfolio>>() {
                    override fun onCompleted() {}
                    // Failures of the observable land here and show the throwable's message, while
                    // a reply the server marks unsuccessful arrives through onNext instead.
                    override fun onError(throwable: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@RoboGroupCombineActivity, throwable.message)
                    }

                    override fun onNext(t: ApiBaseMessage<PofPortfolio>) {
                        showPortfolio(t)
                    }

                    private fun showPortfolio(result: ApiBaseMessage<PofPortfolio>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            // A successful reply must carry data, because the !! throws otherwise.
                            // The total uses the non-Safe formatter, and each row below uses the
                            // Safe one.
                            findViewById<TextView>(R.id.total_asset).text = NumberFormatter.toThousandSeparate2Decimal(result.data!!.marketValue)
                            val fundsList = result.data!!.rows
                            if (fundsList==null||fundsList.isEmpty()) {
                                (findViewById<View>(R.id.emptyView)).visibility = View.VISIBLE
                            } else {
                                (findViewById<View>(R.id.emptyView)).visibility = View.GONE
                                // Rows are appended to holderListLinearLayout without clearing it,
                                // so the list reflects a single reply because getPortfolioInfo is
                                // called only from onCreate.
                                for (i in fundsList.indices) {
                                    val v = View.inflate(this@RoboGroupCombineActivity, R.layout.robo_group_list_item, null)
                                    val row = fundsList[i]
                                    v.findViewById<TextView>(R.id.fundName).text = row.portfolioName
                                    v.findViewById<AppCompatTextView>(R.id.fundTotalValue).text = "总市值：" + NumberFormatter.toThousandSeparate2DecimalSafe(row.marketValue)
                                    v.setOnClickListener {
                                        // row is captured per iteration, so each listener opens
                                        // its own portfolio. The value is passed already
                                        // formatted, and the entry screen shows that text as
                                        // given.
                                        RoboGroupEntryActivity.startRoboGroupEntryActivity(this@RoboGroupCombineActivity, row.portfolioId, row.portfolioName, NumberFormatter.toThousandSeparate2Decimal(row.marketValue))
                                    }
                                    findViewById<LinearLayout>(R.id.holderListLinearLayout).addView(v)
                                }
                            }
                        } else {
                            // The error text is shown as given, and the total and list keep their
                            // layout defaults.
                            DialogToastHelper.showConfirmDialog(this@RoboGroupCombineActivity, result.error)
                        }
                    }
                }))
    }

    private fun initUI(): Unit {
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.infoTextView).setOnClickListener {
            startActivity(Intent(this, RoboGroupRecordListActivity::class.java))
        }
    }
}
