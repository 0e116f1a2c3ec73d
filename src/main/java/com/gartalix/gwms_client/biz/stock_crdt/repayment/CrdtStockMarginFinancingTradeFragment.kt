/*
 * Runs the margin-trading order screen in one of two modes, picked by mTradeDirection: "1" is
 * financing buy and any other value is securities-lending sell. The mode decides each header
 * label, which list endpoint is queried, which quantity result is applied, and the entrustType
 * sent with an order. Requests are JSON bodies carrying the session token, sent through
 * BizRequestSet's questionnaireApi and scheduled by SchedulerTransformers. Every subscription is
 * handed to addSubscription. Server failures and thrown errors both end in a toast or a confirm
 * dialog that shows the error text. The position list pages through results, with pageNo as the
 * only paging state kept across calls.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.support.v4.content.ContextCompat
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.api.GwmsApi
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtEnBuyGetRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtEnSellGetRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtEntrustRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.FinancingQualiQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEnBuyGetResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEnSellGetResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEntrustResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingQualiQryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanQualiQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtFinancingQualiQryCell
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtSecuLoanQualiQryCell
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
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
import rx.Subscription

/**
 * 信用交易-融资买入/融券卖出交易页面
 */

open class CrdtStockMarginFinancingTradeFragment : CollateralTradeFragment() {

    /**
     * Order mode for the screen: "1" is financing buy, and any other value is treated as
     * securities-lending sell by every check in this class. Changing it re-runs
     * updateTradeDirection with a boolean that is true only for "1".
     */
    override var mTradeDirection: String = "1"
        set(value) {
            // The backing field is stored before updateTradeDirection runs, so any read of
            // mTradeDirection made during that call already returns the new value.
            field = value
            updateTradeDirection(value == "1")
        }

    init {
        // Runs during construction, before any lifecycle callback, so the base class already holds
        // the non-collateral setting when its own setup code first runs.
        setCollateralTrade(false)
    }

    /**
     * The page name follows the current mode, so it changes whenever mTradeDirection is
     * reassigned.
     */
    override fun getCiccPageName(): String {
        return if (mTradeDirection == "1") "CrdtTradeBuy" else "CrdtTradeSell"
    }

    override fun getEntrustButtonText(): String {
        return if (mTradeDirection == "1") {
            "融资买入"
        } else {
            "融券卖出"
        }
    }

