/*
 * Runs a screen for subscribing to or purchasing an exchange-traded fund, with the mode taken from
 * the launch extra "type". onResume triggers a pull-to-refresh that fires three independent
 * requests: the holdings list, the stock accounts per exchange, and the usable balance. Tapping a
 * holding or returning from the search screen calls queryStockCode, which fills the shared fields
 * exchangeType, stockType and stockPrice and the code and name views. Submitting may first fetch
 * fund data and show a disclosure document, then validates input and shows a confirm dialog. Its
 * confirm sends either assetSecuprtTrade or stockEntrust, and both look up the account in
 * stockAccountMap by exchangeType.
 */
package com.gartalix.gwms_client.activity.fund.exchange_fund

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.stock.StockSearchActivity
import com.gartalix.gwms_client.api.model.exchangefund.GetAllValueRequest
import com.gartalix.gwms_client.api.model.exchangefund.GetAllValueResponse
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StkCodeQryRequestRequest
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeRequest
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.RequestParamForEntrust
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.api.model.stock.trade.StkCodeQryResponse
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustSubmitResult
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.cell.stock.StockPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.zzt_module.selector.SelectorItem
import com.gartalix.zzt_module.quotation.search.StockSearchParams
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscription
import rx.functions.Action1
import java.util.Hashtable

/**
 * The activity is its own click listener for the submit button and the fund-code view; onClick
 * tells them apart by view id.
 */
class ExchangeFundActivity : BaseActivity2(), View.OnClickListener {

    /**
     * Compared with stockType in onSubmitButtonAction and in the confirm callback. A match adds
     * the fund-data fetch before confirming and, on exchange ForEntrust_GZ_A, picks the
     * assetSecuprtTrade route.
     */
    private val STOCK_TYPE_L: String = ""

    /**
     * 0 means subscription mode and any other value means purchase mode. getIntentData reads it
     * before initUI uses it.
     */
    private var type: Int = 0
    /**
     * Set by a holding tap or a search result, then replaced by the first record of the code
     * query. It keys stockAccountMap and decides the submission route.
     */
    private var exchangeType: String? = null
    private var stockType: String? = null
    /**
     * Kept apart from addSubscription so that a new code query can cancel the one still running.
     */
    private var stkCodeQrySubscription: Subscription? = null

    /**
     * Maps each exchange type to one stock account, filled by loadStockAccounts so that main
     * accounts win. Every lookup first checks that exchangeType is not empty, because Hashtable
     * rejects a null key.
     */
    private val stockAccountMap = Hashtable<String, String>()

    /**
     * Price sent with every order. It stays 1.0 until a code query replaces it with the fund's
     * parValue.
     */
    private var stockPrice: Double = 1.0

    /**
     * Next holdings page to request. A refresh resets it to 1, and it advances only after a
     * non-empty page.
     */
    private var currentPage = 1
    private var pageSize = 20

    /**
     * The page name follows type: 0 gives the subscribe name, any other value the purchase name.
     */
    override fun getCiccPageName(): String {
        return if (type == 0) "ExchangeFundSubscribe" else "ExchangeFundPurchase"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before getIntentData, because that method looks up views to
        // relabel them.
        setContentView(R.layout.activity_exchange_fund)

        intent?.apply { getIntentData(this) }

        // initUI runs after getIntentData, so type is already known when the title is chosen.
        initBaseView()
        initUI()
    }

