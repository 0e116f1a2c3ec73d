/*
 * Shows four sector ranking panels and refreshes them every five seconds while the fragment is
 * visible. initUI sets each panel's flags and parameters once the view exists.
 * onFragmentEveryTimeVisible starts an interval whose ticks ask all four panels to reload, and
 * onFragmentEveryTimeInvisible cancels it.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.zzt_module.constant.RankKeys
import kotlinx.android.synthetic.main.fragment_stock_quotation_list_bankuai.*
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 行业板块 概念板块
 */
class StockQuotationListFragmentForBanKuai : BaseFragment() {

    /**
     * Current refresh timer; it is replaced on each visible event and cancelled on each invisible
     * one.
     */
    private var quotationSubscription: Subscription? = null

    override fun getLayoutResId() = R.layout.fragment_stock_quotation_list_bankuai

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        stockQuotationCombinedView1.setIsShow(true)
        // Only the first panel has spacing turned off.
        stockQuotationCombinedView1.setIsSpace(false)
        stockQuotationCombinedView2.setIsShow(true)
        stockQuotationCombinedView3.setIsShow(true)
        stockQuotationCombinedView4.setIsShow(true)

        stockQuotationCombinedView1.setIsStockClass(true)
        stockQuotationCombinedView2.setIsStockClass(true)
        stockQuotationCombinedView3.setIsStockClass(true)
        stockQuotationCombinedView4.setIsStockClass(true)
        // Without a context, the panels keep their flags but get no parameters.
        val context = context ?: return

        // The panels differ only in their title and the fourth string code; all other arguments
        // are shared.
        stockQuotationCombinedView1.setParams(context, getString(R.string.stock_hangyebankuai), 20196, "0", "4661", "Jump_To_Stock_Detail", "1", RankKeys.RankType.领涨股名称)
        stockQuotationCombinedView2.setParams(context, getString(R.string.stock_gainianbankuai), 20196, "0", "4662", "Jump_To_Stock_Detail", "1", RankKeys.RankType.领涨股名称)
        stockQuotationCombinedView3.setParams(context, getString(R.string.stock_fenggebankuai), 20196, "0", "4664", "Jump_To_Stock_Detail", "1", RankKeys.RankType.领涨股名称)
        stockQuotationCombinedView4.setParams(context, getString(R.string.stock_diyubankuai), 20196, "0", "4663", "Jump_To_Stock_Detail", "1", RankKeys.RankType.领涨股名称)
    }

    private fun getRank() {
        // Emits at once and then every 5 seconds on the main thread, so the first reload does not
        // wait and getData runs on the UI thread.
        quotationSubscription = Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Long>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(l: Long?) {
                    stockQuotationCombinedView1.getData()
                    stockQuotationCombinedView2.getData()
                    stockQuotationCombinedView3.getData()
                    stockQuotationCombinedView4.getData()
                }
            })
        addSubscription(quotationSubscription)
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        getRank()
    }

    override fun onFragmentEveryTimeInvisible() {
        super.onFragmentEveryTimeInvisible()
        // Unsubscribing stops the timer; the next visible event creates a new one.
        if (quotationSubscription != null) {
            quotationSubscription?.unsubscribe()
        }
    }
}
