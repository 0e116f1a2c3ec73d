/*
 * Lists the user's restricted-stock plans as a paged list with pull-to-refresh and load-more.
 * initUI wires both refresh-layout gestures to restrictedStkPlanQuery. That method posts a JSON
 * page request and either appends one RestrictedStockCell per plan or shows the empty or
 * end-of-data state. The page cursor mCurpage is shared between the two gestures: a refresh resets
 * it to 1 and each non-empty page advances it. onResume triggers a refresh each time the screen
 * resumes, so the list is reloaded from the first page.
 */
package com.gartalix.gwms_client.activity.stock.options

import android.os.Bundle
import android.widget.ImageView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.option.RestrictedStkReqBody
import com.gartalix.gwms_client.api.model.stock.option.StockPlan
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.options.RestrictedStockCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.functions.Action1

class RestrictedStockActivity : BaseActivity() {
    /**
     * Next page to request; for example, after two non-empty pages it is 3, and a refresh sets it
     * back to 1.
     */
    var mCurpage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_restricted_main)
        initUI()
    }

    override fun getCiccPageName(): String = "EsopRestrictedStock"

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).setText("授予记录查询")
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        // A refresh restarts paging, and load-more continues from mCurpage; both go through the
        // same query method.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            setOnRefreshListener(OnRefreshListener {
                restrictedStkPlanQuery(true)
            })
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            setOnLoadMoreListener(OnLoadMoreListener {
                restrictedStkPlanQuery(false)
            })
        }
    }

    /**
     * Unlike the detail query, this request carries no plan id, only the page number and a page
     * size of 100.
     */
    private fun restrictedStkPlanQuery(isRefresh: Boolean) {
        if (isRefresh) {
            mCurpage = 1
        }
        val req = RestrictedStkReqBody()
        req.setPageRequest(PageRequest())
        req.getPageRequest().pageNo = mCurpage
        req.getPageRequest().pageSize = 100
        val json = Gson().toJson(req)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(BizRequestSet.getInstance().settingsApi.queryRestrictedStkPlan(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(Action1<ApiBaseMessage<List<StockPlan>>> {
                    // The refresh or load-more indicator is ended first, so it stops whether the
                    // reply holds data, is empty, or reports failure.
                    cancelRefreshView(isRefresh)
                    // A null reply or one without success goes to the error dialog; it?.error
                    // keeps the null case from throwing.
                    if (it != null && it.isSuccess) {
                        if (it.data != null && !it.data.isEmpty()) {
                            // Cells are removed only after a non-empty first page arrives, so the
                            // old list stays visible until there is something to replace it.
                            if (isRefresh) {
                                findViewById<SimpleRecyclerView>(R.id.stock_list).removeAllCells()
                            }
                            it.data.withIndex().forEach {
                                val item = it.value
                                // it.index counts from 0 within this page only.
                                val cell = RestrictedStockCell(it.index, RestrictedStockCell.StockPlanItem(item))
                                findViewById<SimpleRecyclerView>(R.id.stock_list).addCell(cell)
                            }
                            // Only a non-empty page advances the cursor, so repeating load-more
                            // after the end keeps asking for the same page.
                            mCurpage++
                        } else {
                            // An empty refresh shows the empty state, while an empty load-more
                            // keeps the list and shows a toast.
                            if (isRefresh) {
                                findViewById<SimpleRecyclerView>(R.id.stock_list).removeAllCells()
                                findViewById<SimpleRecyclerView>(R.id.stock_list).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(R.id.stock_list).showEmptyStateView()
                            } else {
                                DialogToastHelper.showLongReusableTextToast(this, "已无更多数据")
                            }
                        }
                    } else {
                        DialogToastHelper.showErrorDialog(this, it?.error)
                    }
                }, Action1<Throwable> {
                    // On an error the cursor stays unchanged, so the same page is requested again
                    // on the next gesture.
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(this, it?.message)
                }))
    }

    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh runs the refresh listener, so the first load happens here rather than in
        // onCreate.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }
}
