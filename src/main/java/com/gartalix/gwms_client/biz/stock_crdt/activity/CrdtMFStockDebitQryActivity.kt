/*
 * Shows the user's securities-loan debit records as a paged list with pull-to-refresh and
 * load-more. Each resume of the screen triggers an automatic refresh, and both gestures call
 * secuLoanDebitQry. That method posts a JSON page request through BizRequestSet and fills
 * vRecycleView with CrdtMFStockDebitQryCell rows. mCurrentPage is the shared cursor: a refresh
 * resets it to 1, and each non-empty successful page advances it by one.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuLoanDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanDebitQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFStockDebitQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.crdt_activity_mf_stock_debit_qry_main.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class CrdtMFStockDebitQryActivity : BaseActivity()  {

    /**
     * Next page number to request, starting at 1; it only moves forward after a successful page
     * that has rows.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_mf_stock_debit_qry_main)
        initUI()
    }

    private fun initUI() {

        toolbar_title.text = "融券负债查询"

        toolbar_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@CrdtMFStockDebitQryActivity.onBackPressed()
            }

        })

        vSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) { // 下拉刷新
                secuLoanDebitQry(true)
            }
        })

        vSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) { // 上拉加载更多
                secuLoanDebitQry(false)
            }
        })
    }

    /**
     * Any refresh still showing is closed before autoRefresh starts a new one. That reaches
     * onRefresh, so page 1 is loaded again each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        // 结束刷新
        vSmartRefreshLayout.finishRefresh()
        // 自动刷新
        vSmartRefreshLayout.autoRefresh()
    }

    /**
     * isRefresh true restarts from page 1 and replaces the list; false requests mCurrentPage and
     * appends to the list.
     */
    private fun secuLoanDebitQry(isRefresh: Boolean = true) {

        if (isRefresh) {
            mCurrentPage = 1
        }

        val request = SecuLoanDebitQryRequest().apply {
            // 分页请求参数
            pageRequest = PageRequestBean()
            compactType = "1"
            // 查询类型
            queryType = "0"
            // 查询方式
            queryMode = "0"
            // 分页请求，当前页
            pageRequest?.pageNo = mCurrentPage
            // 分页请求，返回数量
            pageRequest?.pageSize = 20
        }

        // Gson serializes the bean, including the nested pageRequest, into the UTF-8 JSON body
        // passed to the API call.
        val gson = Gson()
        val jsonString = gson.toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)

        // The subscription is handed to addSubscription from BaseActivity. doAfterTerminate runs
        // after either completion or onError, so both spinners stop whether the call succeeds or
        // fails.
        addSubscription(
                BizRequestSet.getInstance()
                        .getQuestionnaireApi()
                        .secuLoanDebitQry(SessionState.getChannelCode(), body)
                        .compose(SchedulerTransformers.apiTransformer())
                        .doAfterTerminate { // finally
                            vSmartRefreshLayout.finishRefresh() // 下拉刷新
                            vSmartRefreshLayout.finishLoadMore() // 上拉刷新
                        }
                        .subscribe(object : Subscriber<ApiBaseMessage<List<SecuLoanDebitQryResponse>>>() {
                            override fun onNext(response: ApiBaseMessage<List<SecuLoanDebitQryResponse>>?) {
                                handleResult(response)
                            }

                            // A transport failure leaves the list and mCurrentPage untouched, so
                            // the next load-more asks for the same page again.
                            override fun onError(error: Throwable) {
                                DialogToastHelper.showConfirmDialog(this@CrdtMFStockDebitQryActivity, error.message)
                            }

                            override fun onCompleted() {
                            }

                            /**
                             * 处理业务
                             */
                            fun handleResult(response: ApiBaseMessage<List<SecuLoanDebitQryResponse>>?) {
                                // A failed response skips the clearing below, so a failed refresh
                                // keeps the rows already on screen.
                                if (response?.isSuccess() == true) {
                                    if (isRefresh) {
                                        vRecycleView.removeAllCells()
                                    }
                                    val data = response.data
                                    // Example: a refresh with no rows shows the empty state and
                                    // hides load-more, while a load-more with no rows only shows a
                                    // toast. In both cases mCurrentPage is not advanced.
                                    if (null == data || data.isEmpty()) {
                                        if (isRefresh) {
                                            vRecycleView.showEmptyStateView()
                                            vRecycleView.hideLoadMoreView()
                                        } else {
                                            DialogToastHelper.showShortReusableToast(this@CrdtMFStockDebitQryActivity,
                                                    getString(R.string.no_data_more))
                                        }
                                        return
                                    }
                                    // Each cell gets its index within this page only, so indices
                                    // restart at 0 on every appended page.
                                    for ((index, value) in data.withIndex()) {
                                        val cell = CrdtMFStockDebitQryCell(index, value)
                                        vRecycleView.addCell(cell)
                                    } // end for
                                    // Example: a refresh loads page 1 and sets this to 2. The next
                                    // load-more asks for page 2 with size 20 and, if it returns
                                    // rows, sets this to 3.
                                    mCurrentPage++

                                } else {
                                    DialogToastHelper.showConfirmDialog(this@CrdtMFStockDebitQryActivity,
                                            "获取融券负债查询列表失败 ${response?.error}")
                                }

                            }

                        }))

    }

    /**
     * Returns a constant name for this screen, as the BaseActivity override requires.
     */
    override fun getCiccPageName(): String {
        return "CrdtStockDebitQry"
    }
}
