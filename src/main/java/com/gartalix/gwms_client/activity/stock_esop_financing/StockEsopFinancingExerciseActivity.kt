/*
 * Runs a screen where the user picks one of their option holdings and places a financed exercise
 * order for it, entering a quantity and an amount paid from their own funds. Pull-to-refresh loads
 * holdings page by page into a list. Tapping a holding does four things: it fills the order rules
 * (code, quantity step, minimum, maximum), reloads the underlying security's quote, fetches
 * available funds, and asks the server for a financing quote. That financing quote is requested
 * again on every edit to the quantity or own-funds field. The first quote received for a security
 * also requests live pushes, and the mIsFinishSetQuotationPush flag keeps that request to one per
 * cycle; it is reset on resume, on connection events and on a full clear. Submitting runs local
 * quantity checks and shows a confirm dialog, then posts the order with the repayment date from
 * the last financing quote; success clears everything and reloads the holdings.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.AppCompatTextView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_chartview.chartview.component.transactionview.TransactionView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.ClientExactFundAllQueryResponse
import com.gartalix.gwms_client.api.model.stock.esop.CodeEntryRequest
import com.gartalix.gwms_client.api.model.stock.esop.CodeEntryResponse
import com.gartalix.gwms_client.api.model.stock.esop.EntryEntrustRequest
import com.gartalix.gwms_client.api.model.stock.esop.EntryEntrustResponse
import com.gartalix.gwms_client.api.model.stock.esop.FinancingPageRequest
import com.gartalix.gwms_client.api.model.stock.esop.FinancingRequestBaseBody
import com.gartalix.gwms_client.api.model.stock.esop.KindrateQryRequest
import com.gartalix.gwms_client.api.model.stock.esop.KindrateQueryResponse
import com.gartalix.gwms_client.api.model.stock.option.HoldQueryBody
import com.gartalix.gwms_client.api.model.stock.option.OptionsHold
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_esop_financing.StockEsopFinancingPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.constant.stock.StockTradeRelatedConstant
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.ClickObservables
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.gartalix.gwms_client.util.TextViewHelper
import com.gartalix.gwms_client.util.ThemeUtils
import com.gartalix.gwms_client.view.keyboard.CustomKeyboardListener
import com.gartalix.gwms_client.view.keyboard.CustomKeyboardManager
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.SubscriptionManager
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.detail.QuoteResult
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription
import rx.functions.Action1

/**
 * Holds all order state in its own fields, which the network callbacks and text watchers read and
 * write directly.
 */
class StockEsopFinancingExerciseActivity : BaseActivity() {

    /**
     * Becomes true once push has been requested for the current quote, so onQuoteReceived asks for
     * push only after the first quote of each cycle. It is reset by initGetQuotationData, by a
     * full clearStockInfo and by the push subscriber's onError.
     */
    private var mIsFinishSetQuotationPush: Boolean = false
    /**
     * Latest quote from getTrendLineData. toSubmitEntrust refuses to continue while it is null, so
     * a holding must be picked and its quote must arrive before an order can be placed.
     */
    private var mCurrentStock: QuoteResult? = null

    /**
     * Tick-history subscription now feeding the screen. getTrendLineData unsubscribes it before
     * each new query, so only one quote request updates the views at a time.
     */
    private var mQuotationSingleRequestSubscription: Subscription? = null  //行情订阅对象

    private var mMaxBuyQty = 0L // 委托数 输入最大值
    /**
     * Enable amount of the picked holding. A value of 0 makes checkMaxQty skip all limits, and
     * changeQtyToLevel takes fractions of it.
     */
    private var mMaxSellQty = 0L // 委托数 输入最大值
    /**
     * Apply low amount of the picked holding. It stays 0 until a holding is chosen, and while it
     * is 0 checkMinQty accepts any quantity.
     */
    private var mMinBuyQty = 0L // 委托数 输入最小值
    private var mEntrustPrice = 0.0
    /**
     * Refreshed from the quantity field by parseQty whenever it is needed, and also written by
     * changeQty and changeQtyToLevel. toRequestSubmitEntrust sends whatever value the last parse
     * left here.
     */
    private var mEntrustQty = 0L
    /**
     * Written only in toSubmitEntrust, falling back to 0 on unparsable input, and read later by
     * toRequestSubmitEntrust after the user confirms.
     */
    private var mSelfBalance = 0.0

    private var mCustomKeyboardManager: CustomKeyboardManager? = null

    /**
     * Holding the user tapped. toRequestCodeEntry returns at once while it is null, so field edits
     * made before a pick send nothing.
     */
    private var mData: OptionsHold? = null // 选择的持仓数据
    /**
     * Last successful financing quote. Its repayment date goes into both the confirm dialog and
     * the order request, and toRequestSubmitEntrust stops while it is null.
     */
    private var mCodeEntry: CodeEntryResponse? = null
    /**
     * Rate entries from toRequestKindrateQuery. toRequestCodeEntry searches them by executives
     * flag to find the contract days.
     */
    private var mKindrateQueryData:List<KindrateQueryResponse>? = null //融资利率列表

