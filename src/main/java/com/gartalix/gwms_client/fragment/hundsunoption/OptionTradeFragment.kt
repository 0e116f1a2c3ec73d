/*
 * Holds the state of an option order form and sends it to the option counter. Pull-to-refresh
 * loads the option holdings page by page into vPositionList; tapping a holding copies its codes
 * into the form and asks the quotation connection for the contract's ticks, which a subclass may
 * draw in refreshTrendView. The entrust button validates the price and quantity read from the
 * EditTexts, shows a confirmation from buildEntrustConfirmText and calls submitEntrust only on
 * confirm, which picks the order or exercise endpoint by category. A stock picked on the search
 * screen replaces the underlying and clears the chosen contract.
 */
package com.gartalix.gwms_client.fragment.hundsunoption

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import com.gartalix.cicc_chartview.chartview.CiccTradeType
import com.gartalix.cicc_chartview.model.TrendData
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptEntrustRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptHoldQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptEntrustResponse
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptHoldQryResponse
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptcodeQryResponse
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.StockOptionClientStkAcctQryResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptHoldQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.gartalix.zzt_module.selector.SelectorItem
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Option trade form: the chosen contract, a limit price and a number of contracts, sent as an
 * order (open, close) or an exercise. The list below the form shows the option holdings; tapping
 * one chooses its contract. The opening form (OptionOpeningTradeFragment) picks contracts from the
 * option code table instead.
 */
open class OptionTradeFragment : BaseFragment() {

    /** Which order the form sends: open or close (default) a position, or exercise one. */
    enum class TradeCategory {
        /**
         * The companion functions below give Java callers static accessors to these lower-case
         * constants.
         */
        default, opening, exercise;

        companion object {
            @JvmStatic
            fun defaultCategory() = default

            @JvmStatic
            fun opening() = opening

            @JvmStatic
            fun exercise() = exercise
        }
    }

    /** Limit or market order; the form sends limit orders. */
    class EntrustParams(val entrustType: String, val isMarketPrice: Boolean)

    /** The quote drawn by the trend view. */
    class OptionQuote(val stockInfo: StockInfo?, val precision: Int, val trendData: List<TrendData>?)

    class StockInfo(val board: CiccTradeType?)

    // "1" buy, "2" sell
    var tradeDirection: String = "1"
    /**
     * Read-only view of tradeDirection; the button colour, the page name, the confirmation colour
     * and the order's entrustBs all use it.
     */
    val direction: String
        get() = tradeDirection

    var category = TradeCategory.default
    /**
     * Plain accessor over category, which decides the page name, whether a price is required, the
     * open or close flag and which endpoint gets the order.
     */
    var tradeCategory: TradeCategory
        get() = category
        set(value) {
            category = value
        }

    var isCovered = false
    var isCoveredOption: Boolean
        get() = isCovered
        /**
         * Kotlin would name this setter setCoveredOption, which clashes with the function of the
         * same signature below, so the JVM name is changed; both write isCovered.
         */
        @JvmName("setIsCoveredOption")
        set(value) {
            isCovered = value
        }

    fun setCoveredOption(covered: Boolean) {
        isCovered = covered
    }

    /**
     * Used as the entrust button's text and, through operation, as the confirmation title;
     * initViews reads it once, so it must be set before the view is created.
     */
    var pageTitle: String? = null

    fun setTitle(title: String) {
        pageTitle = title
    }

    /** Whether the list below the form loads further pages. */
    var pagingEnabled = true
    /**
     * Next holdings page; reset to 1 on a refresh and advanced after each non-empty page.
     */
    var pageNum = 1

    var stockCode: String? = null
    var stockName: String? = null
    var exchangeType: String? = null
    var contractId: String? = null
    var optionCode: String? = null
    var optionName: String? = null
    var selectedContract: OptcodeQryResponse? = null
    var accountList: List<StockOptionClientStkAcctQryResponse>? = null
    var quoteResult: OptionQuote? = null

    /**
     * Maps the option type letter to its label; a null or unknown key finds no entry.
     */
    val optionTypeMap: Map<String?, String> = mapOf("C" to "认购", "P" to "认沽")
    val entrustParams = EntrustParams("限价", false)
    /**
     * Decimal places of the price, used both in the confirmation text and in the price string sent
     * with the order.
     */
    val priceDecimals = 4

    val operation: String
        get() = pageTitle ?: ""

    /**
     * Read from the EditText on every access; blank or unparsable input becomes 0.0, which
     * onEntrustClick rejects except for an exercise, and requireView throws if there is no view.
     */
    val entrustPrice: Double
        get() = requireView().findViewById<EditText>(R.id.vOptionEntrustPrice).text.toString().trim().toDoubleOrNull() ?: 0.0

    /**
     * Read the same way as the price: "12" gives 12, while "1.5" does not parse as a Long and
     * gives 0, which blocks the order.
     */
    val entrustQuantity: Long
        get() = requireView().findViewById<EditText>(R.id.vOptionEntrustAmount).text.toString().trim().toLongOrNull() ?: 0L

