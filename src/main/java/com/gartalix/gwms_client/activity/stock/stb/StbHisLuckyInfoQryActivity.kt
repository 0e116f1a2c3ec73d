/*
 * Loads the history of winning allotments in one request and shows it as a list. query asks for a
 * single page of up to 100 records on the announcement API under the session's channel code. The
 * subscriber then replaces the whole list with the result. Pull-to-refresh simply runs query
 * again, and every call asks for page 1.
 */
package com.gartalix.gwms_client.activity.stock.stb

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.stb.StbHisLuckyInfoQryResponse
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.stb.StbHisLuckyInfoQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/** 股转 历史中签信息查询. */
class StbHisLuckyInfoQryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must provide vRefreshLayout and vQryRecyclerView, which this class looks up
        // on every reply.
        setContentView(R.layout.activity_new_otcmarket_entrusted_query)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "历史中签信息查询"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { finish() }
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener { query() }
        // The first load runs directly, without the refresh animation, so finishRefresh in the
        // callbacks is called while nothing is spinning.
        query()
    }

    private fun query() {
        val requestBean = HengShengTradeBean()
        val pageRequest = PageRequestBean()
        // The page is always page 1 of 100, so a refresh repeats exactly the same request.
        pageRequest.pageNo = 1
        pageRequest.pageSize = 100
        requestBean.pageRequest = pageRequest
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(requestBean))
        addSubscription(BizRequestSet.getInstance().announcementApi.queryStbHisLuckyInfo(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<StbHisLuckyInfoQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<StbHisLuckyInfoQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        // The list is left as it was, and only the spinner stops and the message
                        // is shown.
                        DialogToastHelper.showConfirmDialog(this@StbHisLuckyInfoQryActivity, "" + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<StbHisLuckyInfoQryResponse>>?) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        // A null or unsuccessful reply shows its error and keeps the previously
                        // shown rows.
                        if (result == null || !result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@StbHisLuckyInfoQryActivity, "" + result?.error)
                            return
                        }
                        val list = findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView)
                        // On success the old rows are always cleared first. Null or empty data
                        // then shows the empty-state view instead of rows.
                        list.removeAllCells()
                        result.data?.forEachIndexed { index, item -> list.addCell(StbHisLuckyInfoQryCell(index, item)) }
                        if (result.data.isNullOrEmpty()) list.showEmptyStateView()
                    }
                }))
    }
}
