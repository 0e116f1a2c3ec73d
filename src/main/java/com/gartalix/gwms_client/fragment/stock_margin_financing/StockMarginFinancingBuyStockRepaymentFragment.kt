/*
 * Drives the screen for buying securities to repay securities borrowed on credit, filling in the
 * hooks of StockMarginFinancingTradeFragment for list headers, buyable quantity, the liabilities
 * list, the confirmation text and order submission. Each network call follows the same path: build
 * a request model, serialize it with Gson into a UTF-8 JSON body, post it through agreementApi
 * with the session channel code, apply the shared scheduler transformer, then register the
 * subscription with addTo(). Shared state ties the calls together: mTradeDirection, set to "1" at
 * construction, gates the buyable amount and the extra bond notice, and pageNo moves forward once
 * per non-empty page of liabilities.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.text.style.ClickableSpan
import android.view.View
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.api.GwmsApi
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtAssinEntrustEntryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtEnBuyGetRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuLoanDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtAssinEntrustEntryResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEnBuyGetResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFcrdtSecuReturnCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_stock_trade.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription

/**
 * Description: 买券还券交易界面
 */
class StockMarginFinancingBuyStockRepaymentFragment : StockMarginFinancingTradeFragment() {

    /**
     * The position list on this screen shows securities-loan liabilities, so it uses three columns
     * and hides the fourth.
     */
    override fun initUIWithoutStockType() {
        vListHeader1.text = "融券负债"
        vListHeader2.text = "期初负债"
        vListHeader3.text = "当前负债"
        vListHeader4.visibility = View.GONE
    }

    override fun getCiccPageName(): String = "MFRepaymentBuyStock"

    override fun getEntrustButtonText(): String = "买券还券"

