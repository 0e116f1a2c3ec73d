/*
 * Shows the user's historical ESOP financing contracts in a pull-to-refresh list that loads more
 * pages as the user scrolls. Pull-to-refresh and load-more both go through contractQuery, which
 * posts a JSON paging request and fills the recycler view with one cell per returned contract. The
 * page counter mCurpage is the only state carried between requests: refresh resets it to 1 and
 * each non-empty page moves it forward. onResume triggers an automatic refresh, so the list is
 * rebuilt from page 1 whenever the screen comes back into view.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.os.Bundle
import android.view.View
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.functions.Action1

/**
 * <p>ESOP融资管理-历史合约
 * <p>related layout:
 * <p> R.layout.stock_financing_contract_query_main
 */
class StockFinancingHisContractQueryActivity: BaseActivity() {

    /**
     * Number of the next page to request. It resets to 1 on refresh and goes up only after a page
     * comes back with at least one contract, so an empty or failed load-more asks for the same
     * page again next time.
     */
    var mCurpage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_financing_contract_query_main)

        //hide titlebar right menu...
        findViewById<TextView>(R.id.right_button).visibility = View.GONE
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                this@StockFinancingHisContractQueryActivity.onBackPressed()
            }
        })
        findViewById<AutoResizeTextView>(R.id.toolbar_title).setText("历史合约")

        // Both gestures share one query method, and the boolean tells it whether to start over or
        // append.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).run {
            this.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    this@StockFinancingHisContractQueryActivity.contractQuery(true)
                }
            })
            this.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    this@StockFinancingHisContractQueryActivity.contractQuery(false)
                }
            })
        }

    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the onRefresh listener set in onCreate, so every resume reloads from
        // page 1 and clears the list.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    override fun getCiccPageName(): String {
        return "StockFinancingHisContractQuery"
    }

    /**
     * Builds and sends one page request, then updates the list. For example, after two successful
     * refreshes of data, mCurpage is 2, so a load-more asks for pageNo 2 of size 100 and appends
     * its cells under the existing ones.
     */
    private fun contractQuery(isRefresh: Boolean) {
        if (isRefresh) {
            this.mCurpage = 1
        }

        val query = ContractQueryBody()
        query.pageRequest = FinancingPageRequest()
        query.pageRequest.pageNo = this.mCurpage
        query.pageRequest.pageSize = 100
        // Status filter sent to the server as a comma-separated string.
        query.enContractStatus="3,5"
        val json_body = Gson().toJson(query)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json_body)
        addSubscription(BizRequestSet.getInstance().getNewsApi().queryContracts(SessionState.getChannelCode(), body)
                .compose<ApiBaseMessage<List<ContractQueryResponse>>>(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<ContractQueryResponse>>>())
                .subscribe(object : Action1<ApiBaseMessage<List<ContractQueryResponse>>?> {
                    override fun call(message: ApiBaseMessage<List<ContractQueryResponse>>?) {
                        // The spinner is stopped first, so it ends on every outcome: data, empty
                        // page or server error.
                        this@StockFinancingHisContractQueryActivity.cancelRefreshView(isRefresh)
                        if (null != message && message.isSuccess()){
                            if (message.data != null && !message.data.isEmpty()) {
                                if (isRefresh) {
                                    // Old cells are removed only after new data has arrived, so a
                                    // failed refresh leaves the previous list on screen.
                                    findViewById<SimpleRecyclerView>(R.id.contract_order_list).removeAllCells()
                                }

                                // The cell gets the item's index within this page, which starts
                                // again at 0 on every page.
                                message.data.forEachIndexed { index, contractQueryResponse ->
                                    val cell = StockEsopFinancingContractQueryCell(index,  message.data.get(index), true)
                                    findViewById<SimpleRecyclerView>(R.id.contract_order_list).addCell(cell)
                                }
                                this@StockFinancingHisContractQueryActivity.mCurpage = this@StockFinancingHisContractQueryActivity.mCurpage + 1
                            } else {
                                // An empty first page shows the empty-state view, while an empty
                                // later page only shows a short toast and keeps the list as it is.
                                if (isRefresh) {
                                    findViewById<SimpleRecyclerView>(R.id.contract_order_list).removeAllCells()
                                    findViewById<SimpleRecyclerView>(R.id.contract_order_list).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.contract_order_list).showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@StockFinancingHisContractQueryActivity, "已无更多数据")
                                }
                            }
                        }else{
                            // Reached when the message is null or not successful, and then the
                            // dialog text comes from message?.error, which is null if the message
                            // itself was null.
                            DialogToastHelper.showErrorDialog(this@StockFinancingHisContractQueryActivity, message?.error)
                        }
                    }
                }, object : Action1<Throwable?> {
                    override fun call(t: Throwable?) {
                        this@StockFinancingHisContractQueryActivity.cancelRefreshView(isRefresh)
                        // Network or parsing failures land here, and the list stays unchanged.
                        DialogToastHelper.showErrorDialog(this@StockFinancingHisContractQueryActivity, t?.message)
                    }
                }))
    }

    /**
     * Each gesture has its own finish call, so the flag must match the gesture that started the
     * request or its indicator keeps spinning.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }
}
