/*
 * Lets the user pick a borrowed-share contract and return shares directly. The SmartRefreshLayout
 * pages debit rows into the recycler view. A tapped row, or a reloaded row whose code matches the
 * current selection, goes through refreshTopInfo. That method stores the contract in stockCode,
 * exchangeType and stockAccount and starts getEnableAmount for the returnable count. The input
 * field and the plus and minus buttons keep entrustAmount in step with each other. Commit needs
 * both a selection and a positive amount, asks for confirmation, and then calls assetQrpTrade. A
 * successful order reloads the list from page 1.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtSecuReturnRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuLoanDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtSecuReturnResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFcrdtSecuReturnCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.TextViewHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * Screen for returning borrowed securities directly: lists loan debits, shows the selected
 * contract's owed and returnable share counts, and submits a return order after confirmation.
 */
class CrdtMFcrdtSecuReturnActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until a row is selected; the commit button stops with a toast while it is null, and the
     * list builder uses it to re-select a matching row after each load.
     */
    private var stockCode: String? = null
    private var exchangeType: String? = null
    /**
     * Copied from the selected debit row and used twice: shown in the confirmation text and sent
     * in the return request.
     */
    private var stockAccount: String? = null
    /**
     * Quantity to return, in shares. The input watcher writes it, giving 0 for empty or
     * non-numeric text, and so do the plus and minus buttons. assetQrpTrade sends this value.
     */
    private var entrustAmount: Long = 0
    /**
     * Shares added or removed per tap of the plus and minus icons; nothing here reassigns it, so
     * each tap moves the amount by one.
     */
    private var amountStep = 1
    /**
     * Page number of the full debit list, requested 20 rows at a time.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_margin_financing_secu_return)
        // initUI ends with autoRefresh, so the first page loads without any user gesture.
        initUI()
    }

    private fun initUI() {
        findViewById<View>(R.id.backLinearLayout).setOnClickListener(this)
        findViewById<View>(R.id.vCommitButton).setOnClickListener(this)
        findViewById<View>(R.id.vMinusIcon).setOnClickListener(this)
        findViewById<View>(R.id.vAddIcon).setOnClickListener(this)

        findViewById<ImageView>(R.id.vAddIcon).setImageDrawable(
            TextViewHelper.createTintListDrawable(resources, R.drawable.v_base_add, R.color._4A6DAC)
        )
        findViewById<ImageView>(R.id.vMinusIcon).setImageDrawable(
            TextViewHelper.createTintListDrawable(resources, R.drawable.v_base_minus, R.color._4A6DAC)
        )

        // Refresh and load-more both pass no cell, so they page the whole list; only isRefresh
        // differs between them.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            secuLoanDebitQry(true, null)
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            secuLoanDebitQry(false, null)
        }
        // autoRefresh fires the refresh listener registered just above, so the listeners must be
        // set before this call.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()

        findViewById<EditText>(R.id.vInputAmount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Example: "300" gives 300, while "12a" or an empty field gives 0.
                entrustAmount = s?.toString()?.toLongOrNull() ?: 0
            }
        })
    }

    /**
     * With a cell, re-queries only that contract (page 1, current stockCode, the cell's
     * exchangeType) and replaces the cell's item in place; without one, pages through the full
     * debit list and currentPage is advanced only when a page actually returns rows.
     */
    private fun secuLoanDebitQry(isRefresh: Boolean, cell: CrdtMFcrdtSecuReturnCell?) {
        val secuLoanDebitQryRequest = SecuLoanDebitQryRequest()

        val pageRequestBean = PageRequestBean()
        // The single-contract query never touches currentPage, so list paging is unaffected by
        // tapping a row.
        if (cell != null) {
            pageRequestBean.pageNo = 1
            secuLoanDebitQryRequest.stockCode = stockCode
            // The cast expects every cell in the list to be built by
            // initUserQrpcodeQryRecyclerView around a SecuLoanDebitQryResponse.
            val item = cell.item as SecuLoanDebitQryResponse
            secuLoanDebitQryRequest.exchangeType = item.exchangeType
        } else {
            // A pull-to-refresh restarts at page 1; load-more reuses the page after the last
            // non-empty one.
            if (isRefresh) currentPage = 1
            pageRequestBean.pageNo = currentPage
        }
        // The single-contract path uses the same page size, and only the first row of its result
        // is used.
        pageRequestBean.pageSize = 20
        secuLoanDebitQryRequest.pageRequest = pageRequestBean
        // The request object is serialized with Gson and posted as a JSON body.
        val json = Gson().toJson(secuLoanDebitQryRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        // Both the refresh and load-more spinners are finished on any termination, since this
        // method serves both gestures.
        addSubscription(
            BizRequestSet.getInstance().questionnaireApi.querySecuLoanDebit(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtSecuReturnActivity, e.message)
                    }

                    override fun onNext(response: Any?) {
                        handleResult(response as ApiBaseMessage<List<SecuLoanDebitQryResponse>>)
                    }

                    private fun handleResult(response: ApiBaseMessage<List<SecuLoanDebitQryResponse>>?) {
                        if (response != null && response.isSuccess) {
                            // A single-contract result updates the tapped cell and top info and
                            // returns early; an empty result falls through to the list branches
                            // below and is treated like a list page.
                            if (cell != null && !response.data.isNullOrEmpty()) {
                                cell.item = response.data!![0]
                                val item = cell.item as SecuLoanDebitQryResponse
                                // refreshTopInfo overwrites the selection with the fresh row and
                                // starts another returnable-amount query.
                                refreshTopInfo(item)
                                // The whole adapter is notified because only the cell's item was
                                // swapped; its position is unchanged.
                                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).adapter?.notifyDataSetChanged()
                                return
                            }
                            if (isRefresh) {
                                // A refresh clears the list before adding page 1, so rows from
                                // earlier pages are not duplicated.
                                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
                                if (!response.data.isNullOrEmpty()) {
                                    initUserQrpcodeQryRecyclerView(response.data!!)
                                    // Example: refresh loads page 1, then currentPage becomes 2
                                    // and the next load-more requests page 2.
                                    currentPage++
                                } else {
                                    findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                                }
                            } else {
                                if (!response.data.isNullOrEmpty()) {
                                    initUserQrpcodeQryRecyclerView(response.data!!)
                                    currentPage++
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@CrdtMFcrdtSecuReturnActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            // On failure, both the list and currentPage stay as they were, whether
                            // the request was a list page or a single contract.
                            DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtSecuReturnActivity, "获取列表失败 ${response?.error}")
                        }
                    }
                })
        )
    }

    /**
     * Cells are appended after any existing ones. The index given to each cell is its position
     * within this page, so it restarts at 0 on every page.
     */
    private fun initUserQrpcodeQryRecyclerView(dataList: List<SecuLoanDebitQryResponse>) {
        for (i in dataList.indices) {
            val cell = CrdtMFcrdtSecuReturnCell(i, dataList[i])
            // Tapping a row shows its cached data at once, then re-fetches that contract to
            // refresh the owed amount.
            cell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<Any?, Any, Any> { cellData, _, _ ->
                val cicell = cellData as CrdtMFcrdtSecuReturnCell
                refreshTopInfo(cicell.item as SecuLoanDebitQryResponse)
                secuLoanDebitQry(true, cicell)
            })
            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
            // When a stock was already selected, the matching row re-selects it after a reload so
            // the top panel is refreshed with current figures. A null row code becomes an empty
            // string, which is contained in any code and so also matches.
            if (!stockCode.isNullOrEmpty() && stockCode!!.contains(dataList[i].stockCode ?: "", false)) {
                refreshTopInfo(dataList[i])
            }
        }
    }

    /**
     * Makes this item the selected contract; the commit and the returnable-amount query use
     * stockCode, exchangeType and stockAccount set here.
     */
    private fun refreshTopInfo(item: SecuLoanDebitQryResponse) {
        stockCode = item.stockCode
        exchangeType = item.exchangeType
        findViewById<TextView>(R.id.vStockCodeTextView).text = stockCode
        findViewById<TextView>(R.id.vReturnFunction).text = item.stockName
        this.stockAccount = item.stockAccount

        // The owed count (应还) comes from this row's enableReturnAmount. The returnable count (可还)
        // is filled in later by getEnableAmount from a separate position query.
        findViewById<TextView>(R.id.vDebitAmount).text = "应还${NumberFormatter.toThousandSeparateIntOrDash(item.enableReturnAmount)}股"

        // Must run after stockCode and exchangeType are assigned, since the position query reads
        // them.
        getEnableAmount()
    }

    //查询可还股数
    private fun getEnableAmount() {
        // Builds a position query for the selected stockCode and exchangeType. The only caller is
        // refreshTopInfo, after both have been set.
        val hengShengTradeBean = HengShengTradeBean()
        val pageRequestBean = PageRequestBean()
        pageRequestBean.pageNo = 1
        pageRequestBean.pageSize = 20
        hengShengTradeBean.pageRequest = pageRequestBean
        hengShengTradeBean.stockCode = stockCode
        hengShengTradeBean.exchangeType = exchangeType
        // Only the first returned position is shown as the returnable amount.
        hengShengTradeBean.queryDirection = "1"
        hengShengTradeBean.queryMode = "0"
        val json: String = Gson().toJson(hengShengTradeBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(
            BizRequestSet.getInstance().questionnaireApi.querySecuStock(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtSecuReturnActivity, "获取可还失败 ${e.message}")
                    }

                    override fun onNext(response: Any?) {
                        handleResult(response as ApiBaseMessage<List<StockPositionItem>>)
                    }

                    private fun handleResult(messageStockPositions: ApiBaseMessage<List<StockPositionItem>>?) {
                        if (messageStockPositions != null && messageStockPositions.isSuccess) {
                            if (!messageStockPositions.data.isNullOrEmpty()) {
                                // Only the first position in the response is shown; a successful
                                // but empty response shows the dash text instead.
                                findViewById<TextView>(R.id.vEnableAmount).text =
                                    "可还${NumberFormatter.parseToThousandSeparateInt(messageStockPositions.data!![0].enableAmount)}股"
                            } else {
                                findViewById<TextView>(R.id.vEnableAmount).text = "可还 --"
                            }
                        } else {
                            // A failed response shows its error, or nothing after the prefix when
                            // there is none, and leaves the previous 可还 text in place.
                            DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtSecuReturnActivity, "获取可还失败 ${messageStockPositions?.error ?: ""}")
                        }
                    }
                })
        )
    }

    override fun onClick(v: View?) {
        // Clicking any control hides the keyboard first so the typed amount has been applied
        // through the text watcher.
        hideKeyboard()
        when (v?.id) {
            R.id.backLinearLayout -> {
                onBackPressed()
            }
            R.id.vMinusIcon -> {
                // Stops at zero going down from a positive amount; each step is amountStep shares.
                if (entrustAmount > 0) {
                    entrustAmount -= amountStep
                    // Setting the text re-triggers the watcher, which parses it back into
                    // entrustAmount.
                    findViewById<EditText>(R.id.vInputAmount).setText("${entrustAmount}")
                }
            }
            R.id.vAddIcon -> {
                // Starting from an empty field, where entrustAmount is 0, one tap sets the text to
                // 1.
                entrustAmount += amountStep
                findViewById<EditText>(R.id.vInputAmount).setText("${entrustAmount}")
            }
            R.id.vCommitButton -> {
                // Only the selection is checked here; exchangeType and stockAccount are set
                // together with stockCode in refreshTopInfo.
                if (stockCode == null) {
                    DialogToastHelper.showShortReusableToast(this@CrdtMFcrdtSecuReturnActivity, "请选择合约")
                    return
                }

                val stockAmountStr = findViewById<EditText>(R.id.vInputAmount).text

                // Text such as a non-number parses to 0 in the watcher, so it is rejected here
                // along with empty input.
                if (stockAmountStr.isNullOrEmpty() || entrustAmount <= 0) {
                    DialogToastHelper.showShortReusableToast(this@CrdtMFcrdtSecuReturnActivity, "请输入还券数量")
                    return
                }

                // The dialog lists the order type, code, name from the top panel, quantity and
                // shareholder account, which mirrors the fields of the return request.
                val baseConfirmDialogFragment = BaseConfirmDialogFragment()
                baseConfirmDialogFragment.setTitle("交易确认")
                baseConfirmDialogFragment.setContent(SpanUtils.concat("操作类别：",
                    "直接还券","\n股票代码：",stockCode!!,"\n股票名称：",
                    findViewById<TextView>(R.id.vReturnFunction).text.toString(), "\n委托数量：", "${entrustAmount} 股", "\n股东代码：",
                    this@CrdtMFcrdtSecuReturnActivity.stockAccount, "\n", resources.getString(R.string.stock_entrust_confirm_tip)), object : ConfirmDialogListener {
                    override fun onConfirm() {
                        LoadingDialog.show(this@CrdtMFcrdtSecuReturnActivity)
                        // The loading dialog shown here is dismissed by the terminate hook when the
                        // submit request terminates.
                        assetQrpTrade()
                    }

                    override fun onCancel() {}

                })
                // Nothing is sent until onConfirm; cancelling leaves the input and the selection
                // unchanged.
                baseConfirmDialogFragment.show(supportFragmentManager, "")
            }
        }
    }

    private fun assetQrpTrade() {
        val crdtSecuReturnRequest = CrdtSecuReturnRequest()
        // Every field is read when the user confirms, so it comes from the current selection and
        // the last parsed amount.
        crdtSecuReturnRequest.exchangeType = exchangeType
        // Fixed order type code sent with every direct return request.
        crdtSecuReturnRequest.ghType = "5"
        // Sends the amount last parsed from the input, not a re-read of the field.
        crdtSecuReturnRequest.occurAmount = entrustAmount
        crdtSecuReturnRequest.stockAccount = stockAccount
        crdtSecuReturnRequest.stockCode = stockCode
        val json = Gson().toJson(crdtSecuReturnRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(
            BizRequestSet.getInstance().questionnaireApi.returnSecu(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate { LoadingDialog.dismiss() }
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtSecuReturnActivity, e.message)
                    }

                    override fun onNext(response: Any?) {
                        handleResult(response as ApiBaseMessage<CrdtSecuReturnResponse>)
                    }

                    private fun handleResult(crdtSecuReturnResponse: ApiBaseMessage<CrdtSecuReturnResponse>) {
                        if (crdtSecuReturnResponse.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtSecuReturnActivity, resources.getString(R.string.stock_entrust_success))
                            findViewById<EditText>(R.id.vInputAmount).setText("")
                            // After a successful return, the input is cleared and the list reloads
                            // from page 1 so the owed amounts reflect the return.
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                        } else {
                            // A rejected order keeps the typed amount and the selection, so the
                            // user can adjust the amount and submit again.
                            DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtSecuReturnActivity, resources.getString(R.string.stock_entrust_fail) + crdtSecuReturnResponse.error)
                        }
                    }
                })
        )
    }

    override fun getCiccPageName(): String = "CrdtSecuReturn"
}