    private fun initUI() {
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

        if (type == 0) {
            findViewById<AutoResizeTextView>(R.id.toolbar_title).setText(resources.getString(R.string.exchangefund_subscription))
        } else {
            findViewById<AutoResizeTextView>(R.id.toolbar_title).setText(resources.getString(R.string.exchangefund_apply))
        }

        findViewById<Button>(R.id.vBtnCommit).setOnClickListener(this)
        findViewById<TextView>(R.id.vFundCode).setOnClickListener(this)

        findViewById<TextView>(R.id.vUseBalanceDesc).setText(resources.getString(R.string.exchangefund_usebalance))

        // A refresh reloads page one of the holdings and fetches accounts and balance again. The
        // three requests do not wait for each other, so they can finish in any order.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                getStockPosition(true)
                loadStockAccounts()
                queryUseBalance()
            }
        })
        // Load-more only fetches the next holdings page and leaves accounts and balance as they
        // are.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                getStockPosition(false)
            }
        })
    }

    /**
     * Fetches the client's fund totals and shows the first record's enableBalance with thousand
     * separators and two decimals.
     */
    private fun queryUseBalance() {
        // Cleared first so an old balance is not shown while the request is pending or after it
        // fails.
        findViewById<TextView>(R.id.vUseBalance).text = ""

        val param = ClientExactFundAllQryRequest()
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(param))
        val serviceLocator = ServiceLocator.getInstance2()
        val subscription = serviceLocator.reportApi.clientExactFundAllQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> {
                    override fun call(message: ApiBaseMessage<List<ClientExactFundAllQryResponse>>?) {
                        if (message?.isSuccess() == true) {
                            val list = message.getData()
                            // A null or empty list leaves the field blank and shows no message.
                            if (!list.isNullOrEmpty()) {
                                findViewById<TextView>(R.id.vUseBalance).text = NumberFormatter.toThousandSeparate2Decimal(list[0].enableBalance)
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, "查询可用资金失败 ${message?.getError()}")
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable?) {
                        DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, "查询可用资金失败 ${e?.message}")
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Sends the order through reportApi.assetSecuprtTrade. The confirm dialog picks this route
     * only for exchange ForEntrust_GZ_A when stockType matches STOCK_TYPE_L.
     */
    private fun assetSecuprtTrade() {
        val param = AssetSecuprtTradeRequest()
        // The amount comes from the same text checkInputValid accepted as a positive long; for
        // example "5000" becomes 5000.
        param.entrustAmount = NumberParser.parseLong(findViewById<EditText>(R.id.vBalance).text.toString())
        // This request carries the price as text, so 1.0 is sent as "1.0". stockEntrust sends the
        // number instead.
        param.entrustPrice = stockPrice.toString()
        param.exchangeType = exchangeType
        // TextUtils.isEmpty also covers null, so the Hashtable is never asked for a null key. An
        // exchange type with no stored account yields null.
        param.stockAccount = if (TextUtils.isEmpty(exchangeType)) "" else stockAccountMap[exchangeType]
        param.stockCode = findViewById<TextView>(R.id.vFundCode).text.toString()
        // type 0 sends the 申购 code, any other value the 基金申赎 code.
        param.entrustProp = if (type == 0) Dictionaries.申购.code else Dictionaries.基金申赎.code

        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(param))
        // Both the success and the error callback dismiss this loading dialog.
        LoadingDialog.show(this@ExchangeFundActivity, resources.getString(R.string.base_requesting))
        val subscription = ServiceLocator.getInstance2().reportApi.assetSecuprtTrade(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<AssetSecuprtTradeResponse>> {
                    override fun call(message: ApiBaseMessage<AssetSecuprtTradeResponse>?) {
                        LoadingDialog.dismiss()
                        if (message?.isSuccess() == true) {
                            // The balance reload and form clearing wait until the user confirms
                            // the success message.
                            DialogToastHelper.showMessageDialog(this@ExchangeFundActivity, resources.getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                override fun onConfirm() {
                                    queryUseBalance()
                                    clearInfo()
                                }
                            })
                        } else {
                            DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, resources.getString(R.string.stock_entrust_fail) + message?.getError())
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable?) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, resources.getString(R.string.stock_entrust_fail) + e?.message)
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Default submission route through bankApi.stockEntrust, used in every case the
     * assetSecuprtTrade condition does not match. It fills the same fields, adds entrustBs "1" and
     * sends the price as a number.
     */
    private fun stockEntrust() {
        val param = RequestParamForEntrust()
        param.entrustAmount = NumberParser.parseLong(findViewById<EditText>(R.id.vBalance).text.toString())
        param.entrustBs = "1"
        param.entrustPrice = stockPrice
        param.exchangeType = exchangeType
        param.stockAccount = if (TextUtils.isEmpty(exchangeType)) "" else stockAccountMap[exchangeType]
        param.stockCode = findViewById<TextView>(R.id.vFundCode).text.toString()
        param.entrustProp = if (type == 0) Dictionaries.申购.code else Dictionaries.基金申赎.code

        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(param))
        LoadingDialog.show(this@ExchangeFundActivity, resources.getString(R.string.base_requesting))
        val subscription = ServiceLocator.getInstance2().bankApi.stockEntrust(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<StockEntrustSubmitResult>> {
                    override fun call(message: ApiBaseMessage<StockEntrustSubmitResult>?) {
                        LoadingDialog.dismiss()
                        if (message?.isSuccess() == true) {
                            DialogToastHelper.showMessageDialog(this@ExchangeFundActivity, resources.getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                override fun onConfirm() {
                                    queryUseBalance()
                                    clearInfo()
                                }
                            })
                        } else {
                            DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, resources.getString(R.string.stock_entrust_fail) + message?.getError())
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable?) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, resources.getString(R.string.stock_entrust_fail) + e?.message)
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Looks up a code on the current exchangeType, asking for one page of up to 50 results, and
     * adopts only the first match.
     */
    private fun queryStockCode(code: String?) {
        // Cancelling the earlier query stops a slow earlier answer from overwriting a newer
        // selection.
        stkCodeQrySubscription?.unsubscribe()

        val param = StkCodeQryRequestRequest()
        param.exchangeType = exchangeType
        param.pageRequest = PageRequestBean().apply {
            pageNo = 1
            pageSize = 50
        }
        param.stockCode = code

        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(param))
        val subscription = ServiceLocator.getInstance2().bankApi.stkCodeQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<List<StkCodeQryResponse>>> {
                    override fun call(message: ApiBaseMessage<List<StkCodeQryResponse>>?) {
                        if (message?.isSuccess() == true) {
                            val list = message.getData()
                            if (!list.isNullOrEmpty()) {
                                // The returned exchange type replaces the one sent, so account
                                // lookups and routing use the server's value.
                                exchangeType = list[0].exchangeType
                                stockType = list[0].stockType
                                // parValue becomes the order price used by both submission routes.
                                stockPrice = list[0].parValue.toDouble()
                                findViewById<TextView>(R.id.vFundCode).text = list[0].stockCode
                                findViewById<TextView>(R.id.vFundName).text = list[0].stockName
                            } else {
                                // A successful answer with no match shows the message's error text
                                // and leaves the previous selection in place.
                                DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, "" + message.getError())
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, "" + message?.getError())
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable?) {
                        DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, "" + e?.message)
                    }
                })
        // Stored here as well as registered, so the next queryStockCode call can cancel it.
        stkCodeQrySubscription = subscription
        addSubscription(subscription)
    }

    /**
     * With isFirst true it restarts from page one and clears the list on success; with false it
     * appends the next page. For example, a first refresh that returns rows moves currentPage from
     * 1 to 2. Load-more then asks for page 2, and an empty page 2 shows a toast and leaves
     * currentPage at 2.
     */
    private fun getStockPosition(isFirst: Boolean) {
        if (isFirst) {
            currentPage = 1
        }

        val request = HengShengTradeBean()
        request.pageRequest = PageRequestBean()
        request.pageRequest.pageNo = currentPage
        request.pageRequest.pageSize = pageSize

        request.queryDirection = "1"
        request.queryMode = "0"

        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        val serviceLocator = ServiceLocator.getInstance2()
        val subscription = serviceLocator.bankApi.stockPositionQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<List<StockPositionItem>>> {
                    override fun call(message: ApiBaseMessage<List<StockPositionItem>>?) {
                        // Ends the matching refresh or load-more animation first, whatever the
                        // outcome.
                        cancelRefreshView(isFirst)
                        if (message?.isSuccess() == true) {
                            if (isFirst) {
                                // Old cells are removed only when a successful first-page answer
                                // arrives, so a failed refresh keeps the previous list on screen.
                                findViewById<SimpleRecyclerView>(R.id.vPositionList).removeAllCells()
                            }

                            val list = message.getData()
                            if (!list.isNullOrEmpty()) {
                                initRecyclerView(list)
                                // The page counter advances only after cells were added.
                                currentPage++
                            } else {
                                if (isFirst) {
                                    // An empty first page swaps the load-more footer for the
                                    // empty-state view.
                                    findViewById<SimpleRecyclerView>(R.id.vPositionList).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.vPositionList).showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@ExchangeFundActivity, getString(R.string.no_data_more))
                                }
                            }
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable?) {
                        cancelRefreshView(isFirst)
                        DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, "" + e?.message)
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Rebuilds the exchange-type-to-account map from up to 100 accounts. The map is cleared at
     * once, so lookups find no account until the answer arrives.
     */
    private fun loadStockAccounts() {
        stockAccountMap.clear()
        val param = RepurchaseBaseRequest()
        param.pageRequest = RepurchasePageRequest()
        param.pageRequest.pageNo = 1
        param.pageRequest.pageSize = 100
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(param))
        val serviceLocator = ServiceLocator.getInstance2()
        val subscription = serviceLocator.reportApi.clientStkacctQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<List<ClientStkacctQryResponse>>> {
                    override fun call(message: ApiBaseMessage<List<ClientStkacctQryResponse>>?) {
                        if (message?.isSuccess() == true) {
                            val list = message.getData()
                            // Accounts with mainFlag "1" go to the main group and all others to
                            // the non-main group.
                            val result = list.groupBy { if (it.mainFlag == "1") KEY_MAIN_FLAG else KEY_NON_MAIN_FLAG }

                            // Main accounts are stored first, and an existing entry is never
                            // overwritten, so a main account wins over a non-main one on the same
                            // exchange. For example, non-main A and main B on one exchange leave
                            // B, and two main accounts leave the first one listed.
                            result[KEY_MAIN_FLAG]?.forEach {
                                if (stockAccountMap[it.exchangeType] == null) {
                                    stockAccountMap[it.exchangeType] = it.stockAccount
                                }
                            }
                            result[KEY_NON_MAIN_FLAG]?.forEach {
                                if (stockAccountMap[it.exchangeType] == null) {
                                    stockAccountMap[it.exchangeType] = it.stockAccount
                                }
                            }
                        } else {
                            // A failure offers a retry: confirm calls loadStockAccounts again, and
                            // cancel leaves the map empty.
                            DialogToastHelper.showConfirmCancelDialog(this@ExchangeFundActivity, "${message?.getError()}", object : ConfirmCallback {
                                override fun onConfirm() {
                                    loadStockAccounts()
                                }
                            }, object : NegativeClickListener {
                                override fun onCancel() {
                                }
                            })
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable?) {
                        DialogToastHelper.showConfirmCancelDialog(this@ExchangeFundActivity, "${e?.message}", object : ConfirmCallback {
                            override fun onConfirm() {
                                loadStockAccounts()
                            }
                        }, object : NegativeClickListener {
                            override fun onCancel() {
                            }
                        })
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Reads type, defaulting to 0, and sets the amount label, hint and button text for
     * subscription or purchase mode.
     */
    private fun getIntentData(intent: Intent) {
        type = intent.getIntExtra("type", 0)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).setText(resources.getString(R.string.exchangefund))
        if (type == 0) {
            findViewById<TextView>(R.id.vBalanceDesc).setText(resources.getString(R.string.exchangefund_subscriptionbalance))
            findViewById<EditText>(R.id.vBalance).setHint(resources.getString(R.string.exchangefund_edit_subscriptionbalance))
            findViewById<Button>(R.id.vBtnCommit).setText(resources.getString(R.string.exchangefund_btn_subscription))
        } else {
            findViewById<TextView>(R.id.vBalanceDesc).setText(resources.getString(R.string.exchangefund_applybalance))
            findViewById<EditText>(R.id.vBalance).setHint(resources.getString(R.string.exchangefund_edit_applybalance))
            findViewById<Button>(R.id.vBtnCommit).setText(resources.getString(R.string.exchangefund_btn_apply))
        }
    }

    /**
     * Appends one StockPositionCell per holding, with the index counting from 0 within the page
     * passed in.
     */
    private fun initRecyclerView(items: List<StockPositionItem>) {
        items.forEachIndexed { index, item ->
            val cell = StockPositionCell(index, item)
            cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<StockPositionCell, StockPositionCell.ViewHolder, StockPositionItem> {
                override fun onCellClicked(cell: StockPositionCell, holder: StockPositionCell.ViewHolder, item: StockPositionItem?) {
                    // The holding is read by index from the captured page list, not from the
                    // callback's item argument.
                    val curItem = items[index]
                    if (curItem != null) {
                        // exchangeType is set before the query so the lookup is limited to the
                        // holding's exchange.
                        exchangeType = curItem.exchangeType
                        queryStockCode(curItem.stockCode)
                        // Scrolls back to the top so the filled-in code and name are visible.
                        findViewById<NestedScrollView>(R.id.vNestedscrollview).smoothScrollTo(0, 0)
                    }
                }
            })
            findViewById<SimpleRecyclerView>(R.id.vPositionList).addCell(cell)
        }
    }

    /**
     * Runs checkInputValid first, so input is validated on every path, including the one after the
     * disclosure document.
     */
    private fun showConfirmDialog() {
        val code = findViewById<TextView>(R.id.vFundCode).text.toString()
        if (!checkInputValid(code)) {
            return
        }

        val dialog = BaseConfirmDialogFragment()
        dialog.setTitle(if (type == 0) resources.getString(R.string.exchangefund_subscription) else resources.getString(R.string.exchangefund_apply))
        // The body lists the mode word, the fund code and name, the amount label with the entered
        // amount, the account for exchangeType, and the confirmation tip.
        dialog.setContent(SpanUtils.concat(""
                , if (type == 0) resources.getString(R.string.exchangefund_subscription) else resources.getString(R.string.exchangefund_apply), ""
                , code, ""
                , findViewById<TextView>(R.id.vFundName).text.toString()
                , "\n" + (if (type == 0) resources.getString(R.string.exchangefund_subscriptionbalance) else resources.getString(R.string.exchangefund_applybalance)) + "："
                , findViewById<EditText>(R.id.vBalance).text.toString(), "", ""
                , if (TextUtils.isEmpty(exchangeType)) "" else stockAccountMap[exchangeType], "\n\n" + resources.getString(R.string.stock_entrust_confirm_tip)), object : ConfirmDialogListener {
            override fun onConfirm() {
                // The route is chosen when the user confirms, from the exchangeType and stockType
                // held at that moment.
                if (exchangeType == StockExchangeUtil.ForEntrust_GZ_A && STOCK_TYPE_L == stockType) {
                    assetSecuprtTrade()
                } else {
                    stockEntrust()
                }

            }

            override fun onCancel() {
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Fetches fund data for the chosen code and exchange before confirming. onSubmitButtonAction
     * calls it only when stockType matches STOCK_TYPE_L.
     */
    private fun getAllValues() {
        val code = findViewById<TextView>(R.id.vFundCode).text.toString()
        val param = GetAllValueRequest(code, exchangeType)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(param))
        LoadingDialog.show(this@ExchangeFundActivity, resources.getString(R.string.base_requesting))
        val subscription = ServiceLocator.getInstance2().bankApi.getAllValues(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<GetAllValueResponse>> {
                    override fun call(message: ApiBaseMessage<GetAllValueResponse>?) {
                        LoadingDialog.dismiss()
                        if (message?.isSuccess() == true) {
                            val data = message.getData()
                            if (data != null) {
                                // The disclosure document is shown only when its flag is true and
                                // the document exists; otherwise the confirm dialog opens
                                // directly. A null data object opens nothing.
                                if (data.hasInfoDisclosureDoc == true && data.infoDisclosureDoc != null) {
                                    // show the info disclosure document before the confirm dialog
                                    data.infoDisclosureDoc?.let {
                                        val filePath = it.fullPath
                                        val pdf = ShowPdfFragment()
                                        pdf.setFilePath(filePath)
                                        pdf.setOnButtonClickListener(object : OnConfirmButtonClickListener {
                                            override fun onConfirmButtonClick() {
                                                pdf.dismiss()
                                                // The confirm dialog opens only after the user
                                                // confirms the document.
                                                showConfirmDialog()
                                            }
                                        })
                                        pdf.show(this@ExchangeFundActivity.supportFragmentManager, "")
                                    }
                                } else {
                                    showConfirmDialog()
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, "" + message?.getError())
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable?) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@ExchangeFundActivity, "" + e?.message)
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Entry point of the submit button: a stockType matching STOCK_TYPE_L goes through
     * getAllValues first.
     */
    private fun onSubmitButtonAction() {
        if (TextUtils.equals(stockType, STOCK_TYPE_L)) {
            getAllValues()
        } else {
            showConfirmDialog()
        }
    }

    /**
     * Ends the animation the request started: refresh for a first page, load-more otherwise.
     */
    private fun cancelRefreshView(isFirst: Boolean) {
        if (isFirst) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the onRefresh listener set in initUI. Positions, accounts and balance
        // therefore reload each time the screen resumes, including after the search screen closes.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    /**
     * Clears only the visible code, amount and name. exchangeType, stockType and stockPrice keep
     * their last values until the next code query.
     */
    private fun clearInfo() {
        findViewById<TextView>(R.id.vFundCode).text = ""
        findViewById<EditText>(R.id.vBalance).setText("")
        findViewById<TextView>(R.id.vFundName).text = ""
    }

    /**
     * Requires a non-empty fund code and an amount that parses to a positive long. Each failure
     * shows a dialog and returns false.
     */
    private fun checkInputValid(code: String): Boolean {
        if (code.isEmpty()) {
            DialogToastHelper.showConfirmDialog(this, "")
            return false
        }

        if (findViewById<EditText>(R.id.vBalance).text.isNullOrEmpty()
                || NumberParser.parseLong(findViewById<EditText>(R.id.vBalance).text.toString()) <= 0) {
            DialogToastHelper.showConfirmDialog(this, if (type == 0) resources.getString(R.string.exchangefund_edit_subscriptionbalance) else resources.getString(R.string.exchangefund_edit_applybalance))
            return false
        }

        // Drops focus from the amount field before the dialog opens.
        findViewById<EditText>(R.id.vBalance)?.clearFocus()
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vBtnCommit -> {
                onSubmitButtonAction()
            }
            R.id.vFundCode -> {
                //查询股票
                StockSearchActivity.launch(this@ExchangeFundActivity, true,
                        StockSearchParams.buildMarketNo("", "", "", "", "", ""))
            }
        }
    }

    /**
     * A SelectorItem under "KEY_STOCK_SEARCH_MODEL" sets exchangeType from its exchange code
     * through getCapitalizedExchCode and then queries its code. Any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10001 -> {
                val item = data?.getSerializableExtra("KEY_STOCK_SEARCH_MODEL")
                if (item is SelectorItem) {
                    exchangeType = StockExchangeUtil.getCapitalizedExchCode(item.exchangeCode)
                    queryStockCode(item.code)
                }
            }
        }
    }

    companion object {
        /**
         * Group keys used only by the groupBy in loadStockAccounts.
         */
        private const val KEY_MAIN_FLAG = "key_main_flag"
        private const val KEY_NON_MAIN_FLAG = "key_non_main_flag"

        /**
         * Starts the screen with the given type: 0 for subscription, any other value for purchase.
         */
        fun launchActivity(context: Activity, type: Int) {
            context.startActivity(Intent(context, ExchangeFundActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }

    /**
     * 确认框确认按钮的点击事件
     */
    interface OnConfirmButtonClickListener {

        /**
         * Called from the document fragment's confirm button. getAllValues supplies an
         * implementation that dismisses the document and opens the confirm dialog.
         */
        fun onConfirmButtonClick()

    }
}
