/*
 * Pages through algorithmic-order history ten rows at a time into vRecyclerList: pull-to-refresh
 * restarts at page 1 and load-more asks for the next page. mCurrentPage is the only state carried
 * between calls. It is reset on refresh and raised only after a page returns rows, so a failed or
 * empty load asks for the same page again. Each request covers the month up to today as yyyyMMdd
 * strings computed at call time. Tapping a row opens StockAlgoChildOrderActivity for its
 * serialNum.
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 算法历史订单查询: the history tab of StockAlgoOrderTabFragment, the same list as
 * StockAlgoOrderQryFragment over AlgoService.getHistoryOrderList (history cells have no pause,
 * restart or stop). The range, the last month up to today as yyyyMMdd, is a guess.
 */
class StockAlgoHisOrderQryFragment : BaseFragment() {
    /**
     * 1-based number of the next page to ask for. onNext advances it only when rows came back.
     */
    private var mCurrentPage = 1

    override fun getCiccPageName(): String {
        return "StockAlgoHisOrderQry"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_algo_order_qry
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
        // The first load is tied to view creation, not to visibility, so showing an existing view
        // again does not reload it.
        getOrderList(true)
    }

    private fun getOrderList(isRefresh: Boolean) {
        if (isRefresh) {
            // Reset before the body is built, so a refresh always asks for page 1.
            mCurrentPage = 1
        }
        val page = PageRequestBean()
        page.pageNo = mCurrentPage
        page.pageSize = 10
        // The page number and size go in the JSON body, while the date range travels as separate
        // arguments to getHistoryOrderList.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(AlgoPageRequestData(true, page)))
        // A fixed locale keeps the yyyyMMdd output independent of the device's locale settings.
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        val calendar = Calendar.getInstance()
        val endTime = format.format(calendar.time)
        // Calendar.add clamps the day to the shorter month, so a request made on the 31st starts
        // on the last day of the previous month, for example the 30th.
        calendar.add(Calendar.MONTH, -1)
        val startTime = format.format(calendar.time)
        addSubscription(BizRequestSet.getInstance().pushApi
                .getHistoryOrderList(startTime, endTime, body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    // doOnTerminate runs on both completion and error, so the spinner stops either
                    // way. Both finish calls are made because only one of refresh or load-more is
                    // active for a given call.
                    vSmartRefreshLayout.finishRefresh()
                    vSmartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<AlgoOrderBase<List<AlgoHisOrderResult>>>>() {
                    override fun onNext(message: ApiBaseMessage<AlgoOrderBase<List<AlgoHisOrderResult>>>?) {
                        if (message != null && message.isSuccess) {
                            // Old rows are removed only when the answer succeeds, so a failed
                            // refresh keeps the previous list on screen.
                            if (isRefresh) {
                                vRecyclerList.removeAllCells()
                            }
                            val dataList = message.data?.result
                            if (dataList != null && dataList.isNotEmpty()) {
                                dataList.withIndex().forEach {
                                    // The index is the position within this page, so it restarts
                                    // at 0 for every loaded page.
                                    val cell = StockAlgoOrderQryCell(it.index, it.value, true)
                                    cell.setOnItemClickListener(object : StockAlgoOrderQryCell.OnItemClickListener() {
                                        override fun onChildClick(data: AlgoHisOrderResult) {
                                            StockAlgoChildOrderActivity.launchActivity(activity!!, data.serialNum)
                                        }
                                    })
                                    vRecyclerList.addCell(cell)
                                }
                                // Advanced once per page that returned rows. For example, after
                                // pages 1 and 2 have loaded, the next load-more asks for page 3.
                                mCurrentPage++
                            } else if (isRefresh) {
                                vRecyclerList.hideLoadMoreView()
                                vRecyclerList.showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                            }
                        } else {
                            // A null message also ends here, and the error text passed on is then
                            // null.
                            DialogToastHelper.showErrorDialog(activity, message?.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }

                    override fun onCompleted() {}
                }))
    }
}
