/*
 * Lets the user pick a held security and submit a quantity of it as collateral for exercise
 * financing, previewing how the margin ratios would change first. On start the holdings list is
 * loaded page by page into a SimpleRecyclerView. Tapping a cell stores that security's code,
 * exchange type and available amount in fields and starts three more requests: a single-stock
 * holdings query, an account debit-balance query and a submitted-collateral market-value query.
 * Typing a quantity of at least 100 requests a before/after ratio preview. The commit button
 * confirms and posts the submission, after which the input is cleared and an automatic refresh
 * reloads the list. Each request is an RxJava subscription registered through addSubscription, and
 * each result is written straight into views found by id.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.AssureCodeEntryRequest
import com.gartalix.gwms_client.api.model.stock.esop.AssureCodeEntryResponse
import com.gartalix.gwms_client.api.model.stock.esop.AssureDrawRequest
import com.gartalix.gwms_client.api.model.stock.esop.AssureStockQueryResponse
import com.gartalix.gwms_client.api.model.stock.esop.FinancingAssureStockRequest
import com.gartalix.gwms_client.api.model.stock.esop.FinancingOptionsBaseResponse
import com.gartalix.gwms_client.api.model.stock.esop.FinancingPageRequest
import com.gartalix.gwms_client.api.model.stock.esop.FinancingRequestBaseBody
import com.gartalix.gwms_client.api.model.stock.esop.MarginratioQueryResponse
import com.gartalix.gwms_client.api.model.stock.esop.SecuStockQueryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_esop_financing.FinancingAssureCommitCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.gwms_client.view.FinancingCommonText
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription

/**
 * 行权融资担保品提交
 */
class StockEsopFinancingAssureCommitActivity : BaseActivity(), View.OnClickListener {

    /**
     * Code of the currently selected security. It is null until refreshTopInfo runs, and it is the
     * filter sent by assureCodeEntry, the single-stock holdings query, assurestockQuery and
     * assureSubmit.
     */
    private var stockCode: String? = null
    /**
     * Holds only the latest assureCodeEntry request, so each new preview cancels the previous one
     * if it is still in flight; assureSubmit also cancels it before posting.
     */
    private var subscription: Subscription? = null
    /**
     * Next page number for the paged holdings query. It is reset to 1 on refresh and incremented
     * only after a page comes back non-empty, so an empty load-more leaves it unchanged and the
     * same page is asked for again next time.
     */
    private var currentPage: Int = 1
    /**
     * Available amount of the selected security as the server sent it; the get-all link copies
     * this string unchanged into the quantity field.
     */
    private var enableAmount: String = ""
    /**
     * Quantity parsed from the input field. Empty text, or text that is not a valid number, leaves
     * it at 0.0, which the commit check rejects.
     */
    private var entrustAmount: Double = 0.0
    /**
     * Exchange type of the selected security. While it is null a pull-to-refresh skips the
     * debit-balance query; its value is sent with the submission.
     */
    private var exchangeType: String? = null

    override fun getCiccPageName(): String {
        return "StockFinancingAssureCommit"
    }

