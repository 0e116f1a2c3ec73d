/*
 * Drives a stock trade screen for the GZ_A and GZ_B exchange codes by overriding hooks of
 * StockTradeFragment and calling backend APIs through BizRequestSet. Every request turns a bean
 * into a JSON body with Gson, sends it with the session channel code, runs through the shared
 * apiTransformer and is registered with addSubscription. An entrustBs of "1" marks the buy side:
 * only then is available cash queried, and tapping a position opens a buy without a quantity.
 * secuCodeEnter_300 loads price strategies for the entered code and account into vPriceStrategy.
 * The chosen strategy feeds the confirmation text and requestSubmitEntrust, and a successful
 * entrust refreshes trade data and the position list.
 */
package com.gartalix.gwms_client.activity.stock.new_otc_market

import android.text.TextUtils
import android.view.View
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_otcmarket.SecuStbEntrustRequest
import com.gartalix.gwms_client.api.model.new_otcmarket.SecuStbEntrustResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuCodeEnterRequest
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StockPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.stock.PriceStrategyAdapter
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.gwms_client.util.PriceStrategy
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_stock_trade.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * Open for subclassing; callers can use setEntrustDialogType to replace the direction label in the
 * confirmation text.
 */
open class NewOTCMarketTradeFragment : StockTradeFragment() {
    /**
     * With isDialogMode false, a successful submit refreshes this page instead of dismissing
     * entrustDialog. exchangeCodes decides which position rows react to taps.
     */
    init {
        isDialogMode = false
        exchangeCodes = arrayOf(StockExchangeUtil.ForEntrust_GZ_A, StockExchangeUtil.ForEntrust_GZ_B)
    }

    /**
     * Any entrustBs other than "1", including null, yields the sell page name.
     */
    override fun getCiccPageName(): String {
        return if ("1" == entrustBs) "NewOTCMarketTradeBuy" else "NewOTCMarketTradeSell"
    }

    /**
     * The exchCode argument is dropped and the parent always receives an empty string in its
     * place; firstStockAccount passes through unchanged.
     */
    override fun setStockAccountSpinner(exchCode: String?, firstStockAccount: String?) {
        super.setStockAccountSpinner("", firstStockAccount)
    }

    /**
     * Replaces the parent setup and only blanks the two hints; the spinner's adapter is filled
     * later, when secuCodeEnter_300 gets a strategy list.
     */
    override fun setPriceStrategySpinner() {
        vPriceStrategy.hintOfEmpty = ""
        vPriceStrategy.hintOfTitle = ""
    }

