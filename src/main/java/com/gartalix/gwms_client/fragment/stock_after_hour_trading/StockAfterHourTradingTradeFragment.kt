/*
 * Specialises the shared stock trading screen for after-hours fixed-price orders, switching
 * between two board variants with one boolean flag. The constructor turns off the stock type
 * selector and fixes the price strategy. The flag then picks the page name, the lot rules and the
 * market parameter string. Submitting packs the form's current values into a JSON body and posts
 * it with the session channel code. On success it either closes the fast order dialog or reloads
 * the account data and the list.
 */
package com.gartalix.gwms_client.fragment.stock_after_hour_trading

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.RequestParamForEntrust
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.PriceStrategy
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class StockAfterHourTradingTradeFragment : StockTradeFragment() {

    /**
     * The page name, lot rules and market string all read this flag. It stays false until
     * setIsCybOrKcb is called, so that call has to come before initUIWithoutStockType runs.
     */
    private var mIsCybOrKcb = false

    init {
        // Runs during construction, before any view exists, so the parent has a fixed price
        // strategy and no stock type choice from the start.
        setStockTypeEnabled(false)
        setPriceStrategy(PriceStrategy.盘后定价)
    }

    override fun getCiccPageName(): String {
        // The name combines the flag with the trade side: entrustBs "1" gives the Buy name, and
        // any other value, null included, gives the Sell name. For example, flag true with side
        // "1" returns StockCybAfterHourTradingBuy.
        return when {
            mIsCybOrKcb -> {
                if ("1" == getEntrustBs()) "StockCybAfterHourTradingBuy" else "StockCybAfterHourTradingSell"
            }
            else -> {
                if ("1" == getEntrustBs()) "StockKcbAfterHourTradingBuy" else "StockKcbAfterHourTradingSell"
            }
        }
    }

    /**
     * 设置科创板还是创业板
     */
    fun setIsCybOrKcb(isCybOrKcb: Boolean) {
        this.mIsCybOrKcb = isCybOrKcb
    }

    /**
     * 初始化UI -- 科创板/创业板中
     * */
    override fun initUIWithoutStockType() {
        super.initUIWithoutStockType()
        // When the flag is true, amounts start at 100 and step by 100 (100, 200, 300). When it is
        // false, they start at 200 and step by 1 (200, 201, 202).
        if (mIsCybOrKcb) {
            setMinEntrustAmount(100)
            setEntrustAmountStep(100)
        } else {
            setMinEntrustAmount(200)
            setEntrustAmountStep(1)
        }
        // Redraws the amount field only after both limits are set, so it shows the new minimum and
        // step together.
        updateEntrustAmountView()
    }

    //获取市场参数编号 -- 科创板/创业板有所不同
    override fun getStockSearchNewMarketNumString(): String {
        return if (mIsCybOrKcb) "4619" else "4359"
    }

    //网络请求 -- 提交委托
    override fun requestSubmitEntrust(
        entrustPropString: String?,
        selectedStockAccount: ClientStkacctQryResponse?
    ) {
        //提交委托--请求数据
        val requestParamForEntrust = RequestParamForEntrust()
        // Each field is read from the form at submit time. A null selectedStockAccount leaves the
        // stock account null.
        requestParamForEntrust.setEntrustAmount(getEntrustAmount())
        requestParamForEntrust.setEntrustBs(getEntrustBs())
        requestParamForEntrust.setEntrustPrice(getEntrustPrice())
        requestParamForEntrust.setExchangeType(StockExchangeUtil.getEntrustExchCode(getStockMarket()))
        requestParamForEntrust.setStockAccount(selectedStockAccount?.getStockAccount())
        requestParamForEntrust.setStockCode(getStockCode())
        // The entrust property is always the after-hours fixed-price code, whatever
        // entrustPropString holds.
        requestParamForEntrust.setEntrustProp(Dictionaries.盘后固定价格交易.getCode())

        val requestParam = Gson().toJson(requestParamForEntrust)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
            requestParam)
        // Shown before the call. Both onError and handleResult dismiss it, so it closes on every
        // outcome.
        LoadingDialog.show(activity)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.reportApi
            .submitAfterHourTradeEntrust(
                SessionState.getChannelCode(),
                requestBody
            )
            .compose(SchedulerTransformers.apiTransformer)
            .subscribe(object : Subscriber<Any>() {
                override fun onError(throwable: Throwable) {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmDialog(activity, throwable.toString())
                }

                override fun onNext(t: Any?) {
                    handleResult(t as ApiBaseMessage<AssetSecuprtTradeResponse>)
                }

                private fun handleResult(baseMessage: ApiBaseMessage<AssetSecuprtTradeResponse>) {
                    LoadingDialog.dismiss()
                    if (baseMessage.isSuccess) {
                        DialogToastHelper.showConfirmDialog(activity, "委托提交成功")
                        // A fast order only closes its dialog. The full screen instead reloads
                        // account data and triggers its pull-to-refresh list.
                        if (isFastOrder()) {
                            val dismissCallback = getFastOrderDialog()
                            dismissCallback?.dismiss()
                        } else {
                            refreshAccountData(true)
                            requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
                        }
                    } else {
                        DialogToastHelper.showConfirmDialog(activity, "委托提交失败:" + baseMessage.error)
                    }
                }

                override fun onCompleted() {}
            }))
    }
}