    /**
     * initUI must run after setContentView because every step in it looks up views in that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_financing_assure_commit)
        initUI()
    }

    private fun initUI() {
        findViewById<TextView>(R.id.title1).text = "递交前履约保障比"
        findViewById<TextView>(R.id.title2).text = "递交后履约保障比"
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        findViewById<Button>(R.id.vCommitButton).setOnClickListener(this)
        findViewById<TextView>(R.id.getAllTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.infoTextView).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object :
            OnRefreshListener {
            // A pull-to-refresh reloads page 1 of the holdings. The debit balance is reloaded only
            // once exchangeType is non-null, and only refreshTopInfo assigns it.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                secuStockQuery(true, null)
                exchangeType?.let {
                    marginratioQuery()
                }
            }

        })
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            // Load-more asks for currentPage, which already points one past the last non-empty
            // page received.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                secuStockQuery(false, null)
            }
        })
        findViewById<EditText>(R.id.vEntrustAmount).addTextChangedListener(object : TextWatcher {
            // Runs on every edit, including the programmatic setText from the get-all link and the
            // clear after a successful submission. Non-empty text is re-parsed and a fresh preview
            // is requested. Clearing the field only sets the quantity to 0 and sends no request,
            // so the ratios from the last preview stay on screen.
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    entrustAmount = s.toString().toDoubleOrNull() ?: 0.0
                    assureCodeEntry(entrustAmount)
                } else {
                    entrustAmount = 0.0
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Initial load: page 1 of the holdings list, with no cell selected.
        secuStockQuery(true, null)
    }

    /**
     * Previews the margin ratios for submitting entrustAmount of the selected stock, skipping
     * quantities below 100. For example, typing 1, 12 and 120 sends a single request, for 120. A
     * later edit to 1200 cancels that request if it is still pending. The request carries a fixed
     * entrustBs of "2". A successful reply fills the five ratio views through initRadio, and any
     * failure shows a confirm dialog.
     */
    private fun assureCodeEntry(entrustAmount: Double) {
        if (entrustAmount < 100) {
            return
        }
        val assureCodeEntryRequest = AssureCodeEntryRequest()
        assureCodeEntryRequest.setEntrustAmount(entrustAmount)
        assureCodeEntryRequest.setStockCode(stockCode)
        assureCodeEntryRequest.setEntrustBs("2")
        val counterId = SessionState.getCounterId()
        val requestBodyStr: String = Gson().toJson(assureCodeEntryRequest)
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBodyStr)
        // Cancelling the previous preview keeps a slower, earlier reply from overwriting the
        // ratios shown for the newer quantity.
        subscription?.unsubscribe()
        subscription = BizRequestSet.getInstance().newsApi
            .assureCodeEntry(counterId, body)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<AssureCodeEntryResponse>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    // Errors raised by the request chain show a confirm dialog with the exception
                    // message, and the displayed ratios are left as they were.
                    DialogToastHelper.showConfirmDialog(
                        this@StockEsopFinancingAssureCommitActivity,
                        e.message
                    )
                }

                override fun onNext(assureCodeEntryResponse: ApiBaseMessage<AssureCodeEntryResponse>?) {
                    handleResult(assureCodeEntryResponse)
                }

                private fun handleResult(assureCodeEntryResponse: ApiBaseMessage<AssureCodeEntryResponse>?) {
                    // Only an explicit success flag counts. A null message lands in the else
                    // branch, where the error text concatenates as "null".
                    if (assureCodeEntryResponse?.isSuccess == true) {
                        val data: AssureCodeEntryResponse = assureCodeEntryResponse.data
                        initRadio(data)
                    } else {
                        DialogToastHelper.showConfirmDialog(
                            this@StockEsopFinancingAssureCommitActivity,
                            "332833 行权融资提交提取输入确认" + assureCodeEntryResponse?.error
                        )
                    }
                }

            })
        addSubscription(subscription)
    }

    /**
     * Writes the five ratios from a preview response into value1 to value5 as percentages.
     * assureSubmit also calls it with a newly constructed response to reset these views after a
     * submission.
     */
    private fun initRadio(data: AssureCodeEntryResponse) {
        findViewById<TextView>(R.id.value1).text =
            NumberFormatter.toPercent2DecimalOrDash(data.getBeforeMarginRatio())
        findViewById<TextView>(R.id.value2).text =
            NumberFormatter.toPercent2DecimalOrDash(data.getAfterMarginRatio())
        findViewById<TextView>(R.id.value3).text =
            NumberFormatter.toPercent2DecimalOrDash(data.getMarginFocusRatio())
        findViewById<TextView>(R.id.value4).text =
            NumberFormatter.toPercent2DecimalOrDash(data.getMarginAlertRatio())
        findViewById<TextView>(R.id.value5).text =
            NumberFormatter.toPercent2DecimalOrDash(data.getMarginTreatRatio())
    }

    /**
     * Queries holdings with a page size of 100 in one of two modes. With posItem set, it asks for
     * page 1 filtered by stockCode and ignores currentPage. A non-empty reply then replaces that
     * cell's item with the first row, refreshes the header and redraws the list. Without posItem,
     * it requests currentPage, after resetting it to 1 when refresh is true, and then either
     * replaces or appends the rows.
     */
    private fun secuStockQuery(refresh: Boolean, posItem: FinancingAssureCommitCell?) {
        val body = FinancingRequestBaseBody()
        body.pageRequest = FinancingPageRequest()
        body.pageRequest.pageSize = 100
        val counterId = SessionState.getCounterId()
        var observable =
            if (posItem != null) {
                body.pageRequest.pageNo = 1
                body.setStockCode(stockCode)
                val requestBodyStr: String = Gson().toJson(body)
                val requestBody: RequestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"), requestBodyStr
                )
                BizRequestSet.getInstance().newsApi
                    .t0SecuStockQuery(counterId, requestBody)
            } else {
                if (refresh)
                    currentPage = 1
                body.pageRequest.pageNo = currentPage
                val requestBodyStr: String = Gson().toJson(body)
                val requestBody: RequestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"), requestBodyStr
                )
                BizRequestSet.getInstance().newsApi
                    .t0SecuStockQuery(counterId, requestBody)
            }
        val subscription1: Subscription = observable
            .compose(SchedulerTransformers.getApiTransformer())
            .doOnTerminate {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }
            .subscribe(object : Subscriber<ApiBaseMessage<List<SecuStockQueryResponse>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    DialogToastHelper.showConfirmDialog(
                        this@StockEsopFinancingAssureCommitActivity,
                        e.message
                    )
                }

                override fun onNext(listApiBaseMessage: ApiBaseMessage<List<SecuStockQueryResponse>>?) {
                    handleResult(listApiBaseMessage)
                }

                private fun handleResult(listApiBaseMessage: ApiBaseMessage<List<SecuStockQueryResponse>>?) {
                    if (listApiBaseMessage?.isSuccess == true) {
                        if (posItem != null && listApiBaseMessage.data != null && listApiBaseMessage.data
                                .isNotEmpty()
                        ) {
                            // The first returned row replaces the tapped cell's data in place, so
                            // only that cell's numbers change and no cells are added.
                            posItem.setItem(listApiBaseMessage.data[0])
                            val item: SecuStockQueryResponse =
                                posItem.item as SecuStockQueryResponse
                            refreshTopInfo(item)
                            findViewById<SimpleRecyclerView>(R.id.positionQueryListRecyclerView).adapter?.notifyDataSetChanged()
                        } else {
                            // A posItem query that returns no rows also reaches this branch. Since
                            // cell taps pass refresh as true, the list is then cleared and shows
                            // the empty view.
                            if (refresh) {
                                // A refresh clears all cells before it looks at the data. An empty
                                // first page therefore leaves only the empty-state view, with
                                // load-more hidden.
                                findViewById<SimpleRecyclerView>(R.id.positionQueryListRecyclerView).removeAllCells()
                                if (listApiBaseMessage.data != null && listApiBaseMessage.data
                                        .isNotEmpty()
                                ) {
                                    initFinancingContractRecyclerView(listApiBaseMessage.data)
                                    // After page 1 succeeds, currentPage becomes 2, which is the
                                    // page the next load-more asks for.
                                    currentPage++
                                } else {
                                    findViewById<SimpleRecyclerView>(R.id.positionQueryListRecyclerView).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.positionQueryListRecyclerView).showEmptyStateView()
                                }
                            } else {
                                if (listApiBaseMessage.data != null && listApiBaseMessage.data
                                        .isNotEmpty()
                                ) {
                                    initFinancingContractRecyclerView(listApiBaseMessage.data)
                                    // Example: after pages 1 and 2 have loaded, currentPage is 3.
                                    // If page 3 comes back empty, the toast appears and
                                    // currentPage stays 3.
                                    currentPage++
                                } else {
                                    DialogToastHelper.showShortReusableToast(
                                        this@StockEsopFinancingAssureCommitActivity,
                                        getString(R.string.no_data_more)
                                    )
                                }
                            }
                        }
                    } else {
                        // Covers an unsuccessful reply or a null message; errors thrown by the
                        // request go to onError instead.
                        DialogToastHelper.showConfirmDialog(
                            this@StockEsopFinancingAssureCommitActivity,
                            "获取持仓列表失败 " + listApiBaseMessage?.error
                        )
                    }
                }
            })
        addSubscription(subscription1)
    }

    /**
     * Appends one cell per row, giving each cell its index within this page, so the indexes start
     * again at 0 for every appended page.
     */
    private fun initFinancingContractRecyclerView(data: List<SecuStockQueryResponse>) {
        val size = data.size
        for (i in 0 until size) {
            val cell = FinancingAssureCommitCell(i, data[i])
            cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<Any, Any, Any> {
                // A tap selects that security. refreshTopInfo runs first so that the single-stock
                // query and assurestockQuery filter by the tapped code. The three queries then run
                // independently, and the scroll view returns to the top, where the header shows
                // the selection.
                override fun onCellClicked(cellData: Any?, viewHolder: Any?, item: Any?) {
                    val cell = cellData as FinancingAssureCommitCell
                    val item = cell.item as SecuStockQueryResponse
                    refreshTopInfo(item)
                    secuStockQuery(true, cell)
                    marginratioQuery()
                    assurestockQuery()
                    findViewById<NestedScrollView>(R.id.vNestedscrollview).smoothScrollTo(0, 0)
                }
            })
            findViewById<SimpleRecyclerView>(R.id.positionQueryListRecyclerView).addCell(cell)
            // 刷新当前所选证券的信息
            if (!stockCode.isNullOrEmpty() && stockCode.equals(data[i].getStockCode())) {
                // Keeps the header current after a reload: when a fetched row matches the stored
                // stockCode, its newer values are shown, and exchangeType and enableAmount are
                // taken from that row.
                refreshTopInfo(data[i])
            }
        }
    }

    /**
     * Fetches the collateral already submitted for the selected stockCode and shows the first
     * row's market value in value6. An empty or failed reply only shows a toast, which leaves the
     * previous value on screen.
     */
    private fun assurestockQuery() {
        val request = FinancingAssureStockRequest()
        request.setStockCode(stockCode)
        val counterId = SessionState.getCounterId()
        val requestBodyStr: String = Gson().toJson(request)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), requestBodyStr
        )
        addSubscription(BizRequestSet.getInstance().newsApi
            .assurestockQuery(counterId, body)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<List<AssureStockQueryResponse>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    DialogToastHelper.showShortReusableToast(
                        this@StockEsopFinancingAssureCommitActivity,
                        e.message
                    )
                }

                override fun onNext(listApiBaseMessage: ApiBaseMessage<List<AssureStockQueryResponse>>?) {
                    handleResult(listApiBaseMessage)
                }

                private fun handleResult(listApiBaseMessage: ApiBaseMessage<List<AssureStockQueryResponse>>?) {
                    if (listApiBaseMessage?.isSuccess == true) {
                        if (listApiBaseMessage.data != null && listApiBaseMessage.data
                                .isNotEmpty()
                        ) {
                            findViewById<TextView>(R.id.value6).text =
                                NumberFormatter.toThousandSeparate3Decimal(listApiBaseMessage.data[0].getMarketValue())
                        } else {
                            DialogToastHelper.showShortReusableToast(
                                this@StockEsopFinancingAssureCommitActivity,
                                "获取已提交担保市值失败 " + listApiBaseMessage.error
                            )
                        }
                    } else {
                        DialogToastHelper.showShortReusableToast(
                            this@StockEsopFinancingAssureCommitActivity,
                            "获取已提交担保市值失败 " + listApiBaseMessage?.error
                        )
                    }
                }

            }))
    }

    /**
     * Stores the selection state read by the submission path and fills the header; this is the
     * only place stockCode, exchangeType and enableAmount are assigned. The available amount is
     * displayed after NumberParser.parseLongFromDouble converts the server's string, while
     * enableAmount keeps the raw string.
     */
    private fun refreshTopInfo(data: SecuStockQueryResponse) {
        exchangeType = data.getExchangeType()
        stockCode = data.getStockCode()
        enableAmount = data.getEnableAmount()
        findViewById<TextView>(R.id.vStockCode).text = stockCode
        findViewById<TextView>(R.id.vStockName).text = data.getStockName()
        findViewById<FinancingCommonText>(R.id.vStockAccount).setContentString(data.getStockAccount())
        findViewById<FinancingCommonText>(R.id.vMarketValue).setContentString(
            NumberFormatter.toThousandSeparate3Decimal(data.getAssetPrice())
        )
        findViewById<FinancingCommonText>(R.id.vEnableAmount).setContentString(
            NumberFormatter.toThousandSeparateLong(
                NumberParser.parseLongFromDouble(
                    data.getEnableAmount()
                )
            )
        )
    }

    /**
     * Dispatches clicks by view id. A null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backLinearLayout -> {
                onBackPressed()
            }
            R.id.infoTextView -> {
//                融资担保证券
                startActivity(Intent(this, StockFinancingAssureQueryActivity::class.java))
            }
            R.id.getAllTextView -> {
                // Setting the text fires the quantity watcher, so this also updates entrustAmount
                // and, for an amount of 100 or more, requests a ratio preview.
                findViewById<EditText>(R.id.vEntrustAmount).setText(enableAmount)
            }
            R.id.vInfoImg -> {
                DialogToastHelper.showMessageDialog(
                    this,
                    "建议提交后履约保障比不低于关注履约保障比",
                    object : ConfirmCallback {
                        override fun onConfirm() {

                        }

                    })
            }
            R.id.vCommitButton -> {
                // Submission needs a selected security and a positive quantity. A quantity above 0
                // but below 100 passes these checks, although assureCodeEntry sent no preview for
                // it.
                if (stockCode.isNullOrEmpty()) {
                    DialogToastHelper.showShortReusableToast(this, "请选择担保品")
                    return
                }
                if (entrustAmount <= 0) {
                    DialogToastHelper.showShortReusableToast(this, "请输入委托数量")
                    return
                }
                val dialog = BaseConfirmDialogFragment()
                dialog.setTitle("担保品提交")

                // The dialog shows the quantity as typed, while assureSubmit sends the parsed
                // entrustAmount. The submission is posted only from onConfirm; cancelling does
                // nothing.
                dialog.setContent(
                    SpanUtils.concat(
                        "操作类别:",
                        "提交担保品",
                        "\n证券名称:",
                        findViewById<TextView>(R.id.vStockName).text,
                        "\n证券代码:",
                        stockCode,
                        "\n委托数量:",
                        findViewById<EditText>(R.id.vEntrustAmount).text.toString(),
                        "股"
                    ), object : ConfirmDialogListener {
                        override fun onConfirm() {
                            assureSubmit()
                        }

                        override fun onCancel() {

                        }

                    }
                )
                dialog.show(supportFragmentManager, "")

            }
        }
    }

    /**
     * Sends an empty FinancingRequestBaseBody, with no page request or stock code, so the reply is
     * not tied to the selected security. On success the debit balance goes into value7; failures
     * only show a toast.
     */
    private fun marginratioQuery() {
        val body = FinancingRequestBaseBody()
        val counterId = SessionState.getCounterId()
        val requestBodyStr: String = Gson().toJson(body)
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), requestBodyStr
        )
        addSubscription(BizRequestSet.getInstance().newsApi
            .marginratioQuery(counterId, requestBody)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<MarginratioQueryResponse>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    DialogToastHelper.showShortReusableToast(
                        this@StockEsopFinancingAssureCommitActivity,
                        e.message
                    )
                }

                override fun onNext(marginratioQueryResponseApiBaseMessage: ApiBaseMessage<MarginratioQueryResponse>?) {
                    handleResult(marginratioQueryResponseApiBaseMessage)
                }

                private fun handleResult(marginratioQueryResponseApiBaseMessage: ApiBaseMessage<MarginratioQueryResponse>?) {
                    if (marginratioQueryResponseApiBaseMessage?.isSuccess == true) {
                        val data = marginratioQueryResponseApiBaseMessage.data
                        initMarginRatio(data)
                    } else {
                        DialogToastHelper.showShortReusableToast(
                            this@StockEsopFinancingAssureCommitActivity,
                            "履约担保查询失败 " + marginratioQueryResponseApiBaseMessage?.error
                        )
                    }
                }

            }))
    }

    /**
     * Only the debit balance from the response is displayed.
     */
    private fun initMarginRatio(data: MarginratioQueryResponse) {
        findViewById<TextView>(R.id.value7).text =
            NumberFormatter.toThousandSeparate2DecimalSafe(data.getDebitBalance())
    }

    /**
     * Posts the submission with the current entrustAmount, stockCode and exchangeType. On success
     * it shows a confirm dialog, clears the input, blanks the five ratio views and calls
     * autoRefresh. Clearing the input sets entrustAmount back to 0 through the watcher.
     * autoRefresh runs the onRefresh listener, which reloads page 1 and, once a security is
     * selected, the debit balance.
     */
    private fun assureSubmit() {
        val request = AssureDrawRequest()
        request.setEntrustAmount(entrustAmount)
        request.setStockCode(stockCode)
        request.setExchangeType(exchangeType)
        // Cancels any pending preview so that its reply cannot refill the ratio views after the
        // success path has reset them. The submission itself is not stored in subscription, so a
        // later preview cannot cancel it.
        subscription?.unsubscribe()
        val counterId = SessionState.getCounterId()
        val requestBodyStr: String = Gson().toJson(request)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), requestBodyStr
        )

        addSubscription(BizRequestSet.getInstance().newsApi
            .assureSubmit(counterId, body)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<FinancingOptionsBaseResponse>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    DialogToastHelper.showConfirmDialog(
                        this@StockEsopFinancingAssureCommitActivity,
                        e.message
                    )
                }

                override fun onNext(financingOptionsBaseResponse: ApiBaseMessage<FinancingOptionsBaseResponse>?) {
                    handleResult(financingOptionsBaseResponse)
                }

                private fun handleResult(financingOptionsBaseResponse: ApiBaseMessage<FinancingOptionsBaseResponse>?) {
                    if (financingOptionsBaseResponse?.isSuccess == true) {
                        DialogToastHelper.showConfirmDialog(
                            this@StockEsopFinancingAssureCommitActivity,
                            "提交成功"
                        )
                        findViewById<EditText>(R.id.vEntrustAmount).setText("")
                        initRadio(AssureCodeEntryResponse())
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                    } else {
                        // On failure the input and the ratios are kept, so the user can confirm
                        // again with the same values.
                        DialogToastHelper.showConfirmDialog(
                            this@StockEsopFinancingAssureCommitActivity,
                            "332831行权融资担保证券提交失败" + financingOptionsBaseResponse?.error
                        )
                    }
                }

            }))
    }
}
