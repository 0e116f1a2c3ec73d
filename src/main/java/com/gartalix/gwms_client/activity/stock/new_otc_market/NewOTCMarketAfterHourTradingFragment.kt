/*
 * Runs the after-hours negotiated block trade page for buying or selling, reusing the inherited
 * trade fragment but swapping the normal entrust button for an opposite-party panel. Setup hides
 * the standard button, shows the stub, colours the replacement button by direction and routes its
 * clicks into toSubmitEntrust. That check demands the agreement number, counterparty shareholder
 * and counterparty seat before handing back to the inherited submit flow. Overrides supply the
 * confirm text and the request itself, which is posted as JSON with the fixed "#" property and
 * answered through handleEntrustResult.
 */
package com.gartalix.gwms_client.activity.stock.new_otc_market

import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.EditText
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_otcmarket.SecuStbEntrustRequest
import com.gartalix.gwms_client.api.model.new_otcmarket.SecuStbEntrustResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.ClickObservables
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription

// 盘后协议交易
class NewOTCMarketAfterHourTradingFragment: NewOTCMarketTradeFragment() {

    /**
     * Starts as a full page; while false, handleEntrustResult refreshes the page instead of
     * dismissing entrustDialog.
     */
    init {
        isDialogMode = false
    }

    /**
     * "1" gives the buy page name; any other value, null included, gives the sell name.
     */
    override fun getCiccPageName(): String {
        if ("1" == entrustBs) {
            return "NewOTCMarketAfterHourTradingBuy"
        }
        return "NewOTCMarketAfterHourTradingSell"
    }

    override fun initUIWithoutStockType() {
        super.initUIWithoutStockType()
        // vOppositeEntrustButton takes over the role of this hidden button.
        requireView().findViewById<Button>(R.id.vEntrustButton).setVisibility(View.GONE)
        // Making a ViewStub visible inflates its layout, so this must run before
        // vOppositeEntrustButton is looked up below.
        requireView().findViewById<ViewStub>(R.id.vViewStubOppositeLayout).setVisibility(View.VISIBLE)
        if ("1" == entrustBs) {
            requireView().findViewById<Button>(R.id.vOppositeEntrustButton).setBackgroundColor(StockColors.getRedColor())
        } else {
            // Needs the fragment to be attached, or getActivity()!! throws.
            requireView().findViewById<Button>(R.id.vOppositeEntrustButton).setBackgroundColor(ContextCompat.getColor(getActivity()!!, R.color.s_stock_button_green))
        }
        requireView().findViewById<Button>(R.id.vOppositeEntrustButton).text = oppositeButtonText
        // Each click goes through the three-field check in toSubmitEntrust, not straight to the
        // inherited submit.
        ClickObservables.onClick(requireView().findViewById<Button>(R.id.vOppositeEntrustButton))
                .subscribe({
                    toSubmitEntrust()
                })
    }

    /**
     * Instead of filling a strategy spinner, the fixed property "#" is passed to
     * secuCodeEnter_300.
     */
    override fun setPriceStrategySpinner() {
        secuCodeEnter_300("#")
    }

    /**
     * Whatever property the caller passes is replaced by "#", so the quantity query uses the
     * after-hours property.
     */
    override fun requestEnableBuyQty(entrustPropString: String?): Subscription? {
        return super.requestEnableBuyQty("#")
    }

    /**
     * Checks the inputs in order 1, 2, 3 and stops at the first empty one with its prompt.
     * isNullOrEmpty does not trim, so a field holding only spaces passes.
     */
    override fun toSubmitEntrust() {
        if (requireView().findViewById<EditText>(R.id.vOppositeInput1).getText().isNullOrEmpty()) {
            DialogToastHelper.showConfirmDialog(getContext(), "请输入约定序号")
            return
        }
        if (requireView().findViewById<EditText>(R.id.vOppositeInput2).getText().isNullOrEmpty()) {
            DialogToastHelper.showConfirmDialog(getContext(), "请输入对方股东")
            return
        }
        if (requireView().findViewById<EditText>(R.id.vOppositeInput3).getText().isNullOrEmpty()) {
            DialogToastHelper.showConfirmDialog(getContext(), "请输入对方席位")
            return
        }
        super.toSubmitEntrust()
    }

