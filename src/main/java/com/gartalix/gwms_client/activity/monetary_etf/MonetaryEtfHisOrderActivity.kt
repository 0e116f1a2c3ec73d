/*
 * Shows the client's past monetary ETF orders in a pull-to-refresh list that loads 100 orders per
 * page. onCreate connects the refresh and load-more gestures to query, and autoRefresh starts the
 * first load. query builds a JSON body for the page held in mCurpage and calls
 * queryHisSecuetfEntrust. Its subscriber then either rebuilds the list (refresh) or appends to it
 * (load more), and it advances mCurpage only after a non-empty page arrives.
 */
package com.gartalix.gwms_client.activity.monetary_etf

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfEntrustQryRequest
import com.gartalix.gwms_client.api.model.stock.etf.FuncHisSecuetfEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.monetary_etf.MonetaryEtfHisOrderCell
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
 * @description 货币基金历史委托: the order list of MoneTaryEtfOrderQueryActivity, from the history
 * query (EtfTradeApi.queryHisSecuetfEntrust).
 */
class MonetaryEtfHisOrderActivity : BaseActivity() {

    /**
     * Next page to request, counted from 1. A refresh resets it to 1, and each non-empty page
     * raises it by one, so after a refresh that returns rows it is 2 and the next load-more asks
     * for page 2.
     */
    private var mCurpage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.monetary_etf_order_main)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "历史委托"
        refreshLayout().setOnRefreshListener { query(true) }
        refreshLayout().setOnLoadMoreListener { query(false) }
        // autoRefresh fires the refresh listener set above, so the first load goes through
        // query(true) just as a pull would.
        refreshLayout().autoRefresh()
    }

    override fun getCiccPageName(): String = "MonetaryEtfHisOrder"

    private fun refreshLayout() = findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    private fun list() = findViewById<SimpleRecyclerView>(R.id.vEtfOrderlList)

    /**
     * isRefresh true rebuilds the list from page 1; false appends the page held in mCurpage.
     */
    private fun query(isRefresh: Boolean) {
        if (isRefresh) {
            mCurpage = 1
        }
        val request = FuncAssetSecuetfEntrustQryRequest()
        request.queryKind = "0"
        request.queryType = "0"
        request.pageRequest = PageRequest()
        // A failed or empty load-more leaves mCurpage unchanged, so the next pull-up asks for the
        // same page again.
        request.pageRequest?.pageNo = mCurpage
        request.pageRequest?.pageSize = 100
        val req = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().authApi.queryHisSecuetfEntrust(SessionState.getChannelCode(), req)
                .compose(SchedulerTransformers.getApiTransformer())
                .doAfterTerminate {
                    refreshLayout().finishRefresh()
                    refreshLayout().finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<FuncHisSecuetfEntrustQryResponse>>>() {
                    override fun onCompleted() {
                    }

                    override fun onNext(message: ApiBaseMessage<List<FuncHisSecuetfEntrustQryResponse>>?) {
                        if (message == null || !message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@MonetaryEtfHisOrderActivity, "获取委托信息失败 ${message?.error}")
                            return
                        }
                        val data = message.data
                        if (isRefresh) {
                            // Old rows are dropped only on a refresh that succeeded, so a failed
                            // refresh keeps the list that was shown before it.
                            list().removeAllCells()
                            if (data.isNullOrEmpty()) {
                                list().hideLoadMoreView()
                                list().showEmptyStateView()
                                return
                            }
                        } else if (data.isNullOrEmpty()) {
                            DialogToastHelper.showShortReusableToast(this@MonetaryEtfHisOrderActivity, getString(R.string.no_data_more))
                            return
                        }
                        // The index given to each cell is its position within this page, so on
                        // page 2 the first cell again gets 0.
                        data.forEachIndexed { i, item -> list().addCell(MonetaryEtfHisOrderCell(i, item)) }
                        mCurpage++
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@MonetaryEtfHisOrderActivity, e.message)
                    }
                }))
    }
}
