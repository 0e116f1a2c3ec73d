/*
 * Builds a screen of stock quotation lists and keeps them refreshed while the fragment is visible.
 * initUI runs once after the view is created. It sets up a top scroll view and the list views
 * declared in the layout in place. It also builds further lists in code, configures each one and
 * hands it to one of five expand views, most of which receive two lists. The nine created lists
 * are kept in fields so the refresh loop can reach them, while the layout lists are looked up by
 * id on each tick. Becoming visible starts a five-second interval that calls getData on every
 * list, and becoming invisible unsubscribes it.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.view.StockQuotationCombinedListView
import com.gartalix.gwms_client.view.StockQuotationCombinedTopScrollView
import com.gartalix.gwms_client.view.StockQuotationExpandView
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class StockQuotationListFragmentForGuZhuanNew: BaseFragment() {

    /**
     * Lists created in code rather than inflated. They stay null until initUI runs with a non-null
     * context, and refreshAll reaches them through safe calls, so a null one is simply skipped.
     */
    private var viewLianxujingjia: StockQuotationCombinedListView? = null
    private var viewJihejingjia: StockQuotationCombinedListView? = null
    private var viewZuoshizhuanrang: StockQuotationCombinedListView? = null
    private var viewJichuJihejingjia: StockQuotationCombinedListView? = null
    private var viewJichuZuoshizhuanrang: StockQuotationCombinedListView? = null
    private var viewXunjia: StockQuotationCombinedListView? = null
    private var viewShengou: StockQuotationCombinedListView? = null
    private var viewYaoyueshougou: StockQuotationCombinedListView? = null
    private var viewYaoyuehuigou: StockQuotationCombinedListView? = null
    /**
     * The current interval subscription. It is replaced on each visible event, cancelled on each
     * invisible event and also passed to addSubscription.
     */
    private var subscription: Subscription? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_quotation_list_guzhuan_new
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI calls requireView, so it has to run here, after the view exists, and not earlier
        // in the lifecycle.
        initUI()
    }

    private fun initUI() {
        // When context is null, nothing is configured and every created-list field stays null.
        context?.let {
            // The top view receives the context and three string arguments here, and the refresh
            // loop then calls its getData on every tick.
            requireView().findViewById<StockQuotationCombinedTopScrollView>(R.id.topView).a(
                    it,
                    "9",
                    "899001|4608,899002|4608,899003|4608,899301|4608,899302|4608,899303|4608,899304|4608,",
                    "0"
            )


            // Each created list follows the same order: it is built with the context, configured
            // with a title and arguments, and then attached to an expand view so that it appears
            // on screen.
            viewLianxujingjia = StockQuotationCombinedListView(it)
            viewLianxujingjia?.let { v: StockQuotationCombinedListView ->
                val title = getString(R.string.stock_lianxujingjiazhuanrang)
                // The lists of this kind all pass 20192 and "0" plus a filter string. The
                // viewXunjia and viewShengou lists below pass 20174 with "0" or "1" and no filter
                // string.
                v.a(it, title, 20192, "0", "\u7cbe\u9009\u5c42_\u8f6c\u8ba9\u7c7b\u578b_\u96c6\u5408\u7ade\u4ef7+\u8fde\u7eed\u7ade\u4ef7")
                requireView().findViewById<StockQuotationExpandView>(R.id.expandView1).a(v)
            }



            viewJihejingjia = StockQuotationCombinedListView(it)
            viewJihejingjia?.let { v: StockQuotationCombinedListView ->
                val title = getString(R.string.stock_jihejingjia)
                v.a(it, title, 20192, "0", "\u521b\u65b0\u5c42_\u8f6c\u8ba9\u7c7b\u578b_\u96c6\u5408\u7ade\u4ef7")
                requireView().findViewById<StockQuotationExpandView>(R.id.expandView2).a(v)
            }


            viewZuoshizhuanrang = StockQuotationCombinedListView(it)
            viewZuoshizhuanrang?.let { v: StockQuotationCombinedListView ->
                val title = getString(R.string.stock_zuoshizhuanrang)
                v.a(it, title, 20192, "0", "\u521b\u65b0\u5c42_\u8f6c\u8ba9\u7c7b\u578b_\u505a\u5e02")
                // expandView2 receives both this list and viewJihejingjia. The same pairing of two
                // lists per expand view happens for expandView3, expandView4 and expandView5.
                requireView().findViewById<StockQuotationExpandView>(R.id.expandView2).a(v)
            }


            viewJichuJihejingjia = StockQuotationCombinedListView(it)
            viewJichuJihejingjia?.let { v: StockQuotationCombinedListView ->
                val title = getString(R.string.stock_jihejingjia)
                v.a(it, title, 20192, "0", "\u57fa\u7840\u5c42_\u8f6c\u8ba9\u7c7b\u578b_\u96c6\u5408\u7ade\u4ef7")
                requireView().findViewById<StockQuotationExpandView>(R.id.expandView3).a(v)
            }


            viewJichuZuoshizhuanrang = StockQuotationCombinedListView(it)
            viewJichuZuoshizhuanrang?.let { v: StockQuotationCombinedListView ->
                val title = getString(R.string.stock_zuoshizhuanrang)
                v.a(it, title, 20192, "0", "\u57fa\u7840\u5c42_\u8f6c\u8ba9\u7c7b\u578b_\u505a\u5e02")
                requireView().findViewById<StockQuotationExpandView>(R.id.expandView3).a(v)
            }



            // Lists declared in the layout are configured in place and never stored in fields, so
            // refreshAll has to find them again by id.
            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView1).a(
                    it,
                    getString(R.string.stock_youxiangu),
                    20192,
                    "0",
                    "\u4f18\u5148\u80a1"
            )



            viewXunjia = StockQuotationCombinedListView(it)
            viewXunjia?.let { v: StockQuotationCombinedListView ->
                val title = getString(R.string.stock_xunjia)
                v.a(it, title, 20174, "0")
                requireView().findViewById<StockQuotationExpandView>(R.id.expandView4).a(v)
            }


            viewShengou = StockQuotationCombinedListView(it)
            viewShengou?.let { v: StockQuotationCombinedListView ->
                val title = getString(R.string.stock_shengou)
                v.a(it, title, 20174, "1")
                requireView().findViewById<StockQuotationExpandView>(R.id.expandView4).a(v)
            }


            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView2).a(
                    it,
                    getString(R.string.stock_shouriguapai),
                    20192,
                    "0",
                    "\u65b0\u4e09\u677f_\u8f6c\u8ba9\u72b6\u6001_\u9996\u65e5\u6302\u724c"
            )


            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView3).a(
                    it,
                    getString(R.string.stock_zengfagu),
                    20192,
                    "0",
                    "\u65b0\u4e09\u677f_\u8f6c\u8ba9\u72b6\u6001_\u65b0\u589e\u80a1\u7968\u6302\u724c\u8f6c\u8ba9"
            )


            viewYaoyueshougou = StockQuotationCombinedListView(it)
            viewYaoyueshougou?.let { v: StockQuotationCombinedListView ->
                val title = getString(R.string.stock_yaoyueshougou)
                // These two lists are configured through b instead of a, with 20173 and "0" or
                // "1".
                v.b(it, title, 20173, "0")
                requireView().findViewById<StockQuotationExpandView>(R.id.expandView5).a(v)
            }



            viewYaoyuehuigou = StockQuotationCombinedListView(it)
            viewYaoyuehuigou?.let { v: StockQuotationCombinedListView ->
                val title = getString(R.string.stock_yaoyuehuigou)
                v.b(it, title, 20173, "1")
                requireView().findViewById<StockQuotationExpandView>(R.id.expandView5).a(v)
            }


            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView5).a(
                    it,
                    getString(R.string.stock_liangwang_a),
                    20192,
                    "0",
                    "\u65b0\u4e09\u677f_\u8bc1\u5238\u7ea7\u522b_\u4e24\u7f51(A\u80a1)"
            )


            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView6).a(
                    it,
                    getString(R.string.stock_liangwang_b),
                    20192,
                    "0",
                    "\u65b0\u4e09\u677f_\u8bc1\u5238\u7ea7\u522b_\u4e24\u7f51(B\u80a1)"
            )


        }
    }

    // Polls every list on the main thread every 5 seconds, starting immediately.
    private fun startAutoRefresh() {
        // Keeping the returned subscription lets onFragmentEveryTimeInvisible cancel exactly this
        // loop.
        subscription = Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(object :
            Subscriber<Long>() {
            // Observable.interval never completes on its own, so this body is not reached in
            // normal use.
            override fun onCompleted() {

            }

            // RxJava routes an exception thrown from onNext here and ends the subscription.
            // Refreshing then stays stopped until the next visible event starts a new loop.
            override fun onError(e: Throwable) {

            }

            override fun onNext(sequence: Long?) {
                refreshAll(sequence)
            }

            private fun refreshAll(sequence: Long?) {
                // requireView throws when the fragment has no view, so the ticks must stop before
                // the view goes away, and the invisible callback's unsubscribe does that. The
                // layout lists are refreshed first and the created ones after them.
                requireView().findViewById<StockQuotationCombinedTopScrollView>(R.id.topView).getData()
                requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView1).getData()
                requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView2).getData()
                requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView3).getData()
                requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView5).getData()
                requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView6).getData()
                viewLianxujingjia?.getData()
                viewJihejingjia?.getData()
                viewZuoshizhuanrang?.getData()
                viewJichuJihejingjia?.getData()
                viewJichuZuoshizhuanrang?.getData()
                viewXunjia?.getData()
                viewShengou?.getData()
                viewYaoyueshougou?.getData()
                viewYaoyuehuigou?.getData()
            }

        })
        // Registers the subscription with the base fragment as well as keeping it in the field.
        addSubscription(subscription)
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // A fresh interval starts on every visible event, so returning to the screen triggers an
        // immediate refresh rather than waiting for the next five-second tick.
        startAutoRefresh()
    }


    override fun onFragmentEveryTimeInvisible() {
        super.onFragmentEveryTimeInvisible()
        // Unsubscribing stops the ticks. The field keeps the finished subscription until the next
        // visible event replaces it.
        subscription?.unsubscribe()
    }

}
