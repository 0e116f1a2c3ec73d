/*
 * Shows a paged list of entrust orders from settingsApi.requestEntrustList, refreshed on every
 * resume and extended by load-more. queryOptionsOrder builds a JSON page request from mCurpage,
 * which a refresh resets to 1 and each non-empty page increments. Replies arrive through
 * SchedulerTransformers.apiTransformer, and the callbacks stop the matching indicator before they
 * update financing_order_list or show a dialog.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.option.EntrustOrder
import com.gartalix.gwms_client.api.model.stock.option.EntrustQueryBody
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_esop_financing.StockEsopFinancingOrderCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody

class StockFinancingEsopOrderQueryActivity : BaseActivity() {
    /**
     * Page to request next, counted from 1. It changes only through a refresh reset or after a
     * page that returned rows.
     */
    var mCurpage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_esop_financing_order_query_main)

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "委托查询"

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            // true means start over from page 1 and replace the cells, and false means fetch
            // mCurpage and append.
            setOnRefreshListener(OnRefreshListener { queryOptionsOrder(true) })
            setOnLoadMoreListener(OnLoadMoreListener { queryOptionsOrder(false) })
        }
    }

    override fun getCiccPageName(): String = "StockFinancingEsopOrderQuery"

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener, so every return to this screen reloads the first
        // page.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    private fun queryOptionsOrder(isRefresh: Boolean) {
        if (isRefresh) mCurpage = 1

        val body = EntrustQueryBody().apply {
            pageRequest = PageRequest().apply {
                pageNo = mCurpage
                // With 100 rows per page, a page only extends the list when load-more runs again.
                pageSize = 100
            }

            // Sent as a literal filter value in the body together with the page request.
            entrustProp = "+"
        }

        val bodyString = Gson().toJson(body)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyString)

        addSubscription(
            BizRequestSet.getInstance().settingsApi.requestEntrustList(requestBody)
                    .compose(SchedulerTransformers.apiTransformer())
                    .subscribe(
                            { message: ApiBaseMessage<List<EntrustOrder>>? ->
                                cancelRefreshView(isRefresh)
                                if (message?.isSuccess == true) {
                                    // A reply that succeeds but has null data is handled the same
                                    // way as an empty list.
                                    if (!message.data.isNullOrEmpty()) {
                                        if (isRefresh) {
                                            findViewById<SimpleRecyclerView>(R.id.financing_order_list).removeAllCells()
                                        }
                                        for ((index, stockOrder) in message.data.withIndex()) {
                                            val stockOrderCell = StockEsopFinancingOrderCell(index, message.data[index], false)
                                            findViewById<SimpleRecyclerView>(R.id.financing_order_list).addCell(stockOrderCell)
                                        }
                                        // Example: pages 1 and 2 loaded leaves mCurpage at 3, and
                                        // a load-more that returns nothing keeps it at 3.
                                        mCurpage++
                                    } else {
                                        // On a refresh an empty reply means there are no orders,
                                        // so the list is emptied and the empty state shown. On a
                                        // load-more it just means the end was reached.
                                        if (isRefresh) {
                                            findViewById<SimpleRecyclerView>(R.id.financing_order_list).removeAllCells()
                                            findViewById<SimpleRecyclerView>(R.id.financing_order_list).hideLoadMoreView()
                                            findViewById<SimpleRecyclerView>(R.id.financing_order_list).showEmptyStateView()
                                        } else {
                                            DialogToastHelper.showShortReusableToast(this, "已无更多数据")
                                        }
                                    }
                                } else {
                                    // The subscription is registered through addSubscription, and
                                    // errors from either path end in a dialog without changing the
                                    // page counter.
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

    /**
     * isRefresh comes from the listener that started the request and selects which of the two
     * indicators on refresh_layout to finish.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }
}
