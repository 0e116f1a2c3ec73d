/*
 * Shows a paged list of algorithmic orders fetched from the push API, where pull-to-refresh and
 * load-more both run through getOrderList. mCurrentPage is the shared paging state: a refresh
 * resets it to 1, and each page that returns orders appends cells and advances it, so the next
 * load-more asks for the following page. Each cell's callbacks either open the child-order screen
 * or, once a confirmation dialog is accepted, send a pause, restart or stop request. A successful
 * action shows a success dialog whose confirm calls autoRefresh on the refresh layout. Every
 * request is registered through addSubscription, and failures are shown as error dialogs.
 */
package com.gartalix.gwms_client.fragment.chartview

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_algorithm.StockAlgoChildOrderActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.algo.AlgoHisOrderResult
import com.gartalix.gwms_client.api.model.stock.algo.AlgoOrderBase
import com.gartalix.gwms_client.api.model.stock.algo.AlgoPageRequestData
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_algorithm.StockAlgoOrderQryCell
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_stock_algo_order_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 算法订单查询
 */
class StockAlgoOrderQryFragment : BaseFragment() {
    /**
     * Next page number to request, starting at 1. It is reset by a refresh and incremented only
     * after a page that returned at least one order; after pages 1 and 2 have loaded, it holds 3.
     */
    private var mCurrentPage = 1

    override fun getCiccPageName(): String {
        return "StockAlgoOrderQry"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_algo_order_qry
    }

