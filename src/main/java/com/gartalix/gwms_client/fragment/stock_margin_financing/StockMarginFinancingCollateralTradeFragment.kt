/*
 * Drives a margin-financing collateral buy or sell screen on top of StockTradeFragment by
 * replacing its data requests with JSON POSTs through BizRequestSet's agreementApi. Each request
 * serializes a bean with Gson into a UTF-8 JSON body and runs it through
 * SchedulerTransformers.apiTransformer. The subscription is registered with addSubscription, so
 * the base class holds it. direction() picks the side: "1" is treated as buy and is the only side
 * that fetches available funds, while other values read the sellable quantity from the position
 * query. Clicking a position row opens the entrust page, and a successful submission either
 * dismisses the dialog or reloads the page.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.support.v4.content.ContextCompat
import android.support.v4.util.SimpleArrayMap
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.api.GwmsApi
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StockBaseRequestBean
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.RequestParamForEntrust
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.api.model.stock.trade.StockBuyableVolQueryRequestParam
import com.gartalix.gwms_client.api.model.stock.trade.StockBuyableVolQueryResult
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustSubmitResult
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import kotlinx.android.synthetic.main.fragment_stock_trade.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription
import rx.functions.Action0

/**
 * Open so subclasses can replace pieces such as the protected open collateral-ratio request, while
 * the base class keeps the shared trade state read here through accessors like direction(),
 * stockCode() and entrustPrice().
 */
open class StockMarginFinancingCollateralTradeFragment : StockTradeFragment() {
    init {
        // Cleared in the initializer, which runs after the superclass constructor but before the
        // fragment is attached, so later base-class code sees false.
        useStockAccount = false
    }

    /**
     * Any direction other than "1" reports the sell page name, including null or unexpected
     * values.
     */
    override fun getCiccPageName(): String {
        return if (direction() == "1") "MFCollateralBuy" else "MFCollateralSell"
    }

    /**
     * The four column titles are set unconditionally, since this collateral view uses the same
     * labels whatever the stock type.
     */
    override fun initUIWithoutStockType() {
        vListHeader1.text = "担保品/市值"
        vListHeader2.text = "持仓/可用"
        vListHeader3.text = "成本/现价"
        vListHeader4.text = "比例/盈亏"
    }

    override fun getEntrustButtonText(): String {
        return if (direction() == "1") "担保品买入" else "担保品卖出"
    }

    /**
     * resetPageState runs first so earlier values are cleared before new responses arrive. The
     * fund and ratio requests then run independently and may finish in either order.
     */
    override fun onRefreshEnableData() {
        resetPageState()
        requestEnableBalance()
        requestClientAssetDebitQry_705()
    }

