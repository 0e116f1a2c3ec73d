/*
 * Runs a Hong Kong stock buy or sell order screen: the user picks a stock, a price strategy, a
 * price and a quantity, confirms in a dialog, and the order is posted as JSON to the trading API.
 * A quote subscription per stock feeds the quotation header, the order book views and the default
 * entrust price. In the normal style, a pull-to-refresh position list lets a tapped holding become
 * the selected stock. In the fast style, the same layout is trimmed for a dialog. The price and
 * quantity fields are the source of truth: an Rx combineLatest on both re-parses them into
 * mEntrustPrice, mEntrustQty and mTotalPrice after every edit, and the step buttons, shortcut keys
 * and order-book taps all write into those fields. setFastStyle and setTradeDirection must be
 * called before the view is created, because initUI reads both flags only once.
 */
package com.gartalix.gwms_client.fragment.hktrade

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartalix.cicc_chartview.chartview.CiccTradeType
import com.gartalix.cicc_chartview.chartview.component.transactionview.PriceClickListener
import com.gartalix.cicc_chartview.chartview.component.transactionview.TransactionView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.StockSearchActivity
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_trade.HKSecuEntrustRequest
import com.gartalix.gwms_client.api.model.stock.hk_trade.HKSecuEntrustResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuStockQryRequest
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuStockQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.hktoday.StockHkTradePositionCell
import com.gartalix.gwms_client.constant.stock.StockCodeUtil
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.constant.stock.StockTradeRelatedConstant
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.dialog.fastorder.DismissCallback
import com.gartalix.gwms_client.fragment.stock.PriceStrategyAdapter
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationBaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.gwms_client.util.PriceStrategy
import com.gartalix.gwms_client.util.StockColors
import com.gartalix.gwms_client.util.TextViewHelper
import com.gartalix.gwms_client.view.QuotationView
import com.gartalix.gwms_client.view.keyboard.CustomKeyboardListener
import com.gartalix.gwms_client.view.keyboard.CustomKeyboardManager
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.selector.SelectorItem
import com.gartalix.zzt_module.detail.QuoteResult
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.google.gson.Gson
import com.jakewharton.rxbinding.widget.RxTextView
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func2

import kotlin.properties.Delegates

class HkTradeFragment : StockQuotationBaseFragment(), View.OnClickListener {

    /**
     * Only the exact string "Buy" gives the buy page name; any other direction value is reported
     * as the sell page. The value is read on each call, so it follows later calls to
     * setTradeDirection.
     */
    override fun getCiccPageName(): String {
        return if (mTradeDirection == "Buy") "HkStockBuy" else "HkStockSell"
    }

    /**
     * Holds the code used for quotation requests; initGetQuotationData overwrites it with the
     * quotation form of the code, and secuEntrust converts it back to the trade form when posting
     * an order.
     */
    private var mStockCode = ""
    private var mMarketCode = ""
    private var mStockName = ""
    /**
     * Starts from the mapping of an empty exchange code and is replaced both when a stock is
     * chosen and by each quote result, so later quote pushes use the market number the server
     * returned.
     */
    private var mNewMarketNo = QuotationExchangeUtil.getNewMarketNo("")
    /**
     * Compared as the exact string "Buy" in most places; it is also sent unchanged as the
     * entrustBs field of the order request.
     */
    private var mTradeDirection = "Buy"
    private var mMoneyType = ""
    /**
     * Decimal places used to format every price and the total; taken from each quote result, and 2
     * until the first quote arrives.
     */
    private var mDecimalDigitNum = 2
    /**
     * Written only by the text-change observer, and only when both price and quantity parse to
     * non-zero values; when either is zero it keeps its previous value and the total label is
     * hidden instead.
     */
    private var mTotalPrice: Double = 0.0
    /**
     * Current price strategy; it decides whether the price field is editable, whether it is
     * auto-filled, whether a price must be entered, and which entrust property is posted.
     */
    private var marketType: PriceStrategy = PriceStrategy.HK_EL
    private var addPriceStep = StockTradeRelatedConstant.DEFAULT_PRICE_STEP
    private var minusPriceStep = StockTradeRelatedConstant.DEFAULT_PRICE_STEP
    /**
     * Smallest quantity the step and level buttons treat as the first lot: adding from below it
     * jumps straight to it, and subtracting from it drops to zero.
     */
    private var initQtyStep = 1000
    /**
     * Increment applied above the first lot, and the unit the level buttons round the excess down
     * to.
     */
    private var qtyStep = 1
    /**
     * Set by the text observer from the price field, so the initial 0.01 is replaced as soon as
     * the observer receives the field's current text; changePrice also adjusts it directly before
     * writing the field.
     */
    private var mEntrustPrice: Double by Delegates.observable(0.01) { _, _, _ -> }
    private var mEntrustQty: Long by Delegates.observable(1L) { _, _, _ -> }
    /**
     * Position row the user last tapped; the sell-side level buttons (all, half, third, quarter)
     * compute from its enableAmount and do nothing while it is null. clearStockInfo(true) resets
     * it.
     */
    private var stockPositionData: OmsHkSecuStockQryResponse? = null
    private var priceStrategyAdapter: PriceStrategyAdapter? = null

    /**
     * Fast-style state supplied by setFastStyle: the dialog to dismiss before jumping to the full
     * trade screen, and the decor view and container the custom keyboard attaches to.
     */
    private var fastPlaceOrderCallback: DismissCallback? = null
    private var decorView: View? = null
    private var containerLayout: ViewGroup? = null
    private var customKeyboardManager: CustomKeyboardManager? = null
    private var priceKeyboard: CustomKeyboardListener? = null
    private var qtyKeyboard: CustomKeyboardListener? = null
    /**
     * Kept so that a new query or quote request can unsubscribe the previous one before starting;
     * both are also added to the base fragment's subscription list.
     */
    private var positionQrySubscription: Subscription? = null
    private var quotationSubscription: Subscription? = null
    /**
     * Latest quote result; the last-price, high and low shortcuts and the auto price fill all read
     * from it, and it is null before the first quote and after a stock is cleared.
     */
    private var currentStock: QuoteResult? = null

