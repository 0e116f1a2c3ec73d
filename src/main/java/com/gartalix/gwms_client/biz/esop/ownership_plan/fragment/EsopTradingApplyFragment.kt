/*
 * Shows the trading application records of one ownership plan as a paged list with pull-to-refresh
 * and load-more. onViewCreated reads the plan id from the arguments and routes both refresh-layout
 * listeners to loadTradingApplyData, which also runs each time the fragment becomes visible,
 * through autoRefresh. loadTradingApplyData posts a JSON query for the plan and the current page.
 * On reply it stops the matching spinner, fills or clears the recycler view and advances
 * mCurrentPage, the only paging state. A revoke or edit on any row starts a full refresh.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.fragment

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.EsopTradingRecordQueryRequest
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanApplyResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.esop.ownership_plan.cell.EsopTradingApplyCell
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
 * 交易申请Fragment
 * 展示员工持股计划的交易申请记录列表
 */
class EsopTradingApplyFragment : BaseFragment() {

    /**
     * Plan whose records are queried; it stays 0 when the arguments are null or have no plan_id.
     */
    private var mPlanId: Long = 0
    /**
     * Next page to request, starting at 1. Each refresh resets it to 1, and only a non-empty
     * successful page advances it: after a first page of 100 rows it becomes 2 for the next
     * load-more.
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
        // Pull-down and load-more share one loader; the flag decides whether paging restarts and
        // which spinner is closed afterwards.
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadTradingApplyData(true)
            }
        })

        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadTradingApplyData(false)
            }
        })
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Ends any refresh still showing before autoRefresh fires the refresh listener, so the
        // list reloads from page 1 on every visit.
        refresh_layout.finishRefresh()
        refresh_layout.autoRefresh()
    }

    private fun loadTradingApplyData(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }

        val request = EsopTradingRecordQueryRequest()
        val pageReq = PageRequest()
        pageReq.pageNo = mCurrentPage
        // Every request asks for a fixed 100 rows.
        pageReq.pageSize = 100
        request.pageRequest = pageReq
        request.planId = mPlanId

        val gson = Gson()
        // The request object is serialised with Gson and sent as a UTF-8 JSON body.
        val json = gson.toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        val subscription = BizRequestSet.getInstance().getSettingsApi()
            .queryEsopTradingApply(body)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Action1<ApiBaseMessage<OwnershipPlanApplyResponse>> {
                override fun call(response: ApiBaseMessage<OwnershipPlanApplyResponse>) {
                    // The spinner is stopped first, so it ends on success, on a server error and
                    // on the early return alike.
                    cancelRefreshView(isRefresh)
                    if (response.isSuccess) {
                        val list = response.data?.tradeList
                        // Null or empty list: a refresh clears the old rows, hides load-more and
                        // shows the empty state. A load-more only toasts that there is no more
                        // data and leaves mCurrentPage unchanged, so the next load-more asks for
                        // the same page again.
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

                        // Old rows are dropped only once a non-empty refresh reply arrives, so a
                        // failed refresh leaves the previous list on screen.
                        if (isRefresh) {
                            recycler_view.removeAllCells()
                        }

                        list.forEachIndexed { index, item ->
                            val cell = EsopTradingApplyCell(index, item, object : EsopTradingApplyCell.OnOrderOperateListener {
                                override fun onRevokeFinish() {
                                    refresh_layout.autoRefresh()
                                }

                                override fun onEditFinish() {
                                    refresh_layout.autoRefresh()
                                }
                            })
                            recycler_view.addCell(cell)
                        }

                        mCurrentPage++
                    } else {
                        // A server-reported failure shows the error text as is and does not
                        // advance the page counter.
                        DialogToastHelper.showErrorDialog(activity, response.error)
                    }
                }
            }, object : Action1<Throwable> {
                override fun call(throwable: Throwable?) {
                    // Network or parsing errors also close the spinner, then show the throwable's
                    // message after a fixed prefix.
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(activity, "交易申请记录查询失败：" + throwable?.message)
                }
            })
        // The subscription is passed to the base class's addSubscription.
        addSubscription(subscription)
    }

    /**
     * Closes only the indicator that matches the kind of request that was made.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            refresh_layout.finishRefresh()
        } else {
            refresh_layout.finishLoadMore()
        }
    }

    override fun getCiccPageName(): String {
        return "EsopOwnershipPlanTradingApply"
    }
}
