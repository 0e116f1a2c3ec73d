/*
 * Runs a fund redemption screen. The user picks a fund either from a search screen or by tapping a
 * row of the holdings list. The code is then resolved to its exchange, stock type and par value,
 * the available amount is queried, and a confirmed order is sent to one of two endpoints. Each
 * refresh reloads page one of the holdings and rebuilds a map of shareholder accounts per
 * exchange. The selection is held in mExchangeType, mStockType, mStockPrice and the fund code text
 * view, and every later request reads it from there.
 */
package com.gartalix.gwms_client.activity.fund.exchange_fund

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.stock.StockSearchActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StkCodeQryRequestRequest
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeRequest
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuCodeEnterRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.RequestParamForEntrust
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustSubmitResult
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StockPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.zzt_module.quotation.search.StockSearchParams
import com.gartalix.zzt_module.selector.SelectorItem
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscription
import rx.functions.Action1

/**
 * Implements View.OnClickListener because initUI registers this activity as the click handler for
 * both the fund code field and the commit button.
 */
class ExchangeFundRedemptionActivity : BaseActivity2(), View.OnClickListener {

    /**
     * Compared with mStockType in onConfirm; together with the exchange check it decides whether
     * the order goes through assetSecuprtTrade_7714 or stockEntrust_302.
     */
    private val STOCK_TYPE_L = ""

    /**
     * Next holdings page to request. A pull-down refresh resets it to 1, and it only advances
     * after a page comes back with at least one item, so an empty load-more reply leaves it
     * unchanged.
     */
    private var mCurrentPage = 1
    /**
     * Rows per holdings page; the current page number and this size are sent together in the
     * position query.
     */
    private val mPageSize = 20

    /**
     * First set from the search result (capitalized) or from a tapped holding, then overwritten by
     * the code lookup reply. It is the key into mStockAccountMap and is sent with the
     * available-amount query and both order requests.
     */
    private var mExchangeType: String? = null
    private var mStockType: String? = null
    /**
     * Par value taken from the code lookup and sent as the order price. It stays 1.00 until a
     * lookup succeeds.
     */
    private var mStockPrice = 1.00
    /**
     * Exchange type to shareholder account, rebuilt by clientStkacctQry_407. Lookups return null
     * until that reply arrives, and while it is in flight, because the map is cleared when the
     * query starts.
     */
    private val mStockAccountMap = HashMap<String?, String?>()

    /**
     * Kept separately from the other requests so that a new code lookup can cancel the one still
     * pending, which stops an older reply from overwriting a newer selection.
     */
    private var mStkCodeQrySubscription: Subscription? = null

