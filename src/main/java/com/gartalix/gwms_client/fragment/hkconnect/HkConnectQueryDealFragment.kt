/*
 * Loads a paged list of deals from the contract API into a recycler view, driven by the refresh
 * and load-more gestures of a SmartRefreshLayout. Each gesture calls setVisibleState, which builds
 * a JSON request for the page in mCurrentPage, posts it and adds one cell per returned record. The
 * request is registered through addSubscription, and every outcome finishes the indicator that
 * matches the gesture. mCurrentPage advances only after a successful, non-empty page, so failed or
 * empty loads leave the next request unchanged. An account change calls autoRefresh, which goes
 * through the refresh listener.
 */
package com.gartalix.gwms_client.fragment.hkconnect

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeSecuprtRealtimeQryRequest
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeSecuprtRealtimeQryResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockHkConnectQueryDealCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.LazyBaseFragment
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class HkConnectQueryDealFragment : LazyBaseFragment() {

    /**
     * One-based number of the next page to request. For example, after a refresh loads page 1 it
     * becomes 2, so the next load-more asks for page 2.
     */
    private var mCurrentPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isParentHidden()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_stock_hk_connect_query_deal
    }

    override fun refreshIfAccountChanged() {
        super.refreshIfAccountChanged()
        // Finishes any refresh still showing before starting a new one for the changed account.
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
    }

    private fun isParentHidden() {
        // pull to refresh reloads from the first page
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                setVisibleState(true)
            }
        })
        // Load-more keeps mCurrentPage as it is, so it asks for the page after the last one that
        // loaded.
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //加载下一页
                setVisibleState(false)
            }
        })
    }

    private fun setVisibleState(isRefresh: Boolean) {
        // Only a refresh resets the counter. A load-more reuses whatever the last successful
        // response left.
        if (isRefresh) {
            mCurrentPage = 1
        }

        //查询关键字
        val reqObj = HktradeSecuprtRealtimeQryRequest()
        reqObj.queryType = "0"
        // Two Dictionaries codes are joined with a comma into one field, in the form
        // "code1,code2".
        reqObj.enEntrustProp = Dictionaries.港股订单申报.code + "," + Dictionaries.零股订单申报.code

        //请求分页参数
        reqObj.pageRequest = PageRequest()
        reqObj.pageRequest?.pageNo = mCurrentPage
        // The page size is fixed. A page shorter than 100 is not treated as the end; only an empty
        // page stops load-more.
        reqObj.pageRequest?.pageSize = 100

        reqObj.exchangeType = "!"

        // The request object is serialized with Gson and sent as a UTF-8 JSON body.
        val reqJson = Gson().toJson(reqObj)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJson)

        // The call carries SessionState.channelCode. addSubscription holds the subscription for
        // the fragment's base class.
        addSubscription(BizRequestSet.getInstance().getContractApi().queryDeals(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<Any>() {
                    // Finishing the indicator here as well ends it even when the stream completes
                    // without a message.
                    override fun onCompleted() {
                        notifyChildrenVisibility(isRefresh)
                    }

                    override fun onError(e: Throwable) {
                        notifyChildrenVisibility(isRefresh)
                        // mCurrentPage is unchanged on error, so the next load-more retries the
                        // same page.
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    override fun onNext(baseMessage: Any?) {
                        // The untyped message is cast to a list response. A null message reaches
                        // the failure branch, which shows its null error.
                        handleMessage(baseMessage as ApiBaseMessage<List<HktradeSecuprtRealtimeQryResponse>>?)
                    }

                    private fun handleMessage(baseMessage: ApiBaseMessage<List<HktradeSecuprtRealtimeQryResponse>>?) {

                        notifyChildrenVisibility(isRefresh)

                        if (baseMessage != null && baseMessage.isSuccess) {
                            if (isRefresh) {
                                // a refresh starts the list over
                                requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).removeAllCells()
                            }
                            // The list has already been cleared on a refresh, so an empty first
                            // page leaves only the empty-state view. An empty later page keeps the
                            // existing cells and shows a toast.
                            if (baseMessage.data == null || baseMessage.data.isEmpty()) {
                                if (isRefresh) {
                                    requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).hideLoadMoreView()
                                    requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                                }
                                return
                            }
                            // The index restarts at 0 for each page, so the first cell of page 2
                            // also gets index 0.
                            baseMessage.data?.forEachIndexed { index, it ->

                                val cell = StockHkConnectQueryDealCell(index, it)
                                requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).addCell(cell)
                            }

                            // The counter is reached only after at least one record was added.
                            mCurrentPage++ //计数器加一

                        } else {
                            // A failed response leaves the list and the page counter untouched.
                            DialogToastHelper.showConfirmDialog(activity, baseMessage?.error)
                        }
                    }
                }))
    }

    // ends the refresh or load-more indicator that started the request
    private fun notifyChildrenVisibility(isRefresh: Boolean) {
        if (isRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishLoadMore()
        }
    }

    /**
     * Name this screen reports through the base class.
     */
    override fun getPageName(): String {
        return "StockHkConnectQueryDeal"
    }
}
