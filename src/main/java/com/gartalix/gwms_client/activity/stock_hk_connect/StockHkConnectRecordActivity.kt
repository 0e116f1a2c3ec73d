/*
 * Holds the flow shared by the record screens. onCreate sets the subclass layout and wires the
 * toolbar and pull-to-refresh, onResume starts an automatic refresh, and the refresh listener
 * calls requestData. requestData posts a fixed JSON body through the subclass's request and
 * rebuilds the list from the answer. Subclasses supply only the layout, title, page name, list id,
 * the call and the row factory. Every path out of the request ends the refresh spinner, and any
 * failure is shown in an error dialog.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.jaychang.srv.SimpleCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable
import rx.Subscriber

/**
 * A Stock Connect record list of the menu (bank statement, capital details, delivery notes, eligible
 * stocks, trading calendar): one request for all markets, one cell per row, reloaded on each resume.
 */
abstract class StockHkConnectRecordActivity<T>: BaseActivity() {
    protected abstract val layoutId: Int
    protected abstract val titleText: String
    protected abstract val pageName: String
    protected abstract val listId: Int
    /**
     * Given the ready JSON body, returns the call to make; the subclass chooses the API and adds
     * the session's channel code.
     */
    protected abstract fun request(body: RequestBody): Observable<ApiBaseMessage<List<T>>>
    /**
     * Builds the row for one entry; index is the entry's position in the returned list.
     */
    protected abstract fun cell(index: Int, item: T): SimpleCell<*, *>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initUI()
    }

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).setText(titleText)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            this.onBackPressed()
        }

        // Load-more is turned off because the whole list comes back from one request; only
        // pull-to-refresh reloads it.
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Closes any refresh still showing, then calls autoRefresh, which fires the refresh
        // listener and so requestData each time the screen comes back to the front.
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
    }

    override fun getCiccPageName(): String {
        return pageName
    }

    private fun requestData() {
        // The body holds only exchangeType with the value "!", the same for every subclass; no
        // paging fields are sent.
        val json_body = Gson().toJson(mapOf("exchangeType" to "!"))
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json_body)
        addSubscription(request(body)
                .compose<ApiBaseMessage<List<T>>>(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<T>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<T>>>() {
                    override fun onCompleted() {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                    }

                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                        DialogToastHelper.showErrorDialog(this@StockHkConnectRecordActivity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<List<T>>?) {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                        // The list is cleared only on a successful answer, so a failed reload
                        // keeps the rows already shown.
                        if (null != message && message.isSuccess()){
                            findViewById<SimpleRecyclerView>(listId).removeAllCells()
                            // A null or empty list shows the empty state instead of rows.
                            if (message.data != null && !message.data.isEmpty()) {
                                message.data?.forEachIndexed { index, item ->
                                                                        findViewById<SimpleRecyclerView>(listId).addCell(cell(index, item))
                                }
                            } else {
                                findViewById<SimpleRecyclerView>(listId).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(listId).showEmptyStateView()
                            }
                        }else{
                            DialogToastHelper.showErrorDialog(this@StockHkConnectRecordActivity, message?.error)
                        }
                    }
                }))
    }
}