    override fun getLayoutResId(): Int = R.layout.fragment_option_trade

    /**
     * Exercise takes precedence over every other flag, and covered takes precedence over
     * direction; the opening category falls through to the closing names here.
     */
    open fun getPageName(): String = when (category) {
        TradeCategory.exercise -> "StockHundSunOptionExercise"
        else -> if (isCovered) "StockHundSunOptionClosingTradeCovered"
        else if (direction == "1") "StockHundSunOptionClosingTradeBuy" else "StockHundSunOptionClosingTradeSell"
    }

    override fun getCiccPageName(): String = getPageName()

    /** The market the stock search is limited to: "" sets no limit, every market is searched. */
    fun getMarketNum(): String = ""

    /**
     * Looks up views in the inflated layout; requireView throws if this is called before the view
     * exists or after it is destroyed.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // initViews runs first so the refresh listener is set when autoRefresh triggers it, which
        // then loads page 1 of the holdings.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
    }

    open fun initViews() {
        findViewById<Button>(R.id.vOptionEntrustButton).apply {
            text = pageTitle
            // The colour follows direction at this moment; changing tradeDirection later keeps the
            // old colour.
            setBackgroundColor(ContextCompat.getColor(context, if (direction == "1") R.color.opt_buy else R.color.opt_sell))
            setOnClickListener { onEntrustClick() }
        }
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).apply {
            // With pagingEnabled false only pull-to-refresh loads, so the list holds just the
            // first page of 100 holdings.
            setEnableLoadMore(pagingEnabled)
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
        }
    }

    fun setSpinnerText(spinner: MaterialSpinner, text: String) {
        // The spinner shows one fixed entry instead of offering a choice, and the selection is set
        // without firing its listener.
        spinner.adapter = ArrayAdapter<String>(context, R.layout.my_spinner_selected_item, listOf(text))
        spinner.setSelectionWithoutCallBack(0)
    }

    fun resetSpinner(spinner: MaterialSpinner) {
        spinner.adapter = ArrayAdapter<String>(context, R.layout.my_spinner_selected_item, emptyList<String>())
        // An empty adapter with index -1 leaves the spinner with nothing selected.
        spinner.setSelectionWithoutCallBack(-1)
    }

    /** A new underlying: the contract chosen for the previous one is dropped. */
    open fun onStockSelected(stockCode: String?, stockName: String?, exchangeType: String) {
        this.stockCode = stockCode
        this.stockName = stockName
        this.exchangeType = exchangeType
        // With optionCode cleared, onEntrustClick refuses to send until a contract is chosen again
        // for the new underlying.
        contractId = null
        optionCode = null
        optionName = null
        selectedContract = null
        findViewById<android.widget.TextView>(R.id.vHundSunOptionStockNameDisplay).text = "$stockName $stockCode"
    }

    /** The chosen contract's quote, drawn by refreshTrendView. */
    open fun refreshContractInfo() {
        // Nothing is queried when no contract is chosen or the fragment has no activity.
        val code = optionCode ?: return
        val app = activity?.application ?: return
        // The counter's exchangeType is mapped to the quotation market number before the tick
        // query.
        val newMarketNo = QuotationExchangeUtil.getNewMarketNo(exchangeType)
        addSubscription(QuotationConn.getInstance(app).queryTickHistory(this, code, newMarketNo, 0, false)
                .compose(ThreadTransformers.mainThread())
                .subscribe({ data ->
                    quoteResult = OptionQuote(StockInfo(data.header?.getTradeType()), data.precision, data.trendList)
                    // The quote is kept even when the view is gone and only drawing is skipped; an
                    // error leaves quoteResult as it was.
                    if (view != null) refreshTrendView()
                }, { }))
    }

    /**
     * Does nothing here; subclasses draw quoteResult.
     */
    open fun refreshTrendView() {}

    fun refreshList() {
        // Goes through the refresh listener, so the holdings reload from page 1.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
    }

