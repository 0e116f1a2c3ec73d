/*
 * Shows a paged list of stock positions held in the credit account and lets the user move shares
 * from the credit account to the normal account. Pull-to-refresh reloads page 1 through
 * setVisibleState(true) and reloads shareholder accounts into accountList through isVisibleFlag.
 * Load-more fetches the next page through setVisibleState(false). Tapping a row's button once
 * switches it from query to transfer mode, and a second tap with a positive amount opens a confirm
 * dialog. Confirming calls getNormalStockAccount and then crdtCrditReturn, which share the tapped
 * row's values, the accounts found by releaseResources and occurAmount through the fragment's
 * properties.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StockBaseRequestBean
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtClientStkacctQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtCrditReturnRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.CrdtHengShengTradeBean
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtClientStkacctQryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCrditReturnResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.biz.stock_crdt.cell.StockPositionCell2
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.fragment.LazyBaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.crdt_fragment_common_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.functions.Action0

class SecuCreditToNormalFragment : LazyBaseFragment() {

    /**
     * Captured from getContext() in isParentHidden, so it stays null until onViewCreated has run;
     * cells, toasts and dialogs all use it.
     */
    private var context: Context? = null

    /**
     * exchangeType, stockCode and costPrice are copied from the row tapped last; releaseResources,
     * getNormalStockAccount and crdtCrditReturn read them later, and every new tap overwrites
     * them.
     */
    private var exchangeType: String? = null
    private var stockCode: String? = null
    private var costPrice: String? = null
    /**
     * seatNo and normalAccount are set only by getNormalStockAccount, from the first entry whose
     * assetProp is "0"; they are not cleared between transfers, so each successful lookup simply
     * overwrites them.
     */
    private var seatNo: String? = null
    private var normalAccount: String? = null
    /**
     * crdtAccount and seatNoCrdt are filled by releaseResources from accountList for the exchange
     * of the tapped row.
     */
    private var crdtAccount: String? = null
    private var seatNoCrdt: String? = null
    /**
     * Parsed from the row's input amount; it is above zero whenever the confirm dialog opens, and
     * it is sent as entrustAmount.
     */
    private var occurAmount: Double = 0.toDouble()
    /**
     * Stays null until the first isVisibleFlag call succeeds, and each refresh replaces it;
     * load-more leaves it unchanged.
     */
    private var accountList: List<ClientStkacctQryResponse>? = null
    /**
     * Next page to request: a refresh resets it to 1, and each non-empty page adds 1. After a
     * refresh loads page 1 it is 2, and a load-more then asks for page 2 and leaves it at 3.
     */
    private var currentPage = 1

    override fun getLayoutId() = R.layout.crdt_fragment_common_qry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are installed here because smartRefreshLayout only exists once the layout
        // is inflated.
        isParentHidden()
    }

    override fun getPageName() = "CrdtSecuCreditToNormal"

    private fun isParentHidden() {
        context = getContext()
        // A refresh starts two separate subscriptions, positions and accounts, whose responses can
        // arrive in either order.
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                setVisibleState(true)
                isVisibleFlag()
            }
        })
        // Load-more only asks for the next page of positions and does not reload accountList.
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                setVisibleState(false)
            }
        })
    }

    override fun refreshIfAccountChanged() {
        super.refreshIfAccountChanged()
        // autoRefresh triggers the onRefresh listener above, so both positions and accounts are
        // queried again.
        smartRefreshLayout.autoRefresh()
    }

    /**
     * Builds a 20-row page request with query mode "0". The subscriber below captures isRefresh to
     * decide whether to replace the rows or append to them.
     */
    private fun setVisibleState(isRefresh: Boolean = true) {
        val requestBean = CrdtHengShengTradeBean()
        val pageRequest = PageRequestBean()
        if (isRefresh) {
            // Reset before pageNo is read, so a refresh always asks for page 1.
            currentPage = 1
        }
        pageRequest.pageNo = currentPage
        pageRequest.pageSize = 20
        requestBean.setPageRequest(pageRequest)
        requestBean.setQueryMode("0")
        val bodyJson = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyJson)
        addSubscription(ServiceLocator.getInstance().getQuestionnaireApi().querySecuStock(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer<ApiBaseMessage<List<StockPositionItem>>>())
                .doAfterTerminate(Action0 {
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                })
                .subscribe(object : Subscriber<Any?>() {
                    override fun onNext(resObj: Any?) {
                        handleResult(resObj as ApiBaseMessage<List<StockPositionItem>>)
                    }

                    override fun onError(t: Throwable) {
                        DialogToastHelper.showConfirmDialog(getContext(), "获取持仓失败 " + t.message)
                    }

                    /**
                     * 信用资产
                     */
                    fun handleResult(result: ApiBaseMessage<List<StockPositionItem>>?) {
                        // A null or failed result shows the error text, the empty-state view and
                        // hides load-more, whether this was a refresh or a load-more.
                        if (result == null || !result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(context, "获取持仓失败 " + (result?.error ?: ""))
                            vRecyclerView.showEmptyStateView()
                            vRecyclerView.hideLoadMoreView()
                            return
                        }

                        //更新表格数据
                        if (isRefresh) {
                            // A refresh clears the old cells before adding page 1; a load-more
                            // keeps them and appends.
                            vRecyclerView.removeAllCells()
                            if (result.data == null || result.data.isEmpty()) {
                                vRecyclerView.showEmptyStateView()
                                vRecyclerView.hideLoadMoreView()
                            } else {
                                initRecyclerView(result.data)
                                // The page counter grows only after a non-empty page, so an empty
                                // load-more asks for the same page again next time.
                                currentPage++
                            }
                        } else {
                            if (result.data == null || result.data.isEmpty()) {
                                // An empty load-more shows a no-more-data toast and leaves both
                                // the rows and currentPage unchanged.
                                DialogToastHelper.showShortReusableToast(context, getString(R.string.no_data_more))
                            } else {
                                initRecyclerView(result.data)
                                currentPage++
                            }
                        }

                    }

                    override fun onCompleted() {
                    }

                })
        )
    }

    /**
     * Asks for page 1 of shareholder accounts with a page size of 100, so accounts beyond the
     * first 100 are not loaded; the result feeds releaseResources.
     */
    private fun isVisibleFlag() {
        //获取证券账号
        val requestBean = StockBaseRequestBean()
        requestBean.setPageRequest(PageRequestBean())
        requestBean.pageRequest.pageNo = 1
        requestBean.pageRequest.pageSize = 100
        val bodyJson = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyJson)
        addSubscription(ServiceLocator.getInstance().getQuestionnaireApi().queryClientStkacct(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer<ApiBaseMessage<List<ClientStkacctQryResponse>>>())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onNext(p0: Any?) {
                        handleResult(p0 as ApiBaseMessage<List<ClientStkacctQryResponse>>)
                    }

                    override fun onError(p0: Throwable) {
                        DialogToastHelper.showConfirmDialog(context, "获取信用账号失败" + p0.message)
                    }

                    override fun onCompleted() {
                    }

                    fun handleResult(result: ApiBaseMessage<List<ClientStkacctQryResponse>>) {
                        // On failure accountList keeps whatever an earlier refresh stored.
                        if (!result.isSuccess || result.data == null) {
                            DialogToastHelper.showConfirmDialog(context, "获取信用账号失败" + result.error)
                            return
                        }

                        accountList = result.data

                    }

                })
        )
    }

    /**
     * 加载转换
     * @param list
     */
    private fun initRecyclerView(list: List<StockPositionItem>) {
        // Appends one StockPositionCell2 per item. The position passed in is the index within this
        // page, so it restarts at 0 for every page.
        val count = list.size
        for (position in 0 until count) {
            val cell = StockPositionCell2(context, position, list[position])
            cell.setOnPositionActionListener(object : StockPositionCell2.OnPositionActionListener {
                override fun onPositionAction(cellView: View?, item: StockPositionItem) {
                    cellView?.let {
                        stockCode = item.stockCode
                        exchangeType = item.exchangeType
                        costPrice = item.costPrice
                        // Runs on every tap, before the branch, so crdtAccount and seatNoCrdt
                        // always follow the row tapped last. If no main account matches, both
                        // are cleared to null.
                        releaseResources()
                        val rightBtn = it.findViewById(R.id.vRightBtn) as TextView
                        val vEnableAmount = it.findViewById(R.id.vEnableAmount) as TextView
                        // A first tap, while the button reads query, fills in the available
                        // amount, relabels the button as transfer and sets qry and highAmount on
                        // the item, without any request. A later tap goes to the else branch and
                        // starts a transfer.
                        if (rightBtn.text.toString().equals(getString(R.string.query), ignoreCase = true)) {
                            vEnableAmount.text = NumberFormatter.parseToThousandSeparateInt(item.enableAmount)
                            rightBtn.text = resources.getString(R.string.transfer)
                            item.qry = false
                            item.highAmount = NumberFormatter.parseToThousandSeparateInt(item.enableAmount)
                        } else {
                            // Empty, non-numeric or non-positive input gets the same toast. For
                            // example, "abc" parses to null and becomes 0.0, which is rejected,
                            // while "300" becomes 300.0 and passes.
                            if (item.inputAmount.isNullOrEmpty()) {
                                DialogToastHelper.showShortReusableToast(context, "请输入划转数量")
                                // let is inline, so this return leaves onPositionAction itself and
                                // no dialog opens.
                                return
                            } else {
                                occurAmount = item.inputAmount.toDoubleOrNull() ?: 0.0
                                if (occurAmount <= 0) {
                                    DialogToastHelper.showShortReusableToast(context, "请输入划转数量")
                                    return
                                }
                            }

                            val dialog = BaseConfirmDialogFragment()
                            dialog.setTitle("担保品划转")
                            // The summary shows the credit shareholder account chosen by
                            // releaseResources for this row, and occurAmount formatted with zero
                            // decimals.
                            dialog.setContent(SpanUtils.concat(
                                    "操作类别：", "信用转普通",
                                    "\n股票代码：", stockCode,
                                    "\n股票名称：", item.stockName,
                                    "\n委托数量：", NumberFormatter.toGroupedFixedDecimalString(occurAmount, 0), " 股",
                                    "\n信用股东：", crdtAccount,
                                    "\n", resources.getString(R.string.stock_entrust_confirm_tip)
                            ), object : ConfirmDialogListener {
                                override fun onConfirm() {
                                    // This loading dialog stays up through both requests. It is
                                    // dismissed by the error paths in getNormalStockAccount, by
                                    // the guard in crdtCrditReturn, or by doAfterTerminate on the
                                    // transfer call.
                                    LoadingDialog.show(context)
                                    getNormalStockAccount()
                                }

                                override fun onCancel() {
                                }
                            })
                            dialog.show(fragmentManager, "")


                        }
                    }
                }
            })
            vRecyclerView.addCell(cell)
        }
    }

    /**
     * Clears crdtAccount and seatNoCrdt, then takes the first account whose exchangeType equals
     * the tapped row's and whose mainFlag is "1", ignoring case. An empty seat number is replaced
     * by a fixed value for two exchange types and by an empty string for any other.
     */
    private fun releaseResources(){
        crdtAccount = null
        seatNoCrdt = null
        if (accountList!=null){
            val accountListCount = accountList!!.size
            for (i in 0 until accountListCount){
                // Kotlin's nullable equals means a null exchangeType matches only entries whose
                // exchangeType is also null.
                if (exchangeType.equals(accountList!![i].exchangeType) && "1".equals(accountList!![i].mainFlag,true)){
                    crdtAccount = accountList!![i].stockAccount
                    seatNoCrdt = accountList!![i].seatNo
                    if (seatNoCrdt.isNullOrEmpty()){
                        seatNoCrdt = if (StockExchangeUtil.ForEntrust_GZ_A == exchangeType) "25142"
                        else if (StockExchangeUtil.ForEntrust_GZ_B == exchangeType) "390824"
                        else ""
                    }
                    // Stops at the first match, so later entries for the same exchange are
                    // ignored.
                    break
                }
            }
        }
    }

    /**
     * 获取普通账号
     *
     * */
    private fun getNormalStockAccount() {
        // Asks for normal accounts limited to the tapped row's exchange type.
        val requestBean = CrdtClientStkacctQryRequest()
        requestBean.exchangeType = exchangeType
        val bodyJson = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyJson)
        addSubscription(ServiceLocator.getInstance().getQuestionnaireApi().queryOrdinaryClientStkacct(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer<ApiBaseMessage<List<CrdtClientStkacctQryResponse>>>())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onNext(value: Any?) {
                        handleResult(value as ApiBaseMessage<List<CrdtClientStkacctQryResponse>>)
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(context, "获取普通账号失败" + e.message)
                    }

                    override fun onCompleted() {
                    }

                    fun handleResult(result: ApiBaseMessage<List<CrdtClientStkacctQryResponse>>) {
                        if (!result.isSuccess || result.data == null) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(context, "获取普通账号失败" + result.error)
                            return
                        }

                        // The first entry with assetProp "0" wins. forEach is inline, so the
                        // return below leaves handleResult, and crdtCrditReturn runs at most once
                        // per response.
                        result.data.forEach {
                            if ("0" == it.assetProp) {
                                seatNo = it.seatNo
                                normalAccount = it.stockAccount
                                if (seatNo.isNullOrEmpty()) {
                                    // Same fixed-seat fallback as in releaseResources, using the
                                    // normal-account values for the two exchange types.
                                    seatNo = if (StockExchangeUtil.ForEntrust_GZ_A == exchangeType) "23848"
                                    else if (StockExchangeUtil.ForEntrust_GZ_B == exchangeType) "328400"
                                    else ""
                                }
                                crdtCrditReturn()
                                return
                            }
                        }
                        // Reached only when no entry has assetProp "0", an empty list included, so
                        // the loading dialog is dismissed here.
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(context, "获取普通账号失败")

                    }

                })
        )
    }


    /**
     * 信用资产划转
     */
    private fun crdtCrditReturn() {
        // crdtAccount is null when accountList was not loaded or held no main account for this
        // exchange. No request follows in that case, so the loading dialog must be dismissed here.
        if (normalAccount == null || crdtAccount == null) {
            LoadingDialog.dismiss()
            DialogToastHelper.showConfirmDialog(context, "获取股东账号出错")
            return
        }
        val requestBean = CrdtCrditReturnRequest()
        // branchNoCrdt, clientIdCrdt and fundAccountCrdt come from the credit login response
        // stored in SessionState.
        requestBean.branchNoCrdt = SessionState.getCrdtLoginResponse().branchNo
        requestBean.clientIdCrdt = SessionState.getCrdtLoginResponse().clientId
        requestBean.costPrice = costPrice
        requestBean.entrustAmount = occurAmount
        // entrustBs "2" and entrustProp "R1" are fixed codes sent with every transfer from this
        // screen.
        requestBean.entrustBs = "2"
        requestBean.entrustProp = "R1"
        requestBean.exchangeType = exchangeType
        requestBean.fundAccountCrdt = SessionState.getCrdtLoginResponse().fundAccount
        requestBean.seatNoCrdt = seatNoCrdt
        requestBean.stockAccount = normalAccount
        requestBean.stockAccountCrdt = crdtAccount
        requestBean.stockCode = stockCode

        val bodyJson = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyJson)
        addSubscription(ServiceLocator.getInstance().getQuestionnaireApi().crdtCrditReturn(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer<ApiBaseMessage<CrdtCrditReturnResponse>>())
                .doAfterTerminate(Action0 { LoadingDialog.dismiss() })
                .subscribe(object : Subscriber<Any?>() {
                    override fun onNext(t: Any?) {
                        handleResult(t as ApiBaseMessage<CrdtCrditReturnResponse>)
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(context, resources.getString(R.string.stock_entrust_fail))
                    }

                    override fun onCompleted() {
                    }

                    // A failed result appends the server error to the failure text; a successful
                    // one shows the entrust number from result.data.
                    fun handleResult(result: ApiBaseMessage<CrdtCrditReturnResponse>) {
                        if (!result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(context, resources.getString(R.string.stock_entrust_fail) + result.error)
                            return
                        }
                        DialogToastHelper.showConfirmDialog(context, resources.getString(R.string.stock_entrust_success) + "\n合同号：" + result.data.entrustNo)

                        // autoRefresh reloads page 1 and the accounts, so the positions reflect
                        // the transfer.
                        smartRefreshLayout.autoRefresh()
                    }

                })
        )
    }
}