    companion object {
        /**
         * Group keys used only inside clientStkacctQry_407 to split the accounts by their main
         * flag.
         */
        private val KEY_MAIN_FLAG = "key_main_flag"
        private val KEY_NON_MAIN_FLAG = "key_non_main_flag"

        /**
         * Starts the screen without extras; all state is loaded after creation through the refresh
         * in onResume.
         */
        fun launchActivity(context: Activity) {
            val intent = Intent(context, ExchangeFundRedemptionActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Page name returned to BaseActivity2.
     */
    override fun getCiccPageName(): String {
        return "ExchangeFundRedemption"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initUI, because initUI looks up every view by id.
        setContentView(R.layout.activity_exchange_fund_redemption)
        initUI()
    }

    private fun initUI() {
        (findViewById<View>(R.id.toolbar_title) as AutoResizeTextView).text = resources.getString(R.string.exchangefund_redemption)
        // The toolbar back button behaves like the system back key.
        findViewById<View>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        (findViewById<View>(R.id.vBalanceDesc) as TextView).text = resources.getString(R.string.exchangefund_redemptionbalance)
        (findViewById<View>(R.id.vBalance) as EditText).hint = resources.getString(R.string.exchangefund_edit_redemptionbalance)
        (findViewById<View>(R.id.vBtnCommit) as Button).text = resources.getString(R.string.exchangefund_btn_redemption)
        // The shared form layout is relabelled here for redemption: titles, hints, button text and
        // button background all come from redemption resources.
        findViewById<View>(R.id.vBtnCommit).setBackgroundResource(R.drawable.sh_button_fund_redemption)
        (findViewById<View>(R.id.vUseBalanceDesc) as TextView).text = resources.getString(R.string.exchangefund_usetranche)
        findViewById<View>(R.id.vBtnCommit).setOnClickListener(this)
        findViewById<View>(R.id.vFundCode).setOnClickListener(this)

        // Pull-down refresh reloads page one of the holdings and the account map together. Load
        // more only fetches the next holdings page.
        val smartRefreshLayout = findViewById<View>(R.id.smartRefreshLayout) as SmartRefreshLayout

        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                getStockPosition(true)     //刷新
                clientStkacctQry_407()
            }
        })

        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                getStockPosition(false)
            }
        })
    }

    /**
     * Each resume, including the return from the search screen, triggers the refresh listener, so
     * holdings and accounts are reloaded every time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        val smartRefreshLayout = findViewById<View>(R.id.smartRefreshLayout) as SmartRefreshLayout
        smartRefreshLayout.autoRefresh()
    }

    /**
     * Empties the visible form after a successful order. The selection fields mExchangeType,
     * mStockType and mStockPrice are left unchanged.
     */
    private fun clearInfo() {
        (findViewById<View>(R.id.vFundCode) as TextView).text = ""
        (findViewById<View>(R.id.vBalance) as EditText).setText("")
        (findViewById<View>(R.id.vUseBalance) as TextView).text = ""
        (findViewById<View>(R.id.vFundName) as TextView).text = ""
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.vFundCode -> {
                // Opens the fund search screen. The chosen item is handled in onActivityResult
                // under request code 10001.
                StockSearchActivity.launch(this@ExchangeFundRedemptionActivity, true, StockSearchParams.buildMarketNo("", "", "", "", "", ""))
            }

            R.id.vBtnCommit -> {
                showConfirmDialog()

            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 10001 is handled, and only when the extra is a SelectorItem. A missing
        // intent or extra leaves the current selection as it is.
        if (requestCode == 10001) {
            val itemModel = intent?.getSerializableExtra("KEY_STOCK_SEARCH_MODEL")
            if (itemModel is SelectorItem) {
                // The exchange code is capitalized and stored before the lookup, because
                // stkCodeQry_105 sends mExchangeType in its request.
                mExchangeType = StockExchangeUtil.getCapitalizedExchCode(itemModel.exchangeCode)
                stkCodeQry_105(itemModel.code)
            }
        }
    }

    /**
     * Stops whichever indicator the request started: the refresh spinner for a pull-down, or the
     * footer for load more.
     */
    private fun cancelRefreshView(isPullDownRefresh: Boolean) {
        if (isPullDownRefresh) {
            (findViewById<View>(R.id.smartRefreshLayout) as SmartRefreshLayout).finishRefresh()
        } else {
            (findViewById<View>(R.id.smartRefreshLayout) as SmartRefreshLayout).finishLoadMore()
        }
    }

    ////////////////////////////////////////////////////////////////
    //接口请求

    /*
        多市场股东号信息 407
     */

    private fun clientStkacctQry_407() {
        // Cleared first, so the map never mixes accounts from two replies.
        mStockAccountMap.clear()
        val request = RepurchaseBaseRequest()
        request.pageRequest = RepurchasePageRequest()
        // Fetches one page of up to 100 accounts; any accounts beyond that page are not loaded.
        request.pageRequest!!.pageNo = 1
        request.pageRequest!!.pageSize = 100
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        // Retrofit-style call through the report API, with the channel code from the session and
        // the JSON body built above.
        addSubscription(BizRequestSet.getInstance().reportApi
                .clientStkacctQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({

                    if (it?.isSuccess == true) {
                        // Main-flag accounts are placed first, so they win per exchange. Example:
                        // rows (SH, A1, flag 0) and (SH, A2, flag 1) give SH→A2. Within each
                        // group, only the first account seen for an exchange is kept.
                        val map = it.data.groupBy({ if (it.mainFlag == "1") KEY_MAIN_FLAG else KEY_NON_MAIN_FLAG })
                        map[KEY_MAIN_FLAG]?.forEach {
                            if (mStockAccountMap[it.exchangeType] == null) {
                                mStockAccountMap.put(it.exchangeType, it.stockAccount)
                            }
                        }
                        map[KEY_NON_MAIN_FLAG]?.forEach {
                            if (mStockAccountMap[it.exchangeType] == null) {
                                mStockAccountMap.put(it.exchangeType, it.stockAccount)
                            }
                        }
                    } else {
                        // A failed reply shows a confirm/cancel dialog. Confirming reruns this
                        // query, and cancelling does nothing, which leaves the map empty.
                        DialogToastHelper.showConfirmCancelDialog(this, "" + it?.error, { clientStkacctQry_407() }, { })
                    }
                }, {
                    // Transport errors offer the same retry, using the throwable's message as the
                    // text.
                    DialogToastHelper.showConfirmCancelDialog(this, "" + it?.message, { clientStkacctQry_407() }, { })
                }))
    }

    /*
        证券代码信息查询 105
     */

    private fun stkCodeQry_105(stock_code: String) {
        (findViewById<View>(R.id.vUseBalance) as TextView).text = ""

        // Cancels any lookup still pending so that only the latest selection's reply updates the
        // form.
        mStkCodeQrySubscription?.unsubscribe()

        val request = StkCodeQryRequestRequest()
        request.exchangeType = mExchangeType
        val pageRequestBean = PageRequestBean()
        pageRequestBean.pageNo = 1
        // Up to 50 matches are requested, but only the first record of the reply is used.
        pageRequestBean.pageSize = 50
        request.pageRequest = pageRequestBean
        request.stockCode = stock_code

        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        mStkCodeQrySubscription = BizRequestSet.getInstance().bankApi
                .stkCodeQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({

                    if (it?.isSuccess == true) {
                        val list = it.data
                        if (list != null && list.isNotEmpty()) {
                            // The first match overwrites the exchange type, the stock type and the
                            // price, and fills the name and code fields. secuCodeEnter_300 is
                            // called only after this, because it reads the code from the text view
                            // that was just set.
                            mExchangeType = list[0].exchangeType
                            mStockType = list[0].stockType
                            mStockPrice = list[0].parValue
                            (findViewById<View>(R.id.vFundName) as TextView).text = list[0].stockName
                            (findViewById<View>(R.id.vFundCode) as TextView).text = list[0].stockCode

                            secuCodeEnter_300()

                        } else {
                            // A successful reply with no records is still reported as an error,
                            // using the reply's error text.
                            DialogToastHelper.showErrorDialog(this@ExchangeFundRedemptionActivity, "" + it.error)
                        }
                    } else {
                        DialogToastHelper.showErrorDialog(this@ExchangeFundRedemptionActivity, "" + it?.error)
                    }

                }, {
                    DialogToastHelper.showErrorDialog(this@ExchangeFundRedemptionActivity, "" + it?.message)
                })
        // Also handed to addSubscription along with the other requests of this activity.
        addSubscription(mStkCodeQrySubscription)
    }

    /*
        持仓查询
     */

    private fun getStockPosition(isPullDownRefresh: Boolean) {

        if (isPullDownRefresh) {
            // Only a pull-down refresh restarts paging; load more continues from the current page
            // number.
            mCurrentPage = 1
        }

        val param = HengShengTradeBean()

        val requestPageBean = PageRequestBean()
        requestPageBean.pageNo = mCurrentPage
        requestPageBean.pageSize = mPageSize

        param.pageRequest = requestPageBean
        // Fixed query direction and mode, sent unchanged on every page.
        param.queryDirection = "1"
        param.queryMode = "0"

        val json = Gson().toJson(param)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(BizRequestSet.getInstance().bankApi.stockPositionQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({

                    // The indicator is stopped before the success check, so it never stays
                    // spinning on a failed reply.
                    cancelRefreshView(isPullDownRefresh)

                    if (it?.isSuccess != true) {
                        // An unsuccessful reply returns silently and leaves the list as it was.
                        return@subscribe
                    }

                    // Cells are removed only on a pull-down, so load-more pages are appended to
                    // the existing rows.
                    if (isPullDownRefresh) {
                        (findViewById<View>(R.id.vPositionList) as SimpleRecyclerView).removeAllCells()
                    }

                    if (it.data != null && it.data.isNotEmpty()) {
                        //获取到数据
                        initRecyclerView(it.data)
                        // The page number advances only after rows are added, so the next load
                        // more asks for the following page.
                        mCurrentPage++
                    } else {
                        // An empty first page shows the empty-state view; an empty later page only
                        // shows a short toast.
                        if (isPullDownRefresh) {    //刷新无数据
                            (findViewById<View>(R.id.vPositionList) as SimpleRecyclerView).hideLoadMoreView()
                            (findViewById<View>(R.id.vPositionList) as SimpleRecyclerView).showEmptyStateView()
                        } else {
                            // The reused toast avoids stacking messages when the user pulls up
                            // repeatedly at the end of the list.
                            DialogToastHelper.showShortReusableToast(this@ExchangeFundRedemptionActivity, getString(R.string.no_data_more))
                        }
                    }
                }, {
                    cancelRefreshView(isPullDownRefresh)
                    DialogToastHelper.showErrorDialog(this@ExchangeFundRedemptionActivity, "" + it?.message)
                }))
    }

    /*
        证券代码输入校验，查询可用份额
     */

    private fun secuCodeEnter_300() {
        // Arguments are positional: fund code, shareholder account, exchange type and the fund
        // subscription/redemption entrust property. The account is null if the map has no entry
        // for the exchange.
        val request = SecuCodeEnterRequest(
                (findViewById<View>(R.id.vFundCode) as TextView).text.toString(),
                if (TextUtils.isEmpty(mExchangeType)) "" else mStockAccountMap[mExchangeType],
                mExchangeType,
                Dictionaries.基金申赎.code
        )

        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(BizRequestSet.getInstance().reportApi
                .enterSecuCode(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({

                    // The available amount is shown through NumberFormatter, and the field is left
                    // blank when the reply has no data.
                    if (it?.isSuccess == true) {
                        (findViewById<View>(R.id.vUseBalance) as TextView).text = if (it.data != null) NumberFormatter.toThousandSeparate2DecimalSafe(it.data.enableAmount.toDouble()) + "" else ""
                    } else {
                        // Any failure clears the available amount, so a stale value from an
                        // earlier fund is never shown.
                        DialogToastHelper.showErrorDialog(this, "查询可用份额失败 " + it?.error)
                        (findViewById<View>(R.id.vUseBalance) as TextView).text = ""
                    }

                }, {
                    DialogToastHelper.showErrorDialog(this, "查询可用份额失败 " + it?.message)

                    (findViewById<View>(R.id.vUseBalance) as TextView).text = ""
                }))
    }

    ////////////////////////////////////////////////////////////////
    //委托

    private fun assetSecuprtTrade_7714() {
        // Order path chosen in onConfirm for exchange ForEntrust_GZ_A with a matching stock type.
        // It sends the price as a string through the report API.
        val request = AssetSecuprtTradeRequest()
        // The typed amount goes through parseLongFromDouble, the same parse that showConfirmDialog
        // used to check that it is positive.
        request.entrustAmount = NumberParser.parseLongFromDouble((findViewById<EditText>(R.id.vBalance) as EditText).text.toString())
        // Uses the same buy/sell flag value as stockEntrust_302.
        request.entrustBs = "2"
        request.entrustPrice = mStockPrice.toString()
        request.exchangeType = mExchangeType
        // The account comes from the map built by clientStkacctQry_407, keyed by the exchange type
        // that the code lookup returned.
        request.stockAccount = if (TextUtils.isEmpty(mExchangeType)) "" else mStockAccountMap[mExchangeType]
        request.stockCode = (findViewById<View>(R.id.vFundCode) as TextView).text.toString()
        request.entrustProp = Dictionaries.基金申赎.code
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        // The loading dialog is dismissed in both the success and the error callbacks.
        LoadingDialog.show(this, resources.getString(R.string.base_requesting))
        addSubscription(BizRequestSet.getInstance().reportApi
                .assetSecuprtTrade(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe (object : Action1<ApiBaseMessage<AssetSecuprtTradeResponse>?> {
                    override fun call(it: ApiBaseMessage<AssetSecuprtTradeResponse>?) {
                        LoadingDialog.dismiss()
                        if (it?.isSuccess == true) {
                            // After the user acknowledges the success message, the form is cleared
                            // and autoRefresh reloads holdings and accounts.
                            DialogToastHelper.showMessageDialog(
                                    this@ExchangeFundRedemptionActivity,
                                    this@ExchangeFundRedemptionActivity
                                            .resources
                                            .getString(R.string.stock_entrust_success),
                                    {
                                        clearInfo()
                                        (this@ExchangeFundRedemptionActivity.findViewById<View>(R.id.smartRefreshLayout) as SmartRefreshLayout).autoRefresh()
                                    })
                        } else {
                            // Server-side failures and transport errors both show the failure
                            // string followed by the detail text.
                            DialogToastHelper.showErrorDialog(
                                    this@ExchangeFundRedemptionActivity,this@ExchangeFundRedemptionActivity
                                    .resources
                                    .getString(R.string.stock_entrust_fail) + "" + it?.error)
                        }
                    }
                }, object : Action1<Throwable?> {
                    override fun call(it: Throwable?) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showErrorDialog(
                                this@ExchangeFundRedemptionActivity,
                                this@ExchangeFundRedemptionActivity
                                        .resources
                                        .getString(R.string.stock_entrust_fail) + "" + it?.message)
                    }

                }))

    }

    /**
     * Default order path: the same fields as assetSecuprtTrade_7714, but the price is sent as a
     * Double and the call goes through the bank API.
     */
    private fun stockEntrust_302() {
        val request = RequestParamForEntrust()
        request.entrustAmount = NumberParser.parseLongFromDouble((findViewById<EditText>(R.id.vBalance) as EditText).text.toString())
        request.entrustBs = "2"
        request.entrustPrice = mStockPrice
        request.exchangeType = mExchangeType
        request.stockAccount = if (TextUtils.isEmpty(mExchangeType)) "" else mStockAccountMap[mExchangeType]
        request.stockCode = (findViewById<View>(R.id.vFundCode) as TextView).text.toString()
        request.entrustProp = Dictionaries.基金申赎.code
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        // Shown before subscribing; both callbacks dismiss it before showing any dialog.
        LoadingDialog.show(this, resources.getString(R.string.base_requesting))
        addSubscription(BizRequestSet.getInstance().bankApi
                .stockEntrust(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<StockEntrustSubmitResult>?> {
                    override fun call(it: ApiBaseMessage<StockEntrustSubmitResult>?) {

                        LoadingDialog.dismiss()
                        if (it?.isSuccess == true) {
                            DialogToastHelper.showMessageDialog(
                                    this@ExchangeFundRedemptionActivity,
                                    this@ExchangeFundRedemptionActivity
                                            .resources
                                            .getString(R.string.stock_entrust_success),
                                    {
                                        // Same success handling as the other path: clear the form,
                                        // then refresh holdings and accounts.
                                        clearInfo()
                                        (this@ExchangeFundRedemptionActivity.findViewById<View>(R.id.smartRefreshLayout) as SmartRefreshLayout).autoRefresh()
                                    })
                        } else {
                            DialogToastHelper.showErrorDialog(this@ExchangeFundRedemptionActivity, this@ExchangeFundRedemptionActivity.resources.getString(R.string.stock_entrust_fail) + "" + it?.error)
                        }
                    }
                },
                object : Action1<Throwable?> {
                    override fun call(it: Throwable?) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showErrorDialog(
                                this@ExchangeFundRedemptionActivity,
                                this@ExchangeFundRedemptionActivity
                                        .resources
                                        .getString(R.string.stock_entrust_fail) + "" + it?.message)
                    }
                }))

    }

    ////////////////////////////////////////////////////////////////
    //UI

    private fun showConfirmDialog() {

        // Validation happens before any dialog: a fund code must have been filled by a lookup.
        val tranCode = (findViewById<View>(R.id.vFundCode) as TextView).text.toString()
        if (tranCode.isEmpty()) {
            DialogToastHelper.showErrorDialog(this, "")
            return
        }
        val strSetting = (findViewById<EditText>(R.id.vBalance) as EditText).text
        // The amount must be non-empty and must parse to a value above zero, so an input of "0" is
        // rejected here.
        if (strSetting.isNullOrEmpty() || NumberParser.parseLongFromDouble((findViewById<EditText>(R.id.vBalance) as EditText).text.toString()) <= 0) {
            DialogToastHelper.showErrorDialog(this, "")
            return
        }


        (findViewById<View>(R.id.vBalance) as EditText).clearFocus()

        val dialog = BaseConfirmDialogFragment()
        dialog.setTitle("")

        // The confirmation text repeats the fund code, the fund name, the typed amount and the
        // shareholder account that will be sent, followed by the confirm tip.
        val content = SpanUtils.concat(
                "", "",
                "",
                tranCode,
                "",
                (findViewById<View>(R.id.vFundName) as TextView).text.toString(),
                "",
                (findViewById<View>(R.id.vBalance) as EditText).text.toString(),
                "",
                "",
                if (TextUtils.isEmpty(mExchangeType)) "" else mStockAccountMap[mExchangeType],
                "\n\n" + resources.getString(R.string.stock_entrust_confirm_tip)
        )

        dialog.setContent(content, object : ConfirmDialogListener {

            override fun onConfirm() {
                // Chooses the endpoint: exchange ForEntrust_GZ_A with the matching stock type goes
                // to assetSecuprtTrade_7714, and every other case goes to stockEntrust_302.
                if (mExchangeType == StockExchangeUtil.ForEntrust_GZ_A && STOCK_TYPE_L == mStockType) {
                    assetSecuprtTrade_7714()
                } else {
                    stockEntrust_302()
                }
            }

            // Cancelling closes the dialog and leaves the form untouched.
            override fun onCancel() {

            }
        })


        // The dialog is shown through the support fragment manager.
        dialog.show(supportFragmentManager, "")

    }

    /*
        持仓列表 代码点击
     */
    private fun initRecyclerView(data: List<StockPositionItem>) {
        // Adds one cell per row of this page. Each listener captures this page's list and the row
        // index.
        for (index in 0 until data.size) {
            val stockPositionCell = StockPositionCell(index, data[index])
            stockPositionCell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<StockPositionCell, StockPositionCell.ViewHolder, StockPositionItem> {
                override fun onCellClicked(cell: StockPositionCell, holder: StockPositionCell.ViewHolder, item: StockPositionItem) {
                    // The row is read from the captured list by index, not from the callback's
                    // item argument.
                    val selectedItem = data[index]
                    if (selectedItem != null) {
                        // The exchange type is set before stkCodeQry_105, because the lookup sends
                        // it in its request.
                        mExchangeType = selectedItem.exchangeType
                        // The lookup then refills the form and the available amount, and the
                        // screen scrolls to the top so that the filled form is visible.
                        stkCodeQry_105(selectedItem.stockCode)
                        (findViewById<View>(R.id.vNestedscrollview) as NestedScrollView).smoothScrollTo(0, 0)
                    }
                }
            })

            (findViewById<View>(R.id.vPositionList) as SimpleRecyclerView).addCell(stockPositionCell)
        }
    }
}
