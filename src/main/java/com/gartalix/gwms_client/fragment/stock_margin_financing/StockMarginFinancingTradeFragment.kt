/*
 * Places margin orders from one screen, either as a financing buy or, for any other trade
 * direction, a securities-loan sell; mTradeDirection picks the side. Each request follows the same
 * path: fill a request object, serialize it with Gson into a UTF-8 JSON body, send it through
 * agreementApi with the session channel code, and handle the reply in a Subscriber on the
 * scheduler from SchedulerTransformers. Replies land in shared state inherited from the parent:
 * the guarantee-ratio and available-amount views, enableBuyQty and enableSellQty, pageNo and the
 * position list. Every subscription is registered with addSubscription. Set mTradeDirection before
 * the view is built, because the headers, the list query and the page name all read it.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.api.GwmsApi
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtEnBuyGetRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtEnSellGetRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtEntrustRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.FinancingQualiQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEnBuyGetResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEnSellGetResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEntrustResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingQualiQryResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanQualiQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.FinancingQualiQryCell
import com.gartalix.gwms_client.cell.stock_margin_financing.SecuLoanQualiQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription
import rx.functions.Action0

/**
 * Every side-dependent choice below compares mTradeDirection with "1", so any value other than "1"
 * takes the securities-loan sell branch.
 */
open class StockMarginFinancingTradeFragment : StockMarginFinancingCollateralTradeFragment() {

    /**
     * Holds the entrust_bs value sent with each order; "1" selects financing buy.
     */
    override var mTradeDirection: String = "1" // as entrust_bs, 1 for buy
        set(value) {
            field = value
            // The setter keeps isBuyMode in step, so any value other than "1" makes it false. A
            // Kotlin property initializer writes the backing field directly, so the initial "1"
            // does not run this setter; isBuyMode changes only on later assignments.
            isBuyMode = (value == "1")
        }

    init {
        // Runs at construction, before any lifecycle callback, so it turns isAutoLoad off before
        // anything reads it.
        isAutoLoad = false
    }

    override fun getCiccPageName(): String {
        // Gives the buy side and the sell side separate page names, so both sides of this one
        // class report as distinct pages.
        return if (mTradeDirection == "1") {
            "MFTradeBuy"
        } else {
            "MFTradeSell"
        }
    }