    /** The option holdings; tapping one chooses its contract for the order. */
    open fun loadData(refresh: Boolean) {
        if (refresh) pageNum = 1
        val request = OptHoldQryRequest()
        request.pageRequest = PageRequestBean()
        request.pageRequest.pageNo = pageNum
        request.pageRequest.pageSize = 100
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().messageCenterApi.optHoldQry(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    // Both indicators are closed because this callback does not know which gesture
                    // started the call; view is null once the fragment's view is gone.
                    view?.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)?.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)?.finishLoadMore()
                }
                .subscribe({ result -> onHoldings(result, refresh) },
                        { e -> DialogToastHelper.showConfirmDialog(context, "期权持仓查询失败 ${e.message}") }))
    }

    private fun onHoldings(result: ApiBaseMessage<List<OptHoldQryResponse>>?, refresh: Boolean) {
        // A result that arrives after the view is destroyed is dropped without a dialog.
        val list = view?.findViewById<SimpleRecyclerView>(R.id.vPositionList) ?: return
        // A null result also ends here, and the message then shows null as the error.
        if (result?.isSuccess != true) {
            DialogToastHelper.showConfirmDialog(context, "期权持仓查询失败 ${result?.error}")
            return
        }
        // Old rows are removed only after a successful refresh returns.
        if (refresh) list.removeAllCells()
        val data = result.data
        if (data.isNullOrEmpty()) {
            if (refresh) list.showEmptyStateView()
            return
        }
        data.forEachIndexed { index, item ->
            val cell = OptHoldQryCell(index, item)
            // Each listener captures its own item, so a tap selects that holding whatever its
            // position.
            cell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<Any, Any, Any> { _, _, _ -> onHoldingSelected(item) })
            list.addCell(cell)
        }
        // Advanced only after a non-empty page; an empty load-more asks for the same page next
        // time.
        pageNum++
    }

    private fun onHoldingSelected(item: OptHoldQryResponse) {
        // The holding's codes become the exchange and contract of the next order.
        stockCode = item.stockCode
        exchangeType = item.exchangeType
        contractId = item.optcontractId
        optionCode = item.optionCode
        optionName = item.optionName
        // The spinner shows the code and name on two lines as its only entry.
        setSpinnerText(findViewById(R.id.vHundSunOptionOptionCode), "$optionCode\n$optionName")
        refreshContractInfo()
    }

    private fun onEntrustClick() {
        // Checks run in order and only the first failure is shown: no contract, then a missing
        // price (skipped for an exercise), then a missing quantity.
        val message = when {
            optionCode.isNullOrEmpty() -> "请选择合约"
            category != TradeCategory.exercise && entrustPrice <= 0 -> "请输入委托价格"
            entrustQuantity <= 0 -> "请输入委托数量"
            else -> null
        }
        if (message != null) {
            DialogToastHelper.showShortReusableToast(context, message)
            return
        }
        val directionColor = ContextCompat.getColor(requireContext(), if (direction == "1") R.color.opt_buy else R.color.opt_sell)
        // Nothing is sent until the dialog is confirmed; no stock account is passed, so the text
        // shows only the operation, contract, price and quantity.
        DialogToastHelper.showSpannableDialog(context, operation,
                android.text.SpannableStringBuilder(buildEntrustConfirmText(operation, directionColor, null, null)),
                object : ConfirmCallback {
                    override fun onConfirm() {
                        submitEntrust()
                    }
                })
    }

    open fun buildEntrustConfirmText(valueDirectionString: String, directionColor: Int, selectedStockAccountString: String?, selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        // This version ignores the account arguments, which an override can use; the price is
        // shown with priceDecimals places and the quantity with thousands separators.
        return SpanUtils.concat(
                "当前操作：", SpanUtils.foregroundColor(directionColor, valueDirectionString),
                "\n合约编码：", "$optionCode $optionName",
                "\n委托价格：", NumberFormatter.toGroupedFixedDecimalString(entrustPrice, priceDecimals),
                "\n委托数量：", NumberFormatter.toThousandSeparateLong(entrustQuantity),
                "\n\n", getString(R.string.stock_entrust_confirm_tip)
        )
    }

    private fun submitEntrust() {
        val request = OptEntrustRequest()
        request.exchangeType = exchangeType
        request.optionCode = optionCode
        request.entrustBs = direction
        // Every category except opening is sent as a close, including exercise, which also goes to
        // its own endpoint.
        request.entrustOc = if (category == TradeCategory.opening) "O" else "C"
        request.coveredFlag = if (isCovered) "1" else "0"
        // The price is sent even for an exercise, where none was required; a blank field goes as 0
        // formatted to four places.
        request.entrustPrice = NumberFormatter.toFixedDecimalString(entrustPrice, priceDecimals)
        request.entrustAmount = entrustQuantity.toString()
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        val api = BizRequestSet.getInstance().messageCenterApi
        // Exercise uses its own endpoint, and both endpoints get the same body and counter id.
        val call = if (category == TradeCategory.exercise) api.optExeEntrust(SessionState.getCounterId(), body)
        else api.optEntrust(SessionState.getCounterId(), body)
        addSubscription(call.compose(SchedulerTransformers.apiTransformer())
                .subscribe({ result: ApiBaseMessage<OptEntrustResponse>? ->
                    if (result?.isSuccess == true) {
                        DialogToastHelper.showConfirmDialog(context, "委托已提交，委托编号 ${result.data?.entrustNo ?: ""}")
                        // A successful order reloads the holdings from page 1.
                        refreshList()
                    } else {
                        DialogToastHelper.showConfirmDialog(context, "委托失败 ${result?.error}")
                    }
                }, { e -> DialogToastHelper.showConfirmDialog(context, "委托失败 ${e.message}") }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10001 is the request code this fragment expects back from the stock search; any result
        // except cancel is read.
        if (requestCode == 10001 && resultCode != Activity.RESULT_CANCELED) {
            // A missing extra, or one of another type, ends here without changing the form.
            val selected = data?.getSerializableExtra("KEY_STOCK_SEARCH_MODEL") as? SelectorItem ?: return
            // A null market name becomes an empty exchangeType.
            onStockSelected(selected.code, selected.name, selected.marketName ?: "")
        }
    }
}
