/*
 * Runs the sell-stock-repayment screen of margin trading on top of CollateralTradeFragment,
 * keeping the parent's order entry and overriding the lower list, the confirmation text and the
 * submit request. A spinner switches the lower list between the parent's collateral positions and
 * a paged list of financing contracts fetched here, and both paths go through onRefreshList. A
 * checkbox chooses between automatic sequential repayment and a contract the user names. While it
 * is checked, tapping a contract cell stores that contract in mSelectedContract, which
 * toSubmitEntrust, the confirmation text and requestSubmitEntrust then read. A separate
 * total-debit query fills the info line above the form.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtAssinEntrustEntryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.FinancingDebitOrderQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtAssinEntrustEntryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingDebitOrderQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFcrdtCashReturnCell
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.toGroupedFixedDecimalString
import com.gartalix.gwms_client.util.toThousandSeparateLong
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import kotlinx.android.synthetic.main.fragment_stock_trade.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * pageNo, priceDecimals, stockCode, entrustAmount, entrustPrice, entrustBs and marketCode are not
 * declared in this class and are shared with the parent's order form and list paging; the
 * v-prefixed views come from the fragment_stock_trade synthetic import.
 */
class CrdtStockMarginFinancingSellStockRepaymentFragment : CollateralTradeFragment() {

    init {
        // Trade direction "2" is handed to the parent trade screen for the sell-stock-repayment
        // flow; isAutoLoad is turned off before the parent uses it.
        mTradeDirection = "2"
        isAutoLoad = false
    }

    /**
     * These values must equal the spinner positions, because the selection listener copies the
     * position straight into mListType.
     */
    private val listTypeStockPosition = 0
    private val listTypeContract = 1

    // Which list the position area shows: collateral positions or financing contracts
    private var mListType = listTypeStockPosition

    /**
     * Null means no contract is chosen. It is cleared on every checkbox toggle and set only by a
     * cell click while the checkbox is checked.
     */
    private var mSelectedContract: FinancingDebitOrderQryResponse? = null

    /**
     * Page identifier handed back to the parent.
     */
    override fun getCiccPageName(): String = "CrdtRepaymentSellStock"