    /**
     * The subscription is both registered through addTo() and returned, so the caller may also
     * cancel it on its own, for example when the price or stock changes before the reply arrives.
     */
    override fun requestEnableBuyQty(entrustPropString: String?): Subscription? {
        val selectedStockAccount = stockAccountAdapter?.getAccountAt(vStockAccountSpinner.selection)
        val request = CrdtEnBuyGetRequest().apply {
            bkEnableBalance = -1.0
            debitSource = "0"
            entrustPrice = this@StockMarginFinancingBuyStockRepaymentFragment.getEntrustPrice().toString()
            // A null argument falls back to the default order property from entrustPropConfig(),
            // so the query always names some order property.
            entrustProp = entrustPropString ?: entrustPropConfig().defaultProp()
            entrustType = "0"
            // 优先使用所选股东账户的市场类别
            exchangeType = selectedStockAccount?.exchangeType
                    ?: StockExchangeUtil.getEntrustExchCode(marketCode)
            stockCode = this@StockMarginFinancingBuyStockRepaymentFragment.getStockCode()
        }
        // This body-building step matches the ones in requestPositionList and
        // requestSubmitEntrust: the request model is turned into JSON with Gson and sent as
        // application/json in UTF-8.
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            Gson().toJson(request)
        )
        val subscription = BizRequestSet.getInstance().agreementApi.queryEnableBuyQty(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtEnBuyGetResponse>>() {
                    override fun onCompleted() {
                    }


                    override fun onError(e: Throwable) {

                        DialogToastHelper.showShortReusableToast(activity, "可买数量获取失败 ${e.message}")
                    }

                    // A reply only counts if it is non-null, marked successful and carries data;
                    // any other reply falls through to the failure toast.
                    override fun onNext(result: ApiBaseMessage<CrdtEnBuyGetResponse>?) {
                        if (result != null && result.isSuccess && result.data != null) {
                            // The quantity is applied only while the trade direction is "1"; in
                            // any other direction a successful reply is ignored and no toast
                            // appears.
                            if (mTradeDirection == "1") {
                                setBuyableAmount(NumberParser.parseLongFromDouble(result.data!!.enableAmount))
                            }
                        } else {
                            DialogToastHelper.showShortReusableToast(activity, "可买数量获取失败 ${result?.error}")
                        }
                    }
                })
        subscription.addTo()
        return subscription
    }

    /**
     * Pull-to-refresh calls this with isRefresh true and load-more calls it with false; pages hold
     * 20 rows each.
     */
    override fun requestPositionList(isRefresh: Boolean) {
        val request = SecuLoanDebitQryRequest().apply {
            this.pageRequest = PageRequestBean().apply {
                // On refresh, setCurrentPage(1) runs before pageNo() is read for the request.
                if (isRefresh) {
                    setCurrentPage(1)
                }
                pageNo = pageNo()
                pageSize = 20
            }
        }
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            Gson().toJson(request)
        )
        BizRequestSet.getInstance().agreementApi.querySecuLoanDebit(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    // 无论成功或者失败最终期间停止刷新
                    vRefreshLayout.finishRefresh()
                    // The same call serves both pull-to-refresh and load-more, so both indicators
                    // are finished whichever one started it.
                    vRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuLoanDebitQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(context, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<SecuLoanDebitQryResponse>>?) {
                        if (result != null && result.isSuccess) {
                            // A refresh replaces the list: cells are cleared first, and an empty
                            // first page shows the empty-state view without moving pageNo forward.
                            if (isRefresh) {
                                vPositionList.removeAllCells()
                                if (result.data == null || result.data!!.isEmpty()) {
                                    vPositionList.hideLoadMoreView()
                                    vPositionList.showEmptyStateView()
                                } else {
                                    initUserQrpcodeQryRecyclerView(result.data!!)
                                    // pageNo only moves forward after a non-empty page, e.g. a
                                    // refresh returning 20 rows advances it by one, while a later
                                    // empty load-more leaves it where it was.
                                    pageNo += 1
                                }
                            } else {
                                // On load-more, rows are appended after the existing cells; an
                                // empty page keeps the current list and only shows the "no more
                                // data" toast.
                                if (result.data != null && !result.data!!.isEmpty()) {
                                    initUserQrpcodeQryRecyclerView(result.data!!)
                                    pageNo += 1
                                } else {
                                    // Load more data exhausted
                                    DialogToastHelper.showShortReusableToast(context, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(context, "获取列表失败 ${result?.error}")
                        }
                    }

                })
                .addTo()
    }

    /**
     * Adds one cell per liability; the index passed to each cell counts from 0 within this page
     * only, not across pages.
     */
    private fun initUserQrpcodeQryRecyclerView(data: List<SecuLoanDebitQryResponse>) {
        data.forEachIndexed { index, response ->
            vPositionList.addCell(MFcrdtSecuReturnCell(index, response).apply {
                // Tapping a liability loads its stock into the trade form, with a null code or
                // name replaced by an empty string and the response's exchange type converted
                // through getExchCodeFromEntrustNum.
                setOnCellClickListener { _, _, item ->
                    this@StockMarginFinancingBuyStockRepaymentFragment.openStockTrade(
                            item.stockCode ?: "",
                            StockExchangeUtil.getExchCodeFromEntrustNum(item.exchangeType),
                            item.stockName ?: "")
                    this@StockMarginFinancingBuyStockRepaymentFragment.notifyListChanged()
                }
            })
        }
    }

    /**
     * Builds the confirmation text as one spannable sequence: order details first, then the
     * convertible-bond notice when it applies, and the generic confirmation tip last.
     */
    override fun getEntrustConfirmDialogText(valueDirectionString: String, directionColor: Int,
                                             selectedStockAccountString: String?, selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        // The price line appears only when the order mode has an extra property; it is grouped and
        // padded to decimalDigits() places, while the amount gets thousands separators.
        var tipString: CharSequence = SpanUtils.concat(
                "操作类别：", "买券还券",
                "\n股票代码：", getStockCode(),
                "\n股票名称：", getStockName(),
                "\n委托方式：", entrustPropConfig().entrustModeName(),
                if (entrustPropConfig().hasExtraProp())
                    "\n${entrustPropConfig().extraPropName()}：${NumberFormatter.toGroupedFixedDecimalString(getEntrustPrice(), decimalDigits())}" else "",
                "\n委托数量：", NumberFormatter.toThousandSeparateLong(getEntrustAmount()),
                "\n股东代码：", selectedStockAccountString)
        // tradeType() may be null, so the comparison with true treats a missing trade type as
        // false and skips the notice.
        if (tradeType()?.ISKCBKZZ == true && mTradeDirection == "1") {
            tipString = SpanUtils.concat(
                    tipString,
                    "\n\n",
                    getString(R.string.stock_crdt_kcbkzz_tip),
                    SpanUtils.clickable(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    InfoFullScreenActivity.start(context, GwmsApi.CONVERTIBLE_BOND_URL)
                                }
                            },
                            getString(R.string.stock_kcbkzz_notice)
                    )
            )
        }
        tipString = SpanUtils.concat(tipString, "\n\n", getString(R.string.stock_entrust_confirm_tip))
        return tipString
    }

    /**
     * The loading dialog shown here is dismissed in both onNext and onError, so every reply or
     * failure clears it.
     */
    override fun requestSubmitEntrust(entrustPropString: String?, selectedStockAccount: ClientStkacctQryResponse?) {
        LoadingDialog.show(activity)
        val request = CrdtAssinEntrustEntryRequest().apply {
            // The entrust amount is held as a whole number and sent as text, as the request model
            // expects.
            entrustAmount = this@StockMarginFinancingBuyStockRepaymentFragment.getEntrustAmount().toString()
            // The buy/sell flag is taken from mTradeDirection, which the init block sets to "1".
            entrustBs = mTradeDirection
            entrustPrice = this@StockMarginFinancingBuyStockRepaymentFragment.getEntrustPrice().toString()
            entrustProp = entrustPropString
            entrustType = "0"
            // Here the exchange type is derived from marketCode alone, whereas requestEnableBuyQty
            // first tries the selected account's exchange type.
            exchangeType = StockExchangeUtil.getEntrustExchCode(this@StockMarginFinancingBuyStockRepaymentFragment.marketCode)
            // With no selected account, stockAccount is left null in the request.
            stockAccount = selectedStockAccount?.stockAccount
            stockCode = this@StockMarginFinancingBuyStockRepaymentFragment.getStockCode()
        }
        val requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(request)
        )
        BizRequestSet.getInstance().agreementApi.submitCrdtAssignEntrust(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtAssinEntrustEntryResponse>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + e.toString())
                    }

                    override fun onNext(result: ApiBaseMessage<CrdtAssinEntrustEntryResponse>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)
                            // When the form is hosted in a dialog, success closes that dialog;
                            // otherwise the form data is reloaded and the liabilities list
                            // refreshes to show the repayment.
                            if (isShownInDialog()) {
                                dialogCallback?.dismiss()
                            } else {
                                reloadData(true)
                                // 主动刷新列表
                                vRefreshLayout.autoRefresh()
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + result.error)
                        }
                    }
                })
                .addTo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Kotlin runs this block after the superclass constructor, so these values replace any
     * defaults the superclass sets before any request method runs.
     */
    init {
        mTradeDirection = "1"
        isDialogMode = false
    }
}
