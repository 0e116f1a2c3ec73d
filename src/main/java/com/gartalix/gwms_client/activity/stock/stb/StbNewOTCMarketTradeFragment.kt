/*
 * Runs a trading screen for the ForEntrust_GZ_A and ForEntrust_GZ_B exchange types. Every request
 * is a Gson-serialized JSON body posted to tradeApi with the session channel code, and each result
 * is drawn straight into views looked up through a per-view cache. Stock accounts load first and
 * are filtered into exchangeAccountMap. Entering a code then calls secuCodeEnter_333000, which
 * fills the level, transfer-type and price-strategy spinners; buyable quantity, available balance
 * (buy only) and pages of positions are queried alongside. The confirm text and the entrust
 * submission read the selected account and strategy, and all subscriptions pass through
 * addSubscription.
 */
package com.gartalix.gwms_client.activity.stock.stb

import android.support.v4.util.SimpleArrayMap
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustRequest
import com.gartalix.gwms_client.api.model.stock.stb.StbClientExactFundAllQryRequest
import com.gartalix.gwms_client.api.model.stock.stb.StbClientStkacctQryRequest
import com.gartalix.gwms_client.api.model.stock.stb.StbEntrustResponse
import com.gartalix.gwms_client.api.model.stock.stb.StbSecuCodeEnterRequest
import com.gartalix.gwms_client.api.model.stock.stb.StbSecuStockQryResponse
import com.gartalix.gwms_client.api.model.stock.stb.StbStockBuyableVolQryRequest
import com.gartalix.gwms_client.api.model.stock.stb.StbStockBuyableVolQryResponse
import com.gartalix.gwms_client.api.model.stock.stb.StbsecuStockQueryRequest
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.stb.StbStockPositionCell
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.stock.PriceStrategyAdapter
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.gwms_client.util.PriceStrategy
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1
import java.util.ArrayList
import java.util.HashMap

open class StbNewOTCMarketTradeFragment : StockTradeFragment() {

    /**
     * Stays false here; when an override makes it true, secuCodeEnter_333000 keeps the price
     * strategy spinner hidden whatever control character the server returns.
     */
    protected open val mIsAfterHourTrading = false
    /**
     * When non-empty, this replaces valueDirectionString as the direction label in the confirm
     * dialog text; null or empty falls back to valueDirectionString.
     */
    private var mEntrustDialogTypeString: String? = null

    fun setMEntrustDialogTypeString(mEntrustDialogTypeString: String?) {
        this.mEntrustDialogTypeString = mEntrustDialogTypeString
    }

    fun getMEntrustDialogTypeString(): String? {
        return mEntrustDialogTypeString
    }

    /**
     * Direction "1" maps to the Buy page name; any other value, null included, maps to the Sell
     * name.
     */
    override fun getCiccPageName(): String {
        return if ("1" == getEntrustDirection()) "StbNewOTCMarketTradeBuy" else "StbNewOTCMarketTradeSell"
    }

    override fun getStockSearchNewMarketNumString(): String {
        return "4613"
    }

    /**
     * Runs during construction, after the StockTradeFragment constructor, so the selector is
     * hidden and the two exchange types are set before any view or request method reads them.
     */
    init {
        setSelectorVisible(false)
        exchangeTypes = arrayOf(StockExchangeUtil.ForEntrust_GZ_A, StockExchangeUtil.ForEntrust_GZ_B)
    }

    override fun initUIWithoutStockType() {
        super.initUIWithoutStockType()
        // The level and transfer-type spinners are shown. The price strategy spinner starts hidden
        // with empty hints until a code-entry response decides whether to show it.
        findViewById<MaterialSpinner>(R.id.vStbLevelInfo).visibility = View.VISIBLE
        findViewById<MaterialSpinner>(R.id.vStbTransType).visibility = View.VISIBLE

        findViewById<MaterialSpinner>(R.id.vPriceStrategy).hintOfEmpty = ""
        findViewById<MaterialSpinner>(R.id.vPriceStrategy).hintOfTitle = ""
        findViewById<MaterialSpinner>(R.id.vPriceStrategy).visibility = View.GONE
        // Stb_限价委托 stays the strategy until secuCodeEnter_333000 builds the server-driven list.
        priceStrategy = PriceStrategy.Stb_限价委托
    }

