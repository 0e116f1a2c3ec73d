/*
 * Shows the results of secuQrpReptQry as a paged list that the user can refresh by pulling down
 * and extend by pulling up. After setContentView, initUI points both SmartRefreshLayout gestures
 * at secuQrpReptQry and calls autoRefresh to load the first page. Each call sends the JSON form of
 * RepurchaseBaseRequest, holding the page number and a page size of 100, together with the session
 * channel code. mCurrentPage links the calls: a refresh resets it to 1, and each successful page
 * with items moves it on by one. Returned items become SecuQrpReptQryCell rows in the
 * SimpleRecyclerView.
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
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpReptQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.SecuQrpReptQryCell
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
 * 成交查询列表
 */
class SecuQprReptQryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Next page to request. A refresh sets it back to 1, and it goes up only after a successful
     * page that has items.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repurchase_common_qry)

        initUI()
    }

    override fun getCiccPageName(): String = "StockRepurchasReptQry"

    private fun initUI() {
        val vTitle = findViewById<TextView>(R.id.titleTextView)
        vTitle.text = "成交查询"

        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)

        // Pull-down path: passes true so the page restarts at 1 and old cells are removed when the
        // reply succeeds.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                secuQrpReptQry(true)
            }
        })

        // Pull-up path: passes false, keeping the current page number and the cells already on
        // screen.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                secuQrpReptQry(false)
            }
        })

        // Fires the refresh listener through the layout, so the list loads on entry without a
        // gesture.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.backLinearLayout) {
            onBackPressed()
        }
    }

    /**
     * If the first page returns items, mCurrentPage becomes 2. A later load-more then sends pageNo
     * 2, and an empty reply shows the no-more-data toast without changing the page.
     */
    private fun secuQrpReptQry(isRefresh: Boolean = true) {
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
                .secuQrpReptQry(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnUnsubscribe {
                    // Runs whenever the subscription ends. Both calls are made because either the
                    // refresh or the load-more gesture may have started the request.
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }.subscribe(object : Subscriber<ApiBaseMessage<List<SecuQrpReptQryResponse>>>() {
                    override fun onNext(msg: ApiBaseMessage<List<SecuQrpReptQryResponse>>?) {
                        if (msg != null && msg.isSuccess) {
                            // 根据是否是刷新，更新当前页
                            if (isRefresh) {
                                // 清空虚拟列表
                                findViewById<SimpleRecyclerView>(R.id.vRecycleView).removeAllCells()
                                // An empty or null result on refresh shows the empty-state view in
                                // place of the cleared rows and hides the load-more footer.
                                if (msg?.data == null || msg.data?.isEmpty()!!) {
                                    // 刷新空数据UI
                                    findViewById<SimpleRecyclerView>(R.id.vRecycleView).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.vRecycleView).showEmptyStateView()
                                } else {
                                    // 展示列表
                                    initRecycleView(msg.data as List<SecuQrpReptQryResponse>)
                                    // 页码增加
                                    mCurrentPage++
                                }
                            } else {
                                // 加载更多
                                if (msg?.data == null || msg.data?.isEmpty()!!) {
                                    // 加载更多没有数据
                                    DialogToastHelper.showLongReusableTextToast(this@SecuQprReptQryActivity, getString(R.string.no_data_more))
                                } else {
                                    // 展示列表
                                    initRecycleView(msg?.data as List<SecuQrpReptQryResponse>)
                                    // 页码增加
                                    mCurrentPage++
                                }
                            }
                        } else {
                            // Reached when msg is null or not successful. Nothing in the list or
                            // the paging state changes.
                            DialogToastHelper.showShortReusableTextToast(this@SecuQprReptQryActivity, "获取报价回购成交列表失败 " + msg?.error)
                        }
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        // Errors leave the page number as it was, so pulling again repeats the
                        // same page request.
                        DialogToastHelper.showShortReusableTextToast(this@SecuQprReptQryActivity, e?.message)
                    }
                }))
    }

    /**
     * Appends one cell per item. The index handed to each cell is its position within this page
     * only, not within the whole list.
     */
    private fun initRecycleView(data: List<SecuQrpReptQryResponse>) {
        val size = data.size
        for (i in 0 until size) {
            val item = data[i]
            val cell: SecuQrpReptQryCell = SecuQrpReptQryCell(i, item)
            findViewById<SimpleRecyclerView>(R.id.vRecycleView).addCell(cell)
        }
    }
}