    /**
     * Hides the first list header column, fills the list-type spinner and sets up the
     * repayment-mode checkbox; it leaves stock-type setup to other code.
     */
    override fun initUIWithoutStockType() {
        vListHeader1.visibility = View.GONE

        // Entry order matters: index 0 maps to listTypeStockPosition and index 1 to
        // listTypeContract.
        val spinnerTypListString = arrayOf("担保品/市值", "合约")
        val spinnerTypeListAdapter = ArrayAdapter(context, R.layout.my_spinner_item, spinnerTypListString)

        vListSwitchSpinner.setArrowDrawable(resources.getDrawable(R.drawable.s_base_spinner_arrow_drawable_black), false)
        vListSwitchSpinner.adapter = spinnerTypeListAdapter
        vListSwitchSpinner.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {
            // Each selection rewrites the three header labels for the chosen list and reloads from
            // scratch, so cells of the old list type never stay on screen.
            override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                mListType = position
                if (mListType == listTypeStockPosition) {
                    vListHeader2.text = "持仓/可用"
                    vListHeader3.text = "成本/现价"
                    vListHeader4.text = "比例/盈亏"
                } else if (mListType == listTypeContract) {
                    vListHeader2.text = "合约号/类型"
                    vListHeader3.text = "当前负债"
                    vListHeader4.text = "截止日"
                }
                onRefreshList(true)
            }

            override fun onNothingSelected(parent: MaterialSpinner) {}
        })
        // Starts on the position list, which matches the default value of mListType.
        vListSwitchSpinner.setSelectionWithoutCallBack(0)
        vListSwitchSpinner.visibility = View.VISIBLE

        vCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            // Toggling in either direction drops the chosen contract, so a contract picked before
            // the box was unchecked is not sent after it is checked again; the user must tap a
            // cell again.
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    vCheckBoxText.text = "请指定合约"
                } else {
                    vCheckBoxText.text = "系统自动顺序还款"
                }
                mSelectedContract = null
            }
        })
        // Starts unchecked, so automatic repayment is the default mode.
        vCheckBox.isChecked = false
        vCheckBoxLayout.visibility = View.VISIBLE
    }

    /**
     * Sends a request with default fields. On success it shows the total debit grouped and fixed
     * to priceDecimals places; on failure or error it shows a confirm dialog with the error text.
     */
    override fun requestClientAssetDebitQry_705() {
        val request = ClientAssetDebitQryRequest()
        val requestJson = Gson().toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestJson)
        addSubscription(
                BizRequestSet.getInstance().questionnaireApi.queryClientAssetDebit(SessionState.getChannelCode(),
                        requestBody)
                        .compose(SchedulerTransformers.apiTransformer())
                        .subscribe(object : Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                            override fun onCompleted() {

                            }

                            override fun onNext(message: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                                if (message != null && message.isSuccess) {
                                    vTradeAdditionalInfo.text = "总负债 ${
                                        message.data.totalDebit?.toGroupedFixedDecimalString(priceDecimals)
                                    }"
                                    vTradeAdditionalInfo.visibility = View.VISIBLE
                                } else {
                                    DialogToastHelper.showConfirmDialog(context,
                                            "获取总负债失败" + message?.error)
                                }
                            }

                            override fun onError(e: Throwable) {
                                DialogToastHelper.showConfirmDialog(context,
                                        "获取总负债失败" + e.message)
                            }
                        })
        )
    }

    /**
     * Clears cells before dispatching on a refresh, so switching list types starts from an empty
     * list; the position list is then loaded by the parent.
     */
    override fun onRefreshList(isRefresh: Boolean) {
        if (isRefresh) {
            vPositionList.removeAllCells()
        }
        if (mListType == listTypeStockPosition) {
            super.onRefreshList(isRefresh)
        } else if (mListType == listTypeContract) {
            requestContractList(isRefresh)
        }
    }


    /**
     * Pages through the financing contracts with a fixed page size of 100. A refresh resets pageNo
     * to 1, and pageNo grows only after a non-empty page is added. For example, a refresh that
     * returns rows leaves pageNo at 2; a later load-more that returns nothing leaves it at 2 and
     * shows the no-more-data toast.
     */
    private fun requestContractList(isRefresh: Boolean) {
        val request = FinancingDebitOrderQryRequest()
        val pageRequest = PageRequestBean()
        if (isRefresh) {
            pageNo = 1
        }
        pageRequest.pageNo = pageNo
        pageRequest.pageSize = 100
        request.pageRequest = pageRequest
        request.queryMode = "0"
        request.queryType = "0"
        request.compactType = "0"
        request.sortDirection = "0"
        val requestJson = Gson().toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestJson)
        addSubscription(BizRequestSet.getInstance().questionnaireApi.queryFinancingDebitOrder(SessionState.getChannelCode(),
                requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    vRefreshLayout.finishRefresh()
                    vRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<FinancingDebitOrderQryResponse>>>() {
                    override fun onCompleted() {}
                    override fun onNext(message: ApiBaseMessage<List<FinancingDebitOrderQryResponse>>?) {
                        // Drops a response that arrives after the user switched back to the
                        // position list, so contract cells never land among position cells.
                        if (mListType != listTypeContract) {
                            return
                        }
                        vRefreshLayout.finishRefresh()
                        vRefreshLayout.finishLoadMore()
                        if (message != null && message.isSuccess) {
                            if (isRefresh) {
                                // Clears again when the response arrives, so only this first page
                                // is shown even if cells were added while the request was running.
                                vPositionList.removeAllCells()
                                // An empty first page hides the load-more footer and shows the
                                // empty state instead.
                                if (message.data.isNullOrEmpty()) {
                                    vPositionList.hideLoadMoreView()
                                    vPositionList.showEmptyStateView()
                                } else {
                                    addPositionItems(message.data)
                                    pageNo++
                                }
                            } else {
                                if (message.data.isNullOrEmpty()) {
                                    DialogToastHelper.showShortReusableToast(context,
                                            getString(R.string.no_data_more))
                                } else {
                                    addPositionItems(message.data)
                                    pageNo++
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(context,
                                    "获取列表失败 " + message?.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        vRefreshLayout.finishRefresh()
                        vRefreshLayout.finishLoadMore()
                        DialogToastHelper.showConfirmDialog(context, e.message)
                    }
                }))

    }

    /**
     * The index given to each cell restarts at 0 for every page added, because forEachIndexed runs
     * once per call.
     */
    private fun addPositionItems(items: List<FinancingDebitOrderQryResponse>) {
        items.forEachIndexed { index, item ->
            val cell = CrdtMFcrdtCashReturnCell(index, item)
            cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<CrdtMFcrdtCashReturnCell, CrdtMFcrdtCashReturnCell.ViewHolder, FinancingDebitOrderQryResponse> {
                override fun onCellClicked(cell: CrdtMFcrdtCashReturnCell?, holder: CrdtMFcrdtCashReturnCell.ViewHolder?, response: FinancingDebitOrderQryResponse?) {
                    // Clicks do nothing in automatic mode, so mSelectedContract stays null there.
                    if (!vCheckBox.isChecked) {
                        return
                    }
                    // Shows the tapped contract's debit in the available-amount field, puts its
                    // contract id on the checkbox label and lets refreshSubmitState re-check the
                    // submit button against the new selection.
                    vAvailableAmount.text = "负债 ${response!!.totalDebit.toGroupedFixedDecimalString(priceDecimals)}"
                    vAvailableAmount.visibility = View.VISIBLE
                    mSelectedContract = response
                    vCheckBoxText.text = mSelectedContract?.compactId
                    refreshSubmitState()
                }
            })
            vPositionList.addCell(cell)
        }
    }

    /**
     * Blocks submission in specified-contract mode until a contract has been tapped; otherwise the
     * parent's submit flow continues unchanged.
     */
    override fun toSubmitEntrust() {
        if (vCheckBox.isChecked && mSelectedContract == null) {
            DialogToastHelper.showConfirmDialog(context, "您还没有指定合约")
            return
        }
        super.toSubmitEntrust()
    }


    /**
     * Builds the confirmation text in a fixed order. The price line appears only when the entrust
     * property config reports an extra property, and the repayment line shows the chosen contract
     * id or the automatic-mode label depending on the checkbox.
     */
    override fun getEntrustConfirmDialogText(valueDirectionString: String,
                                             directionColor: Int,
                                             selectedStockAccountString: String?,
                                             selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        val dialogTextSpan = SpanUtils.concat(
                "操作类别：",
                "卖券还款",
                "\n股票代码：",
                stockCode,
                "\n股票名称：",
                stockName,
                "\n委托方式：",
                entrustPropConfig().entrustModeName(),
                if (entrustPropConfig().hasExtraProp()) "\n${entrustPropConfig().extraPropName()}：${entrustPrice.toGroupedFixedDecimalString(priceDecimals)}" else "",
                "\n委托数量：",
                entrustAmount.toThousandSeparateLong(),
                "\n还款方式：",
                if (vCheckBox.isChecked) "指定合约${mSelectedContract?.compactId}" else "系统自动顺序还款",
                "\n股东代码：",
                selectedStockAccountString,
                "\n\n",
                getString(R.string.stock_entrust_confirm_tip)
        )
        return dialogTextSpan
    }

    /**
     * Builds the repayment order from the parent's form values plus the fixed entrustType and
     * assetProp codes, and posts it as JSON.
     */
    override fun requestSubmitEntrust(entrustProp: String?, selectedStockAccount: ClientStkacctQryResponse?) {
        LoadingDialog.show(activity)
        val submitOrderRequest = CrdtAssinEntrustEntryRequest()
        // compactId is filled only when a contract was chosen. In automatic mode it keeps the
        // request object's default.
        mSelectedContract?.let {
            submitOrderRequest.compactId = it.compactId
        }
        // The share count is sent as a decimal string ("100.0"), as the collateral order sends it.
        submitOrderRequest.entrustAmount = entrustAmount.toDouble().toString()
        submitOrderRequest.entrustBs = entrustBs
        submitOrderRequest.entrustPrice = entrustPrice.toString()
        submitOrderRequest.entrustProp = entrustProp
        submitOrderRequest.entrustType = "6"
        submitOrderRequest.exchangeType = StockExchangeUtil.getEntrustExchCode(marketCode)
        submitOrderRequest.stockAccount = selectedStockAccount?.stockAccount
        submitOrderRequest.stockCode = stockCode
        submitOrderRequest.assetProp = "7"
        val submitOrderRequestJson = Gson().toJson(submitOrderRequest)
        val submitOrderRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), submitOrderRequestJson)
        addSubscription(BizRequestSet.getInstance().questionnaireApi.assignEntrustEntry(SessionState.getChannelCode(),
                submitOrderRequestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtAssinEntrustEntryResponse>>() {
                    override fun onCompleted() {}
                    override fun onNext(result: ApiBaseMessage<CrdtAssinEntrustEntryResponse>) {
                        // The loading dialog opened at the start is dismissed in both onNext and
                        // onError, so it closes whatever the outcome.
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)
                            // After success, a fast-order dialog is only closed; the full screen
                            // reloads its data and triggers a list refresh instead.
                            if (isFastOrder()) {
                                getFastOrderDialog()?.dismiss()
                            } else {
                                reloadData(true)
                                vRefreshLayout.autoRefresh()
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(activity,
                                    getString(R.string.stock_entrust_fail) + result.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity,
                                getString(R.string.stock_entrust_fail) + e)
                    }
                }))
    }

    /**
     * The button label matches the operation category shown in the confirmation text.
     */
    override fun getEntrustButtonText(): String {
        return "卖券还款"
    }

}
