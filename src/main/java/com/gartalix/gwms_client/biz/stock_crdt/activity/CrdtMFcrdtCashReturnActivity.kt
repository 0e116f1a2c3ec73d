/*
 * Lets a margin-financing client repay debt in cash, either by system-ordered automatic repayment
 * or against one contract picked from a list. Pull-to-refresh reloads the paged contract list and
 * the available balance, plus the total amount owed in automatic mode, and load-more appends the
 * next page of contracts. The checkbox state, mirrored in isChecked, decides whether row taps
 * select a contract and whether the trade request carries a compactId. refreshTopInfo writes the
 * selection fields and unchecking clears them. The commit button checks that selection, asks for
 * confirmation, posts the repayment and refreshes everything on success.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.view.View

import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtCashReturnRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.FinancingDebitOrderQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCashReturnResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingDebitOrderQryResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFcrdtCashReturnCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson

import kotlinx.android.synthetic.main.crdt_activity_margin_financing_cash_return.*

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber

/**
 * @Class 融资融券-现金还款
 */

class CrdtMFcrdtCashReturnActivity : BaseActivity2(),View.OnClickListener {

    /**
     * Fixed page name returned to the BaseActivity2 hook.
     */
    override fun getCiccPageName(): String = "CrdtcrdtCashReturn"

    /**
     * Doubles as the "a contract is selected" flag: onClick refuses to submit in contract mode
     * while it is null, and only refreshTopInfo sets it.
     */
    private var stockCode: String? = null

    /**
     * Set from the selected contract's openDate in refreshTopInfo and cleared when the checkbox is
     * unchecked.
     */
    private var initDate: String? = null

    /**
     * Holds the selected contract's compactId; assetQrpTrade sends it, and after a list reload it
     * is used to find and reselect the same row.
     */
    private var serialNo: String? = null

    /**
     * True in contract mode (checkbox ticked), false in automatic-order mode; read by the refresh
     * listener, row clicks, commit validation and the trade request.
     */
    private var isChecked: Boolean = false

    /**
     * Selected row, kept so the confirmation dialog can show its compactId.
     */
    private var checkedData: FinancingDebitOrderQryResponse? = null

