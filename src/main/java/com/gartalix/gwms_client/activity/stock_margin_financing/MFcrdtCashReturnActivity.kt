/*
 * Lets the user repay margin-financing debt with cash, either by automatic sequential repayment or
 * against one contract picked from a list. A pull-to-refresh, including the automatic one at
 * start-up, runs up to three independent queries: a paged list of debit orders, the account-wide
 * amount due (skipped when a contract is specified), and the available balance. Load-more appends
 * further pages. The checkbox sets the mode, and in specified mode tapping a cell stores that
 * order in the selection fields that submitReturn sends. The commit button validates input, shows
 * a confirmation dialog, and only on confirm posts the repayment; success clears the amount and
 * refreshes everything.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtCashReturnRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.FinancingDebitOrderQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCashReturnResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingDebitOrderQryResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFcrdtCashReturnCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class MFcrdtCashReturnActivity : BaseActivity(), View.OnClickListener {
    /**
     * True while the checkbox is ticked (specified-contract mode). It decides whether cell taps
     * select an order, whether orders are re-selected after a reload, whether refresh queries the
     * account-wide amount due, and whether initDate and serialNo go into the request.
     */
    private var checked: Boolean = false
    /**
     * Next page to request. A refresh resets it to 1, and it is incremented only after a non-empty
     * page arrives, so an empty page leaves it unchanged and the next load-more asks for the same
     * page again.
     */
    private var currentPage = 1
    /**
     * Order chosen in specified mode; its serialNo appears in the confirmation text. Cleared when
     * the checkbox is unticked.
     */
    private var checkedData: FinancingDebitOrderQryResponse?=null
    /**
     * A null value means no contract is selected; onClick uses it as the selection test in
     * specified mode.
     */
    private var stockCode: String?=null
    /**
     * Sent with the repayment in specified mode, and compared against incoming orders so the
     * selection is restored after a reload.
     */
    private var serialNo: String?=null
    /**
     * Sent with the repayment in specified mode.
     */
    private var initDate: String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_margin_financing_cash_return)
        initUI()
    }


    private fun initUI() {
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        findViewById<Button>(R.id.vCommitButton).setOnClickListener(this)
        // The same SmartRefreshLayout is looked up on each call; every query's doOnTerminate
        // finishes both its refresh and load-more indicators.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadDebitOrders(true)
                // In specified mode the amount-due text holds the selected order's debitBalance,
                // set by bindDebitOrder, so the account-wide query is skipped to keep it from
                // being overwritten.
                if (!checked)refreshDebitBalance()
                refreshEnableBalance()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more passes false, so currentPage is not reset and the returned page is
                // appended to the existing cells.
                loadDebitOrders(false)
            }
        })
        // autoRefresh fires the refresh listener above, so the first load goes through the same
        // queries as a manual pull.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        findViewById<CheckBox>(R.id.vCheckBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                checked = isChecked
                // Ticking only changes the label; no order is selected until the user taps a cell.
                if (isChecked){
                    findViewById<TextView>(R.id.vReturnFunction).text = "请指定合约"
                }else{
                    refreshDebitBalance()//恢复系统自动顺序还款时重新查询应还金额
                    // Clearing the selection means re-entering specified mode needs a fresh tap,
                    // and a null serialNo stops initRecyclerView from re-binding the old order on
                    // the next reload.
                    stockCode = null
                    serialNo = null
                    initDate = null
                    checkedData = null
                    findViewById<TextView>(R.id.vReturnFunction).text = "系统自动顺序还款"
                }
            }
        })
    }

    override fun onClick(v: View?) {
        beforeClick()
        when(v?.id){
            R.id.backLinearLayout->{
                onBackPressed()
            }
            R.id.vCommitButton->{
                // Checks run in order: a contract must be chosen in specified mode, then the
                // amount must be non-empty. The text is not parsed here; submitReturn converts it.
                if (checked&& stockCode==null){
                    DialogToastHelper.showShortReusableToast(this, "请选择合约")
                    return
                }else if (findViewById<EditText>(R.id.vOccurBalance).text.isNullOrEmpty()){
                    DialogToastHelper.showShortReusableToast(this, "请输入还款金额")
                    return
                }

                val dialog = BaseConfirmDialogFragment()
                dialog.setTitle("交易确认")
                val content: CharSequence
                // The confirmation shows the contract serial number in specified mode and the
                // repayment method in automatic mode; the amount text is shown as typed.
                if (checked){
                    content = SpanUtils.concat("操作类别：", "现金还款", "\n还款金额：", findViewById<EditText>(R.id.vOccurBalance).text.toString()+" 元", "\n合约编号：", checkedData?.serialNo, "\n", resources.getString(R.string.stock_entrust_confirm_tip))
                }else{
                    content = SpanUtils.concat("操作类别：", "现金还款", "\n还款金额：", findViewById<EditText>(R.id.vOccurBalance).text.toString()+" 元", "\n还款方式：", "系统自动顺序还款", "\n", resources.getString(R.string.stock_entrust_confirm_tip))
                }
                dialog.setContent(content, object :ConfirmDialogListener{
                    override fun onConfirm() {
                        // The loading dialog is dismissed by submitReturn's doOnTerminate, which
                        // runs on both success and error.
                        LoadingDialog.show(this@MFcrdtCashReturnActivity)
                        submitReturn()
                    }

                    override fun onCancel() {

                    }

                })
                dialog.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * refresh=true restarts from page 1 and replaces the list; false fetches currentPage and
     * appends. Pages hold up to 100 orders.
     */
    private fun loadDebitOrders(refresh: Boolean){
        val request = FinancingDebitOrderQryRequest()
        val pageRequestBean = PageRequestBean()
        if (refresh){
            currentPage = 1
        }
        pageRequestBean.pageNo = currentPage
        pageRequestBean.pageSize = 100
        request.pageRequest = pageRequestBean
        request.queryMode = "0"

        // The request is serialized with Gson and posted as a JSON body; the other queries and the
        // submission build their bodies the same way.
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(
                BizRequestSet.getInstance().agreementApi.financingDebitOrderQry(SessionState.getChannelCode(), body)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .doOnTerminate {
                            // doOnTerminate runs after onCompleted or onError, so the indicators
                            // stop whether the call succeeds or fails.
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        }
                        .subscribe(object : Subscriber<ApiBaseMessage<List<FinancingDebitOrderQryResponse>>>() {
                            override fun onNext(message: ApiBaseMessage<List<FinancingDebitOrderQryResponse>>?) {
                                if (message?.isSuccess == true){
                                    if (refresh){
                                        // Old cells are removed before the new page is added, so
                                        // after a refresh the list holds only page 1. An empty
                                        // result hides load-more and shows the empty-state view.
                                        findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
                                        if (message.data?.isNotEmpty() == true){
                                            initRecyclerView(message.data!!)
                                            // Example: a refresh returns 100 orders, so cells are
                                            // added and currentPage goes from 1 to 2. The next
                                            // load-more asks for page 2; if that is empty, a toast
                                            // appears and currentPage stays 2.
                                            currentPage++
                                        } else{
                                            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                                            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                                        }

                                    }else {
                                        if (message.data?.isNotEmpty() == true) {
                                            initRecyclerView(message.data!!)
                                            currentPage++
                                        }else{
                                            DialogToastHelper.showShortReusableToast(this@MFcrdtCashReturnActivity, getString(R.string.no_data_more))
                                        }
                                    }
                                }else{
                                    // A failed response shows the error text in a dialog; the list
                                    // is left as it was.
                                    DialogToastHelper.showConfirmDialog(this@MFcrdtCashReturnActivity, "获取列表失败 ${message?.error}")
                                }
                            }

                            override fun onError(e: Throwable) {
                                DialogToastHelper.showConfirmDialog(this@MFcrdtCashReturnActivity, e.message)
                            }

                            override fun onCompleted() {
                            }

                        })
        )
    }

    /**
     * Copies the chosen order into the state read by onClick and submitReturn. The mode label is
     * replaced by the serial number, and the amount due is replaced by this order's debitBalance.
     */
    private fun bindDebitOrder(data: FinancingDebitOrderQryResponse){
        checkedData = data
        stockCode = data.stockCode
        findViewById<TextView>(R.id.vReturnFunction).text = data.serialNo
        findViewById<TextView>(R.id.vDebitBalance).text = "应还" + NumberFormatter.toThousandSeparate2Decimal(data.debitBalance) + "元"
        initDate = data.initDate
        serialNo = data.serialNo
    }

    /**
     * Appends one cell per order to the list. In specified-contract mode it also re-binds the
     * order whose serial number matches the previously chosen one, so the selection survives a
     * refresh.
     */
    private fun initRecyclerView(list: List<FinancingDebitOrderQryResponse>) {
        (0 until list.size).forEachIndexed { index, i ->
            val cell = MFcrdtCashReturnCell(index, list[i])
            // Taps are ignored in automatic mode. In specified mode the tapped order is bound and
            // the available balance is queried again.
            cell.setOnCellClickListener2 { cell, _, _ ->
                if (checked) {
                    bindDebitOrder((cell as MFcrdtCashReturnCell).item)
                    refreshEnableBalance()
                }
            }
            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)

            // 重新选中合约编号与已指定合约相符的合约
            if (checked){
                // serialNo survives a refresh because only unticking the checkbox clears it. A
                // null or empty value binds nothing.
                serialNo?.let {
                    // Matching is by serial number, so orders with the same stock code are told
                    // apart.
                    if (it.isNotEmpty() && it.equals(list[index].serialNo)){
                        bindDebitOrder(list[index])
                    }
                }
            }
        }
    }

    /**
     * Queries account funds with an empty request and shows enableBalance from the first entry
     * only. An empty list leaves the previous text unchanged.
     */
    private fun refreshEnableBalance() {
        val request = ClientExactFundAllQryRequest()

        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(
                BizRequestSet.getInstance().agreementApi.clientExactFundAllQry(SessionState.getChannelCode(), body)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .doOnTerminate {
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        }
                        .subscribe(object : Subscriber<ApiBaseMessage<List<ClientExactFundAllQryResponse>>>() {
                            override fun onNext(message: ApiBaseMessage<List<ClientExactFundAllQryResponse>>?) {
                                if (message?.isSuccess == true) {
                                    val dataList = message.data
                                    if (dataList?.isNotEmpty() == true) {
                                        findViewById<TextView>(R.id.vEnableBalance).text = "可还" + NumberFormatter.toThousandSeparate2Decimal(dataList[0].enableBalance) + "元"
                                    }
                                }else{
                                    DialogToastHelper.showConfirmDialog(this@MFcrdtCashReturnActivity, "获取可还失败" + message?.error)
                                }
                            }

                            override fun onError(e: Throwable) {
                                DialogToastHelper.showConfirmDialog(this@MFcrdtCashReturnActivity, "获取可还失败" + e.message)
                            }

                            override fun onCompleted() {

                            }

                        })
        )
    }

    /**
     * Shows the account-wide enableReturnBalance as the amount due. onRefresh calls it only in
     * automatic mode, and unticking the checkbox calls it to replace a per-order figure.
     */
    private fun refreshDebitBalance(){
        val request = ClientAssetDebitQryRequest()

        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(
                BizRequestSet.getInstance().agreementApi.clientAssetDebitQry(SessionState.getChannelCode(), body)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .doOnTerminate {
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        }
                        .subscribe(object : Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                            override fun onNext(message: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                                if (message?.isSuccess == true) {
                                    findViewById<TextView>(R.id.vDebitBalance).text = "应还" + message.data.enableReturnBalance?.let { NumberFormatter.toThousandSeparate2Decimal(it) } + "元"
                                }else{
                                    DialogToastHelper.showConfirmDialog(this@MFcrdtCashReturnActivity, "获取应还失败" + message?.error)
                                }
                            }

                            override fun onError(e: Throwable) {
                                DialogToastHelper.showConfirmDialog(this@MFcrdtCashReturnActivity, "获取应还失败" + e.message)
                            }

                            override fun onCompleted() {

                            }

                        })
        )
    }

    /**
     * Builds the repayment request with fixed moneyType and payType codes and posts it; the user
     * reaches this only through the confirm button of the dialog in onClick.
     */
    private fun submitReturn(){
        val request = CrdtCashReturnRequest()
        request.moneyType = "0"
        request.occurBalance = findViewById<EditText>(R.id.vOccurBalance).text.toString().toDoubleOrNull()?:0.0
        request.payType = "0"
        // In automatic mode initDate and serialNo are left at the request's defaults, so no
        // contract is named.
        if (checked) {
            request.initDate = initDate
            request.serialNo = serialNo
        }
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(
                BizRequestSet.getInstance().agreementApi.crdtCashReturn(SessionState.getChannelCode(), body)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .doOnTerminate { LoadingDialog.dismiss() }
                        .subscribe(object : Subscriber<ApiBaseMessage<CrdtCashReturnResponse>>() {
                            override fun onNext(result: ApiBaseMessage<CrdtCashReturnResponse>) {
                                if (result.isSuccess) {
                                    DialogToastHelper.showConfirmDialog(this@MFcrdtCashReturnActivity, resources.getString(R.string.stock_entrust_success))
                                    // After success the amount field is cleared and autoRefresh
                                    // reruns the refresh queries, so the list and balances are
                                    // reloaded.
                                    findViewById<EditText>(R.id.vOccurBalance).setText("")
                                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                                } else {
                                    // A failed result keeps the typed amount so the user can
                                    // retry, and shows the failure text followed by the server's
                                    // error.
                                    DialogToastHelper.showConfirmDialog(this@MFcrdtCashReturnActivity,
                                            resources.getString(R.string.stock_entrust_fail) + result.error)
                                }
                            }

                            override fun onError(e: Throwable) {
                                DialogToastHelper.showConfirmDialog(this@MFcrdtCashReturnActivity, e.message)
                            }

                            override fun onCompleted() {

                            }

                        })
        )
    }

    override fun getCiccPageName() = "MFcrdtCashReturn"


}
