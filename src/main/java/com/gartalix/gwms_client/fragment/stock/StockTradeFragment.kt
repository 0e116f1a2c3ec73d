/*
 * Runs a stock buy or sell form. initUI wires the stock picker, the amount stepper, the price and
 * amount watchers and the entrust button, then loads the shareholder accounts, the available money
 * or quantity and, outside dialogs, the positions. The stock, market and direction live in fields
 * that many setters write; onStockChanged and setTradeType push them into the view once it exists.
 * An order passes through toSubmitEntrust (checks and confirmation) and then requestSubmitEntrust.
 * Many members are other names that read or write the same fields.
 */
package com.gartalix.gwms_client.fragment.stock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.util.SimpleArrayMap
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_chartview.chartview.CiccTradeType
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.StockSearchActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustSubmitResult
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StockPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.fastorder.DismissCallback
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.gwms_client.util.PriceStrategy
import com.gartalix.zzt_module.selector.SelectorItem
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription

/**
 * 普通交易 buy or sell page of one stock: stock, shareholder account, price and quantity, the
 * money or shares available and the positions below. Used as a page of StockTradeMenuActivity,
 * inside FastPlaceOrderDialog (fast order, see init) and as the base of the other trade pages,
 * which override the request and text hooks.
 */
open class StockTradeFragment : BaseFragment() {

    companion object {
        /**
         * The request code for StockSearchActivity; onActivityResult acts only on this code.
         */
        const val REQUEST_STOCK_SELECTOR = 10001
        /**
         * Direction codes sent as entrustBs with the order. The class compares against BUY to
         * choose colours, texts and which available figure to query; any value other than BUY is
         * treated as a sell.
         */
        const val BUY = "1"
        const val SELL = "2"

        /**
         * Puts a security into the trade form of [fragment] (a stock trade form takes it as its
         * stock; another form keeps its own choice). Called by the option opening form.
         */
        @JvmStatic
        fun launchTrade(fragment: android.support.v4.app.Fragment, ticker: String?, exchangeCode: String?, stockName: String?,
                        amount: Long, stockAccount: String?, newMarketNum: String?) {
            (fragment as? StockTradeFragment)?.setStockInfo(ticker, exchangeCode, stockName, amount, stockAccount)
        }
    }

    // "1" buy, "2" sell
    @JvmField protected var entrustBs = BUY
    /**
     * Empty until a stock is chosen. toSubmitEntrust, requestEnableQty and showStockInfo all treat
     * the empty string as no stock.
     */
    @JvmField protected var stockCode = ""
    /**
     * The market code as the host or stock search gives it. It is converted with
     * getEntrustExchCode before it reaches account filtering, the position query and the order.
     */
    private var stockMarket = ""
    @JvmField protected var stockName = ""
    /**
     * Set together with the stock and passed to the search screen; the position-sell setStockInfo
     * clears it to empty.
     */
    private var newMarketNum: String? = ""
    // A sell started from a position row: its available amount and shareholder account.
    private var presetAmount = 0L
    /**
     * Passed to StockAccountAdapter each time the account spinner is rebuilt; the plain
     * setStockInfo clears it.
     */
    private var presetStockAccount: String? = null

    /**
     * The smallest amount toSubmitEntrust accepts and the floor that stepAmount clamps to. The
     * amount hint shows it.
     */
    private var minEntrustAmount = 100
    /**
     * The amount added or removed by one tap on the +/- buttons.
     */
    private var entrustAmountStep = 100
    private var stockTypeEnabled = true
    /**
     * Null means no strategy: the strategy spinner is hidden, the price must be positive, and the
     * order goes out with entrustProp "0".
     */
    @JvmField protected var priceStrategy: PriceStrategy? = null

    /**
     * Set only by init. It hides the position area and stops refreshAccountData from loading
     * positions.
     */
    protected var isDialogMode = false
    protected var exchangeCodes: Array<String> = arrayOf(StockExchangeUtil.SH, StockExchangeUtil.SZ)
    /**
     * The number of decimals of the order total under the form; the available money always shows
     * 2.
     */
    protected var pricePrecision = 2

    /**
     * Non-null only after init. isFastOrder is derived from it, and a successful order dismisses
     * it.
     */
    private var fastOrderDialog: DismissCallback? = null
    private var decorView: View? = null
    private var dialogContainer: LinearLayout? = null

    /**
     * The last successful shareholder query; a reply with null data replaces it with an empty
     * list.
     */
    protected var stockAccounts: List<ClientStkacctQryResponse> = emptyList()
    /**
     * The one quantity request in flight. requestEnableQty unsubscribes it before starting
     * another, so a late answer for an earlier stock or direction cannot overwrite the new figure.
     */
    private var enableQtySubscription: Subscription? = null

    // ---- what the subclasses (NEEQ and others) rely on ----

