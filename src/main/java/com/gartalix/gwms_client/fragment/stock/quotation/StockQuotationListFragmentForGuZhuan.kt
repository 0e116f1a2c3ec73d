/*
 * Shows an index strip and six combined list views, and refreshes all of them every five seconds
 * while the fragment is visible. initUI configures the strip with setParams and each list view
 * through its a method, once, after the layout is inflated. The visibility hooks start a
 * main-thread timer in getRank, whose ticks call getData on the strip and all six views, and stop
 * it through mSubscription.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_stock_quotation_list_guzhuan.*
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class StockQuotationListFragmentForGuZhuan : BaseFragment() {
    /**
     * Handle to the refresh timer, written by getRank and read by the invisible hook.
     */
    private var mSubscription: Subscription? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_quotation_list_guzhuan
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    private fun initUI() {

        // setIsShow(true) applies to the first list view only and runs even without a context.
        stockQuotationCombinedView1.setIsShow(true)

        // All six list views here get the same numeric argument and "0"; they differ only in title
        // and label string.
        context?.let {

            // 指数
            topView.setParams(it, "9", "899001|4608,899002|4608,899003|4608,899301|4608,899302|4608,899303|4608,899304|4608,", "0")

            // 创新层
            stockQuotationCombinedView1.a(
                    it,
                    getString(R.string.stock_chuangxinceng),
                    20192,
                    "0",
                    "创新层"
            )

            // 基础层
            stockQuotationCombinedView2.a(
                    it,
                    getString(R.string.stock_jichuceng),
                    20192,
                    "0",
                    "基础层"
            )

            // 做市转让
            stockQuotationCombinedView3.a(
                    it,
                    getString(R.string.stock_zuoshizhuanrang),
                    20192,
                    "0",
                    "新三板_转让类型_做市"
            )

            // 集合竞价
            stockQuotationCombinedView4.a(
                    it,
                    getString(R.string.stock_jihejingjia),
                    20192,
                    "0",
                    "新三板_转让类型_集合竞价"
            )

            // 两网（A股）
            stockQuotationCombinedView5.a(
                    it,
                    getString(R.string.stock_liangwang_a),
                    20192,
                    "0",
                    "新三板_证券级别_两网(A股)"
            )

            // 两网（B股）
            stockQuotationCombinedView6.a(
                    it,
                    getString(R.string.stock_liangwang_b),
                    20192,
                    "0",
                    "新三板_证券级别_两网(B股)"
            )
        }

    }


    private fun getRank() {

        // The first tick comes without delay, so data refreshes as soon as the fragment becomes
        // visible, then every five seconds: at 0, 5, 10 and so on.
        mSubscription =
                Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(object : Subscriber<Long>() {

                            override fun onNext(aLong: Long?) {

                                // Each tick makes seven getData calls: the strip first, then views
                                // 1 to 6.
                                topView.getData()

                                stockQuotationCombinedView1.getData()
                                stockQuotationCombinedView2.getData()
                                stockQuotationCombinedView3.getData()
                                stockQuotationCombinedView4.getData()
                                stockQuotationCombinedView5.getData()
                                stockQuotationCombinedView6.getData()

                            }

                            // interval never completes, so this body never runs.
                            override fun onCompleted() {}

                            // An exception thrown by a getData call lands here and ends polling
                            // silently until the next visible event starts a new timer.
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
        mSubscription?.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