    /**
     * Returns at once on the sell side, so vAvailableAmount is never filled there. The request
     * bean is sent with default contents.
     */
    override fun requestEnableBalance() {
        if ("1" != entrustBs) return
        val requestBean = ClientExactFundAllQryRequest()
        val json = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        BizRequestSet.getInstance().reportApi.queryEnableBalance(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({ it ->
                    if (it != null && it.isSuccess) {
                        val result = it.data
                        // A null or empty list leaves vAvailableAmount untouched and shows no
                        // message; only the first element's enableBalance is displayed.
                        if (result!= null && !result.isEmpty()) {
                            vAvailableAmount.text = "${NumberFormatter.toGroupedFixedDecimalString(
                                    result[0].enableBalance, pricePrecision)}"
                            vAvailableAmount.visibility = View.VISIBLE
                        }
                    } else {
                        // A null response also reaches this branch, and the message then ends in
                        // the text "null".
                        DialogToastHelper.showConfirmDialog(context, "查询可用资金失败 ${it?.error}")
                    }
                }) {
                    // Transport or parsing errors arrive here, separate from a failed API result.
                    DialogToastHelper.showConfirmDialog(context, "查询可用资金失败 ${it?.message}")
                }.also { addSubscription(it) }
    }

    /**
     * With no stock type, strategies are requested with a null entrustProp.
     */
    override fun initUIWithoutStockType() {
        secuCodeEnter_300()
    }

    override fun getEntrustConfirmDialogText(valueDirectionString: String,
                                             directionColor: Int,
                                             selectedStockAccountString: String?,
                                             selectedStockAccount : ClientStkacctQryResponse?): CharSequence {

        // Pieces are joined in a fixed order: label, code, name, strategy, price, quantity,
        // account, then the tip after a blank line. A non-empty mEntrustDialogTypeString replaces
        // valueDirectionString.
        return SpanUtils.concat(
                "",
                if (!mEntrustDialogTypeString.isNullOrEmpty()) mEntrustDialogTypeString else valueDirectionString,
                "",
                stockCode,
                "",
                stockName,
                "",
                selectedPriceStrategy.displayName,
                "",
                NumberFormatter.toGroupedFixedDecimalString(entrustPrice, pricePrecision),
                "",
                NumberFormatter.toThousandSeparateLong(entrustAmount),
                "",
                selectedStockAccountString,
                "\n\n",
                getString(R.string.stock_entrust_confirm_tip))
    }

    /**
     * Preconditions: a non-empty stockCode and an account selected in vStockAccountSpinner.
     * Without a code it returns silently; without an account it shows a toast and sends nothing.
     */
    protected fun secuCodeEnter_300(entrustPropString: String? = null) {
        if (TextUtils.isEmpty(stockCode)) return
        val selectedStockAccount = stockAccountAdapter?.getAccountAt(vStockAccountSpinner.selection)

        if (selectedStockAccount == null) {
            DialogToastHelper.showShortReusableToast(context, "股东代码不能为空")
            return
        }

        val requestBean = SecuCodeEnterRequest(
                stockCode,
                selectedStockAccount.stockAccount,
                selectedStockAccount.exchangeType, entrustPropString)

        val json = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        BizRequestSet.getInstance().reportApi.queryStrategyList(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({ it ->
                    if (it != null && it.isSuccess) {
                        val result = it.data
                        // The strategy list is parsed from the response's stbtransType field.
                        val priceStrategies = PriceStrategy.parse(result.stbtransType)
                        // The adapter and selection listener are created only on the first
                        // successful load. Later loads swap the items in place, so the listener is
                        // never attached twice.
                        if (priceAdapter == null) {
                            priceAdapter = PriceStrategyAdapter(context!!, priceStrategies)
                            vPriceStrategy.adapter = priceAdapter
                            vPriceStrategy.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {
                                override fun onNothingSelected(parent: MaterialSpinner) {
                                }

                                override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                                    val newItem = priceAdapter?.getItem(position)!!
                                    // The price input is cleared only when all three flags differ
                                    // between the old and new strategy. If both have the same
                                    // isBestForUI value, for example, the typed price stays even
                                    // when the other two flags change.
                                    if (selectedPriceStrategy.isPriceBuyForUI != newItem.isPriceBuyForUI
                                            && selectedPriceStrategy.isPriceSellForUI != newItem.isPriceSellForUI
                                            && selectedPriceStrategy.isBestForUI != newItem.isBestForUI) {
                                        vPriceInput.setText("")
                                    }
                                    selectedPriceStrategy = newItem
                                    // strategySelection is kept equal to selectedPriceStrategy
                                    // after every pick.
                                    strategySelection = selectedPriceStrategy
                                }
                            })

                            // Each load resets the spinner to the first strategy, dropping the
                            // previous choice.
                            vPriceStrategy.selection = 0
                        } else {
                            priceAdapter!!.setItems(priceStrategies)
                            priceAdapter!!.notifyDataSetChanged()

                            vPriceStrategy.selection = 0
                        }

                    } else {
                        // Uses toString on a possibly null error, so a null response shows the
                        // text "null".
                        DialogToastHelper.showConfirmDialog(context, it?.error.toString())
                    }
                }) {
                    DialogToastHelper.showConfirmDialog(context, it?.message.toString())
                }.also { addSubscription(it) }
    }

    /**
     * Positions are fetched 100 per page, with numbering starting at 1. reloadData runs after the
     * parent setup has finished.
     */
    override fun initUIwithStockType() {
        super.initUIwithStockType()
        pageSize = 100
        initialPageNo = 1

        reloadData()
    }

    /**
     * A refresh restarts at page 1; a load-more uses the current pageNo. Every request uses
     * queryDirection "1", queryMode "0" and exchangeType SH, whichever exchange the screen trades.
     */
    override fun requestPositionList(isRefresh: Boolean) {
        if (isRefresh) pageNo = 1

        val requestBean = HengShengTradeBean()
        val pageRequest = PageRequestBean()
        pageRequest.pageNo = pageNo
        pageRequest.pageSize = pageSize
        requestBean.pageRequest = pageRequest
        requestBean.queryDirection = "1"
        requestBean.queryMode = "0"
        requestBean.exchangeType = StockExchangeUtil.SH

        val json = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        BizRequestSet.getInstance().bankApi.queryPositionList(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    vRefreshLayout.finishRefresh()
                    vRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {
                    override fun onNext(it: ApiBaseMessage<List<StockPositionItem>>?) {
                        if (it != null && it.isSuccess && it.data != null) {
                            // Old cells are removed only after a successful refresh with data, so
                            // a failed refresh keeps the previous list.
                            if (isRefresh) vPositionList.removeAllCells()
                            val result = it.data
                            if (result != null && !result.isEmpty()) {
                                // pageNo moves forward only when a page has rows. Example: a
                                // refresh sets pageNo to 1, a page of rows comes back, and the
                                // next load-more asks for page 2.
                                pageNo += 1
                                for ((index, stockPosition) in result.withIndex()) {
                                    // index counts within the current page and restarts at 0 on
                                    // each page.
                                    val stockPositionCell = StockPositionCell(index, stockPosition)
                                    stockPositionCell.setOnCellClickListener { _, _, bean ->
                                        if (exchangeCodes != null && !exchangeCodes!!.contains(stockPosition.exchangeType)) {
                                            return@setOnCellClickListener
                                        }
                                        // The tapped row's enableAmount becomes availableBalance
                                        // before the trade opens.
                                        availableBalance = NumberParser.parseLongFromDouble(bean.enableAmount)
                                        // A buy opens with only code, exchange and name. A sell
                                        // also passes the sellable quantity and the row's stock
                                        // account.
                                        if ("1" == entrustBs) {
                                            openStockTrade(bean.stockCode,
                                                    StockExchangeUtil.getExchCodeFromEntrustNum(bean.exchangeType),
                                                    bean.stockName)
                                        } else {
                                            openStockTrade(bean.stockCode,
                                                    StockExchangeUtil.getExchCodeFromEntrustNum(bean.exchangeType),
                                                    bean.stockName,
                                                    availableBalance,
                                                    stockAccount = bean.stockAccount)
                                        }
                                        // Runs after every handled tap, whichever side opened.
                                        refreshAfterTrade()
                                    }
                                    vPositionList.addCell(stockPositionCell)
                                }
                            } else {
                                // An empty first page shows the empty state; an empty later page
                                // only shows a "no more data" toast and keeps the list.
                                if (isRefresh) {
                                    vPositionList.hideLoadMoreView()
                                    vPositionList.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            // A failed result or null data shows the error with toString, so a
                            // null response displays "null".
                            DialogToastHelper.showConfirmDialog(activity, it?.error.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        vRefreshLayout.finishRefresh()
                        vRefreshLayout.finishLoadMore()
                        DialogToastHelper.showShortReusableToast(activity, e.message.toString())
                    }

                    override fun onCompleted() {

                    }

                }).also { addSubscription(it) }
    }

    /**
     * The loading dialog opened here is closed in both onNext and onError. A null
     * selectedStockAccount sends null exchangeType and stockAccount, and a null entrustPropString
     * is sent as an empty string. batchNo is always "0".
     */
    override fun requestSubmitEntrust(entrustPropString: String?, selectedStockAccount: ClientStkacctQryResponse?) {
        LoadingDialog.show(activity)
        val requestBean = SecuStbEntrustRequest()
        requestBean.batchNo = "0"
        requestBean.entrustAmount = entrustAmount
        requestBean.entrustBs = entrustBs
        requestBean.entrustPrice = entrustPrice
        requestBean.exchangeType = selectedStockAccount?.exchangeType
        requestBean.stockAccount = selectedStockAccount?.stockAccount
        requestBean.stockCode = stockCode
        requestBean.entrustProp = entrustPropString ?: ""

        val json = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        BizRequestSet.getInstance().profileApi.submitEntrust(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<SecuStbEntrustResponse>>() {
                    override fun onNext(result: ApiBaseMessage<SecuStbEntrustResponse>) {
                        LoadingDialog.dismiss()
                        // On success in page mode, refreshTradeData(true) runs and then
                        // autoRefresh, which reloads the position list. In dialog mode only
                        // entrustDialog is closed.
                        if (result.isSuccess) {
                            DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)
                            if (isDialogMode) entrustDialog?.dismiss()
                            else {
                                refreshTradeData(true)
                                vRefreshLayout.autoRefresh()
                            }
                        } else
                            DialogToastHelper.showConfirmDialog(activity,
                                    getString(R.string.stock_entrust_fail) + result.error)
                    }

                    override fun onCompleted() {

                    }

                    // The failure text joins the resource string with the exception's toString.
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity,
                                getString(R.string.stock_entrust_fail) + e.toString())
                    }
                }).also { addSubscription(it) }
    }


    /**
     * Stays null unless setEntrustDialogType is called; a null or empty value makes the
     * confirmation text use the computed direction label.
     */
    var mEntrustDialogTypeString: String? = null

    fun setEntrustDialogType(type: String?) {
        mEntrustDialogTypeString = type
    }

    /**
     * Returns the same constant whatever the side or the selected stock.
     */
    override fun getStockSearchNewMarketNumString(): String {
        return "4613"
    }

}
