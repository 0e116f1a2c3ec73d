/*
 * Lists the user's stock positions page by page and lets the user move a chosen quantity of one
 * position from the ordinary account into the credit account as collateral. Each time the screen
 * becomes visible, a refresh reloads the first page of positions and, alongside it, the list of
 * credit stock accounts, which is kept for later matching. A first tap on a position's action
 * button shows its available amount. A second tap checks the entered quantity, picks the credit
 * account for that exchange and asks for confirmation. On confirm, three calls run in sequence
 * (collateral status check, ordinary account lookup, transfer request), each started only by the
 * previous one's success, with shared fields carrying the tapped stock, the quantity and both
 * accounts between them.
 */
package com.gartalix.gwms_client.biz.stock_crdt.fragment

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
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuEnsureQualiQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtClientStkacctQryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCrditReturnResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuEnsureQualiQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.stock_crdt.cell.StockPositionCell2
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.fragment.BaseFragment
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

/**
 * 普通向信用的划转
 */
class CrdtMFSecuNormalToCreditFragment : BaseFragment() {
    /**
     * Next page to request; a refresh resets it to 1 and it advances only after a page comes back
     * non-empty, so a failed or empty load-more asks for the same page again.
     */
    private var mCurrentPage: Int = 1

    /**
     * Captured in initUI, so it stays null until the view has been created; the dialogs and cells
     * below use it.
     */
    private var mContext: Context? = null

    //普通账号信息
    private var mExchangeType: String? = null
    /**
     * These fields, with mExchangeType above, are overwritten by whichever position cell was
     * tapped last and are read later by the asynchronous confirm chain, so they always describe
     * the most recent tap.
     */
    private var mStockCode: String? = null
    private var mCostPrice: String? = null

    //信用账户列表
    private var mCrdtAccountList: List<ClientStkacctQryResponse>? = null

    /**
     * Quantity parsed from the cell's input; only values above zero get past the checks that open
     * the confirm dialog, and it is sent unchanged as the entrust amount.
     */
    private var mOccurAmount: Double = 0.0

    //交易账户
    private var mSeatNo: String? = null
    /**
     * Both are filled by selectAccount from the first returned entry whose assetProp is "0";
     * nothing clears them between transfers, so they hold the last values that call set.
     */
    private var mNormalAccount: String? = null//普通股东代码

    //信用账户
    private var mCrdtAccount: String? = null//信用股东代码
    /**
     * Set together with mCrdtAccount by getcrdtAccount, which clears both before each match
     * attempt.
     */
    private var mSeatNoCrdt: String? = null//信用席位


    /**
     * The layout supplies smartRefreshLayout and vRecyclerView, reached through the synthetic
     * import.
     */
    override fun getLayoutResId(): Int {
        return R.layout.crdt_fragment_common_qry
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are installed here, after the view exists, because the synthetic properties
        // resolve against the fragment's view.
        initUI()
    }

