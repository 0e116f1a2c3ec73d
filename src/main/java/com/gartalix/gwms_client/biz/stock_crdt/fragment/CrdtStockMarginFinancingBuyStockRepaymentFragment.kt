/*
 * Runs the margin-account buy-to-repay-securities screen on top of CollateralTradeFragment, with
 * the order direction fixed to buy and the list showing securities-loan debts instead of holdings.
 * Debt rows are paged from secuLoanDebitQry into cells, and tapping a row loads that security into
 * the order form through openStockTrade. The buyable quantity comes from queryEnableBuyQty, the
 * confirmation text is built as a span, and the order is posted to submitCrdtEntrust. The fields
 * entrustBs, autoClose and pageNo are shared between these hooks and their asynchronous callbacks,
 * so a response reads whatever values they hold when it arrives.
 */
package com.gartalix.gwms_client.biz.stock_crdt.fragment

import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.api.GwmsApi
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtAssinEntrustEntryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtEnBuyGetRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuLoanDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtAssinEntrustEntryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEnBuyGetResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFcrdtSecuReturnCell
import com.gartalix.gwms_client.biz.stock_crdt.repayment.CollateralTradeFragment
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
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
 * Overrides the inherited hooks so the shared trade screen requests debt data, buy quantity and
 * order submission from the credit endpoints.
 */
class CrdtStockMarginFinancingBuyStockRepaymentFragment : CollateralTradeFragment() {
    /**
     * Runs at construction, before any hook fires, so every later check of entrustBs == "1" and of
     * autoClose sees these values unless another caller changes them.
     */
    init {
        // 买入还券委托方向一定是 “1 买入”
        entrustBs = "1"
        // 连续委托
        autoClose = false

    }

    /**
     * The debt list uses three columns, so the fourth header is removed from layout with GONE
     * rather than just hidden.
     */
    override fun initUIWithoutStockType() {
        requireView().findViewById<TextView>(R.id.vListHeader1).text = "融券负债"
        requireView().findViewById<TextView>(R.id.vListHeader2).text = "期初负债"
        requireView().findViewById<TextView>(R.id.vListHeader3).text = "当前负债"
        requireView().findViewById<TextView>(R.id.vListHeader4).visibility = View.GONE
    }

    /**
     * Builds the buyable-quantity request from the current price and code, sends it as a Gson JSON
     * body, and registers the returned Subscription with addSubscription as well as returning it.
     */
    override fun requestEnableBuyQty(entrustPropString: String?): Subscription? {
        val request = CrdtEnBuyGetRequest()
        val selectedItem = stockAccountAdapter?.getAccountAt(vStockAccountSpinner.getSelection())
        request.entrustPrice = entrustPrice.toString()
        request.entrustProp = entrustPropConfig().defaultProp()
        request.entrustType = "0"
        // Uses the exchange of the account selected in the spinner, and falls back to one derived
        // from marketCode when the adapter is null or holds no account at that position.
        request.exchangeType = selectedItem?.exchangeType ?: StockExchangeUtil.getEntrustExchCode(marketCode)
        request.stockCode = stockCode
        request.entrustBs = "1"         // 持仓还券委托固定传入EntrustBs的值为"1"买入

        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        val s = BizRequestSet.getInstance().questionnaireApi
                .queryEnableBuyQty(SessionState.channelCode, requestBody)

                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(activity, "可买数量获取失败 " + e.message)
                    }