    /**
     * Next page number to request; reset to 1 on refresh and advanced only when a page comes back
     * non-empty.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_margin_financing_cash_return)
        // initUI ends with autoRefresh, so the first data load starts here rather than in a
        // separate call.
        initUI()
    }

    private fun initUI() {
        backLinearLayout.setOnClickListener(this)

        //提交按钮
        vCommitButton.setOnClickListener(this)

        //刷新操作
        smartRefreshLayout.setOnRefreshListener {
            //可还负债合约列表
            userQrpcodeQry(isRefresh = true)
            //系统自动顺序还款
            if (!isChecked){
                // In contract mode the owed amount comes from the selected row, so the
                // account-wide total is queried only in automatic mode.
                clientAssetDebitQry()
            }
            //负债余额、可用余额查询
            crdtClientExactFundAllQry()
        }
        //加载操作
        smartRefreshLayout.setOnLoadMoreListener {
            userQrpcodeQry(isRefresh = false)
        }

        // Fires the refresh listener above, so opening the page runs the same queries as a
        // pull-down.
        smartRefreshLayout.autoRefresh()

        vCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            this.isChecked = isChecked
            if (isChecked) {
                vReturnFunction.text = "请指定合约"
            } else {
                // Going back to automatic mode re-queries the account-wide amount owed and drops
                // the selection, so a later submit sends no stale compactId; ticking the box only
                // changes the label, and the header keeps the old figure until a row is tapped.
                clientAssetDebitQry()
                stockCode = null
                serialNo = null
                initDate = null
                checkedData = null
                vReturnFunction.text = "系统自动顺序还款"
            }
        }

    }

    override fun onClick(view: View?) {
        // Hides the keyboard first, so the amount field's keyboard does not stay over the dialog
        // or the previous screen.
        hideSoftKeyboard()
        when (view?.id) {
            R.id.backLinearLayout -> {
                onBackPressed()
            }

            R.id.vCommitButton -> {
                // Contract mode needs a tapped row; stockCode stays null until refreshTopInfo
                // runs.
                if (isChecked && stockCode == null) {
                    DialogToastHelper.showShortReusableToast(this, "请选择合约")
                    return
                }
                // Only emptiness is checked here; assetQrpTrade later parses the text and turns
                // non-numeric input into 0.0.
                if (vOccurBalance.text == null || vOccurBalance.text.isEmpty()) {
                    DialogToastHelper.showShortReusableToast(this, "请输入还款金额")
                    return
                }

                val baseConfirmDialogFragment = BaseConfirmDialogFragment()
                baseConfirmDialogFragment.setTitle("交易确认")
                // The summary names the chosen contract in contract mode and the automatic
                // repayment order otherwise, matching what assetQrpTrade will send.
                val concat: CharSequence = if (isChecked){
                    SpanUtils.concat("操作类别：",
                            "现金还款",
                            "\n还款金额：",
                            "${vOccurBalance.text} 元",
                            "\n合约编号：",
                            checkedData?.compactId,
                            "\n",
                            resources.getString(R.string.stock_entrust_confirm_tip)
                    )
                }else{
                    SpanUtils.concat("操作类别：",
                            "现金还款",
                            "\n还款金额：",
                            "${vOccurBalance.text} 元",
                            "\n还款方式：",
                            "系统自动顺序还款",
                            "\n",
                            resources.getString(R.string.stock_entrust_confirm_tip)
                    )
                }

                baseConfirmDialogFragment.setContent(concat, object : ConfirmDialogListener {
                    override fun onConfirm() {
                        // The loading dialog is dismissed when the trade call completes or fails.
                        LoadingDialog.show(this@CrdtMFcrdtCashReturnActivity)
                        assetQrpTrade()
                    }

                    override fun onCancel() {
                    }

                })
                baseConfirmDialogFragment.show(supportFragmentManager, "")
            }
        }
    }

    //可还负债合约列表
    private fun userQrpcodeQry(isRefresh: Boolean = true) {
        // Requests up to 100 contracts per page. Example: a refresh sets currentPage to 1, and a
        // non-empty reply moves it to 2. Load-more then asks for page 2, and an empty reply only
        // shows a toast, leaving currentPage at 2.
        val financingDebitOrderQryRequest = FinancingDebitOrderQryRequest()
        val pageRequestBean = PageRequestBean()
        if (isRefresh)
            currentPage = 1
        pageRequestBean.pageNo = currentPage
        pageRequestBean.pageSize = 100
        financingDebitOrderQryRequest.pageRequest = pageRequestBean
        financingDebitOrderQryRequest.queryMode = "0"
        financingDebitOrderQryRequest.compactType = "0"
        financingDebitOrderQryRequest.sortDirection = "0"
        financingDebitOrderQryRequest.queryType = "0"
        val json = Gson().toJson(financingDebitOrderQryRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        // Once the stream completes normally it stops both the refresh and load-more indicators;
        // the other two queries do the same, so the first of them to complete ends the spinner.
        addSubscription(ServiceLocator.getInstance2().questionnaireApi.financingDebitOrderQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnCompleted {
                    smartRefreshLayout.finishLoadMore()
                    smartRefreshLayout.finishRefresh()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<FinancingDebitOrderQryResponse>>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtCashReturnActivity, e.message)
                    }

                    override fun onNext(response: ApiBaseMessage<List<FinancingDebitOrderQryResponse>>?) {
                        if (response != null && response.isSuccess) {
                            if (isRefresh) {
                                // A refresh replaces the list, while load-more appends to the
                                // cells already shown.
                                vRecyclerView.removeAllCells()
                                val data = response.data
                                if (data != null && data.isNotEmpty()) {
                                    initUserQrpcodeQryRecyclerView(data)
                                    currentPage += 1
                                } else {
                                    // An empty first page shows the empty state and hides the
                                    // load-more footer instead of adding cells.
                                    vRecyclerView.hideLoadMoreView()
                                    vRecyclerView.showEmptyStateView()
                                }
                            } else {
                                val data = response.data
                                if (data != null && data.isNotEmpty()) {
                                    initUserQrpcodeQryRecyclerView(data)
                                    currentPage += 1
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@CrdtMFcrdtCashReturnActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtCashReturnActivity,  "获取列表失败 " + response?.error)
                        }
                    }
                }))
    }

    /**
     * 刷新header信息
     */
    private fun refreshTopInfo(financingDebitOrderQryResponse: FinancingDebitOrderQryResponse){
        // Copies the tapped contract into the selection fields and the header: label shows its
        // compactId, owed amount shows its totalDebit with thousands separators and two decimals.
        checkedData = financingDebitOrderQryResponse
        stockCode = financingDebitOrderQryResponse.stockCode
        vReturnFunction.text = financingDebitOrderQryResponse.compactId
        vDebitBalance.text = "应还${NumberFormatter.toThousandSeparate2Decimal(financingDebitOrderQryResponse.totalDebit)}元"
        initDate = financingDebitOrderQryResponse.openDate
        serialNo = financingDebitOrderQryResponse.compactId
    }

