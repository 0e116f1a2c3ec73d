/*
 * Shows covered stock for a client's option accounts by chaining two queries. Every time the
 * screen resumes, the refresh layout auto-refreshes. Its listener fetches the client's shareholder
 * accounts, then sends one covered-stock query per account and merges the results into one
 * message. Both steps run through addRxSubscription with the API scheduler transformer. Each path
 * through both subscribers calls finishRefresh so the spinner stops. A failed step shows a confirm
 * dialog tagged with its query number; a successful merge replaces every cell in the recycler view
 * or shows its empty state.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptCoveredQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptRequestWithPageRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptCoveredQryResponse
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.StockOptionClientStkAcctQryResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptCoveredQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable
import rx.Subscriber

/**
 * 股票期权-备兑股份查询
 */
class StockHundSunCoveredOptionQryActivity : BaseActivity() {

    /**
     * Page counter that starts at 1 and is incremented only after a successful load that added
     * cells.
     */
    private var mCurrentPage = 1

    override fun getCiccPageName(): String {
        return "StockHundSunOptCoveredOptionQry"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_hund_sun_covered_option_qry)
        // initUI looks views up by id, so it must run after setContentView has inflated the
        // layout.
        initUI()
    }

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = resources.getString(R.string.stock_hund_sun_option_covered_option_query)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).apply {
            // With load-more off, a pull or the auto-refresh in onResume is the only way to
            // reload, and each reload starts again from the account query.
            setEnableLoadmore(false)
            setOnRefreshListener {
                requestClientStkacctQry_331300()
            }
        }
    }

    /**
     * First step of the chain: fetches shareholder accounts as a single page of up to 1000
     * entries. It hands the list to requestOptCoveredQry_338030, or stops the spinner and shows an
     * error.
     */
    private fun requestClientStkacctQry_331300() {
        // 首先查询股东
        val req = OptRequestWithPageRequest()
        val pageRequest = PageRequestBean()
        pageRequest.pageNo = 1
        pageRequest.pageSize = 1000
        req.pageRequest = pageRequest
        // The request is serialized to JSON and sent as a UTF-8 JSON body, with the counter id
        // from SessionState passed as a separate argument.
        val reqStr: String = Gson().toJson(req)
        val reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqStr)

        val apiService = BizRequestSet.getInstance().messageCenterApi
        val observable = apiService.clientStkAcctQry(SessionState.getCounterId(), reqBody)

        addRxSubscription(observable
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>>() {

                    override fun onCompleted() {
                    }

                    override fun onNext(t: ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>) {
                        // A response counts as failed when it is unsuccessful or has null data; an
                        // empty non-null list passes on and reaches the next step's empty-state
                        // branch.
                        if (!t.isSuccess() || t.data == null) {
                            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                            DialogToastHelper.showConfirmDialog(this@StockHundSunCoveredOptionQryActivity, "331300 查询股东失败 ${t.error}")
                            return
                        }
                        requestOptCoveredQry_338030(t.data)
                    }

                    // Transport or transformer errors end like a failed response: the spinner
                    // stops and a dialog shows the exception message.
                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        DialogToastHelper.showConfirmDialog(this@StockHundSunCoveredOptionQryActivity, "331300 查询股东失败 ${e.message}")
                    }

                })
        )
    }

    /**
     * Second step: builds one covered-stock query per account, merges them and redraws the list.
     * With no accounts, no request is sent and the list is cleared to its empty state at once.
     */
    private fun requestOptCoveredQry_338030(accountList: List<StockOptionClientStkAcctQryResponse>) {

        val msgList = arrayListOf<Observable<ApiBaseMessage<List<OptCoveredQryResponse>>>>()

        if (accountList.isEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
            findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).removeAllCells()
            findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).hideLoadMoreView()
            findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).showEmptyStateView()
            return
        }

        // Each account supplies its exchange type, fund account and stock account; lockDirection
        // is the same fixed value for all of them. For example, two accounts put two observables
        // in msgList.
        accountList.forEach {
            val request2 = OptCoveredQryRequest()
            request2.exchangeType = it.exchangeType
            request2.lockDirection = "2"
            request2.fundAccountOpt = it.fundAccount
            request2.optionAccount = it.stockAccount
            val reqStr2 = Gson().toJson(request2)
            val reqBody2 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqStr2)

            val apiService2 = BizRequestSet.getInstance().messageCenterApi
            val observable2 = apiService2.optCoveredQry(SessionState.getCounterId(), reqBody2)
            msgList.add(observable2)
        }

        // 合并各股东账户的查询结果
        val observable = Observable.combineLatest(msgList, { values ->
            val combine = ApiBaseMessage<List<OptCoveredQryResponse>>()
            var error: String? = null
            combine.isSuccess = true
            val list = arrayListOf<OptCoveredQryResponse>()
            // Rows from every response that has data are appended in account order, even from
            // failed responses. Any failure marks the whole result failed, and the last failure's
            // error text is kept. For example, with three accounts where the second fails, the
            // result is unsuccessful, carries the second account's error, and none of its rows are
            // shown.
            values.forEach {
                if (it is ApiBaseMessage<*>) {
                    if (!it.isSuccess) {
                        combine.isSuccess = false
                        error = it.error
                    }
                    (it.data as? List<OptCoveredQryResponse>)?.let { data ->
                        list.addAll(data)
                    }
                }
            }
            combine.error = error
            combine.data = list
            combine
        })

        addRxSubscription(observable
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<OptCoveredQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<OptCoveredQryResponse>>>() {

                    override fun onCompleted() {
                    }

                    override fun onNext(t: ApiBaseMessage<List<OptCoveredQryResponse>>?) {

                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).apply {
                            finishRefresh()
                        }

                        // On failure the existing cells stay in place; only the spinner stops and
                        // a dialog appears.
                        if (t == null || !t.isSuccess()) {
                            DialogToastHelper.showConfirmDialog(this@StockHundSunCoveredOptionQryActivity, "338030 查询备兑股份失败 ${t?.error}")
                            return
                        }

                        // Clearing before adding makes a refresh replace the list rather than
                        // append to it.
                        findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView)
                                .removeAllCells()

                        val ciccPosList: List<OptCoveredQryResponse>? = t.data
                        if (ciccPosList.isNullOrEmpty()) {
                            findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).hideLoadMoreView()
                            findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).showEmptyStateView()
                            return
                        }

                        ciccPosList.forEachIndexed { index, it ->
                            val cell = OptCoveredQryCell(index, it)
                            findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView)
                                    .addCell(cell)
                        }

                        mCurrentPage += 1

                    }

                    // Any error from the merged stream lands here, so one failing account request
                    // fails the whole load.
                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        DialogToastHelper.showConfirmDialog(this@StockHundSunCoveredOptionQryActivity, "338030 查询备兑股份失败 ${e.message}")
                    }

                })
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after onCreate, and drives the whole query
        // chain through the refresh listener set in initUI.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
