/*
 * Shows the entrust query results as a paged list with pull-to-refresh and pull-up loading. initUI
 * connects both gestures of the SmartRefreshLayout to secuQrpEntrustQry and then calls
 * autoRefresh, so the first page loads as soon as the screen opens. Each request turns a page
 * number and a fixed page size of 100 into JSON with Gson and posts it through favoriteApi along
 * with the session channel code. mCurrentPage is the only state that calls share: a refresh resets
 * it to 1, and only a successful page with items moves it forward. Items from each page are added
 * to the SimpleRecyclerView, one cell per item.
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
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpEntrustQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.SecuQrpEntrustQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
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
 * 委托查询列表
 */
class SecuQprEntrustQryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Page number the next request asks for. It is 1 at start and after a refresh, and rises by
     * one only when a page arrives with items.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repurchase_common_qry)
        initUI()
    }

    override fun getCiccPageName(): String = "StockRepurchasEntrustQry"

    private fun initUI() {
        val vTitle = findViewById<TextView>(R.id.titleTextView)
        vTitle.text = "委托查询"

        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)

        // A pull-down reloads from page 1, and the true flag makes the success handler clear the
        // list before adding cells.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                secuQrpEntrustQry(true)
            }
        })

        // A pull-up requests mCurrentPage without resetting it, so its cells go after the ones
        // already shown.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                secuQrpEntrustQry(false)
            }
        })

        // Starts the refresh animation, which fires the refresh listener above and loads page 1
        // without user input.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.backLinearLayout) {
            onBackPressed()
        }
    }

    /**
     * For example, after a refresh that returns items, mCurrentPage is 2, so the next pull-up
     * posts pageNo 2 with pageSize 100.
     */
    private fun secuQrpEntrustQry(isRefresh: Boolean = true) {
        var request = RepurchaseBaseRequest()
        request.pageRequest = RepurchasePageRequest();

        // 分页
        if (isRefresh) {
            mCurrentPage = 1 //初始化当前页
        }

        request.pageRequest.pageNo = mCurrentPage
        request.pageRequest.pageSize = 100
        val jsonObj = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObj)

        addSubscription(BizRequestSet.getInstance().favoriteApi
                .secuQrpEntrustQry(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnUnsubscribe {
                    // RxJava 1 also unsubscribes after onCompleted or onError, so this runs when
                    // every call ends. It stops both indicators because the block does not know
                    // which gesture started the call.
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }.subscribe(object : Subscriber<ApiBaseMessage<List<SecuQrpEntrustQryResponse>>>() {
                    override fun onNext(msg: ApiBaseMessage<List<SecuQrpEntrustQryResponse>>?) {
                        if (msg != null && msg.isSuccess) {
                            // 根据是否是刷新，更新当前页
                            if (isRefresh) {
                                // 清空虚拟列表
                                findViewById<SimpleRecyclerView>(R.id.vRecycleView).removeAllCells()
                                // A refresh that returns null or an empty list leaves the cleared
                                // list empty, hides the load-more footer and shows the empty-state
                                // view. The page number stays at 1.
                                if (msg?.data == null || msg.data?.isEmpty()!!) {
                                    // 刷新空数据UI
                                    findViewById<SimpleRecyclerView>(R.id.vRecycleView).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.vRecycleView).showEmptyStateView()
                                } else {
                                    // 展示列表
                                    initQrpEntrustQryRecycleView(msg.data as List<SecuQrpEntrustQryResponse>)
                                    // 页码增加
                                    mCurrentPage++
                                }
                            } else {
                                // 加载更多
                                if (msg?.data == null || msg.data?.isEmpty()!!) {
                                    // 加载更多没有数据
                                    DialogToastHelper.showLongReusableTextToast(this@SecuQprEntrustQryActivity, getString(R.string.no_data_more))
                                } else {
                                    // 展示列表
                                    initQrpEntrustQryRecycleView(msg?.data as List<SecuQrpEntrustQryResponse>)
                                    // 页码增加
                                    mCurrentPage++
                                }
                            }
                        } else {
                            // A null or unsuccessful message leaves the list and the page number
                            // unchanged, so the next pull-up asks for the same page again.
                            DialogToastHelper.showShortReusableTextToast(this@SecuQprEntrustQryActivity, "获取报价回购委托查询列表失败 " + msg?.error)
                        }
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        // Any error from the request chain also leaves mCurrentPage unchanged, so
                        // a retry requests the same page.
                        DialogToastHelper.showShortReusableTextToast(this@SecuQprEntrustQryActivity, e?.message)
                    }
                }))
    }

    /**
     * Cells are added in list order. The index given to each cell counts from 0 within this page,
     * so cells from a later page start again at 0.
     */
    private fun initQrpEntrustQryRecycleView(data: List<SecuQrpEntrustQryResponse>) {
        val size = data.size
        for (i in 0 until size) {
            val item = data[i]
            val cell: SecuQrpEntrustQryCell = SecuQrpEntrustQryCell(i, item)
            findViewById<SimpleRecyclerView>(R.id.vRecycleView).addCell(cell)
        }
    }
}
