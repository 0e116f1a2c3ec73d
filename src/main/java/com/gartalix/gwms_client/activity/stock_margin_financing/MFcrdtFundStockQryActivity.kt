/*
 * Shows a paged list of movements driven by a pull-to-refresh layout. onCreate sets the title and
 * the four fixed column headers and starts an automatic refresh; refresh calls query(true) and
 * load-more calls query(false). query posts the page number held in currentPage with a fixed page
 * size and direction, then either replaces or extends the list. Subclasses change only pageTitle,
 * request and cell, so paging and empty-list handling are shared by all of them.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuRealtimeQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FundstockQueryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.FundQueryCommonCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable
import rx.Subscriber

/**
 * 资金查询 of the credit account (margin query menu): today's fund and stock movements, paged;
 * MFBankStatementActivity lists the past ones the same way, and the crdt twins theirs.
 */
open class MFcrdtFundStockQryActivity : BaseActivity() {

    /**
     * Next page to ask for. A refresh resets it to 1, and it advances only after a page that
     * returned rows, so an empty or failed answer asks for the same page next time.
     */
    private var currentPage = 1

    open val pageTitle = "资金查询"

    /** The movements asked for: today's (fundstockQry); the crdt screens ask theirs on CrdtApi. */
    open fun request(body: RequestBody): Observable<out ApiBaseMessage<out List<Any>>> =
            BizRequestSet.getInstance().agreementApi.fundstockQry(SessionState.getChannelCode(), body)

    /** The row of one movement. */
    open fun cell(index: Int, bean: Any): SimpleCell<*, *> = FundQueryCommonCell(index, bean as FundstockQueryResponse)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mf_common_qry)
        findViewById<TextView>(R.id.titleTextView).text = pageTitle
        findViewById<TextView>(R.id.title1).text = "发生日期"
        findViewById<TextView>(R.id.title2).text = "证券代码"
        findViewById<TextView>(R.id.title3).text = "证券名称"
        findViewById<TextView>(R.id.title4).text = "业务名称"
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener { onBackPressed() }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { query(true) }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { query(false) }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    /**
     * Example: the automatic refresh asks for page 1, gets 40 rows and sets currentPage to 2. A
     * load-more then asks for page 2; if that is empty, it shows the toast and currentPage stays
     * 2.
     */
    private fun query(refresh: Boolean) {
        if (refresh) {
            currentPage = 1
        }
        val request = SecuRealtimeQryRequest()
        request.pageRequest = PageRequestBean()
        request.pageRequest?.pageNo = currentPage
        request.pageRequest?.pageSize = 100
        // queryDirection is always sent as "1", and every request asks for 100 rows.
        request.queryDirection = "1"
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        // The unchecked cast drops the out projection on request's return type so that compose and
        // subscribe can be typed.
        @Suppress("UNCHECKED_CAST")
        addSubscription((request(body) as Observable<ApiBaseMessage<out List<Any>>>)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    // Both the refresh and the load-more spinners are stopped on success and on
                    // error, whichever gesture started the query.
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<out List<Any>>>() {
                    override fun onNext(message: ApiBaseMessage<out List<Any>>?) {
                        val list = findViewById<SimpleRecyclerView>(R.id.vRecyclerView)
                        if (message == null || !message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@MFcrdtFundStockQryActivity, "获取列表失败 ${message?.error}")
                            return
                        }
                        // Rows are cleared only after a successful refresh answer, so a failed
                        // refresh keeps the old list.
                        if (refresh) {
                            list.removeAllCells()
                        }
                        // An empty answer ends the list: on refresh the list shows its empty
                        // state, and on load-more a short toast says there is no more data.
                        if (message.data.isNullOrEmpty()) {
                            if (refresh) {
                                list.hideLoadMoreView()
                                list.showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(this@MFcrdtFundStockQryActivity, getString(R.string.no_data_more))
                            }
                        } else {
                            // The index passed to cell restarts at 0 for every page, so the first
                            // row of page 2 also gets 0.
                            message.data?.forEachIndexed { index, bean -> list.addCell(cell(index, bean)) }
                            currentPage++
                        }
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable?) {
                        DialogToastHelper.showConfirmDialog(this@MFcrdtFundStockQryActivity, e?.message)
                    }
                }))
    }

    override fun getCiccPageName(): String = "MFFundStockQry"
}
