/*
 * Shows a paged list of stock plan holdings. Pull-to-refresh and load-more both go through
 * assembledSarsPlanQuery, which posts a JSON page request to getStockPlanList and turns each
 * returned StockPlan into a RestrictedStockCell in stock_list. mCurpage is the page counter the
 * two gestures share. A refresh resets it, and the success callback advances it. Each callback
 * first stops the indicator that started the request. autoRefresh runs on each resume so the data
 * reloads from page 1.
 */
package com.gartalix.gwms_client.activity.stock.options

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.option.RestrictedStkReqBody
import com.gartalix.gwms_client.api.model.stock.option.StockPlan
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.options.RestrictedStockCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import kotlinx.android.synthetic.main.stock_restricted_main.*
import okhttp3.MediaType
import okhttp3.RequestBody

class OptionsSarsPlanActivity : BaseActivity() {

    var mCurpage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.stock_restricted_main)

        initUI()
    }

    private fun initUI() {
        toolbar_title.setText("现金增值权持仓")
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
        // The two listeners differ only in the flag, which picks between reset and continue and
        // decides which indicator is finished.
        refresh_layout.setOnRefreshListener {
            assembledSarsPlanQuery(true)
        }
        refresh_layout.setOnLoadMoreListener {
            assembledSarsPlanQuery(false)
        }
    }

    /**
     * A refresh sends pageNo 1 and load-more sends the current page, each with pageSize 100.
     */
    private fun assembledSarsPlanQuery(isRefresh: Boolean) {
        if (isRefresh) {
            mCurpage = 1
        }
        val reqDTO = RestrictedStkReqBody().apply {
            pageRequest = PageRequest().apply {
                pageNo = mCurpage
                pageSize = 100
            }
        }

        val requestParamStr = Gson().toJson(reqDTO)
        val requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                requestParamStr)

        // The response type is given to the transformer explicitly so the subscriber receives an
        // ApiBaseMessage holding a StockPlan list.
        addSubscription(BizRequestSet.getInstance()
                .settingsApi
                .getStockPlanList(requestBody)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<StockPlan>>>())
                .subscribe({ resp ->
                    cancelRefreshView(isRefresh)

                    // A null response is handled like a failed one, and the dialog then gets
                    // resp?.error, which is null in that case.
                    if (resp != null && resp.isSuccess) {
                        if (resp.data != null && resp.data.isNotEmpty()) {
                            // Old rows are removed only once a non-empty refresh page arrives.
                            // Load-more appends after the existing cells.
                            if (isRefresh) {
                                stock_list.removeAllCells()
                            }

                            for ((index, data) in resp.data.withIndex()) {
                                // Each StockPlan is wrapped in a StockPlanItem before it becomes a
                                // cell. These cells get no click listener.
                                val item = RestrictedStockCell.StockPlanItem(data)
                                val cell = RestrictedStockCell(index, item)
                                stock_list.addCell(cell)
                            }
                            // The counter advances after each non-empty response, so the next
                            // load-more requests the following page.
                            mCurpage++
                        } else {
                            // An empty refresh clears the list, hides the load-more footer and
                            // shows the empty state. An empty load-more shows only a toast and
                            // leaves the counter unchanged, so another load-more asks for the same
                            // page.
                            if (isRefresh) {
                                stock_list.removeAllCells()
                                stock_list.hideLoadMoreView()
                                stock_list.showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(this, "已无更多数据")
                            }
                        }
                    } else {
                        DialogToastHelper.showErrorDialog(this, resp?.error)
                    }
                }, { throwable ->
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(this, throwable?.message)
                }))
    }

    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            refresh_layout.finishRefresh()
        } else {
            refresh_layout.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        // Triggers the refresh listener set in initUI, so each resume reloads from page 1.
        refresh_layout.autoRefresh()
    }

    override fun getCiccPageName(): String {
        return "EsopOptionsSarsPlan"
    }
}
