/*
 * Shows option reminders as one block of text built from two chained server queries, or an
 * empty-state view when neither query adds anything. A pull-to-refresh, also started from
 * onResume, runs optOptholdrealPrompt_338028. That call clears the shared text field, appends any
 * expiry notices, and then calls assetAssetcoverstockQry_338029 whether it succeeded or failed.
 * The second query appends covered-stock shortfall lines, ends the refresh and calls
 * changeUIVisibility. The order matters because the second query numbers its header by checking
 * whether the first left text empty.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.os.Bundle
import android.view.View
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.AssetAssetcoverstockQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptOptholdrealPromptRequest
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_stock_hund_sun_option_caution.*
import okhttp3.MediaType
import okhttp3.RequestBody

class StockHundSunOptionCautionActivity : BaseActivity() {
    /**
     * Holds the reminder text across both queries; an empty value means there is nothing to show
     * and selects the empty-state view.
     */
    private var text: CharSequence = ""

    private fun optOptholdrealPrompt_338028() {
        // Reset first so a new refresh does not append onto the reminders from the previous run.
        text = ""
        // The request is sent with its default fields only, serialized to JSON as the request
        // body.
        val request = OptOptholdrealPromptRequest()
        val gson = Gson()
        val requestJson = gson.toJson(request)

        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                requestJson)
        addSubscription(BizRequestSet.getInstance().messageCenterApi
                .optOptholdrealPrompt(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe({ rsp ->
                    if (rsp == null || rsp.isSuccess == false) {
                        // On a null or unsuccessful response the dialog shows the error, text gets
                        // nothing from this query, and the chain still continues below.
                        DialogToastHelper.showConfirmDialog(this, "查询期权提醒失败338028 " + rsp?.error)
                    } else {
                        // The section header is added only when the list has at least one entry; a
                        // null or empty list adds nothing.
                        if (rsp.data?.isNotEmpty() == true) {
                            text = SpanUtils.concat(text, "(1) 期权合约临近到期提醒\n")
                            // Each entry becomes one line: option code, name and notice, separated
                            // by pipes.
                            rsp.data?.forEachIndexed { i, cur ->
                                text = SpanUtils.concat(text,
                                        cur.optionCode + " | " + cur.optionName + "  | " + cur.noticeInfo + " \n")
                            }
                        }
                    }
                    // the covered-stock query runs next and refreshes the view when it finishes
                    assetAssetcoverstockQry_338029()
                }, { e ->
                    DialogToastHelper.showErrorDialog(this, "查询期权提醒失败338028 " + e?.message)
                    // The error path also chains to the second query, because only that query ends
                    // the refresh and updates the views.
                    assetAssetcoverstockQry_338029()
                }))
    }

    private fun assetAssetcoverstockQry_338029() {
        val pageRequest = PageRequest()
        pageRequest.pageNo = 1
        // Only the first page of at most 200 rows is requested, and no further pages are fetched.
        pageRequest.pageSize = 200
        val request = AssetAssetcoverstockQryRequest(
                pageRequest = pageRequest)
        val gson = Gson()
        val requestJson = gson.toJson(request)

        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                requestJson)
        addSubscription(BizRequestSet.getInstance().messageCenterApi
                .assetAssetcoverstockQry(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe({ rsp ->
                    vRefreshLayout.finishRefresh()
                    if (rsp == null || rsp.isSuccess == false) {
                        DialogToastHelper.showConfirmDialog(this, "查询期权提醒失败338029 " + rsp?.error)
                    } else {
                        if (rsp.data?.isNotEmpty() == true) {
                            // The header number depends on the first query. With no expiry notices
                            // this section is labelled (1); otherwise it follows a blank line as
                            // (2).
                            if (text == "") {
                                text = SpanUtils.concat(text, "(1) 客户备兑证券不足提醒\n")
                            } else {
                                text = SpanUtils.concat(text, "\n(2) 客户备兑证券不足提醒\n")
                            }
                            text = SpanUtils.concat(text, "请您在当天内补足备兑持仓的标的证券或自行平仓，否则我公司将执行强行平仓操作！\n")
                            // Each stock gives one line with three amounts. A null amount prints a
                            // dash pair without calling the formatter.
                            rsp.data?.forEachIndexed { i, cur ->
                                text = SpanUtils.concat(text,
                                        "" + cur.stockCode +
                                                " || 锁定数量: " + (if (cur.coveredLockAmount != null) NumberFormatter.toThousandSeparateIntOrDash(cur.coveredLockAmount!!) else "- -") +
                                                " | 缺口数量: " + (if (cur.coveredShortAmount != null) NumberFormatter.toThousandSeparateIntOrDash(cur.coveredShortAmount!!) else "- -") +
                                                " | 预估数量: " + (if (cur.coveredPreshortAmount != null) NumberFormatter.toThousandSeparateIntOrDash(cur.coveredPreshortAmount!!) else "- -") +
                                                "\n")
                            }
                        }
                    }
                    // The views are updated only here, after both queries have finished.
                    changeUIVisibility()
                }, { e ->
                    vRefreshLayout.finishRefresh()
                    DialogToastHelper.showConfirmDialog(this, "查询期权提醒失败338029 " + e?.message)
                    changeUIVisibility()
                }))
    }

    /**
     * Any non-empty text is shown, including partial results left after one query failed.
     */
    private fun changeUIVisibility() {
        if (text == "") {
            vNoCautionView.visibility = View.VISIBLE
            vOptionCautionText.visibility = View.GONE
        } else {
            vNoCautionView.visibility = View.GONE
            vOptionCautionText.visibility = View.VISIBLE
            vOptionCautionText.text = text
        }
    }

    private fun initUI() {
        toolbar_title.text = resources.getString(R.string.stock_hund_sun_option_option_notice_query)
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
        vRefreshLayout.setEnableLoadMore(false)
        // Every refresh restarts the whole chain from the first query.
        vRefreshLayout.setOnRefreshListener {
            optOptholdrealPrompt_338028()
        }
    }

    override fun getCiccPageName(): String {
        return "StockHundSunOptionCaution"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_hund_sun_option_caution)
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // The refresh is started on each resume, so the reminders reload whenever the screen
        // returns to the foreground.
        vRefreshLayout.autoRefresh()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
