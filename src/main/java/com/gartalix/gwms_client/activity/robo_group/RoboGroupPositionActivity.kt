/*
 * Loads the user's robo portfolio once when the screen opens and shows its market value and
 * revenue figures. onCreate sets up the toolbar, then calls requestQuery, which shows a loading
 * dialog and subscribes to the portfolio query through addSubscription. Both onError and
 * handleResult dismiss the dialog. Only a successful response that carries data fills the three
 * value views.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.widget.ImageView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.robo.PofPortfolio
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter

import rx.Subscriber

class RoboGroupPositionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.robo_group_position_main)
        initUI()
        // initUI runs before the query so the toolbar title and back arrow are set while the
        // loading dialog is up.
        requestQuery()
    }

    private fun initUI() {
        val toolbar_title = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        toolbar_title.text = "账户查询"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }

    /**
     * Errors show their message in a confirm dialog. onCompleted does nothing because onNext or
     * onError has already closed the dialog.
     */
    private fun requestQuery() {
        LoadingDialog.show(this, R.string.base_requesting)
        addSubscription(BizRequestSet.getInstance().noticeApi.queryPortfolio().compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@RoboGroupPositionActivity, e.message)
                    }

                    override fun onNext(data: Any?) =
                            handleResult(data as ApiBaseMessage<PofPortfolio>)

                    private fun handleResult(result: ApiBaseMessage<PofPortfolio>) {
                        LoadingDialog.dismiss()
                        // An unsuccessful result only closes the dialog and shows no message. Null
                        // data leaves the views as the layout set them.
                        if (result.isSuccess) {
                            if (null == result.data) return
                            val portfolio = result.data!!
                            val market_value = findViewById<AppCompatTextView>(R.id.market_value)
                            // Only market value goes through the number formatter and gets the 元
                            // suffix; the two revenue fields are shown as the strings they arrive
                            // in.
                            market_value.text = NumberFormatter.toThousandSeparate2Decimal(portfolio.marketValue) + "元"
                            val value_accumulativeRevenueAmt = findViewById<AppCompatTextView>(R.id.value_accumulativeRevenueAmt)
                            value_accumulativeRevenueAmt.text = portfolio.accumulativeRevenueAmt
                            val value_revenueAmount = findViewById<AppCompatTextView>(R.id.value_revenueAmount)
                            value_revenueAmount.text = portfolio.revenueAmount
                        }
                    }

                }))
    }

}
