/*
 * Lists option orders page by page and lets the user cancel one by tapping its cell. Refresh and
 * load-more both go through requestData, which shares mCurrentPage: a refresh resets it to 1, and
 * each page that returns rows moves it forward by one. A tap may open a confirm dialog, and
 * confirming calls withDraw. withDraw shows a loading dialog, sends the cancel request, and closes
 * the dialog through WithdrawFinishAction when the call ends. After a successful cancel,
 * confirming the result message refreshes the list from page 1, so the order's new state is
 * loaded.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptEntrustQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptWithdrawRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptEntrustQryResponse
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptWithdrawResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hund_sun_option.OptWithdrawCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.stock_hund_sun_option_query_with_date_common.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * @desc 个股期权-撤单查询页面
 */
class StockOptWithdrawActivity : BaseActivity() {

    /**
     * Next 1-based page to fetch. It is 1 after a refresh, then 2, 3 and so on as pages with rows
     * arrive. A page that comes back empty leaves it unchanged, so the next load-more asks for
     * that page again.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_hund_sun_option_query_with_date_common)

        initUI()
    }

    private fun initUI() {

        // The query sets no dates, so the date range from the shared layout is hidden and never
        // read.
        vDateLayout.visibility = View.GONE

        toolbar_back.setOnClickListener { onBackPressed() }
        toolbar_title.text = "撤单"

        vSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                requestData(true)
            }
        })
        vSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                requestData(false)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1 through the refresh listener, including the first one
        // after onCreate.
        vSmartRefreshLayout.autoRefresh()
    }

    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }

        val request = OptEntrustQryRequest()
        request.pageRequest = PageRequestBean().apply {
            pageNo = mCurrentPage
            pageSize = 100
        }

        // queryKind and sortDirection are fixed to "1" on every call, so a refresh and a load-more
        // always ask for the same kind and order of results.
        request.queryKind = "1"
        request.sortDirection = "1"

        val requestJson = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestJson)
        // The page size stays at 100. doOnTerminate stops both the refresh and the load-more
        // indicator on completion or on error.
        addSubscription(BizRequestSet.getInstance().messageCenterApi.queryOptEntrust(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate { vSmartRefreshLayout.finishRefresh(); vSmartRefreshLayout.finishLoadMore() }
                .subscribe(object : Subscriber<ApiBaseMessage<List<OptEntrustQryResponse>>>() {
                    override fun onNext(t: ApiBaseMessage<List<OptEntrustQryResponse>>?) {
                        if (t != null && t.isSuccess) {
                            if (isRefresh) {
                                // Cells are cleared only after a successful response, so a failed
                                // refresh leaves the old list on screen.
                                vRecyclerView.removeAllCells()
                            }
                            if (t.data != null && !t.data!!.isEmpty()) {
                                t.data?.forEachIndexed { index, item ->
                                    val cell = OptWithdrawCell(index, item)
                                    // Inside this listener, t is the order bound to the tapped
                                    // cell, and it shadows the response t of onNext.
                                    cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<OptWithdrawCell, OptWithdrawCell.ViewHolder, OptEntrustQryResponse> {
                                        override fun onCellClicked(cell: OptWithdrawCell?, view: OptWithdrawCell.ViewHolder?, t: OptEntrustQryResponse?) {
                                            // On channel "03", a tap on any order whose status is
                                            // not one of the three listed does nothing and shows
                                            // nothing, and a null order never matches. Every other
                                            // channel opens the confirm dialog for any order in
                                            // the list.
                                            when (SessionState.channelCode) {
                                                "03" -> {
                                                    // only orders in these states can be withdrawn on this channel
                                                    if ("0" == t?.entrustStatus ||
                                                            "2" == t?.entrustStatus ||
                                                            "7" == t?.entrustStatus) {
                                                        DialogToastHelper.showConfirmCancelDialog(this@StockOptWithdrawActivity,
                                                                "确认撤单？",
                                                                object : ConfirmCallback {
                                                                    override fun onConfirm() {
                                                                        // t?.let skips the cancel request if the cell had no
                                                                        // order bound to it.
                                                                        t?.let {
                                                                            withDraw(it)
                                                                        }
                                                                    }
                                                                }, NegativeClickListener { })
                                                    }
                                                }
                                                else -> {
                                                    DialogToastHelper.showConfirmCancelDialog(this@StockOptWithdrawActivity,
                                                            "确认撤单？",
                                                            object : ConfirmCallback {
                                                                override fun onConfirm() {
                                                                    t?.let {
                                                                        // Same guard as the "03" branch: a null order sends
                                                                        // no request.
                                                                        withDraw(it)
                                                                    }
                                                                }
                                                            }, NegativeClickListener { })
                                                }
                                            }
                                        }
                                    })
                                    vRecyclerView.addCell(cell)
                                }
                                // The page advances only after a page with rows has been added, so
                                // an empty response never skips a page.
                                mCurrentPage++
                            } else {
                                // An empty first page shows the empty-state view. An empty later
                                // page only shows a toast saying there is no more data.
                                if (isRefresh) {
                                    vRecyclerView.hideLoadMoreView()
                                    vRecyclerView.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@StockOptWithdrawActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            // Reached both for a null message and for one flagged as unsuccessful.
                            DialogToastHelper.showErrorDialog(this@StockOptWithdrawActivity, t?.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(this@StockOptWithdrawActivity, e.message)
                    }

                    override fun onCompleted() {

                    }
                }))
    }

    /**
     * Builds a cancel request from the order's entrustNo and exchangeType, plus the fixed
     * assetProp "B". It does not remove the cell itself; the list changes only through the refresh
     * started after the success dialog is confirmed.
     */
    private fun withDraw(response: OptEntrustQryResponse) {
        val request = OptWithdrawRequest()
        request.entrustNo = response.entrustNo
        request.assetProp = "B"
        request.exchangeType = response.exchangeType

        val requestJson = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestJson)

        // The loading dialog is shown before subscribing, so WithdrawFinishAction, run by
        // doOnTerminate on completion or error, has a dialog to dismiss.
        LoadingDialog.show(this, R.string.base_requesting)
        addSubscription(BizRequestSet.getInstance().messageCenterApi.optWithdraw(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate(WithdrawFinishAction())
                .subscribe(object : Subscriber<ApiBaseMessage<OptWithdrawResponse>>() {
                    override fun onNext(t: ApiBaseMessage<OptWithdrawResponse>?) {
                        if (t != null && t.isSuccess) {
                            DialogToastHelper.showMessageDialog(this@StockOptWithdrawActivity, resources.getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                override fun onConfirm() {
                                    // The list reloads only when the user confirms this dialog,
                                    // not as soon as the cancel succeeds.
                                    vSmartRefreshLayout.autoRefresh()
                                }
                            })
                        } else {
                            // Both failure paths append the server's error text or the exception
                            // message to the fail string.
                            DialogToastHelper.showErrorDialog(this@StockOptWithdrawActivity, resources.getString(R.string.stock_entrust_fail) + t?.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(this@StockOptWithdrawActivity, resources.getString(R.string.stock_entrust_fail) + e.message)
                    }

                    override fun onCompleted() {

                    }
                }))
    }

    override fun getCiccPageName(): String {
        return "StockHundSunOptWithdraw"
    }

}
