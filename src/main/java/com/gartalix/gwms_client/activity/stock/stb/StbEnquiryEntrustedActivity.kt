/*
 * Lets the user pick a new-issue stock code and place either an enquiry order (pageType 2) or a
 * subscription order for it, using one of their Shanghai or Shenzhen shareholder accounts. On each
 * resume it reloads the accounts into the spinner and auto-refreshes the code list. The code
 * list's callback shows the first returned code through setEnquiryInfo and seeds the quantity from
 * it. The plus/minus buttons and typed values feed entrustPrice and entrustQty through parsePrice
 * and parseQty. showConfirmDialog validates those values and the selected account before
 * requestSubmitEntrust posts the order. Every request is a JSON body sent through BizRequestSet's
 * announcement API with the session channel code, and each subscription is registered via
 * addSubscription.
 */
package com.gartalix.gwms_client.activity.stock.stb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.util.SimpleArrayMap
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustRequest
import com.gartalix.gwms_client.api.model.stock.stb.StbClientStkacctQryRequest
import com.gartalix.gwms_client.api.model.stock.stb.StbStkCodeQryRequest
import com.gartalix.gwms_client.api.model.stock.stb.StkcodeQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.fragment.stock.StockAccountAdapter
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import okhttp3.MediaType
import okhttp3.RequestBody
import rx.functions.Action1

/**
 * Both modes share one layout; pageType decides which date rows show, the status filter used in
 * the code query and the entrust property sent with the order.
 */
class StbEnquiryEntrustedActivity : BaseActivity(), View.OnClickListener {
    override fun getCiccPageName(): String {
        // The page name follows the mode, so any type other than 2 is reported as the subscription
        // page.
        return if (pageType != 2)
            "StbSubscribe"
        else
            "StbEnquiry"
    }

    companion object {
        /**
         * Puts the mode under the same extra key that getIntentData reads back.
         */
        fun launchActivity(context: Context, type: Int) {
            val intent = Intent(context, StbEnquiryEntrustedActivity::class.java)
            intent.putExtra("KEY_TYPE_STOCK_STB_NEW_OTC_MARKET_ENTRUST", type)
            context.startActivity(intent)
        }

        /**
         * Alias for launchActivity with identical behaviour.
         */
        fun start(context: Context, type: Int) {
            launchActivity(context, type)
        }
    }

