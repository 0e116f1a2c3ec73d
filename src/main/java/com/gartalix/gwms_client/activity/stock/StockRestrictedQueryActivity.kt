/*
 * Shows the client's restricted share holdings in a pull-to-refresh list. Each resume starts an
 * automatic refresh, whose listener first asks the report API for the client's stock accounts and
 * collects their exchange types. Depending on which of ForEntrust_GZ_A and ForEntrust_GZ_B appear,
 * one holdings request per type goes to the bank API, and when both appear the two replies are
 * zipped into one merged message. That message replaces the list's cells, and the refresh
 * indicator is finished when the holdings request ends or when the account step ends without one.
 */
package com.gartalix.gwms_client.activity.stock

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.SecuRestrictedHoldQryRequest
import com.gartalix.gwms_client.api.model.stock.esop.SecuRestrictedHoldQryResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StockRestrictedQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.stock_restricted_query_main.*

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Observable
import rx.Subscriber

/**
 * 限售股份查询界面
 */
class StockRestrictedQueryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Exchange types seen in the latest account query. Being a set, a type shared by several
     * accounts counts once. It is cleared at the start of each query so types from an earlier run
     * don't trigger requests.
     */
    private val mStockAccountMarket = LinkedHashSet<String>()

    var mExchangeType: String = StockExchangeUtil.ForEntrust_GZ_A

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.stock_restricted_query_main)

        initUI()
    }

    private fun initUI() {
        titleTextView.text = "限售股份查询"

        backLinearLayout.setOnClickListener(this)

        // Pulling down and the automatic refresh from onResume both land here, so every refresh
        // restarts from the account query.
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            clientStkacctQry_407()
        })
        // Holdings are fetched in one request per market with no paging, so load-more is turned
        // off.
        smartRefreshLayout.setEnableLoadMore(false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first after onCreate, so data is fetched again each
        // time the screen comes back.
        refresh()
    }

    private fun refresh() {
        // When autoRefresh returns false, the listener above isn't triggered through this call,
        // and finishRefresh returns the layout to its idle state instead.
        if (!smartRefreshLayout.autoRefresh()) {
            smartRefreshLayout.finishRefresh()
        }
    }

    override fun onClick(v: View?) {
        val targetId = v?.id

        if (targetId == R.id.backLinearLayout) {
            onBackPressed()
        }
    }

    private fun clientStkacctQry_407() {
        mStockAccountMarket.clear()

        val query = RepurchaseBaseRequest()
        query.pageRequest = RepurchasePageRequest()
        // Only the first page of up to 100 accounts is requested; exchange types of any accounts
        // beyond that are not collected.
        query.pageRequest.pageNo = 1
        query.pageRequest.pageSize = 100

        val jsonString = Gson().toJson(query)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)

        val api = BizRequestSet.getInstance().reportApi
        val subscription = api.clientStkacctQry(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({ message ->
                    val isResponseSucceed = message?.isSuccess == true

                    if (isResponseSucceed) {
                        val data = message.data

                        // An empty list leaves the set empty and leads to the no-account dialog
                        // below.
                        for (item in data) {
                            mStockAccountMarket.add(item.exchangeType)
                        }

                        // Both markets present means two holdings requests merged into one result;
                        // only one present means a single request; neither means no request is
                        // made at all, and the refresh indicator is finished directly on that path.
                        if (mStockAccountMarket.contains(StockExchangeUtil.ForEntrust_GZ_A) && mStockAccountMarket.contains(StockExchangeUtil.ForEntrust_GZ_B)) {
                            // 两个市场的查询结果合并
                            val observbableA = getObservableByExchangeType(StockExchangeUtil.ForEntrust_GZ_A)
                            val observbableB = getObservableByExchangeType(StockExchangeUtil.ForEntrust_GZ_B)

                            // zip emits only after both requests have emitted, pairing their first
                            // messages. An error from either one goes to qrpBusinQry's onError,
                            // and no merged message is produced.
                            val observable = Observable.zip(observbableA, observbableB) { t1, t2 ->
                                zipResponse(t1, t2)
                            }

                            qrpBusinQry(observable)
                        } else if (mStockAccountMarket.contains(StockExchangeUtil.ForEntrust_GZ_A)) {
                            val observable = getObservableByExchangeType(StockExchangeUtil.ForEntrust_GZ_A)
                            qrpBusinQry(observable)
                        }
                        else if (mStockAccountMarket.contains(StockExchangeUtil.ForEntrust_GZ_B)) {
                            val observable = getObservableByExchangeType(StockExchangeUtil.ForEntrust_GZ_B)
                            qrpBusinQry(observable)
                        }
                        else {
                            // No holdings request runs on this path, so nothing else would stop
                            // the refresh and load-more indicators.
                            smartRefreshLayout.finishRefresh()
                            smartRefreshLayout.finishLoadMore()
                            DialogToastHelper.showConfirmDialog(this@StockRestrictedQueryActivity,
                                    "暂无可用的股东账号")
                        }
                    } else {
                        // Confirm restarts the whole account query; cancel only stops the
                        // indicators and leaves the current list as it is.
                        DialogToastHelper.showConfirmCancelDialog(this@StockRestrictedQueryActivity, "获取股东账号失败 ${message?.error}",
                                object : ConfirmCallback {
                                    override fun onConfirm() {
                                        clientStkacctQry_407()
                                    }
                                },
                                object : NegativeClickListener {
                                    override fun onCancel() {
                                        smartRefreshLayout.finishRefresh()
                                        smartRefreshLayout.finishLoadMore()
                                    }
                                }
                        )
                    }
                }, { error ->
                    DialogToastHelper.showConfirmCancelDialog(this@StockRestrictedQueryActivity, "获取股东账号失败 ${error?.message}",
                            object : ConfirmCallback {
                                override fun onConfirm() {
                                    clientStkacctQry_407()
                                }
                            },
                            object : NegativeClickListener {
                                override fun onCancel() {
                                    smartRefreshLayout.finishRefresh()
                                    smartRefreshLayout.finishLoadMore()
                                }
                            }
                    )
                })

        addSubscription(subscription)
    }

    /**
     * Builds the holdings request for one exchange type without subscribing to it. It is only sent
     * once qrpBusinQry subscribes, which lets zip start both requests together.
     */
    private fun getObservableByExchangeType(exchangeType: String): Observable<ApiBaseMessage<List<SecuRestrictedHoldQryResponse>>?> {
        val request = SecuRestrictedHoldQryRequest()
        request.exchangeType = exchangeType

        val jsonString = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)

        val api = BizRequestSet.getInstance().bankApi
        return api.secuRestrictedHoldQry(SessionState.getCounterId(), body)
    }

    /**
     * Merges the second message into the first and returns the first object. Success needs both to
     * succeed. The error becomes the first error, a comma and a space, then the second, so "e1"
     * and "e2" give "e1, e2", while an empty first error gives just "e2". If either message is
     * null, the first is returned unchanged.
     */
    private fun zipResponse(shResponse: ApiBaseMessage<List<SecuRestrictedHoldQryResponse>>?,
                            szResponse: ApiBaseMessage<List<SecuRestrictedHoldQryResponse>>?): ApiBaseMessage<List<SecuRestrictedHoldQryResponse>>? {
        var response: ApiBaseMessage<List<SecuRestrictedHoldQryResponse>>? = shResponse

        if (response != null && szResponse != null) {
            response.isSuccess = response.isSuccess && szResponse.isSuccess
            response.error = SpanUtils.concat(
                    if (TextUtils.isEmpty(response.error)) "" else "${response.error}, ",
                    szResponse.error
            ).toString()
            // A null first list is replaced by the second list; otherwise the second's items are
            // appended in place, after the first's.
            if (response.data == null) {
                response.data = szResponse.data
            } else if (szResponse.data != null) {
                (response.data as ArrayList<SecuRestrictedHoldQryResponse>).addAll(szResponse.data)
            }
        }

        return response
    }

    private fun qrpBusinQry(observable: Observable<ApiBaseMessage<List<SecuRestrictedHoldQryResponse>>?>) {
        val subscription = observable.compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuRestrictedHoldQryResponse>>?>() {
                    override fun onNext(result: ApiBaseMessage<List<SecuRestrictedHoldQryResponse>>?) {
                        val isResponseSucceed = result?.isSuccess == true

                        if (isResponseSucceed) {
                            // Old rows are dropped only on success; a failed response leaves the
                            // previous list on screen behind the dialog.
                            vRecycleView.removeAllCells()

                            // Null data and an empty list both show the empty state instead of
                            // rows.
                            if (result?.data.isNullOrEmpty()) {
                                vRecycleView.hideLoadMoreView()
                                vRecycleView.showEmptyStateView()
                            } else {
                                for ((index, orderTXN) in result!!.data.withIndex()) {
                                    // The position in the merged list goes to each cell, so with
                                    // two markets the indices continue from the first market's
                                    // items into the second's.
                                    val cell = StockRestrictedQueryCell(index, orderTXN)
                                    vRecycleView.addCell(cell)
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@StockRestrictedQueryActivity,
                                    "获取限售股份失败 ${result?.error}")
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        // Errors from either request, or from the zip, end up here and are shown
                        // with only the exception message.
                        DialogToastHelper.showConfirmDialog(this@StockRestrictedQueryActivity, e.message)
                    }
                })

        addSubscription(subscription)
    }

    /**
     * Fixed identifier of this screen, returned through the base class override.
     */
    override fun getCiccPageName(): String {
        return "StockRestrictedQuery"
    }
}
