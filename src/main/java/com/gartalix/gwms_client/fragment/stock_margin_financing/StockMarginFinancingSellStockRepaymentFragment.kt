/*
 * Turns the inherited collateral trade screen into a sell-to-repay form for margin financing. The
 * trade direction is fixed to sell. A spinner switches the bottom list between the parent's
 * holdings and the client's financing contracts. A checkbox chooses between automatic sequential
 * repayment and repaying one contract. A contract tapped while the checkbox is on is kept in
 * mSelectedContract. That field is read by the submit guard, by the confirmation text and by the
 * entrust request. The client's total debt is queried separately and shown above the form.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.view.View
import android.widget.ArrayAdapter
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtAssinEntrustEntryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.FinancingDebitOrderQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtAssinEntrustEntryResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingDebitOrderQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFcrdtCashReturnCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.JoinUtil
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.toGroupedFixedDecimalString
import com.gartalix.gwms_client.util.toThousandSeparateLong
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_stock_trade.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

open class StockMarginFinancingSellStockRepaymentFragment : StockMarginFinancingCollateralTradeFragment() {

    /**
     * Both values equal spinner positions, because onItemSelected copies the tapped position
     * straight into mListType: index 0 is holdings, index 1 is contracts.
     */
    private val List_Type_Position = 0
    private val List_Type_Contract = 1

    /**
     * 列表切换 0=持仓， 1=合约
     */
    private var mListType = List_Type_Position
    /**
     * Contract picked from the contract list; null means none picked. The checkbox listener resets
     * it on every toggle, and cell clicks set it only while the box is checked, so it is always
     * null in automatic mode.
     */
    private var mSelectedContract: FinancingDebitOrderQryResponse? = null

    init {
        // Sent unchanged as entrustBs in requestSubmitEntrust.
        mTradeDirection = "2"
        setRefreshOnLoad(false)
    }

    override fun initUIWithoutStockType() {
        vListHeader1.visibility = View.GONE
        // Label order must match List_Type_Position and List_Type_Contract, since the list type is
        // the selected index.
        val spinAdapter = ArrayAdapter<String>(context, R.layout.my_spinner_item, arrayOf("担保品/市值", "合约"))
        vListSwitchSpinner.setArrowDrawable(resources.getDrawable(R.drawable.s_base_spinner_arrow_drawable_black), false)
        vListSwitchSpinner.setAdapter(spinAdapter)
        vListSwitchSpinner.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {
            override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                // A position other than 0 or 1 matches neither branch, so the headers stay as they
                // were and requestPositionList clears the list without loading anything.
                mListType = position
                if (mListType == List_Type_Position) {
                    vListHeader2.text = "持仓/可用"
                    vListHeader3.text = "成本/现价"
                    vListHeader4.text = "比例/盈亏"
                } else if (mListType == List_Type_Contract) {
                    vListHeader2.text = "合约号/类型"
                    vListHeader3.text = "当前负债"
                    vListHeader4.text = "截止日"
                }
                // Reloads with isRefresh true, so cells of the previous list kind are removed and
                // paging restarts.
                requestPositionList(true)
            }

            override fun onNothingSelected(parent: MaterialSpinner) {
            }
        })
        // Selects the holdings entry without firing onItemSelected, so no list request is made
        // here and the header texts set in that callback are not applied yet.
        vListSwitchSpinner.setSelectionWithoutCallBack(0)
        vListSwitchSpinner.visibility = View.VISIBLE

        // 是否指定合约 CheckBox
        vCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                vCheckBoxText.text = "请指定合约"
            } else {
                vCheckBoxText.text = "系统自动顺序还款"
            }
            // Dropping the choice on every toggle forces a fresh pick after switching back to the
            // specified-contract mode.
            mSelectedContract = null
        }
        // Starts in automatic sequential repayment mode.
        vCheckBox.isChecked = false
        vCheckBoxLayout.visibility = View.VISIBLE
    }

    override fun requestClientAssetDebitQry_705() {
        // The debt query takes no fields here; the empty request object is serialized to JSON and
        // posted.
        val request = ClientAssetDebitQryRequest()
        val json = Gson().toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(
                BizRequestSet.getInstance().getAgreementApi().clientAssetDebitQry(SessionState.getMyChannelCode(), requestBody)
                        .compose(SchedulerTransformers.applySchedulers())
                        .subscribe(object : Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                            override fun onCompleted() {
                            }

                            override fun onError(e: Throwable) {
                                DialogToastHelper.showConfirmDialog(context, "获取总负债失败" + e.message)
                            }

                            override fun onNext(result: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                                if (result != null && result.isSuccess()) {
                                    // The total is formatted with thousands grouping and
                                    // decimalDigits() places.
                                    vTradeAdditionalInfo.text = "总负债 " + result.data.totalDebit?.toGroupedFixedDecimalString(decimalDigits())
                                    vTradeAdditionalInfo.visibility = View.VISIBLE
                                } else {
                                    DialogToastHelper.showConfirmDialog(context, "获取总负债失败" + result?.error)
                                }
                            }
                        })
        )
    }

    override fun requestPositionList(isRefresh: Boolean) {
        // Clearing happens before the branch, so both list kinds start from an empty list on
        // refresh.
        if (isRefresh) {
            vPositionList.removeAllCells()
        }
        if (mListType == List_Type_Position) {
            super.requestPositionList(isRefresh)
        } else if (mListType == List_Type_Contract) {
            requestContractList(isRefresh)
        }
    }

    private fun requestContractList(isRefresh: Boolean) {
        // Pages through contracts 100 at a time using the shared pageNo. A refresh resets it to 1,
        // and it is advanced only after a non-empty page is added. For example, a refresh loads
        // page 1 and sets pageNo to 2, so the next load-more asks for page 2.
        val requestBean = FinancingDebitOrderQryRequest()
        val page = PageRequestBean()
        if (isRefresh) {
            pageNo = 1
        }
        page.pageNo = pageNo
        page.pageSize = 100
        requestBean.pageRequest = page
        requestBean.queryMode = "0"
        val json = Gson().toJson(requestBean)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(
                BizRequestSet.getInstance().getAgreementApi().financingDebitOrderQry(SessionState.getMyChannelCode(), requestBody)
                        .compose(SchedulerTransformers.applySchedulers())
                        .doOnTerminate {
                            vRefreshLayout.finishRefresh()
                            vRefreshLayout.finishLoadMore()
                        }
                        .subscribe(object : Subscriber<ApiBaseMessage<List<FinancingDebitOrderQryResponse>>>() {
                            override fun onCompleted() {
                            }

                            override fun onError(e: Throwable) {
                                vRefreshLayout.finishRefresh()
                                vRefreshLayout.finishLoadMore()
                                DialogToastHelper.showConfirmDialog(context, e.message)
                            }

                            override fun onNext(result: ApiBaseMessage<List<FinancingDebitOrderQryResponse>>?) {
                                // If the user switched back to holdings while this request was in
                                // flight, the result is dropped so contract rows never land in the
                                // holdings list.
                                if (mListType != List_Type_Contract) {
                                    return
                                }
                                vRefreshLayout.finishRefresh()
                                vRefreshLayout.finishLoadMore()
                                if (result != null && result.isSuccess) {
                                    if (isRefresh) {
                                        // Clears once more before adding the first page, so only
                                        // this response's rows remain.
                                        vPositionList.removeAllCells()
                                        if (result.data == null || result.data.isEmpty()) {
                                            vPositionList.hideLoadMoreView()
                                            vPositionList.showEmptyStateView()
                                        } else {
                                            initUserQrpcodeQryRecyclerView(result.data)
                                            pageNo++
                                        }
                                    } else {
                                        if (result.data == null || result.data.isEmpty()) {
                                            // An empty load-more page only shows a toast and
                                            // leaves pageNo unchanged, so the next pull asks for
                                            // the same page again.
                                            DialogToastHelper.showShortReusableToast(context, getString(R.string.no_data_more))
                                        } else {
                                            initUserQrpcodeQryRecyclerView(result.data)
                                            pageNo++
                                        }
                                    }
                                } else {
                                    DialogToastHelper.showConfirmDialog(context, "获取列表失败 " + result?.error)
                                }
                            }
                        })
        )
    }

    /**
     * Adds one cell per contract. The index passed to each cell restarts at 0 for every page.
     */
    private fun initUserQrpcodeQryRecyclerView(data: List<FinancingDebitOrderQryResponse>) {
        data.forEachIndexed { index, item ->
            val cell = MFcrdtCashReturnCell(index, item)
            cell.setOnCellClickListener { _, _, dat ->
                if(!vCheckBox.isChecked){
                    return@setOnCellClickListener
                }
                vAvailableAmount.text = "负债 " + dat.debitBalance.toGroupedFixedDecimalString(decimalDigits())
                vAvailableAmount.visibility = View.VISIBLE
                mSelectedContract = dat
                // The checkbox label shows the chosen contract's serial number. The next toggle
                // restores the fixed labels and clears the choice.
                vCheckBoxText.text = mSelectedContract?.serialNo
                notifyListChanged()
            }
            vPositionList.addCell(cell)
        }
    }

    override fun toSubmitEntrust() {
        // In specified-contract mode, submission is refused until a contract has been tapped;
        // otherwise the inherited submit flow runs.
        if (vCheckBox.isChecked && mSelectedContract == null) {
            DialogToastHelper.showConfirmDialog(context, "您还没有指定合约")
        } else {
            super.toSubmitEntrust()
        }
    }

    override fun getCiccPageName() = "MFRepaymentSellStock"

    override fun getEntrustConfirmDialogText(
            valueDirectionString: String,
            directionColor: Int,
            selectedStockAccountString: String?,
            selectedStockAccount: ClientStkacctQryResponse?
    ): CharSequence {
        val repayString = "卖券还款"

        // Lines are concatenated in order. The price line is added only when the entrust property
        // has an extra field. The repayment line names the chosen contract's serial number, or
        // automatic repayment when the box is unchecked.
        return SpanUtils.concat(
                "操作类别：", repayString,
                "\n股票代码：", stockCode,
                "\n股票名称：", stockName,
                "\n委托方式：", entrustPropConfig().entrustModeName(),
                if (entrustPropConfig().hasExtraProp()) "\n${entrustPropConfig().extraPropName()}：${entrustPrice.toGroupedFixedDecimalString(decimalDigits())}" else "",
                "\n委托数量：", entrustAmount.toThousandSeparateLong(),
                "\n还款方式：", if (vCheckBox.isChecked) "指定合约${mSelectedContract?.serialNo}" else "系统自动顺序还款",
                "\n股东代码：", selectedStockAccountString,
                "\n\n",
                getString(R.string.stock_entrust_confirm_tip)
        )
    }

    override fun requestSubmitEntrust(entrustPropString: String?, selectedStockAccount: ClientStkacctQryResponse?) {
        LoadingDialog.show(activity)
        val request = CrdtAssinEntrustEntryRequest()
        // debitStr is set only when a contract is chosen, joining its initDate, exchangeType,
        // serialNo and debitType with "|". For example, the values A, B, C and D give "A|B|C|D".
        // In automatic mode the field is left unset.
        mSelectedContract?.let {
            request.debitStr = JoinUtil.join("|", arrayOf(it.initDate, it.exchangeType, it.serialNo, it.debitType))
        }
        // The quantity is sent as text, as the request model expects.
        request.entrustAmount = entrustAmount.toString()
        request.entrustBs = mTradeDirection
        // The price is sent as text in the same way as the quantity.
        request.entrustPrice = entrustPrice.toString()
        request.entrustProp = entrustPropString
        request.entrustType = "0"
        // The exchange code is derived from marketCode rather than taken from the chosen contract.
        request.exchangeType = StockExchangeUtil.getEntrustExchCode(marketCode)
        request.stockAccount = selectedStockAccount?.stockAccount
        request.stockCode = stockCode
        val json = Gson().toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(
                BizRequestSet.getInstance().getAgreementApi().crdtAssinEntrustEntry(SessionState.getMyChannelCode(), requestBody)
                        .compose(SchedulerTransformers.applySchedulers())
                        .subscribe(object : Subscriber<ApiBaseMessage<CrdtAssinEntrustEntryResponse>>() {
                            override fun onCompleted() {
                            }

                            override fun onError(e: Throwable) {
                                // The loading dialog shown at the start of this method is
                                // dismissed on both the error path and the result path.
                                LoadingDialog.dismiss()
                                DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + e.toString())
                            }

                            override fun onNext(result: ApiBaseMessage<CrdtAssinEntrustEntryResponse>) {
                                LoadingDialog.dismiss()
                                if (result.isSuccess) {
                                    DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)
                                    // Inside a dialog host the dialog is closed. Otherwise the
                                    // form data is reloaded and the list refresh is triggered, so
                                    // the repaid holdings or contracts update.
                                    if (isShownInDialog()) {
                                        dialogCallback?.dismiss()
                                    } else {
                                        reloadData(true)
                                        vRefreshLayout.autoRefresh()
                                    }
                                } else {
                                    DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + result.error)
                                }
                            }
                        })
        )
    }

    /**
     * Same label as the operation category in the confirmation text.
     */
    override fun getEntrustButtonText(): String = "卖券还款"

}
