/*
 * One screen serves two query modes of the enquiry orders. The mode travels in the intent from
 * start, and onCreate reads it and sets the title. query then picks the matching announcement API
 * call. Both calls share the same request body (page 1 of 100, channel code) and the same response
 * type, so one subscriber and one cell render either. Pull-to-refresh reruns query in the same
 * mode.
 */
package com.gartalix.gwms_client.activity.stock.stb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.stb.ExtsecuStbipoaskresultQryResponse
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.stb.StbIpoAskResultCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/** 股转 询价委托查询: today's (mode 4) or the history (mode 5) of IPO price enquiries. */
class StbIpoaskResultActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra holding the mode. Only start writes it and only onCreate reads it.
         */
        const val KEY_MODE = "mode"
        /**
         * Any value other than MODE_HISTORY, such as 4 or an unknown 7, is treated as today's
         * query, both in the title and in the endpoint choice.
         */
        const val MODE_TODAY = 4
        const val MODE_HISTORY = 5

        fun start(context: Context, mode: Int) {
            val intent = Intent(context, StbIpoaskResultActivity::class.java)
            intent.putExtra(KEY_MODE, mode)
            context.startActivity(intent)
        }
    }

    /**
     * Set once in onCreate and read by every query, so refreshes stay on the same endpoint.
     */
    private var mode = MODE_TODAY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_otcmarket_entrusted_query)
        // A missing extra falls back to MODE_TODAY.
        mode = intent.getIntExtra(KEY_MODE, MODE_TODAY)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = if (mode == MODE_HISTORY) "历史询价委托查询" else "当日询价委托查询"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { finish() }
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener { query() }
        query()
    }

    private fun query() {
        val requestBean = HengShengTradeBean()
        val pageRequest = PageRequestBean()
        pageRequest.pageNo = 1
        // The page is fixed, so a refresh asks for the same single page.
        pageRequest.pageSize = 100
        requestBean.pageRequest = pageRequest
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(requestBean))
        val api = BizRequestSet.getInstance().announcementApi
        // Only MODE_HISTORY selects the history endpoint. Mode 5 calls
        // queryExtSecuHisStbIpoAskResult, while mode 4 or anything else calls
        // queryExtSecuStbIpoAskResult.
        val call = if (mode == MODE_HISTORY) api.queryExtSecuHisStbIpoAskResult(SessionState.getChannelCode(), body)
        else api.queryExtSecuStbIpoAskResult(SessionState.getChannelCode(), body)
        addSubscription(call
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<ExtsecuStbipoaskresultQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ExtsecuStbipoaskresultQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        // The spinner is stopped so the user can pull again, and the previous rows
                        // remain.
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        DialogToastHelper.showConfirmDialog(this@StbIpoaskResultActivity, "" + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<ExtsecuStbipoaskresultQryResponse>>?) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        // A null or unsuccessful reply keeps the current rows and shows the error
                        // text.
                        if (result == null || !result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@StbIpoaskResultActivity, "" + result?.error)
                            return
                        }
                        val list = findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView)
                        // Success always replaces the rows, and null or empty data ends with the
                        // empty-state view.
                        list.removeAllCells()
                        result.data?.forEachIndexed { index, item -> list.addCell(StbIpoAskResultCell(index, item)) }
                        if (result.data.isNullOrEmpty()) list.showEmptyStateView()
                    }
                }))
    }
}