    private var isFastStyle: Boolean = false
    /**
     * Guards setQuotationPush and the first automatic price fill so that they run once per stock;
     * onFragmentFirstVisible resets it before each new quote request.
     */
    private var finishSetQuotationPush = false //是否已经完成过订阅行情信息

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hk_trade
    }

    /**
     * Switches the fragment to the compact dialog layout; it must run before onViewCreated, since
     * the layout choice and keyboard host are fixed in initUI.
     */
    fun setFastStyle(dialogCallback: DismissCallback, decorView: View, linearlayoutContainer: ViewGroup) {
        this.isFastStyle = true
        this.fastPlaceOrderCallback = dialogCallback
        this.decorView = decorView
        this.containerLayout = linearlayoutContainer
    }

    /**
     * Must be set before the view is created for labels, colours and the full-trade jump flag to
     * match; later calls only affect code that reads the field at the time of the action.
     */
    fun setTradeDirection(tradeDirection: String) {
        this.mTradeDirection = tradeDirection
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Builds the layout for the current style first, then wires the price step buttons and the
     * entrust button, which are shared by both styles.
     */
    private fun initUI() {
        changUIWithIsFast()
        requireView().findViewById<ConstraintLayout>(R.id.vPriceMinusLayout).setOnClickListener(this)//价格-
        requireView().findViewById<ConstraintLayout>(R.id.vPriceAddLayout).setOnClickListener(this)//价格+
        requireView().findViewById<Button>(R.id.vEntrustButton).setOnClickListener(this)//委托按钮
    }

    /**
     * Applies the direction colours and then one of two layouts: the fast style hides the stock
     * name, available quantity, total and position list, disables pull-to-refresh, and wires the
     * last-price tap and the full-trade jump. The normal style shows those parts and wires search,
     * refresh and order-book taps. After both, it sets up the shared strategy spinner, shortcuts,
     * the price and quantity observer, and the custom keyboards.
     */
    private fun changUIWithIsFast() {
        //以下属于特殊UI样式
        //标题 buy sell 颜色
        var stockColor: Int
        // Buy uses the red tint and the buy label; every other direction value takes the green
        // sell branch.
        if (mTradeDirection == "Buy") {
            if (isFastStyle) {
                requireView().findViewById<TextView>(R.id.vFastAvailableQtyLabel).setText(R.string.trade_available_buy)
            } else {
                requireView().findViewById<TextView>(R.id.vAvailableQtyLabel).setText(R.string.trade_available_buy)//买入
            }
            stockColor = R.color.s_stock_button_red
            requireView().findViewById<Button>(R.id.vEntrustButton).setBackgroundColor(StockColors.getRedColor())
        } else {
            if (isFastStyle) {
                requireView().findViewById<TextView>(R.id.vFastAvailableQtyLabel).setText(R.string.trade_available_sell)
            } else {
                requireView().findViewById<TextView>(R.id.vAvailableQtyLabel).setText(R.string.trade_available_sell)//卖出
            }
            stockColor = R.color.s_stock_button_green
            requireView().findViewById<Button>(R.id.vEntrustButton).setBackgroundColor(ContextCompat.getColor(activity!!, R.color.s_stock_button_green))
        }
        requireView().findViewById<Button>(R.id.vEntrustButton).text = getEntrustButtonText()
        requireView().findViewById<ImageView>(R.id.vPriceAddIcon).setImageDrawable(TextViewHelper.createTintListDrawable(resources, R.drawable.v_base_add, stockColor)) //＋图标
        requireView().findViewById<ImageView>(R.id.vPriceMinusIcon).setImageDrawable(TextViewHelper.createTintListDrawable(resources, R.drawable.v_base_minus, stockColor)) //-号图标
        requireView().findViewById<ImageView>(R.id.vQtyAddIcon).setImageDrawable(TextViewHelper.createTintListDrawable(resources, R.drawable.v_base_add, stockColor))  //＋图标
        requireView().findViewById<ImageView>(R.id.vQtyMinusIcon).setImageDrawable(TextViewHelper.createTintListDrawable(resources, R.drawable.v_base_minus, stockColor))    //-号图标
        requireView().findViewById<TextView>(R.id.vPriceAddStep).setTextColor(resources.getColorStateList(stockColor))
        requireView().findViewById<TextView>(R.id.vPriceMinusStep).setTextColor(resources.getColorStateList(stockColor))
        requireView().findViewById<TextView>(R.id.vQtyAddStep).setTextColor(resources.getColorStateList(stockColor))
        requireView().findViewById<TextView>(R.id.vQtyMinusStep).setTextColor(resources.getColorStateList(stockColor))
        // In the fast style the parts for the compact dialog are shown and the full-trade parts
        // hidden; the else branch does the reverse.
        if (isFastStyle) {
            //快速交易窗 内容跟随滑动 样式
            val layoutParams = requireView().findViewById<CollapsingToolbarLayout>(R.id.vCollapsingToolbar).layoutParams
            // Clearing the scroll flags stops the collapsing header from scrolling away inside the
            // fast dialog, so the content scrolls with the page instead.
            if (layoutParams is AppBarLayout.LayoutParams) {
                layoutParams.scrollFlags = 0
            }
            //左侧
            requireView().findViewById<ConstraintLayout>(R.id.vFastRightPartLayout).visibility = View.VISIBLE
            //右侧
            requireView().findViewById<LinearLayout>(R.id.vNormalRightPartLayout).visibility = View.GONE
            //快速交易部分
            requireView().findViewById<AppCompatTextView>(R.id.vStockNameDisplay).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vAvailableQtyLayout).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.vTotalPrice).visibility = View.GONE
            //完整交易部分
            requireView().findViewById<LinearLayout>(R.id.vNormalPositionListHeader).visibility = View.GONE
            requireView().findViewById<SimpleRecyclerView>(R.id.vHkTradePositionList).visibility = View.GONE
            //disableRefresh
            requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setEnableRefresh(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setEnableLoadMore(false)

            //最新click
            requireView().findViewById<AppCompatTextView>(R.id.vFastNewPrice).setOnClickListener {
                // Nothing happens before a quote has arrived; with a quote but no parsable last
                // price, 0.0 is formatted and handed to setEntrustPriceValue.
                if (currentStock != null) {
                    val price: Double = currentStock?.header?.lastPrice?.toDoubleOrNull() ?: 0.0//最新
                    setEntrustPriceValue(NumberFormatter.toFixedDecimalString(price, mDecimalDigitNum))
                }
            }
            //进入完整交易 click，0 为买入，1 为卖出
            var directionFlag = if ("Buy".equals(mTradeDirection, true)) 0 else 1
            requireView().findViewById<TextView>(R.id.vFastFullStyleButton).setOnClickListener {//完整交易
                // The dialog is dismissed first, then the trade menu is opened with the stock
                // fields read at click time, so the full screen starts on the stock currently
                // shown here.
                fastPlaceOrderCallback?.dismiss()
                StockTradeMenuActivity.launchActivity(context!!, directionFlag, mStockCode, mMarketCode, mStockName, mNewMarketNo)//跳转到股票交易菜单
            }
        } else {
            //完整交易 样式
            requireView().findViewById<ConstraintLayout>(R.id.vFastRightPartLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vNormalRightPartLayout).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.vStockNameDisplay).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.vAvailableQtyLayout).visibility = View.VISIBLE

            requireView().findViewById<LinearLayout>(R.id.vNormalPositionListHeader).visibility = View.VISIBLE
            requireView().findViewById<SimpleRecyclerView>(R.id.vHkTradePositionList).visibility = View.VISIBLE
            requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setEnableRefresh(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setEnableLoadMore(false)
            //浮动股票信息
            requireView().findViewById<AppCompatTextView>(R.id.vStockNameDisplay).setOnClickListener(this)//股票搜索
            requireView().findViewById<LinearLayout>(R.id.vNewPriceLayout).setOnClickListener(this)//最新价
            requireView().findViewById<AppCompatTextView>(R.id.vStockNameDisplay).setOnClickListener(this)//股票搜索
            //持仓列表
            requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener {
                refreshPositionList()
            }
            //卖买盘口
            val priceClickListener = object : PriceClickListener {
                // A tap on an order-book level copies that price into the price field; a 0.0
                // price, as on an empty level, is ignored.
                override fun onPriceClick(price: Double) {
                    if (price == 0.0) {
                        return
                    }
                    setEntrustPriceValue(NumberFormatter.toFixedDecimalString(price, mDecimalDigitNum))

                }
            }
            requireView().findViewById<TransactionView>(R.id.vSellTransactionView).setOnPriceClickListener(priceClickListener)//卖盘口点击 设置委托价格
            requireView().findViewById<TransactionView>(R.id.vBuyTransactionView).setOnPriceClickListener(priceClickListener)//买盘口点击 设置委托价格
        }
        //公共部分
        setPriceStrategySpinner()//价格策略
        requireView().findViewById<AppCompatTextView>(R.id.vHighPrice).setOnClickListener(this)//最高价
        requireView().findViewById<AppCompatTextView>(R.id.vLowPrice).setOnClickListener(this)//最低价
        requireView().findViewById<ConstraintLayout>(R.id.vQtyMinusLayout).setOnClickListener(this)//量-
        requireView().findViewById<ConstraintLayout>(R.id.vQtyAddLayout).setOnClickListener(this)//量+
        requireView().findViewById<AppCompatTextView>(R.id.vQtyAll).setOnClickListener(this)//全仓
        requireView().findViewById<AppCompatTextView>(R.id.vQtyHalf).setOnClickListener(this)//一半
        requireView().findViewById<AppCompatTextView>(R.id.vQtyOneThird).setOnClickListener(this)//1/3
        requireView().findViewById<AppCompatTextView>(R.id.vQtyQuarter).setOnClickListener(this)//1/4
        // Both order-book views share one colour scheme: red for rising, green for falling and
        // grey for unchanged.
        requireView().findViewById<TransactionView>(R.id.vBuyTransactionView).setAscColor(StockColors.getRedColor())//红(买)(涨)
        requireView().findViewById<TransactionView>(R.id.vBuyTransactionView).setDescColor(StockColors.getGreenColor())//绿(卖)(跌)
        requireView().findViewById<TransactionView>(R.id.vBuyTransactionView).setNeutralColor(StockColors.getGrayColor())//灰(平)
        requireView().findViewById<TransactionView>(R.id.vSellTransactionView).setAscColor(StockColors.getRedColor())//红(买)(涨)
        requireView().findViewById<TransactionView>(R.id.vSellTransactionView).setDescColor(StockColors.getGreenColor())//绿(卖)(跌)
        requireView().findViewById<TransactionView>(R.id.vSellTransactionView).setNeutralColor(StockColors.getGrayColor())//灰(平)
        //价格委托数量改变 set 委托总值
        Observable.combineLatest(RxTextView.textChanges(requireView().findViewById<EditText>(R.id.vPriceInput)), RxTextView.textChanges(requireView().findViewById<EditText>(R.id.vQtyInput)),
                Func2<CharSequence, CharSequence, Boolean> { price, qty ->
                    var res = false
                    try {
                        mEntrustPrice = if (!price.isNullOrEmpty()) price.toString().toDoubleOrNull() ?: 0.0 else 0.00
                        mEntrustQty = if (qty.isNotEmpty()) qty.toString().toLongOrNull() ?: 0 else 0
                        // Zero or unparsable input leaves mTotalPrice at its last value and
                        // returns false, which makes the subscriber hide the total label.
                        if (mEntrustPrice == 0.0 || mEntrustQty == 0.toLong()) {
                            return@Func2 res
                        }
                        mTotalPrice = mEntrustPrice * mEntrustQty
                        res = true
                        res
                    } catch (e: Exception) {
                        res
                    }
                })
                .subscribe(Action1<Boolean> { isValidateData ->
                    if (isValidateData) {
                        if (isFastStyle) {
                            //快速
                            requireView().findViewById<AppCompatTextView>(R.id.vFastTotalPrice).text = NumberFormatter.toGroupedFixedDecimalString(mTotalPrice, mDecimalDigitNum)
                            requireView().findViewById<LinearLayout>(R.id.vFastTotalPriceLayout).visibility = View.VISIBLE
                        } else {
                            //正常
                            requireView().findViewById<AppCompatTextView>(R.id.vTotalPrice).text = NumberFormatter.toGroupedFixedDecimalString(mTotalPrice, mDecimalDigitNum)
                            requireView().findViewById<AppCompatTextView>(R.id.vTotalPrice).visibility = View.VISIBLE
                        }
                    } else {
                        hideTotalPrice()
                    }
                })
        // The normal style hosts the keyboard in the activity window; the fast style uses the
        // decor view and container passed to setFastStyle, so they must be set beforehand.
        if (!isFastStyle) {
            val window = activity!!.window
            decorView = window.decorView
        }
        customKeyboardManager = CustomKeyboardManager(activity, decorView, containerLayout)
        // The keyboard height is sent to the app bar behaviour as a vertical pre-scroll, so the
        // header collapses by that many pixels and the input fields stay visible above the
        // keyboard.
        customKeyboardManager!!.setHeightChangeListener(object : CustomKeyboardManager.OnKeyboardHeightChangeListener {
            override fun onKeyboardHeightChanged(height: Int) {
                var behavior = (requireView().findViewById<AppBarLayout>(R.id.vAppBarLayout).layoutParams as CoordinatorLayout.LayoutParams).behavior
                if (behavior is AppBarLayout.Behavior) {
                    behavior.onNestedPreScroll(requireView().findViewById<CoordinatorLayout>(R.id.vCoordinatorLayout), requireView().findViewById<AppBarLayout>(R.id.vAppBarLayout), requireView().findViewById<SimpleRecyclerView>(R.id.vHkTradePositionList), 0, height, intArrayOf(0, 0), 0)
                }
            }
        })
        // Price keyboard with one extra key that fills in the last price from the current quote
        // (0.0 when there is none); returning false hands every other key to the default handling.
        priceKeyboard = object : CustomKeyboardListener(activity, R.xml.keyboard_stock_price_light) {
            override fun handleKey(etCurrent: EditText, primaryCode: Int): Boolean {
                if (primaryCode == getKeyCode(R.integer.keycode_cur_price)) {
                    val price = currentStock?.header?.lastPrice?.toDoubleOrNull() ?: 0.0//最新
                    etCurrent.setText(NumberFormatter.toFixedDecimalString(price, mDecimalDigitNum))
                    return true
                }
                return false
            }
        }
        customKeyboardManager?.bindKeyboard(requireView().findViewById(R.id.vPriceInput), priceKeyboard)
        // Quantity keyboard: the 000 key appends three zeros to the current text (for example "12"
        // becomes "12000"), and the level keys reuse the same fractions as the level buttons.
        qtyKeyboard = object : CustomKeyboardListener(activity, R.xml.keyboard_stock_sell_light) {
            override fun handleKey(etCurrent: EditText, primaryCode: Int): Boolean {
                if (primaryCode == getKeyCode(R.integer.keycode_stocknum_000)) {
                    etCurrent.setText(etCurrent.text.toString() + "000")
                    return true
                }
                if (primaryCode == getKeyCode(R.integer.keycode_stocknum_all)) {
                    changeQtyToLevel(1f)
                    return true
                }
                if (primaryCode == getKeyCode(R.integer.keycode_stocknum_half)) {
                    changeQtyToLevel(0.5f)
                    return true
                }
                if (primaryCode == getKeyCode(R.integer.keycode_stocknum_1_3)) {
                    changeQtyToLevel(0.33333334f)
                    return true
                }
                if (primaryCode == getKeyCode(R.integer.keycode_stocknum_1_4)) {
                    changeQtyToLevel(0.25f)
                    return true
                }
                return false
            }
        }
        customKeyboardManager?.bindKeyboard(requireView().findViewById(R.id.vQtyInput), qtyKeyboard)
        customKeyboardManager?.bindLevelLayout(requireView().findViewById(R.id.vQtyLevelLayout))
    }

    /**
     * When the chart tab asks for a refresh, the normal style starts the pull-to-refresh
     * animation, which runs the position query through the refresh listener.
     */
    override fun onRefreshEnableData() {
        //charttab 刷新点击
        super.onRefreshEnableData()
        if (!isFastStyle) {
            requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
        }
    }

    /**
     * The fast style also resets its total text to a dash placeholder before hiding the row; the
     * normal style only hides the label.
     */
    private fun hideTotalPrice() {
        if (isFastStyle) {
            //快速
            requireView().findViewById<AppCompatTextView>(R.id.vFastTotalPrice).text = "- -"
            requireView().findViewById<LinearLayout>(R.id.vFastTotalPriceLayout).visibility = View.GONE
        } else {
            //正常
            requireView().findViewById<AppCompatTextView>(R.id.vTotalPrice).visibility = View.GONE
        }
    }

    /**
     * Steps the quantity around the first lot. Adding from below initQtyStep jumps to it, and
     * adding above it adds qtyStep. Subtracting from exactly initQtyStep drops to 0, and any other
     * value loses qtyStep. For example, 0 becomes 1000 on plus, 1000 becomes 0 on minus, and 1500
     * becomes 1499 on minus. Negative results are clamped to 0.
     */
    private fun changeQty(isAddOrSubstract: Boolean) {
        if (isAddOrSubstract) {
            if (mEntrustQty < initQtyStep) {
                mEntrustQty = initQtyStep.toLong()
            } else {
                mEntrustQty += qtyStep
            }
        } else {
            if (mEntrustQty == initQtyStep.toLong()) {
                mEntrustQty = 0
            } else {
                mEntrustQty -= qtyStep
            }
        }
        if (mEntrustQty < 0) {
            mEntrustQty = 0
        }
        // Writing the field lets the text observer re-parse the quantity and update the total;
        // mEntrustQty is set again from the text.
        requireView().findViewById<EditText>(R.id.vQtyInput).setText(mEntrustQty.toString())//set
    }

    /**
     * Fills the quantity with a fraction of the available holding. Buy returns at once, so only a
     * non-buy direction with a tapped position row does anything. For example, enableAmount "3500"
     * at level 0.5 gives 1750. That is above the 1000 first lot, so the excess of 750 is rounded
     * down to a multiple of qtyStep (unchanged while qtyStep is 1), leaving 1750. A result under
     * 1000 becomes 0, and "Sell" at the full level keeps the exact holding without rounding.
     */
    private fun changeQtyToLevel(level: Float) {
        if (mTradeDirection == "Buy" && mEntrustPrice <= 0) {
            return
        }

        //在公共主持上 暂时 买 不显示 持仓不显示
        if (mTradeDirection == "Buy") {
            //买入
            return
        } else {
            //卖出
            //可用股票数量
            if (stockPositionData == null) {
                //持仓信息null
                return
            }
            var entrustQty = 0L
            val enableAmount = stockPositionData?.enableAmount
            if (stockPositionData != null && enableAmount != null) {
                // A missing or unparsable enableAmount counts as 0, which ends up as a quantity of
                // 0.
                entrustQty = ((enableAmount.toDoubleOrNull() ?: 0.0) * level).toLong()
            }
            if (mTradeDirection == "Sell" && level == 1f) {
                //卖出 全仓
                entrustQty = entrustQty
            } else {
                //其他状况
                if (entrustQty > initQtyStep) {
                    //大于最小股数
                    if (entrustQty - initQtyStep > qtyStep) {
                        // Rounds only the part above initQtyStep down to a multiple of qtyStep,
                        // then adds the first lot back.
                        entrustQty = entrustQty - initQtyStep - (entrustQty - initQtyStep) % qtyStep + initQtyStep
                    } else if (entrustQty - initQtyStep < qtyStep) {
                        entrustQty = initQtyStep.toLong()
                    } else {
                        entrustQty = entrustQty
                    }
                } else if (entrustQty < initQtyStep) {
                    //小于最小股票数量
                    entrustQty = 0
                } else {
                    //如果是最小数量 = 单位数量
                    entrustQty = entrustQty
                }
            }
            mEntrustQty = entrustQty
            val price = requireView().findViewById<EditText>(R.id.vQtyInput)
            price.setText(mEntrustQty.toString())//set
            // The cursor is moved to the end so that typing continues after the filled quantity.
            price.setSelection(price.length())
        }
    }

    /**
     * Moves the price by the add or minus step and clamps it at 0, then writes the formatted
     * value. If the strategy makes the price read-only, the field is left alone, and mEntrustPrice
     * keeps the stepped value only until the next text change re-parses the field.
     */
    private fun changePrice(isAdd: Boolean) {
        if (isAdd) {
            mEntrustPrice += addPriceStep
        } else {
            mEntrustPrice -= minusPriceStep
        }
        if (mEntrustPrice < 0) {
            mEntrustPrice = 0.0
        }
        setEntrustPriceValue(NumberFormatter.toFixedDecimalString(mEntrustPrice, mDecimalDigitNum))//set

    }

    private fun getEntrustButtonText(): String {
        return if (mTradeDirection == "Buy") "" else ""
    }

    /**
     * Requests the quote for the current stock and keeps updating the UI from its results. It
     * needs a non-empty stock code and new market number, and does nothing without them. A
     * previous quote subscription is dropped first, so only one stock feeds the view at a time.
     */
    override fun initGetQuotationData() {
        super.initGetQuotationData()
        quotationSubscription?.unsubscribe()
        if (!TextUtils.isEmpty(mStockCode) && !TextUtils.isEmpty(mNewMarketNo)) {
            //Step 1.港股特殊处理
            mStockCode = StockCodeUtil.getHkQuotationStockCode(mMarketCode, mStockCode) ?: ""
            //Step 2. show stock name for from position list
            var label = mStockName + " " + StockExchangeUtil.getFullId(mMarketCode, mStockCode)
            if (!isFastStyle) {
                requireView().findViewById<AppCompatTextView>(R.id.vStockNameDisplay).setTextColor(Color.BLACK)//change color as the new stock code changed by search
                requireView().findViewById<AppCompatTextView>(R.id.vStockNameDisplay).text = label
            }
            //Step 3. fetch quotation data
            quotationSubscription = QuotationConn.getInstance(activity!!.application)?.queryTickHistory(this, mStockCode, mNewMarketNo, 0, false)!!
                    .compose(ThreadTransformers.mainThread())
                    .subscribe(object : Subscriber<QuoteResult>() {
                        // On each quote it adopts the server's market number and decimals. On the
                        // first quote for a stock it starts the push subscription and fills the
                        // default price. It then refreshes the name label, the quotation header
                        // and the price-limit row.
                        override fun onNext(data: QuoteResult) {
                            mNewMarketNo = data.newMarketNo
                            currentStock = data
                            mDecimalDigitNum = currentStock!!.decimals
                            if (!finishSetQuotationPush) {
                                setQuotationPush(mStockCode, mNewMarketNo)
                                finishSetQuotationPush = true
                                // Runs only after currentStock is set, because the default price
                                // comes from this quote's order book or last price.
                                setEntrustPriceWithQuotationPrice()
                            }
                            // The name from the quote replaces the one passed in from search or
                            // the position row; a missing name becomes an empty string.
                            mStockName = data.header?.name ?: ""
                            label = mStockName + " " + StockExchangeUtil.getFullId(mMarketCode, mStockCode)
                            if (!isFastStyle) {
                                requireView().findViewById<AppCompatTextView>(R.id.vStockNameDisplay).setTextColor(Color.BLACK)//change color as the new stock code changed by search
                                requireView().findViewById<AppCompatTextView>(R.id.vStockNameDisplay).text = label
                            }
                            //报价头
                            requireView().findViewById<QuotationView>(R.id.vHkQuotationView).setQuotationData(currentStock, isFastStyle)
                            requireView().findViewById<LinearLayout>(R.id.vPriceLimitedLayout).visibility = View.VISIBLE
                            if (!isFastStyle) {
                                requireView().findViewById<LinearLayout>(R.id.vNewPriceLayout).visibility = View.VISIBLE
                                requireView().findViewById<AppCompatTextView>(R.id.vStockAdditionalInfo).visibility = View.GONE
                            }
                        }

                        // An error is not retried here; picking the stock again asks for its quote anew.
                        override fun onError(e: Throwable) {
                        }

                        override fun onCompleted() {}
                    })
            // Added to the base fragment's subscription list, so it is released with the fragment
            // as well as by the explicit unsubscribe calls.
            add(quotationSubscription)
        }
    }

    /**
     * Also called directly by updateStockInfo to reload for a newly chosen stock, so each stock
     * gets one push subscription and one automatic price fill.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        quotationSubscription?.unsubscribe()
        finishSetQuotationPush = false
        initGetQuotationData()
    }

    /**
     * Kept as the refresh entry point; it only delegates to the position query.
     */
    private fun refreshPositionList() {
        hkTradePositionQry()
    }

    /**
     * Every path that writes a price goes through here. Nothing is written while the strategy
     * makes the price read-only, and a value equal to the R.string.base_no_value text is skipped,
     * so the field keeps its current content in both cases.
     */
    private fun setEntrustPriceValue(value: String) {
        // 价格不可编辑时不填价
        if (!marketType.isPriceEditable)
            return
        if (resources.getString(R.string.base_no_value) != value) {
            val price = requireView().findViewById<EditText>(R.id.vPriceInput)
            price.setText(value)
            price.setSelection(price.length())
        }
    }

    /**
     * Dispatches the taps wired in initUI; the price shortcuts all end in setEntrustPriceValue,
     * and the quantity shortcuts go to changeQty or changeQtyToLevel.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vStockNameDisplay -> {//股票搜索
                val intent = Intent(context, StockSearchActivity::class.java)
                intent.putExtra("KEY_STOCK_SEARCH_FLAG", true)
                // The result comes back through onActivityResult under REQUEST_STOCK_SELECTOR, and
                // the flag extra is read by the search screen.
                startActivityForResult(intent, REQUEST_STOCK_SELECTOR)

            }
            R.id.vPriceMinusLayout -> {//价格-
                changePrice(false)
            }
            R.id.vPriceAddLayout -> {//价格+
                changePrice(true)
            }
            R.id.vNewPriceLayout -> {
                if (currentStock != null) {
                    val price = currentStock?.header?.lastPrice?.toDoubleOrNull() ?: 0.0//最新
                    setEntrustPriceValue(NumberFormatter.toFixedDecimalString(price, mDecimalDigitNum))

                }
            }
            R.id.vHighPrice -> {//最高
                // Unlike the last-price shortcut, high and low do not check for a quote; without
                // one the price is 0.0, which is formatted and passed on.
                val price = currentStock?.header?.highPrice?.toDoubleOrNull() ?: 0.0//最高
                setEntrustPriceValue(NumberFormatter.toFixedDecimalString(price, mDecimalDigitNum))

            }
            R.id.vLowPrice -> {//最低
                val price = currentStock?.header?.lowPrice?.toDoubleOrNull() ?: 0.0//最低
                setEntrustPriceValue(NumberFormatter.toFixedDecimalString(price, mDecimalDigitNum))

            }
            R.id.vQtyMinusLayout -> {//量-
                changeQty(false)
            }
            R.id.vQtyAddLayout -> {//量+
                changeQty(true)
            }
            R.id.vEntrustButton -> {//委托
                // The confirmation dialog opens only after the checks pass, and the order is sent
                // only from its confirm callback.
                if (checkEntrustData()) {
                    showEntrustDialog()
                }
            }
            R.id.vQtyAll -> {//全仓
                changeQtyToLevel(1.0f)
            }
            R.id.vQtyHalf -> {//一半
                changeQtyToLevel(0.5f)
            }
            R.id.vQtyOneThird -> {//1/3
                changeQtyToLevel(0.33333334f)
            }
            R.id.vQtyQuarter -> {//1/4
                changeQtyToLevel(0.25f)
            }
        }
    }

    /**
     * Checks in a fixed order and shows the first failure: stock selected, then a price but only
     * when the strategy requires one, then a non-zero quantity. A strategy without price
     * validation therefore lets a price of 0 pass.
     */
    private fun checkEntrustData(): Boolean {
        if (mStockCode.isEmpty()) {
            DialogToastHelper.showResourceDialog(activity, R.string.trade_stock_null)//股票未选择
            return false
        }

        var priceIsValid = mEntrustPrice != 0.0
        var qtyIsValid = mEntrustQty != 0.toLong()
        // 指定价格 但未输入价格
        if (marketType.isPriceValidationRequired && !priceIsValid) {
            DialogToastHelper.showConfirmDialog(activity, marketType.hintText + "")
            return false
        }
        if (!qtyIsValid) {
            DialogToastHelper.showResourceDialog(activity, R.string.trade_qty_not_null)//数量不能为空
            return false
        }
        return true
    }

    /**
     * 港股 持仓查询
     */
    private fun hkTradePositionQry() {
        // Any in-flight position query is dropped, so a slower earlier response cannot overwrite a
        // newer list.
        positionQrySubscription?.unsubscribe()
        var model = OmsHkSecuStockQryRequest()
        val jsonObject = Gson().toJson(model)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject)
        // Posts an empty request object as JSON. The terminate hook ends the refresh animation
        // after either success or error.
        positionQrySubscription = BizRequestSet.getInstance().documentApi.secuStockQry(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<OmsHkSecuStockQryResponse>>>() {
                    override fun onNext(result: ApiBaseMessage<List<OmsHkSecuStockQryResponse>>) {
                        // A successful reply always rebuilds the list from scratch; an empty or
                        // null data list shows the empty-state view instead of rows.
                        if (result.isSuccess) {
                            requireView().findViewById<SimpleRecyclerView>(R.id.vHkTradePositionList).removeAllCells()
                            requireView().findViewById<SimpleRecyclerView>(R.id.vHkTradePositionList).hideEmptyStateView()
                            val data = result.data
                            if (data != null && data.isNotEmpty()) {
                                for ((index, model) in data.withIndex()) {
                                    val cell = StockHkTradePositionCell(index, model)
                                    cell.setOnCellClickListener { _, _, item ->
                                        val responseModel = item as OmsHkSecuStockQryResponse
                                        // updateStockInfo clears stockPositionData while resetting
                                        // the old stock, so the tapped row has to be stored
                                        // afterwards, or the sell level buttons would find no
                                        // holding.
                                        updateStockInfo(responseModel.stockCodeDisplay, responseModel.stockName, StockExchangeUtil.getExchCodeFromEntrustNum(responseModel.exchangeType))
                                        stockPositionData = responseModel
                                        scrollToTop()
                                    }

                                    requireView().findViewById<SimpleRecyclerView>(R.id.vHkTradePositionList).addCell(cell)
                                }
                            } else {
                                requireView().findViewById<SimpleRecyclerView>(R.id.vHkTradePositionList).showEmptyStateView()
                            }
                        } else {
                            // A reply that reports failure leaves the previous rows in place and
                            // only shows the server error in a toast.
                            DialogToastHelper.showShortReusableToast(context, "" + result.error)//持仓查询失败
                        }
                    }

                    override fun onError(error: Throwable) {
                        error.printStackTrace()
                        DialogToastHelper.showShortReusableToast(context, "")//持仓查询失败
                    }

                    override fun onCompleted() {

                    }
                })
        add(positionQrySubscription)

    }

    /**
     * 持仓item click and 历史搜索item click
     */
    private fun updateStockInfo(stockCode: String, stockName: String, exchangeCode: String, newMarketNo: String? = null) {
        // Called for both position-row taps and search results. It clears the old stock and its
        // inputs, sets the new identifiers, re-runs the first-visible reload to fetch quotes for
        // them, and rebuilds the strategy list for the new market code. The market number falls
        // back to the one derived from the exchange code when none is given.
        clearStockInfo(true)//查新股 将其他的去掉信息
        mStockCode = stockCode
        mMarketCode = exchangeCode
        mStockName = stockName
        mNewMarketNo = if (newMarketNo.isNullOrEmpty()) QuotationExchangeUtil.getNewMarketNo(exchangeCode) else newMarketNo
        onFragmentFirstVisible()
        setPriceStrategySpinner()
    }

    /**
     * With true it drops the quote subscription, the stock identifiers, the held position and
     * every stock-specific label. Either way it empties the price and quantity fields, which makes
     * the text observer hide the total.
     */
    private fun clearStockInfo(isClearStockInput: Boolean) {
        //clear vars
        if (isClearStockInput) {
            quotationSubscription?.unsubscribe()
            currentStock = null
            mMarketCode = ""
            mStockCode = ""
            //clear ui
            requireView().findViewById<AppCompatTextView>(R.id.vStockNameDisplay).text = getString(R.string.trade_stock_null)
            requireView().findViewById<AppCompatTextView>(R.id.vStockNameDisplay).setTextColor(ContextCompat.getColor(context!!, R.color.stock_hint_default))
            requireView().findViewById<AppCompatTextView>(R.id.vAvailableQty).text = ""//可开
            requireView().findViewById<TransactionView>(R.id.vBuyTransactionView).clearData()
            requireView().findViewById<TransactionView>(R.id.vSellTransactionView).clearData()
            requireView().findViewById<LinearLayout>(R.id.vPriceLimitedLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vNewPriceLayout).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.vTotalPrice).text = ""//总价
            requireView().findViewById<AppCompatTextView>(R.id.vTotalPrice).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.vStockAdditionalInfo).visibility = View.GONE
            stockPositionData = null
        }
        //clear unique ui
        requireView().findViewById<EditText>(R.id.vPriceInput).setText("")//委托价格
        requireView().findViewById<EditText>(R.id.vQtyInput).setText("")//委托数量
    }

    /**
     * Rebuilds the strategies for the current market code. The first call creates the adapter,
     * installs the selection listener that applies the chosen strategy, and selects the first
     * entry. Later calls swap the list, select the first entry again, and re-apply the strategy
     * held in marketType.
     */
    private fun setPriceStrategySpinner() {
        //价格策略list
        val priceStrategyList = PriceStrategy.getStrategies(
                mMarketCode,
                CiccTradeType.HKTRADE,
                null,
                true
        )
        //set spinner
        if (priceStrategyAdapter == null) {
            priceStrategyAdapter = PriceStrategyAdapter(activity!!, priceStrategyList)
            requireView().findViewById<MaterialSpinner>(R.id.vPriceStrategy).adapter = priceStrategyAdapter
            requireView().findViewById<MaterialSpinner>(R.id.vPriceStrategy).setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {

                override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                    // Every selection goes through changeMarketType, which updates the price
                    // field's state and content.
                    val strategy = priceStrategyAdapter?.getStrategy(position)!!
                    marketType = strategy
                    changeMarketType(marketType)
                }

                override fun onNothingSelected(parent: MaterialSpinner) {
                    //忽略no-op
                }
            })
            requireView().findViewById<MaterialSpinner>(R.id.vPriceStrategy).setSelection(0)
        } else {
            priceStrategyAdapter?.updateData(priceStrategyList)
            priceStrategyAdapter?.notifyDataSetChanged()
            requireView().findViewById<MaterialSpinner>(R.id.vPriceStrategy).setSelection(0)//回到第一个
            changeMarketType(marketType)
        }
    }

    /**
     * An editable strategy enables and shows the price controls. It then fills the price from the
     * quote when the strategy does not auto-fill, or empties the field when it does. A read-only
     * strategy disables, empties and hides them. The hint comes from the strategy in both cases.
     */
    private fun changeMarketType(t: PriceStrategy) {
        if (t.isPriceEditable) {
            //可编辑
            changePriceViewColor(true)
            requireView().findViewById<RelativeLayout>(R.id.vPriceLayout).visibility = View.VISIBLE
            if (!t.isAutoFillPrice) {
                setEntrustPriceWithQuotationPrice()
            } else {
                requireView().findViewById<EditText>(R.id.vPriceInput).setText("")
            }
        } else {
            changePriceViewColor(false)
            requireView().findViewById<EditText>(R.id.vPriceInput).setText("")
            requireView().findViewById<RelativeLayout>(R.id.vPriceLayout).visibility = View.GONE
        }
        //hint
        requireView().findViewById<EditText>(R.id.vPriceInput).setHint(t.hintText)
    }

    /**
     * The step labels and icons follow the enabled state, so their colour state lists can render
     * the disabled look.
     */
    private fun changePriceViewColor(isEnable: Boolean) {
        requireView().findViewById<EditText>(R.id.vPriceInput).isEnabled = isEnable
        requireView().findViewById<ConstraintLayout>(R.id.vPriceAddLayout).isEnabled = isEnable
        requireView().findViewById<ConstraintLayout>(R.id.vPriceMinusLayout).isEnabled = isEnable
        requireView().findViewById<ImageView>(R.id.vPriceAddIcon).isEnabled = isEnable //＋图标
        requireView().findViewById<ImageView>(R.id.vPriceMinusIcon).isEnabled = isEnable //-号图标
        requireView().findViewById<TextView>(R.id.vPriceAddStep).isEnabled = isEnable//＋图标
        requireView().findViewById<TextView>(R.id.vPriceMinusStep).isEnabled = isEnable//-号图标
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 设置盘口价格
     */
    private fun setEntrustPriceWithQuotationPrice() {
        if (marketType.isAutoFillPrice) {
            return
        }
        val price = requireView().findViewById<EditText>(R.id.vPriceInput)
        if (price.text.toString().isNotEmpty()) {
            return
        }
        val quote = currentStock ?: return
        val chartData = quote.chartData ?: return
        val isBuy = "Buy" == mTradeDirection
        // A buy starts at the best ask and a sell at the best bid. If the first level is missing
        // or not positive, the last price is used, and a resulting 0.0 is not written.
        if (isBuy) {//买入取卖盘口
            val price = if (chartData.sellPriceArray.size > 0 && chartData.sellPriceArray[0].toDouble() > 0) {
                chartData.sellPriceArray[0].toDouble()//卖一
            } else {
                NumberParser.parseDouble(currentStock?.header!!.lastPrice)//最新价
            }

            if (price != 0.0) {
                setEntrustPriceValue(NumberFormatter.toFixedDecimalString(price, mDecimalDigitNum))//set
            }
        } else {//卖出取买盘口
            val price = if (chartData.buyPriceArray.size > 0 && chartData.buyPriceArray[0].toDouble() > 0) {
                chartData.buyPriceArray[0].toDouble()//买一
            } else {
                NumberParser.parseDouble(currentStock?.header!!.lastPrice)//最新价
            }
            if (price != 0.0) {
                setEntrustPriceValue(NumberFormatter.toFixedDecimalString(price, mDecimalDigitNum))//set
            }
        }
    }

    /**
     * 股票搜索result
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_STOCK_SELECTOR) {
            val selectedStockInfo = data?.getSerializableExtra("KEY_STOCK_SEARCH_MODEL")
            if (selectedStockInfo != null && selectedStockInfo is SelectorItem) {
                val selectedStockModel: SelectorItem = selectedStockInfo
                val stockCode = selectedStockModel.code
                val stockName = selectedStockModel.name
                val marketName = selectedStockModel.marketName
                updateStockInfo(stockCode, stockName, marketName, selectedStockModel.type)
            }
        }
    }

    /**
     * Expands the header with animation and scrolls the list to its first row, so a newly picked
     * position's quote and inputs come into view.
     */
    private fun scrollToTop() {
        requireView().findViewById<AppBarLayout>(R.id.vAppBarLayout).setExpanded(true, true)
        requireView().findViewById<SimpleRecyclerView>(R.id.vHkTradePositionList).scrollToPosition(0)
    }

    //--------------------------------------------------委托-------------------------------------------
    /**
     * 委托确认 dialog
     */
    private fun showEntrustDialog() {
        val directionColor = if (mTradeDirection == "Buy") StockColors.getRedColor() else StockColors.getGreenColor()
        val directionText = StockTradeRelatedConstant.HKTradeDirection.getDisplayString(this.context!!, mTradeDirection)

        val confirmDialogFragment = BaseConfirmDialogFragment()
        confirmDialogFragment.setTitle("请确认以下信息")//请确认以下信息
        confirmDialogFragment.setOkText("")
        confirmDialogFragment.setContent(getEntrustConfirmDialogText(directionText, directionColor), object : ConfirmDialogListener {
            override fun onConfirm() {
                secuEntrust()
            }

            override fun onCancel() {

            }
        })

        confirmDialogFragment.show(fragmentManager,"")
    }

    /**
     * 获取委托确认dialog text
     */
    private fun getEntrustConfirmDialogText(valueDirectionString: String, directionColor: Int): CharSequence {
        var marketTypeString = marketType.displayName
        var priceSection: CharSequence = ""
        return when {
            marketType.isAutoFillPrice -> {//自动填价
                SpanUtils.concat(
                    "",
                        SpanUtils.foregroundColor(directionColor, valueDirectionString),//红色买入or绿色卖出
                    "", mStockCode,//股票代码
                    "", mStockName,//股票名字
                    "",marketTypeString,
                    if(marketType.isPriceEditable) "\n"+marketType.hintText+""+mEntrustPrice else "",
                    "", NumberFormatter.toThousandSeparateLong(mEntrustQty),
                    "\n\n",//间距
                    getString(R.string.stock_entrust_confirm_tip)//输入信息有误,正式委托可能不成功
                )
            }
            else -> {
                var content = SpanUtils.concat(
                    "",
                    SpanUtils.foregroundColor(directionColor, valueDirectionString),//红色买入or绿色卖出
                    "", mStockCode,//股票代码
                    "", mStockName,//股票名字
                    "", marketTypeString,//设置委托价格
                    "", NumberFormatter.toGroupedFixedDecimalString(mEntrustPrice, mDecimalDigitNum),
                    "", NumberFormatter.toThousandSeparateLong(mEntrustQty)//设置委托数量
                )
                if (mTradeDirection == "Buy") {
                    content = SpanUtils.concat(
                        content,
                        "", //总价 输入获得。
                        NumberFormatter.toGroupedFixedDecimalString(mTotalPrice, mDecimalDigitNum)
                    )
                }
                SpanUtils.concat(
                    content,
                    "\n\n", //间距
                    getString(R.string.stock_entrust_confirm_tip)//输入信息有误,正式委托可能不成功
                )
            }
        }
    }

    /**
     * Builds the order from the current fields: quantity, direction string, price, and the
     * strategy's entrust property. The market code is mapped to the exchange number and the
     * quotation code is converted to the trade code. It then posts the order as JSON. On success
     * it clears the stock and starts a refresh so the position list shows the new state; on
     * failure the inputs stay in place for a retry.
     */
    private fun secuEntrust() {
        var model = HKSecuEntrustRequest()
        model.entrustAmount = mEntrustQty
        model.entrustBs = mTradeDirection
        model.entrustPrice = mEntrustPrice
        model.entrustProp = marketType.entrustProp
        model.exchangeType = StockExchangeUtil.getHkEntrustNumFromStockAccountExchangeType(mMarketCode)
        model.moneyType = mMoneyType
        model.stockCode = StockCodeUtil.getHkTradeStockCode(mStockCode)
        val jsonObject = Gson().toJson(model)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject)
        val entrustSubscription = BizRequestSet.getInstance().documentApi.secuEntrust(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<HKSecuEntrustResponse>>() {
                    override fun onNext(result: ApiBaseMessage<HKSecuEntrustResponse>) {
                        if (result.isSuccess) {
                            DialogToastHelper.showResourceDialog(context, R.string.stock_entrust_success)//委托成功
                            clearStockInfo(true)
                            requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
                        } else {
                            DialogToastHelper.showShortReusableToast(context, getString(R.string.stock_entrust_fail) + result.error)//委托失败
                        }
                    }

                    override fun onError(error: Throwable) {
                        error.printStackTrace()
                        DialogToastHelper.showShortReusableToast(context, getString(R.string.stock_entrust_fail))//委托失败
                    }

                    override fun onCompleted() {

                    }
                })
        add(entrustSubscription)

    }

    companion object {
        /**
         * Request code that ties the stock search launch to its result in onActivityResult.
         */
        private const val REQUEST_STOCK_SELECTOR = 10001
    }

}
