/*
 * Shows a paged list of deal records for the trade-summary screen, loaded from the secuRealtimeQry
 * API. Each time the screen resumes it starts a pull-to-refresh, which asks for page 1 and
 * replaces the list; pulling up asks for the next page and appends to it. The currentPage field is
 * the only state shared between these two paths, and it is advanced only when a page actually
 * returns rows. Both paths end in the same subscriber, which fills the SimpleRecyclerView or shows
 * a toast, an empty state or an error dialog.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuRealtimeQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuRealtimeQryResponse
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFDealTotalCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 成交汇总 Activity
 */
class CrdtMFDealTotalActivity : BaseActivity() {

    /**
     * The next page number to request. Refresh resets it to 1, and only a successful non-empty
     * page raises it. For example, after a refresh returns rows it is 2. If load-more then gets an
     * empty page 2, it stays at 2, so the next load-more asks for page 2 again.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_mf_common_qry)
        initViews()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.titleTextView).text = "成交汇总"
        findViewById<TextView>(R.id.title1).text = "成交时间"
        findViewById<TextView>(R.id.title2).text = "证券代码"
        findViewById<TextView>(R.id.title3).text = "证券名称"
        findViewById<TextView>(R.id.title4).text = "买卖标志"
        
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener {
            onBackPressed()
        }
        
        // 设置刷新和加载更多
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(
            object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    queryDealTotal(true)
                }
            }
        )
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(
            object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    queryDealTotal(false)
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Ending any refresh still in progress lets autoRefresh start a new one. That fires
        // onRefresh, so every return to this screen reloads from page 1.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    /**
     * refresh=true resets the page counter, and a successful response then clears the list.
     * refresh=false requests currentPage and appends what comes back.
     */
    private fun queryDealTotal(refresh: Boolean = true) {
        val request = SecuRealtimeQryRequest()
        val pageRequest = PageRequestBean()
        if (refresh) {
            currentPage = 1
        }
        pageRequest.pageNo = currentPage
        pageRequest.pageSize = 100
        request.pageRequest = pageRequest
        // The query fields are fixed for every call; only the page number changes between
        // requests.
        request.queryMode = "2"
        request.queryType = "0"
        request.queryDirection = "1"
        val requestText = Gson().toJson(request)
        // The request is sent as a JSON body serialized by Gson, not as form or query parameters.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestText)
        
        addSubscription(
            BizRequestSet.getInstance().questionnaireApi.secuRealtimeQry(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuRealtimeQryResponse>>>() {
                    override fun onNext(message: ApiBaseMessage<List<SecuRealtimeQryResponse>>?) {
                        if (message != null && message.isSuccess) {
                            if (refresh) {
                                // The list is cleared only after a successful reply, so a failed
                                // refresh leaves the old rows visible.
                                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
                            }
                            // An empty page during load-more only shows a toast and keeps the rows
                            // already shown. An empty first page leaves the list cleared and shows
                            // the empty-state view instead.
                            if (message.data.isNullOrEmpty()) {
                                // 没有数据了
                                if (!refresh) {
                                    DialogToastHelper.showShortReusableToast(
                                        this@CrdtMFDealTotalActivity,
                                        getString(R.string.no_data_more)
                                    )
                                } else {
                                    findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                                }
                            } else {
                                // index is the row's position within this page, not within the
                                // whole list, so the first row of page 2 also gets 0.
                                message.data?.forEachIndexed { index, bean ->
                                    val cell = CrdtMFDealTotalCell(index, bean)
                                    findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
                                }
                                // The page advances only after rows arrive, so an empty or failed
                                // page is requested again on the next load-more.
                                currentPage++
                            }
                        } else {
                            // This branch covers both a null message and a non-success one; with a
                            // null message the template prints "null" as the error text.
                            DialogToastHelper.showConfirmDialog(
                                this@CrdtMFDealTotalActivity,
                                "获取成交列表失败 ${message?.error}"
                            )
                        }
                    }

                    override fun onCompleted() {}

                    // Transport or parsing failures arrive here rather than in onNext. The list
                    // stays unchanged.
                    override fun onError(e: Throwable?) {
                        DialogToastHelper.showConfirmDialog(
                            this@CrdtMFDealTotalActivity,
                            e?.message
                        )
                    }
                })
        )
    }

    override fun getCiccPageName(): String {
        return "CrdtDealTotal"
    }
}