    private fun initUI() {
        mContext = context

        // Pull-to-refresh reloads page 1 and also re-fetches the credit account list, so any later
        // autoRefresh updates both.
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getStockPosition(true)
                //获取信用账户列表
                getNormalStockAccount()

            }
        })

        // Load-more requests mCurrentPage without resetting it and appends cells instead of
        // replacing them.
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                getStockPosition(false)
            }
        })
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()

        // Fires the refresh listener above, so every visit starts from page 1 with freshly loaded
        // accounts.
        smartRefreshLayout.autoRefresh()
    }

    /**
     * Queries one page of 20 positions. On success it adds cells and advances the page counter.
     * Example: a refresh asks for page 1 and, if that page has items, leaves mCurrentPage at 2 for
     * the next load-more.
     */
    private fun getStockPosition(isRefresh: Boolean = true) {
        val requestBean = HengShengTradeBean()

        val pageRequestBean = PageRequestBean()
        if (isRefresh) {
            mCurrentPage = 1

        }
        pageRequestBean.setPageNo(mCurrentPage)

        pageRequestBean.setPageSize(20)
        requestBean.setPageRequest(pageRequestBean)

        //查询方式
        requestBean.setQueryDirection("1")
        requestBean.setQueryMode("0")

        // The bean is serialized with Gson and sent as a JSON body; every request in this class is
        // built the same way.
        val bodyRequestBean = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), Gson().toJson(requestBean)
        )

        addSubscription(
            BizRequestSet.getInstance()
                .bankApi
                .stockPositionQry(SessionState.getChannelCode(), bodyRequestBean)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    // This runs on both success and error. Both spinners are finished because this
                    // one method serves refresh and load-more alike.
                    smartRefreshLayout.finishRefresh()

                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(context, "获取持仓失败${e.message}")
                    }

                    override fun onNext(baseResponse: ApiBaseMessage<List<StockPositionItem>>?) {

                        // A null or unsuccessful response falls to the else branch, which reports
                        // the error and shows the empty state.
                        if (baseResponse != null && baseResponse.isSuccess) {
                            if (isRefresh) {
                                // Only a refresh clears the existing cells; load-more appends to
                                // them.
                                vRecyclerView.removeAllCells()
                            }
                            // An empty page means there is no data at all on a refresh. On a
                            // load-more it only means the end of the list, so the existing cells
                            // stay and a toast is shown.
                            if (baseResponse.data == null || baseResponse.data.isEmpty()) {
                                if (isRefresh) {
                                    vRecyclerView.hideLoadMoreView()
                                    vRecyclerView.showEmptyStateView()
                                    return
                                }
                                DialogToastHelper.showShortReusableToast(
                                    activity,
                                    getString(R.string.no_data_more)
                                )

                            } else {
                                val stockEntrustItemList: List<StockPositionItem> =
                                    baseResponse.data
                                initRecyclerView(stockEntrustItemList)
                                // Advanced only here, so the counter tracks the last page that
                                // actually returned items.
                                mCurrentPage++
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(
                                mContext,
                                "获取持仓失败 ${if (baseResponse != null) baseResponse.error else ""}"
                            )
                            vRecyclerView.hideLoadMoreView()
                            vRecyclerView.showEmptyStateView()
                        }

                    }
                })
        )
    }

    /**
     * 获取信用账户列表
     */
    private fun getNormalStockAccount() {
        // Requests page 1 with a page size of 100 of client stock accounts; only that first page
        // is fetched, and its result feeds getcrdtAccount.
        val request = StockBaseRequestBean()
        request.setPageRequest(PageRequestBean())
        val pageSize = request.getPageRequest()
        pageSize.setPageNo(1)
        val pageRequest2 = request.getPageRequest()
        pageRequest2.setPageSize(100)

        val json: String = Gson().toJson(request)
        //使用RequestBody
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), json
        )
        addSubscription(
            BizRequestSet.getInstance()
                .questionnaireApi.clientStkacctQry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object :
                    Subscriber<ApiBaseMessage<List<ClientStkacctQryResponse>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(
                            mContext,
                            "获取信用账号失败${e.message}"
                        )
                    }

                    override fun onNext(baseResponse: ApiBaseMessage<List<ClientStkacctQryResponse>>) {
                        // A successful response with null data is treated as a failure and
                        // reported.
                        if (baseResponse.isSuccess && baseResponse.data != null) {
                            // Replaces the whole list. Until this call first returns,
                            // getcrdtAccount finds no match and leaves the credit account null.
                            mCrdtAccountList = baseResponse.data

                            return
                        }

                        DialogToastHelper.showConfirmDialog(
                            mContext,
                            "获取信用账号失败${baseResponse.error}"
                        )
                    }
                })
        )

    }

    /**
     * Adds one cell per position and passes its index within this page, so indices restart at 0
     * for every loaded page. Each cell gets its own listener that captures the item it was built
     * for.
     */
    private fun initRecyclerView(data: List<StockPositionItem>) {
        val size = data.size
        for (i in 0 until size) {
            StockPositionCell2(
                mContext,
                i,
                data[i]
            ).also { cell ->
                cell.setOnPositionActionListener(object :
                    StockPositionCell2.OnPositionActionListener {
                    override fun onPositionAction(itemView: View?, data: StockPositionItem) {
                        if (itemView != null) {

                            // Stored first so the account match and the later request chain use
                            // this row's stock.
                            mStockCode = data.getStockCode()
                            mExchangeType = data.getExchangeType()
                            mCostPrice = data.getCostPrice()

                            //获取账户
                            getcrdtAccount()

                            val vRightBtn = itemView.findViewById<TextView>(R.id.vRightBtn)
                            val vEnableAmount = itemView.findViewById<TextView>(R.id.vEnableAmount)
                            // The button text decides the step. While it reads the query label
                            // (compared ignoring case), a tap reveals the available amount and
                            // switches the button to the transfer label; any other text means the
                            // user is submitting a transfer.
                            if (vRightBtn.text.toString().equals(getString(R.string.query), true)) {//查询
                                vEnableAmount.text =
                                    NumberFormatter.parseToThousandSeparateInt(
                                        data.getEnableAmount()
                                    )
                                vRightBtn.text = resources.getString(R.string.transfer)
                                // The item itself is updated as well as the visible text:
                                // setQry(false), and setHighAmount with the formatted available
                                // amount.
                                data.setQry(false)
                                data.setHighAmount(
                                    NumberFormatter.parseToThousandSeparateInt(
                                        data.getEnableAmount()
                                    )
                                )

                            } else {
                                //调接口
                                //二次确认
                                if (data.getInputAmount().isNullOrEmpty()) {
                                    DialogToastHelper.showShortReusableToast(
                                        mContext,
                                        "请输入划转数量"
                                    )
                                    return
                                }
                                // Non-numeric input becomes 0.0 and is rejected by the check
                                // below, as are zero and negative values. Example: "1500" gives
                                // 1500.0 and passes, "abc" gives 0.0 and stops here, and "-5" also
                                // stops.
                                mOccurAmount =
                                    data.getInputAmount().toDoubleOrNull() ?: 0.0
                                if (mOccurAmount <= 0) {
                                    DialogToastHelper.showShortReusableToast(
                                        mContext,
                                        "请输入划转数量"
                                    )
                                    return
                                }

                                // The confirm dialog shows the credit account that getcrdtAccount
                                // matched for this tap; nothing is sent until the user confirms.
                                val dialogFragment =
                                    BaseConfirmDialogFragment().apply {
                                        setTitle("担保品划转")
                                        setContent(
                                            SpanUtils.concat(
                                                "操作类别：",
                                                "普通转信用",
                                                "\n股票代码：",
                                                mStockCode,
                                                "\n股票名称：",
                                                data.getStockName(),
                                                "\n委托数量：",
                                                NumberFormatter.toGroupedFixedDecimalString(
                                                    mOccurAmount,
                                                    0
                                                ),
                                                " 股",
                                                "\n信用股东：",
                                                mCrdtAccount,
                                                "\n",
                                                this@CrdtMFSecuNormalToCreditFragment.resources.getString(R.string.stock_entrust_confirm_tip)
                                            ),
                                            object : ConfirmDialogListener {
                                                // The loading dialog opened here is closed by
                                                // whichever later step ends the chain, so it is not
                                                // dismissed in this callback.
                                                override fun onConfirm() {
                                                    LoadingDialog.show(mContext)
                                                    //查询担保品信息
                                                    secuEnsureQualiQry()

                                                }

                                                override fun onCancel() {}

                                            }
                                        )
                                    }
                                // Shown with an empty tag through the fragment's fragmentManager.
                                dialogFragment.show(fragmentManager, "")

                            }


                        }
                    }
                })
                vRecyclerView.addCell(cell)
            }
        }


    }

    /**
     * 匹配交易所信用股东
     */
    private fun getcrdtAccount() {
        // Picks the first credit account whose exchange type equals the selected stock's and whose
        // mainFlag is "1", ignoring case. If nothing matches, mCrdtAccount and mSeatNoCrdt are left
        // null.
        mCrdtAccount = null
        mSeatNoCrdt = null
        if (mCrdtAccountList != null) {
            val size = mCrdtAccountList?.size ?: 0
            for (i in 0 until size) {
                if (mExchangeType.equals(mCrdtAccountList?.get(i)?.exchangeType)
                    && "1".equals(mCrdtAccountList?.get(i)?.mainFlag, true)
                ) {
                    //信用股东
                    mCrdtAccount = mCrdtAccountList?.get(i)?.stockAccount
                    mSeatNoCrdt = mCrdtAccountList?.get(i)?.seatNo
                    // When the matched entry has no seat number, a fixed value is chosen for each
                    // of the two exchange types checked here; any other exchange type gets a blank
                    // seat.
                    if (mSeatNoCrdt.isNullOrEmpty()) {
                        mSeatNoCrdt = if (StockExchangeUtil.ForEntrust_GZ_A == mExchangeType) {
                            "25142"
                        } else if (StockExchangeUtil.ForEntrust_GZ_B == mExchangeType) {
                            "390824"
                        } else {
                            ""
                        }
                    }
                    // Returns at the first match, so later entries for the same exchange are never
                    // considered.
                    return
                }

            }
        }
    }

    /**
     * 担保品资格信息查询
     */
    private fun secuEnsureQualiQry() {
        // Checks only the tapped stock on its exchange. It runs after the user confirms, with the
        // loading dialog already up.
        val request = SecuEnsureQualiQryRequest(mExchangeType,mStockCode)
        val json: String = Gson().toJson(request)
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), json
        )

        addSubscription(
            BizRequestSet.getInstance()
                .questionnaireApi.secuEnsureQualiQry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object :
                    Subscriber<ApiBaseMessage<List<SecuEnsureQualiQryResponse>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(
                            mContext,
                            "担保品资格信息查询失败${e.message}"
                        )
                    }

                    override fun onNext(response: ApiBaseMessage<List<SecuEnsureQualiQryResponse>>) {
                        // Only the first entry of the list is inspected. An assureStatus of "0"
                        // continues to selectAccount, and any other status stops the chain with
                        // its own message. A failed response or an empty list falls through to the
                        // generic failure below.
                        if (response.isSuccess && response.getData() != null && response.data.isNotEmpty()) {
                            if ("0".equals(response.data[0].assureStatus)) {
                                // The loading dialog is left open because selectAccount continues
                                // the chain.
                                selectAccount()
                                return
                            } else {
                                LoadingDialog.dismiss()
                                DialogToastHelper.showConfirmDialog(
                                    mContext,
                                    "担保状态暂停"
                                )
                                return
                            }

                        }

                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(
                            mContext,
                            "担保品资格信息查询失败${response.error}"
                        )
                    }
                })
        )


    }

    /**
     * 获取普通账户信息
     */
    private fun selectAccount() {
        // Looks up accounts for the tapped stock's exchange only.
        val request = CrdtClientStkacctQryRequest()
        request.exchangeType = mExchangeType
        val json: String = Gson().toJson(request)
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), json
        )
        addSubscription(
            BizRequestSet.getInstance()
                .questionnaireApi.crdtClientStkacctQry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object :
                    Subscriber<ApiBaseMessage<List<CrdtClientStkacctQryResponse>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(
                            mContext,
                            "获取普通账号失败${e.message}"
                        )
                    }

                    override fun onNext(responses: ApiBaseMessage<List<CrdtClientStkacctQryResponse>>) {
                        if (responses.isSuccess && responses.getData() != null) {
                            responses.getData().forEach {
                                // The first entry with assetProp "0" supplies both the ordinary
                                // account and its seat. If no entry has it, the loop ends and the
                                // failure dialog below closes the chain.
                                if ("0".equals(it.assetProp)) {
                                    mSeatNo = it.seatNo
                                    mNormalAccount = it.stockAccount
                                    // Same kind of fallback as in getcrdtAccount, with its own
                                    // fixed values for the two exchange types.
                                    if (mSeatNo.isNullOrEmpty()) {
                                        mSeatNo =
                                            if (StockExchangeUtil.ForEntrust_GZ_A == mExchangeType) {
                                                "23848"
                                            } else if (StockExchangeUtil.ForEntrust_GZ_B == mExchangeType) {
                                                "328400"
                                            } else {
                                                ""
                                            }
                                    }

                                    // The transfer is issued from here with the loading dialog
                                    // still up. Because forEach is inline, this return leaves
                                    // onNext itself, so later entries are ignored and the failure
                                    // dialog below is skipped.
                                    crdtAssureCommit()
                                    return
                                }
                            }

                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(
                                mContext,
                                "获取普通账号失败"
                            )
                        } else {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(
                                mContext,
                                "获取普通账号失败${responses.error}"
                            )
                        }

                    }
                })
        )

    }

    /**
     * 担保品划转
     */
    private fun crdtAssureCommit() {

        // This null check covers only the two account codes. An empty string passes through.
        if (mNormalAccount == null || mCrdtAccount == null) {
            LoadingDialog.dismiss()
            DialogToastHelper.showConfirmDialog(mContext, "获取股东账号出错")
            return
        }

        // The ordinary-side fields come from the tapped row and selectAccount. The credit-side
        // fields come from the stored credit login response and getcrdtAccount.
        val request = CrdtCrditReturnRequest()
        request.stockAccount = mNormalAccount
        request.exchangeType = mExchangeType
        request.stockCode = mStockCode
        request.entrustAmount = mOccurAmount

        //信用账号
        request.branchNoCrdt = SessionState.getCrdtLoginResponse().branchNo
        request.clientIdCrdt = SessionState.getCrdtLoginResponse().clientId
        request.fundAccountCrdt = SessionState.getCrdtLoginResponse().fundAccount
        request.stockAccountCrdt = mCrdtAccount
        request.seatNoCrdt = mSeatNoCrdt

        // Fixed values, the same for every transfer this screen sends.
        request.entrustBs = "1"
        request.entrustProp = "R1"
        // The cost price of the tapped position, stored as a string when the row was tapped.
        request.costPrice = mCostPrice

        val json: String = Gson().toJson(request)
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), json
        )
        // doOnTerminate closes the loading dialog on success or error, which ends the chain that
        // began at confirmation.
        addSubscription(
            BizRequestSet.getInstance()
                .questionnaireApi.crdtCrditReturn(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate { LoadingDialog.dismiss() }
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtCrditReturnResponse>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(
                            mContext,
                            "${
                                resources.getString(
                                    R.string.stock_entrust_fail
                                )
                            }${e.message}"
                        )
                    }

                    override fun onNext(resultDTOResponse: ApiBaseMessage<CrdtCrditReturnResponse>) {
                        // An unsuccessful response shows the failure text followed by the server
                        // error and leaves the list unchanged.
                        if (!resultDTOResponse.isSuccess) {
                            DialogToastHelper.showConfirmDialog(
                                mContext, "${
                                    resources.getString(
                                        R.string.stock_entrust_fail
                                    )
                                }${
                                    resultDTOResponse.error
                                }"
                            )
                            return
                        }

                        // The success text is followed by a line with the returned entrustNo.
                        DialogToastHelper.showConfirmDialog(
                            mContext,
                            "${resources.getString(R.string.stock_entrust_success)}\n合同号：${
                                resultDTOResponse.data.entrustNo
                            }"
                        )
                        // The refresh reloads page 1 of positions and the account list, so the
                        // moved quantity shows up in the list.
                        smartRefreshLayout.autoRefresh()
                        return
                    }

                })
        )


    }




    /**
     * Returns a fixed page name for this screen.
     */
    override fun getCiccPageName(): String {
        return "CrdtSecuNormalToCredit"
    }


}
