/*
 * Drives a paged list screen that subclasses specialise. onCreate wires pull-to-refresh and
 * load-more to query(Boolean), and autoRefresh starts the first load. query(Boolean) builds a page
 * request from mCurrentPage and hands its JSON body to the subclass's query(RequestBody). It then
 * turns each row of a successful reply into the subclass's cell. mCurrentPage is the only shared
 * state: a refresh resets it, and each page that brought rows advances it.
 */
package com.gartalix.gwms_client.activity.stock_repurchase

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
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
 * A quote repurchase history list (委托 or 成交): pages of 100 rows from the history query, one cell each.
 */
abstract class SecuQprHisQryActivity<T> : BaseActivity(), View.OnClickListener {

    abstract val qryTitle: String

    abstract fun query(body: RequestBody): Observable<ApiBaseMessage<List<T>>>

    abstract fun cell(index: Int, item: T): SimpleCell<*, *>

    /**
     * The next page to request. For example, refresh asks for page 1 and moves this to 2, and load
     * more asks for 2 and moves it to 3. An empty or failed reply leaves it unchanged, so the next
     * load-more asks for the same page again.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repurchase_common_qry)
        findViewById<TextView>(R.id.titleTextView).text = qryTitle
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        refreshLayout().setOnRefreshListener { query(true) }
        refreshLayout().setOnLoadMoreListener { query(false) }
        // Starts the first load through the refresh listener, that is query(true).
        refreshLayout().autoRefresh()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.backLinearLayout) {
            onBackPressed()
        }
    }

    private fun refreshLayout() = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)

    private fun list() = findViewById<SimpleRecyclerView>(R.id.vRecycleView)

    /**
     * Overloads the abstract query: this one takes the refresh flag, the abstract one takes the
     * built body.
     */
    private fun query(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }
        val request = RepurchaseBaseRequest()
        request.pageRequest = RepurchasePageRequest()
        request.pageRequest.pageNo = mCurrentPage
        request.pageRequest.pageSize = 100
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        // Calls the subclass's query(RequestBody), which supplies the observable for its own
        // endpoint.
        addSubscription(query(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    refreshLayout().finishRefresh()
                    refreshLayout().finishLoadMore()
                }.subscribe(object : Subscriber<ApiBaseMessage<List<T>>>() {
                    override fun onNext(msg: ApiBaseMessage<List<T>>?) {
                        if (msg == null || !msg.isSuccess) {
                            // The label comes from qryTitle: 历史委托查询 loses its 查询 suffix, giving
                            // 获取报价回购历史委托列表失败 followed by the error.
                            DialogToastHelper.showShortReusableTextToast(this@SecuQprHisQryActivity, "获取报价回购" + qryTitle.removeSuffix("查询") + "列表失败 " + msg?.error)
                            return
                        }
                        val data = msg.data
                        // Only a refresh clears the existing cells; load-more appends. An empty
                        // first page shows the empty state, while an empty later page keeps the
                        // list and only toasts that there is no more data.
                        if (isRefresh) {
                            list().removeAllCells()
                            if (data.isNullOrEmpty()) {
                                list().hideLoadMoreView()
                                list().showEmptyStateView()
                                return
                            }
                        } else if (data.isNullOrEmpty()) {
                            DialogToastHelper.showLongReusableTextToast(this@SecuQprHisQryActivity, getString(R.string.no_data_more))
                            return
                        }
                        // i restarts at 0 for every page, so each cell gets its index within the
                        // page, not within the whole list.
                        data.forEachIndexed { i, item -> list().addCell(cell(i, item)) }
                        mCurrentPage++
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableTextToast(this@SecuQprHisQryActivity, e.message)
                    }
                }))
    }
}
