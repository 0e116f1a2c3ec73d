/*
 * Shows a paged list of bank transfer records for the session's channel, with the date controls
 * hidden. Pull-to-refresh, the confirm button and every resume start a refresh through the refresh
 * layout, which calls requestData(true); scrolling to the bottom calls requestData(false) unless
 * load-more is disabled. Both paths share mCurrentPage: a refresh resets it to 1 and each
 * non-empty page moves it forward by one. The results are added as cells to the recycler view, and
 * both loading indicators are stopped whether the request succeeds or fails.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.my.BankTransferQryRequest
import com.gartalix.gwms_client.api.model.my.BankTransferQryResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hund_sun_option.OptTransferOrderQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.stock_hund_sun_option_query_with_date_common.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * @desc 出入金流水查询
 */
class StockOptTransferOrderQryActivity : BaseActivity() {

    /**
     * Next 1-based page to request. A refresh fetches page 1 and, if rows come back, sets this to
     * 2, so the next load-more asks for page 2. An empty page leaves it unchanged, so a later
     * load-more asks for the same page again.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_hund_sun_option_query_with_date_common)

        initUI()
    }

    private fun initUI() {

        toolbar_title.text = "转账流水查询"
        // This request sets no dates, so the date controls of the shared layout are hidden.
        vDateLayout.visibility = View.GONE

        toolbar_back.setOnClickListener { onBackPressed() }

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

        // The button only starts the layout's refresh, which then runs onRefresh and
        // requestData(true).
        vSureBtn.setOnClickListener {
            vSmartRefreshLayout.autoRefresh()
        }

        // The channel code "22" is compared ignoring case, and for it paging stops at the first
        // page. All other channels may load further pages.
        if ("22".equals(SessionState.channelCode, ignoreCase = true)) {
            vSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            vSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the screen resumes, including the first time after
        // onCreate.
        vSmartRefreshLayout.autoRefresh()
    }

    private fun requestData(isRefresh: Boolean) {

        if (isRefresh) {
            mCurrentPage = 1
        }

        val request = BankTransferQryRequest()
        request.pageRequest = PageRequest().apply {
            pageNo = mCurrentPage
            pageSize = 100
        }

        val requestJson = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestJson)
        // doOnTerminate stops both indicators, whichever one started the call, on completion or on
        // error.
        addSubscription(BizRequestSet.getInstance().messageCenterApi.queryBankTransfer(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate { vSmartRefreshLayout.finishRefresh(); vSmartRefreshLayout.finishLoadMore() }
                .subscribe(object : Subscriber<ApiBaseMessage<List<BankTransferQryResponse>>>() {
                    override fun onNext(t: ApiBaseMessage<List<BankTransferQryResponse>>?) {
                        if (t != null && t.isSuccess) {
                            if (isRefresh) {
                                // Old cells are removed only after a successful response, so a
                                // failed refresh keeps the previous list on screen.
                                vRecyclerView.removeAllCells()
                            }
                            if (t.data != null && !t.data!!.isEmpty()) {
                                // The index restarts at 0 for every page, because it counts this
                                // response's list and not the cells already shown.
                                t.data?.forEachIndexed { index, item ->
                                    val cell = OptTransferOrderQryCell(index, item)
                                    vRecyclerView.addCell(cell)
                                }
                                mCurrentPage++
                            } else {
                                // An empty first page shows the empty-state view. An empty later
                                // page only shows a toast saying there is no more data.
                                if (isRefresh) {
                                    vRecyclerView.hideLoadMoreView()
                                    vRecyclerView.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@StockOptTransferOrderQryActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            // Covers both a null message and an unsuccessful one. When the message
                            // is null, the error text passed is null.
                            DialogToastHelper.showErrorDialog(this@StockOptTransferOrderQryActivity, t?.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(this@StockOptTransferOrderQryActivity, e.message)
                    }

                    override fun onCompleted() {

                    }
                }))
    }

    override fun getCiccPageName(): String {
        return "StockHundSunOptTransferOrderQry"
    }
}