    /**
     * initUI runs only after the base setup, because it reaches vSmartRefreshLayout through
     * synthetic view access, which needs the created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Reloads page 1 each time the fragment becomes visible, unless vSmartRefreshLayout.autoRefresh()
        // returns true. Its meaning is not shown here, but the same call is what the pause,
        // restart and stop confirmations use.
        if (!vSmartRefreshLayout.autoRefresh()) {
            getOrderList(true)
        }
    }

    /**
     * Pull-down reloads from page 1 and clears the list, while pull-up appends the page held in
     * mCurrentPage.
     */
    private fun initUI() {
        vSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                getOrderList(true)
            }
        })
        vSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                getOrderList(false)
            }
        })
    }

    /**
     * Requests the page numbered by mCurrentPage, 10 orders per page. isRefresh decides three
     * things: whether the page resets, whether old cells are cleared, and which message an empty
     * result produces.
     */
    private fun getOrderList(isRefresh: Boolean) {
        if (isRefresh) {
            // The reset happens before the request is built, so a refresh always asks for page 1,
            // however far load-more has gone.
            mCurrentPage = 1
        }
        val page = PageRequestBean()
        page.pageNo = mCurrentPage
        page.pageSize = 10
        val data = AlgoPageRequestData(true, page)
        val requestJson = Gson().toJson(data)
        // The paging data is sent as a JSON body with an explicit UTF-8 charset.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestJson)
        addSubscription(BizRequestSet.getInstance().pushApi
                .getAlgoOrderList(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    vSmartRefreshLayout.finishRefresh()
                    vSmartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<AlgoOrderBase<List<AlgoHisOrderResult>>>>() {
                    override fun onNext(message: ApiBaseMessage<AlgoOrderBase<List<AlgoHisOrderResult>>>?) {
                        handleResult(message)
                    }

                    // A transport or transformer failure lands here, and the exception message is
                    // shown in an error dialog.
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }

                    override fun onCompleted() {}

                    private fun handleResult(message: ApiBaseMessage<AlgoOrderBase<List<AlgoHisOrderResult>>>?) {
                        // A null message, or one whose isSuccess is false, goes to the else
                        // branch, which shows message?.error.
                        if (message != null && message.isSuccess) {
                            if (isRefresh) {
                                // Cells are cleared only after a successful response, so a failed
                                // refresh leaves the previous list in place.
                                vRecyclerList.removeAllCells()
                            }
                            if (message.data != null && message.data.result != null) {
                                val dataList = message.data.result
                                if (!dataList.isEmpty()) {
                                    message.data?.result?.withIndex()?.forEach {
                                        // The index is the position within this page only, so the
                                        // first order of page 2 also gets index 0.
                                        val cell = StockAlgoOrderQryCell(it.index, it.value, false)
                                        cell.setOnItemClickListener(object : StockAlgoOrderQryCell.OnItemClickListener() {
                                            override fun onChildClick(data: AlgoHisOrderResult) {
                                                // activity is force-unwrapped here, so the fragment
                                                // must be attached when the click arrives.
                                                StockAlgoChildOrderActivity.launchActivity(activity!!, data.serialNum)
                                            }

                                            // Pause, restart and stop each send their request only
                                            // from the dialog's onConfirm, so nothing is sent
                                            // unless the user confirms.
                                            override fun onPauseClick(data: AlgoHisOrderResult) {
                                                DialogToastHelper.showMessageDialog(activity, "确认暂停？", object : ConfirmCallback {
                                                    override fun onConfirm() {
                                                        pauseOrder(data.serialNum)
                                                    }

                                                })

                                            }

                                            override fun onRestartClick(data: AlgoHisOrderResult) {
                                                DialogToastHelper.showMessageDialog(activity, "确认恢复？", object : ConfirmCallback {
                                                    override fun onConfirm() {
                                                        restartOrder(data.serialNum)
                                                    }
                                                })
                                            }

                                            override fun onStopClick(data: AlgoHisOrderResult) {
                                                DialogToastHelper.showMessageDialog(activity, "确认终止？", object : ConfirmCallback {
                                                    override fun onConfirm() {
                                                        stopOrder(data.serialNum)
                                                    }
                                                })
                                            }

                                        })
                                        vRecyclerList.addCell(cell)
                                    }
                                    // This is the only place the page counter advances. For
                                    // example, a first page returning 10 orders moves it from 1 to
                                    // 2. The return skips the empty-result handling below.
                                    mCurrentPage++
                                    return
                                }
                            }
                            // This is reached when a successful response has null data, a null
                            // result or an empty list. On refresh, the already-cleared list shows
                            // its empty state. On load-more, a "no more data" toast appears and
                            // mCurrentPage stays the same, so the next pull-up requests the same
                            // page again.
                            if (isRefresh) {
                                vRecyclerList.hideLoadMoreView()
                                vRecyclerList.showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                            }
                        } else {
                            DialogToastHelper.showErrorDialog(activity, message?.error)
                        }
                    }
                })
        )
    }

    /**
     * Sends a pause request for one order, identified by its serial number. The outcome is
     * reported only through dialogs, and the list reloads only when the success dialog is
     * confirmed.
     */
    private fun pauseOrder(serialNum: String?) {
        addSubscription(BizRequestSet.getInstance().pushApi
                .pauseAlgoOrder(serialNum)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                }
                .subscribe(object : Subscriber<ApiBaseMessage<*>?>() {
                    override fun onNext(message: ApiBaseMessage<*>?) {
                        handleResult(message)
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }

                    override fun onCompleted() {}

                    private fun handleResult(message: ApiBaseMessage<*>?) {
                        if (message != null && message.isSuccess) {
                            // On success, a dialog shows the entrust-success text. Its confirm
                            // calls vSmartRefreshLayout.autoRefresh(), the same call that gates reloading in
                            // onFragmentEveryTimeVisible.
                            DialogToastHelper.showMessageDialog(activity, getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                override fun onConfirm() {
                                    vSmartRefreshLayout.autoRefresh()
                                }
                            })
                        } else {
                            // A null message or a failed one shows the server's error text, and
                            // the list is not reloaded.
                            DialogToastHelper.showErrorDialog(activity, message?.error)
                        }
                    }
                })
        )
    }

    /**
     * Follows the same flow as pauseOrder but calls restartAlgoOrder, and it also finishes the
     * refresh and load-more indicators when the request ends.
     */
    private fun restartOrder(serialNum: String?) {
        addSubscription(BizRequestSet.getInstance().pushApi
                .restartAlgoOrder(serialNum)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    vSmartRefreshLayout.finishRefresh()
                    vSmartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<*>?>() {
                    override fun onNext(message: ApiBaseMessage<*>?) {
                        handleResult(message)
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }

                    override fun onCompleted() {}

                    private fun handleResult(message: ApiBaseMessage<*>?) {
                        if (message != null && message.isSuccess) {
                            // On success, confirming the dialog reloads the list so the order
                            // shows its new state.
                            DialogToastHelper.showMessageDialog(activity, getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                override fun onConfirm() {
                                    vSmartRefreshLayout.autoRefresh()
                                }
                            })
                        } else {
                            DialogToastHelper.showErrorDialog(activity, message?.error)
                        }
                    }
                })
        )
    }

    /**
     * Follows the same flow as restartOrder, but sends stopAlgoOrder for the given serial number.
     */
    private fun stopOrder(serialNum: String?) {
        addSubscription(BizRequestSet.getInstance().pushApi
                .stopAlgoOrder(serialNum)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    vSmartRefreshLayout.finishRefresh()
                    vSmartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<*>?>() {
                    override fun onNext(message: ApiBaseMessage<*>?) {
                        handleResult(message)
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }

                    override fun onCompleted() {}

                    private fun handleResult(message: ApiBaseMessage<*>?) {
                        if (message != null && message.isSuccess) {
                            DialogToastHelper.showMessageDialog(activity, getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                override fun onConfirm() {
                                    vSmartRefreshLayout.autoRefresh()
                                }
                            })
                        } else {
                            // On failure the list is left unchanged, and the server's error text
                            // is shown.
                            DialogToastHelper.showErrorDialog(activity, message?.error)
                        }
                    }
                })
        )
    }
}
