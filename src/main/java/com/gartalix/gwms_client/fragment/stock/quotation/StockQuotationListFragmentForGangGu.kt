/*
 * Shows an index strip and ten combined list views, and refreshes them every five seconds while
 * the fragment is visible. initUI gives each view its title string and fixed arguments once, after
 * the layout is inflated. onFragmentEveryTimeVisible starts a main-thread timer through getRank,
 * and each tick calls getData on all eleven views. onFragmentEveryTimeInvisible stops that timer,
 * and mSubscription is the handle the two hooks share.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_stock_quotation_list_ganggu.*
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * The ten list views differ only in the title and arguments passed in initUI. Views seven to nine
 * use numeric arguments that differ from the rest, and views eight and nine pass a short code
 * instead of a label as their last argument.
 */
class StockQuotationListFragmentForGangGu : BaseFragment() {
    /**
     * Set by each getRank call and read by the invisible hook to stop the timer.
     */
    private var mSubscription: Subscription? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_quotation_list_ganggu
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    private fun initUI() {

        // Only the first list view is flagged with setIsShow(true), and this runs before and
        // regardless of the context check.
        stockQuotationCombinedView1.setIsShow(true)

        // getString needs an attached fragment, so without a context every view is left
        // unconfigured.
        context?.let {

            // 指数
            topView.setParams(it, "9", "HSI|8960,HSCCI|8960,HSCEI|8960", "0")

            // 港股通
            stockQuotationCombinedView1.setParams(
                    it,
                    getString(R.string.stock_ganggutong),
                    20192,
                    "0",
                    "港股通"
            )

            // 沪港通
            stockQuotationCombinedView2.setParams(
                    it,
                    getString(R.string.stock_hugangtong),
                    20192,
                    "0",
                    "沪港通"
            )

            // 深港通
            stockQuotationCombinedView3.setParams(
                    it,
                    getString(R.string.stock_shengangtong),
                    20192,
                    "0",
                    "深港通"
            )

            // 国企股
            stockQuotationCombinedView4.setParams(
                    it,
                    getString(R.string.stock_guoqigu),
                    20192,
                    "0",
                    "国企股"
            )

            // 红筹股
            stockQuotationCombinedView5.setParams(
                    it,
                    getString(R.string.stock_hongchougu),
                    20192,
                    "0",
                    "红筹股"
            )

            // 蓝筹股
            stockQuotationCombinedView6.setParams(
                    it,
                    getString(R.string.stock_lanchougu),
                    20192,
                    "0",
                    "蓝筹股"
            )

            // AH股
            stockQuotationCombinedView7.setParams(
                    it,
                    getString(R.string.stock_ah_gu),
                    20194,
                    "0",
                    "AH股"
            )

            // 主板
            stockQuotationCombinedView8.setParams(
                    it,
                    getString(R.string.stock_hk_zhuban),
                    20191,
                    "0",
                    "2104"
            )

            // 创业板
            stockQuotationCombinedView9.setParams(
                    it,
                    getString(R.string.stock_chuangyeban),
                    20191,
                    "0",
                    "210A"
            )

            // 恒指成份
            stockQuotationCombinedView10.setParams(
                    it,
                    getString(R.string.stock_hengzhi),
                    20192,
                    "0",
                    "恒指成份"
            )
        }

    }


    private fun getRank() {

        // Ticks come at 0, 5, 10 and so on seconds on the main thread, so getData runs on the UI
        // thread and the first refresh happens as soon as the fragment becomes visible.
        mSubscription =
                Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(object : Subscriber<Long>() {

                            override fun onNext(aLong: Long?) {

                                // Refresh order on each tick is the index strip first, then list
                                // views 1 to 10, for eleven getData calls per tick.
                                topView.getData()

                                stockQuotationCombinedView1.getData()
                                stockQuotationCombinedView2.getData()
                                stockQuotationCombinedView3.getData()
                                stockQuotationCombinedView4.getData()
                                stockQuotationCombinedView5.getData()
                                stockQuotationCombinedView6.getData()
                                stockQuotationCombinedView7.getData()
                                stockQuotationCombinedView8.getData()
                                stockQuotationCombinedView9.getData()
                                stockQuotationCombinedView10.getData()

                            }

                            override fun onCompleted() {}

                            // An exception thrown by any getData call ends up here and stops
                            // polling silently until the next visible event starts a new timer.
                            override fun onError(e: Throwable) {}
                        })

        // The subscription is also registered with BaseFragment, so the base class keeps a
        // reference besides mSubscription.
        addSubscription(mSubscription)
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        getRank()
    }

    override fun onFragmentEveryTimeInvisible() {
        super.onFragmentEveryTimeInvisible()
        mSubscription?.unsubscribe()
    }

    override fun onDestroyView() {
        // Adds nothing to the base teardown; in this class only onFragmentEveryTimeInvisible
        // unsubscribes the timer directly.
        super.onDestroyView()
    }

}
