/*
 * Screen for exercising a stock option holding. It loads a paged list of holdings from the server.
 * When the user picks a holding, it fills the exercise form and streams the quote of the
 * underlying stock. It then checks the price and quantity, asks the server for an estimated tax,
 * shows a confirmation and submits the exercise order. A holding flows into the form through
 * initParam, then selectStock, then getTrendLineData. Quote pushes only trigger another
 * getTrendLineData call, and the first quote after a reset re-enables pushes. An order goes
 * through toEntrustCheck, then toGetFee, then the confirm dialog, then toSubmitEntrustRequest.
 * These methods share mutable fields such as ticker, newMarketNo, stockData, entrustQty,
 * maxSellQty, qtyStep and minBuyQty, so the order in which those fields are set matters.
 */
package com.gartalix.gwms_client.activity.stock_exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.option.EntrustBody
import com.gartalix.gwms_client.api.model.stock.option.EntrustResponse
import com.gartalix.gwms_client.api.model.stock.option.HoldQueryBody
import com.gartalix.gwms_client.api.model.stock.option.OptionsHold
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.option.TaxComputeBody
import com.gartalix.gwms_client.api.model.stock.option.TaxComputeResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.options.StockExercisePositionCell
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.constant.stock.StockTradeRelatedConstant
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.fragment.stock.options.OptionsFeeDialogFragment
import com.gartalix.gwms_client.reactive.ClickObservables
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.gartalix.gwms_client.util.TextViewHelper
import com.gartalix.gwms_client.view.keyboard.CustomKeyboardListener
import com.gartalix.gwms_client.view.keyboard.CustomKeyboardManager
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.SubscriptionManager
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.selector.SelectorItem
import com.gartalix.zzt_module.detail.QuoteResult
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.stock_exercise_trade_main.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription
import rx.functions.Action1

class StockExerciseTradeActivity : BaseActivity() {
    /**
     * Holds the current tick-history query so that getTrendLineData and clearStockInfo can cancel
     * it before starting a new one or clearing the stock.
     */
    private var quotationSubscription: Subscription? = null
    /**
     * Set true once the first quote result has registered pushes. It is reset by refreshQuotation,
     * clearStockInfo and push errors, so the next quote result registers pushes again.
     */
    private var quotationPushFinished = false  // 行情推送是否开启成功了

    /**
     * Market number passed to quote and push requests. getTrendLineData does nothing while it is
     * empty, and the server's value replaces it when pushes are enabled.
     */
    private var newMarketNo = QuotationExchangeUtil.getNewMarketNo("") //下次订阅使用

    /**
     * Latest quote result. While it is null, the price watcher skips its check and toEntrustCheck
     * refuses to continue.
     */
    private var stockData: QuoteResult? = null
    private var ticker: String = "" // 股票代码
    private var exchangeCode = StockExchangeUtil.SH // 交易市场 "SH", "SZ"

    /**
     * Filled from the price field by parsePrice. A value of 0.0 means missing or unparseable.
     */
    private var entrustPrice = 0.0 // 委托价格
    /**
     * Filled by parseQtyInput and changed by the step and fraction buttons. The validation checks
     * read this field, not the text.
     */
    private var entrustQty = 0L // 委托数量
    private var totalPrice = 0.0 // 委托总价
    /**
     * Divisor used by checkPriceMultiple. It is reset to the default on every price edit.
     */
    private var addPriceStep = StockTradeRelatedConstant.DEFAULT_PRICE_STEP // 加价step
    private var minusPriceStep = StockTradeRelatedConstant.DEFAULT_PRICE_STEP // 减价step
    /**
     * Quantity unit. It starts at 100 and is replaced by the holding's applyUnit in initParam. It
     * drives the plus and minus buttons, fraction rounding and the multiple check.
     */
    private var qtyStep = 100 // 委托数量step
    private var maxBuyQty = 0L
    /**
     * Exercisable amount of the selected holding. It caps the quantity and is the base for the
     * fraction buttons. A value of 0 turns the maximum check off.
     */
    private var maxSellQty = 0L
    /**
     * Lowest allowed quantity, taken from applyLowAmount and enforced by checkMinQty.
     */
    private var minBuyQty = 0L

