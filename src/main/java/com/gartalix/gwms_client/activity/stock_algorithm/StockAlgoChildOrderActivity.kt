/*
 * Shows a paged list of child orders for one algorithm order, named by the serial number passed in
 * the launching intent. Every resume starts an automatic refresh. Both pull-to-refresh and
 * load-more call getChildOrder, which posts a JSON request for ten items and appends one cell per
 * result to the recycler view. mCurrentPage carries the next page number between calls: a
 * successful refresh resets it, and each non-empty page advances it. When a request ends, by
 * completion or by error, both the refresh and the load-more indicators are stopped.
 */
package com.gartalix.gwms_client.activity.stock_algorithm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.algo.AlgoChildOrderResult
import com.gartalix.gwms_client.api.model.stock.algo.AlgoOrderBase
import com.gartalix.gwms_client.api.model.stock.algo.AlgoPageRequestData
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_algorithm.StockAlgoChildOrderCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import kotlinx.android.synthetic.main.stock_algo_child_order_main.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class StockAlgoChildOrderActivity : BaseActivity() {

    companion object {

        /**
         * Puts the serial number under the same extra key that onCreate reads back.
         */
        fun launchActivity(context: Context, serialNum: String?) {
            val intent = Intent(context, StockAlgoChildOrderActivity::class.java)
            intent.putExtra("KEY_ALGO_SERIALNUM", serialNum)
            context.startActivity(intent)
        }
    }

    private var mSerialNum: String = ""

    /**
     * Next page to request on load-more; it moves forward only after a page that returned at least
     * one result.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_algo_child_order_main)
        // A missing extra becomes an empty string, which is still passed to getAlgoChildOrder on
        // every request.
        mSerialNum = intent.getStringExtra("KEY_ALGO_SERIALNUM") ?: ""
        initUI()
    }

    private fun initUI() {
        toolbar_title.text = "子单列表"
        toolbar_back.setOnClickListener { onBackPressed() }
        vRightButton.setOnClickListener {
            // The right toolbar button only shows a fixed notice dialog about what the traded
            // amounts include.
            DialogToastHelper.showConfirmDialog(this, "成交金额不包含手续费等费用")
        }
        vRefreshLayout.setOnRefreshListener { getChildOrder(true) }
        vRefreshLayout.setOnLoadMoreListener { getChildOrder(false) }
    }


    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener, so the list reloads from page 1 each time the
        // screen comes back to the foreground.
        vRefreshLayout.autoRefresh()
    }

    private fun getChildOrder(isRefresh: Boolean) {
        val pageBean = PageRequestBean()
        // Pull-to-refresh requests page 1; load-more reuses the page counter left by the
        // last successful load.
        pageBean.pageNo = if (isRefresh) 1 else mCurrentPage
        pageBean.pageSize = 10
        val requestBean = AlgoPageRequestData(true, pageBean)
        val json = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val apiService = BizRequestSet.getInstance().pushApi
        // The subscription is registered with the activity. doOnTerminate runs on both success and
        // error, so neither indicator stays spinning after a failed request.
        this.addSubscription(apiService.getAlgoChildOrder(mSerialNum, body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    vRefreshLayout.finishRefresh()
                    vRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<Any>() {
                    override fun onNext(o: Any) {
                        // This is an unchecked cast: the generic element type is not verified at
                        // runtime, so a mismatch would only fail later, when a result is read.
                        handleMessage((o) as ApiBaseMessage<AlgoOrderBase<MutableList<AlgoChildOrderResult>>>)
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@StockAlgoChildOrderActivity, e.message)
                    }

                    override fun onCompleted() {

                    }

                    private fun handleMessage(message: ApiBaseMessage<AlgoOrderBase<MutableList<AlgoChildOrderResult>>>?) {
                        if (message != null && message.isSuccess) {
                            // Old cells are cleared only after a successful refresh response, so a
                            // failed refresh leaves the previous list visible.
                            if (isRefresh) {
                                vRecyclerView.removeAllCells()
                                mCurrentPage = 1
                            }
                            // A missing or empty result means no data. On a refresh this shows the
                            // empty state. On a load-more it only shows a toast and leaves
                            // mCurrentPage unchanged.
                            if (message.data == null || message.data!!.result == null || message.data!!.result!!.isEmpty()) {
                                //没有更多了
                                if (isRefresh) {
                                    vRecyclerView.hideLoadMoreView()
                                    vRecyclerView.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@StockAlgoChildOrderActivity, getString(R.string.no_data_more))
                                }
                                return
                            }
                            // The index i restarts at 0 for each page, so it is a position within
                            // the page, not within the whole list.
                            message.data?.result?.forEachIndexed() { i, viewModel ->
                                vRecyclerView.addCell(StockAlgoChildOrderCell(i, viewModel))
                            }
                            // Worked example: a refresh requests page 1, resets the counter to 1,
                            // then increments it to 2. The next load-more therefore requests page
                            // 2, and a successful one leaves the counter at 3.
                            mCurrentPage++
                        } else {
                            // This branch also covers a null message, in which case message?.error
                            // passes null to the dialog.
                            DialogToastHelper.showConfirmDialog(this@StockAlgoChildOrderActivity, message?.error)
                        }
                    }

                }))
    }

    override fun getCiccPageName(): String {
        return "StockAlgoChildOrder"
    }
}
