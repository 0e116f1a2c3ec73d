/*
 * Shows two combined quotation views and refreshes both every five seconds. initViews gives each
 * view its title, fixed type values and jump target through setParams, and only the first view
 * gets setIsShow(true). getRank then starts an Rx interval on the main thread whose ticks call
 * getData on both views. That subscription is handed to addSubscription from BaseActivity2.
 */
package com.gartalix.gwms_client.activity.stock.quotation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import kotlinx.android.synthetic.main.activity_stock_quotation_list_global.*
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class StockQuotationListActivityForGlobal : BaseActivity2() {

    companion object {
        fun startStockQuotationListActivityForGlobal(ctx: Context) {
            ctx.startActivity(Intent(ctx, StockQuotationListActivityForGlobal::class.java))
        }
    }

    /**
     * Assigned in getRank during onCreate; being lateinit, reading it before that throws.
     */
    private lateinit var mSubscription: Subscription
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_quotation_list_global)

        initViews()
    }

    private fun initViews() {
        backLinearLayout.setOnClickListener { finish() }

        stockQuotationCombinedView1.setIsShow(true)
        stockQuotationCombinedView1.setParams(this, getString(R.string.stock_quanqiuzhishu), 20192, "0", "全球指数", "Jump_To_Futures_Detail")
        // Both setParams calls pass the same number, "0" and jump target, differing only in title
        // resource and label.
        stockQuotationCombinedView2.setParams(this, getString(R.string.stock_shangpin), 20192, "0", "国际商品", "Jump_To_Futures_Detail")

        getRank()
    }


    private fun getRank() {
        // With an initial delay of 0 the first refresh runs at once, then at 5, 10, 15 s and so
        // on. The ticks arrive on the main thread, so getData runs on the UI thread.
        mSubscription = Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long>() {
                    override fun onNext(aLong: Long?) {
                        stockQuotationCombinedView1.getData()
                        stockQuotationCombinedView2.getData()
                    }

                    override fun onCompleted() {

                    }

                    // An error ends the interval and is otherwise ignored, so refreshing stops
                    // without any message.
                    override fun onError(e: Throwable) {

                    }
                })
        // Nothing in this class unsubscribes mSubscription; it is only registered through
        // BaseActivity2's addSubscription.
        addSubscription(mSubscription)
    }
}
