/*
 * Lists entrusted option orders in a paged list with pull-to-refresh and load-more, and lets the
 * user withdraw some of them. queryOptionsOrder serialises a page request (page mCurpage, size
 * 100) to JSON and posts it. handleResult then fills the SimpleRecyclerView and moves mCurpage
 * forward. A refresh resets to page 1 and replaces the cells, while a load-more appends the next
 * page. Tapping an order with a withdrawable status asks for confirmation and calls
 * withDrawOptionsOrder. After a successful withdrawal, confirming the success dialog triggers
 * autoRefresh, which reloads page 1 through the refresh listener. onResume also calls autoRefresh,
 * so the list reloads whenever the screen comes back to the front.
 */
package com.gartalix.gwms_client.activity.stock.options

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.option.EntrustOrder
import com.gartalix.gwms_client.api.model.stock.option.EntrustQueryBody
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.option.WithDrawBody
import com.gartalix.gwms_client.api.model.stock.option.WithDrawResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.options.OptionsOrderCell
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import rx.functions.Action1
import okhttp3.MediaType
import okhttp3.RequestBody

class OptionsOrderActivity : BaseActivity() {

    override fun getCiccPageName(): String {
        return "EsopOptionsOrder"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.options_order_main)
        initUI()
        // Loads page 1 straight away. The two listeners below send later refreshes to page 1, and
        // load-more requests go to whatever mCurpage currently holds.
        queryOptionsOrder(true)
        (getCachedView(R.id.refresh_layout) as SmartRefreshLayout).setOnRefreshListener {  queryOptionsOrder(true) }
        (getCachedView(R.id.refresh_layout) as SmartRefreshLayout).setOnLoadMoreListener {  queryOptionsOrder(false) }

    }

    private fun initUI() {

        (getCachedView(R.id.toolbar_title) as AutoResizeTextView).text = "委托查询"

        (getCachedView(R.id.toolbar_back) as ImageView).setOnClickListener {
            this@OptionsOrderActivity.onBackPressed()
        }

        (getCachedView(R.id.history_order) as AppCompatTextView).setOnClickListener {
            this@OptionsOrderActivity.startActivity(Intent(this@OptionsOrderActivity, OptionsHisOrderActivity::class.java))
        }

    }

    override fun onResume() {
        super.onResume()
        (getCachedView(R.id.refresh_layout) as SmartRefreshLayout).autoRefresh()
    }

    private fun queryOptionsOrder(isRefresh: Boolean) {
        if (isRefresh)
            // Only a refresh resets the page. A load-more sends the value that handleResult left
            // after the last non-empty page.
            mCurpage = 1
        val entrustBody = EntrustQueryBody()
        entrustBody.pageRequest = PageRequest()
        entrustBody.pageRequest.pageNo = mCurpage
        // Page size is fixed at 100. Each non-empty response adds one page, whatever the number of
        // rows it holds.
        entrustBody.pageRequest.pageSize = 100

        val jsonStr = Gson().toJson(entrustBody)
        val bodyRequest = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr)
        addSubscription(BizRequestSet.getInstance().settingsApi.queryEntrustOrders(bodyRequest)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<EntrustOrder>>>())
                .subscribe(Action1<ApiBaseMessage<List<EntrustOrder>>> { t -> handleResult(t, isRefresh) },
                        Action1<Throwable> { t ->
                            cancelRefreshView(isRefresh)
                            DialogToastHelper.showErrorDialog(this@OptionsOrderActivity, t?.message)
                        }))

    }

    /**
     * Holds the next page number to request and starts at 1.
     */
    var mCurpage = 1
    private fun handleResult(it: ApiBaseMessage<List<EntrustOrder>>?, isRefresh: Boolean) {
        // The indicator is stopped first, whatever the response contains.
        cancelRefreshView(isRefresh)
        if (it != null && it.isSuccess) {
            if (it.data != null && it.data.isNotEmpty()) {
                // Old cells are cleared only when new rows arrived. An empty refresh is handled in
                // the else branch below.
                if (isRefresh) {
                    (getCachedView(R.id.options_list) as SimpleRecyclerView).removeAllCells()
                }

                it.data.forEachIndexed { i, order ->
                    val cell = OptionsOrderCell(i, it.data[i])
                    // The listener's third parameter shadows the loop variable order. Withdrawal
                    // is offered only when entrustStatus is "0" or "V" in either case. For any
                    // other status a tap does nothing.
                    cell.setOnCellClickListener { t, u, order ->

                        if ("0" == order.entrustStatus || "V".equals(order.entrustStatus,true))
                            DialogToastHelper.showMessageDialog(this@OptionsOrderActivity, "确认撤单？", object : ConfirmCallback {
                                override fun onConfirm() {
                                    val  entrustNo =  order.entrustNo
                                    withDrawOptionsOrder(entrustNo)
                                }
                            })
                    }

                    (getCachedView(R.id.options_list) as SimpleRecyclerView).addCell(cell)
                }

                // Worked example: a refresh loads page 1 and sets mCurpage to 2. A load-more
                // fetches page 2 and sets it to 3. If page 3 comes back empty, the "no more data"
                // toast shows and mCurpage stays at 3.
                mCurpage = if (isRefresh) 2 else mCurpage + 1
            } else {
                // After an empty refresh the list is cleared, the load-more footer is hidden and
                // the empty-state view is shown.
                if (isRefresh) {
                    (getCachedView(R.id.options_list) as SimpleRecyclerView).removeAllCells()
                    (getCachedView(R.id.options_list) as SimpleRecyclerView).hideLoadMoreView()
                    (getCachedView(R.id.options_list) as SimpleRecyclerView).showEmptyStateView()

                } else {
                    DialogToastHelper.showShortReusableToast(this@OptionsOrderActivity, "已无更多数据")
                }
            }
        } else {
            // This branch covers both a null response and an unsuccessful one. For a null response
            // the dialog receives a null message.
            DialogToastHelper.showErrorDialog(this@OptionsOrderActivity, it?.error)
        }
    }

    /**
     * 期权委托撤单
     */
    private fun withDrawOptionsOrder(entrustNo: String) {
        // Sends only entrustNo as the JSON body. Confirming the success dialog starts autoRefresh,
        // which reloads from page 1.
        val body = WithDrawBody()
        body.entrustNo = entrustNo
        val jsonStr = Gson().toJson(body)
        val bodyRequest = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr)
        addSubscription(BizRequestSet.getInstance().settingsApi.withDrawEntrust(bodyRequest)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<WithDrawResponse>>())
                .subscribe(Action1<ApiBaseMessage<WithDrawResponse>> { t ->
                    if (t != null && t.isSuccess) {
                        DialogToastHelper.showMessageDialog(this@OptionsOrderActivity, resources.getString(R.string.stock_entrust_success), object : ConfirmCallback {
                            override fun onConfirm() {
                                (getCachedView(R.id.refresh_layout) as SmartRefreshLayout).autoRefresh()
                            }
                        })
                    } else {
                        // The failure text joins the localised fail string with the server's error
                        // field. A thrown error uses the exception message in the same way.
                        DialogToastHelper.showErrorDialog(this@OptionsOrderActivity, "${resources.getString(R.string.stock_entrust_fail)}${t?.error}")
                    }
                },
                        Action1<Throwable> { t ->
                            DialogToastHelper.showErrorDialog(this@OptionsOrderActivity, "${resources.getString(R.string.stock_entrust_fail)}${t?.message}")
                        }))
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Returns the cached view when one exists, otherwise calls findViewById. Only non-null results
     * are stored, so a missing id is looked up again on every call.
     */
    fun getCachedView(resId: Int): View? {
        if (viewCache == null)
            viewCache = HashMap<Int, View>()

        val view: View? = viewCache!![resId] ?: findViewById(resId)

        if (view != null)
            viewCache!![resId] = view

        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Stops the indicator that started the request: finishRefresh for page 1 refreshes,
     * finishLoadMore for appended pages.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            (getCachedView(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh()
        } else {
            (getCachedView(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore()
        }
    }
}
