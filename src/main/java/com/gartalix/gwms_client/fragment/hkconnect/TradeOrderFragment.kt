/*
 * Order entry driven by a chain of requests. The view loads the shareholder accounts into a
 * spinner, and a five-character code triggers enterSecuHkcode for the name and last price. That
 * answer in turn triggers requestEnableAmount for the tradable quantity. The entrust button
 * validates the fields, stores price and quantity, shows the text from buildEntrustConfirmText,
 * and calls submitHktradeSecuprt with the chosen account only on confirm. stockCode is set only
 * when a lookup answer matches the code still in the field, and it gates every later step. The
 * open members let a subclass change query parameters, hidden views and the confirm text.
 */
package com.gartalix.gwms_client.fragment.hkconnect

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeEnBuyResponse
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeSecuprtTradeResponse
import com.gartalix.gwms_client.api.model.stock.hk_connect.SecuHkcodeEnterResponse
import com.gartalix.gwms_client.api.model.stock.hk_connect.SecuHkstockQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.LazyBaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * Stock Connect order page: buy (tradeType "1") or sell ("2"). The user enters a stock code, the
 * page fills in the name and last price and the quantity that can be traded, and an order is sent
 * after a confirm dialog. Subclasses (odd-lot sell) change it through the open members.
 */
open class TradeOrderFragment : LazyBaseFragment() {

    /** "1" buy, "2" sell. */
    var tradeType: String = "1"
        /**
         * The JVM setter is renamed because the generated setTradeType(String) would clash with
         * the explicit setTradeType below, which has the same JVM signature.
         */
        @JvmName("assignTradeType") set

    /** Whether the tradable quantity is asked for again each time the page is shown. */
    var isAutoRefresh = true

    /** Whether the entered quantity stays when the page is hidden. */
    var isRetainNumberOnHide = true

    /**
     * Set only by a lookup answer that matches the field, and cleared whenever the code field is
     * not five characters long. A non-null value means the name and price shown belong to this
     * code.
     */
    var stockCode: String? = null
    var stockName: String? = null
    /**
     * Copied from the fields on each entrust click, so the confirm text and the submitted order
     * carry the same values.
     */
    var entrustPrice: Double = 0.0
    /**
     * Decimal places used for prices, both when the looked-up price is written into the field and
     * in the confirm text.
     */
    var priceDecimals: Int = 3
    var entrustQuantity: Long = 0

    /**
     * Holds only the accounts that StockExchangeUtil maps to a non-empty type. The spinner rows
     * are built from this list in the same order, so a spinner position indexes it directly.
     */
    private var stockAccounts: List<ClientStkacctQryResponse> = emptyList()

    fun setTradeType(tradeType: String) {
        this.tradeType = tradeType
    }

    /** Exchange type sent with the stock queries; null sends the selected account's. */
    open val exchangeTypeCode: String?
        get() = null

    /**
     * Sent as tradeTimeType with the order. With Gson's default settings, a null map value is left
     * out of the body.
     */
    open val defaultTradeTimeType: String?
        get() = null

    /**
     * Sent as queryType with both tradable-quantity requests, and left out of the body while null.
     */
    open val defaultQueryType: String?
        get() = null

    override fun getLayoutId(): Int = R.layout.fragment_stock_hk_connect_trade_order