    /** Shareholder accounts by exchange type, shown through stockAccountAdapter. */
    protected var exchangeAccountMap: SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>>? = null
    /**
     * Rebuilt by every setStockAccountSpinner call; getSelectedStockAccount reads the selection
     * through it.
     */
    protected var stockAccountAdapter: StockAccountAdapter? = null
    /** Price strategies a subclass lists in vPriceStrategy (also named priceStrategyAdapter). */
    protected var priceAdapter: PriceStrategyAdapter? = null
    protected var priceStrategyAdapter: PriceStrategyAdapter?
        get() = priceAdapter
        set(value) {
            priceAdapter = value
        }
    /** The strategy an order is sent with; a plain limit order until one is chosen. */
    protected var selectedPriceStrategy: PriceStrategy
        get() = priceStrategy ?: PriceStrategy.Stb_限价委托
        set(value) {
            priceStrategy = value
        }
    protected var strategySelection: PriceStrategy? = null
    protected var defaultPriceStrategy: PriceStrategy? = null
    /** Exchange types whose positions may be picked from the list (null: all). */
    @JvmField protected var exchangeTypes: Array<String>? = null
    /** Available amount of the position picked from the list. */
    @JvmField protected var availableBalance = 0L
    @JvmField protected var entrustVolume = 0L
    // Paging of the position list.
    @JvmField protected var pageNo = 1
    @JvmField protected var pageSize = 20
    /**
     * The page that reloadData, and a pull-to-refresh after setRefreshOnLoad(true), set pageNo
     * back to.
     */
    @JvmField protected var initialPageNo = 1
    /**
     * A one-shot flag: the next pull-to-refresh resets pageNo, then clears it.
     */
    private var refreshOnLoad = false
    private var selectorVisible = true
    private var showHoldingInfo = true

