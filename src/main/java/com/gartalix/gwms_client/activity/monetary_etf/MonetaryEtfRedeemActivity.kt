/*
 * Drives a screen for redeeming holdings: it pages the user's stock positions into a list, lets
 * the user pick one from the list or from a search result, shows that holding's redeemable amount,
 * and submits a redemption order for a chosen stock account. A pull-to-refresh, also fired once at
 * start, loads position page one and the account list in parallel, and load-more fetches the next
 * page. Picking a holding goes through refreshTopInfo, which stores the code and exchange type in
 * shared fields and selects the matching main account in the spinner. The amount box feeds
 * redeemAmount through a text watcher. The redeem button validates the input and asks for
 * confirmation, and then toRedeem sends the order and refreshes everything on success.
 */
package com.gartalix.gwms_client.activity.monetary_etf

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.stock.StockSearchActivity
import com.gartalix.gwms_client.adapter.EtfRedeemStockAccountAdapter
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.etf.AssetSecuetfRedeemRequest
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfRedeemResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StockPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.gwms_client.view.FinancingCommonText
import com.gartalix.zzt_module.selector.SelectorItem
import com.gartalix.zzt_module.quotation.search.StockSearchParams
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * Implements View.OnClickListener itself, so every clickable view registered in initUI is handled
 * in onClick by view id.
 */
class MonetaryEtfRedeemActivity : BaseActivity2(), View.OnClickListener {

