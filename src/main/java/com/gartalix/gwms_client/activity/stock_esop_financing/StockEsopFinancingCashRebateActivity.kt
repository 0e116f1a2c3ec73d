/*
 * Shows financing contracts with status "2" in a paged pull-to-refresh list, lets the user pick
 * one, and submits a cash repayment for it after a confirmation dialog. getFinancingContract fills
 * the list with cells, and a cell click runs applyContract, re-queries that one contract and loads
 * the client's available fund through loadClientFund. applyContract writes the shared state,
 * contractId and preendBackBalance, which onClick reads for validation and the pay-all button, and
 * which the refresh listener checks before loading the fund. A successful repayment calls
 * autoRefresh, so the same refresh path reloads both the list and the fund.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.os.Bundle
import android.view.View
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.BalanceBackResponse
import com.gartalix.gwms_client.api.model.stock.esop.ClientExactFundAllQueryResponse
import com.gartalix.gwms_client.api.model.stock.esop.ContractQueryResponse
import com.gartalix.gwms_client.api.model.stock.esop.FinancingBalanceBackRequest
import com.gartalix.gwms_client.api.model.stock.esop.FinancingContractQueryRequest
import com.gartalix.gwms_client.api.model.stock.esop.FinancingPageRequest
import com.gartalix.gwms_client.api.model.stock.esop.FinancingRequestBaseBody
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_esop_financing.FinancingCashRebateCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_financing_cash_rebate.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * onClick below handles all three clickable views by their id.
 */
class StockEsopFinancingCashRebateActivity : BaseActivity(), View.OnClickListener {

    /**
     * Next page to request: reset to 1 on refresh and raised only after a non-empty page, so after
     * a refresh that returns data it is 2 and load-more asks for page 2.
     */
    private var pageNo = 1
    /**
     * Pending amount of the selected contract; null until a contract is applied, and read by the
     * pay-all button.
     */
    private var preendBackBalance: Double? = null
    /**
     * Id of the selected contract; null until a cell is clicked, and it gates both the fund reload
     * on refresh and the repayment.
     */
    private var contractId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_financing_cash_rebate)
        // Must run after setContentView, because initUI uses the synthetic view references from
        // that layout.
        initUI()
    }

    private fun initUI(){
        backLinearLayout.setOnClickListener(this)
        vCashBack.setOnClickListener(this)
        getAllTextView.setOnClickListener(this)

        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getFinancingContract(true)
                // The fund is loaded only after a contract has been chosen, so the available
                // balance stays blank until the first selection.
                if(contractId != null){
                    loadClientFund()
                }
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more appends the page at pageNo without clearing the list.
                getFinancingContract(false)
            }
        })
        getFinancingContract(true)
    }

    // 获取融资合约列表
    private fun getFinancingContract(isRefresh : Boolean = true, cell : FinancingCashRebateCell? = null) {
        // With a cell, it asks for page 1 filtered by the contractId field and updates only that
        // cell; without one, it replaces the list on refresh or appends a page on load-more. The
        // cell path never changes pageNo.
        val requestModel = FinancingContractQueryRequest()
        requestModel.pageRequest = FinancingPageRequest()
        // 刷新后获取该项的信息返回时直接返回本页数据 pageNo 和 contractId 以方便判断
        if(cell != null){
            requestModel.pageRequest.pageNo = 1
            requestModel.contractId = contractId
        }else{
            // Without this reset a refresh would request whatever page load-more had reached.
            if(isRefresh)
            pageNo = 1
            requestModel.pageRequest.pageNo = pageNo
        }

        // Only contracts with status "2" are requested, 100 per page.
        requestModel.enContractStatus = "2"
        requestModel.pageRequest.pageSize = 100
        // The request model is serialized to JSON and sent as a UTF-8 JSON body; loadClientFund
        // and submitCashBack build their requests the same way.
        val requestBody = Gson().toJson(requestModel)
        val request = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBody)
        addSubscription(BizRequestSet
                .getInstance()
                .newsApi
                .queryFinancingContract(SessionState.channelCode, request)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    // Both indicators are stopped because a refresh or a load-more may have
                    // started this call, and doOnTerminate runs on either completion or error.
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<ContractQueryResponse>>?>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingCashRebateActivity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<List<ContractQueryResponse>>?) {

                        // A null or failed message shows the error and leaves the list as it was.
                        if (message?.isSuccess != true) {
                            DialogToastHelper.showConfirmDialog(this@StockEsopFinancingCashRebateActivity, "获取委托列表失败 " + message?.error)
                            return
                        }
                        val data = message.data

                        // On the single-contract path, the first result replaces the cell's item
                        // and is applied again so the displayed pending amount is current. The
                        // whole list is then redrawn, and the method returns before the paging
                        // logic.
                        if(cell != null && data != null && data.isNotEmpty()){
                            cell.item = data[0]
                            val response = cell.item

                            this@StockEsopFinancingCashRebateActivity.applyContract(response)
                            financingContractSimpleRecyclerView.adapter?.notifyDataSetChanged()
                            return
                        }
                        if (isRefresh) {
                            // Old cells are removed before the new first page is added; an empty
                            // result hides the load-more footer and shows the empty state instead.
                            financingContractSimpleRecyclerView.removeAllCells()
                            if (data != null && data.isNotEmpty()) {
                                initFinancingContractRecyclerView(data)
                                pageNo++
                            } else {
                                financingContractSimpleRecyclerView.hideLoadMoreView()
                                financingContractSimpleRecyclerView.showEmptyStateView()
                            }
                        } else {
                            // On load-more, an empty page leaves pageNo unchanged and only shows a
                            // "no more data" toast.
                            if (data != null && data.isNotEmpty()) {
                                initFinancingContractRecyclerView(data)
                                pageNo++
                            } else {
                                DialogToastHelper.showShortReusableToast(this@StockEsopFinancingCashRebateActivity, getString(R.string.no_data_more))
                            }
                        }

                    }

                }))
    }

    /**
     * Each cell gets its list index and its contract item.
     */
    private fun initFinancingContractRecyclerView(list: List<ContractQueryResponse>) {
        var i = 0
        while (i < list.size) {
            val cell = FinancingCashRebateCell(i, list[i])
            // applyContract must run before getFinancingContract, because that query filters by
            // the contractId field that applyContract sets. The fund is then loaded and the page
            // scrolls to the top, where the contract fields are shown.
            cell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<Any, Any, Any> {
                cellData: Any?, _: Any?, _: Any? ->
                val response = (cellData as FinancingCashRebateCell).item

                applyContract(response)
                getFinancingContract(true, cellData)

                loadClientFund()

                vNestedscrollview.smoothScrollTo(0,0)

            })
//            选中合约时刷新并选中保留
            if (!contractId.isNullOrEmpty() && contractId == list[i].contractId)
            // Keeps the selection across a refresh: when the reloaded list contains the current
            // contractId, that contract's fresh pending amount is applied again.
            applyContract(list[i])
            financingContractSimpleRecyclerView.addCell(cell)
            i++
        }
    }