    /**
     * Fetches the account's asset and debt summary with moneyType "0". On success it shows the
     * maintenance guarantee ratio in red and the usable bail balance. On an empty or failed reply
     * it hides both views and shows the error.
     */
    override fun requestClientAssetDebitQry_705() {
        val assetDebitQryRequest = ClientAssetDebitQryRequest()
        assetDebitQryRequest.moneyType = "0"
        val requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(assetDebitQryRequest)
        )
        val subscription = BizRequestSet
                .getInstance()
                .questionnaireApi
                .clientAssetDebitQry(SessionState.getSessionToken(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : rx.Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                    override fun onError(ex: Throwable) {
                        // A thrown error hides only the ratio line. vAvailableAmount keeps
                        // whatever visibility it had before.
                        vTradeAdditionalInfo.visibility = View.GONE
                        DialogToastHelper.showConfirmDialog(context, "功能号: 335504-705 查询客户资产负债信息查询失败 " + ex.message)
                    }

                    override fun onNext(result: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                        // All three conditions must hold before result.data is read. A successful
                        // reply with null data takes the failure branch.
                        if (result != null && result.isSuccess && result.data != null) {
                            vTradeAdditionalInfo.text = SpanUtils.foregroundColor(
                                    ContextCompat.getColor(context!!, R.color.stock_red),
                                    "维持担保比例(%) " + NumberFormatter.toPercentWithoutSymbol(result.data.perAssurescaleValue)
                            )
                            vTradeAdditionalInfo.visibility = View.VISIBLE
                            // The balance is grouped and cut to decimalDigits() places, the same
                            // digit count used for the price in the confirm dialog.
                            vAvailableAmount.text = "可用 ${NumberFormatter.toGroupedFixedDecimalString(result.data.enableBailBalance, decimalDigits())}"
                            vAvailableAmount.visibility = View.VISIBLE
                        } else {
                            vTradeAdditionalInfo.visibility = View.GONE
                            vAvailableAmount.visibility = View.GONE
                            DialogToastHelper.showConfirmDialog(context, "功能号: 335504-705 查询客户资产负债信息查询失败 " + result?.error)
                        }
                    }

                    override fun onCompleted() {
                    }

                })
        addSubscription(subscription)
    }

    /**
     * Relabels the list headers for the current mode. In sell mode the second column becomes the
     * sellable quantity and the third the margin ratio. Headers 2 and 3 get weight 3 and header 4
     * gets weight 2, all with zero width. That gives a 3:3:2 split of the space left over after
     * header 1.
     */
    override fun initUIWithoutStockType() {
        vListHeader1.text = if (mTradeDirection == "1") {
            "融资标的"
        } else {
            "融券标的"
        }
        vListHeader2.text = if (mTradeDirection == "1") {
            "保证金比例"
        } else {
            "可卖数量"
        }
        vListHeader3.text = if (mTradeDirection == "1") {
            "融资状态"
        } else {
            "保证金比例"
        }
        vListHeader4.text = "融券状态"
        // One LayoutParams instance is assigned to both header 2 and header 3. A later change to
        // its fields applies to both views.
        val weightSum3LayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f)
        vListHeader2.layoutParams = weightSum3LayoutParams
        vListHeader3.layoutParams = weightSum3LayoutParams
        val weightSum2LayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f)
        vListHeader4.layoutParams = weightSum2LayoutParams
    }

    /**
     * Asks for the buyable quantity with entrustType "6", entrustBs "1" and assetProp "7". These
     * match what requestSubmitEntrust sends in mode "1". The entrustProp comes from
     * entrustPropConfig().defaultProp(), not from the entrustPropString argument.
     */
    override fun requestEnableBuyQty(entrustPropString: String?): Subscription? {
        val enableAmountGetRequest = CrdtEnBuyGetRequest()
        val adapter = accountAdapter()
        // Uses the account picked in the spinner. With no adapter, the account is null,
        // stockAccount is sent as null, and the exchange type falls back to the code derived from
        // the stock's market.
        val stockAccountRec = if(adapter != null) adapter.getAccountAt(vStockAccountSpinner.selection) else null
        // The price is sent as the string form of getEntrustPrice() as it stands when the request
        // is built.
        enableAmountGetRequest.entrustPrice = getEntrustPrice().toString()
        enableAmountGetRequest.entrustProp = entrustPropConfig().defaultProp()
        enableAmountGetRequest.entrustType = "6"
        enableAmountGetRequest.exchangeType = stockAccountRec?.exchangeType ?: StockExchangeUtil.getEntrustExchCode(getStockMarket())
        enableAmountGetRequest.stockCode = getStockCode()
        enableAmountGetRequest.assetProp = "7"
        enableAmountGetRequest.entrustBs = "1"
        enableAmountGetRequest.stockAccount = stockAccountRec?.stockAccount

        val json = Gson().toJson(enableAmountGetRequest)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val subscription = BizRequestSet
                .getInstance()
                .questionnaireApi
                .crdtEnBuyGet(SessionState.getSessionToken(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : rx.Subscriber<ApiBaseMessage<CrdtEnBuyGetResponse>>() {
                    override fun onError(ex: Throwable) {
                        DialogToastHelper.showShortReusableToast(activity, "可买数量获取失败 " + ex.message)
                    }

                    override fun onNext(result: ApiBaseMessage<CrdtEnBuyGetResponse>?) {
                        if (result != null && result.isSuccess && result.data != null) {
                            // The quantity is applied only if the screen is still in buy mode when
                            // the reply arrives. A reply that lands after a switch to sell mode
                            // does not overwrite the figure.
                            if (mTradeDirection == "1") {
                                setBuyableAmount(NumberParser.parseLongFromDouble(result.data.enableAmount))
                            }
                        } else {
                            DialogToastHelper.showShortReusableToast(activity, "可买数量获取失败 " + result?.error)
                        }
                    }

                    override fun onCompleted() {
                    }

                })
        addSubscription(subscription)
        return subscription
    }

    /**
     * Asks for the sellable quantity with entrustType "7" and entrustBs "2". It uses the same
     * account fallback and assetProp "7" as the buy query.
     */
    override fun requestEnableSellQty(): Subscription? {
        val enableAmountGetRequest = CrdtEnSellGetRequest()
        val adapter = accountAdapter()
        val stockAccountRec : ClientStkacctQryResponse? = if (adapter != null) adapter.getAccountAt(vStockAccountSpinner.selection) else null
        enableAmountGetRequest.entrustPrice = getEntrustPrice().toString()
        enableAmountGetRequest.entrustProp = entrustPropConfig().defaultProp()
        enableAmountGetRequest.exchangeType = stockAccountRec?.exchangeType ?: StockExchangeUtil.getEntrustExchCode(getStockMarket())
        enableAmountGetRequest.stockCode = getStockCode()
        enableAmountGetRequest.assetProp = "7"
        enableAmountGetRequest.stockAccount = stockAccountRec?.stockAccount
        enableAmountGetRequest.entrustType = "7"
        enableAmountGetRequest.entrustBs = "2"

        val json = Gson().toJson(enableAmountGetRequest)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val subscription = BizRequestSet
                .getInstance()
                .questionnaireApi
                .crdtEnSellGet(SessionState.getSessionToken(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : rx.Subscriber<ApiBaseMessage<CrdtEnSellGetResponse>>() {
                    override fun onError(ex: Throwable) {
                        DialogToastHelper.showShortReusableToast(activity, "可卖数量获取失败 " + ex.message)
                    }

                    override fun onNext(result: ApiBaseMessage<CrdtEnSellGetResponse>?) {
                        if (result != null && result.isSuccess && result.data != null) {
                            // Unlike the buy query, the sellable volume is applied in either mode
                            // once the reply is successful.
                            setSellableVolume(NumberParser.parseLongFromDouble(result.data.enableAmount))
                        } else {
                            // A server-side failure here opens a confirm dialog, while a thrown
                            // error only shows a toast.
                            DialogToastHelper.showConfirmDialog(activity, "可卖数量获取失败 " + result?.error)
                        }
                    }

                    override fun onCompleted() {
                    }

                })
        addSubscription(subscription)
        return subscription
    }

    /**
     * Loads one page of 20 eligible stocks. In buy mode it calls financingQualiQry, otherwise
     * secuLoanQualiQry. Example: a refresh sends pageNo 1, and a non-empty reply raises pageNo to
     * 2, so the next load-more asks for page 2.
     */
    override fun requestPositionList(isRefresh: Boolean) {
        val fundListRequest = FinancingQualiQryRequest()
        val pageRequest = PageRequestBean()
        // A refresh restarts at the first page. Otherwise pageNo keeps the next page to
        // load.
        if (isRefresh) {
            pageNo = 1
        }
        pageRequest.pageNo = pageNo
        pageRequest.pageSize = 20
        fundListRequest.pageRequest = pageRequest

        // Both branches send the same FinancingQualiQryRequest. Only the sell branch also sets
        // queryMode.
        if (mTradeDirection == "1") {
            val requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    Gson().toJson(fundListRequest)
            )
            val subscription = BizRequestSet
                    .getInstance()
                    .questionnaireApi
                    .financingQualiQry(SessionState.getSessionToken(), requestBody)
                    .compose(SchedulerTransformers.getApiTransformer())
                    .doOnTerminate {
                        vRefreshLayout.finishRefresh()
                        vRefreshLayout.finishLoadMore()
                    }
                    .subscribe(object : rx.Subscriber<ApiBaseMessage<List<FinancingQualiQryResponse>>>() {
                        override fun onError(ex: Throwable) {
                            DialogToastHelper.showConfirmDialog(context, "获取融资列表失败 " + ex.message)
                        }

                        override fun onNext(result: ApiBaseMessage<List<FinancingQualiQryResponse>>?) {
                            if (result != null && result.isSuccess) {
                                if (isRefresh) {
                                    // Old rows are cleared only after a successful refresh reply.
                                    // A failed refresh keeps the previous list on screen.
                                    vPositionList.removeAllCells()
                                    if (result.data != null && !result.data.isEmpty()) {
                                        initFinancingQualiQryRecycleView(result.data)
                                        // pageNo advances only after a non-empty page is added, so
                                        // it always points at the next page not yet loaded.
                                        pageNo += 1
                                    } else {
                                        // An empty first page hides the load-more footer and shows
                                        // the empty state in place of the cleared rows.
                                        vPositionList.hideLoadMoreView()
                                        vPositionList.showEmptyStateView()
                                    }
                                } else {
                                    if (result.data != null && !result.data.isEmpty()) {
                                        initFinancingQualiQryRecycleView(result.data)
                                        pageNo += 1
                                    } else {
                                        // An empty later page leaves pageNo unchanged, so the next
                                        // load-more asks for the same page again.
                                        DialogToastHelper.showShortReusableToast(
                                                context, getString(R.string.no_data_more)
                                        )
                                    }
                                }
                            } else {
                                DialogToastHelper.showConfirmDialog(context, "获取融资列表失败 " + result?.error)
                            }
                        }

                        override fun onCompleted() {
                        }

                    })
            addSubscription(subscription)
        } else {
            // queryMode "1" is set only on the request sent to secuLoanQualiQry.
            fundListRequest.queryMode = "1"
            val requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    Gson().toJson(fundListRequest)
            )
            val subscription = BizRequestSet
                    .getInstance()
                    .questionnaireApi
                    .secuLoanQualiQry(SessionState.getSessionToken(), requestBody)
                    .compose(SchedulerTransformers.getApiTransformer())
                    .doOnTerminate {
                        vRefreshLayout.finishRefresh()
                        vRefreshLayout.finishLoadMore()
                    }
                    .subscribe(object : rx.Subscriber<ApiBaseMessage<List<SecuLoanQualiQryResponse>>>() {
                        override fun onError(ex: Throwable) {
                            DialogToastHelper.showConfirmDialog(context, "获取融券列表失败 " + ex.message)
                        }

                        override fun onNext(result: ApiBaseMessage<List<SecuLoanQualiQryResponse>>?) {
                            if (result != null && result.isSuccess) {
                                if (isRefresh) {
                                    vPositionList.removeAllCells()
                                    if (result.data != null && !result.data.isEmpty()) {
                                        initSecuLoanQualiQryRecycleView(result.data)
                                        pageNo += 1
                                    } else {
                                        vPositionList.hideLoadMoreView()
                                        vPositionList.showEmptyStateView()
                                    }
                                } else {
                                    if (result.data != null && !result.data.isEmpty()) {
                                        initSecuLoanQualiQryRecycleView(result.data)
                                        pageNo += 1
                                    } else {
                                        DialogToastHelper.showShortReusableToast(
                                                context,
                                                getString(R.string.no_data_more)
                                        )
                                    }
                                }
                            } else {
                                DialogToastHelper.showConfirmDialog(context, "获取融券列表失败 " + result?.error)
                            }
                        }

                        override fun onCompleted() {
                        }

                    })
            addSubscription(subscription)
        }
    }

    /**
     * Appends one clickable cell per financing record, in reply order, to the existing list.
     */
    private fun initFinancingQualiQryRecycleView(response: List<FinancingQualiQryResponse>) {
        for (i in response.withIndex()) {
            // withIndex restarts at 0 for every call, so each appended page numbers its cells from
            // 0 again.
            val cell = CrdtFinancingQualiQryCell(i.index, i.value)
            cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<CrdtFinancingQualiQryCell, CrdtFinancingQualiQryCell.ViewHolder, FinancingQualiQryResponse> {
                // Tapping a row loads that stock into the trade form and then refreshes what is
                // available. The stock is set first so the refresh sees the new code and market.
                override fun onCellClicked(cell: CrdtFinancingQualiQryCell,
                                             holder: CrdtFinancingQualiQryCell.ViewHolder,
                                             cellItem: FinancingQualiQryResponse) {
                    this@CrdtStockMarginFinancingTradeFragment.openStockTrade(
                            cellItem.stockCode ?: "",
                            StockExchangeUtil.getExchCodeFromEntrustNum(cellItem.exchangeType),
                            cellItem.stockName ?: ""
                    )
                    refreshAfterTrade()
                }
            })
            vPositionList.addCell(cell)
        }
    }

    /**
     * Appends one clickable cell per securities-lending record, in reply order, to the existing
     * list. Indices restart at 0 for each page.
     */
    private fun initSecuLoanQualiQryRecycleView(response: List<SecuLoanQualiQryResponse>) {
        for (i in response.withIndex()) {
            val cell = CrdtSecuLoanQualiQryCell(i.index, i.value)
            cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<CrdtSecuLoanQualiQryCell, CrdtSecuLoanQualiQryCell.ViewHolder, SecuLoanQualiQryResponse> {
                override fun onCellClicked(
                        cell: CrdtSecuLoanQualiQryCell,
                        holder: CrdtSecuLoanQualiQryCell.ViewHolder,
                        cellItem: SecuLoanQualiQryResponse
                ) {
                    // Same order as the financing list: the stock is set with openStockTrade
                    // before refreshAfterTrade runs.
                    this@CrdtStockMarginFinancingTradeFragment.openStockTrade(
                            cellItem.stockCode ?: "",
                            StockExchangeUtil.getExchCodeFromEntrustNum(cellItem.exchangeType),
                            cellItem.stockName ?: ""
                    )
                    refreshAfterTrade()
                }
            })
            vPositionList.addCell(cell)
        }
    }

    override fun requestEnableBalance() {
        // No separate balance request here.
    }

    /**
     * Builds the styled confirm text by concatenating label and value pairs in a fixed order. The
     * price line appears only when the order type has an extra property, labelled with that
     * property's name and formatted to decimalDigits() places. The quantity is formatted with
     * thousands separators.
     */
    override fun getEntrustConfirmDialogText(
            valueDirectionString: String,
            directionColor: Int,
            selectedStockAccountString: String?,
            selectedStockAccount: ClientStkacctQryResponse?
    ): CharSequence {
        // create confirmDialogString
        var message: CharSequence = SpanUtils.concat(
                "操作类别：", if (mTradeDirection == "1") "融资买入" else "融券卖出",
                "\n股票代码：", getStockCode(),
                "\n股票名称：", getStockName(),
                "\n委托方式：", entrustPropConfig().entrustModeName(),
                if (entrustPropConfig().hasExtraProp()) "\n${entrustPropConfig().extraPropName()}：${NumberFormatter.toGroupedFixedDecimalString(
                        getEntrustPrice(), decimalDigits()
                )}" else "",
                "\n委托数量：", NumberFormatter.toThousandSeparateLong(getEntrustAmount()),
                "\n股东代码：", selectedStockAccountString
        )

        // The extra notice with a clickable link is added only in buy mode and only when
        // tradeType() is non-null with ISKCBKZZ set.
        val ciccTradeType = tradeType()
        if (ciccTradeType != null && ciccTradeType.ISKCBKZZ && mTradeDirection == "1") {
            message = SpanUtils.concat(
                    message,
                    "\n\n",
                    getString(R.string.stock_crdt_kcbkzz_tip),
                    SpanUtils.clickable(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Tapping the link opens GwmsApi.CONVERTIBLE_BOND_URL in
                            // InfoFullScreenActivity from inside the confirm dialog.
                            InfoFullScreenActivity.start(context, GwmsApi.CONVERTIBLE_BOND_URL)
                        }
                    }, getString(R.string.stock_kcbkzz_notice))
            )
        }
        // The general confirm tip always comes last, after the optional notice.
        return SpanUtils.concat(
                message,
                "\n\n",
                getString(R.string.stock_entrust_confirm_tip)
        )
    }

    /**
     * Sends the order. A loading dialog stays up until onNext or onError dismisses it. onCompleted
     * does nothing, so those two callbacks must keep their dismiss calls.
     */
    override fun requestSubmitEntrust(entrustPropString: String?, selectedStockAccount: ClientStkacctQryResponse?) {
        LoadingDialog.show(activity)

        val apiRequest = CrdtEntrustRequest()
        apiRequest.entrustAmount =  getEntrustAmount().toString()
        // entrustBs copies mTradeDirection as it is, while entrustType is "6" only for "1" and "7"
        // for every other value.
        apiRequest.entrustBs = mTradeDirection
        apiRequest.entrustPrice = getEntrustPrice().toString()
        apiRequest.entrustType = if (mTradeDirection == "1") "6" else "7"
        // The exchange type here comes only from the stock's market, while the quantity queries
        // prefer the selected account's exchangeType.
        apiRequest.exchangeType = StockExchangeUtil.getEntrustExchCode(getStockMarket())
        apiRequest.stockAccount = selectedStockAccount?.stockAccount
        apiRequest.stockCode = getStockCode()
        // Unlike the quantity queries, the order uses the entrustPropString passed in by the
        // caller.
        apiRequest.entrustProp = entrustPropString
        apiRequest.assetProp = "7"

        val json = Gson().toJson(apiRequest)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val subscription = BizRequestSet
                .getInstance()
                .questionnaireApi
                .crdtEntrust(SessionState.getSessionToken(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : rx.Subscriber<ApiBaseMessage<CrdtEntrustResponse>>() {
                    override fun onError(ex: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + ex.toString())
                    }

                    // onNext takes a non-null result here, unlike the other subscribers in this
                    // class, which accept null.
                    override fun onNext(result: ApiBaseMessage<CrdtEntrustResponse>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)

                            // In fast-order mode only the fast-order dialog is closed. Otherwise
                            // the data is reloaded and a pull-to-refresh is started, which makes
                            // requestPositionList run with isRefresh true and restart at page 1.
                            if (isFastOrder()) {
                                getFastOrderDialog()?.dismiss()
                            } else {
                                reloadData(true)
                                vRefreshLayout.autoRefresh()
                            }
                        } else {
                            // The failure text joins the resource message with result.error, which
                            // the dialog shows as it arrives.
                            DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + result.error)
                        }
                    }

                    override fun onCompleted() {
                    }

                })
        addSubscription(subscription)
    }

}
