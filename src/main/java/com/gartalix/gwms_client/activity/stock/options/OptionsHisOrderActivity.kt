/*
 * Pages through the option order history. Pull-to-refresh, and the automatic refresh fired in
 * onCreate, restart at page 1 and replace the list, while load-more appends the next page.
 * queryHisOrder builds a JSON body covering thirty days back to the server's current time and
 * posts it to the settings API. The result goes to handleResult, and a failure opens an error
 * dialog. mCurpage is the shared cursor: a refresh resets it, and only a non-empty page advances
 * it.
 */
package com.gartalix.gwms_client.activity.stock.options

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.option.EntrustHisOrder
import com.gartalix.gwms_client.api.model.stock.option.EntrustHisQueryBody
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.options.OptionsHisOrderCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.functions.Action1

/**
 * History of option orders over the last thirty days, opened from the order list; 100 per page.
 */
class OptionsHisOrderActivity : BaseActivity() {

    /**
     * Page number the next request asks for. It starts at 1 and grows by one after each page that
     * returns rows.
     */
    private var mCurpage = 1

    override fun getCiccPageName(): String {
        return "EsopOptionsHisOrder"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.options_his_order_main)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "历史委托"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { queryHisOrder(true) }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { queryHisOrder(false) }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    private fun queryHisOrder(isRefresh: Boolean) {
        if (isRefresh)
            mCurpage = 1
        val body = EntrustHisQueryBody()
        // The date window is recomputed on every call, load-more included, so each page is
        // requested with the dates current at that moment.
        body.startDate = DateUtils2.formatCompactDateMillis(DateUtils2.getMillisThirtyDaysAgo(this))
        body.endDate = DateUtils2.formatCompactDateMillis(DateUtils2.getServerTimeMillis(this))
        body.pageRequest = PageRequest()
        body.pageRequest.pageNo = mCurpage
        body.pageRequest.pageSize = 100

        // Gson serializes the body, including the nested pageRequest, into the JSON the endpoint
        // receives.
        val bodyRequest = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(body))
        addSubscription(BizRequestSet.getInstance().settingsApi.queryHisEntrustOrders(bodyRequest)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<EntrustHisOrder>>>())
                .subscribe(Action1<ApiBaseMessage<List<EntrustHisOrder>>> { t -> handleResult(t, isRefresh) },
                        Action1<Throwable> { t ->
                            cancelRefreshView(isRefresh)
                            // A transport or parsing error still stops the spinner first, so the
                            // layout can take another gesture. The message passed to the dialog
                            // may be null.
                            DialogToastHelper.showErrorDialog(this@OptionsHisOrderActivity, t?.message)
                        }))
    }

    private fun handleResult(it: ApiBaseMessage<List<EntrustHisOrder>>?, isRefresh: Boolean) {
        // The spinner is closed before any branch runs, so every outcome, empty or failed, leaves
        // the layout ready for the next pull.
        cancelRefreshView(isRefresh)
        val list = findViewById<SimpleRecyclerView>(R.id.options_list)
        if (it != null && it.isSuccess) {
            if (it.data != null && it.data.isNotEmpty()) {
                // Old rows are cleared only once a refresh has new rows, and load-more appends
                // after the existing cells. Example: page 1 returns 100 rows and load-more on page
                // 2 returns 40, giving 140 cells with mCurpage now 3.
                if (isRefresh) {
                    list.removeAllCells()
                }
                it.data.forEachIndexed { i, order ->
                    list.addCell(OptionsHisOrderCell(i, order))
                }
                mCurpage++
            } else if (isRefresh) {
                list.removeAllCells()
                list.showEmptyStateView()
            } else {
                DialogToastHelper.showShortReusableToast(this, "已无更多数据")
            }
        } else {
            // A null message, or one flagged unsuccessful, shows its error without touching the
            // list or the page counter.
            DialogToastHelper.showErrorDialog(this, it?.error)
        }
    }

    /**
     * isRefresh must be the value the request started with, or the other indicator keeps spinning.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }
}