//    获取资金
    private fun loadClientFund() {
        // Sends an empty base body and shows fetchBalance with thousands separators and three
        // decimals. It also stops the refresh indicators, since the refresh listener can start it.
        val requestModel = FinancingRequestBaseBody()
        val body = Gson().toJson(requestModel)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body)
        addSubscription(BizRequestSet.getInstance()
                .newsApi
                .queryClientExactFundAll(SessionState.channelCode, requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore() }
                .subscribe(object : Subscriber<ApiBaseMessage<ClientExactFundAllQueryResponse>?>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingCashRebateActivity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<ClientExactFundAllQueryResponse>?) {
                        // On failure the previously shown balance stays in place.
                        if (message?.isSuccess != true) {
                            DialogToastHelper.showConfirmDialog(this@StockEsopFinancingCashRebateActivity, "获取资金失败" + message?.error)
                            return
                        }
                        vEnableBalance.contentString = NumberFormatter.toThousandSeparate3Decimal(message.data.fetchBalance)
                    }

                }))
    }

    /**
     * The only place that sets the selection state and its two display fields; the pending amount
     * is shown with two decimals and may be null.
     */
    private fun applyContract(response: ContractQueryResponse) {
        contractId = response.contractId
        vContractNum.contentString = contractId
        preendBackBalance = response.preendBackBalance
        vAmountToBePayed.contentString = NumberFormatter.toThousandSeparate2DecimalSafe(preendBackBalance)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // The pay-all button copies preendBackBalance, fixed to two decimals, into the amount
            // field.
            R.id.backLinearLayout ->onBackPressed()
//            点击全部还款
            R.id.getAllTextView ->vPayAmount.setText(NumberFormatter.toFixedDecimalString(preendBackBalance, 2))
//            现金还款
            R.id.vCashBack ->{

                // Checks run in order: a contract must be selected first, then the amount must
                // parse to a positive number. Text that does not parse, such as "abc", counts as
                // 0.0 and is rejected.
                if(contractId.isNullOrEmpty()) {
                    DialogToastHelper.showShortReusableToast(this, "请点击选择合约")
                }else if(vPayAmount.text.isNullOrEmpty() || (vPayAmount.text.toString().toDoubleOrNull() ?: 0.0) <= 0){
                    DialogToastHelper.showShortReusableToast(this, "请输入还款金额")
                }else {
                    // The dialog shows the typed amount text as entered; the repayment is
                    // submitted only on confirm, and cancel does nothing.
                    val dialog = BaseConfirmDialogFragment()
                    dialog.setTitle("现金还款")
                    dialog.setContent(SpanUtils.concat("操作类别:", "现金还款", "\n合同编号:", contractId, "\n还款金额:", vPayAmount.text.toString(), "元"),
                            object : ConfirmDialogListener {
                                override fun onConfirm() {
                                    submitCashBack()
                                }

                                override fun onCancel() {
                                }
                            })
                    dialog.show(supportFragmentManager, "")
                }
            }
        }
    }

//    提交现金还款
    private fun submitCashBack() {
        val requestModel = FinancingBalanceBackRequest()
        // The contract id is read from the displayed contract number view, which applyContract
        // keeps equal to contractId.
        requestModel.contractId = vContractNum.contentString.toString()
        // The amount is parsed again from the input, falling back to 0.0 if it does not parse.
        requestModel.repaidBalance = vPayAmount.text.toString().toDoubleOrNull() ?: 0.0
        val body = Gson().toJson(requestModel)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body)
        addSubscription(BizRequestSet.getInstance()
                .newsApi
                .financingBalanceBack(SessionState.channelCode, requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<BalanceBackResponse>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingCashRebateActivity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<BalanceBackResponse>) {
                        // On success the input is cleared and autoRefresh fires the refresh
                        // listener, which reloads the list, keeps the selection and reloads the
                        // fund. No doOnTerminate is attached here because no refresh indicator was
                        // started for this call.
                        if (message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@StockEsopFinancingCashRebateActivity, "现金还款成功" )
                            vPayAmount.setText("")
                            smartRefreshLayout.autoRefresh()
                        }else{
                            DialogToastHelper.showConfirmDialog(this@StockEsopFinancingCashRebateActivity, message.error )
                        }
                    }

                }))
    }

    /**
     * Fixed page name supplied to BaseActivity through this override.
     */
    override fun getCiccPageName(): String {
        return "StockFinancingCashRebate"
    }

}
