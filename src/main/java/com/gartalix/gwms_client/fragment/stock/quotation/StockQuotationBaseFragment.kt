/*
 * Holds the quote-push registration shared by the quote pages. setQuotationPush keeps at most one
 * live push subscription per page. Every push that arrives while the view exists runs
 * refreshQuotation, which by default calls singleGetQuotationData again. When the view is
 * destroyed, the reference is cleared and the page is unregistered from SubscriptionManager.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.SubscriptionManager
import com.gartalix.zzt_module.quotation.ThreadTransformers
import rx.Subscriber
import rx.Subscription

/**
 * Base of the quote pages: subclasses load the quote in initGetQuotationData /
 * singleGetQuotationData and, once the first answer names the market, register the stock for
 * push with setQuotationPush. A push calls refreshQuotation, which asks for the quote once more.
 */
abstract class StockQuotationBaseFragment : BaseFragment() {

    /**
     * Only the latest push registration is kept, so that a new call can unsubscribe the old one
     * before replacing it.
     */
    private var quotationPushSubscription: Subscription? = null

    /** Loads the quote from the start (subclasses call super first). */
    open fun initGetQuotationData() {
    }

    /** Sends one quote request (subclasses call super first). */
    open fun singleGetQuotationData() {
    }

    /** The quote of the registered stock changed on the server: asks for it once more. */
    open fun refreshQuotation() {
        // A subclass that overrides singleGetQuotationData gets this refresh without more work.
        // Override this method to refresh in another way.
        singleGetQuotationData()
    }

    /** The chart's refresh was tapped. */
    protected open fun onRefreshEnableData() {
    }

    /**
     * Registers the stock for quote push; the previous registration of this page is dropped.
     */
    protected fun setQuotationPush(stockCode: String?, newMarketNo: String?) {
        // With no activity there is no application to get the connection from. Nothing is
        // registered, and the previous registration stays active.
        val activity = activity ?: return
        // Dropped before the new one is made, so pushes for the previous stock stop reaching this
        // page.
        quotationPushSubscription?.unsubscribe()
        val subscription = QuotationConn.getInstance(activity.application)
                .subscribePush(this, stockCode, newMarketNo)
                .compose(ThreadTransformers.mainThread<Boolean>())
                .subscribe(object : Subscriber<Boolean>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(changed: Boolean) {
                        // A push can arrive after the view is gone, and it is then ignored. The
                        // Boolean value is never read: every push triggers one refresh.
                        if (view != null) {
                            refreshQuotation()
                        }
                    }
                })
        quotationPushSubscription = subscription
        // Also handed to the base class, so it is released along with the page's other
        // subscriptions.
        addSubscription(subscription)
    }

    protected fun subscribeQuotation(stockCode: String?, newMarketNo: String?) {
        // Forwards unchanged to setQuotationPush.
        setQuotationPush(stockCode, newMarketNo)
    }

    protected fun add(subscription: Subscription?) {
        addSubscription(subscription)
    }

    override fun onDestroyView() {
        quotationPushSubscription = null
        // The push reference is cleared and this page is unregistered from SubscriptionManager
        // before the base class handles onDestroyView.
        SubscriptionManager.getInstance().unregister(this)
        super.onDestroyView()
    }
}
