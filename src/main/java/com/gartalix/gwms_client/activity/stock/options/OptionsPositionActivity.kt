/*
 * Shows a paged list of option holdings. Pull-to-refresh and load-more both call
 * queryOptionsPosition, which serializes a page request to JSON and posts it to
 * getOptionsHoldList. Each returned record becomes an OptionsQueryCell in options_list, and
 * tapping a cell opens that holding's detail screen. mCurpage is the page counter the two gestures
 * share. Each resume calls autoRefresh so the list reloads from the first page.
 */
package com.gartalix.gwms_client.activity.stock.options

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.option.HoldQueryBody
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.options.OptionsQueryCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import kotlinx.android.synthetic.main.options_query_main.*
import okhttp3.MediaType
import okhttp3.RequestBody

class OptionsPositionActivity : BaseActivity() {

    /**
     * Next page to request. Refresh resets it to 1, and it goes up only after a page that returned
     * rows. Example: a refresh fetches page 1 and leaves the counter at 2, so the next load-more
     * asks for page 2.
     */
    var mCurpage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.options_query_main)
        initUI()
    }

    private fun queryOptionsPosition(isRefresh: Boolean) {

        // Resetting here means a refresh always restarts from the first page, however far
        // load-more had advanced.
        if (isRefresh) {
            mCurpage = 1
        }

        val reqBody = HoldQueryBody().apply {
            pageRequest = PageRequest().apply {
                pageNo = mCurpage
                pageSize = 100
            }
        }

        val reqBodyStr = Gson().toJson(reqBody)

        val responseBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), reqBodyStr)
        // Both the success and error callbacks first call cancelRefreshView, so the indicator that
        // started the request stops whatever the outcome.
        addSubscription(BizRequestSet.getInstance().settingsApi
                .getOptionsHoldList(responseBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe({ resp ->
                    cancelRefreshView(isRefresh)
                    if (resp.isSuccess) {
                        if (resp.data != null && resp.data.isNotEmpty()) {
                            // Cells are cleared only once a non-empty refresh page arrives, so the
                            // old rows stay visible until their replacements are ready. Load-more
                            // appends after the existing cells instead.
                            if (isRefresh) {
                                options_list.removeAllCells()
                            }
                            for ((index, item) in resp.data.withIndex()) {
                                val cell = OptionsQueryCell(index, item)
                                // The third listener argument is the clicked holding, which is
                                // passed on to the detail screen.
                                cell.setOnCellClickListener { _, _, hold ->
                                    OptionsDetailActivity.launchActivity(this, hold)
                                }
                                options_list.addCell(cell)
                            }
                            mCurpage++
                        } else {
                            // An empty first page clears the list and shows the empty-state view.
                            // An empty later page leaves the list as it is, shows a toast and
                            // leaves mCurpage unchanged.
                            if (isRefresh) {
                                options_list.removeAllCells()
                                options_list.hideLoadMoreView()
                                options_list.showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(this, "已无更多数据")
                            }
                        }
                    } else {
                        DialogToastHelper.showErrorDialog(
                                this,
                                "获取持仓列表失败：" + resp.error)
                    }
                }, { throwable ->
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(this, throwable?.message)
                }))
    }

    private fun initUI() {
        toolbar_back.setOnClickListener({
            onBackPressed()
        })
        toolbar_title.setText("持仓查询")
        refresh_layout.setOnRefreshListener{
            queryOptionsPosition(true)
        }
        refresh_layout.setOnLoadMoreListener {
            queryOptionsPosition(false)
        }
    }


    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener set in initUI, so returning to this screen
        // reloads page 1.
        refresh_layout.autoRefresh()
    }

    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            refresh_layout.finishRefresh()
        } else {
            refresh_layout.finishLoadMore()
        }
    }

    override fun getCiccPageName(): String {
        return "EsopOptionsPosition"
    }
}
