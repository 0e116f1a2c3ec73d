/*
 * Lists the user's stock positions in a paged, pull-to-refresh list and lets the user move a typed
 * quantity of one holding from the normal account into the credit account as collateral. A refresh
 * loads the first page of positions and also fetches the credit stock accounts, with neither
 * request waiting on the other; load-more fetches only the next page of positions. Tapping a
 * cell's button first reveals the amount available, and a second tap checks the typed quantity and
 * asks for confirmation. Confirming starts a fixed chain of requests: collateral eligibility,
 * linked normal account, normal account seat, freeze, then the transfer entrust. Each request is
 * started only from the previous one's success handler and leaves its results in the fragment's
 * fields for the later steps, while a failure ends the chain with an error dialog.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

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
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtAcctRelationQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtCrditFroRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.CrdtCrditReturnRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuEnsureQualiQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtAcctRelationQryResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCrditFroResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCrditReturnResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuEnsureQualiQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.StockPositionCell2
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_common_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.functions.Action0

/**
 * 券普通转信用
 */

class MFSecuNormalToCreditFragment : BaseFragment() {

    /**
     * The shared query layout provides smartRefreshLayout and vRecyclerView, which the code below
     * reaches through synthetic view accessors.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_common_qry
    }

    /**
     * initUI must run after the view exists, because the synthetic accessors it uses resolve
     * against the inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Captured in initUI and used as the context for dialogs and toasts shown from asynchronous
     * callbacks.
     */
    private var mContext: Context? = null
    /**
     * The credit stock account that selectAccount picks for the tapped stock's exchange type. It
     * is sent as stockAccount in the entrust, and if it is null, secuTransfer and crdtCrditReturn
     * abort.
     */
    private var mCrdtAccount: String? = null
    /**
     * Holds the result of the last successful getcrdtAccount call. A failed call leaves the
     * previous list in place.
     */
    private var mCrdtAccountList: List<ClientStkacctQryResponse>? = null
    private var mSeatNo: String? = null//信用账户席位号
    private var mNormalAccount: String? = null//普通账户
    /**
     * Seat number of the linked normal account, set in getNormalStockAccount and sent as seatNoDf.
     */
    private var mSeatNoDf: String? = null
    /**
     * mClientId, mFundAccount and mBranchNo come from the first row of the relation query and are
     * sent as the Df fields of the entrust.
     */
    private var mClientId: String? = null
    private var mFundAccount: String? = null
    private var mBranchNo: Int? = null
    /**
     * The quantity parsed from the tapped cell's input. It is used by both the freeze and the
     * entrust requests.
     */
    private var mOccurAmount: Double = 0.0
    /**
     * The next page to request. It is reset to 1 on refresh and advanced only after a non-empty
     * page arrives.
     */
    private var mCurrentPage = 1
    /**
     * mStockCode and mExchangeType are set on each tap and read by every request in the transfer
     * chain.
     */
    private var mStockCode: String? = null
    private var mExchangeType: String? = null//交易类别编码

    /**
     * A refresh reloads positions from page 1 and fetches the credit accounts again, so
     * selectAccount matches against current data. Load-more pages through positions only.
     */
    private fun initUI() {
        mContext = context
        smartRefreshLayout.setOnRefreshListener {
            getStockPosition(true)
            getcrdtAccount()
        }

        smartRefreshLayout.setOnLoadMoreListener {
            getStockPosition(false)
        }
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Triggers a refresh every time the fragment becomes visible, which reloads both the
        // positions and the credit account list.
        smartRefreshLayout.autoRefresh()
    }

    override fun getCiccPageName(): String {
        return "MFSecuNormalToCredit"
    }

    override fun onDestroyView() {
        // Closes any loading dialog the transfer chain may still be showing when the view goes
        // away.
        LoadingDialog.dismiss()
        super.onDestroyView()
    }