                    override fun onNext(o: Any) {
                        // A null response, a failure flag or a null data field all end in the same
                        // toast, and when the response itself is null the string concatenation
                        // appends the text "null".
                        val response = o as ApiBaseMessage<CrdtEnBuyGetResponse>?
                        if (response == null || !response.isSuccess || response.data == null) {
                            DialogToastHelper.showShortReusableToast(activity, "可买数量获取失败 " + response?.error)
                            return
                        }

                        if (entrustBs == "1") {
                            // Only a buy direction shows the returned enable amount; entrustBs is
                            // set to "1" at construction, so this holds unless a caller changes it.
                            setBuyableAmount(NumberParser.parseLongFromDouble(response.data.enableAmount))
                        }
                    }
                })
        addSubscription(s)
        return s
    }

    /**
     * Pages through securities-loan debts 20 records at a time, and a refresh restarts from page
     * 1.
     */
    override fun requestPositionList(isRefresh: Boolean) {
        val request = SecuLoanDebitQryRequest()
        val pageRequest = PageRequestBean()
        if (isRefresh) {
            pageNo = 1
        }
        // pageNo is advanced only after a non-empty page arrives. A refresh loads page 1 and
        // leaves 2, and the next load-more then loads page 2 and leaves 3. An empty or failed load
        // keeps the same page for the next attempt.
        pageRequest.pageNo = pageNo;
        pageRequest.pageSize = 20
        request.pageRequest = pageRequest
        request.compactType = "1"
        request.queryMode = "0"
        request.queryType = "0"

        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        val s = BizRequestSet.getInstance().questionnaireApi
                .secuLoanDebitQry(SessionState.channelCode, requestBody)

                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate(object : Action0 {
                    // Runs on both completion and error, so the refresh and load-more indicators
                    // stop whatever the outcome.
                    override fun call() {
                        vRefreshLayout.finishRefresh()
                        vRefreshLayout.finishLoadMore()
                    }
                })
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(context, e.message)
                    }

                    override fun onNext(o: Any) {
                        // Unlike the submit callback, this cast allows null, so a null result
                        // counts as a failure through the false default.
                        val result = o as ApiBaseMessage<List<SecuLoanDebitQryResponse>>?
                        val isSuccess = result?.isSuccess ?:false
                        if (isSuccess) {
                            val dataList = result?.data
                            if (isRefresh) {
                                // Only a refresh clears the existing cells, while a load-more
                                // appends after them.
                                vPositionList.removeAllCells()
                                // An empty first page hides the load-more footer and shows the
                                // empty-state view instead of an empty list.
                                if (dataList == null || dataList.isEmpty()) {
                                    vPositionList.hideLoadMoreView()
                                    vPositionList.showEmptyStateView()
                                } else {
                                    initUserQrpcodeQryRecyclerView(dataList)
                                    pageNo =  pageNo + 1
                                }
                            } else {
                                // An empty later page only shows a toast, keeping the rows already
                                // loaded.
                                if (dataList == null || dataList.isEmpty()) {
                                    DialogToastHelper.showShortReusableToast(context, getString(R.string.no_data_more))
                                } else {
                                    initUserQrpcodeQryRecyclerView(dataList)
                                    pageNo = pageNo + 1
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(context, "获取列表失败 " + result?.error)
                        }
                    }
                })
        addSubscription(s)
    }

    /**
     * Adds one cell per record, and the index passed to each cell counts from 0 within this page,
     * not across all pages.
     */
    private fun initUserQrpcodeQryRecyclerView(data: List<SecuLoanDebitQryResponse>) {
        for ((index, item) in data.withIndex()) {
            val cell = CrdtMFcrdtSecuReturnCell(index, item)
            cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<CrdtMFcrdtSecuReturnCell, CrdtMFcrdtSecuReturnCell.ViewHolder, SecuLoanDebitQryResponse> {
                override fun onCellClicked(cell: CrdtMFcrdtSecuReturnCell, holder: CrdtMFcrdtSecuReturnCell.ViewHolder, responseBean: SecuLoanDebitQryResponse) {
                    // A missing code or name becomes an empty string so openStockTrade() is never
                    // given null.
                    val stockCode = responseBean.stockCode ?: ""
                    // Converts the record's exchangeType with getExchCodeFromEntrustNum before it
                    // is handed on as a market code, while the submit path goes the other way with
                    // getEntrustExchCode.
                    val exchangeType = StockExchangeUtil.getExchCodeFromEntrustNum(responseBean.exchangeType)
                    val stockName = responseBean.stockName ?: ""

                    // Tapping a debt row loads that security into the order form, with the
                    // exchange passed as its market code.
                    this@CrdtStockMarginFinancingBuyStockRepaymentFragment.openStockTrade(stockCode, exchangeType, stockName)
                    refreshAfterTrade()
                }
            })
            vPositionList.addCell(cell)
        }
    }

    /**
     * Joins label and value pieces into one CharSequence with SpanUtils.concat, so the clickable
     * notice added later keeps its span.
     */
    override fun getEntrustConfirmDialogText(valueDirectionString: String, directionColor: Int, selectedStockAccountString: String?, selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        // The price line appears only when the entrust mode has an extra property, labelled with
        // that property's name and formatted to pricePrecision.
        var tipString = SpanUtils.concat(
            "操作类别：", "买券还券",
                "\n股票代码：", stockCode,
                "\n股票名称：", stockName,
                "\n委托方式：", entrustPropConfig().entrustModeName(),
                    if (entrustPropConfig().hasExtraProp()) "\n" + entrustPropConfig().extraPropName() + "："
                            + NumberFormatter.toGroupedFixedDecimalString(entrustPrice, pricePrecision)
                            else "",
                "\n委托数量：", NumberFormatter.toThousandSeparateLong(entrustAmount),
                "\n股东代码：", selectedStockAccountString)

        // 科创板科创转债风险提示
        if (tradeType()?.ISKCBKZZ == true && entrustBs == "1") {
            // Adds the risk notice for this product type only on the buy direction, and its
            // clickable link opens the bond notice page full screen.
            tipString = SpanUtils.concat(tipString,
                "\n\n", getString(R.string.stock_crdt_kcbkzz_tip),
                    SpanUtils.clickable(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            InfoFullScreenActivity.start(context, GwmsApi.CONVERTIBLE_BOND_URL)
                        }
                    }, getString(R.string.stock_kcbkzz_notice)))
        }

        // The general confirmation tip is always appended last, after any risk notice.
        tipString = SpanUtils.concat(tipString, "\n\n", getString(R.string.stock_entrust_confirm_tip))

        return tipString
    }


    /**
     * Shows a blocking loading dialog that both onError and onNext dismiss, so it cannot stay open
     * after either outcome.
     */
    override fun requestSubmitEntrust(entrustPropString: String?, selectedStockAccount: ClientStkacctQryResponse?) {
        LoadingDialog.show(activity)
        val request = CrdtAssinEntrustEntryRequest()

        // 基础信息
        request.entrustAmount = entrustAmount.toDouble().toString()
        request.entrustBs = entrustBs
        request.entrustPrice = entrustPrice.toString()
        request.entrustProp = entrustPropString
        request.entrustType = "7"
        // Takes the exchange from marketCode alone, not from the selected account as the quantity
        // request does.
        request.exchangeType = StockExchangeUtil.getEntrustExchCode(marketCode)
        request.stockAccount = selectedStockAccount?.stockAccount
        request.stockCode = stockCode

        request.assetProp = "7"



        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))

        val s = BizRequestSet.getInstance().questionnaireApi
                .submitCrdtEntrust(SessionState.channelCode, requestBody)

                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object: Subscriber<Any>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + e.toString())
                    }

                    override fun onNext(o: Any) {
                        // Casts without a null check, unlike the list and quantity callbacks.
                        val result = o as ApiBaseMessage<CrdtAssinEntrustEntryResponse>
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)
                            // autoClose is false from init, so a success normally reloads the form
                            // and refreshes the debt list, and the dialog is dismissed only if
                            // autoClose has been set to true.
                            if (autoClose) {
                                entrustDialog?.dismiss()
                            } else {
                                reloadData(true)
                                vRefreshLayout.autoRefresh()
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(activity,
                                    getString(R.string.stock_entrust_fail) + result.error)
                        }
                    }
                })
        addSubscription(s)
    }



    /**
     * Returns a fixed page name that identifies this screen.
     */
    override fun getCiccPageName(): String {
        return "CrdtRepaymentBuyStock"
    }

    /**
     * Labels the order button with the buy-to-repay operation name, the same text used as the
     * operation type in the confirmation dialog.
     */
    override fun getEntrustButtonText(): String {
        return "买券还券"
    }

    /**
     * Adds nothing to the base teardown, so the subscriptions registered through addSubscription
     * are left to the base class to handle.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }


}