    private var stockName = ""

    private var keyboardManager: CustomKeyboardManager? = null

    private var optionsHold: OptionsHold? = null
    /**
     * Next page to request. It is reset to 1 on refresh and incremented only after a non-empty
     * page.
     */
    private var positionPageNum=1

    /**
     * Copied from the selected holding by initParam. The submit request, the tax request and the
     * confirmation text use these values.
     */
    private var exchangeType = ""
    private var soptCode = ""
    private var soptName = ""
    private var applyPrice=0.0

    /**
     * A single dialog instance, reused and reconfigured on every tap of the expected fee button.
     */
    private val feeDialogFragment = OptionsFeeDialogFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_exercise_trade_main)
        initUI()
        // Loads the first page of holdings right away, whether or not a holding was passed in.
        queryOptionsDataList(true)
        // The holding stored by launchActivity. When it is present, the form is filled at once
        // through initParam.
        optionsHold = this.intent.getSerializableExtra("KEY_STOCK_OPTIONS_HOLD") as OptionsHold?
        optionsHold?.also {
            initParam()
        }

    }

    override fun getCiccPageName(): String {
        return "EsopStockExerciseTrade"
    }

    override fun onStart() {
        super.onStart()

        // Every emission of K_ConnStatus, whatever its value, triggers a fresh quote query.
        addSubscription(
            SubscriptionManager.getInstance().subscribe<Int?>(
                this@StockExerciseTradeActivity,
                "K_ConnStatus"
            ).subscribe(object : Subscriber<Int?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {}
                override fun onNext(connStatusChanged: Int?) {
                    onQuotationConnStatusConnectedInternal()
                }
            })
        )
    }


    override fun onResume() {
        super.onResume()
        // Resetting the push flag here means the first quote after returning registers pushes
        // again. This pairs with the cancel in onPause.
        refreshQuotation()
    }

    override fun onPause() {
        // Push is stopped while paused. onResume turns it back on indirectly through
        // refreshQuotation.
        super.onPause()
        // 取消行情推送
        toQuotationCancelPush()
    }


    override fun onStop() {
        super.onStop()
    }




    /**
     * Registers quote pushes for the ticker and market. Each push does not use its payload; it
     * makes getTrendLineData query the quote again. An error clears quotationPushFinished so that
     * the next quote result retries the registration.
     */
    protected fun toQuotationSetPushEnable(ticker: String?, newMarketNo: String?) {        addSubscription(
            QuotationConn.getInstance(application).subscribePush(
                this,
                ticker,
                newMarketNo
            ).subscribe(object : Subscriber<Boolean?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    // 行情推送接口出现异常，待行情重连或回到页面时重新设置推送
                    quotationPushFinished = false
                }
                override fun onNext(o: Boolean?) {
                    onQuotationReceivePushInternal()
                }
            })
        )
    }

    /**
     * 取消推送(退出页面时)
     */
    protected fun toQuotationCancelPush() {
        // Sends a push-state request for this screen with no ticker. All results and errors are
        // ignored.
        addSubscription(
            QuotationConn.getInstance(application).requestPushState(this)
                .subscribe(object : Subscriber<Any?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(o: Any?) {}
                })
        )
    }

    /**
     * 行情连接状态变化->已连接
     * */
    private fun onQuotationConnStatusConnectedInternal() {
        // 自主刷新行情
        refreshQuotation()
    }

    /**
     * 接收推送事件通知刷新界面
     */
    private fun onQuotationReceivePushInternal() {
        // A push is only a signal here; the actual data comes from a full tick-history query.
        getTrendLineData()
    }

    /**
     * 刷新行情数据
     */
    private fun refreshQuotation() {
        // With the flag cleared, the result of the query below calls toQuotationSetPushEnable
        // again.
        quotationPushFinished = false
        getTrendLineData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 10001, reads a SelectorItem from the result extras and switches the
        // screen to that stock. A missing item leaves the screen unchanged.
        if (requestCode == 10001) {
            val model: SelectorItem? = data?.getSerializableExtra("KEY_STOCK_SEARCH_MODEL") as SelectorItem?
            model?.also {
                selectStock(it.ticker, it.exchangeCode, it.secName, it.newMarketNo)
            }
        }
    }

    /**
     * 初始化布局
     * */
    private fun initUI() {

        // Views come from synthetic imports, so this must run after setContentView.
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = ""

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        // Pull-to-refresh reloads page 1 and replaces the list. Load-more appends the page held in
        // positionPageNum.
        vRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                queryOptionsDataList(true)
            }
        })
        vRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                queryOptionsDataList(false)
            }
        })
        // Stays disabled until getTrendLineData receives a quote, and clearStockInfo disables it
        // again. This way the click below reads stockData only while a quote exists.
        expected_fee.isEnabled=false
        expected_fee.setOnClickListener {
            // Passes the quote's last price to the fee dialog, or 0.0 when it is not numeric.
            feeDialogFragment.setPrice(stockData?.header!!.lastPrice.toDoubleOrNull()?:0.0)
            feeDialogFragment.setSoptCode(soptCode)
            feeDialogFragment.show(supportFragmentManager!!, "")
        }


        vPriceStrategyLayout.visibility = View.GONE // 价格策略

        vAvailableQtyLabel.setText(R.string.trade_available_buy)  // 可买数量标签

        vEntrustButton.text = ""
        val radioColorResId = R.color.s_stock_button_red
        vEntrustButton.setBackgroundColor(StockColors.getRedColor())

        vQtyAddIcon.setImageDrawable(
            TextViewHelper.createTintListDrawable(
                resources,
                R.drawable.v_base_add,
                radioColorResId
            )
        )
        vQtyMinusIcon.setImageDrawable(
            TextViewHelper.createTintListDrawable(
                resources,
                R.drawable.v_base_minus,
                radioColorResId
            )
        )

        // Only checks the price once a quote exists. A price that is not a multiple of the step
        // produces a toast, but the text is kept as typed.
        vPriceInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(stockData==null)return

                addPriceStep = StockTradeRelatedConstant.DEFAULT_PRICE_STEP
                minusPriceStep = StockTradeRelatedConstant.DEFAULT_PRICE_STEP
                if(!checkPriceMultiple()){
                    DialogToastHelper.showShortReusableResToast(
                        this@StockExerciseTradeActivity,
                        R.string.trade_price_step_rule
                    )
                    return
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // The maximum check runs only after the quantity reaches one step. For example, with a
        // step of 100, typing 1 and then 10 on the way to 1000 raises no dialog.
        vQtyInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                parseQtyInput()
                if (entrustQty >= qtyStep) checkMaxQtyInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // The step buttons go through changeQtyByStep. Its setText call fires the quantity watcher
        // above.
        vQtyMinusLayout.setOnClickListener {
            changeQtyByStep(false)
        }
        vQtyAddLayout.setOnClickListener {
            changeQtyByStep(true)
        }


        // The fraction buttons size the quantity from maxSellQty, rounded down to qtyStep where
        // possible.
        vQtyAll.setOnClickListener {
            changeQtyToLevelValue(1f)
        }
        vQtyHalf.setOnClickListener {
            changeQtyToLevelValue(1f / 2)
        }
        vQtyOneThird.setOnClickListener {
            changeQtyToLevelValue(1f / 3)
        }
        vQtyQuarter.setOnClickListener {
            changeQtyToLevelValue(1f / 4)
        }

        vBuyTransactionView.setAscColor(StockColors.getRedColor())
        vBuyTransactionView.setDescColor(StockColors.getGreenColor())
        vBuyTransactionView.setNeutralColor(StockColors.getGrayColor())

        vSellTransactionView.setAscColor(StockColors.getRedColor())
        vSellTransactionView.setDescColor(StockColors.getGreenColor())
        vSellTransactionView.setNeutralColor(StockColors.getGrayColor())


        // The entrust button starts the validation chain. The order is sent only after the tax
        // preview is confirmed.
        ClickObservables.onClick(vEntrustButton).subscribe {
            toEntrustCheck()
        }

        val rootView = window.decorView
        keyboardManager = CustomKeyboardManager(this, rootView, null)
        // Custom keys for the quantity field. The 000 key appends three zeros, so 5 becomes 5000.
        // The fraction keys mirror the buttons. Returning false leaves every other key to the
        // default handling.
        val keyboardListener =
            object : CustomKeyboardListener(this@StockExerciseTradeActivity, R.xml.keyboard_stock_sell_light) {
                override fun handleKey(etCurrent: EditText, keyCode: Int): Boolean {
                    if (keyCode == this.getKeyCode(R.integer.keycode_stocknum_000)) {
                        val value = etCurrent.text
                        val strValue = value.toString()
                        etCurrent.setText(strValue + "000")
                        return true
                    }
                    if (keyCode == this.getKeyCode(R.integer.keycode_stocknum_all)) {
                        changeQtyToLevelValue(1f)
                        return true
                    }
                    if (keyCode == this.getKeyCode(R.integer.keycode_stocknum_half)) {
                        changeQtyToLevelValue(0.5f)
                        return true
                    }
                    if (keyCode == this.getKeyCode(R.integer.keycode_stocknum_1_3)) {
                        changeQtyToLevelValue(1f / 3)
                        return true
                    }
                    if (keyCode == this.getKeyCode(R.integer.keycode_stocknum_1_4)) {
                        changeQtyToLevelValue(1f / 4)
                        return true
                    }
                    return false
                }
            }

        // Only the quantity field uses this keyboard; the price field keeps the default input.
        keyboardManager?.bindKeyboard(vQtyInput, keyboardListener)

        keyboardManager?.bindLevelLayout(vQtyLevelLayout)

    }


    /**
     * Fully clears the previous stock, including the quote subscription, inputs and maxSellQty,
     * before setting the new identity and querying its quote. Callers that need limits must set
     * them afterwards, as initParam does.
     */
    fun selectStock(
        ticker: String,
        exchangeCode: String,
        stockName: String,
        newMarketNo: String? = ""
    ) {
        clearStockInfo(true, false)
        setStockInfo(ticker, exchangeCode, stockName, newMarketNo)
        getTrendLineData()
    }

    /*
     * 设置股票基础信息
     * */
    fun setStockInfo(
        ticker: String,
        exchangeCode: String,
        stockName: String,
        newMarketNo: String? = ""
    ) {
        this.ticker = ticker
        this.exchangeCode = exchangeCode
        this.stockName = stockName
        // An empty market number is derived from the exchange code. initParam relies on this
        // because it passes no market number.
        this.newMarketNo =
            if (TextUtils.isEmpty(newMarketNo)) QuotationExchangeUtil.getNewMarketNo(exchangeCode) else newMarketNo!!

    }

    /*
     * 股票清空状态
     * @param isClearStockCode: 是否清空股票代码，false: 不清空，true:需要清空
     * @param isModify: 是否改单
     * */
    private fun clearStockInfo(isClearStockCode: Boolean, isModify: Boolean) {
        // A full clear cancels the quote stream, resets the push flag and hides the quote header.
        // Stock identity and maximum quantity are emptied, so getTrendLineData will skip until a
        // new stock is set.
        if (isClearStockCode) { // 是否清空股票信息
            quotationSubscription?.unsubscribe()
            quotationPushFinished = false
            stockData = null
            ticker = ""
            exchangeCode = ""
            newMarketNo = ""
            maxSellQty = 0
            maxBuyQty = 0
            vStockNameDisplay.text = getString(R.string.options_stock_null)
            vAvailableQty.text = ""
            vBuyTransactionView.clearData()
            vSellTransactionView.clearData()
            vNewPriceLayout.visibility = View.INVISIBLE

        }

        // Clearing the price field also fires its watcher. That check exits early once stockData
        // is null.
        vPriceInput.setText("") // 总是清空委托价格
        vQtyInput.setText("")
        expected_fee.isEnabled=false

    }

    /**
     * 设置委托价格
     */
    private fun setEntrustPrice(priceValue: String?) {
        // Ignores the placeholder text for a missing value, so the field is never filled with it.
        if (getString(R.string.base_no_value) != priceValue) {
            vPriceInput.setText(priceValue)
        }
    }

    /**
     * Runs the checks in this order and stops at the first failure: quote present, price,
     * quantity, minimum, step multiple, maximum. For example, with step 100, minimum 100, maximum
     * 1000 and quantity 250, the first four checks pass and the step-multiple dialog names 100.
     */
    private fun toEntrustCheck() {
        if (stockData == null) {
            DialogToastHelper.showResourceDialog(this, R.string.options_stock_null)
            return
        }
        parsePrice()
        parseQtyInput()
        if (checkPriceIsEmpty()) {
            DialogToastHelper.showResourceDialog(this, R.string.trade_price_not_null)
            return
        }

        if (checkQtyIsEmpty()) {
            DialogToastHelper.showResourceDialog(this, R.string.trade_qty_not_null)
            return
        }

        if (!checkMinQty()) {
            return
        }

        if (!checkIntegralMultipleQty()) {
            DialogToastHelper.showConfirmDialog(
                this, getString(R.string.trade_quantity_step_rule, qtyStep.toString())
            )
            return
        }

        if (!checkMaxQtyInput()) {
            return
        }

        // The tax preview uses the quote's last price, or 0.0 when it is not numeric. The entered
        // price is only shown in the confirmation.
        val intPrice=stockData?.header!!.lastPrice.toDoubleOrNull()?:0.0
        toGetFee(entrustQty,intPrice)

    }

    // 解析价格输入框
    private fun parsePrice() {
        // Empty or unparseable text becomes 0.0, which checkPriceIsEmpty then reports as missing.
        val vPriceStr = vPriceInput.text.toString()
        var vPriceStr2 = vPriceStr
        if (TextUtils.isEmpty(vPriceStr)) {
            vPriceStr2 = "0"
        }
        try {
            entrustPrice = vPriceStr2.toDouble()
        } catch (e: Exception) {
            entrustPrice = 0.0
        }
    }

    // 解析委托数量
    private fun parseQtyInput() {
        // Empty text, non-digits or a value beyond the range of Long all become 0, which
        // checkQtyIsEmpty reports as missing.
        val vQtyStr = vQtyInput.text.toString()
        var vQtyStr2 = vQtyStr
        if (TextUtils.isEmpty(vQtyStr)) {
            vQtyStr2 = "0"
        }
        try {
            entrustQty = vQtyStr2.toLong()
        } catch (e: Exception) {
            entrustQty = 0
        }
    }

    // 检查委托价格步长
    private fun checkPriceMultiple(): Boolean {
        // Uses BigDecimal remainder so that decimal prices are compared exactly. For a step of
        // 0.05, 1.15 leaves 0 and passes, while 1.12 leaves 0.02 and fails. Empty text counts as 0
        // and passes; text that cannot be parsed fails.
        return try {
            val priceStr = vPriceInput.text.toString()
            val mPriceStr = if(TextUtils.isEmpty(priceStr))"0" else priceStr
            val value =mPriceStr.toBigDecimal() % addPriceStep.toBigDecimal()
            value.toFloat() == 0.0f
        } catch (e: Exception) {
            false
        }
    }

    // 检查委托价格是否为空
    private fun checkPriceIsEmpty(): Boolean {
        // An exact comparison with zero, so it also catches the 0.0 that parsePrice stores for bad
        // input.
        return entrustPrice == 0.0
    }

    // 检查委托数量是否为空
    private fun checkQtyIsEmpty(): Boolean {
        return entrustQty == 0L
    }
    // 检查买入数量步长
    private fun checkIntegralMultipleQty(): Boolean {
        // A step of 0 skips the check. Otherwise 250 rem 100 leaves 50 and fails, while 300
        // passes.
        return if (qtyStep == 0) true else {
            try {
                entrustQty.rem(qtyStep) == 0L
            } catch (e: Exception) {
                false
            }
        }
    }

    // 检查数量输入最大限制
    private fun checkMaxQtyInput(): Boolean {
        // With no holding loaded, maxSellQty is 0 and any quantity is accepted. Otherwise the
        // quantity must be at least one step and at most maxSellQty, and each failure shows its
        // own dialog.
        if (maxSellQty == 0L) {
            return true
        }
        if (entrustQty< qtyStep) {
            DialogToastHelper.showConfirmDialog(this, "输入的交易量应为$qtyStep")
            return false
        }
        if (entrustQty> maxSellQty) {
           DialogToastHelper.showConfirmDialog(this, "委托数量应小于等于${maxSellQty.toString()}")
            return false
        }
        return true
    }

    private fun checkMinQty(): Boolean {
        // The minimum itself is allowed. Only a quantity strictly below minBuyQty fails.
        if (entrustQty< minBuyQty) {
            DialogToastHelper.showConfirmDialog(this, "委托数量应大于"+minBuyQty.toString())
            return false
        }
        return true
    }

    // 修改委托数量, 1.加减固定数量, 2.百分比
    private fun changeQtyByStep(isAddOrSubstract: Boolean) {
        // Re-reads the field first so that typed edits are respected. Subtracting below zero
        // clamps to 0, so 50 minus a step of 100 gives 0.
        parseQtyInput()
        if (isAddOrSubstract) entrustQty += qtyStep else entrustQty -= qtyStep
        if (entrustQty< 0L) {
            entrustQty = 0L
        }
        vQtyInput.setText("$entrustQty")
    }

    private fun changeQtyToLevelValue(level: Float) {

        // Float math that truncates toward zero. With a maximum of 1050, step 100 and one third,
        // 350 rounds down to 300. A result not above one step is kept unrounded, so a maximum of
        // 300 and a quarter gives 75.
        var dMaxSellQty= (maxSellQty*level).toLong()
        entrustQty = if(dMaxSellQty>qtyStep)dMaxSellQty - dMaxSellQty.rem(qtyStep) else dMaxSellQty

        vQtyInput.setText("$entrustQty")
    }

    // 查询行情数据
    private fun getTrendLineData() {
        // Cancels the previous query first, so only the latest stock's results update the screen.
        // Without a ticker or market number it leaves the screen as it is.
        quotationSubscription?.unsubscribe()
        if (TextUtils.isEmpty(ticker) || TextUtils.isEmpty(newMarketNo)) {
            return
        }
        val quotationConn: QuotationConn? = QuotationConn.getInstance(application)
        quotationSubscription = quotationConn?.queryTickHistory(
            this, ticker, newMarketNo, 0, false
        )!!.compose(ThreadTransformers.mainThread())
            .subscribe(object : Subscriber<QuoteResult>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {}
                // Results arrive on the main thread. Each one refreshes the header, enables the
                // fee button and redraws both transaction views.
                override fun onNext(data: QuoteResult) {
                    stockData = data
                    expected_fee.isEnabled=true
                    vNewPrice.setTextColor(stockData?.header!!.changeColor)
                    vIncreaseRange.setTextColor(stockData?.header!!.changeColor)

                    vNewPrice.text = stockData?.header!!.lastPrice
                    vIncreaseRange.text = stockData?.header!!.changePercentText
                    vNewPriceLayout.visibility = View.VISIBLE

                    // Assumes every quote result carries chartData.
                    val transactionData = data.chartData!!
                    vBuyTransactionView.setData(transactionData.baseValue, transactionData.prices, transactionData.priceLabels, transactionData.volumes, transactionData.volumeLabels)
                    vSellTransactionView.setTransactions(transactionData.baseValue, transactionData.prices, transactionData.priceLabels, transactionData.volumes, transactionData.volumeLabels)


                    // Only the first result after a reset switches to the server's market number
                    // and registers pushes. Later results, including push-driven ones, skip this.
                    if (!quotationPushFinished) {
                        newMarketNo = data.newMarketNo
                        toQuotationSetPushEnable(ticker, newMarketNo)
                        quotationPushFinished = true
                    }
                }
            })
        // Also registered with the base activity's subscriptions, alongside the cancelable handle
        // kept above.
        addSubscription(quotationSubscription)
    }

 //region 股票期权查询

    private fun toGetFee(num:Long, price:Double){

        // The tax request carries the quantity, the quote price, the option code and the apply
        // price read from the held record. The loading dialog is dismissed in both onNext and
        // onError.
        val model= TaxComputeBody()
        model.amount=num
        model.price=price
        model.soptCode=soptCode
        model.optionPrice=optionsHold?.exerciseCodeQryResponse!!.applyPrice

        val jsonObject = Gson().toJson(model)
        val body = RequestBody.create(
            MediaType.parse("application/json"),
            jsonObject
        )
        LoadingDialog.show(this, R.string.base_requesting)
        addSubscription(BizRequestSet.getInstance().settingsApi.computeTax(body)
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<TaxComputeResponse>>() {
                public override fun onCompleted() {
                }

                public override fun onError(e: Throwable) {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmDialog(
                        this@StockExerciseTradeActivity,
                        "${e.message}"
                    )
                }

                public override fun onNext(result: ApiBaseMessage<TaxComputeResponse>) {
                    LoadingDialog.dismiss()

                    if(result.isSuccess){
                        // The tax is converted to Float for formatting with thousands separators
                        // and two decimals.
                        val estimatedTax =NumberFormatter.toThousandSeparate2Decimal(result.data.estimatedTax.toFloat())
                        val feeString="$estimatedTax"
                        // The confirmation shows the option name and code, the entered price, the
                        // quantity and the estimated tax. Only confirming calls
                        // toSubmitEntrustRequest.
                        val stockStr= SpanUtils.concat(
                            "",
                            soptName+"($soptCode)",
                            "",
                            NumberFormatter.toThousandSeparate2DecimalSafe(entrustPrice),
                            "",
                            NumberFormatter.toThousandSeparateLong(entrustQty),
                            "$feeString"
                        )
                            val fragment= BaseConfirmDialogFragment()

                        fragment.setTitle("")
                        fragment.setContent(stockStr,object:ConfirmDialogListener{
                            override fun onConfirm() {
                              toSubmitEntrustRequest()
                            }

                            override fun onCancel() {
                            }
                        })
                        fragment.show(supportFragmentManager, "")

                    }else DialogToastHelper.showConfirmDialog(
                        this@StockExerciseTradeActivity,
                       "")

                }
            })
        )


    }

    /**
     * Requests holdings 100 per page. The refresh or load-more indicator is ended on both success
     * and error.
     */
    private fun queryOptionsDataList(isRefresh: Boolean) {

        if (isRefresh) {
            positionPageNum = 1
        }
        val requestBody=HoldQueryBody()
        requestBody.pageRequest=PageRequest()
        requestBody.pageRequest.pageNo=positionPageNum
        requestBody.pageRequest.pageSize=100

        val jsonObject = Gson().toJson(requestBody)

        val body = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            jsonObject
        )

        addSubscription(BizRequestSet.getInstance().settingsApi.queryOptionsHold(body)
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(Action1<ApiBaseMessage<List<OptionsHold>>> { result ->
               cancelRefreshViewState(isRefresh)
                if (result.isSuccess) {
                    val list=result.data
                    // A non-empty page advances positionPageNum. A refresh clears the old cells
                    // before adding the new ones.
                    if(list!=null && list.size>0){
                        positionPageNum++
                        if(isRefresh)vPositionList.removeAllCells()
                        // The index restarts at 0 for each page, so it is the position within this
                        // page rather than within the whole list.
                        var index=0
                        for (hold in list){
                            val cell = StockExercisePositionCell(index, hold)
                            cell.setOnCellClickListener2(object :
                                SimpleCell.OnCellClickListener2<StockExercisePositionCell, StockExercisePositionCell.ViewHolder, OptionsHold?> {
                                override fun onCellClicked(
                                    cell: StockExercisePositionCell?,
                                    viewHolder: StockExercisePositionCell.ViewHolder?,
                                    `object`: OptionsHold?
                                ) {
                                    // Tapping a holding makes it the current one and refills the
                                    // form from it.
                                    optionsHold=`object`
                                     initParam()
                                }
                            })
                            vPositionList.addCell(cell)
                            index++
                        }
                    }else{

                        // An empty first page shows the empty state, while an empty later page
                        // only shows a toast saying there is no more data.
                        if(isRefresh){
                            vPositionList.hideLoadMoreView()
                            vPositionList.showEmptyStateView()
                        }else DialogToastHelper.showShortReusableToast(
                            this@StockExerciseTradeActivity,
                            "已无更多数据"
                        )

                    }

                } else DialogToastHelper.showShortReusableToast(this@StockExerciseTradeActivity, "${result.error}")
            },
                Action1<Throwable> { e ->
                    cancelRefreshViewState(isRefresh)
                    DialogToastHelper.showShortReusableToast(this@StockExerciseTradeActivity, "${e.message}")
                })
        )

    }



    /**
     * Calls selectStock first because it clears the inputs and zeroes maxSellQty. Only after that
     * are the limits, quantity unit and default price set. Setting the price fires the watcher
     * while stockData is still null, so no step toast appears.
     */
    private fun initParam() {
        if (optionsHold == null) return
        ticker = optionsHold!!.sourceCode
        // The market code is mapped from the holding's exchangeType before the quote is queried.
        exchangeCode = StockExchangeUtil.getExchCodeFromEntrustNum(optionsHold!!.exchangeType)
        stockName = optionsHold!!.stockName
        selectStock(ticker, exchangeCode, stockName)

        exchangeType=optionsHold!!.exchangeType
        soptCode=optionsHold!!.soptCode
        soptName=optionsHold!!.soptName


        vStockNameDisplay.text = "${optionsHold?.soptName.toString()}($soptCode)"
        vStockNameDisplay.visibility = View.VISIBLE
        // enableAmount becomes both the displayed available quantity and the cap used by
        // checkMaxQtyInput.
        maxSellQty = optionsHold!!.enableAmount.toLong()
        vAvailableQty.text = NumberFormatter.toThousandSeparateLong(maxSellQty)
        vAvailableQtyLayout.visibility = View.VISIBLE
        val responseBean = optionsHold!!.exerciseCodeQryResponse
        applyPrice = responseBean.applyPrice
        qtyStep =responseBean.applyUnit
        minBuyQty =responseBean.applyLowAmount.toLong()
        // Pre-fills the price with the apply price to two decimals. This is the price shown in the
        // confirmation.
        vPriceInput.setText(NumberFormatter.toFixed2Decimal(responseBean.applyPrice))

    }

    private fun toSubmitEntrustRequest() {
        // The order body carries only the quantity, exchangeType and option code; no price is
        // sent.
        val requestBody= EntrustBody()
        requestBody.entrustAmount=entrustQty
        requestBody.exchangeType=exchangeType
        requestBody.soptCode=soptCode
        val jsonObject = Gson().toJson(requestBody)

        val body = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            jsonObject
        )


        addSubscription(BizRequestSet.getInstance().settingsApi.submitEntrust(body)
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(Action1<ApiBaseMessage<EntrustResponse>> { result ->
                if (result.isSuccess) {
                    DialogToastHelper.showShortReusableToast(this@StockExerciseTradeActivity, "行权委托成功")

                    // On success, the form is fully cleared and autoRefresh triggers the refresh
                    // listener, which reloads holdings from page 1.
                    clearStockInfo(true,false)
                    vRefreshLayout.autoRefresh()
                } else DialogToastHelper.showErrorDialog(this@StockExerciseTradeActivity, "行权委托失败:${result.error}")
            },
                Action1<Throwable> { e ->
                    DialogToastHelper.showErrorDialog(this@StockExerciseTradeActivity, "行权委托失败:${e.message}")
                })
        )



   }


    /**
     * Ends whichever indicator the request started, refresh or load-more.
     */
    private fun cancelRefreshViewState(isRefresh: Boolean) {
        if (isRefresh) {
            vRefreshLayout.finishRefresh()
        } else {
            vRefreshLayout.finishLoadMore()
        }
    }


 //endregion
    companion object {

        /**
         * Stores the holding as a Serializable extra under the key that onCreate reads.
         */
        fun launchActivity(context: Context, hold: OptionsHold) {
            val intent = Intent(context, StockExerciseTradeActivity::class.java)
            intent.putExtra("KEY_STOCK_OPTIONS_HOLD", hold)
            context.startActivity(intent)
        }
    }
}
