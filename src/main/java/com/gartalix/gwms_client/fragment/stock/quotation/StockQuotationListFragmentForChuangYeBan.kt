/*
 * Shows one index strip and three combined list views, and refreshes all of them every five
 * seconds while the fragment is visible. initUI configures each view once, after the layout is
 * inflated. The visibility hooks then start and stop a main-thread timer, and each tick of that
 * timer calls getData on every view.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_stock_quotation_list_chuangyeban.*
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class StockQuotationListFragmentForChuangYeBan : BaseFragment() {
    /**
     * Handle to the refresh timer; it is null before the first getRank call.
     */
    private var mSubscription: Subscription? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_quotation_list_chuangyeban
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    private fun initUI() {

        stockQuotationCombinedView1.setIsShow(true)

        // Without an attached context, none of the views get parameters, but setIsShow above still
        // runs.
        context?.let {

            // 指数
            topView.setParams(it, "9", "1A0001|4352,2A01|4608,399006|4608,", "0")

            // 注册制+核准制
            stockQuotationCombinedView1.setParams(
                    it,
                    getString(R.string.stock_cyb_zcz_hzz),
                    20192,
                    "0",
                    "创业板_注册制+核准制"
            )

            // 注册制
            stockQuotationCombinedView2.setParams(
                    it,
                    getString(R.string.stock_cyb_zcz),
                    20192,
                    "0",
                    "创业板_注册制"
            )

            // 核准制
            stockQuotationCombinedView3.setParams(
                    it,
                    getString(R.string.stock_cyb_hzz),
                    20192,
                    "0",
                    "创业板_核准制"
            )

        }

    }


    private fun getRank() {

        // Cancelling the old timer first keeps repeated visible events from stacking timers, which
        // would refresh each view twice per period.
        mSubscription?.unsubscribe()

        // The timer fires at once and then every five seconds on the main thread, so a fragment
        // visible for 12 seconds refreshes at 0, 5 and 10 seconds.
        mSubscription =
                Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(object : Subscriber<Long>() {

                            override fun onNext(aLong: Long?) {

                                topView.getData()

                                stockQuotationCombinedView1.getData()
                                stockQuotationCombinedView2.getData()
                                stockQuotationCombinedView3.getData()


                            }

                            // interval never completes, so this body never runs.
                            override fun onCompleted() {}

                            override fun onError(e: Throwable) {}
                        })

        addSubscription(mSubscription)

    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        getRank()
    }

    override fun onFragmentEveryTimeInvisible() {
        super.onFragmentEveryTimeInvisible()
        // Polling stops here until the next visible event restarts it through getRank.
        mSubscription?.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
