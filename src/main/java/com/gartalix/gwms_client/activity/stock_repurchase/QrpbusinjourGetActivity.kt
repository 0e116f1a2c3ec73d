/*
 * Shows the stock repurchase application journal as a paged list, with pull-to-refresh and
 * load-more driving the same request method. mCurrentPage is the paging state shared by both
 * gestures: a refresh resets it to 1, and each successful non-empty page moves it forward by one.
 * Each request sends a JSON page query with the channel code. Each non-empty response is appended
 * to the recycler view as cells, while empty responses show either an empty state or a "no more
 * data" toast. Both refresh spinners are stopped once the call ends, however it ends.
 */
package com.gartalix.gwms_client.activity.stock_repurchase

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.repurchase.QrpbusinjourGetResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.QrpBusinJourCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 申请流水查询
 */

class QrpbusinjourGetActivity : BaseActivity(), View.OnClickListener {

    // 分页
    private var mCurrentPage = 1

    override fun getCiccPageName(): String = "StockRepurchaseQrpbusinjourGet"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repurchase_common_qry)
        initUI()
    }

    private fun initUI() {
        findViewById<TextView>(R.id.titleTextView).text = "申请流水查询"
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        // Passing true restarts paging at page 1, and the list is cleared once a successful reply
        // arrives.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            // 刷新
            qrpbusinjourGet(true)
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // 加载更多
            qrpbusinjourGet(false)
        }
        // Fires the refresh listener straight away, so the first page loads when the screen opens,
        // without the user pulling.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.backLinearLayout) {
            onBackPressed()
        }
    }

    /**
     * 获取分页数据
     */
    private fun qrpbusinjourGet(isRefresh: Boolean = true) {
        // The request body is built from mCurrentPage, so that value must already point at the
        // page to fetch before this runs.
        val query = RepurchaseBaseRequest()
        query.pageRequest = RepurchasePageRequest()
        if (isRefresh)
            mCurrentPage = 1
        query.pageRequest.pageNo = mCurrentPage
        // A fixed page size of 100 rows per request.
        query.pageRequest.pageSize = 100
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(query))
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.favoriteApi.qrpbusinjourGet(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doAfterTerminate {
                    // This runs after both success and error, so whichever indicator the gesture
                    // started is closed even when the call fails.
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }
                .subscribe(object : Subscriber<Any>() {
                    override fun onNext(o: Any?) {
                        handleMessage(o as ApiBaseMessage<List<QrpbusinjourGetResponse>>?)
                    }
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(this@QrpbusinjourGetActivity, e.message)
                    }
                    override fun onCompleted() {

                    }

                    fun handleMessage(result: ApiBaseMessage<List<QrpbusinjourGetResponse>>?) {
                        // A null or unsuccessful reply goes to the error dialog and leaves the
                        // list and the page counter unchanged.
                        if (result != null && result.isSuccess) {
                            if (isRefresh) {
                                findViewById<SimpleRecyclerView>(R.id.vRecycleView).removeAllCells()
                                if (result.data != null && result.data.isNotEmpty()) {
                                    initQrpEntrustQryRecycleView(result.data)
                                    // Advancing only after a non-empty page means the first
                                    // refresh fetches page 1 and sets the counter to 2, so the
                                    // next load-more asks for page 2.
                                    mCurrentPage++
                                } else {
                                    // A refresh that returns no rows leaves the cleared list in
                                    // its empty state and hides the load-more footer.
                                    findViewById<SimpleRecyclerView>(R.id.vRecycleView).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.vRecycleView).showEmptyStateView()
                                }
                            } else {
                                if (result.data != null && result.data.isNotEmpty()) {
                                    initQrpEntrustQryRecycleView(result.data)
                                    mCurrentPage++
                                } else {
                                    // The counter is not advanced here, so another load-more asks
                                    // for the same page number again.
                                    DialogToastHelper.showShortReusableToast(this@QrpbusinjourGetActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            DialogToastHelper.showErrorDialog(this@QrpbusinjourGetActivity, "获取申请流水失败 " + result?.error)
                        }
                    }

                })
        )
    }

    private fun initQrpEntrustQryRecycleView(data: List<QrpbusinjourGetResponse>) {
        // 绑定数据
        val len = data.size
        for (i in 0 until len) {
            // The index is the row's position within this page only, so it starts at 0 again for
            // every page that is added.
            val cell = QrpBusinJourCell(i, data[i])
            findViewById<SimpleRecyclerView>(R.id.vRecycleView).addCell(cell)
        }
    }
}