    /**
     * Always hands the base method an empty exchange code, dropping whatever exchCode the caller
     * gave; only the stock account is passed through.
     */
    protected override fun setStockAccountSpinner(exchCode: String?, stockAccount: String?) {
        super.setStockAccountSpinner("", stockAccount)
    }

    /**
     * Only page 1 with up to 100 accounts is requested; accounts beyond that are never fetched.
     */
    override fun requestStockAccount() {
        val queryRequest = StbClientStkacctQryRequest()
        val page = PageRequest()
        page.setPageNo(1)
        page.setPageSize(100)
        queryRequest.pageRequest = page
        // The request is serialized with Gson into a UTF-8 JSON body and sent with the session's
        // channel code; every query below follows the same pattern.
        val json = Gson().toJson(queryRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(BizRequestSet.getInstance().tradeApi
                .queryStockAccounts(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientStkacctQryResponse>>>() {
                    override fun onNext(result: ApiBaseMessage<List<ClientStkacctQryResponse>>) {
                        onStockAccountsResult(result)
                    }

                    override fun onError(e: Throwable) {
                        // A transport error offers a confirm/cancel dialog. Confirm reruns this
                        // whole request and cancel goes to StockAccountErrorDialogListener.
                        DialogToastHelper.showConfirmCancelDialog(activity, "", object : ConfirmCallback {

                            override fun onConfirm() {
                                requestStockAccount()
                            }
                        }, StockAccountErrorDialogListener())
                    }

                    override fun onCompleted() {
                    }

                    private fun onStockAccountsResult(message: ApiBaseMessage<List<ClientStkacctQryResponse>>) {
                        // Only a successful response with data fills exchangeAccountMap, which is
                        // created lazily the first time it is needed.
                        if (message.isSuccess && null != message.data) {
                            if (null == exchangeAccountMap) {
                                exchangeAccountMap = SimpleArrayMap()
                            }
                            for (account in message.data) {
                                // The double negative keeps just the accounts whose exchangeType
                                // equals the 特转A or 特转B code. An account of any other type is
                                // skipped and never reaches the spinner map.
                                if (!(ExchangeType.特转A.code != account.exchangeType && (ExchangeType.特转B.code != account.exchangeType))) {
                                    //将ClientStkacctQryResponse添加到对应的stockAccountMap集合下面
                                    var typeList = exchangeAccountMap!![account.exchangeType]
                                    if (typeList == null) {
                                        typeList = ArrayList()
                                        exchangeAccountMap!!.put(account.exchangeType, typeList)
                                    }
                                    // A missing name is filled from ExchangeType.getExchangeName,
                                    // or "" when that returns null, so the stored exchangeName is
                                    // never null.
                                    if (account.exchangeName.isNullOrEmpty()) {
                                        var exchangeName = ExchangeType.getExchangeName(account.exchangeType)
                                        if (exchangeName == null) {
                                            exchangeName = ""
                                        }
                                        account.exchangeName = exchangeName
                                    }
                                    typeList.add(account)
                                }
                            }
                            // This is called once after every account is grouped, using the
                            // one-argument base overload with the current marketCode.
                            setStockAccountSpinner(marketCode)
                        } else {
                            // A failed or data-less response offers the same retry dialog, with
                            // StockAccountNextDialogListener handling cancel.
                            DialogToastHelper.showConfirmCancelDialog(activity, "", object : ConfirmCallback {

                                override fun onConfirm() {
                                    requestStockAccount()
                                }
                            }, StockAccountNextDialogListener())
                        }
                    }
                }))
    }

    /**
     * Available balance is shown only for buy direction "1"; any other direction returns before a
     * request is made.
     */
    override fun requestEnableBalance() {
        if ("1" != getEntrustDirection()) {
            return
        }

        val stbClientExactFundAllQryRequest = StbClientExactFundAllQryRequest()

        val auqryTypeTypes = PageRequest()
        auqryTypeTypes.setPageNo(1)
        auqryTypeTypes.setPageSize(100)
        stbClientExactFundAllQryRequest.pageRequest = auqryTypeTypes

        val json = Gson().toJson(stbClientExactFundAllQryRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(BizRequestSet.getInstance().tradeApi
                .queryEnableBalance(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(Action1 { clientExactFundAllQryResponseApiBaseMessage ->
                    if (null != clientExactFundAllQryResponseApiBaseMessage && clientExactFundAllQryResponseApiBaseMessage.isSuccess) {
                        val bean = clientExactFundAllQryResponseApiBaseMessage.data
                        if (null != bean) {
                            // The balance is formatted with the entrust price scale, and the view
                            // is made visible only once a value is set.
                            findViewById<AppCompatTextView>(R.id.vAvailableAmount).text = "" + NumberFormatter.formatWithScale(bean.enableBalance, getEntrustPriceScale())
                            findViewById<AppCompatTextView>(R.id.vAvailableAmount).visibility = android.view.View.VISIBLE
                        }
                    } else {
                        DialogToastHelper.showConfirmDialog(context, "" + clientExactFundAllQryResponseApiBaseMessage?.error)
                    }
                }, Action1 { throwable -> DialogToastHelper.showConfirmDialog(context, "" + throwable?.message) }))
    }

    /**
     * The strategy list comes from the code-entry response, so each call rebuilds it from the
     * server instead of locally.
     */
    override fun setPriceStrategySpinner() {
        secuCodeEnter_333000()
    }

    fun getStbLevelInfoString(ctrlStr: String?): String {
        if (null == ctrlStr) return ""
        when (ctrlStr) {
            "1" -> return ""
            "2" -> return ""
            "3" -> return ""
            else -> return ""
        }
    }

    /**
     * Only the exact string "3" counts. Null, "" and any other character give false, which selects
     * the non-choice strategy list and hides the strategy spinner.
     */
    fun isStbChoiceLevel(ctrlStr: String?): Boolean {
        return "3" == ctrlStr
    }

    // The passed entrust property is not used; the limit-order property is always sent.
    protected fun secuCodeEnter_333000(entrustProp: String? = null) {
        val entrustPropString = PriceStrategy.Stb_限价委托.entrustProp
        // With no security code nothing is requested, and the spinners keep their last content.
        if (TextUtils.isEmpty(getSecuCode())) {
            return
        }

        // The account selected in the account spinner is used; when the adapter or the selection
        // is missing, a toast is shown and nothing is sent.
        var firstStockAccount: ClientStkacctQryResponse? = (if (stockAccountAdapter == null) null else stockAccountAdapter!!.getAccountAt(findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).getSelection()))
        if (null == firstStockAccount) {
            DialogToastHelper.showShortReusableToast(getContext(), "股东代码不能为空")
            return
        }

        val request = StbSecuCodeEnterRequest(getSecuCode(),
                firstStockAccount.stockAccount, firstStockAccount.exchangeType, entrustPropString)
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(BizRequestSet.getInstance().tradeApi
                .secuCodeEnter(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(Action1 { stbSecuCodeEnterResponse ->
                    if (null != stbSecuCodeEnterResponse && stbSecuCodeEnterResponse.isSuccess) {
                        // The control value is the single character at index 17 of stkcodeCtrlstr;
                        // null or strings of 17 characters or fewer give "". E.g. a 20-character
                        // string whose 18th character is '3' yields "3", which makes
                        // isStbChoiceLevel true below.
                        val ctrlStr = if (null != stbSecuCodeEnterResponse.data.stkcodeCtrlstr && stbSecuCodeEnterResponse.data.stkcodeCtrlstr!!.length > 17) stbSecuCodeEnterResponse.data.stkcodeCtrlstr!![17].toString() else ""
                        val stbLevelInfo = getStbLevelInfoString(ctrlStr)
                        // Each info spinner gets a one-item adapter and is selected without its
                        // callback, so filling it fires no selection handling.
                        findViewById<MaterialSpinner>(R.id.vStbLevelInfo).adapter = ArrayAdapter<String>(getContext(), R.layout.my_spinner_selected_item, listOf(stbLevelInfo))
                        findViewById<MaterialSpinner>(R.id.vStbLevelInfo).setSelectionWithoutCallBack(0)

                        findViewById<MaterialSpinner>(R.id.vStbTransType).adapter = ArrayAdapter<String>(getContext(), R.layout.my_spinner_selected_item, listOf(if (null == stbSecuCodeEnterResponse.data.stbtransTypeName) "" else stbSecuCodeEnterResponse.data.stbtransTypeName))
                        findViewById<MaterialSpinner>(R.id.vStbTransType).setSelectionWithoutCallBack(0)

                        // Both adapter branches below end in setSelection(0), so the first
                        // strategy of the new list becomes the current one.
                        val priceStrategies = PriceStrategy.getStbPriceStrategies(isStbChoiceLevel(ctrlStr))
                        // The adapter and its listener are created only once. Later responses just
                        // swap the data, so the spinner keeps a single listener.
                        if (priceStrategyAdapter == null) {
                            priceStrategyAdapter = PriceStrategyAdapter(getContext()!!, priceStrategies)
                            findViewById<MaterialSpinner>(R.id.vPriceStrategy).adapter = priceStrategyAdapter
                            findViewById<MaterialSpinner>(R.id.vPriceStrategy).onItemSelectedListener = object : MaterialSpinner.OnItemSelectedListener {

                                override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                                    val priceStrategy1 = priceStrategyAdapter?.getPriceStrategy(position)
                                    // The typed price is cleared only when code, priceMode and
                                    // isMarketPrice all differ between the current and the newly
                                    // picked strategy. A difference in just one or two of them
                                    // keeps the price.
                                    if (selectedPriceStrategy.code != priceStrategy1!!.code
                                            && selectedPriceStrategy.priceMode != priceStrategy1.priceMode
                                            && selectedPriceStrategy.isMarketPrice != priceStrategy1.isMarketPrice) {
                                        //清空输入的价格
                                        findViewById<EditText>(R.id.vPriceInput).setText("")
                                    }
                                    // priceStrategy is assigned first, so the
                                    // selectedPriceStrategy copied into defaultPriceStrategy on
                                    // the next line is read after this change.
                                    priceStrategy = priceStrategy1
                                    defaultPriceStrategy = selectedPriceStrategy
                                }

                                override fun onNothingSelected(parent: MaterialSpinner) {}
                            }
                            findViewById<MaterialSpinner>(R.id.vPriceStrategy).setSelection(0)
                        } else {
                            priceStrategyAdapter!!.setData(priceStrategies)
                            priceStrategyAdapter!!.notifyDataSetChanged()
                            findViewById<MaterialSpinner>(R.id.vPriceStrategy).setSelection(0)
                        }

                        //是否是日间交易，且需要显示价格策略
                        if (!mIsAfterHourTrading && isStbChoiceLevel(ctrlStr)) {
                            findViewById<MaterialSpinner>(R.id.vPriceStrategy).visibility = View.VISIBLE//加载价格策略
                        } else {
                            findViewById<MaterialSpinner>(R.id.vPriceStrategy).visibility = View.GONE//不加载价格策略
                        }
                    } else {
                        // A null or failed response only shows its error; the spinners keep their
                        // previous content.
                        DialogToastHelper.showConfirmDialog(getContext(), "" + stbSecuCodeEnterResponse?.error)
                    }
                }, Action1 { throwable -> DialogToastHelper.showConfirmDialog(getContext(), "" + throwable?.message) }))

    }

    /**
     * The subscription is both registered and returned, so the caller can hold or cancel this one
     * quantity query.
     */
    override fun requestEnableBuyQty(entrustProp: String?): Subscription? {
        //根据股票账户、委托价格、委托属性查询可委托数量

        val firstStockAccount = if (stockAccountAdapter == null) null else stockAccountAdapter!!.getAccountAt(findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).getSelection())
        val request = StbStockBuyableVolQryRequest()
        request.entrustPrice = entrustPrice
        // The exchange type falls back to one derived from marketCode when no account is selected
        // or the account has no type.
        request.exchangeType = if (null == firstStockAccount || null == firstStockAccount.exchangeType) StockExchangeUtil.getExchangeTypeByMarket(marketCode) else firstStockAccount.exchangeType
        request.stockCode = getSecuCode()
        // A null or empty entrustProp argument is replaced by the selected strategy's property.
        request.entrustProp = if (TextUtils.isEmpty(entrustProp)) selectedPriceStrategy.entrustProp else entrustProp
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val subscription = BizRequestSet.getInstance().tradeApi
                .queryEnableBuyQty(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<StbStockBuyableVolQryResponse>>() {
                    override fun onNext(message: ApiBaseMessage<StbStockBuyableVolQryResponse>?) {
                        onBuyableResult(message)
                    }

                    // Failures are only logged, and setBuyableVolume is not called, so the shown
                    // volume keeps its previous value.
                    override fun onError(e: Throwable) {
                        Logger.d("" + e.message)
                    }

                    override fun onCompleted() {}

                    private fun onBuyableResult(message: ApiBaseMessage<StbStockBuyableVolQryResponse>?) {
                        if (null != message && message.isSuccess && null != message.data) {
                            // enableAmount arrives as a string and is parsed with
                            // NumberParser.parseLong before it is set.
                            setBuyableVolume(NumberParser.parseLong(message.data.enableAmount))
                        } else {
                            Logger.d("" + message?.error)
                        }
                    }
                })
        addSubscription(subscription)
        return subscription
    }

    /**
     * Position paging is set to 100 rows from page 1 before the first page is loaded.
     */
    override fun initUIwithStockType() {
        super.initUIwithStockType()
        pageSize = 100
        setPageNo(1)
        loadFirstPage()
    }

    /**
     * reset sets the current page to 1 before getPageNo() is read for the request; otherwise the
     * page number kept by the base class is used as is.
     */
    override fun requestPositionList(reset: Boolean) {
        if (reset) {
            setCurrentPage(1)
        }
        val request = StbsecuStockQueryRequest()
        val page = PageRequestBean()
        page.setPageNo(getPageNo())
        page.setPageSize(getPageSize())
        request.pageRequest = page
        // Positions are always queried with queryMode "0" and ForEntrust_GZ_A, whatever
        // exchangeTypes holds.
        request.queryMode = "0"
        request.exchangeType = StockExchangeUtil.ForEntrust_GZ_A
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        // doOnTerminate stops the refresh and load-more indicators on both completion and error;
        // onError below repeats the same two calls.
        val subscription = BizRequestSet.getInstance().tradeApi
                .queryPositions(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate(Action0 {
                    findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
                })
                .subscribe(PositionListSubscriber(reset))
        addSubscription(subscription)
    }

    /**
     * refreshing decides whether this response replaces the list or appends to it.
     */
    inner class PositionListSubscriber(internal val refreshing: Boolean) : Subscriber<ApiBaseMessage<List<StbSecuStockQryResponse>>>() {

        override fun onNext(message: ApiBaseMessage<List<StbSecuStockQryResponse>>?) {
            onPositionsResult(message)
        }

        override fun onError(e: Throwable) {
            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
            // Errors clear the indicators and show the message as a short toast; the existing
            // cells stay.
            DialogToastHelper.showShortReusableToast(activity, "" + e.message)
        }

        override fun onCompleted() {}

        private fun onPositionsResult(message: ApiBaseMessage<List<StbSecuStockQryResponse>>?) {
            if (null != message && message.isSuccess && null != message.data) {
                // On a refresh, cells are removed before the empty check, so an empty refresh
                // leaves an empty list showing the empty-state view.
                if (refreshing) {
                    findViewById<SimpleRecyclerView>(R.id.vPositionList).removeAllCells()
                }
                if (null == message.data || message.data.isEmpty()) {
                    if (refreshing) {
                        findViewById<SimpleRecyclerView>(R.id.vPositionList).hideLoadMoreView()
                        findViewById<SimpleRecyclerView>(R.id.vPositionList).showEmptyStateView()
                    } else {
                        // An empty later page keeps the existing cells and only shows the
                        // no-more-data toast.
                        DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                    }
                    return
                }
                // The page advances only after a non-empty page; e.g. getPageNo() of 2 with 30
                // rows sets the current page to 3, while an empty page leaves it unchanged.
                setCurrentPage(getPageNo() + 1)
                // Cell indices restart at 0 for each page received, not across pages.
                var indexTicker = 0
                for (bean in message.data) {
                    val cellRef = arrayOf<StbStockPositionCell>(StbStockPositionCell(indexTicker++, bean))
                    cellRef[0].setOnCellClickListener2(SimpleCell.OnCellClickListener2<StbStockPositionCell, StbStockPositionCell.ViewHolder, StbSecuStockQryResponse> { cell, holder, clickedBean ->
                        val exchangeTypes = getExchangeTypes()
                        // When getExchangeTypes() is non-null, clicks on positions whose exchange
                        // type is outside it are ignored entirely.
                        if (null != exchangeTypes && !(exchangeTypes.contains(bean.exchangeType))) {
                            return@OnCellClickListener2
                        }
                        // The row's enableAmount becomes the entrust volume before setStockInfo
                        // runs, so the sell branch passes it back through getEntrustVolume().
                        entrustVolume = NumberParser.parseLong(clickedBean.enableAmount)
                        if (null != clickedBean.stockCode) {
                            // Buy direction "1" fills only code, exchange and name. Other
                            // directions also pass the volume and the row's stock account, with
                            // null code or name replaced by "".
                            if ("1" == getEntrustDirection()) {
                                setStockInfo(if (null == clickedBean.stockCode) "" else clickedBean.stockCode, StockExchangeUtil.getExchCodeFromEntrustNum(clickedBean.exchangeType), if (null == clickedBean.stockName) "" else clickedBean.stockName)
                            } else {
                                setStockInfo(if (null == clickedBean.stockCode) "" else clickedBean.stockCode, StockExchangeUtil.getExchCodeFromEntrustNum(clickedBean.exchangeType), if (null == clickedBean.stockName) "" else clickedBean.stockName, getEntrustVolume(), clickedBean.stockAccount)
                            }
                        }

                        // Positions are reloaded after every accepted click, including rows whose
                        // stockCode is null.
                        reloadPositions()
                    })
                    findViewById<SimpleRecyclerView>(R.id.vPositionList).addCell(cellRef[0])
                }
            } else {
                // A null or failed response shows its error in a confirm dialog and leaves the
                // list unchanged.
                DialogToastHelper.showConfirmDialog(activity, "" + message?.error)
            }

        }
    }

    override fun getEntrustConfirmDialogText(valueDirectionString: String, directionColor: Int, selectedStockAccountString: String?, selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        // For a market-price strategy the price is left out; otherwise the entrust price is
        // formatted with the entrust price scale and the amount with formatAmount. The confirm tip
        // follows after two line breaks.
        val dialogContent = SpanUtils.concat(
                "",
                if (mEntrustDialogTypeString.isNullOrEmpty()) valueDirectionString else mEntrustDialogTypeString,
                "",
                getSecuCode(),
                "",
                getStockName(),
                "",
                selectedPriceStrategy.strategyName,
                if (selectedPriceStrategy.isMarketPrice) "" else "" + NumberFormatter.formatWithScale(getEntrustPrice(), getEntrustPriceScale()),
                "",
                NumberFormatter.formatAmount(getEntrustAmount()),
                "",
                selectedStockAccountString,
                "\n\n",
                getString(R.string.stock_entrust_confirm_tip))

        return dialogContent
    }

    override fun requestSubmitEntrust(confirmButtonText: String?, stockAccount: ClientStkacctQryResponse?) {
        // The loading dialog shown here is dismissed on both the error path and the result path.
        LoadingDialog.show(getActivity())

        val request = SecuStbEntrustRequest()
        request.entrustAmount = getEntrustAmount()
        request.entrustBs = getEntrustDirection()
        request.entrustPrice = getEntrustPrice()
        // A null stockAccount sends a null exchange type and account instead of failing here.
        request.exchangeType = if (null == stockAccount) null else stockAccount.exchangeType
        request.stockAccount = if (null == stockAccount) null else stockAccount.stockAccount
        request.stockCode = getSecuCode()
        request.entrustProp = selectedPriceStrategy.entrustProp
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val subscription = BizRequestSet.getInstance().tradeApi
                .submitEntrust(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<StbEntrustResponse>>() {
                    override fun onNext(result: ApiBaseMessage<StbEntrustResponse>) {
                        onEntrustResult(result)
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        // A transport failure shows the failure text with the exception's toString
                        // appended.
                        DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + e.toString())
                    }

                    override fun onCompleted() {}

                    private fun onEntrustResult(message: ApiBaseMessage<StbEntrustResponse>) {
                        LoadingDialog.dismiss()
                        if (message.isSuccess) {
                            DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)
                            // In dialog mode the confirm dialog is closed. Otherwise the screen is
                            // flagged to refresh on load and the refresh layout is triggered.
                            if (mIsDialogMode) {
                                mConfirmDialog?.dismiss()
                            } else {
                                setRefreshOnLoad(true)
                                findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
                            }
                        } else {
                            // A rejected entrust shows the failure text with the server error
                            // appended; no refresh happens.
                            DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + message.error)
                        }
                    }
                })
        addSubscription(subscription)
    }

    // Views looked up by id are cached until the view is destroyed.
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks a view up under the fragment's root once and caches it by id. Before the root exists,
     * or for an id that is not found, no non-null entry is stored, so the lookup is retried on the
     * next call. The unchecked cast returns whatever view type the caller asks for.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewById(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView()
            if (root != null) {
                view = root.findViewById(id)
                viewCache!![id] = view
            }
        }
        return view as T
    }

    private fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    /**
     * The cache is emptied after the base teardown, so a recreated view hierarchy is looked up
     * afresh and old views are not handed out.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }
}
