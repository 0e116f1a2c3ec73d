/*
 * Lists the client's securities-loan debit contracts in a paged, pull-to-refresh list.
 * Pull-to-refresh and load-more both call userQrpcodeQry, which sends the page number held in
 * mCurrentPage with a fixed page size of 100 and appends one SecuLoanDebitOrderQryCell per
 * returned row. A refresh resets paging to page 1 and clears the list only after a successful
 * response. The page counter advances only when a page returns rows, so an empty load-more page is
 * retried at the same number next time.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuLoanDebitOrderQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanDebitOrderQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.SecuLoanDebitOrderQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_mf_common_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class SecuLoanDebitOrderQryActivity : BaseActivity(), View.OnClickListener {
    override fun getCiccPageName(): String {
        return "MFSecuLoanDebitOrderQry"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mf_common_qry)
        initUI()
    }

    private fun initUI() {
        // The shared common-query layout is reused, so the title and the four column headers are
        // set here.
        titleTextView.text = "融券合约查询"
        title1.text = "名称/代码"
        title2.text = "成交金额/数量"
        title3.text = "当前负债/数量"
        title4.text = "归还截止日期"
        backLinearLayout.setOnClickListener(this)
        smartRefreshLayout.setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                userQrpcodeQry(true)
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object: OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                userQrpcodeQry(false)
            }
        })
        // The first page loads as soon as the screen is built; unlike the debit summary screen, it
        // does not reload on resume.
        smartRefreshLayout.autoRefresh()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.backLinearLayout -> onBackPressed()
        }
    }

    /**
     * Page to request next: 1 after a refresh, then one higher for each non-empty page received.
     */
    private var mCurrentPage = 1
    /**
     * isRefresh chooses between replacing the list from page 1 and appending the next page.
     */
    private fun userQrpcodeQry(isRefresh: Boolean = true) {
        var secuLoanDebitOrderQryRequest = SecuLoanDebitOrderQryRequest()
        var pageRequestBean: PageRequestBean = PageRequestBean()
        if (isRefresh) {
            mCurrentPage = 1
        }
        pageRequestBean.pageNo = mCurrentPage
        // With 100 rows per page, a refresh fetches rows 1–100 and sets mCurrentPage to 2, so the
        // next load-more asks for rows 101–200.
        pageRequestBean.pageSize = 100
        secuLoanDebitOrderQryRequest.pageRequest = pageRequestBean
        // debitSource is sent as the fixed value "0" on every call.
        secuLoanDebitOrderQryRequest.debitSource = "0"
        var strJson = Gson().toJson(secuLoanDebitOrderQryRequest)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), strJson)

        val subscription = BizRequestSet.getInstance().agreementApi
                .secuLoanDebitOrderQry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate(object: rx.functions.Action0 {
                    override fun call() {
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                    }
                })
                .subscribe(object: Subscriber<ApiBaseMessage<List<SecuLoanDebitOrderQryResponse>>>() {
                    override fun onNext(response: ApiBaseMessage<List<SecuLoanDebitOrderQryResponse>>?) {
                        if (null != response && response.isSuccess) {
                            // Cells are cleared only after a successful refresh, so a failed
                            // refresh leaves the old list on screen.
                            if(isRefresh) {
                                vRecyclerView.removeAllCells()
                            }
                            if(response.data.isNullOrEmpty().not()) {
                                response.data?.forEachIndexed { index, it ->
                                    vRecyclerView.addCell(SecuLoanDebitOrderQryCell(index, it))
                                }
                                // The counter advances only after a non-empty page, so an empty
                                // load-more does not skip a page number.
                                mCurrentPage ++
                            } else {
                                // An empty first page shows the empty-state view and hides the
                                // load-more footer, while an empty later page just shows a short
                                // no-more-data toast.
                                if(isRefresh) {
                                    vRecyclerView.hideLoadMoreView()
                                    vRecyclerView.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@SecuLoanDebitOrderQryActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            // A null or unsuccessful response keeps the current list and page
                            // counter and shows the error in a dialog.
                            DialogToastHelper.showConfirmDialog(this@SecuLoanDebitOrderQryActivity, "获取列表失败 "+response?.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@SecuLoanDebitOrderQryActivity, e.message)
                    }

                    override fun onCompleted() {

                    }

                })
        addSubscription(subscription)
    }

}
