/*
 * Runs the buy and sell screen for collateral trades, built on StockTradeFragment, where entrustBs
 * equal to "1" means buy and any other value means sell. Each server call follows the same path: a
 * request bean is serialized with Gson into a UTF-8 JSON body, sent with the session channel code,
 * passed through the API scheduler transformer, and its Subscription is registered with
 * addSubscription. onRefreshEnableData resets the page state and then starts the funds query and
 * the ratio query. The position list pages through pageNo, and tapping a row opens a trade for
 * that stock. The availableBalance field is shared by the sellable-quantity reply and the row
 * click handler, and whichever sets it last wins.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.support.v4.content.ContextCompat
import android.support.v4.util.SimpleArrayMap
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.api.GwmsApi
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StockBaseRequestBean
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.crdt.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtAssinEntrustEntryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtEnBuyGetRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtHengShengTradeBean
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtAssinEntrustEntryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEnBuyGetResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription

/**
 * Trade screen for collateral: entrustBs "1" picks the buy page name, button text and funds
 * display, and any other value, null included, picks the sell variants and makes sellable-quantity
 * replies take effect.
 */
open class CollateralTradeFragment : StockTradeFragment() {

    /**
     * Runs at construction, before any view exists, so the stock type option is off from the
     * start.
     */
    init {
        setStockTypeEnabled(false)
    }

    /**
     * Only the exact string "1" gives the buy name, so null or any other code gives the sell name.
     */
    override fun getCiccPageName(): String {
        return if ("1" == entrustBs) "CrdtCollateralBuy" else "CrdtCollateralSell"
    }

    /**
     * Relabels the four position list columns: collateral/market value, holding/available,
     * cost/current price, ratio/profit-loss. requireView throws if the view has not been created
     * yet.
     */
    override fun initUIWithoutStockType() {
        requireView().findViewById<TextView>(R.id.vListHeader1).text = "担保品/市值"
        requireView().findViewById<TextView>(R.id.vListHeader2).text = "持仓/可用"
        requireView().findViewById<TextView>(R.id.vListHeader3).text = "成本/现价"
        requireView().findViewById<TextView>(R.id.vListHeader4).text = "比例/盈亏"
    }

    override fun getEntrustButtonText(): String {
        return if ("1" == entrustBs) "担保品买入" else "担保品卖出"
    }

    /**
     * resetPageState runs first; the two requests that follow are independent, update different
     * views, and can complete in either order.
     */
    override fun onRefreshEnableData() {
        resetPageState()
        // 如果为买入, 则显示最大可用
        requestEnableBalance()
        // [705担保品托管账户查询]维持担保比例
        requestClientAssetDebitQry_705()
    }

    /**
     * [705担保品托管账户查询]维持担保比例
     */
    protected open fun requestClientAssetDebitQry_705() {
        // The ratio is always queried with money type "0". Any failure hides the extra info line
        // and shows the error in a dialog.
        val requestBean = ClientAssetDebitQryRequest()
        requestBean.moneyType = "0"

        // This Gson-to-JSON-body pattern is repeated unchanged by every request in this class.
        val jsonString = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        addSubscription(BizRequestSet.getInstance().gwmsLoginApi.queryPledgeInfo(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                    override fun onError(e: Throwable) {
                        requireView().findViewById<AppCompatTextView>(R.id.vTradeAdditionalInfo).visibility = View.GONE
                        DialogToastHelper.showConfirmDialog(context, "维持担保比例获取失败 " + e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                        // A null message, a false success flag and missing data all count as
                        // failure. When message itself is null, message?.error turns into the text
                        // "null" in the dialog.
                        if (message == null || !message.isSuccess || message.data == null) {
                            requireView().findViewById<AppCompatTextView>(R.id.vTradeAdditionalInfo).visibility = View.GONE
                            DialogToastHelper.showConfirmDialog(context,
                                    "维持担保比例获取失败 " + message?.error)
                        } else {
                            // perAssurescaleValue is turned into a percent without the sign and
                            // shown in red after the label. context!! requires the fragment to
                            // still be attached when the reply arrives.
                            requireView().findViewById<AppCompatTextView>(R.id.vTradeAdditionalInfo).text =
                                    SpanUtils.foregroundColor(
                                            ContextCompat.getColor(context!!, R.color.stock_red),
                                            "维持担保比例(%) " + NumberFormatter.toPercentWithoutSymbol(
                                                    message.data!!.perAssurescaleValue))
                            requireView().findViewById<AppCompatTextView>(R.id.vTradeAdditionalInfo).visibility = View.VISIBLE
                        }
                    }

                    override fun onCompleted() {}
                }))
    }

