/*
 * Shows a pageable list of quote repurchase entrusts and lets the user withdraw one of them. On
 * creation the refresh layout auto-refreshes, which calls secuQrpEntrustFilteredQry with isRefresh
 * true; loading more at the end of the list calls it with false. Each query posts a JSON page
 * request, and each successful, non-empty result is appended as cells and advances mCurrentPage,
 * the one piece of state shared by refresh and load-more. Confirming a cell's cancel dialog calls
 * orderWithDraw, and a successful withdraw auto-refreshes, so the list is rebuilt from page 1.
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
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpWithdrawRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpWithdrawResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.SecuQrpEntrustCancelCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.NegativeClickListener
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
 * 报价回购撤单
 */
class SecuQprEntrustCancelActivity : BaseActivity(), View.OnClickListener {

    /**
     * One-based number of the next page to request; a refresh resets it to 1 and each non-empty
     * successful response moves it forward by one.
     */
    private var mCurrentPage = 1

    /**
     * Fixed page name string supplied to BaseActivity through this override.
     */
    override fun getCiccPageName(): String {
        return "StockRepurchasEntrustCancel"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repurchase_common_qry)
        // Runs after setContentView because initUI looks up views that exist only once the layout
        // is inflated.
        initUI()
    }

    private fun initUI() {
        findViewById<TextView>(R.id.titleTextView).text = "报价回购撤单"
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)

        // Pull-to-refresh and load-more share one query method, and the flag tells it whether to
        // restart from page 1 and clear the list or to append.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                secuQrpEntrustFilteredQry(true)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                secuQrpEntrustFilteredQry(false)
            }
        })
        // Starts a refresh programmatically, which fires the refresh listener above, so the first
        // page loads without the user pulling.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    override fun onClick(v: View?) {
        // Only the back row is handled; a null view or any other id falls through and does
        // nothing.
        when (v?.id) {
            R.id.backLinearLayout -> {
                onBackPressed()
            }
        }
    }

    private fun secuQrpEntrustFilteredQry(isRefresh: Boolean = true) {
        val request = RepurchaseBaseRequest().apply {
            pageRequest = RepurchasePageRequest()
        }
        if (isRefresh) {
            mCurrentPage = 1
        }
        request.pageRequest.pageNo = mCurrentPage
        // Every request asks for 100 rows, whichever page is requested.
        request.pageRequest.pageSize = 100

        val json = Gson().toJson(request)
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(BizRequestSet.getInstance().favoriteApi.queryEntrustList(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableTextToast(this@SecuQprEntrustCancelActivity, e.message)
                    }

                    override fun onNext(any: Any?) {
                        // The stream emits Any, so the payload is cast to the list message shape
                        // before it is handled.
                        handleMessage(any as ApiBaseMessage<List<SecuQrpEntrustQryResponse>>?)
                    }

                    private fun handleMessage(message: ApiBaseMessage<List<SecuQrpEntrustQryResponse>>?) {
                        if (message != null && message.isSuccess) {
                            if (isRefresh) {
                                // Old cells are removed before the new ones are added, so a
                                // refresh replaces the list instead of appending to it.
                                findViewById<SimpleRecyclerView>(R.id.vRecycleView).removeAllCells()
                                if (message.data == null || message.data!!.isEmpty()) {
                                    findViewById<SimpleRecyclerView>(R.id.vRecycleView).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.vRecycleView).showEmptyStateView()
                                } else {
                                    initQrpEntrustQryRecycleView(message.data!!)
                                    // Example: a refresh loads page 1 and sets the counter to 2,
                                    // so the next load-more requests page 2 and leaves the counter
                                    // at 3.
                                    mCurrentPage++
                                }
                            } else {
                                // An empty load-more only shows a toast and does not advance the
                                // counter, so the next load-more asks for the same page again.
                                if (message.data == null || message.data!!.isEmpty()) {
                                    DialogToastHelper.showShortReusableToast(this@SecuQprEntrustCancelActivity, getString(R.string.no_data_more))
                                } else {
                                    initQrpEntrustQryRecycleView(message.data!!)
                                    mCurrentPage++
                                }
                            }
                        } else {
                            // Also covers a null message; the string template then prints the text
                            // "null" in place of the error.
                            DialogToastHelper.showShortReusableTextToast(this@SecuQprEntrustCancelActivity, "获取报价回购委托查询列表失败 ${message?.error}")
                        }
                    }
                }))

    }

    /**
     * Positions run from 0 within each batch, so cells appended by load-more also start counting
     * at 0.
     */
    private fun initQrpEntrustQryRecycleView(data: List<SecuQrpEntrustQryResponse>) {
        val all = data.size
        for (position in 0 until all) {
            val cell = SecuQrpEntrustCancelCell(position, data[position])
            cell.setCancelListener(object : SecuQrpEntrustCancelCell.EntrustCancelListener {
                override fun onCancel(view: View, response: SecuQrpEntrustQryResponse) {
                    // The confirm text joins the entrust's stock code, entrust number and a tip
                    // string from resources, separated by line breaks.
                    DialogToastHelper.showConfirmCancelDialog(this@SecuQprEntrustCancelActivity, "产品代码：${response.stockCode}\n" +
                            "委托编号：${response.entrustNo}\n${resources.getString(R.string.stock_entrust_confirm_tip)}", object : ConfirmCallback {
                        override fun onConfirm() {
                            // Confirming is the only path from a cell to a withdraw request; the
                            // negative button does nothing here.
                            orderWithDraw(response.entrustNo!!)
                        }
                    }, object : NegativeClickListener {
                        override fun onCancel() {
                        }
                    })
                }

            })
            this.findViewById<SimpleRecyclerView>(R.id.vRecycleView).addCell(cell)
        }
    }

    /**
     * Sends a withdraw request for one entrust number, using the same JSON body format and channel
     * code as the list query.
     */
    private fun orderWithDraw(entrustNo: String) {
        val request = SecuQrpWithdrawRequest().apply {
            this.entrustNo = entrustNo
        }
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))

        addSubscription(BizRequestSet.getInstance().favoriteApi.withdrawEntrust(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    // Also stops any refresh or load-more indicator that is still running once the
                    // withdraw call ends.
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableTextToast(this@SecuQprEntrustCancelActivity, e.message)
                    }

                    override fun onNext(any: Any?) {
                        handleMessage(any as ApiBaseMessage<SecuQrpWithdrawResponse?>?)
                    }

                    private fun handleMessage(message: ApiBaseMessage<SecuQrpWithdrawResponse?>?) {
                        if (message != null && message.isSuccess) {
                            // A successful withdraw triggers a refresh, which resets the page to 1
                            // and rebuilds the list from the server.
                            DialogToastHelper.showShortReusableTextToast(this@SecuQprEntrustCancelActivity, resources.getString(R.string.stock_entrust_success))
                            // 刷新页面
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                        } else {
                            // A failure leaves the list unchanged and shows the failure text
                            // followed by the error, or "null" if no message came back.
                            DialogToastHelper.showShortReusableTextToast(this@SecuQprEntrustCancelActivity, resources.getString(R.string.stock_entrust_fail) + "\n${message?.error}")
                        }
                    }
                }))
    }

}