    /**
     * Requests one page of positions and either replaces the list or appends to it, depending on
     * isRefresh.
     */
    private fun getStockPosition(isRefresh: Boolean = true) {
        //获取账户持仓
        val requestBean = HengShengTradeBean()
        val pageRequestBean = PageRequestBean()
        if (isRefresh) {
            mCurrentPage = 1
        }
        pageRequestBean.pageNo = mCurrentPage
        // With 20 rows a page: a refresh asks for page 1, a non-empty result moves mCurrentPage to
        // 2, and the next load-more asks for page 2.
        pageRequestBean.pageSize = 20
        requestBean.pageRequest = pageRequestBean
        requestBean.queryDirection = "1"
        requestBean.queryMode = "0"

        val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(requestBean)
        )
        addSubscription(BizRequestSet.getInstance()
                .bankApi
                .queryStockPosition(SessionState.getChannelCode(), body)
                .compose<ApiBaseMessage<MutableList<StockPositionItem>>>(SchedulerTransformers.apiTransformer())
                .doOnUnsubscribe(Action0 {
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                })
                .subscribe(object : Subscriber<Any?>() {
                    // A typed handler, because the subscriber is declared over Any? and onNext
                    // casts before delegating here.
                    fun onResult(result: ApiBaseMessage<MutableList<StockPositionItem>>?) {
                        if (result != null && result.isSuccess) {
                            // A refresh clears the old cells before the new page is added, while a
                            // load-more keeps them and appends.
                            if (isRefresh)
                                vRecyclerView.removeAllCells()
                            // On an empty page, a refresh shows the empty state and a load-more
                            // shows a "no more data" toast. In both cases the page counter is left
                            // unchanged.
                            if (result.data == null || result.data!!.isNullOrEmpty()) {
                                if (isRefresh) {
                                    vRecyclerView.hideLoadMoreView()
                                    vRecyclerView.showEmptyStateView()
                                } else
                                    DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                                return
                            }

                            initRecyclerView(result.data!!)
                            mCurrentPage++

                        } else {
                            // A null or unsuccessful response shows the server error and switches
                            // to the empty state without advancing the page.
                            DialogToastHelper.showConfirmDialog(mContext, "获取持仓失败 " + (result?.error ?: ""))
                            vRecyclerView.hideLoadMoreView()
                            vRecyclerView.showEmptyStateView()
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onNext(obj: Any?) {
                        this.onResult(obj as ApiBaseMessage<MutableList<StockPositionItem>>?)
                    }

                    override fun onError(e: Throwable) {
                        // The error is only reported here; the indicators are stopped by the
                        // doOnUnsubscribe action above.
                        DialogToastHelper.showConfirmDialog(context, "获取持仓失败" + e.message)
                    }

                }))
    }


    /**
     * Fetches up to 100 credit stock accounts in a single page, and selectAccount later searches
     * only this list.
     */
    private fun getcrdtAccount() {

        val requestBean = StockBaseRequestBean()
        requestBean.pageRequest = PageRequestBean()
        requestBean.pageRequest.pageNo = 1
        requestBean.pageRequest.pageSize = 100

        val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(requestBean)
        )
        addSubscription(BizRequestSet.getInstance()
                .agreementApi
                .queryCreditStockAccount(SessionState.getChannelCode(), body)
                .compose<ApiBaseMessage<MutableList<ClientStkacctQryResponse>>>(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<Any?>() {
                    fun onResult(result: ApiBaseMessage<MutableList<ClientStkacctQryResponse>>) {
                        // The list is replaced only when the call succeeds and returns data;
                        // otherwise the error text is shown.
                        if (result.isSuccess && result.data != null) {
                            mCrdtAccountList = result.data
                        } else {
                            DialogToastHelper.showConfirmDialog(mContext, "获取信用账号失败" + result.error)
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onNext(obj: Any?) {
                        this.onResult(obj as ApiBaseMessage<MutableList<ClientStkacctQryResponse>>)
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(mContext, "获取信用账号失败" + e.message)
                    }

                }))
    }


    /**
     * Adds one cell per position. The index passed to each cell counts from 0 within the page just
     * received.
     */
    private fun initRecyclerView(data: List<StockPositionItem>) {
        data.forEachIndexed { index, item ->
            val view = StockPositionCell2(mContext, index, item)
            view.setOnStockPositionClickListener(object : StockPositionCell2.OnStockPositionClickListener {
                // Each cell moves through two states that are told apart by the text on its right
                // button.
                override fun onItemClick(view: View?, data: StockPositionItem) {
                    if (view != null) {
                        mStockCode = data.stockCode
                        mExchangeType = data.exchangeType

                        // This must run before the dialog is built, because the dialog text and
                        // the later requests read mCrdtAccount and mSeatNo. It matches against
                        // mCrdtAccountList from the last refresh. If that list has not arrived, or
                        // nothing matches, both are left null.
                        selectAccount()//根据交易所匹配信用账号
                        val vRightBtn = view.findViewById<TextView>(R.id.vRightBtn)
                        val vEnableAmount = view.findViewById<TextView>(R.id.vEnableAmount)
                        // In the first state the button reads "query", compared without regard to
                        // case. The tap shows enableAmount with thousand separators, turns the
                        // button into "transfer" and stores the same figure as highAmount on the
                        // item.
                        if (vRightBtn.text.toString().equals(getString(R.string.query), true)) {
                            vEnableAmount.text = NumberFormatter.parseToThousandSeparateInt(data.enableAmount)
                            vRightBtn.text = resources.getString(R.string.transfer)
                            data.qry = false
                            data.highAmount = NumberFormatter.parseToThousandSeparateInt(data.enableAmount)

                        } else {
                            // In the second state the typed quantity is checked. For example, an
                            // empty input and "abc" are both rejected, because "abc" parses to
                            // 0.0, while "300" becomes 300.0 and goes through.
                            val inputAmount = data.inputAmount
                            if (inputAmount.isNullOrEmpty()) {
                                DialogToastHelper.showShortReusableToast(mContext, "请输入划转数量")
                                return
                            }
                            mOccurAmount = inputAmount.toDoubleOrNull() ?: 0.0
                            if (mOccurAmount <= 0) {
                                DialogToastHelper.showShortReusableToast(mContext, "请输入划转数量")
                                return
                            }
                            val dialog=BaseConfirmDialogFragment()
                            dialog.setTitle("担保品划转")
                            // The confirmation lists the stock code, name, quantity with no
                            // decimals, and the credit account that selectAccount just chose.
                            dialog.setContent(SpanUtils.concat("操作类别：", "普通转信用", "\n股票代码：", mStockCode, "\n股票名称：", data.stockName, "\n委托数量：", NumberFormatter.toGroupedFixedDecimalString(mOccurAmount,0), " 股", "\n信用股东：", mCrdtAccount,"\n",resources.getString(R.string.stock_entrust_confirm_tip)), object : ConfirmDialogListener{
                                override fun onCancel() {

                                }

                                override fun onConfirm() {
                                    // The loading dialog shown here stays up across the whole
                                    // request chain, and every failure branch after it closes the
                                    // dialog.
                                    LoadingDialog.show(mContext)
                                    secuEnsureQualiQry()//担保品资格信息查询
                                }
                            })
                            dialog.show(fragmentManager,"")
                        }
                    }
                }
            })
            vRecyclerView.addCell(view)
        }
    }


    /**
     * 选择信用账号
     * */
    private fun selectAccount() {
        // Both values are cleared first, so a tap on a stock from another exchange never reuses
        // the previous match. The first account whose exchangeType equals mExchangeType and whose
        // mainFlag is "1" (case-insensitive) wins, and the method returns at once.
        this.mCrdtAccount = null
        this.mSeatNo = null
        // If the list has not loaded yet, nothing is iterated and both values stay null.
        mCrdtAccountList?.forEachIndexed { index, crdtAccount ->
            if (mExchangeType.equals(crdtAccount.exchangeType)
                    && "1".equals(crdtAccount.mainFlag, true)) {
                this.mCrdtAccount = crdtAccount.stockAccount
                this.mSeatNo = crdtAccount.seatNo
                // If the matched account has no seat number, a fixed fallback is used for
                // ForEntrust_GZ_A or ForEntrust_GZ_B, and an empty string for any other exchange
                // type.
                this.mSeatNo.let {
                    if (it.isNullOrEmpty()) {
                        mSeatNo =
                                when (mExchangeType) {
                                    StockExchangeUtil.ForEntrust_GZ_A -> {
                                        "25142"
                                    }
                                    StockExchangeUtil.ForEntrust_GZ_B -> {
                                        "390824"
                                    }
                                    else -> {
                                        ""
                                    }
                                }
                    }
                }
                return
            }
        }
    }

    /** 担保资格信息查询 */
    private fun secuEnsureQualiQry() {
        // Asks whether the stock is eligible collateral on its exchange. Only an assureStatus of
        // "0" in the first row continues the chain.
        val dto = SecuEnsureQualiQryRequest(mExchangeType, mStockCode)

        val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(dto)
        )
        addSubscription(BizRequestSet.getInstance()
                .agreementApi.secuEnsureQualiQry(SessionState.getChannelCode(), body)
                .compose<ApiBaseMessage<List<SecuEnsureQualiQryResponse>>>(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuEnsureQualiQryResponse>>>() {
                    override fun onNext(result: ApiBaseMessage<List<SecuEnsureQualiQryResponse>>) {

                        if (result.isSuccess && result.data != null) {
                            if (result.data!!.isNotEmpty()) {
                                // Any other status shows only the server's error text, with no
                                // prefix. An empty list or an unsuccessful response shows the
                                // prefixed failure message instead.
                                if ("0" == result.data!![0].assureStatus) {
                                    crdtAcctRelationQry() //关联普通账户查询
                                } else {
                                    LoadingDialog.dismiss()
                                    DialogToastHelper.showConfirmDialog(mContext, result.error)
                                }
                            } else {
                                LoadingDialog.dismiss()
                                DialogToastHelper.showConfirmDialog(mContext, "担保品资格信息查询失败" + result.error)
                            }
                        } else {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(mContext, "担保品资格信息查询失败" + result.error)
                        }

                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(mContext, "担保品资格信息查询失败" + e.message)
                    }
                }))

    }

    /** 关联普通账户查询 */
    private fun crdtAcctRelationQry() {
        // Looks up the normal account linked to the credit account for the exchange type. Only the
        // first returned row is used.
        val dto = CrdtAcctRelationQryRequest(mExchangeType)

        val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(dto)
        )


        addSubscription(BizRequestSet.getInstance()
                .agreementApi.crdtAcctRelationQry(SessionState.getChannelCode(), body)
                .compose<ApiBaseMessage<List<CrdtAcctRelationQryResponse>>>(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<CrdtAcctRelationQryResponse>>>() {
                    override fun onNext(result: ApiBaseMessage<List<CrdtAcctRelationQryResponse>>) {
                        if (result.isSuccess && result.data != null) {
                            if (result.data!!.isNotEmpty()) {
                                // These four values feed the later steps: the stock account is
                                // matched in getNormalStockAccount, and the rest become the Df
                                // fields of the entrust.
                                mClientId = result.data!![0].clientId
                                mFundAccount = result.data!![0].fundAccount
                                mBranchNo = result.data!![0].branchNo
                                mNormalAccount = result.data!![0].stockAccount
                                // The parameter of getNormalStockAccount shadows the field of the
                                // same name, and both hold the same value here.
                                getNormalStockAccount(mNormalAccount)//获取普通账户信息
                            } else {
                                LoadingDialog.dismiss()
                                DialogToastHelper.showConfirmDialog(mContext, "获取关联普通账户失败" + result.error)
                            }
                        } else {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(mContext, "获取关联普通账户失败" + result.error)
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(mContext, "获取关联普通账户失败" + e.message)
                    }
                }))
    }

    /**
     * Fetches up to 100 of the client's stock accounts and takes the seat of the one whose
     * stockAccount equals the linked normal account. Rows past the first 100 are not searched.
     */
    private fun getNormalStockAccount(mNormalAccount: String?) {
        val dto = StockBaseRequestBean()
        dto.pageRequest = PageRequestBean()
        dto.pageRequest.pageNo = 1
        dto.pageRequest.pageSize = 100
        val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(dto)
        )

        addSubscription(BizRequestSet.getInstance()
                .reportApi.clientStkacctQry(SessionState.getChannelCode(), body)
                .compose<ApiBaseMessage<MutableList<ClientStkacctQryResponse>>>(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onNext(result: Any?) {
                        fun onResult(result: ApiBaseMessage<MutableList<ClientStkacctQryResponse>>) {
                            if (result.isSuccess && result.data != null) {
                                for (item in result.data!!) {
                                    if (mNormalAccount.equals(item.stockAccount)) {
                                        mSeatNoDf = item.seatNo
                                        // Normal-side seat fallback for the two exchange types.
                                        // These constants differ from the credit-side ones in
                                        // selectAccount.
                                        mSeatNoDf.let {
                                            if (it.isNullOrEmpty()) {
                                                mSeatNoDf =
                                                        when (mExchangeType) {
                                                            StockExchangeUtil.ForEntrust_GZ_A -> {
                                                                "23848"
                                                            }
                                                            StockExchangeUtil.ForEntrust_GZ_B -> {
                                                                "328400"
                                                            }
                                                            else -> {
                                                                ""
                                                            }
                                                        }
                                            }
                                        }
                                        // Returning here means the freeze starts once, on the
                                        // first match, even if later rows match as well.
                                        secuTransfer()//担保品普通转信用
                                        return
                                    }
                                }
                                // Reached only when no row matched. The failure dialog then shows
                                // no server text.
                                LoadingDialog.dismiss()
                                DialogToastHelper.showConfirmDialog(mContext, "获取普通账号失败")
                            } else {
                                LoadingDialog.dismiss()
                                DialogToastHelper.showConfirmDialog(mContext, "获取普通账号失败" + result.error)
                            }
                        }
                        // onNext receives Any?, so the response is cast and passed to the local
                        // typed handler.
                        onResult(result as ApiBaseMessage<MutableList<ClientStkacctQryResponse>>)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(mContext, "获取普通账号失败" + e.message)
                    }
                }))
    }

    /** 担保品普通转信用. */
    private fun secuTransfer() {
        // Both account numbers are required. mCrdtAccount is null when selectAccount found no
        // match, and mNormalAccount is null when the relation row carried none.
        if (mNormalAccount == null || mCrdtAccount == null) {
            LoadingDialog.dismiss()
            DialogToastHelper.showConfirmDialog(mContext, "获取股东账号出错")
            return
        }
        // The freeze request uses the normal account as its stockAccount. Only on success does the
        // chain go on to the entrust, with the loading dialog still showing.
        val dto = CrdtCrditFroRequest()
        dto.exchangeType = mExchangeType
        dto.occurAmount = mOccurAmount
        dto.stockAccount = mNormalAccount
        dto.stockCode = mStockCode
        // validDate is the server time in milliseconds, formatted as a compact date by DateUtils2.
        dto.validDate = DateUtils2.formatCompactDateMillis(DateUtils2.getServerTimeMillis(mContext))
        val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(dto)
        )
        addSubscription(BizRequestSet.getInstance()
                .agreementApi.crdtCrditFro(SessionState.getChannelCode(), body)
                .compose<ApiBaseMessage<CrdtCrditFroResponse>>(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtCrditFroResponse>>() {
                    override fun onNext(result: ApiBaseMessage<CrdtCrditFroResponse>) {
                        if (!result.isSuccess) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(mContext, "担保证券冻结失败" + result.error)
                        } else {

                            crdtCrditReturn()//提交普通转信用划转委托
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(mContext, "担保证券冻结失败" + e.message)
                    }
                }))
    }


    /** 提交普通转信用划转委托. */
    private fun crdtCrditReturn() {
        // The same account check runs again immediately before the entrust is built.
        if (mNormalAccount == null || mCrdtAccount == null) {
            LoadingDialog.dismiss()
            DialogToastHelper.showConfirmDialog(mContext, "获取股东账号出错")
            return
        }
        // The entrust pairs the credit-side account and seat in the plain fields with the
        // normal-side client, fund account, branch, account and seat in the Df fields. ghType is
        // fixed at "1".
        val dto = CrdtCrditReturnRequest()
        dto.branchNoDf = mBranchNo
        dto.clientIdDf = mClientId
        dto.exchangeType = mExchangeType
        dto.fundAccountDf = mFundAccount
        dto.ghType = "1"
        dto.occurAmount = mOccurAmount
        dto.seatNoDf = mSeatNoDf
        dto.stockAccount = mCrdtAccount
        dto.stockAccountDf = mNormalAccount
        dto.stockCode = mStockCode
        dto.seatNo=mSeatNo


        val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(dto)
        )
        addSubscription(BizRequestSet.getInstance()
                .agreementApi.crdtCrditReturn(SessionState.getChannelCode(), body)
                .compose<ApiBaseMessage<CrdtCrditReturnResponse>>(SchedulerTransformers.apiTransformer())
                .doOnUnsubscribe(Action0 {
                    LoadingDialog.dismiss()
                })
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtCrditReturnResponse>>() {
                    override fun onNext(result: ApiBaseMessage<CrdtCrditReturnResponse>) {
                        if (!result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(mContext, resources.getString(R.string.stock_entrust_fail) + result.error)
                        } else {
                            // On success the contract number from entrustNo is shown, and a
                            // refresh reloads the positions so the list reflects the transfer.
                            DialogToastHelper.showConfirmDialog(mContext, resources.getString(R.string.stock_entrust_success) + "\n合同号：${result.data.entrustNo}")
                            smartRefreshLayout.autoRefresh()
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(mContext, resources.getString(R.string.stock_entrust_fail) + e.message)
                    }
                }))

    }


}