    /**
     * Created on the first account query result and reused afterwards; while it is null,
     * showConfirmDialog finds no account and refuses to submit.
     */
    private var stockAccountAdapter: StockAccountAdapter? = null
    /**
     * Last parsed or stepped price; parsePrice reloads it from the edit text before every use, so
     * the field is the real source of the value.
     */
    private var entrustPrice: Double = 0.0
    /**
     * The code currently shown; null after an empty or failed query or a successful submit, in
     * which case price and quantity steps use their defaults.
     */
    private var selectItem: StkcodeQryResponse? = null
    /**
     * Shareholder accounts grouped by exchange type, holding only the Shanghai and Shenzhen
     * entries kept by queryClientStockAccounts.
     */
    private var stockAccountList: SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>> =
        SimpleArrayMap()
    /**
     * Next page number to request; a pull-to-refresh resets it to 1, and it advances only when a
     * page returns data.
     */
    private var curPage: Int = 1
    /**
     * Default quantity step, also used as the starting quantity when a code has no integer low
     * amount.
     */
    private val initQtyStep = 100L
    private var entrustQty: Long = initQtyStep
    // 2 为询价，其他为申购
    private var pageType: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stb_enquiry_entrusted)

        // Intent data must be read before initViews, because the title, the visible rows and the
        // description text all depend on pageType.
        getIntentData()
        initBaseView()
        initViews()
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        // Enquiry mode shows the start/end date rows and hides the issue date row; subscription
        // mode does the reverse, matching the fields setEnquiryInfo fills.
        if (pageType == 2) {
            //新股询价
            findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "询价发行"

            findViewById<LinearLayout>(R.id.vStartDateLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.vEndDateLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.vLayoutPublicDate).visibility = View.GONE
            findViewById<TextView>(R.id.vEquiryDesc).text =
                resources.getString(R.string.stock_stb_newotcmarket_enquiry_desc)
        } else {
            //新股申购
            findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "申购发行"
            findViewById<LinearLayout>(R.id.vStartDateLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.vEndDateLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.vLayoutPublicDate).visibility = View.VISIBLE
            findViewById<TextView>(R.id.vEquiryDesc).text =
                resources.getString(R.string.stock_stb_newotcmarket_enquiry_apply_desc)
        }

        findViewById<Button>(R.id.vBtnConfirm).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.vBtnPriceMinus).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.vBtnPricePlus).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.vBtnAmountMinus).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.vBtnAmountPlus).setOnClickListener(this)

        // Pull-to-refresh restarts from page 1, while load-more asks for curPage; the first load
        // comes from the autoRefresh in onResume, which fires this listener.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                queryStbStockCodes(true)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                queryStbStockCodes(false)
            }
        })
    }

    private fun getIntentData() {
        if (intent != null) {
            // Without the extra the page falls back to enquiry mode.
            pageType = intent.getIntExtra(
                "KEY_TYPE_STOCK_STB_NEW_OTC_MARKET_ENTRUST",
                2
            )
        }
    }

    private fun queryClientStockAccounts() {
        // Cleared first so that repeated resumes do not append duplicates to the existing groups.
        stockAccountList.clear()
        val req = StbClientStkacctQryRequest()
        val pageReq = PageRequest()
        pageReq.setPageNo(1)
        // Only a single page of up to 100 accounts is requested.
        pageReq.setPageSize(100)
        req.pageRequest = pageReq
        val requestStr = Gson().toJson(req)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            requestStr
        )
        val sLocator = BizRequestSet.getInstance()
        addSubscription(
            sLocator.getAnnouncementApi()
                .stbClientStkacctQry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe({
                    if (it?.isSuccess == true) {
                        val list = it.data
                        // Keeps only Shanghai and Shenzhen accounts and appends each one to the
                        // list for its exchange type, creating that list the first time the type
                        // appears.
                        list.filter {
                            it.exchangeType == StockExchangeUtil.ForEntrust_SH
                                    || it.exchangeType == StockExchangeUtil.ForEntrust_SZ
                        }.forEach {
                            if (null != it) {
                                var temp = stockAccountList[it.exchangeType]
                                if (temp == null) {
                                    temp = ArrayList()
                                    stockAccountList.put(it.exchangeType, temp)
                                }
                                temp.add(it)
                            }
                        }
                        // No stock code or default account is passed, so the spinner is fed the
                        // whole grouped map.
                        setStockAccountSpinner("", null)
                    } else {
                        // A failed response offers a retry: confirming calls this method again,
                        // while cancelling does nothing.
                        DialogToastHelper.showConfirmCancelDialog(
                            this@StbEnquiryEntrustedActivity,
                            "获取股东账号失败 ${it?.error}",
                            ConfirmCallback {
                                queryClientStockAccounts()
                            },
                            NegativeClickListener { }
                        )
                    }
                }, {
                    // A transport error offers the same retry dialog, showing the exception
                    // message instead of the server error.
                    DialogToastHelper.showConfirmCancelDialog(
                        this@StbEnquiryEntrustedActivity,
                        "获取股东账号失败 ${it?.message}",
                        ConfirmCallback {
                            queryClientStockAccounts()
                        },
                        NegativeClickListener { }
                    )
                })
        )
    }

    private fun queryStbStockCodes(isRefresh: Boolean = false) {
        if (isRefresh) {
            curPage = 1
        }
        val req = StbStkCodeQryRequest()
        req.enStbtransStatus =
            if (pageType == 2)
                "I"
            else
                "F"
        val pageReq = PageRequest()
        pageReq.setPageNo(curPage)
        pageReq.setPageSize(20)
        req.pageRequest = pageReq

        val requestStr = Gson().toJson(req)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestStr)
        val sLocator = BizRequestSet.getInstance()
        addSubscription(
            sLocator.getAnnouncementApi()
                .stbStkcodeQry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(
                    QueryStbStockCodesCallback(isRefresh)
                ) {
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(
                        this@StbEnquiryEntrustedActivity,
                        "获取代码信息失败 ${it?.message}"
                    )
                }
        )
    }


    /**
     * Sends a buy order (entrust_bs 1) for the shown code with the current quantity, price and the
     * given account. The entrust property is the enquiry code in mode 2 and the subscription code
     * otherwise. Price and quantity are the values showConfirmDialog parsed just before.
     */
    private fun requestSubmitEntrust(gdAccount: String?) {
        LoadingDialog.show(this)
        val requestBody = SecuStbEntrustRequest()
        requestBody.setEntrustAmount(entrustQty)
        requestBody.setEntrustBs("1")
        requestBody.setEntrustPrice(entrustPrice)
        requestBody.setStockAccount(gdAccount)
        requestBody.setStockCode(selectItem?.stockCode)
        requestBody.setEntrustProp(if (pageType == 2) Dictionaries.询价认购.code else Dictionaries.申购.code)
        requestBody.setExchangeType(selectItem?.exchangeType)

        val jsonString = Gson().toJson(requestBody)
        val jsonObj =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)

        val sLocator = BizRequestSet.getInstance()
        addSubscription(
            sLocator.getAnnouncementApi()
                .stbEntrust(
                    SessionState.getChannelCode(),
                    jsonObj
                )
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe({
                    // The loading dialog is dismissed on both outcomes before any result dialog
                    // appears.
                    LoadingDialog.dismiss()
                    if (it?.isSuccess == true) {
                        DialogToastHelper.showResourceDialog(this, R.string.stock_entrust_success)
                        // After success the form is cleared and the code list reloads from page 1
                        // through autoRefresh.
                        setEnquiryInfo(null, true)
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
                    } else {
                        DialogToastHelper.showErrorDialog(
                            this,
                            "${getString(R.string.stock_entrust_fail)} ${it?.error}"
                        )
                    }
                }, {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showErrorDialog(
                        this,
                        "${getString(R.string.stock_entrust_fail)} ${it?.message}"
                    )
                })
        )
    }

    /**
     * The adapter is built and bound to the spinner only once; later calls just hand it new data,
     * so the spinner keeps the same adapter instance.
     */
    private fun setStockAccountSpinner(
        stockCode: String?,
        defaultSelectStockAccount: String? = null
    ) {
        if (stockAccountAdapter == null) {
            stockAccountAdapter =
                StockAccountAdapter(
                    this, stockAccountList,
                    stockCode, defaultSelectStockAccount
                )
            stockAccountAdapter?.setDisplayType(StockAccountAdapter.TYPE_CUSTOM_STYLE_ACCOUNT)
            findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).adapter =
                stockAccountAdapter
        } else {
            stockAccountAdapter?.setData(
                stockAccountList,
                stockCode,
                defaultSelectStockAccount
            )
        }
    }

    /**
     * With isClear or a null item, every field resets to the no-value text and the inputs go to an
     * empty code, 0.00 price and 0 quantity. Otherwise the item's values are formatted, amounts
     * with no decimals and prices with two. selectItem is assigned in both cases, so clearing also
     * drops the selection.
     */
    private fun setEnquiryInfo(item: StkcodeQryResponse? = null, isClear: Boolean = false) {
        selectItem = item
        if (isClear || item == null) {
            val noValue = resources.getString(R.string.base_no_value)
            findViewById<AppCompatTextView>(R.id.vStockCodeValue).text = noValue
            findViewById<AppCompatTextView>(R.id.vStockNameValue).text = noValue
            findViewById<AppCompatTextView>(R.id.vPublicStatusValue).text = noValue
            findViewById<AppCompatTextView>(R.id.vPublicTotalAmountValue).text =
                noValue
            findViewById<AppCompatTextView>(R.id.vEnquiryStartDateValue).text =
                noValue
            findViewById<AppCompatTextView>(R.id.vEnquiryEndDateValue).text =
                noValue
            findViewById<AppCompatTextView>(R.id.vEnquiryMaxPriceValue).text = noValue
            findViewById<AppCompatTextView>(R.id.vEnquiryMinPriceValue).text = noValue
            findViewById<AppCompatTextView>(R.id.vEnquiryHighAmountValue).text =
                noValue
            findViewById<AppCompatTextView>(R.id.vEnquiryLowAmountValue).text =
                noValue

            findViewById<AppCompatTextView>(R.id.vPublicDateValue).text = noValue

            // Emptying the code field makes showConfirmDialog refuse to submit until a new code is
            // loaded.
            findViewById<EditText>(R.id.vPublicCodeValue).setText("")
            findViewById<EditText>(R.id.vEnquiryPriceValue).setText("0.00")
            findViewById<EditText>(R.id.vEnquiryAmountValue).setText("0")
        } else {
            // Shows the name followed by the code in brackets; this is the text showConfirmDialog
            // checks for blankness.
            findViewById<EditText>(R.id.vPublicCodeValue).setText(item.stockName + "(${item.stockCode})")

            findViewById<AppCompatTextView>(R.id.vStockCodeValue).text =
                NumberFormatter.orDashIfEmpty(item.stockCode)
            findViewById<AppCompatTextView>(R.id.vStockNameValue).text =
                NumberFormatter.orDashIfEmpty(item.stockName)
            findViewById<AppCompatTextView>(R.id.vPublicStatusValue).text =
                NumberFormatter.orDashIfEmpty(item.stbtransStatusName)
            findViewById<AppCompatTextView>(R.id.vPublicTotalAmountValue).text =
                NumberFormatter.toGroupedFixedDecimalOrDash(item.issueAmount?.toDoubleOrNull(), 0)
            findViewById<AppCompatTextView>(R.id.vEnquiryMaxPriceValue).text =
                NumberFormatter.toGroupedFixedDecimalOrDash(item.upPrice?.toDoubleOrNull(), 2)
            findViewById<AppCompatTextView>(R.id.vEnquiryMinPriceValue).text =
                NumberFormatter.toGroupedFixedDecimalOrDash(item.downPrice?.toDoubleOrNull(), 2)
            findViewById<AppCompatTextView>(R.id.vEnquiryHighAmountValue).text =
                NumberFormatter.toGroupedFixedDecimalOrDash(item.highAmount?.toDoubleOrNull(), 0)
            findViewById<AppCompatTextView>(R.id.vEnquiryLowAmountValue).text =
                NumberFormatter.toGroupedFixedDecimalOrDash(item.lowAmount?.toDoubleOrNull(), 0)
            // Quantity starts at the code's low amount, so lowAmount "500" gives 500, while a
            // missing or non-integer value such as "500.0" falls back to 100. The price field is
            // not seeded and keeps whatever it already holds.
            entrustQty = item.lowAmount?.toLongOrNull() ?: initQtyStep
            findViewById<EditText>(R.id.vEnquiryAmountValue).setText(entrustQty.toString())

            // Only the date rows that are visible in the current mode are filled.
            if (pageType == 2) {
                findViewById<AppCompatTextView>(R.id.vEnquiryStartDateValue).text =
                    NumberFormatter.orDashIfEmpty(item.beginDate)
                findViewById<AppCompatTextView>(R.id.vEnquiryEndDateValue).text =
                    NumberFormatter.orDashIfEmpty(item.endDate)
            } else {
                findViewById<AppCompatTextView>(R.id.vPublicDateValue).text =
                    NumberFormatter.orDashIfEmpty(item.issueDate)
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: a non-blank code, a non-zero price, a
     * non-zero quantity, then an account at the spinner's selection. Only after all pass does the
     * confirm dialog appear, and confirming submits with the account captured here.
     */
    private fun showConfirmDialog() {
        val requestCode = findViewById<EditText>(R.id.vPublicCodeValue).text
        if (requestCode.isNullOrBlank()) {
            DialogToastHelper.showConfirmDialog(this, "请选择正确的发行代码")
            return
        }

        // Empty or unparsable price text becomes 0, so the zero check below also catches bad
        // input.
        parsePrice()
        if (entrustPrice == 0.0) {
            DialogToastHelper.showConfirmDialog(this, "委托价格不可为0或空")
            return
        }

        parseQty()
        if (entrustQty == 0L) {
            DialogToastHelper.showConfirmDialog(this, "委托数量不可为0或空")
            return
        }

        // Null when the adapter does not exist yet or has no account at that position.
        val gdAccount =
            stockAccountAdapter?.getAccountAt(findViewById<MaterialSpinner>(R.id.vStockAccountSpinner).selection)?.stockAccount
        if (gdAccount.isNullOrBlank()) {
            DialogToastHelper.showConfirmDialog(this, "无法获取股东账号")
            return
        }

        val dialog = BaseConfirmDialogFragment()
        dialog.setTitle("请确认以下信息")
        // The price appears exactly as typed, while the quantity is re-parsed and shown grouped
        // with no decimals.
        val msgBuilder = SpanUtils.concat(
            "操作类别：",
            if (pageType == 2) "新股询价" else "新股申购",
            "\n股票代码：",
            selectItem?.stockCode,
            "\n股票名称：",
            selectItem?.stockName,
            "\n委托价格：",
            findViewById<EditText>(R.id.vEnquiryPriceValue).text.toString() + " 元",
            "\n委托数量：",
            NumberFormatter.toGroupedFixedDecimalOrDash(findViewById<EditText>(R.id.vEnquiryAmountValue).text.toString().toDoubleOrNull(), 0) + " 股",
            "\n股东代码：",
            gdAccount,
            "\n\n" + resources.getString(R.string.stock_entrust_confirm_tip)
        )

        dialog.setOkText("确认")
        dialog.setContent(
            msgBuilder,
            object :
                ConfirmDialogListener {
                override fun onConfirm() {
                    requestSubmitEntrust(gdAccount)
                }

                override fun onCancel() {
                }
            })
        dialog.show(supportFragmentManager, "")
    }


    /**
     * Empty text is treated as "0", and any parse failure, such as "1.2.3", also yields 0.0, which
     * showConfirmDialog then reports as a missing price.
     */
    private fun parsePrice() {
        val stringValue = findViewById<EditText>(R.id.vEnquiryPriceValue).text.toString()
        val price = if (TextUtils.isEmpty(stringValue)) "0" else stringValue
        entrustPrice = try {
            price.toDouble()
        } catch (ne: Exception) {
            0.0
        }
    }

    /**
     * Same rules as parsePrice but integral, so "12.5" fails toLong and becomes 0.
     */
    private fun parseQty() {
        val stringValue = findViewById<EditText>(R.id.vEnquiryAmountValue).text.toString()
        val qty = if (TextUtils.isEmpty(stringValue)) "0" else stringValue
        entrustQty = try {
            qty.toLong()
        } catch (ne: Exception) {
            0L
        }
    }

    /**
     * Stops whichever indicator started the request, so success and error paths must pass the same
     * flag the request was issued with.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
        }
    }

    /**
     * Steps the typed price by priceStep (0.01 if absent), using downPrice (0.0 if absent) as the
     * floor. With floor 10.00 and step 0.01: plus from 9.50 jumps to 10.00, and plus from 10.00
     * gives 10.01. Minus from 10.01 or from 10.00 gives 10.00. The result is written back with two
     * decimals.
     */
    private fun changePrice(isAddOrSubstract: Boolean) {
        parsePrice()

        val min = selectItem?.downPrice?.toDoubleOrNull() ?: 0.0
        val step = selectItem?.priceStep?.toDoubleOrNull() ?: 0.01

        if (isAddOrSubstract) {
            // Below the floor, plus snaps up to the floor instead of adding a step.
            if (entrustPrice < min) {
                entrustPrice = min
            } else {
                entrustPrice += step
            }
        } else {
            entrustPrice -= step
            if (entrustPrice <= min) {
                entrustPrice = min
            }
        }
        // A negative result falls back to the floor.
        if (entrustPrice < 0) {
            entrustPrice = min
        }
        findViewById<EditText>(R.id.vEnquiryPriceValue).setText(
            NumberFormatter.toFixedDecimalString(
                entrustPrice,
                2
            )
        )
    }

    /**
     * Uses the same scheme for quantity, with lowAmount (0 if absent) as the floor and buyUnit
     * (100 if absent) as the step. With floor 1000 and unit 100: plus from 500 gives 1000 and plus
     * from 1000 gives 1100. Minus from 1100 gives 1000, and minus from 1000 gives 900, which is
     * lifted back to 1000. With no code loaded, minus from 0 gives -100 and ends at 0.
     */
    private fun changeQty(isAddOrSubstract: Boolean) {
        parseQty()

        val min = selectItem?.lowAmount?.toLongOrNull() ?: 0L
        val step = selectItem?.buyUnit?.toLongOrNull() ?: initQtyStep

        if (isAddOrSubstract) {
            if (entrustQty < min) {
                entrustQty = min
            } else {
                entrustQty += step
            }
        } else {
            entrustQty -= step
            if (entrustQty <= min) {
                entrustQty = min
            }
        }
        if (entrustQty < 0) {
            entrustQty = min
        }

        findViewById<EditText>(R.id.vEnquiryAmountValue).setText(entrustQty.toString())
    }


    /**
     * A null view is ignored, and ids not listed here do nothing.
     */
    override fun onClick(v: View?) {
        if (null == v)
            return
        when (v.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.vBtnConfirm -> {
                showConfirmDialog()
            }
            R.id.vBtnPriceMinus -> {
                //委托价格减
                changePrice(false)
            }
            R.id.vBtnPricePlus -> {
                //委托价格加
                changePrice(true)
            }
            R.id.vBtnAmountMinus -> {
                //委托数量减
                changeQty(false)
            }
            R.id.vBtnAmountPlus -> {
                //委托数量加
                changeQty(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both loads repeat on every resume, so coming back to this screen refreshes the accounts
        // and codes and resets paging to page 1.
        queryClientStockAccounts()
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
    }

    /**
     * Handles one page of codes. It ends the refresh indicator first. On success with data it
     * advances curPage and shows only the page's first code, so load-more moves the display to the
     * next page's first entry. Empty data clears the form without advancing, and a failed response
     * clears it and shows the error.
     */
    private inner class QueryStbStockCodesCallback(
        private val isRefreshLayout: Boolean
    ) : Action1<ApiBaseMessage<List<StkcodeQryResponse>>?> {

        override fun call(messageRet: ApiBaseMessage<List<StkcodeQryResponse>>?) {
            cancelRefreshView(isRefreshLayout)
            if (messageRet?.isSuccess == true) {
                val data = messageRet.data
                if (data != null && data.isNotEmpty()) {
                    curPage++
                    setEnquiryInfo(data[0])
                } else {
                    setEnquiryInfo()
                }
            } else {
                setEnquiryInfo()
                DialogToastHelper.showErrorDialog(
                    this@StbEnquiryEntrustedActivity,
                    "获取代码信息失败 ${messageRet?.error}"
                )
            }
        }
    }
}
