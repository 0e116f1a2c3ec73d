/*
 * Shows a paged list of financing contracts loaded from the server, driven by pull-to-refresh and
 * load-more. Every onResume starts a refresh, which calls contractQuery(true); load-more calls
 * contractQuery(false). Both share mCurpage: a refresh resets it to 1 and each non-empty page
 * advances it. The response callback first stops the indicator that started the request, then
 * replaces or appends cells, shows the empty state, or shows an error dialog.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.ContractQueryBody
import com.gartalix.gwms_client.api.model.stock.esop.ContractQueryResponse
import com.gartalix.gwms_client.api.model.stock.esop.FinancingPageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_esop_financing.StockEsopFinancingContractQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody

class StockFinancingContractQueryActivity : BaseActivity() {
    /**
     * Next page number to request. A refresh resets it to 1, and it is incremented only after a
     * page that returned rows, so an empty or failed load-more leaves it unchanged.
     */
    var mCurpage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_financing_contract_query_main)

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "合约查询"

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            // Both listeners share contractQuery, and the flag decides whether the page resets and
            // whether the list is replaced or appended.
            setOnRefreshListener(OnRefreshListener { contractQuery(true) })
            setOnLoadMoreListener(OnLoadMoreListener { contractQuery(false) })
        }

        findViewById<TextView>(R.id.right_button).setOnClickListener {
            startActivity(Intent(this, StockFinancingHisContractQueryActivity::class.java))
        }
    }

    override fun getCiccPageName(): String = "StockFinancingContractQuery"

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the history screen, so the list reloads
        // from page 1 each time the screen is shown.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    private fun contractQuery(isRefresh: Boolean) {
        if (isRefresh) mCurpage = 1

        val body = ContractQueryBody().apply {
            pageRequest = FinancingPageRequest().apply {
                pageNo = mCurpage
                pageSize = 100
            }
            // This status filter is sent as one comma-separated string, unchanged.
            enContractStatus = "0,2"
        }

        val bodyString = Gson().toJson(body)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyString)

        addSubscription(
            BizRequestSet.getInstance().newsApi.takeContractList(SessionState.getChannelCode(), requestBody)
                    .compose(SchedulerTransformers.apiTransformer())
                    .subscribe(
                            { message: ApiBaseMessage<List<ContractQueryResponse>>? ->
                                cancelRefreshView(isRefresh)
                                // The indicator has already been stopped above, so it is cleared
                                // whatever the outcome.
                                if (message?.isSuccess == true) {
                                    if (!message.data.isNullOrEmpty()) {
                                        if (isRefresh) {
                                            // Old cells are removed only on a refresh that brought
                                            // rows, so a load-more appends after the existing ones
                                            // and a refresh never blanks the list before data
                                            // arrives.
                                            findViewById<SimpleRecyclerView>(R.id.contract_order_list).removeAllCells()
                                        }
                                        for ((index, stockOrder) in message.data.withIndex()) {
                                            val stockOrderCell = StockEsopFinancingContractQueryCell(index, message.data[index], false)
                                            findViewById<SimpleRecyclerView>(R.id.contract_order_list).addCell(stockOrderCell)
                                        }
                                        // Example: a refresh returning 100 rows moves mCurpage
                                        // from 1 to 2, so the next load-more asks for page 2.
                                        mCurpage++
                                    } else {
                                        // An empty first page clears the list and shows the empty
                                        // state, while an empty later page keeps the rows and only
                                        // shows a toast.
                                        if (isRefresh) {
                                            findViewById<SimpleRecyclerView>(R.id.contract_order_list).removeAllCells()
                                            findViewById<SimpleRecyclerView>(R.id.contract_order_list).hideLoadMoreView()
                                            findViewById<SimpleRecyclerView>(R.id.contract_order_list).showEmptyStateView()
                                        } else {
                                            DialogToastHelper.showShortReusableToast(this, "已无更多数据")
                                        }
                                    }
                                } else {
                                    // A failed result and the error callback below both end in an
                                    // error dialog without touching mCurpage, so the same page is
                                    // requested again next time.
                                    DialogToastHelper.showErrorDialog(this, message?.error)
                                }
                            },
                            { err ->
                                cancelRefreshView(isRefresh)
                                DialogToastHelper.showErrorDialog(this, err?.message)
                            }
                    )
        )
    }

    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }
}
