/*
 * Shows the investor's restricted securities as a pull-to-refresh list. Each refresh, including
 * the automatic one started in onResume, runs sstrestradeacctQuery_331524. That method posts an
 * empty SstrestradeacctQueryRequest as JSON along with the session channel code. When a reply
 * arrives it ends the refresh animation and rebuilds the list, one cell per returned record. An
 * unsuccessful reply or a thrown error also ends the refresh, but shows a confirm dialog instead.
 */
package com.gartalix.gwms_client.activity.stock.stb

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.stb.SstrestradeacctQueryRequest
import com.gartalix.gwms_client.api.model.stock.stb.SstrestradeacctQueryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.stb.SstrestradeacctQueryResponseCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

public class StbNewOTCMarketStockQueryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stb_new_otcmarket_stock_query)
        initBaseView()

        initUI()
    }

    /**
     * Inits views. 界面初始化
     */
    private fun initUI() {
        val toolbarTitle: AutoResizeTextView = this.findViewById(R.id.toolbar_title)
        toolbarTitle.text = this.resources.getString(R.string.stock_stb_newotcmarket_query_tradestock)

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        val vRefreshLayout = findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)
        // Only pull-down refresh is used, because the query sends no paging arguments and every
        // successful reply replaces the whole list.
        vRefreshLayout.setEnableLoadmore(false)
        // Every refresh, manual or from autoRefresh in onResume, re-runs the query. The listener
        // is set in onCreate, so it is in place before onResume fires.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener { sstrestradeacctQuery_331524() }
    }

    /**
     * 查询投资者受限证券
     */
    private fun sstrestradeacctQuery_331524() {

        val request = SstrestradeacctQueryRequest()
        val requsetJson = Gson().toJson(request)
        val realRequest = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), requsetJson)
        // The JSON body is sent with SessionState.getChannelCode(). The API transformer is applied
        // before subscribe, so the callbacks below run on whatever schedulers it sets.
        val disposable = BizRequestSet.getInstance().announcementApi.sstrestradeacctQuery(SessionState.getChannelCode(), realRequest)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(
                        { response: ApiBaseMessage<List<SstrestradeacctQueryResponse>>? ->
                            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                            // A null response is handled like an unsuccessful one, and in that
                            // case the cells from the previous load stay on screen.
                            if (response != null && response.isSuccess) {
                                // Cells are cleared only after a successful reply, so each refresh
                                // replaces rather than appends. For example, two refreshes that
                                // each return 3 records leave 3 cells, not 6.
                                findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).removeAllCells()
                                if (response.data != null && !response.data.isEmpty()) {
                                    response.data.forEachIndexed { index, sstrestradeacctQueryResponse ->
                                        val cell = SstrestradeacctQueryResponseCell(index, sstrestradeacctQueryResponse)
                                        findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).addCell(cell)
                                    }
                                } else {
                                    // Null and empty data are treated alike: the list, already
                                    // cleared above, shows its empty state.
                                    findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).showEmptyStateView()
                                    findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setEnableLoadMore(false)
                                }

                            } else {
                                DialogToastHelper.showConfirmDialog(this, "投资者受限查询失败 ${response?.error}")
                            }
                        },
                        { e: Throwable? ->
                            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                            // The refresh is finished before the dialog opens, so the spinner does
                            // not keep running behind it.
                            DialogToastHelper.showConfirmDialog(this, "投资者受限查询失败 ${e?.message}")
                        })
        addSubscription(disposable)
    }

    override fun onResume() {
        super.onResume()
        // Starts a refresh each time the screen returns to the front, which triggers the listener
        // set in initUI and reloads the list.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Get Cicc Page Name
     */
    override fun getCiccPageName(): String {
        return "StbNewOTCMarketStockQuery"
    }
}
