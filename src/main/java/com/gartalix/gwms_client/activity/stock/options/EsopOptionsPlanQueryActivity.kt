/*
 * Shows the paged list of option grant records under an incentive plan, using pull-to-refresh and
 * load-more. Both gestures call queryOptionsPosition, which sends a JSON page request to the
 * settings API with the session's counter id and appends EsopOptionsPlanQueryCell rows to the
 * list. mCurpage carries the paging position between calls. onResume triggers a refresh, so the
 * list reloads from page 1 every time the screen is shown.
 */
package com.gartalix.gwms_client.activity.stock.options

import android.os.Bundle
import android.widget.ImageView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.esop.OptionsPlanQryRequest
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.options.EsopOptionsPlanQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import okhttp3.MediaType
import okhttp3.RequestBody

class EsopOptionsPlanQueryActivity : BaseActivity() {

    /**
     * Holds the next page to fetch. It is reset to 1 on refresh and incremented only when a page
     * returns rows.
     */
    var mCurpage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.esop_options_plan_query_main)
        initUI()
    }

    /**
     * Despite its name, this method sends an OptionsPlanQryRequest. isRefresh selects between
     * restarting at page 1 and continuing from mCurpage.
     */
    private fun queryOptionsPosition(isRefresh: Boolean) {
        if (isRefresh) {
            mCurpage = 1
        }
        val request = OptionsPlanQryRequest();
        val pageRequest = PageRequest();
        pageRequest.pageNo = mCurpage;  // 分页参数
        // Each call requests up to 100 records.
        pageRequest.pageSize = 100;
        request.pageRequest = pageRequest



        val gson = Gson()
        val requestJsonStr = gson.toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestJsonStr)

        addSubscription(BizRequestSet.getInstance().settingsApi
                .getOptionsPlanQry(SessionState.getCounterId(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({
                    // The indicator is ended before the result is inspected, so it stops on
                    // success, on an empty page and on failure alike.
                    cancelRefreshView(isRefresh)
                    val response = it
                    if (response.isSuccess) {
                        val results = response.data
                        if (results != null && results.isNotEmpty()) {
                            if (isRefresh) {
                                findViewById<SimpleRecyclerView>(R.id.options_list).removeAllCells()
                            }
                            for (index in results.indices) {
                                val item = results[index]
                                val cell = EsopOptionsPlanQueryCell(index, item)
                                findViewById<SimpleRecyclerView>(R.id.options_list).addCell(cell)
                            }
                            // For example, a refresh fetches page 1 with rows and sets mCurpage to
                            // 2, so the next load-more requests page 2.
                            mCurpage++
                        } else { // empty
                            // An empty refresh clears all rows before showing the empty state, so
                            // stale records do not remain. An empty load-more leaves the rows as
                            // they are and shows a toast.
                            if (isRefresh) {
                                findViewById<SimpleRecyclerView>(R.id.options_list).removeAllCells()
                                findViewById<SimpleRecyclerView>(R.id.options_list).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(R.id.options_list).showEmptyStateView()
                            } else {
                                DialogToastHelper.showLongReusableTextToast(this, "已无更多数据")
                            }
                        }
                    } else {
                        // The server error and the thrown error message are both shown after the
                        // same fixed prefix.
                        DialogToastHelper.showErrorDialog(this, "期权激励计划查询失败：${response.error}")
                    }
                }, {
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(this, "期权激励计划查询失败：${it?.message}")
                }))

    }

    private fun initUI() {
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "授予记录查询"

        // The refresh gesture passes true, which resets paging. The load-more gesture passes
        // false, which appends the next page.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { queryOptionsPosition(true) }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { queryOptionsPosition(false) }
    }

    override fun onResume() {
        super.onResume()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    /**
     * Calls finishRefresh or finishLoadMore to match the gesture that started the request.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun getCiccPageName() = "EsopOptionsPlanQuery"
}