    /**
     * Next position page to request. A refresh resets it to 1, and it advances only after a page
     * returns items, so after a refresh and one successful load-more it is 3.
     */
    private var currentPage: Int = 1
    /**
     * Code of the selected holding, set only by refreshTopInfo. Redeem is refused while it is null
     * or empty, and initRecyclerView reselects any listed position whose code it contains.
     */
    private var stockCode: String? = null
    /**
     * Account sent with the order, written by the spinner's selection listener or re-read after
     * the account list is reloaded.
     */
    private var stockAccount: String? = null
    /**
     * Exchange type of the selected holding, used to match the main account and sent with the
     * order.
     */
    private var exchangeType: String? = null
    private var stockAccountAdapter: EtfRedeemStockAccountAdapter? = null
    /**
     * Latest list from getStockAccount, null until the first successful reply; while it is null
     * checkStockAccount selects nothing.
     */
    private var stockAccountList: List<ClientStkacctQryResponse>? = null
    /**
     * Raw text of the amount box, "0" when blank; it is checked as a positive number only when
     * redeem is pressed.
     */
    private var redeemAmount: String? = "0"       // 赎回份额
    /**
     * Whole-number string of the selected holding's enable amount, which the "all" link copies
     * into the amount box.
     */
    private var maxRedeemAmount: String? = "0"    // 最大赎回份额

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monetary_etf_redeem)
        initUI()
    }

    private fun initUI() {
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        findViewById<Button>(R.id.vOrderRedeem).setOnClickListener(this)
        findViewById<TextView>(R.id.getAllTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.vStockCode).setOnClickListener(this)
        // A refresh reloads position page one and the account list together, and their replies can
        // arrive in either order.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(OnRefreshListener { refreshlayout ->
            getStockPosition(true)
            getStockAccount()
        })
        // Load-more continues from currentPage without clearing the list.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(OnLoadMoreListener { refreshlayout ->
            getStockPosition(false)
        })
        // Every edit of the amount box goes through parseQty, so redeemAmount always follows the
        // text.
        findViewById<EditText>(R.id.vRedeemAmount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                parseQty()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        // The listeners are registered first, so this initial refresh goes through the same
        // refresh listener and loads both lists.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }



    private fun parseQty() {
        var quantity = findViewById<EditText>(R.id.vRedeemAmount).text.toString()
        quantity = if (quantity.isBlank()) {
            "0"
        } else {
            quantity
        }
        try {
            redeemAmount = quantity
        } catch (e: Exception) {
            redeemAmount = "0"
        }
    }

    /**
     * 查询股票持仓
     */
    private fun getStockPosition(isRefresh: Boolean, stockCode: String? = null, exchangeType: String? = null) {
        // Has two modes: with a stockCode argument it asks for page one filtered to that one code
        // and leaves currentPage alone; without one it pages the full position list and restarts
        // at page one on refresh.
        val hengShengTradeBean = HengShengTradeBean()
        val pageRequestBean = PageRequestBean()
        if (stockCode != null) {
            pageRequestBean.pageNo = 1
            hengShengTradeBean.stockCode = stockCode
            hengShengTradeBean.exchangeType = exchangeType
        } else {
            if (isRefresh) {
                currentPage = 1
            }
            pageRequestBean.pageNo = currentPage
        }
        // Each full-list page holds up to 20 positions.
        pageRequestBean.pageSize = 20
        hengShengTradeBean.pageRequest = pageRequestBean
        hengShengTradeBean.queryDirection = "1"
        hengShengTradeBean.queryMode = "0"
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(hengShengTradeBean))
        addSubscription(BizRequestSet.getInstance().bankApi
                .queryStockPosition(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<StockPositionItem>>>())
                .doOnTerminate(rx.functions.Action0 {
                    // Runs on success and error alike, so whichever of the refresh or load-more
                    // spinners started this call is stopped.
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                })
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockPositionItem>>?>() {
                    override fun onCompleted() {
                    }

                    // Errors are ignored here, and the list stays as it was apart from the stopped
                    // spinners.
                    override fun onError(e: Throwable?) {
                    }

                    override fun onNext(t: ApiBaseMessage<List<StockPositionItem>>?) {
                        if (t != null && t.isSuccess) {
                            // The single-code lookup updates only the top form and never touches
                            // the list.
                            if (stockCode != null) {
                                // If the searched code has no holding, the max is shown as 0, and
                                // the account is still matched to the searched exchange type.
                                if (t.data == null || t.data.isEmpty()) {
                                    maxRedeemAmount = "0"
                                    findViewById<TextView>(R.id.value2).text = maxRedeemAmount + ""
                                    this@MonetaryEtfRedeemActivity.exchangeType?.let {
                                        checkStockAccount(
                                                it
                                        )
                                    }
                                    DialogToastHelper.showShortReusableToast(this@MonetaryEtfRedeemActivity, "")
                                } else {
                                    // Only the first returned position is used, and its enable
                                    // amount becomes the max.
                                    val data = t.data[0]
                                    refreshTopInfo(data.stockCode, data.stockName, data.exchangeType, data.enableAmount)
                                }
                            } else {
                                if (isRefresh) {
                                    // A refresh replaces the list, so old cells are cleared before
                                    // page one is added.
                                    findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
                                    if (t.data == null || t.data.isEmpty()) {
                                        findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                                        findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                                    } else {
                                        initRecyclerView(t.data)
                                        // The page advances only after items arrive, so an empty
                                        // refresh leaves currentPage at 1.
                                        currentPage++
                                    }
                                } else {
                                    if (t.data != null && t.data.isNotEmpty()) {
                                        initRecyclerView(t.data)
                                        currentPage++
                                    } else {
                                        // An empty later page leaves currentPage unchanged, so the
                                        // next load-more asks for the same page again.
                                        DialogToastHelper.showShortReusableToast(
                                                this@MonetaryEtfRedeemActivity,
                                                getString(R.string.no_data_more)
                                        )
                                    }
                                }
                            }
                        } else {
                            // A failed or null reply shows the server's error text and puts the
                            // list into its empty state, for refresh and load-more alike.
                            DialogToastHelper.showConfirmDialog(this@MonetaryEtfRedeemActivity, "" + (if (t != null) t.error else ""))
                            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                        }
                    }
                }))
    }

    /**
     * 数据加载到页面
     */
    private fun initRecyclerView(t: List<StockPositionItem>) {
        // Appends one cell per item after the existing cells, so successive pages stack up in
        // order.
        for (i in 0 until t.size) {
            val positionCell = StockPositionCell(i, t[i])
            // Tapping a cell selects that holding and scrolls back to the top, where the order
            // form is.
            positionCell.setOnCellClickListener2 { cell, holder, item ->
                val data = t[i]
                refreshTopInfo(data.stockCode, data.stockName, data.exchangeType, data.enableAmount)
                findViewById<NestedScrollView>(R.id.vNestedscrollview).smoothScrollTo(0, 0)
            }
            // After a reload, an item whose code is contained in the selected stockCode refreshes
            // the top info again; after a redemption this is how the shown max picks up the new
            // enable amount.
            if (stockCode?.contains(t[i].stockCode) == true) {
                val data = t[i]
                refreshTopInfo(data.stockCode, data.stockName, data.exchangeType, data.enableAmount)
            }
            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(positionCell)
        }
    }

    /**
     * 显示帐号信息
     */
    private fun checkStockAccount(exchangeType: String) {
        // Selects the first account with the same exchange type and a main flag of "1", ignoring
        // case. With no match, or no list loaded yet, the spinner is left unchanged.
        if (stockAccountList != null) {
            for (i in 0 until stockAccountList!!.size) {
                if (exchangeType == stockAccountList!![i].exchangeType && "1".equals(stockAccountList!![i].mainFlag, ignoreCase = true)) {
                    // A changed selection reaches the listener set in setStockAccountSpinner,
                    // which is what updates stockAccount.
                    findViewById<Spinner>(R.id.vStockAccountSpinner).setSelection(i)
                    stockAccountAdapter?.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * 刷新顶部信息
     */
    private fun refreshTopInfo(stockCode: String, stockName: String, exchangeType: String, enableAmount: String?) {
        // The fields are set before checkStockAccount runs, so it matches accounts against the new
        // exchange type.
        this.exchangeType = exchangeType
        this.stockCode = stockCode
        findViewById<TextView>(R.id.vStockCode).text = stockCode

        findViewById<FinancingCommonText>(R.id.vStockName).setContentString(stockName)
        this.exchangeType?.let { checkStockAccount(it) }
        // A null enable amount keeps the previous max and its label.
        enableAmount?.let {
            maxRedeemAmount = NumberParser.parseLongFromDouble(it).toString()
            findViewById<TextView>(R.id.value2).text = NumberFormatter.parseToThousandSeparateInt(maxRedeemAmount) + ""
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backLinearLayout -> onBackPressed()
            // Setting the text fires the watcher, so redeemAmount also becomes the max.
            R.id.getAllTextView ->                 // 赎回份额全部
                findViewById<EditText>(R.id.vRedeemAmount).setText(maxRedeemAmount)
            R.id.vOrderRedeem -> {
                if (stockCode.isNullOrEmpty()) {
                    DialogToastHelper.showShortReusableToast(
                            this,
                            ""
                    )
                    return
                } else {
                    if (redeemAmount?.isEmpty() == true || (redeemAmount?.toDoubleOrNull()
                                    ?: 0.0) <= 0.0) {
                        DialogToastHelper.showShortReusableToast(this, "")
                        return
                    }
                    // The order is sent only from the dialog's confirm callback, and cancel does
                    // nothing.
                    with(BaseConfirmDialogFragment()) {
                        setTitle("")
                        setContent(SpanUtils
                                .concat("",
                                        "",
                                        "",
                                        stockCode,
                                        "",
                                        findViewById<FinancingCommonText>(R.id.vStockName).contentString,
                                        "",
                                        NumberFormatter.parseToThousandSeparateInt(redeemAmount),
                                        "",
                                        "",
                                        stockAccount,
                                        "\n",
                                        this@MonetaryEtfRedeemActivity.resources.getString(R.string.stock_entrust_confirm_tip)
                                ), object : ConfirmDialogListener {
                            override fun onConfirm() {
                                toRedeem()
                            }

                            override fun onCancel() {
                            }

                        })
                        show(supportFragmentManager, "")
                    }
                }
            }
            R.id.vStockCode ->{
                StockSearchActivity.launch(this,true,StockSearchParams.buildMarketNo(
                        "","","","","",""
                ))
            }
        }
    }

    /**
     * 立即赎回
     */
    private fun toRedeem() {
        // The loading dialog shown here is closed by DismissLoadingAction when the call ends,
        // whether it succeeds or fails.
        LoadingDialog.show(this)
        // The order takes the shared fields as they stand when the user confirms.
        val assetSecuetfRedeemRequest = AssetSecuetfRedeemRequest()
        assetSecuetfRedeemRequest.exchangeType = exchangeType
        assetSecuetfRedeemRequest.stockAccount = stockAccount
        assetSecuetfRedeemRequest.stockCode = stockCode
        assetSecuetfRedeemRequest.entrustAmount = redeemAmount
        val json = Gson().toJson(assetSecuetfRedeemRequest)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(BizRequestSet.getInstance().authApi
                .redeemEtf(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<FuncAssetSecuetfRedeemResponse>>())
                .doOnTerminate(DismissLoadingAction)
                .subscribe(object : Subscriber<ApiBaseMessage<FuncAssetSecuetfRedeemResponse>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        // A transport error shows the exception message.
                        DialogToastHelper.showConfirmDialog(this@MonetaryEtfRedeemActivity, e.message)
                    }

                    override fun onNext(response: ApiBaseMessage<FuncAssetSecuetfRedeemResponse>) {
                        if (response.isSuccess) {
                            DialogToastHelper.showConfirmDialog(
                                    this@MonetaryEtfRedeemActivity,
                                    resources.getString(R.string.stock_entrust_success)
                            )
                            // Clearing the box resets redeemAmount to "0" through the watcher.
                            // autoRefresh then reloads positions and accounts, so the new max
                            // shows.
                            findViewById<EditText>(R.id.vRedeemAmount).setText("")
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()

                        } else {
                            DialogToastHelper.showConfirmDialog(
                                    this@MonetaryEtfRedeemActivity,
                                    "" + resources.getString(R.string.stock_entrust_fail) + response.error
                            )
                        }
                    }
                }))
    }

    /**
     * 获取证券账号
     */
    private fun getStockAccount() {
        // Asks for page one only, with up to 100 accounts.
        val repurchaseBaseRequest = RepurchaseBaseRequest()
        repurchaseBaseRequest.pageRequest = RepurchasePageRequest()
        repurchaseBaseRequest.pageRequest.pageNo = 1
        repurchaseBaseRequest.pageRequest.pageSize = 100
        val json = Gson().toJson(repurchaseBaseRequest)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(BizRequestSet.getInstance().reportApi
                .queryStockAccount(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<ClientStkacctQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientStkacctQryResponse>>?>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // A network error offers a retry that calls getStockAccount again, and
                        // cancel does nothing.
                        DialogToastHelper.showConfirmCancelDialog(this@MonetaryEtfRedeemActivity,
                                "",
                                object : ConfirmCallback {
                                    override fun onConfirm() {
                                        getStockAccount()
                                    }
                                }, NoOpCancelListenerOnError)
                    }

                    override fun onNext(t: ApiBaseMessage<List<ClientStkacctQryResponse>>?) {
                        // Only a successful reply with data replaces stockAccountList; any other
                        // reply offers the same retry.
                        if (t?.isSuccess == true && t.data != null) {
                            stockAccountList = t.data
                            stockAccountList?.let { setStockAccountSpinner(it) }
                        } else {
                            DialogToastHelper.showConfirmCancelDialog(this@MonetaryEtfRedeemActivity,
                                    "",
                                    object : ConfirmCallback {
                                        override fun onConfirm() {
                                            getStockAccount()
                                        }
                                    }, NoOpCancelListenerOnFail)
                        }
                    }

                }))
    }

    private fun setStockAccountSpinner(stockAccountList: List<ClientStkacctQryResponse>) {
        // The first call builds the adapter and the selection listener, and later calls only hand
        // the new list to the existing adapter.
        if (stockAccountAdapter == null) {
            stockAccountAdapter = EtfRedeemStockAccountAdapter(this, stockAccountList)
            findViewById<Spinner>(R.id.vStockAccountSpinner).adapter = stockAccountAdapter
            findViewById<Spinner>(R.id.vStockAccountSpinner).onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                    // Reads the field rather than the parameter, so it indexes the latest list
                    // after setData.
                    stockAccount = this@MonetaryEtfRedeemActivity.stockAccountList!![position].stockAccount
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            })
        } else {
            stockAccountAdapter!!.setData(stockAccountList)
            // stockAccount is re-read from the current position against the new list. getOrNull
            // gives null when that position falls outside it, for example position 3 in a two-item
            // list.
            stockAccount = stockAccountList.getOrNull(findViewById<Spinner>(R.id.vStockAccountSpinner).selectedItemPosition)?.stockAccount
        }
    }

    /**
     * Cancel handler for the retry dialog after a network error; it does nothing.
     */
    private object NoOpCancelListenerOnError : NegativeClickListener {
        override fun onCancel() {

        }
    }

    /**
     * Cancel handler for the retry dialog after an unsuccessful reply; it does nothing.
     */
    private object NoOpCancelListenerOnFail : NegativeClickListener {
        override fun onCancel() {

        }
    }

    /**
     * Shared terminate action for toRedeem that closes the loading dialog on success or error.
     */
    private object DismissLoadingAction : rx.functions.Action0 {
        override fun call() {
            LoadingDialog.dismiss()
        }
    }

    override fun getCiccPageName(): String {
        return "MonetaryEtfRedeem"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 10001 carries a SelectorItem under KEY_STOCK_SEARCH_MODEL. Other codes,
            // and a missing or differently typed extra, are ignored.
            10001 -> {
                val stockModel = data?.getSerializableExtra("KEY_STOCK_SEARCH_MODEL") as? SelectorItem
                stockModel?.let {
                    // The pick is shown at once with an enable amount of "0", and the lookup below
                    // then replaces it with the real position if one exists.
                    refreshTopInfo(
                            it.ticker,
                            it.secName,
                            StockExchangeUtil.getCapitalizedExchCode(it.exchangeCode),
                            "0")
                    // Passes the fields that refreshTopInfo has just set, so the lookup uses the
                    // picked code and its capitalized exchange code.
                    getStockPosition(true, stockCode, exchangeType)
                }
            }
        }
    }
}
