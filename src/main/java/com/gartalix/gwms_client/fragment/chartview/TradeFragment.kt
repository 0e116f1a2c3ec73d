/*
 * Single-form order entry: both the button label and the B or S direction in the body follow
 * tradeType, which is kept across recreation through the saved instance state. submit reads the
 * code, price and quantity fields and stops at the first invalid one with a dialog. Otherwise it
 * posts the fields as a JSON map to requestAlgoOrder and reports success or the error in a dialog.
 * Nothing on the form is cleared or refreshed after a successful order.
 */
package com.gartalix.gwms_client.fragment.chartview

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberParser
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 算法交易 buy or sell form of StockAlgorithmActivity (setTradeType "1" buy, "2" sell): sends one
 * algorithmic order to AlgoService.requestAlgoOrder. The body's names are those of the order as
 * the order list answers it (AlgoHisOrderResult: stkId, tradeType B/S, totalQty, priceLimit,
 * offerStartTime, offerStopTime); which of them the server needs is a guess.
 */
class TradeFragment : BaseFragment() {

    /**
     * Any value other than "1" is treated as sell, both by the label and by the body.
     */
    private var tradeType = "1"

    /**
     * Must be called before the view is created, because onViewCreated reads it once to set the
     * label.
     */
    fun setTradeType(tradeType: String) {
        this.tradeType = tradeType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is recreated, a saved value replaces the default "1".
        savedInstanceState?.getString("tradeType")?.let { tradeType = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("tradeType", tradeType)
    }

    override fun getLayoutResId(): Int {
        return R.layout.stock_algo_trade_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<Button>(R.id.vEntrustButton)
        button.text = if (tradeType == "1") "买入" else "卖出"
        button.setOnClickListener { submit() }
    }

    /**
     * requireView throws when there is no view. This helper is reached only from the button
     * handler, while the view exists.
     */
    private fun text(id: Int): String = requireView().findViewById<TextView>(id).text.toString().trim()

    private fun submit() {
        val stkId = text(R.id.vStockCode)
        val price = NumberParser.parseDouble(text(R.id.vEntrustPrice))
        val qty = NumberParser.parseLong(text(R.id.vEntrustAmount))
        if (stkId.isEmpty()) {
            DialogToastHelper.showConfirmDialog(activity, "请输入证券代码")
            return
        }
        if (price <= 0) {
            DialogToastHelper.showConfirmDialog(activity, "请输入有效价格")
            return
        }
        // Quantity must be a positive multiple of 100: 300 passes, while 250 and 0 stop here.
        if (qty <= 0 || qty % 100 != 0L) {
            DialogToastHelper.showConfirmDialog(activity, "委托数量须为100的整数倍")
            return
        }
        // linkedMapOf keeps insertion order, so Gson writes the keys in this order. The price is
        // sent as the trimmed text as typed, not as the parsed number, and the quantity as the
        // string of the parsed value.
        val order = linkedMapOf(
                "stkId" to stkId,
                "tradeType" to (if (tradeType == "1") "B" else "S"),
                "totalQty" to qty.toString(),
                "priceLimit" to text(R.id.vEntrustPrice),
                "offerStartTime" to text(R.id.vStartTime),
                "offerStopTime" to text(R.id.vStopTime))
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(order))
        addSubscription(BizRequestSet.getInstance().pushApi
                .requestAlgoOrder(body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<*>?>() {
                    override fun onNext(message: ApiBaseMessage<*>?) {
                        if (message != null && message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_success))
                        } else {
                            DialogToastHelper.showErrorDialog(activity, message?.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }

                    override fun onCompleted() {}
                }))
    }
}
