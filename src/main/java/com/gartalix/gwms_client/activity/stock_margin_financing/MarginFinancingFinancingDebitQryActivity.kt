/*
 * Shows a paged list of margin financing debts fetched from the agreement API, with
 * pull-to-refresh and load-more. Every return to the foreground triggers a refresh, and each
 * refresh reloads from page 1 and replaces the list. A load-more appends the next page to the rows
 * already shown. Both gestures go through financingDebitQry, which shares currentPage between
 * them. The page number advances only when a page comes back with rows.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.FinancingDebitOrderQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingDebitQryResponse
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.cell.stock_margin_financing.FinancingDebitCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_mf_debit_qry_main.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class MarginFinancingFinancingDebitQryActivity : BaseActivity2(), View.OnClickListener {
    /**
     * Page number the next request asks for. It is reset to 1 by a refresh and incremented only
     * after a non-empty page, so an empty load-more leaves it unchanged and the next load-more
     * asks for the same page again.
     */
    private var currentPage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mf_debit_qry_main)
        initUI()

    }

    private fun initUI() {
        titleTextView.text = "融资负债查询"
        backLinearLayout.setOnClickListener(this)
        // Pull-to-refresh, and the autoRefresh in onResume, both land here and use the default
        // refresh = true, which restarts from page 1.
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                financingDebitQry()
            }
        })

        // Load-more passes false, so the current page counter is kept and its rows are appended.
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                financingDebitQry(false);
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Clears any unfinished refresh state before autoRefresh starts a new one, so the list
        // reloads each time the screen comes back.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.autoRefresh()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backLinearLayout -> {
                onBackPressed()
            }

        }
    }


    /**
     * Example: a refresh requests page 1, gets 100 rows and moves currentPage to 2. A load-more
     * then gets 30 rows and moves it to 3. A further load-more that returns nothing shows a toast
     * and leaves it at 3.
     */
    private fun financingDebitQry(refresh: Boolean = true) {
        if (refresh) {
            currentPage = 1
        }
        val request = FinancingDebitOrderQryRequest()
        request.pageRequest = PageRequestBean()
        request.pageRequest?.pageNo = this.currentPage
        request.pageRequest?.pageSize = 100

        val gson = Gson()
        val jsonStr = gson.toJson(request).toString()
        // The request is sent as a JSON body built by Gson from the request object, not as form
        // fields.
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr)
        ServiceLocator.getInstance().agreementApi
                .financingDebitQry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    // Runs after both onCompleted and onError, so the refresh and load-more
                    // indicators stop whichever gesture started the call and whatever the outcome.
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<FinancingDebitQryResponse>>?>() {
                    override fun onNext(responses: ApiBaseMessage<List<FinancingDebitQryResponse>>?) {
                        // A null message is treated as a failure and goes to the error dialog.
                        if (responses?.isSuccess ?: false) {
                            if (refresh) {
                                // Old rows are removed only after a successful response, so a
                                // failed refresh keeps the previous list on screen.
                                vRecycleView.removeAllCells()
                                if (responses?.data.isNullOrEmpty()){
                                    // An empty first page hides the load-more footer and shows the
                                    // empty state instead of a blank list.
                                    vRecycleView.hideLoadMoreView()
                                    vRecycleView.showEmptyStateView()
                                }else{
                                    initFinancingDebitRecycleView(responses?.data!!)
                                    currentPage++
                                }

                            } else {
                                if (responses?.data.isNullOrEmpty()) {
                                    DialogToastHelper.showShortReusableToast(this@MarginFinancingFinancingDebitQryActivity,
                                            getString(R.string.no_data_more))
                                } else {
                                    initFinancingDebitRecycleView(responses?.data!!)
                                    currentPage++
                                }

                            }
                        } else {
                            // A server-side failure shows a dialog, and the page counter and list
                            // stay as they were.
                            DialogToastHelper.showConfirmDialog(this@MarginFinancingFinancingDebitQryActivity, "获取融资负债列表失败 ${responses?.error}")
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@MarginFinancingFinancingDebitQryActivity, "获取融资负债列表失败 ${e.message}")
                    }

                })
    }


    /**
     * The index given to each cell is its position within this page only, so it restarts at 0 for
     * every appended page.
     */
    private fun initFinancingDebitRecycleView(list: List<FinancingDebitQryResponse>) {
        list.forEachIndexed { index, data ->
            val cell = FinancingDebitCell(index, data)
            vRecycleView.addCell(cell)
        }
    }

    override fun getCiccPageName(): String {
        return "MFFinancingDebitQry"
    }
}
