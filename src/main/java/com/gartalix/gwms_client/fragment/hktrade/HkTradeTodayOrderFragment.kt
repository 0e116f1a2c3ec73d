/*
 * Loads the entrust (order) list and the deal list into two cell lists, using pull-to-refresh and
 * load-more. Both gestures call requestOrderData. When the order query completes, it chains
 * requestDealData with the same isRefresh flag, so both lists move forward together. Each list has
 * its own page counter, and each query asks for 100 rows with exchangeType "H". Tapping an order
 * asks for confirmation and then sends a withdrawal. Confirming the success dialog calls
 * autoRefresh, which reloads both lists from page 1.
 */
package com.gartalix.gwms_client.fragment.hktrade

import android.os.Bundle
import android.view.View

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuEntrustQryRequest
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuEntrustWithdrawRequest
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuEntrustWithdrawResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuRealtimeQryRequest
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuRealtimeQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.hktoday.HkTodayDealCell
import com.gartalix.gwms_client.cell.hktoday.HkTodayOrderCell
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_hk_today_order.*

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber

/**
 * 港股当日委托
 */
class HkTradeTodayOrderFragment : BaseFragment() {

    /**
     * Page number that the next order query sends. A refresh resets it to 1, and it only goes up
     * after a non-empty page arrives, so an empty load-more asks for the same page again next
     * time.
     */
    private var currentOrderPage = 1
    /**
     * Page counter for the deal query, kept apart from the order page. Example: after two order
     * pages and one deal page it is 2 while currentOrderPage is 3.
     */
    private var currentDealPage = 1
    private var isWithDraw = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hk_today_order
    }

    override fun getCiccPageName(): String {
        return "HkStockEntrustQry"
    }

    /**
     * Closes any refresh still showing, then calls autoRefresh. autoRefresh fires the
     * OnRefreshListener set in initUI, so both lists reload from page 1 each time the fragment
     * becomes visible.
     */
    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        vSmartRefreshLayout.finishRefresh()
        vSmartRefreshLayout.autoRefresh()
    }


    fun initParam(isWithdraw: Boolean) {
        isWithDraw = isWithdraw
    }

    /**
     * The list is cleared only when a successful reply arrives, not before the request. Old rows
     * stay visible while loading, and a failed refresh leaves them in place.
     */
    private fun requestOrderData(isRefresh: Boolean) {
        if (isRefresh) {
            currentOrderPage = 1
        }

        val building = OmsHkSecuEntrustQryRequest()
        building.pageRequest = PageRequestBean()
        val pageRequest = building.pageRequest
        // pageRequest is a nullable property, so it is read back and null-checked even though it
        // was just assigned.
        if (pageRequest != null) {
            pageRequest.pageNo = currentOrderPage
            pageRequest.pageSize = 100
        }
        building.exchangeType = "H"

        // The request is serialized by Gson into a JSON body, passed through apiTransformer, and
        // the subscription is handed to addSubscription.
        addSubscription(BizRequestSet.getInstance()
                .getDocumentApi()
                .secuEntrustQry(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(building)))
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<OmsHkSecuEntrustQryResponse>>>() {
                    override fun onError(e: Throwable) {
                        updateRefreshState(isRefresh)
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    // The deal query starts only from here, so onError on the order query skips
                    // reloading the deal list. A load-more on orders also loads the next deal
                    // page.
                    override fun onCompleted() {
                        updateRefreshState(isRefresh)
                        requestDealData(isRefresh)
                    }

                    // updateRefreshState also runs in onCompleted and onError, so a single request
                    // can call finishRefresh or finishLoadMore more than once.
                    override fun onNext(response: ApiBaseMessage<List<OmsHkSecuEntrustQryResponse>>?) {
                        updateRefreshState(isRefresh)
                        if (response != null && response.isSuccess) {
                            if (isRefresh) {
                                vQueryOrderList.removeAllCells()
                            }
                            val list = response.data
                            if (list != null && list.isNotEmpty()) {
                                showOrderList(list)
                                currentOrderPage++
                            } else {
                                // An empty first page shows the empty state. An empty later page
                                // only shows a toast and leaves currentOrderPage unchanged.
                                if (isRefresh) {
                                    vQueryOrderList.hideLoadMoreView()
                                    vQueryOrderList.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            // Covers a null reply as well as a failed one. With a null reply the
                            // dialog gets a null message.
                            DialogToastHelper.showConfirmDialog(activity, response?.error)
                        }
                    }
                }))
    }

    /**
     * Only reached from the order query's onCompleted. isRefresh decides whether the deal page
     * resets and which indicator updateRefreshState closes.
     */
    private fun requestDealData(isRefresh: Boolean) {
        if (isRefresh) {
            currentDealPage = 1
        }

        val building = OmsHkSecuRealtimeQryRequest()
        building.pageRequest = PageRequestBean()
        val pageRequest = building.pageRequest
        if (pageRequest != null) {
            pageRequest.pageNo = currentDealPage
            pageRequest.pageSize = 100
        }
        building.exchangeType = "H"

        addSubscription(BizRequestSet.getInstance()
                .getDocumentApi()
                .secuRealtimeQry(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(building)))
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<OmsHkSecuRealtimeQryResponse>>>() {
                    override fun onError(e: Throwable) {
                        updateRefreshState(isRefresh)
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    override fun onCompleted() {
                        updateRefreshState(isRefresh)
                    }

                    override fun onNext(response: ApiBaseMessage<List<OmsHkSecuRealtimeQryResponse>>?) {
                        updateRefreshState(isRefresh)
                        if (response != null && response.isSuccess) {
                            if (isRefresh) {
                                vQueryDealList.removeAllCells()
                            }
                            val list = response.data
                            if (list != null && list.isNotEmpty()) {
                                // The index restarts at 0 on each page. For example, the first
                                // deal of page 2 is built with index 0.
                                list.forEachIndexed { index, item ->
                                    val dealCell = HkTodayDealCell(index, item)
                                    vQueryDealList.addCell(dealCell)
                                }
                                currentDealPage++
                            } else {
                                if (isRefresh) {
                                    vQueryDealList.hideLoadMoreView()
                                    vQueryDealList.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(activity, response?.error)
                        }
                    }
                }))
    }

    /**
     * Both gestures go to requestOrderData only. Deal loading follows from the order query
     * finishing, never on its own.
     */
    private fun initUI() {
        vSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestOrderData(true)
            }
        })

        vSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestOrderData(false)
            }
        })
    }

    /**
     * 显示委托列表。
     */
    private fun showOrderList(list: List<OmsHkSecuEntrustQryResponse>?) {
        // Each cell's click opens a confirm dialog. Only confirming calls withdrawOrder;
        // cancelling goes to NegativeClickNoop. As with deals, i restarts at 0 for every page.
        list?.forEachIndexed { i, item ->
            val orderCell = HkTodayOrderCell(i, item)
            orderCell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<HkTodayOrderCell, HkTodayOrderCell.ViewHolder, OmsHkSecuEntrustQryResponse>(
            ) { _, _, orderInfo ->
                DialogToastHelper.showConfirmCancelDialog(activity, "确认撤单？", object : ConfirmCallback {
                    override fun onConfirm() {
                        //撤单请求
                        withdrawOrder(orderInfo)
                    }
                }, NegativeClickNoop)
            })

            vQueryOrderList.addCell(orderCell)
        }
    }

    // 撤单
    private fun withdrawOrder(orderInfo: OmsHkSecuEntrustQryResponse) {
        // Only the tapped order's entrustNo and exchangeType are sent. This method never edits the
        // lists; they reload only after the user confirms the success dialog.
        val building = OmsHkSecuEntrustWithdrawRequest()
        building.entrustNo = orderInfo.entrustNo
        building.exchangeType = orderInfo.exchangeType
        addSubscription(BizRequestSet.getInstance()
                .getDocumentApi()
                .secuEntrustWithdraw(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(building)))
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<OmsHkSecuEntrustWithdrawResponse>>() {
                    override fun onError(e: Throwable) {
                        // The failure text is the stock_entrust_fail string followed directly by
                        // the exception message, with no separator.
                        DialogToastHelper.showConfirmDialog(activity, resources.getString(R.string.stock_entrust_fail) + e.message)
                    }

                    override fun onCompleted() {
                    }

                    override fun onNext(response: ApiBaseMessage<OmsHkSecuEntrustWithdrawResponse>?) {
                        if (response != null && response.isSuccess) {
                            DialogToastHelper.showMessageDialog(activity, resources.getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                override fun onConfirm() {
                                    // Runs only after the user confirms the success dialog, and
                                    // calls the same layout member that onFragmentEveryTimeVisible
                                    // calls after finishRefresh().
                                    vSmartRefreshLayout.autoRefresh()
                                }
                            })
                        } else {
                            // A null reply also ends up here, so the dialog text is the failure
                            // string followed by response?.error appended as a nullable value.
                            DialogToastHelper.showConfirmDialog(activity,
                                    StringBuilder().append(resources.getString(R.string.stock_entrust_fail)).append(response?.error).toString())
                        }
                    }
                }))

    }

    /**
     * The flag picks which indicator to close: true means the request came from pull or auto
     * refresh, false means it came from load-more.
     */
    private fun updateRefreshState(isRefresh: Boolean) {
        if (isRefresh) {
            vSmartRefreshLayout.finishRefresh()
        } else {
            vSmartRefreshLayout.finishLoadMore()
        }
    }

    /**
     * The listeners are attached here, once the layout's views exist. Until then, autoRefresh
     * would not reach requestOrderData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
