/*
 * Shows one product's detail, fetched by its code, and lets the user start a buy order from it.
 * start packs the type, the code and an optional name into the intent. onCreate sets the title,
 * then loadDetail fetches the detail behind a loading dialog and showDetail fills the fields and
 * wires the net-value and buy actions. startOrder creates an order, fetches it back in full and
 * opens the buy steps with it.
 */
package com.gartalix.gwms_client.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.ClientOrderCombined
import com.gartalix.gwms_client.api.model.ProductDetail
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import rx.Observable
import rx.Subscriber

/**
 * 产品详情 of a product other than a public fund (PF, LN, ...), fetched by its code.
 */
class ProductDetailActivity : BaseActivity2() {

    companion object {
        /**
         * The extra keys are private, so other screens pass these values only through start.
         */
        private const val KEY_PRODUCT_INNER_TYPE = "KEY_PRODUCT_INNER_TYPE"
        private const val KEY_PRODUCT_CODE = "KEY_PRODUCT_CODE"
        private const val KEY_PRODUCT_NAME = "KEY_PRODUCT_NAME"

        /**
         * [name], when given, is the title shown until the detail arrives.
         */
        @JvmOverloads
        fun start(context: Context, innerType: String?, code: String?, name: String? = null) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra(KEY_PRODUCT_INNER_TYPE, innerType)
            intent.putExtra(KEY_PRODUCT_CODE, code)
            intent.putExtra(KEY_PRODUCT_NAME, name)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_detail_main)
        // The title falls back to the fixed text when no name was passed; showDetail replaces it
        // once a non-empty product name arrives.
        findViewById<TextView>(R.id.toolbar_title).text = intent.getStringExtra(KEY_PRODUCT_NAME) ?: "产品详情"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { finish() }
        // A null code is still sent; the server's answer decides what happens.
        loadDetail(intent.getStringExtra(KEY_PRODUCT_CODE))
    }

    private fun loadDetail(code: String?) {
        // The dialog is shown before the request, and both onNext and onError dismiss it, so it
        // closes whichever way the request ends.
        LoadingDialog.show(this, R.string.base_requesting)
        addSubscription(ServiceLocator.getInstance2().tradeApi.getProductDetailByCode(code)
            .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<ProductDetail>>())
            .subscribe(object : Subscriber<ApiBaseMessage<ProductDetail>>() {
                override fun onCompleted() {
                }

                // On a transport error the screen keeps its placeholder title and empty fields.
                override fun onError(e: Throwable) {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmDialog(this@ProductDetailActivity, e.message)
                }

                override fun onNext(message: ApiBaseMessage<ProductDetail>) {
                    LoadingDialog.dismiss()
                    val detail = message.data
                    // The request succeeds only when the success flag is set and data is present;
                    // otherwise the server's error text is shown.
                    if (message.isSuccess && detail != null) {
                        showDetail(detail)
                    } else {
                        DialogToastHelper.showConfirmDialog(this@ProductDetailActivity, message.error)
                    }
                }
            }))
    }

    private fun showDetail(detail: ProductDetail) {
        // The title is replaced only by a non-empty name, so an empty name keeps the title passed
        // in.
        if (!TextUtils.isEmpty(detail.productName)) {
            findViewById<TextView>(R.id.toolbar_title).text = detail.productName
        }
        findViewById<TextView>(R.id.vProductName).text = detail.productName
        findViewById<TextView>(R.id.vFundCode).text = detail.fundCode
        findViewById<TextView>(R.id.vRiskBearing).text = detail.riskBearing
        findViewById<TextView>(R.id.vNetValue).text = detail.netValue.toString()
        // core: prodme: the net value opens its history
        findViewById<TextView>(R.id.vNetValue).setOnClickListener { startActivity(Intent(this, NetValueListActivity::class.java).putExtra("KEY_PRODUCT_ID", detail.id).putExtra("KEY_FUND_CODE", detail.fundCode).putExtra("KEY_FUND_NAME", detail.productName)) }
        findViewById<TextView>(R.id.vCompany).text = detail.company
        findViewById<TextView>(R.id.vInvestmentStrategy).text = detail.investmentStrategy
        // The listener captures this detail's fund code; a later showDetail call would replace it
        // with the new code.
        findViewById<Button>(R.id.vBuy).setOnClickListener { startOrder(detail.fundCode) }
    }

    /**
     * 购买: the order started for the fund, fetched whole as CombineOrderDetail fetches one, opens the buy steps.
     */
    private fun startOrder(fundCode: String?) {
        LoadingDialog.show(this, R.string.base_requesting)
        val api = ServiceLocator.getInstance().messageApi
        // Two requests are chained. After a successful start, queryOrder fetches the order by its
        // returned id; a failed start message is passed on through Observable.just, so the
        // subscriber receives exactly one message in either case.
        addSubscription(api.startOrder(fundCode)
            .flatMap<ApiBaseMessage<*>> { if (it.isSuccess) api.queryOrder(it.data.orderId) else Observable.just(it) }
            .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<*>>())
            .subscribe(object : Subscriber<ApiBaseMessage<*>>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmDialog(this@ProductDetailActivity, e.message)
                }

                override fun onNext(message: ApiBaseMessage<*>) {
                    LoadingDialog.dismiss()
                    if (message.isSuccess) {
                        // A successful message here can only come from queryOrder, because a
                        // failed start arrives with its flag unset. Its data is therefore the
                        // queried order, cast to the type the buy steps read.
                        startActivity(Intent(this@ProductDetailActivity, StepBuyActivity::class.java).putExtra("KEY_ORDER_DATA_OF_STEP", message.data as ClientOrderCombined?))
                    } else {
                        DialogToastHelper.showConfirmDialog(this@ProductDetailActivity, message.error)
                    }
                }
            }))
    }

    override fun getPageName(): String = "ProductDetail"
}