    /**
     * Labels the trade as a block trade plus the given direction word and reads the three opposite
     * inputs live. The seat (input 3) comes before the shareholder code and the counterparty
     * shareholder (input 2) after it, so the order differs from the input order.
     */
    override fun getEntrustConfirmDialogText(valueDirectionString: String, directionColor: Int,
                                             selectedStockAccountString: String?,
                                             selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        return SpanUtils.concat(
                "操作类别：", "盘后大宗交易" + valueDirectionString,
                "\n股票代码：", stockCode,
                "\n股票名称：", stockName, "\n委托方式：", selectedPriceStrategy.title,
                "\n委托价格：", NumberFormatter.toGroupedFixedDecimalString(entrustPrice, priceDecimals),
                "\n委托数量：", NumberFormatter.toThousandSeparateLong(entrustAmount),
                "\n约定序号：" + requireView().findViewById<EditText>(R.id.vOppositeInput1).getText(),
                "\n对方席位：" + requireView().findViewById<EditText>(R.id.vOppositeInput3).getText(),
                "\n股东代码：", selectedStockAccountString,
                "\n关联股东：" + requireView().findViewById<EditText>(R.id.vOppositeInput2).getText(),
                "\n\n", getString(R.string.stock_entrust_confirm_tip))
    }

    /**
     * Builds the order from this page's fields; entrustPropString is not used, and exchange type
     * and account stay null when no account is selected.
     */
    override fun requestSubmitEntrust(entrustPropString: String?, selectedStockAccount: ClientStkacctQryResponse?) {
        // Closed again in onError or in handleEntrustResult, whichever the stream reaches.
        LoadingDialog.show(getActivity())

        val securitiesStborderRequest = SecuStbEntrustRequest()
        securitiesStborderRequest.batchNo = "0"
        securitiesStborderRequest.entrustAmount = entrustAmount
        securitiesStborderRequest.entrustBs = entrustBs
        securitiesStborderRequest.entrustPrice = entrustPrice
        securitiesStborderRequest.exchangeType = selectedStockAccount?.exchangeType
        securitiesStborderRequest.stockAccount = selectedStockAccount?.stockAccount
        securitiesStborderRequest.stockCode = stockCode
        securitiesStborderRequest.entrustProp = "#"  // 盘后大宗交易委托属性
        // Sent as typed; toSubmitEntrust only guarantees each field is non-empty.
        securitiesStborderRequest.conferNo = requireView().findViewById<EditText>(R.id.vOppositeInput1).getText().toString()
        securitiesStborderRequest.oppoStkaccount = requireView().findViewById<EditText>(R.id.vOppositeInput2).getText().toString()
        securitiesStborderRequest.oppoSeatno = requireView().findViewById<EditText>(R.id.vOppositeInput3).getText().toString()
        // Gson turns the request into JSON, sent as a UTF-8 JSON body.
        val body = Gson().toJson(securitiesStborderRequest)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body)
        // addSubscription receives the subscription; the channel code comes from SessionState.
        addSubscription(BizRequestSet.getInstance().getProfileApi().submitEntrust(SessionState.channelCode, requestBody)
                .compose<ApiBaseMessage<SecuStbEntrustResponse>>(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<SecuStbEntrustResponse>>() {
                    // Any error from the stream shows its text after the failure message.
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(getActivity(),
                                getString(R.string.stock_entrust_fail) + e.toString())
                    }

                    // Completion needs no work; all handling happens in onNext or onError.
                    override fun onCompleted() {

                    }

                    override fun onNext(securitiesStborderEntrustResponse: ApiBaseMessage<SecuStbEntrustResponse>) {
                        handleEntrustResult(securitiesStborderEntrustResponse)
                    }
                }))
    }


    /**
     * Success shows the success dialog, then by isDialogMode either closes entrustDialog or
     * refreshes the page and starts the pull-to-refresh; failure shows the response's error after
     * the failure text.
     */
    private fun handleEntrustResult(securitiesStborderEntrustResponse: ApiBaseMessage<SecuStbEntrustResponse>) {
        LoadingDialog.dismiss()
        if (securitiesStborderEntrustResponse.isSuccess) {
            DialogToastHelper.showResourceDialog(getActivity(), R.string.stock_entrust_success)
            if (isDialogMode) {
                // If entrustDialog is null, nothing is dismissed.
                entrustDialog?.dismiss()
            } else {
                refreshAfterTrade(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
            }
        } else {
            DialogToastHelper.showConfirmDialog(getActivity(),
                    getString(R.string.stock_entrust_fail) + securitiesStborderEntrustResponse.error)
        }
    }
}
