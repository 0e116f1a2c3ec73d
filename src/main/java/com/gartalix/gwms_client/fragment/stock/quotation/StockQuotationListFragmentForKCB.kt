/*
 * Shows a quotation board made of a top view and two combined list views, configured once when the
 * view is created and then refreshed on a five-second timer while the fragment is visible. Each
 * time the fragment becomes visible a new timer subscription is started and stored in the single
 * subscription field, and each time it becomes invisible that stored subscription is unsubscribed.
 * The timer ticks on the main thread, so the views are refreshed from the UI thread.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_stock_quotation_list_kcb.*
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class StockQuotationListFragmentForKCB : BaseFragment() {

    /**
     * Holds only the most recently started polling subscription, which is the one cancelled when
     * the fragment becomes invisible.
     */
    private var subscription: Subscription? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_quotation_list_kcb
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        stockQuotationCombinedView1.setIsShow(true)
        stockQuotationCombinedView2.setIsShow(true)
        // Without an attached context the views are left unconfigured.
        context?.let {
            topView.setParams(it, "9", "", "0")
            stockQuotationCombinedView1.setParams(it, getString(R.string.stock_kcb_zhangfu), 20192, "0", "")
            stockQuotationCombinedView2.setParams(it, getString(R.string.stock_kcb_diefu), 20192, "0", "", "Jump_To_Stock_Detail", "0")
        }
    }

    private fun startPolling() {
        // The initial delay of 0 makes the first tick fire at once, so data is requested
        // immediately and then every 5 seconds.
        subscription = Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(aLong: Long?) {
                refreshQuotes(aLong)
            }

            private fun refreshQuotes(l: Long?) {
                topView.getData()
                stockQuotationCombinedView1.getData()
                stockQuotationCombinedView2.getData()
            }
        })
        // Also handed to the base fragment's subscription handling besides being kept in the
        // field.
        subscription?.let {
            addSubscription(it)
        }
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        startPolling()
    }

    override fun onFragmentEveryTimeInvisible() {
        super.onFragmentEveryTimeInvisible()
        // Stops the timer; the next visible event starts a fresh one through startPolling.
        subscription?.unsubscribe()
    }
}