    override fun getPageName(): String = if (tradeType == "2") "StockHkConnectSell" else "StockHkConnectBuy"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialSpinner>(R.id.vPriceStrategy).setAdapter(
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, listOf("限价")))
        // Called after the views are set up, so a subclass can hide parts of the shared layout.
        hidePriceViews()
        view.findViewById<Button>(R.id.vEntrustButton).text = if (tradeType == "2") "卖出" else "买入"
        view.findViewById<EditText>(R.id.vStockCode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                // Hong Kong codes have five digits.
                if (code.length == 5) requestStockInfo(code) else clearStock()
            }
        })
        view.findViewById<Button>(R.id.vEntrustButton).setOnClickListener { onEntrustClick() }
        // Accounts are loaded once per view. The spinner selection then supplies the exchange type
        // for lookups and the account for the order.
        requestStockAccount()
    }

    override fun onVisible() {
        super.onVisible()
        // Skipped until a code has been looked up. A subclass can turn it off by setting
        // isAutoRefresh to false.
        if (isAutoRefresh && stockCode != null) requestEnableAmount()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Only the quantity field is emptied; the code, price and looked-up state stay.
        if (!isRetainNumberOnHide) view?.findViewById<EditText>(R.id.vEntrustAmount)?.setText("")
    }

    /** Board-lot orders show every price view. */
    open fun hidePriceViews() {
    }

    /**
     * Reads entrustPrice and entrustQuantity, so it must run after onEntrustClick has stored them.
     * The market label comes from the account's exchangeType, not from exchangeTypeCode.
     */
    open fun buildEntrustConfirmText(valueDirectionString: String, directionColor: Int, selectedStockAccountString: String?, selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        return SpanUtils.concat(
                "操作类别：",
                StockExchangeUtil.getHkTradeExchangeType(selectedStockAccount?.exchangeType) + "通" + valueDirectionString,
                "\n股票代码：", stockCode,
                "\n股票名称：", stockName,
                "\n委托价格：", NumberFormatter.toGroupedFixedDecimalString(entrustPrice, priceDecimals),
                "\n委托数量：", NumberFormatter.toThousandSeparateLong(entrustQuantity),
                "\n股东代码：", selectedStockAccountString, "\n\n",
                getString(R.string.stock_entrust_confirm_tip)
        )
    }

    /**
     * Every request in this class sends its map as JSON through this helper.
     */
    private fun body(map: Map<String, String?>): RequestBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(map))

    private fun selectedAccount(): ClientStkacctQryResponse? {
        // Gives -1 when the view or spinner is missing, and getOrNull turns any out-of-range
        // position into null, for example with an empty account list.
        val index = view?.findViewById<MaterialSpinner>(R.id.vStockAccount)?.selection ?: -1
        return stockAccounts.getOrNull(index)
    }

    /**
     * A subclass's fixed code takes precedence over the selected account's exchange type.
     */
    private fun queryExchangeType(): String? = exchangeTypeCode ?: selectedAccount()?.exchangeType

    private fun requestStockAccount() {
        addSubscription(BizRequestSet.getInstance().apiStock.queryStockHolder()
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<ClientStkacctQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientStkacctQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(context, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<ClientStkacctQryResponse>>?) {
                        if (result != null && result.isSuccess) {
                            // Only the Shanghai and Shenzhen accounts trade through Stock Connect.
                            stockAccounts = (result.data ?: emptyList()).filter {
                                // The same StockExchangeUtil call also produces the label prefix
                                // for each spinner row below.
                                StockExchangeUtil.getHkTradeExchangeType(it.exchangeType).isNotEmpty()
                            }
                            val spinner = view?.findViewById<MaterialSpinner>(R.id.vStockAccount) ?: return
                            spinner.setAdapter(ArrayAdapter(spinner.context, android.R.layout.simple_list_item_1,
                                    stockAccounts.map { StockExchangeUtil.getHkTradeExchangeType(it.exchangeType) + " " + it.stockAccount }))
                            // The first account is preselected, so selectedAccount is non-null as
                            // soon as any account exists.
                            if (stockAccounts.isNotEmpty()) spinner.setSelectionWithoutCallBack(0)
                        } else {
                            DialogToastHelper.showErrorDialog(context, result?.error)
                        }
                    }
                }))
    }

    private fun clearStock() {
        stockCode = null
        stockName = null
        view?.findViewById<TextView>(R.id.vStockName)?.text = ""
        view?.findViewById<TextView>(R.id.vEnableAmount)?.text = ""
    }

    private fun requestStockInfo(code: String) {
        addSubscription(BizRequestSet.getInstance().contractApi
                .enterSecuHkcode(SessionState.getChannelCode(), body(mapOf("stockCode" to code, "exchangeType" to queryExchangeType())))
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<SecuHkcodeEnterResponse>>())
                .subscribe(object : Subscriber<ApiBaseMessage<SecuHkcodeEnterResponse>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(context, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<SecuHkcodeEnterResponse>?) {
                        // Drops a late answer when the field has changed since this request was
                        // sent. For example, if the user types 12345 then 12346 and the first
                        // answer arrives second, it is ignored.
                        if (view?.findViewById<EditText>(R.id.vStockCode)?.text?.toString() != code) return
                        val data = result?.data
                        if (result != null && result.isSuccess && data != null) {
                            stockCode = code
                            stockName = data.stockName
                            view?.findViewById<TextView>(R.id.vStockName)?.text = data.stockName
                            view?.findViewById<EditText>(R.id.vEntrustPrice)?.setText(
                                    NumberFormatter.toGroupedFixedDecimalString(data.lastPrice, priceDecimals).replace(",", ""))
                            // Runs after the price is written, because the buy query sends that
                            // price.
                            requestEnableAmount()
                        } else {
                            DialogToastHelper.showErrorDialog(context, result?.error)
                        }
                    }
                }))
    }

    /** Buy: the quantity the balance allows; sell: the position's enable amount. */
    private fun requestEnableAmount() {
        val code = stockCode ?: return
        // Sell asks for the positions and shows the enableAmount of the row whose stockCode
        // matches, or "0" when none does. This query uses the fixed exchangeType value rather than
        // queryExchangeType.
        if (tradeType == "2") {
            addSubscription(BizRequestSet.getInstance().contractApi
                    .querySecuHkstock(SessionState.getChannelCode(), body(mapOf("stockCode" to code, "exchangeType" to "!", "queryType" to defaultQueryType)))
                    .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<SecuHkstockQryResponse>>>())
                    .subscribe(object : Subscriber<ApiBaseMessage<List<SecuHkstockQryResponse>>>() {
                        override fun onCompleted() {}
                        // An error leaves the previous quantity text unchanged.
                        override fun onError(e: Throwable) {}
                        override fun onNext(result: ApiBaseMessage<List<SecuHkstockQryResponse>>?) {
                            val position = result?.data?.firstOrNull { it.stockCode == code }
                            view?.findViewById<TextView>(R.id.vEnableAmount)?.text =
                                    NumberFormatter.toThousandSeparateLong(position?.enableAmount ?: "0")
                        }
                    }))
        } else {
            // Sends the price field's current text. A price edited later does not requery, so it
            // affects only the next call, for example on the next showing.
            val price = view?.findViewById<EditText>(R.id.vEntrustPrice)?.text?.toString()
            addSubscription(BizRequestSet.getInstance().contractApi
                    .enterHktradeBuy(SessionState.getChannelCode(), body(mapOf("stockCode" to code, "exchangeType" to queryExchangeType(),
                            "entrustPrice" to price, "queryType" to defaultQueryType)))
                    .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<HktradeEnBuyResponse>>())
                    .subscribe(object : Subscriber<ApiBaseMessage<HktradeEnBuyResponse>>() {
                        override fun onCompleted() {}
                        // As on the sell side, an error leaves the shown quantity unchanged.
                        override fun onError(e: Throwable) {}
                        override fun onNext(result: ApiBaseMessage<HktradeEnBuyResponse>?) {
                            view?.findViewById<TextView>(R.id.vEnableAmount)?.text =
                                    NumberFormatter.toThousandSeparateLong(result?.data?.enableAmount ?: "0")
                        }
                    }))
        }
    }

    private fun onEntrustClick() {
        val root = view ?: return
        // Empty or unparseable fields become 0, which the checks below reject with a message.
        val price = root.findViewById<EditText>(R.id.vEntrustPrice).text.toString().toDoubleOrNull() ?: 0.0
        val quantity = root.findViewById<EditText>(R.id.vEntrustAmount).text.toString().toLongOrNull() ?: 0L
        val account = selectedAccount()
        // The checks run in this order, and only the first failing one is reported.
        val message = when {
            stockCode == null -> "请输入股票代码"
            account == null -> "请选择股东账户"
            price <= 0.0 -> "请输入委托价格"
            quantity <= 0L -> "请输入委托数量"
            else -> null
        }
        if (message != null) {
            DialogToastHelper.showErrorDialog(context, message)
            return
        }
        entrustPrice = price
        entrustQuantity = quantity
        val direction = if (tradeType == "2") "卖出" else "买入"
        val color = ContextCompat.getColor(root.context, if (tradeType == "2") R.color.stock_green else R.color.stock_red)
        val text = buildEntrustConfirmText(direction, color, account?.stockAccount, account)
        DialogToastHelper.showConfirmCancelDialog(activity, text.toString(), object : ConfirmCallback {
            override fun onConfirm() {
                // account was checked for null above. The captured account is the one submitted
                // even if the spinner changes while the dialog is open.
                submit(account!!)
            }
        }, OnClickNegativeListener)
    }

    private fun submit(account: ClientStkacctQryResponse) {
        // entrustBs carries tradeType as "1" or "2". Price and quantity come from the values
        // stored at click time, not from the fields as they are now.
        val request = mapOf("exchangeType" to account.exchangeType, "stockAccount" to account.stockAccount,
                "stockCode" to stockCode, "entrustBs" to tradeType, "entrustPrice" to entrustPrice.toString(),
                "entrustAmount" to entrustQuantity.toString(), "tradeTimeType" to defaultTradeTimeType)
        addSubscription(BizRequestSet.getInstance().contractApi
                .submitHktradeSecuprt(SessionState.getChannelCode(), body(request))
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<HktradeSecuprtTradeResponse>>())
                .subscribe(object : Subscriber<ApiBaseMessage<HktradeSecuprtTradeResponse>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        // The message is the fail string followed by the raw exception message,
                        // which can be null.
                        DialogToastHelper.showErrorDialog(context, getString(R.string.stock_entrust_fail) + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<HktradeSecuprtTradeResponse>?) {
                        if (result != null && result.isSuccess) {
                            DialogToastHelper.showMessageDialog(activity, getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                override fun onConfirm() {
                                    view?.findViewById<EditText>(R.id.vEntrustAmount)?.setText("")
                                    // Runs only after the user acknowledges success. The quantity
                                    // field is emptied and the tradable quantity is asked for
                                    // again for the same stockCode.
                                    requestEnableAmount()
                                }
                            })
                        } else {
                            // A null result also ends here, with its null error appended to the
                            // fail string.
                            DialogToastHelper.showErrorDialog(context, getString(R.string.stock_entrust_fail) + result?.error)
                        }
                    }
                }))
    }
}
