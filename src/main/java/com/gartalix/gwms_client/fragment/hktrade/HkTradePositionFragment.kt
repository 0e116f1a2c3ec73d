/*
 * Shows a Hong Kong trading account's fund summary and its stock positions on a pull-to-refresh
 * page. Each refresh, whether pulled or started automatically each time the page becomes visible,
 * sends two independent requests: a fund query and a position query. The fund result sets the
 * total-asset text and builds one page per returned fund record in a ViewPager with a line
 * indicator. The position result fills a recycler list or shows its empty state. Buy and sell
 * buttons open the trade screen with a side string.
 */
package com.gartalix.gwms_client.fragment.hktrade

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hk_trade.HkTradeActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkClientFundQryRequest
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkClientFundQryResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuStockQryRequest
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuStockQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.hktoday.StockHkTradePositionCell
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.viewpagerindicator.LinePageIndicator
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import android.support.v4.view.ViewPager

class HkTradePositionFragment : BaseFragment() {

    /**
     * Holds the per-record asset pages; it is cleared and rebuilt on every successful fund
     * response, so repeated refreshes replace pages rather than adding duplicates.
     */
    private val mFragmentList: ArrayList<Fragment> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun getLayoutResId(): Int{
        return R.layout.hk_trade_position_main
    }

    override fun getCiccPageName(): String {
        return "HkStockPosition"
    }

    /**
     * Ends a refresh still running from an earlier visit and asks for the fund summary and the
     * positions again each time the page is shown.
     */
    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        val pullRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout)

        pullRefreshLayout?.finishRefresh()
        pullRefreshLayout?.autoRefresh()
    }

    private fun initUI() {
        // Both queries start together and each calls finishRefresh when it terminates, so the
        // first one to end stops the refresh indicator even if the other is still loading.
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener {
            requestEnableBalance()
            hkTradePositionQry()
        }

        // The list is refreshed as a whole, so load-more paging is turned off.
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setEnableLoadMore(false)

        requireView().findViewById<Button>(R.id.vBuyButton).setOnClickListener {
            HkTradeActivity.launchActivity(requireActivity(), "Buy")
        }

        requireView().findViewById<Button>(R.id.vSellButton).setOnClickListener {
            HkTradeActivity.launchActivity(requireActivity(), "Sell")
        }


        requireView().findViewById<ImageView>(R.id.vNoteIcon).setOnClickListener { v ->
            DialogToastHelper.showConfirmDialog(activity, "账户总资产是该账户所有币种的资产之和")
        }
    }

    private fun requestEnableBalance() {
        val requestEntity = OmsHkClientFundQryRequest(null, 1, null)

        // The request is serialised to JSON with Gson and sent with no media type, unlike the
        // position query below.
        val body = RequestBody.create(null, Gson().toJson(requestEntity))
        val serviceLocator = BizRequestSet.getInstance()
        addSubscription(
                serviceLocator.documentApi.clientFundQry(body)
                        .doOnTerminate {
                            // Runs on success or error, so the indicator stops even when the call
                            // fails.
                            requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                        }
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(object : Subscriber<Any>() { // 订阅请求
                            override fun onCompleted() {}
                            override fun onError(e: Throwable) {
                                DialogToastHelper.showShortReusableToast(activity, "客户资产查询 ${e.message}")
                            }

                            override fun onNext(o: Any) {
                                @Suppress("UNCHECKED_CAST")
                                handleFundResult(o as ApiBaseMessage<List<OmsHkClientFundQryResponse>>?)
                            }
                        })
        )
    }

    private fun handleFundResult(message: ApiBaseMessage<List<OmsHkClientFundQryResponse>>?) {
        // A null message takes the else branch as well, so the dialog then shows the text null in
        // place of an error.
        if (message != null && message.isSuccess) {
            val data = message.data
            // A successful but null or empty list changes nothing, so the previous total and pages
            // stay on screen.
            if (data?.isNotEmpty() == true) {
                // Only the first record's HKD total is shown. For example, three records give
                // three pager pages but one total.
                val accountAsset = data[0].totalAssetHKD
                val vTotalAssetHKD = requireView().findViewById<TextView>(R.id.vTotalAssetHKD)
                if (TextUtils.isEmpty(accountAsset)) {
                    vTotalAssetHKD.text = "- -"
                } else {
                    vTotalAssetHKD.text =NumberFormatter.toGroupedFixedDecimalString(accountAsset?.toDoubleOrNull(), 3)
                }

                mFragmentList.clear()
                for (temp in data) {
                    val hkTradeAssetFragment = HkTradeAssetFragment()
                    hkTradeAssetFragment.initParam(temp)
                    mFragmentList.add(hkTradeAssetFragment)
                }

                // A new adapter over the rebuilt list is set each time, and the indicator is bound
                // again to the same pager so it tracks the new page count.
                val adapter = FragmentListPagerAdapter(childFragmentManager, mFragmentList)
                requireView().findViewById<ViewPager>(R.id.vViewPager).adapter = adapter
                requireView().findViewById<LinePageIndicator>(R.id.vIndicator).setViewPager(requireView().findViewById(R.id.vViewPager))
            }

        } else {

            DialogToastHelper.showConfirmDialog(context, "客户资产查询 ${message?.error}")
        }
    }

    private fun hkTradePositionQry() {
        val requestEntity = OmsHkSecuStockQryRequest(null, 1, null)

        // Unlike the fund query, this body is sent with an explicit JSON UTF-8 media type.
        val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(requestEntity)
        )

        val serviceLocator = BizRequestSet.getInstance()
        addSubscription(
                serviceLocator.documentApi.secuStockQry(body)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .doOnTerminate { requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh() }
                        .subscribe(object : Subscriber<Any>() { // 订阅请求
                            override fun onCompleted() {}
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                DialogToastHelper.showShortReusableToast(context, "获取港股持仓失败")
                            }

                            override fun onNext(t: Any) {
                                @Suppress("UNCHECKED_CAST")
                                val sapi =t as ApiBaseMessage<List<OmsHkSecuStockQryResponse>>
                                handlePositionResult(sapi)
                            }
                        })

        )
    }

    /**
     * Unlike the fund handler, this one expects a non-null message, because the caller casts to a
     * non-null type.
     */
    private fun handlePositionResult(result: ApiBaseMessage<List<OmsHkSecuStockQryResponse>>) {

        if (result.isSuccess) {
            val simpleRecyclerView = requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList)
            // Old cells are removed and the empty view is hidden first, so a refresh replaces the
            // list and the empty view appears only when the new data has no rows.
            simpleRecyclerView.removeAllCells()
            simpleRecyclerView.hideEmptyStateView()
            val data = result.data
            if ( data?.isNotEmpty() == true ) {
                // Each cell gets its index in the response along with the item. For example, two
                // positions produce cells 0 and 1.
                data.forEachIndexed { pos,item ->
                    simpleRecyclerView.addCell(StockHkTradePositionCell(pos, item))
                }
            } else {
                simpleRecyclerView.showEmptyStateView()
            }
        } else {
            // A failed response leaves the previous list as it is and only shows a toast with the
            // server error appended.
            DialogToastHelper.showShortReusableToast(context, "获取港股持仓失败" + result.error)
        }
    }
}