    private fun initUserQrpcodeQryRecyclerView(data: List<FinancingDebitOrderQryResponse>) {
        val size = data.size
        for (index in 0 until size) {
            val bean = data[index]
            // The cell index is the position within this page only, so it restarts at 0 for every
            // appended page.
            val customCell = CrdtMFcrdtCashReturnCell(index, bean)
            // Taps are ignored in automatic mode; in contract mode the cell's own item becomes the
            // selection and the available balance is fetched again.
            customCell.setOnCellClickListener { s: Any?, integer: Any?, index: Any? ->
                if (isChecked) {
                    refreshTopInfo((s as CrdtMFcrdtCashReturnCell).item)
                    //负债余额、可用余额查询
                    crdtClientExactFundAllQry()
                }
            }
            vRecyclerView.addCell(customCell)
            // After a refresh, the row whose compactId matches the previous selection is selected
            // again so the header keeps showing it. Matching is by compactId, so contracts that
            // share a stock are told apart.
            if (isChecked) {
                serialNo?.let {
                    if (it.isNotEmpty() && it.equals(data[index].compactId)) {
                        refreshTopInfo(data[index])
                    }
                }
            }
        }
    }

    //负债余额、可用余额查询
    private fun crdtClientExactFundAllQry() {
        // Sends an empty request body object and reads only the first returned record's
        // enableBalance; an empty list leaves the shown balance unchanged.
        val clientExactFundAllQryRequest = ClientExactFundAllQryRequest()
        val json = Gson().toJson(clientExactFundAllQryRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(ServiceLocator.getInstance2().questionnaireApi.clientExactFundAllQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnCompleted {
                    smartRefreshLayout.finishLoadMore()
                    smartRefreshLayout.finishRefresh()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientExactFundAllQryResponse>>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        // Both the transport error here and a non-success reply below are reported
                        // in a confirmation dialog rather than a toast.
                        DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtCashReturnActivity, "获取可还失败" + e.message)
                    }

                    override fun onNext(response: ApiBaseMessage<List<ClientExactFundAllQryResponse>>?) {
                        if (response != null && response.isSuccess) {
                            val data = response.data
                            if (data != null) {
                                if (data.isNotEmpty()) {
                                    vEnableBalance.text = "可还${NumberFormatter.toThousandSeparate2Decimal(data[0].enableBalance)}元"
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtCashReturnActivity, "获取可还失败" + response?.error)
                        }
                    }
                }))
    }

    //查询应还
    private fun clientAssetDebitQry() {
        // Fetches the account-wide amount owed, shown in the same header field that refreshTopInfo
        // fills with a single contract's debt.
        val clientAssetDebitQryRequest = ClientAssetDebitQryRequest()
        val json = Gson().toJson(clientAssetDebitQryRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(ServiceLocator.getInstance2().questionnaireApi.clientAssetDebitQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnCompleted {
                    smartRefreshLayout.finishLoadMore()
                    smartRefreshLayout.finishRefresh()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtCashReturnActivity, "获取应还失败" + e.message)
                    }

                    override fun onNext(response: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                        if (response != null && response.isSuccess) {
                            // loanAmount is formatted with thousands separators and two decimals
                            // before being wrapped in the "owed ... yuan" text.
                            vDebitBalance.text = "应还${response.data.loanAmount?.let { NumberFormatter.toThousandSeparate2Decimal(it) }}元"
                        } else {
                            DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtCashReturnActivity,"获取应还失败" + response?.error)
                        }
                    }
                }))
    }

    //现金还款提交
    private fun assetQrpTrade() {
        // Builds the repayment request. payType is "0" with no compactId in automatic mode. In
        // contract mode compactId comes from serialNo and payType becomes "1".
        val crdtCashReturnRequest = CrdtCashReturnRequest()
        crdtCashReturnRequest.moneyType = "0"
        // Non-numeric text becomes 0.0; for example "12.5" is sent as 12.5 and "abc" as 0.0.
        crdtCashReturnRequest.occurBalance =  vOccurBalance.text.toString().toDoubleOrNull() ?: 0.0
        crdtCashReturnRequest.payType = "0"
        if (isChecked){
            crdtCashReturnRequest.compactId = serialNo
            crdtCashReturnRequest.payType = "1"
        }
        val json = Gson().toJson(crdtCashReturnRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        // doOnTerminate runs on both success and error, closing the loading dialog opened in
        // onConfirm.
        addSubscription(ServiceLocator.getInstance2().questionnaireApi.crdtCashReturn(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate { LoadingDialog.dismiss() }
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtCashReturnResponse>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtCashReturnActivity, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<CrdtCashReturnResponse>) {
                        if (result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtCashReturnActivity, resources.getString(R.string.stock_entrust_success))
                            // A successful repayment clears the amount and reloads the list and
                            // balances so the new debt figures show.
                            vOccurBalance.setText("")
                            smartRefreshLayout.autoRefresh()
                        } else {
                            // The server's error text is appended to the generic failure message.
                            DialogToastHelper.showConfirmDialog(this@CrdtMFcrdtCashReturnActivity, resources.getString(R.string.stock_entrust_fail) + result.error)
                        }
                    }
                }))
    }
}
