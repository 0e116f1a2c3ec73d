/*
 * Shows the filled trade records of one ownership plan as a paged list with pull-to-refresh and
 * load-more. The plan id comes from the arguments, and both refresh-layout listeners call
 * loadTradingDealData, which also runs on every visit through autoRefresh. Each call posts a JSON
 * query for the plan and page mCurrentPage. The reply's list is read directly from data and
 * becomes read-only cells. The page counter moves only on non-empty successful replies.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.fragment

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.EsopTradingRecordQueryRequest
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanTradingRecord
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.esop.ownership_plan.cell.EsopTradingDealCell
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_trading_record.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.functions.Action1

/**
 * 交易成交记录Fragment
 * 展示员工持股计划的交易成交记录列表
 */
class EsopTradingDealFragment : BaseFragment() {

    /**
     * Queried plan; it stays 0 if the arguments are null or have no plan_id.
     */
    private var mPlanId: Long = 0
    /**
     * Page to fetch next. A refresh sets it back to 1, and each non-empty successful page adds 1:
     * pages 1 and 2 loaded leave it at 3.
     */
    private var mCurrentPage = 1

    override fun getLayoutResId(): Int {
        return R.layout.fragment_trading_record
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mPlanId = it.getLong("plan_id", 0)
        }
        initView()
    }

    private fun initView() {
        // Refresh and load-more use the same loader; the flag picks between restarting at page 1
        // and closing the refresh or load-more spinner.
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadTradingDealData(true)
            }
        })

        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadTradingDealData(false)
            }
        })
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Clears any unfinished refresh so autoRefresh can start a new one, reloading from page 1
        // whenever the fragment is shown.
        refresh_layout.finishRefresh()
        refresh_layout.autoRefresh()
    }

    private fun loadTradingDealData(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }

        val request = EsopTradingRecordQueryRequest()
        val pageReq = PageRequest()
        pageReq.pageNo = mCurrentPage
        // Page size is fixed at 100 rows.
        pageReq.pageSize = 100
        request.pageRequest = pageReq
        request.planId = mPlanId

        val gson = Gson()
        // Gson turns the request into the UTF-8 JSON body.
        val json = gson.toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        val subscription = BizRequestSet.getInstance().getSettingsApi()
            .queryEsopTradingDeal(body)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Action1<ApiBaseMessage<List<OwnershipPlanTradingRecord>>> {
                override fun call(response: ApiBaseMessage<List<OwnershipPlanTradingRecord>>) {
                    // Stopping the spinner before any branch guarantees it ends even when the
                    // method returns early.
                    cancelRefreshView(isRefresh)
                    if (response.isSuccess) {
                        // Unlike the apply list, data is itself the record list.
                        val list = response.data
                        // Null or empty: a refresh empties the list and shows the empty state. A
                        // load-more just toasts that nothing more exists and keeps mCurrentPage,
                        // so the same page is retried next time.
                        if (list.isNullOrEmpty()) {
                            if (isRefresh) {
                                recycler_view.removeAllCells()
                                recycler_view.hideLoadMoreView()
                                recycler_view.showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(activity, "已无更多数据")
                            }
                            return
                        }

                        if (isRefresh) {
                            // Rows are cleared only after a non-empty refresh reply, so earlier
                            // rows survive failed or empty-free errors.
                            recycler_view.removeAllCells()
                        }

                        list.forEachIndexed { index, item ->
                            val cell = EsopTradingDealCell(index, item)
                            recycler_view.addCell(cell)
                        }

                        mCurrentPage++
                    } else {
                        // Server failures get a fixed prefix before the error text, and paging
                        // does not advance.
                        DialogToastHelper.showErrorDialog(activity, "交易成交记录查询失败：" + response.error)
                    }
                }
            }, object : Action1<Throwable> {
                override fun call(throwable: Throwable?) {
                    // Thrown errors close the spinner and show the message with the same prefix.
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(activity, "交易成交记录查询失败：" + throwable?.message)
                }
            })
        // Hands the subscription to the base class's addSubscription.
        addSubscription(subscription)
    }

    /**
     * Finishes only the spinner belonging to the request type.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            refresh_layout.finishRefresh()
        } else {
            refresh_layout.finishLoadMore()
        }
    }

    override fun getCiccPageName(): String {
        return "EsopOwnershipPlanTradingDeal"
    }
}