    override fun initUIWithoutStockType() {

        // initial header titles
        val header1 = requireView().findViewById<TextView>(R.id.vListHeader1)
        // The first column names the list's target type, and it must match the list that
        // requestPositionList loads for the same direction.
        header1.text = if (mTradeDirection=="1") "融资标的" else "融券标的"
        val header2 = requireView().findViewById<TextView>(R.id.vListHeader2)
        header2.text = "所有客户最大"
        val header3 = requireView().findViewById<TextView>(R.id.vListHeader3)
        header3.text = "单客户最大"
        val header4 = requireView().findViewById<TextView>(R.id.vListHeader4)
        header4.text = "状态"

        // adjust column flex
        val flexLayoutParams3 = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f)
        // All three views get zero width, so LinearLayout splits the leftover width by weight:
        // header2 and header3 each get 3 parts and header4 gets 2. For example, 160 px left over
        // becomes 60, 60 and 40. header2 and header3 share one LayoutParams object, and header1
        // keeps its layout params from the layout file.
        header2.layoutParams = flexLayoutParams3
        header3.layoutParams = flexLayoutParams3
        val flexLayoutParams2 = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f)
        header4.layoutParams = flexLayoutParams2
    }

    override fun getEntrustButtonText(): String {
        // The entrust button shows the same operation name as the confirm dialog's first line,
        // which is built in getEntrustConfirmDialogText.
        return if (mTradeDirection=="1") "融资买入" else "融券卖出"
    }

    /**
     * 维持担保比例
     */
    override fun requestClientAssetDebitQry_705() {

        val requestBody = ClientAssetDebitQryRequest()
        // moneyType is the only field this query sets. Everything else in the body keeps the
        // request class's defaults.
        requestBody.moneyType="0"
        val stringRequest = Gson().toJson(requestBody)

        val jsonRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), stringRequest)

        val agreementApi = BizRequestSet.getInstance().agreementApi
        // One reply fills two views. vTradeAdditionalInfo shows the maintenance guarantee ratio,
        // and vAvailableAmount shows the credit balance.
        val subscription = agreementApi.queryAssetDebit(SessionState.getChannelCode(), jsonRequestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                    override fun onCompleted() {}

                    override fun onNext(result: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                        handleResult(result)
                    }

                    override fun onError(e: Throwable) {
                        // A transport error hides only the ratio view. vAvailableAmount keeps
                        // whatever it last showed, whereas the unsuccessful-reply branch below
                        // hides both views.
                        val vTradeAdditionalInfo = requireView().findViewById<AppCompatTextView>(R.id.vTradeAdditionalInfo)
                        vTradeAdditionalInfo.visibility = View.GONE

                        val errorMessage = "维持担保比例获取失败 " + e.message
                        DialogToastHelper.showConfirmDialog(context, errorMessage)
                    }

                    private fun handleResult(result: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                        // The views are filled only if all three checks pass: the reply exists, it
                        // is marked successful, and it carries data. Any other case falls to the
                        // error branch.
                        if (result!=null && result.isSuccess && result.data!=null) {
                            val vTradeAdditionalInfo = requireView().findViewById<AppCompatTextView>(R.id.vTradeAdditionalInfo)
                            // The ratio gets 4 decimal places and is drawn in the stock_red color.
                            // context!! assumes the fragment is still attached when the reply
                            // arrives.
                            val ratioText = NumberFormatter.toFixedDecimalString(result.data!!.accAssureRatio, 4)

                            vTradeAdditionalInfo.text = SpanUtils.foregroundColor(
                                    ContextCompat.getColor(context!!, R.color.stock_red),
                                    "维持担保比例(%) $ratioText"
                            )
                            vTradeAdditionalInfo.visibility = View.VISIBLE

                            val vAvailableAmount = requireView().findViewById<AppCompatTextView>(R.id.vAvailableAmount)
                            // The available amount reuses decimalDigits() for its decimal places and
                            // adds grouping separators.
                            vAvailableAmount.text = "可用 " + NumberFormatter.toGroupedFixedDecimalString(result.data!!.creditBalance, decimalDigits())
                            vAvailableAmount.visibility = View.VISIBLE

                        } else {
                            // Hides both result views, so an earlier successful value is not left
                            // on screen after a failed reply.
                            val vTradeAdditionalInfo = requireView().findViewById<AppCompatTextView>(R.id.vTradeAdditionalInfo)
                            vTradeAdditionalInfo.visibility = View.GONE
                            val vAvailableAmount = requireView().findViewById<AppCompatTextView>(R.id.vAvailableAmount)
                            vAvailableAmount.visibility = View.GONE

                            // result?.error yields null when the reply itself is null, and Kotlin
                            // string concatenation then appends the text null to the message.
                            val errorMessage = "维持担保比例获取失败 " + result?.error
                            DialogToastHelper.showConfirmDialog(context, errorMessage)
                        }
                    }
                })
        // Registered like every other request here, so it shares the parent's subscription
        // handling.
        addSubscription(subscription)
    }

    /**
     * 融资可买数量
     */
    override fun requestEnableBuyQty(entrustPropString: String?): Subscription? {

        val requestBody = CrdtEnBuyGetRequest()
        // Uses the account at the spinner's current position. If stockAccountAdapter is null,
        // response is null and the exchange type falls back to one derived from marketCode().
        val response = if (stockAccountAdapter!=null) stockAccountAdapter!!.getAccountAt(requireView().findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).selection) else null
        // bkEnableBalance and debitSource are fixed values, and requestEnableSellQty and
        // requestSubmitEntrust send the same debitSource.
        requestBody.bkEnableBalance=-1.0
        requestBody.debitSource="0"
        requestBody.entrustPrice = getEntrustPrice().toString()
        // The prop comes from entrustPropConfig().defaultProp(), not from the entrustPropString
        // argument.
        requestBody.entrustProp = entrustPropConfig().defaultProp()
        // Uses "6", the same entrustType that requestSubmitEntrust sends for a buy.
        requestBody.entrustType="6"
        // The selected account's exchangeType takes precedence. requestSubmitEntrust, by contrast,
        // always derives the exchange from marketCode().
        requestBody.exchangeType = response?.exchangeType ?: StockExchangeUtil.getEntrustExchCode(marketCode())
        requestBody.stockCode = getStockCode()
        val stringRequest = Gson().toJson(requestBody)

        val jsonRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), stringRequest)

        val agreementApi = BizRequestSet.getInstance().agreementApi
        val enableBuyQtySubscription = agreementApi.queryCrdtEnBuy(SessionState.getChannelCode(), jsonRequestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtEnBuyGetResponse>>() {
                    override fun onCompleted() {}

                    override fun onNext(result: ApiBaseMessage<CrdtEnBuyGetResponse>?) {
                        handleResult(result)
                    }

                    override fun onError(e: Throwable) {
                        val errorMessage = "可买数量获取失败 " + e.message
                        DialogToastHelper.showShortReusableToast(activity, errorMessage)
                    }

                    private fun handleResult(result: ApiBaseMessage<CrdtEnBuyGetResponse>?) {
                        if (result!=null && result.isSuccess && result.data!=null) {
                            // The buy quantity is stored only while the direction is still "1". If
                            // the direction changed while the request was in flight, the reply is
                            // dropped silently.
                            if (mTradeDirection=="1") {   // 融资买入
                                // enableAmount arrives as a double and is converted to a Long
                                // through NumberParser before it is stored in the parent's
                                // enableBuyQty.
                                enableBuyQty = NumberParser.parseLongFromDouble(result.data!!.enableAmount)
                            }
                        } else {
                            val errorMessage = "可买数量获取失败 " + result?.error
                            DialogToastHelper.showShortReusableToast(activity, errorMessage)
                        }
                    }
                })
        // The subscription is both registered with addSubscription and returned, so the caller
        // also holds a handle to it.
        addSubscription(enableBuyQtySubscription)
        return enableBuyQtySubscription
    }

    /**
     * 融券可卖数量
     */
    override fun requestEnableSellQty(): Subscription? {

        val requestBody = CrdtEnSellGetRequest()
        // Builds the body the same way as requestEnableBuyQty, with the same account fallback, but
        // sets no entrustType.
        val response = if (stockAccountAdapter!=null) stockAccountAdapter!!.getAccountAt(requireView().findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).selection) else null
        requestBody.bkEnableBalance=-1.0
        requestBody.debitSource="0"
        requestBody.entrustPrice = getEntrustPrice().toString()
        requestBody.entrustProp = entrustPropConfig().defaultProp()
        requestBody.exchangeType = response?.exchangeType ?: StockExchangeUtil.getEntrustExchCode(marketCode())
        requestBody.stockCode = getStockCode()
        val stringRequest = Gson().toJson(requestBody)

        val jsonRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), stringRequest)

        val agreementApi = BizRequestSet.getInstance().agreementApi
        val enableSellQtySubscription = agreementApi.queryCrdtEnSell(SessionState.getChannelCode(), jsonRequestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtEnSellGetResponse>>() {
                    override fun onCompleted() {}

                    override fun onNext(result: ApiBaseMessage<CrdtEnSellGetResponse>?) {
                        handleResult(result)
                    }

                    override fun onError(e: Throwable) {
                        val errorMessage = "可卖数量获取失败 " + e.message
                        DialogToastHelper.showShortReusableToast(activity, errorMessage)
                    }

                    private fun handleResult(result: ApiBaseMessage<CrdtEnSellGetResponse>?) {
                        if (result!=null && result.isSuccess && result.data!=null) {

                            // Unlike the buy reply, this stores the quantity without checking
                            // mTradeDirection.
                            enableSellQty = NumberParser.parseLongFromDouble(result.data!!.enableAmount)

                        } else {
                            val errorMessage = "可卖数量获取失败 " + result?.error
                            // An unsuccessful reply opens a confirm dialog here, while a transport
                            // error in onError above only shows a short toast.
                            DialogToastHelper.showConfirmDialog(activity, errorMessage)
                        }
                    }
                })
        addSubscription(enableSellQtySubscription)
        return enableSellQtySubscription
    }


    /**
     * Left empty, so this screen never requests an enable balance. Available funds come from
     * creditBalance in requestClientAssetDebitQry_705 instead.
     */
    override fun requestEnableBalance() {}


    override fun requestPositionList(isRefresh: Boolean) {

        val requestBody = FinancingQualiQryRequest()
        val pageRequestBean = PageRequestBean()
        if (isRefresh) {
            // A refresh restarts at page 1. A load-more reuses the pageNo left by the last
            // non-empty page.
            pageNo = 1
        }
        pageRequestBean.pageNo = pageNo
        // Pages hold 20 rows. Both branches below send this same paging block, and only the
        // endpoint and queryMode differ.
        pageRequestBean.pageSize = 20
        requestBody.pageRequest = pageRequestBean

        // The buy side lists financing targets through queryFinancingQuali. Every other direction
        // lists securities-loan targets through querySecuLoanQuali, and each uses its own cell
        // type.
        if (mTradeDirection=="1") {
            val stringRequest = Gson().toJson(requestBody)
            val jsonRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), stringRequest)

            val agreementApi = BizRequestSet.getInstance().agreementApi
            val subscription = agreementApi.queryFinancingQuali(SessionState.getChannelCode(), jsonRequestBody)
                    .compose(SchedulerTransformers.getApiTransformer())
                    .doOnTerminate(Action0 {
                        // doOnTerminate runs on both completion and error, so the pull-to-refresh
                        // and load-more indicators stop whatever the outcome.
                        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
                    })
                    .subscribe(object : Subscriber<ApiBaseMessage<List<FinancingQualiQryResponse>>>() {
                        override fun onCompleted() {}

                        override fun onNext(result: ApiBaseMessage<List<FinancingQualiQryResponse>>?) {
                            handleResult(result)
                        }

                        override fun onError(e: Throwable) {
                            val errorMessage = "获取融资列表失败 " + e.message
                            DialogToastHelper.showConfirmDialog(context, errorMessage)
                        }

                        private fun handleResult(result: ApiBaseMessage<List<FinancingQualiQryResponse>>?) {
                            if (result!=null && result.isSuccess) {
                                if (isRefresh) {
                                    // A refresh clears every existing cell first, even when the
                                    // new page turns out to be empty, and then shows the
                                    // empty-state view.
                                    requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).removeAllCells()
                                    if (result.data==null || result.data!!.isEmpty()) {
                                        requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).hideLoadMoreView()
                                        requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).showEmptyStateView()

                                    } else {
                                        initFinancingQualiQryRecycleView(result.data!!)
                                        // pageNo advances only after a non-empty page is added.
                                        // Example: a refresh sets pageNo to 1, 20 rows arrive and
                                        // pageNo becomes 2, so the next load-more asks for page 2.
                                        // If that page is empty, a toast appears and pageNo stays
                                        // at 2.
                                        pageNo++
                                    }
                                } else {
                                    if (result.data==null || result.data!!.isEmpty()) {
                                        // An empty load-more keeps the cells already shown and
                                        // only reports that there is no more data.
                                        DialogToastHelper.showShortReusableToast(context, getString(R.string.no_data_more))
                                    } else {
                                        initFinancingQualiQryRecycleView(result.data!!)
                                        pageNo++
                                    }
                                }

                            } else {
                                val errorMessage = "获取融资列表失败 " + result?.error
                                DialogToastHelper.showConfirmDialog(context, errorMessage)
                            }
                        }
                    })
            addSubscription(subscription)


        } else {
            // queryMode "1" is set only for the securities-loan query. The financing query above
            // sends the request's default queryMode.
            requestBody.queryMode="1"
            val stringRequest = Gson().toJson(requestBody)
            val jsonRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), stringRequest)

            val agreementApi = BizRequestSet.getInstance().agreementApi
            val subscription = agreementApi.querySecuLoanQuali(SessionState.getChannelCode(), jsonRequestBody)
                    .compose(SchedulerTransformers.getApiTransformer())
                    .doOnTerminate(Action0 {
                        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
                    })
                    .subscribe(object : Subscriber<ApiBaseMessage<List<SecuLoanQualiQryResponse>>>() {
                        override fun onCompleted() {}

                        override fun onNext(result: ApiBaseMessage<List<SecuLoanQualiQryResponse>>?) {
                            handleResult(result)
                        }

                        override fun onError(e: Throwable) {
                            val errorMessage = "获取融券列表失败 " + e.message
                            DialogToastHelper.showConfirmDialog(context, errorMessage)
                        }

                        private fun handleResult(result: ApiBaseMessage<List<SecuLoanQualiQryResponse>>?) {
                            if (result!=null && result.isSuccess) {
                                if (isRefresh) {
                                    // Follows the same refresh, empty-page and pageNo rules as the
                                    // financing branch, but builds SecuLoanQualiQryCell rows.
                                    requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).removeAllCells()
                                    if (result.data==null || result.data!!.isEmpty()) {
                                        requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).hideLoadMoreView()
                                        requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).showEmptyStateView()

                                    } else {
                                        initSecuLoanQualiQryRecycleView(result.data!!)
                                        pageNo++
                                    }
                                } else {
                                    if (result.data==null || result.data!!.isEmpty()) {
                                        DialogToastHelper.showShortReusableToast(context, getString(R.string.no_data_more))
                                    } else {
                                        initSecuLoanQualiQryRecycleView(result.data!!)
                                        pageNo++
                                    }
                                }

                            } else {
                                val errorMessage = "获取融券列表失败 " + result?.error
                                DialogToastHelper.showConfirmDialog(context, errorMessage)
                            }
                        }
                    })
            addSubscription(subscription)
        }
    }

    private fun initFinancingQualiQryRecycleView(data: List<FinancingQualiQryResponse>) {
        // index counts from 0 on every call, so each loaded page numbers its cells from 0 again
        // rather than continuing from earlier pages.
        var index = 0
        for(position in data) {
            val positionCell = FinancingQualiQryCell(index++, position)
            positionCell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<FinancingQualiQryCell, FinancingQualiQryCell.ViewHolder, FinancingQualiQryResponse> {

                override fun onCellClicked(cell: FinancingQualiQryCell, holder: FinancingQualiQryCell.ViewHolder, obj: FinancingQualiQryResponse) {

                    // Opens the entrust page for the tapped row. The row's exchangeType is
                    // converted from its entrust number into an exchange code, and a null code or
                    // name is passed on as an empty string.
                    openEntrustPage(
                            obj.stockCode ?: "",
                            StockExchangeUtil.getExchCodeFromEntrustNum(obj.exchangeType),
                            obj.stockName ?: "")
                    // Reloads data after every tap so the screen is refreshed for the newly opened
                    // stock.
                    reloadData()
                }
            })
            requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).addCell(positionCell)
        }
    }

    private fun initSecuLoanQualiQryRecycleView(data: List<SecuLoanQualiQryResponse>) {
        // Mirrors initFinancingQualiQryRecycleView for securities-loan rows, with the same
        // per-call index reset and tap handling.
        var index = 0
        for(position in data) {
            val positionCell = SecuLoanQualiQryCell(index++, position)
            positionCell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<SecuLoanQualiQryCell, SecuLoanQualiQryCell.ViewHolder, SecuLoanQualiQryResponse> {

                override fun onCellClicked(cell: SecuLoanQualiQryCell, holder: SecuLoanQualiQryCell.ViewHolder, obj: SecuLoanQualiQryResponse) {

                    openEntrustPage(
                            obj.stockCode ?: "",
                            StockExchangeUtil.getExchCodeFromEntrustNum(obj.exchangeType),
                            obj.stockName ?: "")
                    reloadData()
                }
            })
            requireView().findViewById<SimpleRecyclerView>(R.id.vPositionList).addCell(positionCell)
        }
    }



    override fun getEntrustConfirmDialogText(valueDirectionString: String,
                                             directionColor: Int,
                                             selectedStockAccountString: String?,
                                             selectedStockAccount: ClientStkacctQryResponse?) : CharSequence {
        // Builds the confirm text one labeled line at a time. The price line appears only when
        // entrustPropConfig().hasExtraProp() is true; it is labeled with extraPropName() and
        // grouped with decimalDigits() places. The quantity uses thousand separators.
        var tipString = SpanUtils.concat(
                "操作类别：", if (mTradeDirection=="1") "融资买入" else "融券卖出",
                "\n股票代码：", getStockCode(),
                "\n股票名称：", getStockName(),
                "\n委托方式：", entrustPropConfig().entrustModeName(),
                if(entrustPropConfig().hasExtraProp()) "\n${entrustPropConfig().extraPropName()}：${NumberFormatter.toGroupedFixedDecimalString(getEntrustPrice(), decimalDigits())}" else "",
                "\n委托数量：", NumberFormatter.toThousandSeparateLong(getEntrustAmount()),
                "\n股东代码：", selectedStockAccountString
        )
        // The extra notice is added only for a buy whose tradeType() is non-null with ISKCBKZZ
        // true. A null tradeType skips it.
        if (tradeType()?.ISKCBKZZ == true && mTradeDirection == "1") {
            tipString = SpanUtils.concat(tipString,
                    "\n\n",
                    getString(R.string.stock_crdt_kcbkzz_tip),
                    SpanUtils.clickable(object : ClickableSpan() {
                        // The span makes only the stock_kcbkzz_notice text clickable. Tapping it
                        // opens CONVERTIBLE_BOND_URL in InfoFullScreenActivity.
                        override fun onClick(widget: View) {
                            // 点击处理
                            InfoFullScreenActivity.start(context, GwmsApi.CONVERTIBLE_BOND_URL)
                        }
                    }, getString(R.string.stock_kcbkzz_notice)))
        }
        // The standard confirm tip is always added last, after any notice.
        tipString = SpanUtils.concat(tipString,
                "\n\n", getString(R.string.stock_entrust_confirm_tip))

        return tipString
    }


    override fun requestSubmitEntrust(entrustPropString: String?, selectedStockAccount: ClientStkacctQryResponse?) {
        // The loading dialog opened here is dismissed in both onError and handleResult, so every
        // reply that reaches the subscriber closes it.
        LoadingDialog.show(activity)

        val requestBody = CrdtEntrustRequest()
        requestBody.debitSource = "0"
        requestBody.entrustAmount = getEntrustAmount().toString()
        // entrustBs is mTradeDirection unchanged, and entrustType is derived from it: "6" for "1"
        // and "7" for any other value.
        requestBody.entrustBs = mTradeDirection
        requestBody.entrustPrice = getEntrustPrice().toString()
        requestBody.entrustType = if (mTradeDirection=="1") "6" else "7"
        // The exchange always comes from marketCode() here, even when selectedStockAccount carries
        // its own exchange type.
        requestBody.exchangeType = StockExchangeUtil.getEntrustExchCode(marketCode())
        requestBody.stockAccount = selectedStockAccount?.stockAccount
        requestBody.stockCode = getStockCode()
        // The prop is the caller's entrustPropString, not the default that the quantity queries
        // send.
        requestBody.entrustProp = entrustPropString
        val stringRequest = Gson().toJson(requestBody)

        val jsonRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), stringRequest)

        val agreementApi = BizRequestSet.getInstance().agreementApi
        val subscription = agreementApi.submitCrdtEntrust(SessionState.getChannelCode(), jsonRequestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtEntrustResponse>>() {
                    override fun onCompleted() {}

                    override fun onNext(result: ApiBaseMessage<CrdtEntrustResponse>) {
                        handleResult(result)
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()

                        // Appends e.toString() to the failure string, so the exception's class
                        // name appears in the message along with its text.
                        val errorMessage = getString(R.string.stock_entrust_fail) + e.toString()
                        DialogToastHelper.showConfirmDialog(activity, errorMessage)
                    }

                    private fun handleResult(result: ApiBaseMessage<CrdtEntrustResponse>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {

                            // The success dialog is shown first; the branch below then either
                            // closes the hosting dialog or reloads the lists.
                            DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)
                            // A dialog-hosted entrust closes its dialog. The inline screen reloads
                            // the lists and calls autoRefresh() on the refresh layout.
                            if (isShownInDialog()) {
                                dialogCallback?.dismiss()
                            } else {
                                reloadData(true)
                                requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
                            }

                        } else {
                            // An unsuccessful reply leaves the form as it is and appends the
                            // server's error text to the failure message.
                            val errorMessage = getString(R.string.stock_entrust_fail) + result.error
                            DialogToastHelper.showConfirmDialog(activity, errorMessage)
                        }
                    }
                })
        // Registered through addSubscription like every other request in this class.
        addSubscription(subscription)

    }

}