    /**
     * Fetches up to 100 shareholder accounts in one page of 100 and groups them by exchangeType in
     * exchangeAccountMap.
     */
    override fun requestStockAccount() {
        val requestBean = StockBaseRequestBean()
        requestBean.pageRequest = PageRequestBean()
        requestBean.pageRequest.pageNo = 1
        requestBean.pageRequest.pageSize = 100
        val jsonString = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        addSubscription(BizRequestSet.getInstance().gwmsLoginApi.queryStockAccount(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientStkacctQryResponse>>>() {
                    // A transport error offers a retry: confirm calls requestStockAccount again,
                    // and cancel goes to ErrorDialogCancelListener, whose onCancel does nothing.
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmCancelDialog(activity, "获取股东账号失败",
                                object : ConfirmCallback {
                                    override fun onConfirm() {
                                        requestStockAccount()
                                    }
                                }, ErrorDialogCancelListener())
                    }

                    override fun onNext(result: ApiBaseMessage<List<ClientStkacctQryResponse>>) {
                        // A non-success flag or null data offers the same retry, with
                        // NoDataDialogCancelListener, which also does nothing, on cancel.
                        if (!result.isSuccess || result.data == null) {
                            DialogToastHelper.showConfirmCancelDialog(activity, "获取股东账号失败",
                                    object : ConfirmCallback {
                                        override fun onConfirm() {
                                            requestStockAccount()
                                        }
                                    }, NoDataDialogCancelListener())
                        } else {
                            // The map is created only once and then reused, so a retry or a second
                            // call appends to the lists already present instead of replacing them.
                            if (exchangeAccountMap == null) {
                                exchangeAccountMap = SimpleArrayMap()
                            }
                            // Example: accounts with exchange types X, X, Y give {X: [first,
                            // second], Y: [third]}, with the server's order kept inside each list.
                            for (response in result.data!!) {
                                var list = exchangeAccountMap!![response.exchangeType]
                                if (list == null) {
                                    list = ArrayList()
                                    exchangeAccountMap!!.put(response.exchangeType, list)
                                }
                                list.add(response)
                            }
                            // Once grouping is done, the base class is asked to refresh the
                            // accounts for the current marketCode.
                            refreshStockAccounts(marketCode)
                        }
                    }

                    override fun onCompleted() {}
                }))
    }

    /**
     * Available funds are shown only in buy mode. In sell mode the method returns without sending
     * anything.
     */
    override fun requestEnableBalance() {
        // 如果为买入, 则显示最大可用
        if ("1" != entrustBs) {
            return
        }

        val request = ClientExactFundAllQryRequest()
        val jsonString = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        addSubscription(BizRequestSet.getInstance().gwmsLoginApi.queryEnableBalance(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientExactFundAllQryResponse>>>() {
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(activity, "可用资金获取失败 " + e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<List<ClientExactFundAllQryResponse>>?) {
                        if (message == null || !message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(context,
                                    "可用资金获取失败 " + message?.error)
                            return
                        }

                        // Only the first entry's enableBalance is shown, grouped and rounded to
                        // pricePrecision decimals. A null or empty list leaves the label unchanged
                        // and shows no message.
                        if (message.data != null && !message.data!!.isEmpty()) {
                            val d = message.data!![0]
                            requireView().findViewById<AppCompatTextView>(R.id.vAvailableAmount).setText(
                                    "可用 " + NumberFormatter.toGroupedFixedDecimalString(d.enableBalance, pricePrecision))
                            requireView().findViewById<AppCompatTextView>(R.id.vAvailableAmount).visibility = View.VISIBLE
                        }
                    }

                    override fun onCompleted() {}
                }))
    }

    /**
     * Returns the subscription so the caller can keep or cancel it; it is also registered through
     * addSubscription.
     */
    override fun requestEnableBuyQty(entrustPropString: String?): Subscription? {
        // An account is looked up only when the adapter has items, and the raw spinner selection
        // is passed to getAccountAt.
        val selectedStockAccount = stockAccountAdapter?.takeIf { it.count > 0 }
            ?.getAccountAt(requireView().findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).selection)
        val request = CrdtEnBuyGetRequest()
        request.entrustPrice = entrustPrice.toString()
        // With no selected account, the exchange type is taken from marketCode through
        // StockExchangeUtil.
        request.exchangeType = selectedStockAccount?.exchangeType
                ?: StockExchangeUtil.getEntrustExchCode(marketCode)
        request.stockCode = stockCode
        request.entrustBs = entrustBs
        // A null or empty prop falls back to the default from entrustPropConfig.
        request.entrustProp = if (entrustPropString.isNullOrEmpty())
            entrustPropConfig().defaultProp() else entrustPropString
        val jsonString = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        val subscription = BizRequestSet.getInstance().gwmsLoginApi.queryEnableBuyQty(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtEnBuyGetResponse>>() {
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(activity, "可买数量获取失败 " + e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<CrdtEnBuyGetResponse>?) {
                        if (message == null || !message.isSuccess || message.data == null) {
                            DialogToastHelper.showShortReusableToast(activity,
                                    "可买数量获取失败 " + message?.error)
                        } else {
                            // enableAmount is converted to a long by parseLongFromDouble before it
                            // is passed to setBuyableAmount.
                            setBuyableAmount(NumberParser.parseLongFromDouble(message.data!!.enableAmount))
                        }
                    }

                    override fun onCompleted() {}
                })
        addSubscription(subscription)
        return subscription
    }

    /**
     * Sellable quantity is read from the position list filtered to stockCode, using one page of up
     * to 20 rows, rather than from a separate quantity call.
     */
    override fun requestEnableSellQty(): Subscription? {
        val requestBean = CrdtHengShengTradeBean()
        val pageRequest = PageRequestBean()
        pageRequest.pageNo = 1
        pageRequest.pageSize = 20
        requestBean.pageRequest = pageRequest
        requestBean.queryMode = "0"
        requestBean.stockCode = stockCode
        val selectedStockAccount = stockAccountAdapter?.takeIf { it.count > 0 }?.getAccountAt(
                requireView().findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).selection)
        requestBean.exchangeType = selectedStockAccount?.exchangeType
                ?: StockExchangeUtil.getEntrustExchCode(marketCode)
        val jsonString = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        val subscription = BizRequestSet.getInstance().gwmsLoginApi.queryCrdtHsPositionList(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(activity, "可卖数量获取失败 " + e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<List<StockPositionItem>>?) {
                        // The request is sent in buy mode too, but its reply is dropped. entrustBs
                        // is checked when the reply arrives, not when the request is sent.
                        if ("1" == entrustBs) {
                            // 只在卖出时才展示可卖
                            return
                        }
                        if (message == null || !message.isSuccess || message.data == null) {
                            DialogToastHelper.showShortReusableToast(activity,
                                    "可卖数量获取失败 " + message?.error)
                        } else {
                            // An empty list means no holding, so the sellable amount is 0.
                            if (message.data!!.isEmpty()) {
                                availableBalance = 0
                            } else {
                                // 若已经选择了账号, 则按账号匹配
                                val position = requireView().findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).selection
                                // With an account selected, a row whose stockAccount matches
                                // case-insensitively supplies enableAmount; if several rows match,
                                // the last one wins. A blank account number or no match gives 0.
                                // With no selection, the first row is used.
                                if (position != AdapterView.INVALID_POSITION) {
                                    val selectedAccount = stockAccountAdapter?.getAccountAt(
                                            requireView().findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).selection)
                                    val accountNum = selectedAccount?.stockAccount
                                    var foundPosition = false
                                    if (!TextUtils.isEmpty(accountNum)) {
                                        for (position in message.data!!) {
                                            if (position.stockAccount.equals(accountNum, ignoreCase = true)) {
                                                availableBalance = NumberParser.parseLongFromDouble(position.enableAmount)
                                                foundPosition = true
                                            }
                                        }
                                    }
                                    if (!foundPosition) {
                                        // 若还是没有找到, 则为该账号下无持仓
                                        availableBalance = 0
                                    }
                                } else {
                                    // 若还没有选择账号, 则展示主账号可卖
                                    availableBalance = NumberParser.parseLongFromDouble(message.data!![0].enableAmount)
                                }
                            }
                            // availableBalance is a shared field that a row click also sets, and
                            // setSellableVolume shows its value at this point.
                            setSellableVolume(availableBalance)
                        }
                    }

                    override fun onCompleted() {}
                })
        addSubscription(subscription)
        return subscription
    }

    /**
     * Loads one page of 20 positions. A refresh resets pageNo to 1, and pageNo moves forward only
     * after a non-empty page. Example: a refresh loads page 1 and pageNo becomes 2; a load-more
     * that returns rows moves it to 3, while an empty one leaves it at 2.
     */
    override fun requestPositionList(isRefresh: Boolean) {
        val request = CrdtHengShengTradeBean()
        val pageRequest = PageRequestBean()
        if (isRefresh) pageNo = 1
        pageRequest.pageNo = pageNo
        pageRequest.pageSize = 20
        request.pageRequest = pageRequest
        request.queryMode = "0"
        val jsonString = Gson().toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        addSubscription(BizRequestSet.getInstance().gwmsLoginApi.queryCrdtHsPositionList(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .doAfterTerminate {
                    // Runs after either termination path. It uses view? so it does nothing once
                    // the view is gone, while the subscriber below stops the same indicators
                    // through requireView.
                    view?.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)?.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)?.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {
                    override fun onError(e: Throwable) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
                        DialogToastHelper.showConfirmDialog(context, "获取持仓失败 " + e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<List<StockPositionItem>>?) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
                        // A failed reply hides load-more and shows the empty state, whether a
                        // refresh or a load-more was running.
                        if (message == null || !message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(context,
                                    "获取持仓失败 " + (message?.error ?: ""))
                            requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).hideLoadMoreView()
                            requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).showEmptyStateView()
                        } else {
                            // A refresh removes every cell before adding page 1, and an empty
                            // first page shows the empty state.
                            if (isRefresh) {
                                requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).removeAllCells()
                                if (message.data != null && !message.data!!.isEmpty()) {
                                    initRecyclerView(message.data!!)
                                    pageNo++
                                } else {
                                    requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).hideLoadMoreView()
                                    requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).showEmptyStateView()
                                }
                            } else {
                                // A load-more appends cells to the list; an empty page only shows
                                // the no-more-data toast.
                                if (message.data != null && !message.data!!.isEmpty()) {
                                    initRecyclerView(message.data!!)
                                    pageNo++
                                } else {
                                    DialogToastHelper.showShortReusableToast(context,
                                            getString(R.string.no_data_more))
                                }
                            }
                        }
                    }

                    override fun onCompleted() {}
                }))
    }

    /**
     * Cell indices start at 0 on every page, so the cells of an appended page restart their
     * numbering.
     */
    private fun initRecyclerView(data: List<StockPositionItem>) {
        val num = data.size
        for (i in 0 until num) {
            val item = data[i]
            val cell = CrdtMFPositionCell(i, item)
            cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<CrdtMFPositionCell, CrdtMFPositionCell.ViewHolder, StockPositionItem> {
                override fun onCellClicked(cell: CrdtMFPositionCell, holder: CrdtMFPositionCell.ViewHolder, data: StockPositionItem) {
                    // The row's enableAmount is stored before the trade opens. Buy mode passes
                    // only code, exchange and name; sell mode also passes that amount and the
                    // row's stockAccount.
                    availableBalance = NumberParser.parseLongFromDouble(data.enableAmount)
                    if ("1" == entrustBs) {
                        // 点击买入
                        openStockTrade(
                                data.stockCode,
                                StockExchangeUtil.getExchCodeFromEntrustNum(data.exchangeType),
                                data.stockName)
                    } else {
                        openStockTrade(
                                data.stockCode,
                                StockExchangeUtil.getExchCodeFromEntrustNum(data.exchangeType),
                                data.stockName,
                                availableBalance,
                                data.stockAccount)
                    }
                    // reloadData runs after openStockTrade, in both modes.
                    reloadData()
                }
            })
            requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).addCell(cell)
        }
    }

    /**
     * Builds the confirmation text from operation, code, name and entrust mode. A price line is
     * added only when the config has an extra prop, followed by the amount with thousands
     * separators and the shareholder account.
     */
    override fun getEntrustConfirmDialogText(
        valueDirectionString: String,
        directionColor: Int,
        selectedStockAccountString: String?,
        selectedStockAccount: ClientStkacctQryResponse?
    ): CharSequence {
        var tipString: CharSequence =
            SpanUtils.concat(
                "操作类别：", "担保品$valueDirectionString",
                "\n股票代码：", stockCode,
                "\n股票名称：", stockName,
                "\n委托方式：", entrustPropConfig().entrustModeName(),
                if (entrustPropConfig().hasExtraProp())
                    "\n${entrustPropConfig().extraPropName()}：${NumberFormatter.toGroupedFixedDecimalString(
                        entrustPrice, pricePrecision)}"
                else "",
                "\n委托数量：", NumberFormatter.toThousandSeparateLong(entrustAmount),
                "\n股东代码：", selectedStockAccountString)

        // A null tradeType counts as false. In buy mode only, the tip is added with a clickable
        // link that opens CONVERTIBLE_BOND_URL full screen.
        if (tradeType()?.ISKCBKZZ == true && "1" == entrustBs) {
            tipString = SpanUtils.concat(
                tipString, "\n\n",
                getString(R.string.stock_crdt_kcbkzz_tip),
                SpanUtils.clickable(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        InfoFullScreenActivity.start(context, GwmsApi.CONVERTIBLE_BOND_URL)
                    }
                }, getString(R.string.stock_kcbkzz_notice)))
        }

        // The general confirmation tip is always appended last.
        tipString = SpanUtils.concat(tipString, "\n\n", getString(R.string.stock_entrust_confirm_tip))
        return tipString

    }

    override fun requestSubmitEntrust(entrustPropString: String?,
                             selectedStockAccount: ClientStkacctQryResponse?) {
        // The loading dialog shown here is dismissed in both onError and onNext.
        LoadingDialog.show(activity)
        val requestBean = CrdtAssinEntrustEntryRequest()
        // The amount is sent as a decimal string, so 100 becomes "100.0".
        requestBean.entrustAmount = entrustAmount.toDouble().toString()
        requestBean.entrustBs = entrustBs
        requestBean.entrustPrice = entrustPrice.toString()
        requestBean.exchangeType = selectedStockAccount?.exchangeType
                ?: StockExchangeUtil.getEntrustExchCode(marketCode)
        // stockAccount stays null when no account is selected, while exchangeType still falls back
        // to marketCode.
        requestBean.stockAccount = selectedStockAccount?.stockAccount
        requestBean.stockCode = stockCode
        // entrustPropString is sent as given, without the default fallback that
        // requestEnableBuyQty applies.
        requestBean.entrustProp = entrustPropString
        requestBean.assetProp = "7"
        requestBean.entrustType = "0"

        val jsonString = Gson().toJson(requestBean)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        addSubscription(BizRequestSet.getInstance().gwmsLoginApi.submitEntrust(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtAssinEntrustEntryResponse>>() {
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        // e.toString() puts the exception class name in front of its message.
                        DialogToastHelper.showConfirmDialog(activity,
                                getString(R.string.stock_entrust_fail) + e.toString())
                    }

                    override fun onNext(result: ApiBaseMessage<CrdtAssinEntrustEntryResponse>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)
                            // In dialog mode a success only dismisses the dialog through
                            // dialogCallback. Otherwise it reloads data and starts an automatic
                            // refresh of the list.
                            if (isDialogMode) {
                                dialogCallback?.dismiss()
                            } else {
                                reloadData(true)
                                requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(activity,
                                    getString(R.string.stock_entrust_fail) + result.error)
                        }
                    }

                    override fun onCompleted() {
                    }
                }))
    }

}
