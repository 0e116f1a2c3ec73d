/*
 * Lists the user's securities-loan debts in pages of 20, loaded through a pull-to-refresh layout.
 * A refresh (true) restarts at page 1 and replaces the rows, and a load-more (false) appends the
 * next page. mCurrentPage is the state the two share. The request is serialised to JSON with Gson
 * and sent with SessionState.channelCode. Each returned row becomes an MFStockDebitQryCell. An
 * automatic refresh runs on every onResume, so the list reloads from page 1 whenever the screen
 * returns to the foreground.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuLoanDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanDebitQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFStockDebitQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.mf_stock_debit_qry_main.*

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber

class MFStockDebitQryActivity : BaseActivity() {

    /**
     * Next page to request. A refresh resets it to 1, and it advances only after a page that
     * returned rows. For example, a refresh returning rows leaves it at 2, so the next load-more
     * asks for page 2.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mf_stock_debit_qry_main)
        initUI()
    }

    private fun initUI() {
        toolbar_title.text = "融券负债查询"
        toolbar_back.setOnClickListener {
            onBackPressed()
        }

        vSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                secuLoanDebitQry(true)
            }
        })

        vSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                secuLoanDebitQry(false)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Ends any refresh state still shown before starting a fresh auto refresh, which calls
        // secuLoanDebitQry(true) through the refresh listener.
        vSmartRefreshLayout.finishRefresh()
        vSmartRefreshLayout.autoRefresh()
    }

    private fun secuLoanDebitQry(isRefresh: Boolean = true) {
        if (isRefresh) {
            mCurrentPage = 1
        }

        val pageRequest = PageRequestBean()
        pageRequest.pageNo = mCurrentPage
        // The size is fixed, and a short page is not treated as the end. The end shows only when a
        // later page comes back empty, e.g. 45 rows gives pages of 20, 20 and 5, and then page 4
        // returns nothing.
        pageRequest.pageSize = 20

        val debitQryRequest = SecuLoanDebitQryRequest()
        debitQryRequest.pageRequest = pageRequest

        val gson = Gson()
        val json = gson.toJson(debitQryRequest)

        val jsonRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.agreementApi.querySecuLoanDebitQry(SessionState.channelCode, jsonRequestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    vSmartRefreshLayout.finishRefresh()
                    vSmartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuLoanDebitQryResponse>>>() {
                    override fun onCompleted() {

                    }

                    override fun onNext(msg: ApiBaseMessage<List<SecuLoanDebitQryResponse>>?) {
                        handleResponse(msg)
                    }

                    // Transport or mapping errors show the throwable's message. The page number is
                    // not advanced.
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@MFStockDebitQryActivity, e.message)
                    }

                    fun handleResponse(result: ApiBaseMessage<List<SecuLoanDebitQryResponse>>?) {
                        // A null or unsuccessful result goes to the failure dialog. With a null
                        // result the template prints "null" for the error.
                        if (result != null && result.isSuccess) {
                            if (isRefresh) {
                                // Rows are cleared only after a successful refresh, so a failed
                                // refresh keeps the old list visible.
                                vRecycleView.removeAllCells()
                            }

                            if (result.data != null && result.data.isNotEmpty()) {
                                val list = result.data
                                // The index counts within this page only and restarts at 0 for
                                // each loaded page.
                                for ((index, model) in list.withIndex()) {
                                    val cell = MFStockDebitQryCell(index, model)
                                    vRecycleView.addCell(cell)
                                }
                                mCurrentPage++
                            } else {
                                // An empty refresh shows the empty state and hides load-more. An
                                // empty load-more only shows a toast and leaves mCurrentPage
                                // unchanged, so the next load-more requests the same page again.
                                if (isRefresh) {
                                    vRecycleView.showEmptyStateView()
                                    vRecycleView.hideLoadMoreView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@MFStockDebitQryActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@MFStockDebitQryActivity, "获取融券负债查询列表失败 ${result?.error}")
                        }
                    }

                })
        )
    }

    override fun getCiccPageName(): String {
        return "MFStockDebitQry"
    }
}