    private var mStockName: String? = ""
    private var mTicker = ""
    private var mExchangeCode = StockExchangeUtil.SH
    private var mNewMarketNo: String? = QuotationExchangeUtil.getNewMarketNo("")
    private var mAddPriceStep = StockTradeRelatedConstant.DEFAULT_PRICE_STEP //增加一档价格
    private var mMinusPriceStep = StockTradeRelatedConstant.DEFAULT_PRICE_STEP //减少一档价格

    /**
     * Quantity step; it starts at 100 and is replaced by the holding's apply unit in
     * setSingleExerciseData.
     */
    private var mQtyStep = 100

    /**
     * Next holdings page to request. It is reset to 1 on refresh and advanced only after a page
     * comes back non-empty.
     */
    private var mPositionPageNum = 1

    /**
     * These three are copied from the picked holding; they go into the code-entry and order
     * requests and into the confirm text.
     */
    private var mExchangeTypeNum = ""
    private var mSoptCode = ""
    private var mSoptName = ""

    override fun getCiccPageName(): String =
        "StockFinancingExercise"

    /**
     * Builds and wires the views, then starts an automatic refresh, which loads page 1 of the
     * holdings through the refresh listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_esop_financing_exercise_main)
        initUI()
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
    }

    /**
     * Any connection-status event, whatever its value, re-runs initGetQuotationData, so the quote
     * and its push are requested again after a reconnect.
     */
    override fun onStart() {
        super.onStart()

        addSubscription(SubscriptionManager.getInstance()
                .subscribe<Any?>(this, "K_ConnStatus")
                .subscribe(object : Subscriber<Any?>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(o: Any?) {
                        // The cast value is passed along, but onConnStatusChanged does not read
                        // it.
                        onConnStatusChanged(o as Int?)
                    }

                    private fun onConnStatusChanged(status: Int?) {
                        onQuotationConnStatusConnected()
                    }
                }))
    }

    /**
     * Ignores every callback; it exists only so the push-state request can be registered through
     * addSubscription.
     */
    private class PushStateSubscriber : Subscriber<Any>() {

        override fun onCompleted() {

        }

        override fun onError(e: Throwable) {

        }

        override fun onNext(o: Any) {

        }
    }

    /**
     * Subscribes to pushes for one code and market. Each push notification re-runs
     * getTrendLineData, which replaces the running quote query with a fresh one.
     */
    protected fun toQuotationSetPushEnable(stockCode: String?, newMarketNo: String?) {

        val key = stockCode
        val param = newMarketNo

        addSubscription(QuotationConn.getInstance(application).subscribePush(this@StockEsopFinancingExerciseActivity,
                key, param).subscribe(object : Subscriber<Any?>() {
            override fun onCompleted() {

            }

            fun onSubscribed(result: Boolean?) {
                // mIsFinishSetQuotationPush is already true at this point, so the re-query
                // refreshes the views without requesting push again.
                onQuotationReceivePush()
            }

            override fun onError(e: Throwable) {
                // 出错后待行情重连或回到页面时重新设置推送
                mIsFinishSetQuotationPush = false
            }

            override fun onNext(o: Any?) {
                onSubscribed(o as Boolean?)
            }
        }))
    }

    /**
     * Sends requestPushState for this activity on pause and discards every result through
     * PushStateSubscriber.
     */
    protected fun toQuotationCancelPush() {
        addSubscription(QuotationConn.getInstance(application).requestPushState(this).subscribe(PushStateSubscriber()))
    }

    /**
     * Pairs with onPause: it clears the push flag and queries again, so push is requested anew
     * each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        initGetQuotationData()
    }

    override fun onPause() {
        super.onPause()
        toQuotationCancelPush()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Same path as onResume: the push flag is reset and the quote is fetched again.
     */
    private fun onQuotationConnStatusConnected() {
        initGetQuotationData()
    }


    /**
     * 推送设置完成后重新获取行情
     */
    private fun onQuotationReceivePush() {
        getTrendLineData()
    }


    /**
     * 重置推送标记并重新获取行情
     */
    private fun initGetQuotationData() {
        // Clearing the flag first makes the next quote that arrives request push again.
        mIsFinishSetQuotationPush = false
        getTrendLineData()
    }

    /**
     * Wires the toolbar, refresh, inputs, quick-quantity buttons, order-book colours and custom
     * keyboards, then starts the rate query.
     */
    private fun initUI() {
        val vTitle = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        vTitle.text = ""

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

        // A refresh loads page 1 and replaces the list; a load-more appends the next page.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)
                .setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(it: RefreshLayout) {
                        queryOptionsData(true)
                    }
                })

        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)
                .setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore(it: RefreshLayout) {
                        queryOptionsData(false)
                    }
                })

        findViewById<AppCompatTextView>(R.id.vContractQueryButton).setOnClickListener {
            // 融资合同查询
            startActivity(Intent(this@StockEsopFinancingExerciseActivity, StockFinancingContractQueryActivity::class.java))
        }

        // The price strategy panel stays hidden, because the price comes from the holding's apply
        // price.
        findViewById<FrameLayout>(R.id.vPriceStrategyLayout).visibility = View.GONE

        findViewById<AppCompatTextView>(R.id.vEntrustButton).text = ""
        val colorRedId = R.color.s_stock_button_red
        findViewById<AppCompatTextView>(R.id.vEntrustButton).setBackgroundColor(StockColors.getRedColor())
        findViewById<ImageView>(R.id.vQtyAddIcon).setImageDrawable(TextViewHelper.createTintListDrawable(resources, R.drawable.v_base_add, colorRedId))
        findViewById<ImageView>(R.id.vQtyMinusIcon).setImageDrawable(TextViewHelper.createTintListDrawable(resources, R.drawable.v_base_minus, colorRedId))

        // Every edit to the own-funds field sends a new code-entry request. Nothing is debounced,
        // so typing several characters sends several requests.
        findViewById<EditText>(R.id.vSelfBalanceInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                toRequestCodeEntry()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // This watcher also fires on programmatic setText calls from changeQty, changeQtyToLevel,
        // the 000 key and clearStockInfo.
        findViewById<EditText>(R.id.vQtyInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                parseQty()
                // The max check runs only once the quantity reaches one step, so small partial
                // numbers don't trigger a dialog. For example, with step 100, typing 5 and then 50
                // stays silent, but 500 is checked.
                if (mEntrustQty >= mQtyStep) checkMaxQty()
                // An empty field, for example after clearStockInfo, sends no code-entry request.
                if (s.isNotEmpty()) {
                    toRequestCodeEntry()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<ConstraintLayout>(R.id.vQtyMinusLayout).setOnClickListener {
            changeQty(false)
        }
        findViewById<ConstraintLayout>(R.id.vQtyAddLayout).setOnClickListener {
            changeQty(true)
        }
        // Quick buttons set the quantity to a fraction of the holding's enable amount.
        findViewById<AppCompatTextView>(R.id.vQtyAll).setOnClickListener { changeQtyToLevel(1f) }
        findViewById<AppCompatTextView>(R.id.vQtyHalf).setOnClickListener { changeQtyToLevel(.5f) }
        findViewById<AppCompatTextView>(R.id.vQtyOneThird).setOnClickListener { changeQtyToLevel(1.0f / 3.0f) }
        findViewById<AppCompatTextView>(R.id.vQtyQuarter).setOnClickListener { changeQtyToLevel(.25f) }

        findViewById<TransactionView>(R.id.vBuyTransactionView).setAscColor(StockColors.getRedColor())
        findViewById<TransactionView>(R.id.vBuyTransactionView).setDescColor(StockColors.getGreenColor())
        findViewById<TransactionView>(R.id.vBuyTransactionView).setNeutralColor(StockColors.getGrayColor())
        findViewById<TransactionView>(R.id.vSellTransactionView).setAscColor(StockColors.getRedColor())
        findViewById<TransactionView>(R.id.vSellTransactionView).setDescColor(StockColors.getGreenColor())
        findViewById<TransactionView>(R.id.vSellTransactionView).setNeutralColor(StockColors.getGrayColor())

        // Every click starts the validate-and-confirm flow; nothing is sent until the dialog is
        // confirmed.
        ClickObservables.onClick(findViewById<AppCompatTextView>(R.id.vEntrustButton)).subscribe {
            toSubmitEntrust()
        }

        mCustomKeyboardManager = CustomKeyboardManager(this, window.decorView, null)
        val stockOnlyNumListener = object : CustomKeyboardListener(this@StockEsopFinancingExerciseActivity, R.xml.keyboard_stock_only_num_light) {
            override fun handleKey(etCurrent: EditText, keyCode: Int): Boolean {
                // The 000 key appends three zeros, so 12 becomes 12000. The resulting setText
                // fires the field's watcher.
                if (keyCode == getKeyCode(R.integer.keycode_stocknum_000)) {
                    val numStr = etCurrent.text.toString()
                    etCurrent.setText(numStr + "000")
                    return true
                }
                return false
            }
        }
        mCustomKeyboardManager?.bindKeyboard(findViewById<EditText>(R.id.vSelfBalanceInput), stockOnlyNumListener)


        // The quantity keyboard has the 000 key plus keys that mirror the all, half, one-third and
        // quarter buttons.
        val stockSellListener = object : CustomKeyboardListener(this@StockEsopFinancingExerciseActivity, R.xml.keyboard_stock_sell_light) {
            override fun handleKey(etCurrent: EditText, keyCode: Int): Boolean {
                if (keyCode == getKeyCode(R.integer.keycode_stocknum_000)) {

                    val numStr = etCurrent.text.toString()
                    etCurrent.setText(numStr + "000")
                    return true

                } else if (keyCode == getKeyCode(R.integer.keycode_stocknum_all)) {

                    changeQtyToLevel(1f)
                    return true
                } else if (keyCode == getKeyCode(R.integer.keycode_stocknum_half)) {

                    changeQtyToLevel(.5f)
                    return true
                } else if (keyCode == getKeyCode(R.integer.keycode_stocknum_1_3)) {

                    changeQtyToLevel(1.0f / 3.0f)
                    return true
                } else if (keyCode == getKeyCode(R.integer.keycode_stocknum_1_4)) {

                    changeQtyToLevel(.25f)
                    return true
                }
                return false
            }
        }
        mCustomKeyboardManager?.bindKeyboard(findViewById<EditText>(R.id.vQtyInput), stockSellListener)
        mCustomKeyboardManager?.bindLevelLayout(findViewById<LinearLayout>(R.id.vQtyLevelLayout))


        // mData is still null at this point, so the sopt code and executives flag in this query
        // come from a null holding.
        toRequestKindrateQuery()
    }

    /**
     * @param isClearStockInput true为完全重置，false只重置价格和数量
     */
    private fun clearStockInfo(isClearStockInput: Boolean, isModify: Boolean) {
        if (isClearStockInput) {
            mQuotationSingleRequestSubscription?.unsubscribe() //取消行情订阅
            mIsFinishSetQuotationPush = false
            mCurrentStock = null

            mExchangeCode = ""
            mTicker = ""
            mNewMarketNo = ""

            mMaxSellQty = 0
            mMaxBuyQty = 0
            // 基本信息
            findViewById<AppCompatTextView>(R.id.vStockNameDisplay).text = getString(R.string.options_stock_null)
            findViewById<TextView>(R.id.vAvailableQty).text = ""
            // 行情盘口
            findViewById<TransactionView>(R.id.vBuyTransactionView).clearData()
            findViewById<TransactionView>(R.id.vSellTransactionView).clearData()
            findViewById<LinearLayout>(R.id.vNewPriceLayout).visibility = View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.vEntrustButton).text = ""
        }

        // 委托价格
        findViewById<EditText>(R.id.vPriceInput).setText("")
        // Emptying the quantity field fires its watcher; parseQty yields 0, so no max check and no
        // code-entry request follow.
        findViewById<EditText>(R.id.vQtyInput).setText("")
    }

    /**
     * Checks run in order: quote present, quantity nonzero, at least the minimum, a multiple of
     * the step, then within the maximum. The first failure shows its message and stops.
     */
    private fun toSubmitEntrust() {
        val currentStock = mCurrentStock
        if (currentStock == null) {
            DialogToastHelper.showResourceDialog(this@StockEsopFinancingExerciseActivity, R.string.options_stock_null)
            return
        }
        // Parses again because the field may have changed since the last watcher run.
        parseQty()
        if (checkQtyIsEmpty()) {
            DialogToastHelper.showResourceDialog(this@StockEsopFinancingExerciseActivity, R.string.trade_qty_not_null)
            return
        }
        if (!checkMinQty()) {
            return
        }
        if (!checkIntegralMultipleQty()) {
            DialogToastHelper.showConfirmDialog(this@StockEsopFinancingExerciseActivity, getString(R.string.trade_quantity_step_rule, mQtyStep.toString()))
            return
        }
        if (!checkMaxQty()) {
            return
        }
        val editText = findViewById<EditText>(R.id.vSelfBalanceInput)
        val selfText = editText.text.toString()
        // A blank or non-numeric own-funds amount is treated as 0.
        try {
            mSelfBalance = selfText.toDouble()
        } catch (e: Exception) {
            mSelfBalance = 0.0
        }
        // The repayment date comes from the last financing quote, so it reflects the inputs of the
        // latest code-entry response that was handled.
        val content = SpanUtils.concat("操作类别:行权融资",
                "",
                mSoptName + " " + mSoptCode,
                "",
                NumberFormatter.toThousandSeparate2DecimalSafe(mSelfBalance),
                "",
                DateUtils.formatDate(mCodeEntry?.getDateBack()),
                "",
                NumberFormatter.toThousandSeparateLong(mEntrustQty))

        // The order is sent only from onConfirm; cancelling leaves all state unchanged.
        val dialogFragment = BaseConfirmDialogFragment()
        dialogFragment.setTitle("")
        dialogFragment.setContent(content, object : ConfirmDialogListener {
            override fun onConfirm() {
                toRequestSubmitEntrust()
            }

            override fun onCancel() {

            }
        })
        dialogFragment.show(supportFragmentManager, "")
    }

    /**
     * An empty field becomes 0. Text that doesn't parse as a Long also becomes 0, which covers
     * stray characters and numbers beyond the Long range.
     */
    private fun parseQty() {
        val text = findViewById<EditText>(R.id.vQtyInput).text.toString()
        val content = if (TextUtils.isEmpty(text)) {
            "0"
        } else {
            text
        }
        try {
            this.mEntrustQty = content.toLong()
        } catch (e: Exception) {
            this.mEntrustQty = 0L
        }

    }

    //委托数量为空
    private fun checkQtyIsEmpty(): Boolean {
        // Because bad input parses to 0, unparsable text is reported as an empty quantity too.
        if (mEntrustQty == 0L) {
            return true
        }
        return false
    }

    //委托数量只能是规定数量步长的倍数
    private fun checkIntegralMultipleQty(): Boolean {
        // A step of 0 disables the rule and also avoids a remainder by zero. With step 100, a
        // quantity of 1500 passes and 1550 fails.
        if (mQtyStep == 0) {
            return true
        }
        try {
            return mEntrustQty % mQtyStep == 0L
        } catch (e: Exception) {
            return false
        }
    }

    // 委托数量必须小于可用数量
    private fun checkMaxQty(): Boolean {
        // A max of 0 means no holding limit has been loaded, so both checks are skipped.
        // Otherwise, with step 100 and max 800, a quantity of 50 fails as below one step and 900
        // fails as above the max.
        if (mMaxSellQty == 0L) {
            return true
        } else {
            if (mEntrustQty < mQtyStep) {
                DialogToastHelper.showConfirmDialog(this, "输入的交易量应为$mQtyStep")
                return false
            } else if (mEntrustQty > mMaxSellQty) {
                DialogToastHelper.showConfirmDialog(this, "委托数量应小于等于${mMaxSellQty.toString()}")
                return false
            } else {
                return true
            }
        }
    }

    // 委托数量必须大于最小可用数量
    private fun checkMinQty(): Boolean {
        // The minimum itself is allowed. With a minimum of 1000, a quantity of 1000 passes and 900
        // is rejected.
        if (mEntrustQty < mMinBuyQty) {
            DialogToastHelper.showConfirmDialog(this, "委托数量应大于${mMinBuyQty.toString()}")
            return false
        } else {
            return true
        }
    }

    /**
     * Moves the parsed quantity by one step and floors it at 0, so with step 100 a quantity of 50
     * minus one step becomes 0. The setText fires the watcher.
     */
    private fun changeQty(isAddOrSubstract: Boolean) {
        parseQty()
        if (isAddOrSubstract) {
            mEntrustQty += mQtyStep
        } else {
            mEntrustQty -= mQtyStep
        }
        if (mEntrustQty < 0) {
            mEntrustQty = 0
        }
        findViewById<EditText>(R.id.vQtyInput).setText(mEntrustQty.toString())
    }

    /**
     * The fraction is computed in Float, which holds whole numbers exactly only up to 16777216,
     * and then truncated. The result is rounded down to a multiple of the step only when it
     * exceeds one step.
     */
    private fun changeQtyToLevel(level: Float) {
        var buyQty = (mMaxSellQty.toFloat() * level).toLong()
        // For example, max 1050 with step 100 and one third gives 350, trimmed to 300. Max 250
        // with a quarter gives 62, which is kept as is because it is not above the step.
        if (buyQty > mQtyStep) {
            buyQty -= buyQty % mQtyStep
        }
        mEntrustQty = buyQty
        findViewById<EditText>(R.id.vQtyInput).setText(mEntrustQty.toString())
    }

    /**
     * Fetches one quote snapshot for the current ticker and market and fills the price header and
     * both order books.
     */
    private fun getTrendLineData() {

        // 取消之前的订阅
        mQuotationSingleRequestSubscription?.unsubscribe()

        // 判空
        if (TextUtils.isEmpty(mTicker) || TextUtils.isEmpty(mNewMarketNo)) {
            return
        }

        val quotationConn = QuotationConn.getInstance(application)
        mQuotationSingleRequestSubscription = quotationConn
                ?.queryTickHistory(this@StockEsopFinancingExerciseActivity, mTicker, mNewMarketNo, 0, false)!!
                .compose(ThreadTransformers.mainThread<QuoteResult>())
                .subscribe(object : Subscriber<QuoteResult>() {

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(data: QuoteResult) {
                        onQuoteReceived(data)
                    }

                    // The header's change colour is applied to both the price and the percentage
                    // before their text is set.
                    fun onQuoteReceived(data: QuoteResult) {
                        mCurrentStock = data
                        // 基本信息
                        findViewById<AppCompatTextView>(R.id.vNewPrice).setTextColor(mCurrentStock?.getHeader()!!.getChangeColor())
                        findViewById<AppCompatTextView>(R.id.vIncreaseRange).setTextColor(mCurrentStock?.getHeader()!!.getChangeColor())
                        findViewById<AppCompatTextView>(R.id.vNewPrice).text = mCurrentStock?.getHeader()!!.getLastPrice()
                        findViewById<AppCompatTextView>(R.id.vIncreaseRange).text = mCurrentStock?.getHeader()!!.getChangePercentText()
                        findViewById<LinearLayout>(R.id.vNewPriceLayout).visibility = View.VISIBLE
                        // 五档行情
                        val shot = data.getChartData()
                        findViewById<TransactionView>(R.id.vBuyTransactionView).setData(shot!!.baseValue, shot.prices,
                                shot.priceLabels, shot.volumes, shot.volumeLabels)
                        findViewById<TransactionView>(R.id.vSellTransactionView).setTransactions(shot.baseValue, shot.prices,
                                shot.priceLabels, shot.volumes, shot.volumeLabels)
                        // The market number reported by the quote replaces the one derived in
                        // initParam before push is requested.
                        if (!mIsFinishSetQuotationPush) {
                            // 请求推送
                            mNewMarketNo = data.getNewMarketNo()
                            toQuotationSetPushEnable(mTicker, mNewMarketNo)
                            mIsFinishSetQuotationPush = true
                        }
                    }
                })

        // Registering here ties the query to the activity's subscription bookkeeping as well as to
        // the field.
        addSubscription(mQuotationSingleRequestSubscription!!)
    }

    /**
     * Requests the first page of up to 100 financing rates.
     */
    private fun toRequestKindrateQuery() {
        val query = KindrateQryRequest()
        query.setPageRequest(FinancingPageRequest())
        query.getPageRequest().setPageNo(1)
        query.getPageRequest().setPageSize(100)
        query.setSoptCode(mData?.getSoptCode())
        query.setExecutivesFlag(mData?.getExecutivesFlag())
        val requestStr = Gson().toJson(query)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestStr)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.getNewsApi()
                .queryKindrate(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Action1<Any> {
                    override fun call(any: Any) {
                        val message = any as ApiBaseMessage<List<KindrateQueryResponse>>
                        onKindrateQueried(message)
                    }

                    fun onKindrateQueried(message: ApiBaseMessage<List<KindrateQueryResponse>>) {
                        val data = message.getData()
                        // An empty list counts as a failure: it shows the error toast and leaves
                        // any earlier list in place.
                        if (message.isSuccess() && data != null && data.size > 0) {
                            mKindrateQueryData = data
                        } else {
                            DialogToastHelper.showShortReusableToast(this@StockEsopFinancingExerciseActivity, "" + message.getError())
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        DialogToastHelper.showShortReusableToast(this@StockEsopFinancingExerciseActivity, "" + throwable.message)
                    }
                }))
    }

    /**
     * Builds the financing quote request from the picked holding, the parsed quantity, the
     * own-funds amount (0 when blank or invalid) and the contract days.
     */
    private fun toRequestCodeEntry() {
        if(mData == null){
            return
        }
        val request = CodeEntryRequest()
        request.setExchangeType(mExchangeTypeNum)
        request.setSoptCode(mSoptCode)
        parseQty()
        request.setEntrustAmount(mEntrustQty)
        var inputText = findViewById<EditText>(R.id.vSelfBalanceInput).text.toString()
        var selfBalance = inputText.toDoubleOrNull()
        if(selfBalance == null){
            selfBalance = 0.0
        }
        request.setSelfBalance(selfBalance)
        var kindrateQueryResponse:KindrateQueryResponse? = null
        // If several entries share the executives flag, the last one in the list wins.
        mKindrateQueryData?.let {
            for (item in it){
                if(item.getExecutivesFlag() == mData?.getExecutivesFlag()){
                    kindrateQueryResponse = item
                }
            }
        }
        // When no rate entry matches, for example before the rate query returns or after it fails,
        // the days fall back to 182 for flag "1" and to 91 for any other flag.
        var prodKindDaysInt = 0 // 融资合同天数
        if(kindrateQueryResponse != null){
            prodKindDaysInt = kindrateQueryResponse!!.getProdKindDays()
        } else {
            if("1" == mData?.getExecutivesFlag()){ // 1：高管
                prodKindDaysInt = 182
            } else {
                prodKindDaysInt = 91
            }
        }
        request.setProdKindDays(prodKindDaysInt)
        val requestStr = Gson().toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestStr)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.getNewsApi()
                .queryCodeEntry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<CodeEntryResponse>> {
                    override fun call(message: ApiBaseMessage<CodeEntryResponse>) {
                        // Earlier requests are never cancelled here, so whichever response is
                        // handled last sets mCodeEntry and the panel.
                        if (message.isSuccess() && message.getData() != null) {
                            mCodeEntry = message.getData()
                            if(mCodeEntry != null) {
                                findViewById<AppCompatTextView>(R.id.vFiancingInfoValue1).setText(NumberFormatter.toPercent2DecimalOrDash(mCodeEntry!!.getExpireYearRate()))
                                findViewById<AppCompatTextView>(R.id.vFiancingInfoValue2).setText(NumberFormatter.toThousandSeparate2Decimal(mCodeEntry!!.getFinBalance()))
                                findViewById<AppCompatTextView>(R.id.vFiancingInfoValue3).setText(NumberFormatter.toThousandSeparate2Decimal(mCodeEntry!!.getSoptTax()))
                                findViewById<AppCompatTextView>(R.id.vFiancingInfoValue4).setText(DateUtils.formatDate(mCodeEntry!!.getDateBack()))
                                findViewById<AppCompatTextView>(R.id.vFiancingInfoValue5).setText(NumberFormatter.toThousandSeparate2Decimal(mCodeEntry!!.getMinSupplyAsset()))
                                findViewById<AppCompatTextView>(R.id.vFiancingInfoValue6).setText(NumberFormatter.toThousandSeparate2Decimal(mCodeEntry!!.getMinSelfBalance()))
                                // An entrust balance of exactly 0.0 leaves the button text blank;
                                // any other value shows it with thousands separators and two
                                // decimals.
                                findViewById<AppCompatTextView>(R.id.vEntrustButton).let { entrustButton ->
                                    if(mCodeEntry!!.getEntrustBalance() == 0.0){
                                        entrustButton.setText("")
                                    } else {
                                        entrustButton.setText("" + NumberFormatter.toThousandSeparate2Decimal(mCodeEntry!!.getEntrustBalance()))
                                    }
                                }

                            }
                        } else {
                            DialogToastHelper.showShortReusableToast(this@StockEsopFinancingExerciseActivity, "" + message.getError())
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        DialogToastHelper.showShortReusableToast(this@StockEsopFinancingExerciseActivity, "" + throwable.message)
                    }
                }))
    }

    /**
     * Requests one page of up to 100 holdings; the page number comes from mPositionPageNum.
     */
    private fun queryOptionsData(isRefresh: Boolean) {
        if (isRefresh) {
            mPositionPageNum = 1
        }
        val query = HoldQueryBody()
        query.setPageRequest(PageRequest())
        query.getPageRequest().setPageNo(mPositionPageNum)
        query.getPageRequest().setPageSize(100)
        val requestStr = Gson().toJson(query)
        val request = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestStr)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.getSettingsApi()
                .queryOptionsHold(request)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Action1<Any> {
                    override fun call(any: Any) {
                        onPositionsResult(any as ApiBaseMessage<List<OptionsHold>>, isRefresh)
                    }

                    private fun onPositionsResult(result: ApiBaseMessage<List<OptionsHold>>, isRefresh: Boolean) {
                        // The refresh or load-more spinner is stopped first, whatever the outcome.
                        cancelRefreshView(isRefresh)
                        if (result.isSuccess()) {
                            val data = result.getData()
                            if (isRefresh) {
                                // A refresh empties the list before adding the new page; a
                                // load-more appends to it.
                                findViewById<SimpleRecyclerView>(R.id.vPositionList).removeAllCells()
                            }
                            if (data != null && data.size > 0) {
                                mPositionPageNum++
                                var i = 0
                                for (item in data) {
                                    // The index restarts at 0 for every page, so cells on later
                                    // pages reuse 0, 1, 2 and so on.
                                    val cell = StockEsopFinancingPositionCell(i, item)
                                    cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<StockEsopFinancingPositionCell, StockEsopFinancingPositionCell.ViewHolder, OptionsHold> {
                                        // setSingleExerciseData must run before
                                        // toRequestCodeEntry, because it sets the sopt code,
                                        // exchange type and step that the request reads.
                                        override fun onCellClicked(cell: StockEsopFinancingPositionCell, holder: StockEsopFinancingPositionCell.ViewHolder, optionsHold: OptionsHold) {
                                            mData = optionsHold
                                            setSingleExerciseData()
                                            toRequestClientExactFundAllQuery()
                                            toRequestCodeEntry()
                                            findViewById<NestedScrollView>(R.id.vScrollView).scrollTo(0, 0)
                                        }
                                    })

                                    findViewById<SimpleRecyclerView>(R.id.vPositionList).addCell(cell)

                                    i++
                                }
                            } else {
                                // An empty first page shows the empty-state view; an empty later
                                // page only shows a no-more-data toast.
                                if (isRefresh) {
                                    findViewById<SimpleRecyclerView>(R.id.vPositionList).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.vPositionList).showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@StockEsopFinancingExerciseActivity, "已无更多数据")
                                }
                            }
                        } else {
                            DialogToastHelper.showShortReusableToast(this@StockEsopFinancingExerciseActivity, "" + result.getError())
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        cancelRefreshView(isRefresh)
                        DialogToastHelper.showShortReusableToast(this@StockEsopFinancingExerciseActivity, "" + throwable.message)
                    }
                }))
    }

    /**
     * Stops whichever indicator matches the request type, so the refresh and load-more spinners
     * are never left running.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
        }
    }

    /**
     * setParam does a full clear and reloads the quote for the holding's source code; the
     * holding's sopt fields, limits and price are then copied into the order state.
     */
    private fun setSingleExerciseData() {
        if (mData == null) {
            return
        }
        findViewById<AppCompatTextView>(R.id.vStockName).text = mData?.getStockName()

        val holdCode = mData!!.getSourceCode()
        // The holding's exchange type is converted to an exchange code before it is handed to
        // setParam.
        val holdEntrustNum = StockExchangeUtil.getExchCodeFromEntrustNum(mData!!.getExchangeType())
        val holdStockName = mData!!.getStockName()
        setParam(holdCode, holdEntrustNum, holdStockName)

        mExchangeTypeNum = mData!!.getExchangeType()
        mSoptCode = mData!!.getSoptCode()
        mSoptName = mData!!.getSoptName()
        val nameCodeStr = "${mData?.getSoptName()}($mSoptCode)"
        findViewById<AppCompatTextView>(R.id.vStockNameDisplay).text = nameCodeStr
        findViewById<AppCompatTextView>(R.id.vStockNameDisplay).visibility = View.VISIBLE

        // 可用数量
        mMaxSellQty = mData!!.getEnableAmount().toLong()
        // Shows the enable amount with thousands separators, prefixed by a span coloured with the
        // theme text colour.
        findViewById<TextView>(R.id.vAvailableQty).text = SpanUtils.concat(SpanUtils.foregroundColor(ThemeUtils.resolveThemeAttrColor(this, R.attr.c_text), ""),
                NumberFormatter.toThousandSeparateLong(mMaxSellQty))
        // 委托价格
        val exerciseCodeQry = mData!!.getExerciseCodeQryResponse()
        // The price field shows the apply price to two decimals.
        mEntrustPrice = exerciseCodeQry.getApplyPrice()
        // A unit of 0 here makes checkIntegralMultipleQty accept any quantity.
        mQtyStep = exerciseCodeQry.getApplyUnit() // 最小数量步长
        mMinBuyQty = exerciseCodeQry.getApplyLowAmount().toLong()
        findViewById<EditText>(R.id.vPriceInput).setText(NumberFormatter.toFixed2Decimal(exerciseCodeQry.getApplyPrice()))
    }

    /**
     * Sends an empty base body. A successful reply shows the enable balance; anything else shows a
     * dialog and displays 0.00.
     */
    private fun toRequestClientExactFundAllQuery() {
        val requestBody = FinancingRequestBaseBody()
        val requestStr = Gson().toJson(requestBody)
        val request = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestStr)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.getNewsApi()
                .queryClientExactFundAll(SessionState.getChannelCode(), request)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingExerciseActivity, e.message)
                        setEnableBalance(0.0)
                    }

                    override fun onNext(any: Any?) {
                        onFundResult(any as ApiBaseMessage<ClientExactFundAllQueryResponse>?)
                    }

                    private fun onFundResult(result: ApiBaseMessage<ClientExactFundAllQueryResponse>?) {

                        // A null reply, a failed reply and missing data all take the same fallback
                        // path.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            setEnableBalance(result.getData().getEnableBalance())
                        } else {
                            DialogToastHelper.showConfirmDialog(this@StockEsopFinancingExerciseActivity, "" + result?.getError())
                            setEnableBalance(0.0)
                        }
                    }
                }))
    }
    /**
     * Formats the balance with thousands separators and two decimals into the available-funds
     * view.
     */
    private fun setEnableBalance(fetchFund: Double) {
        findViewById<TextView>(R.id.vAvailableFund).text = NumberFormatter.toThousandSeparate2Decimal(fetchFund)
    }

    /**
     * Sends the quantity and own-funds amount captured in toSubmitEntrust, along with the latest
     * financing quote's repayment date. The loading dialog stays up until either callback
     * dismisses it.
     */
    private fun toRequestSubmitEntrust(){
        if(mCodeEntry == null){
            DialogToastHelper.showShortReusableToast(this@StockEsopFinancingExerciseActivity, "")
            return
        }
        val request = EntryEntrustRequest()
        request.setEntrustAmount(mEntrustQty)
        request.setSoptCode(mSoptCode)
        request.setSelfBalance(mSelfBalance)
        request.setDateBack(mCodeEntry?.getDateBack())
        val requestStr = Gson().toJson(request)
        LoadingDialog.show(this@StockEsopFinancingExerciseActivity)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestStr)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.getNewsApi()
                .submitEntryEntrust(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<EntryEntrustResponse>> {
                    override fun call(message: ApiBaseMessage<EntryEntrustResponse>) {
                        LoadingDialog.dismiss()
                        if (message.isSuccess()) {
                            DialogToastHelper.showShortReusableToast(this@StockEsopFinancingExerciseActivity, "")

                            // On success the screen is fully cleared, the financing fields are
                            // blanked and the holdings are reloaded from page 1.
                            clearStockInfo(true, false)
                            clearCodeEntryInfo()
                            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
                        } else {
                            DialogToastHelper.showErrorDialog(this@StockEsopFinancingExerciseActivity, "" + message.getError())
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showErrorDialog(this@StockEsopFinancingExerciseActivity, "" + throwable.message)
                    }
                }))
    }
    /**
     * Resets the holding name and financing info fields 1 to 5 to a dash placeholder.
     */
    private fun clearCodeEntryInfo(){
        findViewById<AppCompatTextView>(R.id.vStockName).setText("")
        findViewById<AppCompatTextView>(R.id.vFiancingInfoValue1).setText("- -")
        findViewById<AppCompatTextView>(R.id.vFiancingInfoValue2).setText("- -")
        findViewById<AppCompatTextView>(R.id.vFiancingInfoValue3).setText("- -")
        findViewById<AppCompatTextView>(R.id.vFiancingInfoValue4).setText("- -")
        findViewById<AppCompatTextView>(R.id.vFiancingInfoValue5).setText("- -")
    }
    /**
     * An empty or null market number makes the market be derived from the exchange code; otherwise
     * the given value is used as is.
     */
    fun initParam(ticker: String, exchangeCode: String, stockName: String, newMarketNum: String? = "") {
        mTicker = ticker
        mExchangeCode = exchangeCode
        mStockName = stockName
        mNewMarketNo = if (TextUtils.isEmpty(newMarketNum)) {
            QuotationExchangeUtil.getNewMarketNo(exchangeCode)
        } else {
            newMarketNum
        }
    }

    /**
     * The clear must come first, because it empties the ticker and market that initParam then
     * fills; the query runs last, once they are set.
     */
    fun setParam(ticker: String, exchangeCode: String, stockName: String, newMarketNum: String? = "") {
        clearStockInfo(true, false)
        initParam(ticker, exchangeCode, stockName, newMarketNum)
        getTrendLineData()

    }
}
