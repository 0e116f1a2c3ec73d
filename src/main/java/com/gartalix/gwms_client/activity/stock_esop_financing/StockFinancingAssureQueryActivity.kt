/*
 * Shows the submitted assure stocks as a single list with no paging. Load-more is disabled, and
 * every resume calls autoRefresh, whose listener runs assurestockQuery. That method posts a
 * default-constructed FinancingRequestBaseBody together with the session's channel code, then
 * rebuilds the whole list from the response. Service and network errors show an error dialog, and
 * the refresh indicator is finished in both callbacks.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.AssureStockQueryResponse
import com.gartalix.gwms_client.api.model.stock.esop.FinancingRequestBaseBody
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_esop_financing.StockEsopFinancingAssureQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.stock_financing_assure_query_main.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.functions.Action1

/**
 *已提交担保品界面
 */

class StockFinancingAssureQueryActivity : BaseActivity() {

    // ----------------------- methods -----------------------
    /* after create */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_financing_assure_query_main)

        /* set up tool bar */
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
        toolbar_title.text = "已提交担保品"

        // The query has no page number, so only pull-to-refresh is offered and each response
        // replaces the list.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshListener(OnRefreshListener { assurestockQuery() })
    }

    /**
     * Refreshing on every resume means the list is reloaded each time the user returns to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        /* load data */
        refresh_layout.autoRefresh()
    }

    /**
     * The request body is created with no fields set here, so every call sends the same body, and
     * only the channel code from SessionState varies.
     */
    private fun assurestockQuery() {
        val assureStockQueryRequestBody = FinancingRequestBaseBody()
        val gson = Gson()
        val json = gson.toJson(assureStockQueryRequestBody)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val locator = BizRequestSet.getInstance()
        addSubscription(locator.newsApi.queryAssureStocks(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<AssureStockQueryResponse>>>())
                .subscribe(Action1<ApiBaseMessage<List<AssureStockQueryResponse>>> { assureStockQueryBean ->
                    refresh_layout.finishRefresh()
                    // A null message or one with isSuccess false shows the error dialog and keeps
                    // the rows from the last successful load.
                    if (assureStockQueryBean != null && assureStockQueryBean.isSuccess) {
                        // The rows are cleared before the empty check, so an empty successful
                        // response also removes stale rows before the empty state is shown.
                        assure_query_list.removeAllCells()
                        if (assureStockQueryBean.data == null || assureStockQueryBean.data.isEmpty()) {
                            assure_query_list.hideLoadMoreView()
                            assure_query_list.showEmptyStateView()
                            return@Action1
                        }
                        /* setup cells */
                        assureStockQueryBean.data
                                .forEachIndexed { index, _ ->
                                    val shareCountFinancingOrderCell = StockEsopFinancingAssureQueryCell(index, assureStockQueryBean.data[index])
                                    // Cells are added in response order, and each one is given its
                                    // position in the list.
                                    assure_query_list.addCell(shareCountFinancingOrderCell)
                                }
                    } else {
                        DialogToastHelper.showErrorDialog(this@StockFinancingAssureQueryActivity, assureStockQueryBean?.error)
                    }
                }, Action1<Throwable> { throwable ->
                    refresh_layout.finishRefresh()
                    DialogToastHelper.showErrorDialog(this@StockFinancingAssureQueryActivity, throwable?.message)
                })
        )
    }

    override fun getCiccPageName(): String {
        return "StockFinancingAssureQuery"
    }
}
