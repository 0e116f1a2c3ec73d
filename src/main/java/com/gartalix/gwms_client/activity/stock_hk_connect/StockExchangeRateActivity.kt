/*
 * Fetches exchange rates and shows them in a list that can only be refreshed by pulling down,
 * because load-more is turned off. initUI wires the toolbar and the refresh listener, and onResume
 * starts a refresh that runs requestData. requestData posts a JSON request and replaces the whole
 * list with the result, or shows the empty state. There is no paging, so each successful response
 * fully rebuilds the list.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeRateQryRequest
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeRateQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockExchangeRateCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class StockExchangeRateActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_exchange_rate_main)
        initUI()
    }

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).setText("汇率查询")
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            this.onBackPressed()
        }

        // With load-more off, pull-to-refresh and the automatic refresh on resume are the only
        // ways a request is sent.
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Any refresh still showing is ended before autoRefresh starts a new one that calls
        // requestData.
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
    }

    override fun getCiccPageName(): String {
        return "StockHkConnectExchangeRate"
    }

    private fun requestData() {
        val request = HktradeRateQryRequest()
        // Fixed exchange-type value sent in every request, and the response is not filtered by it
        // on the client side.
        request.exchangeType = "!"
        val json_body = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json_body)
        addSubscription(BizRequestSet.getInstance()
                .getContractApi().queryExchangeRates(SessionState.getChannelCode(), body)
                .compose<ApiBaseMessage<List<HktradeRateQryResponse>>>(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<HktradeRateQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<HktradeRateQryResponse>>>() {
                    override fun onCompleted() {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                    }

                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                        DialogToastHelper.showErrorDialog(this@StockExchangeRateActivity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<List<HktradeRateQryResponse>>?) {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                        if (null != message && message.isSuccess()){
                            // Every successful response clears the list first, so a refresh never
                            // duplicates rows. An error response skips this and leaves the old
                            // rows in place.
                            findViewById<SimpleRecyclerView>(R.id.vExchangeRateList).removeAllCells()
                            if (message.data != null && !message.data.isEmpty()) {
                                message.data?.forEachIndexed { index, hktradeRateQryResponse ->
                                    val cell = StockExchangeRateCell(index, hktradeRateQryResponse)
                                    findViewById<SimpleRecyclerView>(R.id.vExchangeRateList).addCell(cell)
                                }
                            } else {
                                // The load-more footer is hidden before the empty-state view is
                                // shown.
                                findViewById<SimpleRecyclerView>(R.id.vExchangeRateList).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(R.id.vExchangeRateList).showEmptyStateView()
                            }
                        }else{
                            // When message is null, message?.error passes null to the dialog.
                            DialogToastHelper.showErrorDialog(this@StockExchangeRateActivity, message?.error)
                        }
                    }
                }))
    }
}