    /**
     * Fetches the client's asset and debt summary for money type "0" and shows the maintenance
     * collateral ratio in vTradeAdditionalInfo. The body is sent through
     * queryAssembledOptionsPlan, and the reply is read as ClientAssetDebitQryResponse.
     */
    protected open fun requestClientAssetDebitQry_705() {
        val requestBean = ClientAssetDebitQryRequest()
        requestBean.moneyType = "0"
        val json = Gson().toJson(requestBean)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(BizRequestSet.getInstance().agreementApi
                .queryAssembledOptionsPlan(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        // A transport failure hides the ratio line, so no earlier ratio stays on
                        // screen, and then reports the exception message in a confirm dialog.
                        vTradeAdditionalInfo.visibility = View.GONE
                        DialogToastHelper.showConfirmDialog(context, "维持担保比例获取失败 " + e.message)
                    }

                    override fun onNext(debitQryResponseApiBaseMessage: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                        // The ratio is shown only when the message is non-null, successful and
                        // carries data. accAssureRatio is formatted to four decimal places and
                        // coloured with stock_red.
                        if (debitQryResponseApiBaseMessage != null && debitQryResponseApiBaseMessage.isSuccess && debitQryResponseApiBaseMessage.data != null) {
                            vTradeAdditionalInfo.text = SpanUtils.foregroundColor(
                                    ContextCompat.getColor(context!!, R.color.stock_red),
                                    "维持担保比例(%) " + NumberFormatter.toFixedDecimalString(debitQryResponseApiBaseMessage.data!!.accAssureRatio, 4))
                            vTradeAdditionalInfo.visibility = View.VISIBLE
                        } else {
                            vTradeAdditionalInfo.visibility = View.GONE
                            // A null message also lands here. The safe call keeps the error text
                            // lookup from throwing.
                            DialogToastHelper.showConfirmDialog(context, "维持担保比例获取失败 " + debitQryResponseApiBaseMessage?.error)
                        }
                    }
                }))
    }


	/* ────── 刷新客户股票账号信息 ────── */
	override fun requestStockAccount() {
		// Asks for a single page of up to 100 stock accounts, page 1 with size 100, so every
		// account is expected to arrive in one response.
		val query = StockBaseRequestBean()
		query.pageRequest = PageRequestBean()
		query.pageRequest.pageNo = 1
		query.pageRequest.pageSize = 100
		val json = Gson().toJson(query)
		val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
		// Both a transport error and an unsuccessful reply open the same retry dialog. Confirm
		// re-issues this request, and cancel does nothing.
		addSubscription(BizRequestSet.getInstance().agreementApi
		                 .queryStockAccounts(SessionState.getChannelCode(), requestBody)
		                 .compose(SchedulerTransformers.apiTransformer<ApiBaseMessage<List<ClientStkacctQryResponse>>>())
		                 .subscribe(object : Subscriber<ApiBaseMessage<List<ClientStkacctQryResponse>>>() {
			                 override fun onCompleted() {
			                 }

			                 override fun onError(e: Throwable) {
				                 DialogToastHelper.showConfirmCancelDialog(activity, "获取股东账号失败",
				                         object : ConfirmCallback {
					                         override fun onConfirm() {
						                         requestStockAccount()
					                         }
				                         },
				                         object : NegativeClickListener {
					                         override fun onCancel() {
					                         }
				                         })
			                 }

			                 override fun onNext(result: ApiBaseMessage<List<ClientStkacctQryResponse>>) {
				                 if (result.isSuccess && result.data != null) {
					                 // The exchange-to-accounts map lives in the base class
					                 // through accountMap()/setAccountMap. It is created here only
					                 // when absent, so the !! calls below cannot meet null.
					                 if (accountMap() == null)
						                 setAccountMap(SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>>())

					                 // Groups accounts by exchangeType. For example, accounts with
					                 // types "1", "1" and "2" give two keys, holding lists of two
					                 // and one entries.
					                 for (stockAccountItem in result.data) {
						                 var list = accountMap()!!.get(stockAccountItem.exchangeType)
						                 if (list == null) {
							                 list = arrayListOf<ClientStkacctQryResponse>()
							                 accountMap()!!.put(stockAccountItem.exchangeType, list)
						                 }
						                 list.add(stockAccountItem)
					                 }
					                 // Once grouping is done, the account choices are rebuilt for
					                 // the current marketCode().
					                 refreshStockAccounts(marketCode())
				                 } else {
					                 DialogToastHelper.showConfirmCancelDialog(activity, "获取股东账号失败",
					                         object : ConfirmCallback {
						                         override fun onConfirm() {
							                         requestStockAccount()
						                         }
					                         },
					                         object : NegativeClickListener {
						                         override fun onCancel() {
						                         }
					                         })
				                 }
			                 }
		                 }))
	}

    override fun requestEnableBalance() {
        // 只有买入类型才需要刷新可用资金
        if (direction() != "1") return

        // The fund query is sent with a freshly constructed request bean and no fields set here.
        val requestBean = ClientExactFundAllQryRequest()

        val json = Gson().toJson(requestBean)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(BizRequestSet.getInstance().agreementApi
                .queryExactFundAll(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientExactFundAllQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(activity, "可用资金获取失败 " + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<ClientExactFundAllQryResponse>>?) {
                        if (result != null && result.isSuccess) {
                            // Only the first entry's enableBalance is shown. A successful reply
                            // with a null or empty list leaves the label as it was and reports no
                            // error.
                            if (result.data != null
                                    && result.data!!.isNotEmpty()) {
                                vAvailableAmount.text = "可用 " + NumberFormatter.toGroupedFixedDecimalString(result
                                        .data!![0].enableBalance, decimalDigits())
                                vAvailableAmount.visibility = View.VISIBLE
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(context, "可用资金获取失败 " + result?.error)
                        }
                    }
                }))
    }

    /**
     * Queries the buyable volume for the current code, price and selected account. The
     * subscription is both registered and returned, so the caller also holds a handle to it.
     */
    override fun requestEnableBuyQty(entrustPropString: String?): Subscription? {
        val stockAccount = if (accountAdapter() != null)
            accountAdapter()!!.getAccountAt(vStockAccountSpinner.getSelection())
        else
            null

        val requestBean = StockBuyableVolQueryRequestParam()
        requestBean.entrustPrice = entrustPrice().toString()
        // Without an account adapter or selection, the exchange type is derived from marketCode()
        // instead.
        requestBean.exchangeType = stockAccount?.exchangeType ?: StockExchangeUtil.getEntrustExchCode(marketCode())
        requestBean.stockCode = stockCode()
        // A null or empty entrust property falls back to the default from entrustPropConfig().
        requestBean.entrustProp = if (entrustPropString.isNullOrEmpty())
            entrustPropConfig().defaultProp()
        else
            entrustPropString

        val json = Gson().toJson(requestBean)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val s = BizRequestSet.getInstance().agreementApi
                .queryBuyableVolume(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<StockBuyableVolQueryResult>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(activity, "可买数量获取失败 " + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<StockBuyableVolQueryResult>?) {
                        if (result != null && result.isSuccess && result.data != null) {
                            // enableAmount arrives as a double-valued field and is converted to a
                            // long count with parseLongFromDouble before being stored.
                            setBuyableAmount(NumberParser.parseLongFromDouble(result.data!!.enableAmount))
                        } else {
                            DialogToastHelper.showShortReusableToast(activity, "可买数量获取失败 " + result?.error)
                        }
                    }
                })
        addSubscription(s)
        return s
    }

    /**
     * Reads the sellable quantity from the first 20 positions matching the current stock code and
     * exchange type.
     */
    override fun requestEnableSellQty(): Subscription? {
        val requestBean = HengShengTradeBean()
        val pageRequestBean = PageRequestBean()
        pageRequestBean.pageNo = 1
        pageRequestBean.pageSize = 20
        requestBean.pageRequest = pageRequestBean
        // These are the same query direction and mode values that requestPositionList sends.
        requestBean.queryDirection = "1"
        requestBean.queryMode = "0"
        requestBean.stockCode = stockCode()
        val currentStockAccount = if (accountAdapter() != null)
            accountAdapter()!!.getAccountAt(vStockAccountSpinner.getSelection())
        else
            null
        requestBean.exchangeType = currentStockAccount?.exchangeType ?: StockExchangeUtil.getEntrustExchCode(marketCode())

        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Gson().toJson(requestBean))

        val s = BizRequestSet.getInstance().agreementApi
                .queryStockPositions(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(activity, "可卖数量获取失败 " + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<StockPositionItem>>?) {
                        // On the buy side the reply is ignored, even though the request was still
                        // made.
                        if (direction() == "1") return
                        var stockAccount: String? = null
                        if (result != null && result.isSuccess && result.data != null) {
                            if (result.data!!.isNotEmpty()) {
                                var stockMatch = false
                                // When an account is selected, every position whose stockAccount
                                // matches it, ignoring case, sets the amount, so the last match
                                // wins. With positions A=100 and B=300 and B selected, the result
                                // is 300. No match, or an empty selected account, gives 0.
                                if (vStockAccountSpinner.selection != -1) {
                                    stockAccount = accountAdapter()?.getAccountAt(vStockAccountSpinner.selection)?.stockAccount
                                    if (!TextUtils.isEmpty(stockAccount)) {
                                        for (item in result.data!!) {
                                            if (item.stockAccount.equals(stockAccount, true)) {
                                                setSellableAmount(NumberParser.parseLongFromDouble(item.enableAmount))
                                                stockMatch = true
                                            }
                                        }
                                    }
                                    if (!stockMatch) {
                                        setSellableAmount(0L)
                                    }
                                } else {
                                    // 未选择 股东账号， 默认取第一个股东可卖数量
                                    setSellableAmount(NumberParser.parseLongFromDouble(result.data!![0].enableAmount))
                                }
                            } else {
                                // A successful but empty position list means nothing can be sold,
                                // so the amount is 0.
                                setSellableAmount(0L)
                            }
                            // Runs on every successful path, after the amount above has been set.
                            setSellableVolume(sellableVolume())
                        } else {
                            // stockAccount is assigned only inside the success branch, so on this
                            // path it is still null.
                            DialogToastHelper.showShortReusableToast(
                                    activity,
                                    "可卖数量获取失败 " + if (result != null) result.error else stockAccount
                            )
                        }
                    }
                })
        addSubscription(s)
        return s
    }

    /**
     * Pages through all positions, with no stock-code filter, 20 at a time. A refresh restarts at
     * page 1, and each non-empty page advances pageNo. For example, after a refresh that returns
     * rows, the next load-more asks for page 2.
     */
    override fun requestPositionList(isRefresh: Boolean) {
        val requestBean = HengShengTradeBean()
        val pageRequestBean = PageRequestBean()
        if (isRefresh) setPageNo(1)
        pageRequestBean.pageNo = pageNo()
        pageRequestBean.pageSize = 20
        requestBean.pageRequest = pageRequestBean
        requestBean.queryDirection = "1"
        requestBean.queryMode = "0"

        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Gson().toJson(requestBean))
        addSubscription(BizRequestSet.getInstance().agreementApi
                .queryStockPositions(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate(object : Action0 {
                    override fun call() {
                        vRefreshLayout?.finishRefresh()
                        vRefreshLayout?.finishLoadMore()
                    }
                })
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        vRefreshLayout.finishRefresh()
                        vRefreshLayout.finishLoadMore()
                        DialogToastHelper.showConfirmDialog(context, "获取持仓失败 " + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<StockPositionItem>>?) {
                        vRefreshLayout.finishRefresh()
                        vRefreshLayout.finishLoadMore()

                        if (result != null && result.isSuccess) {
                            // A refresh replaces the rows. An empty first page hides load-more and
                            // shows the empty state instead of leaving a blank list.
                            if (isRefresh) {
                                vPositionList.removeAllCells()
                                if (result.data == null || result.data!!.isEmpty()) {
                                    vPositionList.hideLoadMoreView()
                                    vPositionList.showEmptyStateView()
                                } else {
                                    initRecyclerView(result.data!!)
                                    setPageNo(pageNo() + 1)
                                }
                            } else {
                                // An empty load-more page only shows a toast. pageNo is not
                                // advanced, so the next attempt asks for the same page again.
                                if(result.data == null || result.data!!.isEmpty()) {
                                    DialogToastHelper.showShortReusableToast(context, getString(R.string.no_data_more))
                                } else {
                                    initRecyclerView(result.data!!)
                                    setPageNo(pageNo() + 1)
                                }
                            }
                        } else {
                            // An unsuccessful reply shows the empty state. Rows already added are
                            // not removed on this path.
                            DialogToastHelper.showConfirmDialog(context, "获取持仓失败 " + (result?.error ?: ""))
                            vPositionList.hideLoadMoreView()
                            vPositionList.showEmptyStateView()
                        }
                    }
                })
        )
    }

    /**
     * Appends one MFPositionCell per item. The index i counts within this page only, so each later
     * page starts again at 0.
     */
    private fun initRecyclerView(data: List<StockPositionItem>) {
        for (i in data.indices) {
            val positionCell = MFPositionCell(i, data[i])
            positionCell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<MFPositionCell, MFPositionCell.ViewHolder, StockPositionItem> {
                override fun onCellClicked(
                        mfPositionCell: MFPositionCell,
                        viewHolder: MFPositionCell.ViewHolder,
                        data: StockPositionItem
                ) {
                    // The row's enableAmount is stored first. The sell branch then passes
                    // sellableVolume() and the row's account to openEntrustPage. Both branches
                    // convert the row's exchange type from its entrust code form.
                    setSellableAmount(NumberParser.parseLongFromDouble(data.enableAmount))
                    if (direction() == "1") {
                        openEntrustPage(
                                data.stockCode,
                                StockExchangeUtil.getExchCodeFromEntrustNum(data.exchangeType),
                                data.stockName
                        )
                    } else {
                        openEntrustPage(
                                data.stockCode,
                                StockExchangeUtil.getExchCodeFromEntrustNum(data.exchangeType),
                                data.stockName,
                                sellableVolume(),
                                data.stockAccount
                        )
                    }
                    // Selection is cleared after the entrust page has been opened, whichever
                    // branch ran.
                    clearSelectionState()
                }
            })
            vPositionList.addCell(positionCell)
        }
    }

    /**
     * Builds the confirmation text line by line. The price line appears only when the entrust
     * property has an extra property, and the volume uses thousand separators.
     */
    override fun getEntrustConfirmDialogText(valueDirectionString: String, directionColor: Int, selectedStockAccountString: String?, selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        var tipString = SpanUtils.concat(
                "操作类别：", "担保品$valueDirectionString"
                , "\n股票代码：", stockCode()
                , "\n股票名称：", stockName()
                , "\n委托方式：", entrustPropConfig().entrustModeName()
                , if (entrustPropConfig().hasExtraProp()) "\n${entrustPropConfig().extraPropName()}：" +
            NumberFormatter.toGroupedFixedDecimalString(entrustPrice(), decimalDigits()) else ""
                , "\n委托数量：", NumberFormatter.toThousandSeparateLong(entrustVolume())
                , "\n股东代码：", selectedStockAccountString
        )

        // Only on the buy side and only when tradeType() has ISKCBKZZ set, a notice is appended
        // with a clickable span that opens CONVERTIBLE_BOND_URL in InfoFullScreenActivity.
        if (tradeType() != null && tradeType()!!.ISKCBKZZ && direction() == "1")
            tipString =
                    SpanUtils.concat(tipString, "\n\n", getString(R.string.stock_crdt_kcbkzz_tip), SpanUtils.clickable(object : ClickableSpan() {
		                    override fun onClick(widget: View) {
		                    	InfoFullScreenActivity.start(context, GwmsApi.CONVERTIBLE_BOND_URL)
		                    }
	                    },getString(R.string.stock_kcbkzz_notice))
                    )
        // The general confirmation tip always comes last, after any optional notice.
        tipString = SpanUtils.concat(tipString, "\n\n", getString(R.string.stock_entrust_confirm_tip))
        return tipString
    }

    /**
     * Submits the order with entrustBs taken from direction(). The loading dialog is shown first
     * and dismissed in both onError and onNext.
     */
    override fun requestSubmitEntrust(entrustPropString: String?, selectedStockAccount: ClientStkacctQryResponse?) {
        LoadingDialog.show(activity)
        val requestBean = RequestParamForEntrust()
        requestBean.entrustAmount = entrustVolume()
        requestBean.entrustBs = direction()
        requestBean.entrustPrice = entrustPrice()
        // With no selected account, the exchange type comes from marketCode() and the stock
        // account is left null.
        requestBean.exchangeType = selectedStockAccount?.exchangeType ?: StockExchangeUtil.getEntrustExchCode(marketCode())
        requestBean.stockAccount = selectedStockAccount?.stockAccount
        requestBean.stockCode = stockCode()
        requestBean.entrustProp = entrustPropString

        val json = Gson().toJson(requestBean)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(BizRequestSet.getInstance().agreementApi
                .submitEntrust(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.apiTransformer<ApiBaseMessage<StockEntrustSubmitResult>>())
                .subscribe(object : Subscriber<ApiBaseMessage<StockEntrustSubmitResult>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + e.toString())
                    }

                    override fun onNext(result: ApiBaseMessage<StockEntrustSubmitResult>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)
                            // 刷新数据
                            if (isDialogMode) {
                                dialogCallback?.dismiss()
                            } else {
                                reloadData(true)
                                vRefreshLayout.autoRefresh()
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + result.error)
                        }
                    }
                })
        )
    }
}