    /**
     * The JVM getter names are changed because the default names would clash with the
     * getEntrustPrice and getEntrustAmount methods declared below.
     */
    @get:JvmName("entrustPriceValue")
    protected val entrustPrice: Double
        get() = getEntrustPrice()
    @get:JvmName("entrustAmountValue")
    protected val entrustAmount: Long
        get() = getEntrustAmount()
    protected val priceDecimals: Int
        get() = pricePrecision
    protected val marketCode: String
        get() = stockMarket
    protected val mIsDialogMode: Boolean
        get() = isDialogMode
    /**
     * entrustDialog and mConfirmDialog both read the same fast-order callback that init stored.
     */
    protected val entrustDialog: DismissCallback?
        get() = fastOrderDialog
    protected val mConfirmDialog: DismissCallback?
        get() = fastOrderDialog
    /**
     * Returns the entrust button text for the current direction, as getEntrustButtonText gives it.
     */
    protected val oppositeButtonText: String
        get() = getEntrustButtonText()
    /** The direction, "1" buy or "2" sell, under the name trade activities set it by. */
    var mBS_TYPE: String
        get() = entrustBs
        set(value) {
            // Goes through setTradeType, so writing this also redraws the direction and queries
            // money and quantity again once the view exists.
            setTradeType(value)
        }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_trade
    }

    override fun getCiccPageName(): String {
        // The page name follows the current direction, so it changes when setTradeType switches
        // it.
        return if (BUY == entrustBs) "StockBuy" else "StockSell"
    }

    // ---- set up by the hosts ----

    fun setTradeType(tradeType: String) {
        entrustBs = tradeType
        // The mTradeDirection setter writes entrustBs too. A subclass that overrides
        // mTradeDirection sees every direction change here.
        mTradeDirection = tradeType
        // Before the view exists only the fields change; initUI later draws the direction and
        // loads the data for it.
        if (view != null) {
            updateDirectionView()
            onRefreshEnableData()
        }
    }

    fun setTradeDirection(direction: String) {
        setTradeType(direction)
    }

    fun setDirection(direction: String) {
        setTradeType(direction)
    }

    // ---- core: crdt: what the credit trade and repayment pages (biz/stock_crdt) use ----

    /** Collateral (担保品) trade, or margin buy / short sell when a page sets it false. */
    @JvmField protected var isCollateralTrade = true
    /** In a fast-order dialog: whether a successful order closes it (false: orders go on). */
    protected var autoClose = true

    fun setCollateralTrade(collateral: Boolean) {
        isCollateralTrade = collateral
    }

    /** A page's own direction (buy or not) becomes the entrust direction, and the form follows. */
    protected fun updateTradeDirection(isBuy: Boolean) {
        // Unlike setTradeType, this does not go through mTradeDirection and does not query again.
        // Available money and quantity keep their old values until onRefreshEnableData runs, and
        // the view is redrawn only if it exists.
        isBuyMode = isBuy
        entrustBs = if (isBuy) BUY else SELL
        updateDirectionView()
    }

    /** The entrust button again, as the page's choice now reads. */
    protected fun refreshSubmitState() {
        updateDirectionView()
    }

    /** Loads the list below the form; a page with more than one list picks which. */
    open fun onRefreshList(isRefresh: Boolean) {
        // requestPositionList finishes the pull-to-refresh indicator when its answer completes or
        // fails.
        requestPositionList(isRefresh)
    }

    /**
     * Fast order: the page sits in a dialog, which callback closes after a successful order;
     * the positions are not shown.
     */
    fun init(callback: DismissCallback, decorView: View, container: LinearLayout) {
        // Must run before the view is created, because initUI reads isDialogMode once to hide the
        // positions. refreshAccountData reads it again to skip loading them.
        this.fastOrderDialog = callback
        this.decorView = decorView
        this.dialogContainer = container
        this.isDialogMode = true
    }

    fun initParam(ticker: String, exchangeCode: String, stockName: String, newMarketNum: String? = "") {
        setStockInfo(ticker, exchangeCode, stockName, newMarketNum)
    }

    @JvmOverloads
    fun setStockInfo(ticker: String?, exchangeCode: String?, stockName: String?, newMarketNum: String? = "") {
        // Null arguments become empty strings, and an empty code counts as no stock.
        this.stockCode = ticker ?: ""
        this.stockMarket = exchangeCode ?: ""
        this.stockName = stockName ?: ""
        this.newMarketNum = newMarketNum
        // A plain stock choice drops any preset sell amount and account, so the values of an
        // earlier position do not carry over into the new form.
        this.presetAmount = 0L
        this.presetStockAccount = null
        // Before the view exists the values wait; showStockInfo and refreshAccountData in initUI
        // pick them up.
        if (view != null) onStockChanged()
    }

    /** A sell of a position: amount is what may be sold, stockAccount the account holding it. */
    fun setStockInfo(ticker: String?, exchangeCode: String?, stockName: String?, amount: Long, stockAccount: String?) {
        this.stockCode = ticker ?: ""
        this.stockMarket = exchangeCode ?: ""
        this.stockName = stockName ?: ""
        // With an empty market number, a stock search started after this is not limited to one
        // market.
        this.newMarketNum = ""
        // updateEntrustAmountView puts presetAmount into the amount box only while the direction
        // is sell. presetStockAccount goes to the account adapter.
        this.presetAmount = amount
        this.presetStockAccount = stockAccount
        if (view != null) onStockChanged()
    }

    fun setStockTradeInfo(ticker: String?, exchangeCode: String?, stockName: String?) {
        setStockInfo(ticker, exchangeCode, stockName)
    }

    fun setStockTradeInfo(ticker: String?, exchangeCode: String?, stockName: String?, amount: Long, stockAccount: String?) {
        setStockInfo(ticker, exchangeCode, stockName, amount, stockAccount)
    }

    fun setEntrustDirection(direction: String) {
        setTradeType(direction)
    }

    fun getEntrustDirection(): String = entrustBs

    fun getSecuCode(): String = stockCode

    fun getEntrustPriceScale(): Int = pricePrecision

    fun getPriceDecimalDigits(): Int = pricePrecision

    fun getExchangeTypes(): Array<String>? = exchangeTypes

    fun getEntrustVolume(): Long = entrustVolume

    fun getPageNo(): Int = pageNo

    fun setPageNo(pageNo: Int) {
        this.pageNo = pageNo
    }

    fun setCurrentPage(pageNo: Int) {
        this.pageNo = pageNo
    }

    fun getPageSize(): Int = pageSize

    fun isShownInDialog(): Boolean = isDialogMode

    fun getTradeDialog(): DismissCallback? = fastOrderDialog

    /** Whether the market selector shows; this page has none, so the flag is only kept. */
    fun setSelectorVisible(visible: Boolean) {
        selectorVisible = visible
    }

    /** Without holding info the positions below the form are neither shown nor loaded. */
    fun setShowHoldingInfo(show: Boolean) {
        // Read only when the view is built and on each refreshAccountData. A change after initUI
        // neither hides nor shows the position area.
        showHoldingInfo = show
    }

    /** The next pull-to-refresh starts the position list again from its first page. */
    fun setRefreshOnLoad(refresh: Boolean) {
        refreshOnLoad = refresh
    }

    fun refreshTradeData(refresh: Boolean) {
        setRefreshOnLoad(refresh)
    }

    /** After an order or a picked position: reloads money and quantity available. */
    fun refreshAfterTrade(refresh: Boolean = false) {
        // Does not reload the positions. They wait for the next pull-to-refresh, which starts from
        // initialPageNo when refresh is true.
        setRefreshOnLoad(refresh)
        onRefreshEnableData()
    }

    /** Loads the position list from its first page (initialPageNo). */
    fun reloadData() {
        // Loads only the positions, not the accounts or money, and does not check isDialogMode or
        // showHoldingInfo.
        pageNo = initialPageNo
        requestPositionList(true)
    }

    fun loadFirstPage() {
        reloadData()
    }

    fun reloadPositions() {
        // Despite its name, this reloads money and quantity through refreshAfterTrade, not the
        // position list.
        refreshAfterTrade()
    }

    /** Fills the form with a stock, e.g. a position picked from the list (a sell takes its amount). */
    fun openStockTrade(ticker: String?, exchangeCode: String?, stockName: String?, amount: Long = 0L, stockAccount: String? = null) {
        setStockInfo(ticker, exchangeCode, stockName, amount, stockAccount)
    }

    fun setBuyableVolume(qty: Long) {
        // Only shows the number without storing it; the next requestEnableQty replaces it with "-
        // -" and a fresh answer.
        showEnableQty(qty)
    }

    fun setStockTypeEnabled(enabled: Boolean) {
        stockTypeEnabled = enabled
    }

    fun setPriceStrategy(strategy: PriceStrategy) {
        // Only stores the strategy. The spinner and price box are set from it in initUI, so a
        // strategy set after that changes the order checks and entrustProp but not the form.
        priceStrategy = strategy
    }

    fun setMinEntrustAmount(amount: Int) {
        minEntrustAmount = amount
    }

    fun setEntrustAmountStep(step: Int) {
        entrustAmountStep = step
    }

    // ---- what the page holds ----

    fun getEntrustBs(): String = entrustBs

    fun getStockCode(): String = stockCode

    fun getStockMarket(): String = stockMarket

    fun getStockName(): String = stockName

    /**
     * True once init has run. requestSubmitEntrust uses it to close the dialog instead of
     * resetting the form.
     */
    fun isFastOrder(): Boolean = fastOrderDialog != null

    fun getFastOrderDialog(): DismissCallback? = fastOrderDialog

    /**
     * The box text is trimmed and then parsed by NumberParser.
     */
    fun getEntrustPrice(): Double = NumberParser.parseDouble(priceInput().text.toString().trim())

    fun getEntrustAmount(): Long = NumberParser.parseLong(amountInput().text.toString().trim())

    protected fun getSelectedStockAccount(): ClientStkacctQryResponse? {
        // Null until setStockAccountSpinner has built an adapter, e.g. when called before the view
        // exists.
        val adapter = stockAccountAdapter ?: return null
        val index = requireView().findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).selection
        // A spinner index out of range falls back to the first account; with two accounts, index
        // -1 gives account 0. With no accounts the result is null, and toSubmitEntrust refuses the
        // order.
        return if (index in 0 until adapter.count) adapter.getAccountAt(index) else if (adapter.count > 0) adapter.getAccountAt(0) else null
    }

    // ---- view ----

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        val root = requireView()
        // The code area opens StockSearchActivity in selection mode, limited by the market number.
        // The chosen stock comes back through onActivityResult.
        root.findViewById<View>(R.id.vStockCodeLayout).setOnClickListener {
            val intent = Intent(context, StockSearchActivity::class.java)
            intent.putExtra("KEY_STOCK_SEARCH_FLAG", true)
            intent.putExtra("KEY_STOCK_SEARCH_NEWMARKETNUM", getStockSearchNewMarketNumString())
            startActivityForResult(intent, REQUEST_STOCK_SELECTOR)
        }
        // The +/- buttons step the amount by entrustAmountStep, never below minEntrustAmount.
        root.findViewById<View>(R.id.vAmountMinus).setOnClickListener { stepAmount(-1) }
        root.findViewById<View>(R.id.vAmountAdd).setOnClickListener { stepAmount(1) }
        root.findViewById<Button>(R.id.vEntrustButton).setOnClickListener { toSubmitEntrust() }
        // Both watchers recompute the order total on every edit of the amount or the price.
        amountInput().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateTotal()
            }
        })
        priceInput().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateTotal()
            }
        })
        // A pull reloads accounts, money and, when shown, positions. pageNo goes back to
        // initialPageNo only once after setRefreshOnLoad(true).
        root.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener {
            if (refreshOnLoad) pageNo = initialPageNo
            refreshOnLoad = false
            refreshAccountData(true)
        }
        // Load-more is off, because the positions come from a single request of up to 100 rows.
        root.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setEnableLoadMore(false)
        // Fast-order dialogs and pages without holding info hide the position area;
        // refreshAccountData also skips loading it for them.
        if (isDialogMode || !showHoldingInfo) {
            root.findViewById<View>(R.id.vPositionLayout).visibility = View.GONE
        }

        // Order matters: the strategy controls and the quantity rules are set before
        // showStockInfo, because initUIwithStockType writes the amount hint from minEntrustAmount.
        // The data load comes last.
        setPriceStrategySpinner()
        initUIWithoutStockType()
        updateDirectionView()
        showStockInfo()
        refreshAccountData(false)
    }

    /** Sets the quantity rules; subclasses change them (super first) and call updateEntrustAmountView. */
    open fun initUIWithoutStockType() {
        // Runs on every initUI, so a setMinEntrustAmount or setEntrustAmountStep called earlier is
        // replaced by 100.
        minEntrustAmount = 100
        entrustAmountStep = 100
    }

    /** Called once a stock is chosen. */
    open fun initUIwithStockType() {
        // showStockInfo calls this only when the code is not empty, so each chosen stock refreshes
        // the amount hint and any preset sell amount.
        updateEntrustAmountView()
    }

    fun updateEntrustAmountView() {
        val input = amountInput()
        input.hint = getString(R.string.stock_trade_amount_hint, minEntrustAmount)
        // Only a sell with a positive preset fills the box. A tapped position with 1500 available
        // puts 1500 in the amount, while a buy leaves the box as it was.
        if (presetAmount > 0 && SELL == entrustBs) {
            input.setText(presetAmount.toString())
        }
    }

    open fun getEntrustButtonText(): String {
        return if (BUY == entrustBs) "买入" else "卖出"
    }

    /** The market number stock search is limited to; "" for every market. */
    open fun getStockSearchNewMarketNumString(): String {
        return newMarketNum ?: ""
    }

    open fun setPriceStrategySpinner() {
        val spinner = requireView().findViewById<MaterialSpinner>(R.id.vPriceStrategy)
        val strategy = priceStrategy
        // Without a strategy, the spinner is hidden and the price box keeps the editability and
        // hint the layout gave it.
        if (strategy == null) {
            spinner.visibility = View.GONE
            return
        }
        // The spinner lists only the current strategy, so it shows the choice but offers no other.
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, listOf(strategy.displayName))
        // Whether the price can be typed, and the box's hint, both come from the strategy.
        priceInput().isEnabled = strategy.isPriceEditable
        priceInput().hint = strategy.hintText
    }

    private fun updateDirectionView() {
        // Does nothing before the view exists; initUI calls it again once the view is built.
        val root = view ?: return
        // Buy uses the red button colour and sell the green one; toSubmitEntrust picks the same
        // pair for the confirmation.
        val color = ContextCompat.getColor(requireContext(),
                if (BUY == entrustBs) R.color.s_stock_button_red else R.color.s_stock_button_green)
        val button = root.findViewById<Button>(R.id.vEntrustButton)
        button.text = getEntrustButtonText()
        button.setBackgroundColor(color)
        // The title over the available figure switches between available money for a buy and
        // sellable quantity for a sell.
        root.findViewById<TextView>(R.id.vAvailableTitle).text = if (BUY == entrustBs) "可用资金" else "可卖数量"
    }

    private fun onStockChanged() {
        // Redraws the stock and asks for its available quantity again; the available money is left
        // as it is.
        if (view == null) return
        showStockInfo()
        requestEnableQty()
    }

    private fun showStockInfo() {
        val root = view ?: return
        root.findViewById<TextView>(R.id.vStockCode).text = stockCode
        root.findViewById<TextView>(R.id.vStockName).text = stockName
        // Rebuilds the account spinner for the stock's market. Before the holder query answers,
        // exchangeAccountMap is null and the spinner stays empty.
        setStockAccountSpinner(StockExchangeUtil.getEntrustExchCode(stockMarket), presetStockAccount)
        if (!TextUtils.isEmpty(stockCode)) {
            initUIwithStockType()
        }
    }

    private fun requestEnableQty() {
        enableQtySubscription?.unsubscribe()
        enableQtySubscription = null
        // Shows a placeholder while waiting; with no stock chosen the placeholder stays and
        // nothing is requested.
        requireView().findViewById<TextView>(R.id.vEnableQty).text = "- -"
        if (TextUtils.isEmpty(stockCode)) return
        // A buy asks for the buyable amount and a sell reads the position's available amount. The
        // returned subscription is kept so the next call can cancel it.
        enableQtySubscription = if (BUY == entrustBs) requestEnableBuyQty(priceStrategy?.entrustProp) else requestEnableSellQty()
    }

    protected fun showEnableQty(qty: Long) {
        // Formatted with toThousandSeparateLong; nothing happens once the view is gone.
        view?.findViewById<TextView>(R.id.vEnableQty)?.text = NumberFormatter.toThousandSeparateLong(qty)
    }

    private fun updateTotal() {
        // The total is price times amount: 10.5 × 300 gives 3150, shown with pricePrecision
        // decimals. A product of 0 or less, e.g. with one box at 0, clears the field.
        val total = getEntrustPrice() * getEntrustAmount()
        view?.findViewById<TextView>(R.id.vTotalPrice)?.text =
                if (total > 0) NumberFormatter.toGroupedFixedDecimalString(total, pricePrecision) else ""
    }

    private fun stepAmount(direction: Int) {
        val current = getEntrustAmount()
        var next = current + direction * entrustAmountStep
        // From 300 a minus gives 200; from 100 it gives 0, which is raised back to 100. The result
        // is not rounded to the step: from 150 a plus gives 250.
        if (next < minEntrustAmount) next = minEntrustAmount.toLong()
        amountInput().setText(next.toString())
    }

    /**
     * Both inputs are looked up through requireView on every call, so anything that reads them
     * (the getters, updateTotal, the order) throws once the view is gone.
     */
    private fun priceInput() = requireView().findViewById<EditText>(R.id.vPriceInput)

    private fun amountInput() = requireView().findViewById<EditText>(R.id.vEntrustAmount)

    // ---- account data ----

    /** Reloads accounts, money and positions; refresh ends the pull-to-refresh when they answer. */
    fun refreshAccountData(refresh: Boolean) {
        // Starts up to three independent requests, and only the position request ends the pull
        // indicator. When positions are not loaded, the indicator is finished here straight away.
        requestStockAccount()
        onRefreshEnableData()
        if (!isDialogMode && showHoldingInfo) {
            onRefreshList(refresh)
        } else if (refresh) {
            view?.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)?.finishRefresh()
        }
    }

    open fun onRefreshEnableData() {
        requestEnableBalance()
        requestEnableQty()
    }

    open fun requestStockAccount() {
        addSubscription(BizRequestSet.getInstance().apiStock.queryStockHolder()
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<ClientStkacctQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientStkacctQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(context, "查询股东账户失败 ${e.message}")
                    }

                    override fun onNext(result: ApiBaseMessage<List<ClientStkacctQryResponse>>?) {
                        if (result != null && result.isSuccess) {
                            // A null data list counts as no accounts.
                            stockAccounts = result.data ?: emptyList()
                            // Groups the accounts by exchangeType, with a missing type filed under
                            // the empty key. Accounts of types A, A and B become two lists, of 2
                            // and 1.
                            val map = SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>>()
                            for (account in stockAccounts) {
                                var list = map.get(account.exchangeType ?: "")
                                if (list == null) {
                                    list = ArrayList()
                                    map.put(account.exchangeType ?: "", list)
                                }
                                list.add(account)
                            }
                            exchangeAccountMap = map
                            // Redrawn here because showStockInfo may already have built an empty
                            // spinner before this answer arrived.
                            setStockAccountSpinner(StockExchangeUtil.getEntrustExchCode(stockMarket), presetStockAccount)
                        } else {
                            DialogToastHelper.showErrorDialog(context, "查询股东账户失败 ${result?.error}")
                        }
                    }
                }))
    }

    /**
     * Lists the shareholder accounts of the market exchCode (all when empty), selecting
     * stockAccount when given.
     */
    protected open fun setStockAccountSpinner(exchCode: String?, stockAccount: String?) {
        val root = view ?: return
        // Only the accounts of the exchange type exchCode, all of them when it is empty.
        val map = SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>>()
        val all = exchangeAccountMap
        for (i in 0 until (all?.size() ?: 0)) {
            // An empty exchCode keeps every exchange type. Otherwise only the matching key is
            // kept, so an exchange without accounts gives an empty spinner.
            if (TextUtils.isEmpty(exchCode) || exchCode == all!!.keyAt(i)) map.put(all!!.keyAt(i), all.valueAt(i))
        }
        val adapter = StockAccountAdapter(requireContext(), map, "", stockAccount)
        stockAccountAdapter = adapter
        val spinner = root.findViewById<MaterialSpinner>(R.id.vStockAccountSpinner)
        spinner.adapter = adapter
        // Selects row 0 without firing the spinner's selection callback.
        if (adapter.count > 0) spinner.setSelectionWithoutCallBack(0)
    }

    /** Lists the shareholder accounts of the market marketCode. */
    fun setStockAccountSpinner(marketCode: String?) {
        // Converts the market code with getEntrustExchCode and keeps the preset account.
        setStockAccountSpinner(StockExchangeUtil.getEntrustExchCode(marketCode), presetStockAccount)
    }

    open fun requestEnableBalance() {
        val view = view ?: return
        val balanceView = view.findViewById<TextView>(R.id.vAvailableAmount)
        // Money is shown only for buys: a sell hides the figure and requests nothing.
        if (BUY != entrustBs) {
            balanceView.visibility = View.GONE
            return
        }
        balanceView.visibility = View.VISIBLE
        val request = ClientExactFundAllQryRequest()
        request.setMoneyType("0")
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().reportApi.queryEnableBalance(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<ClientExactFundAllQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientExactFundAllQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(context, "查询可用资金失败 ${e.message}")
                    }

                    override fun onNext(result: ApiBaseMessage<List<ClientExactFundAllQryResponse>>?) {
                        if (result != null && result.isSuccess) {
                            // Takes the entry with money type "0" first, then the first entry.
                            // With no entries, the formatter receives null.
                            val fund = result.data?.firstOrNull { "0" == it.moneyType } ?: result.data?.firstOrNull()
                            balanceView.text = NumberFormatter.toGroupedFixedDecimalString(fund?.enableBalance, 2)
                        } else {
                            DialogToastHelper.showErrorDialog(context, "查询可用资金失败 ${result?.error}")
                        }
                    }
                }))
    }

    open fun requestEnableBuyQty(entrustProp: String?): Subscription? {
        val subscription = BizRequestSet.getInstance().apiStock.getStockEnableAmt(stockCode, stockMarket)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<Long>>())
                .subscribe(object : Subscriber<ApiBaseMessage<Long>>() {
                    override fun onCompleted() {}

                    // Errors are dropped, and an unsuccessful reply or one without data leaves the
                    // "- -" placeholder from requestEnableQty.
                    override fun onError(e: Throwable) {}

                    override fun onNext(result: ApiBaseMessage<Long>?) {
                        if (result != null && result.isSuccess && result.data != null) {
                            showEnableQty(result.data)
                        }
                    }
                })
        // Added to the page's subscriptions and also returned, so requestEnableQty can cancel it
        // on its own.
        addSubscription(subscription)
        return subscription
    }

    open fun requestEnableSellQty(): Subscription? {
        // Asks for page 1, up to 100 positions filtered by code and exchange code. It takes the
        // first row with the same code and shows that row's enableAmount through
        // parseLongFromDouble.
        val subscription = BizRequestSet.getInstance().apiStock
                .queryStockPosition(stockCode, StockExchangeUtil.getEntrustExchCode(stockMarket), 1, 100)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<StockPositionItem>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {}

                    override fun onNext(result: ApiBaseMessage<List<StockPositionItem>>?) {
                        if (result != null && result.isSuccess) {
                            val item = result.data?.firstOrNull { it.stockCode == stockCode }
                            showEnableQty(NumberParser.parseLongFromDouble(item?.enableAmount))
                        }
                    }
                })
        addSubscription(subscription)
        return subscription
    }

    open fun requestPositionList(isRefresh: Boolean) {
        // Asks for page 1 with up to 100 rows of every stock of the account.
        addSubscription(BizRequestSet.getInstance().apiStock.queryStockPosition("", "", 1, 100)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<StockPositionItem>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {
                    // The indicator is finished both on completion and on error, whether or not a
                    // pull started the call.
                    override fun onCompleted() {
                        view?.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)?.finishRefresh()
                    }

                    override fun onError(e: Throwable) {
                        view?.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)?.finishRefresh()
                        DialogToastHelper.showErrorDialog(context, "查询持仓失败 ${e.message}")
                    }

                    override fun onNext(result: ApiBaseMessage<List<StockPositionItem>>?) {
                        // The reply is dropped once the view is gone.
                        val list = view?.findViewById<SimpleRecyclerView>(R.id.vPositionList) ?: return
                        if (result == null || !result.isSuccess) {
                            DialogToastHelper.showErrorDialog(context, "查询持仓失败 ${result?.error}")
                            return
                        }
                        // The list is rebuilt from scratch on every successful reply.
                        list.removeAllCells()
                        result.data?.forEachIndexed { index, item ->
                            val cell = StockPositionCell(index, item)
                            // Switching to sell first matters: setStockInfo then reaches
                            // updateEntrustAmountView with the sell direction, which puts the
                            // position's available amount into the box.
                            cell.setOnCellClickListener { _, _, position ->
                                // A position fills in a sell of it.
                                setTradeType(SELL)
                                // exchangeType holds the exchange code the position query returns;
                                // getExchCodeFromEntrustNum turns it back into the market code the
                                // form keeps.
                                setStockInfo(position.stockCode,
                                        StockExchangeUtil.getExchCodeFromEntrustNum(position.exchangeType),
                                        position.stockName,
                                        NumberParser.parseLongFromDouble(position.enableAmount),
                                        position.stockAccount)
                            }
                            list.addCell(cell)
                        }
                        // The empty state appears only when no row was added, including when the
                        // data is null.
                        if (list.isEmpty) list.showEmptyStateView()
                    }
                }))
    }

    // ---- order ----

    /** The entrust button: checks the form, then asks to confirm and sends the order. */
    open fun toSubmitEntrust() {
        // The checks run in order and stop at the first failure: a stock is chosen, a price is
        // given when one is required, the amount is at least minEntrustAmount, and an account
        // exists.
        if (TextUtils.isEmpty(stockCode)) {
            DialogToastHelper.showShortReusableToast(context, "请选择股票")
            return
        }
        val strategy = priceStrategy
        // With no strategy the price must be positive; a strategy can switch this check off
        // through isPriceValidationRequired.
        if ((strategy == null || strategy.isPriceValidationRequired) && getEntrustPrice() <= 0) {
            DialogToastHelper.showShortReusableToast(context, "请输入委托价格")
            return
        }
        val amount = getEntrustAmount()
        // Only the floor is checked here: with the default 100, an amount of 99 is refused and 150
        // passes.
        if (amount < minEntrustAmount) {
            DialogToastHelper.showShortReusableToast(context, "委托数量不能小于$minEntrustAmount")
            return
        }
        val account = getSelectedStockAccount()
        if (account == null) {
            DialogToastHelper.showShortReusableToast(context, "没有可用的股东账户")
            return
        }
        val directionString = if (BUY == entrustBs) "买入" else "卖出"
        val directionColor = ContextCompat.getColor(requireContext(),
                if (BUY == entrustBs) R.color.s_stock_button_red else R.color.s_stock_button_green)
        // The direction colour and the account object go to the overridable text builder; the base
        // text uses only the account number.
        val text = getEntrustConfirmDialogText(directionString, directionColor, account.stockAccount, account)
        // The order is sent only on confirm. The strategy and account are the ones captured by the
        // checks, while the price and amount are read from the boxes again when the order is sent.
        DialogToastHelper.showCancelableConfirmDialog(context, text.toString(), object : ConfirmCallback {
            override fun onConfirm() {
                requestSubmitEntrust(strategy?.entrustProp, account)
            }
        }, null)
    }

    open fun getEntrustConfirmDialogText(valueDirectionString: String, directionColor: Int,
                                         selectedStockAccountString: String?,
                                         selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        return "操作类型：$valueDirectionString\n" +
                "股东账户：${selectedStockAccountString ?: ""}\n" +
                "证券代码：$stockCode\n" +
                "证券名称：$stockName\n" +
                "委托价格：${priceInput().text.toString().trim()}\n" +
                "委托数量：${amountInput().text.toString().trim()}"
    }

    open fun requestSubmitEntrust(entrustPropString: String?, selectedStockAccount: ClientStkacctQryResponse?) {
        // The loading dialog stays up until the answer; both onNext and onError dismiss it.
        LoadingDialog.show(activity)
        // Sends the market as the exchange code, entrustProp "0" when none is given, and the price
        // and amount as parsed at this moment.
        addSubscription(BizRequestSet.getInstance().apiStock.submitStockEntrust(
                stockCode,
                StockExchangeUtil.getEntrustExchCode(stockMarket),
                selectedStockAccount?.stockAccount,
                entrustPropString ?: "0",
                entrustBs,
                getEntrustPrice(),
                getEntrustAmount())
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<StockEntrustSubmitResult>>())
                .subscribe(object : Subscriber<ApiBaseMessage<StockEntrustSubmitResult>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity, e.toString())
                    }

                    override fun onNext(result: ApiBaseMessage<StockEntrustSubmitResult>?) {
                        LoadingDialog.dismiss()
                        if (result != null && result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(activity, "委托提交成功")
                            // In a fast-order dialog, success closes the dialog. On the full page,
                            // only the amount is cleared, the price stays, and accounts, money and
                            // positions are reloaded.
                            if (isFastOrder()) {
                                getFastOrderDialog()?.dismiss()
                            } else {
                                amountInput().setText("")
                                refreshAccountData(false)
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(activity, "委托提交失败:" + result?.error)
                        }
                    }
                }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than a cancel is accepted; a missing extra, or one that is not a
        // SelectorItem, ends the handling.
        if (requestCode == REQUEST_STOCK_SELECTOR && resultCode != Activity.RESULT_CANCELED) {
            val selected = data?.getSerializableExtra("KEY_STOCK_SEARCH_MODEL") as? SelectorItem ?: return
            // marketName becomes the market code and type becomes the market number for the next
            // search. This plain setStockInfo drops any preset sell amount.
            setStockInfo(selected.code, selected.marketName, selected.name, selected.type)
        }
    }

    // members the margin trade pages use

    /** Whether the page lists the shareholder accounts itself (the margin pages load their own). */
    @JvmField protected var useStockAccount = true
    /** Kind of the security traded; unknown (null) until a page sets it. */
    protected var tradeTypeValue: CiccTradeType? = null

    protected val dialogCallback: DismissCallback?
        get() = fastOrderDialog

    /** The direction, "1" buy or "2" sell, as the margin pages keep it (setTradeType sets both). */
    open var mTradeDirection: String
        get() = entrustBs
        set(value) {
            // Writes entrustBs only; unlike setTradeType, it neither redraws the view nor queries
            // again.
            entrustBs = value
        }
    /**
     * Only updateTradeDirection keeps this in step with entrustBs; setTradeType leaves it
     * unchanged.
     */
    protected var isBuyMode = true
    /** Kept for the pages that set it; the page loads its data when its view is created either way. */
    protected var isAutoLoad = true
    /** Quantity that may be bought, shown in vEnableQty. */
    protected var enableBuyQty: Long = 0L
        set(value) {
            field = value
            showEnableQty(value)
        }
    /** Quantity that may be sold, shown in vEnableQty. */
    protected var enableSellQty: Long = 0L
        set(value) {
            field = value
            // A sell quantity also becomes availableBalance, which sellableVolume returns.
            availableBalance = value
            showEnableQty(value)
        }

    fun direction(): String = entrustBs

    fun marketCode(): String = stockMarket

    fun stockCode(): String = stockCode

    fun stockName(): String = stockName

    fun entrustPrice(): Double = getEntrustPrice()

    fun entrustVolume(): Long = getEntrustAmount()

    fun decimalDigits(): Int = pricePrecision

    fun pageNo(): Int = pageNo

    /** What may be sold of the stock (the position picked or queried). */
    fun sellableVolume(): Long = availableBalance

    /**
     * Stores the amount without showing it; setSellableVolume, below, shows a number without
     * storing it.
     */
    fun setSellableAmount(amount: Long) {
        availableBalance = amount
    }

    fun setSellableVolume(volume: Long) {
        showEnableQty(volume)
    }

    fun setBuyableAmount(amount: Long) {
        showEnableQty(amount)
    }

    fun accountAdapter(): StockAccountAdapter? = stockAccountAdapter

    fun accountMap(): SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>>? = exchangeAccountMap

    /**
     * Only replaces the map; the spinner changes on the next setStockAccountSpinner or
     * refreshStockAccounts call.
     */
    fun setAccountMap(map: SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>>?) {
        exchangeAccountMap = map
    }

    /** Lists the shareholder accounts of the market marketCode. */
    fun refreshStockAccounts(marketCode: String?) {
        setStockAccountSpinner(marketCode)
    }

    /** The quantity available goes back to "- -" and is asked again for the current direction. */
    fun resetPageState() {
        requestEnableQty()
    }

    /** Fills the form with a stock, e.g. a position picked from the list. */
    fun openEntrustPage(ticker: String?, exchangeCode: String?, stockName: String?, amount: Long = 0L, stockAccount: String? = null) {
        openStockTrade(ticker, exchangeCode, stockName, amount, stockAccount)
    }

    /** A stock given by the host: exchangeType is the entrust exchange code. */
    fun presetStock(ticker: String, exchangeType: String?, stockName: String?) {
        // The exchange code is converted with getExchCodeFromEntrustNum, the same way as for a
        // tapped position row.
        setStockInfo(ticker, StockExchangeUtil.getExchCodeFromEntrustNum(exchangeType), stockName)
    }

    /** The position list keeps no row picked. */
    fun clearSelectionState() {
        view?.findViewById<View>(R.id.vPositionList)?.clearFocus()
    }

    /** After an order: clearInput empties the quantity; the next refresh starts the list from its first page. */
    fun reloadData(clearInput: Boolean) {
        // Nothing is loaded now; only the flag for the next pull is set.
        if (clearInput) amountInput().setText("")
        setRefreshOnLoad(true)
    }

    fun tradeType(): CiccTradeType? = tradeTypeValue

    /**
     * Builds a new wrapper around the current strategy on every call, so a strategy changed later
     * shows only in a newly fetched config.
     */
    fun entrustPropConfig(): EntrustPropConfig = EntrustPropConfig(priceStrategy)

    /** How an order is priced, as the confirmation shows it: a plain limit order until a strategy is chosen. */
    class EntrustPropConfig(private val strategy: PriceStrategy?) {
        // A null strategy gives "0", the same default that requestSubmitEntrust sends.
        fun defaultProp(): String = strategy?.entrustProp ?: "0"

        fun entrustModeName(): String = strategy?.displayName ?: "限价委托"

        // Without a strategy a price is required, matching the check in toSubmitEntrust.
        fun hasExtraProp(): Boolean = strategy?.isPriceValidationRequired ?: true

        fun extraPropName(): String = strategy?.hintText ?: "委托价格"
    }

    // members the margin repayment pages (stock_margin_financing) use

    /** Keeps the subscription with the page's others (unsubscribed with the page). */
    protected fun Subscription.addTo() {
        addSubscription(this)
    }

    /** Redraws the position list's rows, e.g. after a row was picked. */
    fun notifyListChanged() {
        // Only redraws the rows already there; no data is fetched.
        view?.findViewById<SimpleRecyclerView>(R.id.vPositionList)?.adapter?.notifyDataSetChanged()
    }
}
