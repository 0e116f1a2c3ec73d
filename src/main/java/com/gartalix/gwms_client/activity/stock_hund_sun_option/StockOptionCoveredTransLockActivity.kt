/*
 * Lets the user lock covered securities for stock options. Opening the screen starts a refresh
 * that runs query 331300 for shareholder accounts. On success it sends one 338030 query per main
 * account, and MergeResultsFunc zips and merges the results into one list. Tapping a cell stores
 * it in transData and fills the top panel. The commit button validates the amount, asks for
 * confirmation and sends 338031 through the account matching the security's exchange type. A
 * successful lock clears the amount and refreshes again, which re-fills the panel for the same
 * stock code.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.content.Context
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
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptCoveredQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptCoveredTransRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptRequestWithPageRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptCoveredQryResponse
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptCoveredTransResponse
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.StockOptionClientStkAcctQryResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptCoveredQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.FinancingCommonText
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Observable
import rx.Subscriber

class StockOptionCoveredTransLockActivity: BaseActivity(), View.OnClickListener {

    /**
     * The text watcher on vInputAmount updates this on every edit. It holds raw text, so it is
     * checked only at commit and then sent as-is in the 338031 request.
     */
    private var entrustAmount: String? = null //委托数量

    /**
     * Set only by refreshTopInfo. It stays null until a cell is tapped, and while it is null the
     * commit is blocked. Its exchangeType picks the submitting account, and its stockCode is
     * matched again after each refresh.
     */
    private var transData: OptCoveredQryResponse? = null //备兑券查询信息

    //股东账号列表
    private var stockAccountList: ArrayList<StockOptionClientStkAcctQryResponse>? = null

    /**
     * Sent unchanged in both the 338030 query and the 338031 submission, so the listed lockable
     * amounts and the order use the same direction.
     */
    private var lockDirection: String? = "1"    // 锁定方向 1：锁定

    companion object {
        /**
         * Starts this screen with no extras; all data is fetched after creation.
         */
        fun launchActivity(context: Context) {
            val intent = Intent(context, StockOptionCoveredTransLockActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opt_covered_trans)
        // Must follow setContentView, because every view lookup in initUI relies on this layout.
        initUI()
    }

    /**
     * Adapts a shared layout to the lock flow by relabeling its title, amount fields and button,
     * then wires the listeners. The autoRefresh call at the end starts the first data load.
     */
    private fun initUI() {
        findViewById<TextView>(R.id.titleTextView).text = "备兑券锁定"
        val vEnableAmount = findViewById<FinancingCommonText>(R.id.vEnableAmount)
        vEnableAmount.setTitleString("可锁数量")

        findViewById<TextView>(R.id.vAmountTextString).text = "锁定数量"
        findViewById<EditText>(R.id.vInputAmount).hint = "请输入锁定数量"

        findViewById<TextView>(R.id.title2).text = "可锁数量"

        //按钮背景
        findViewById<Button>(R.id.vCommitButton).setBackgroundResource(R.drawable.sh_rectangle_red_6)

        //监听注册
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        findViewById<Button>(R.id.vCommitButton).setOnClickListener(this)

        //刷新监听
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnRefreshListener(object: OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        //获取账号信息
                        requestClientStkacctQry()
                    }
                })
        // Only pull-to-refresh is used; the list is always reloaded whole, without paging.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        // autoRefresh fires the OnRefreshListener set above, so the first load takes the same path
        // as a manual pull. The listener must be registered before this call.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()

        //数量输入框
        findViewById<EditText>(R.id.vInputAmount).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A cleared field gives an empty string, which the commit check rejects.
                entrustAmount = s?.toString()?:""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

    }

    override fun onClick(v: View?) {
        // Runs for every click, before the view id is dispatched.
        hideKeyboard()
        val id = v?.id
        when (id) {
            R.id.backLinearLayout -> {
                onBackPressed()
            }
            R.id.vCommitButton -> {
                if (transData == null) {
                    DialogToastHelper.showShortReusableToast(this, "请选择合约")
                    return
                }
                // Text that is not a number becomes 0.0 and is rejected, as are empty input and
                // zero. For example, "abc" fails, "0" fails and "100" passes. "1.5" also passes,
                // since only positivity is checked.
                val x= entrustAmount?.toDoubleOrNull()?:0.0
                if (entrustAmount.isNullOrEmpty() || x<= 0) {
                    DialogToastHelper.showShortReusableToast(this, "请输入可锁定数")
                    return
                }

                //弹出框信息
                val baseConfirmDialogFragment = BaseConfirmDialogFragment()
                baseConfirmDialogFragment.setTitle("交易确认")
                // The name shown here is read from the top panel that refreshTopInfo fills, while
                // the code comes from transData.
                baseConfirmDialogFragment.setContent(SpanUtils.concat(
                        "操作类别：", "备兑券锁定",
                        "\n证券代码：", transData?.stockCode,
                        "\n证券名称：", findViewById<TextView>(R.id.vStockName).text.toString(),
                        "\n锁定数量：", NumberFormatter.parseToThousandSeparateInt(entrustAmount),
                        "\n", resources.getString(R.string.stock_entrust_confirm_tip)),
                        object: ConfirmDialogListener{
                            override fun onConfirm() {
                                //发起请求

                                LoadingDialog.show(this@StockOptionCoveredTransLockActivity)
                                // The loading dialog shown just before this is dismissed by
                                // ClearAccountAction when the submit stream terminates.
                                // checkStockAccount then picks the account and sends the order.
                                transData?.run { checkStockAccount(this.exchangeType) }
                            }

                            override fun onCancel() {

                            }

                        })
                baseConfirmDialogFragment.show(this.supportFragmentManager, "")
            }
        }
    }

    //331300 查询股东
    private fun requestClientStkacctQry() {
        // Fetches a single page of up to 1000 accounts; no further pages are requested.
        val pageRequestWithoutPageNo = OptRequestWithPageRequest()
        val pageRequest = PageRequestBean()
        pageRequest.pageNo = 1
        pageRequest.pageSize = 1000
        pageRequestWithoutPageNo.pageRequest = pageRequest
        val json = Gson().toJson(pageRequestWithoutPageNo)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        // On success the refresh indicator stays active here. It is finished by the follow-up
        // 338030 handling in requestOptCoveredQry, and is ended here only on failure.
        addSubscription(BizRequestSet.getInstance()
                .messageCenterApi
                .queryClientStkAcct(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object: Subscriber<ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>>() {

                    override fun onNext(t: ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>) {
                        handleResult(t)
                    }

                    private fun handleResult(dataMessage: ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>) {
                        if (dataMessage.isSuccess && dataMessage.data != null) {
                            // The list is created once, then cleared and refilled on each
                            // successful refresh, so checkStockAccount sees the accounts from the
                            // latest load.
                            if (stockAccountList == null) {
                                stockAccountList = ArrayList()
                            }
                            stockAccountList?.let {
                                it.clear()
                                // Only accounts whose mainFlag equals "1", ignoring case, are
                                // kept. If none match, the empty list still goes on to
                                // requestOptCoveredQry, which then shows the empty state.
                                dataMessage.data?.forEach { value: StockOptionClientStkAcctQryResponse ->
                                    if ("1".equals(value.mainFlag, true)) {
                                        it.add(value)
                                    }
                                }

                                //第一步拿到后进一步进行查询
                                requestOptCoveredQry(it)
                            }
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                            DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransLockActivity,
                                    "331300 查询股东失败 ${dataMessage.error}")
                        }
                    }

                    override fun onCompleted() {
                    }

                    // Network and parsing errors arrive here instead of in handleResult. Both
                    // paths end the refresh and report with the same 331300 prefix.
                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransLockActivity,
                                "331300 查询股东失败 ${e.message}")
                    }
                }))
    }

    //338030 按各股东账号获取备兑证券可划转数量
    private fun requestOptCoveredQry(stockAccountList: List<StockOptionClientStkAcctQryResponse>) {
        // Builds one 338030 request per account, carrying that account's exchange type, fund
        // account and stock account plus the shared lockDirection. The Observables are only
        // created here; they are subscribed through the zip below.
        val getTaskList = ArrayList<Observable<ApiBaseMessage<List<OptCoveredQryResponse>>>>()
        stockAccountList.forEach {
            val request = OptCoveredQryRequest()
            request.exchangeType = it.exchangeType
            request.lockDirection = lockDirection
            request.fundAccountOpt = it.fundAccount
            request.optionAccount = it.stockAccount
            val json = Gson().toJson(request)
            val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
            val getTask = BizRequestSet.getInstance()
                    .messageCenterApi
                    .queryOptCovered(SessionState.getCounterId(), body)
            getTaskList.add(getTask)
        }

        // Observable.zip over an empty list emits no item, so handleResult would never run to end
        // the refresh. This branch ends it and shows the empty state directly.
        if (getTaskList.isEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
            return
        }

        // zip waits for one response from every account and then emits once. If any single message
        // failed, MergeResultsFunc marks the whole result as failed. If any request errors,
        // onError runs instead and the list is left unchanged.
        addSubscription(Observable.zip(getTaskList, MergeResultsFunc)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object: Subscriber<ApiBaseMessage<List<OptCoveredQryResponse>>>() {

                    override fun onNext(t: ApiBaseMessage<List<OptCoveredQryResponse>>?) {
                        handleResult(t)
                    }

                    // 查询全部
                    private fun handleResult(listApiBaseMessage: ApiBaseMessage<List<OptCoveredQryResponse>>?) {
                        // The refresh is ended before the result is checked, so the indicator
                        // stops on both success and failure.
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        if (listApiBaseMessage != null && listApiBaseMessage.isSuccess) {
                            // Old cells are removed only after a successful merge; on failure the
                            // previous list stays on screen.
                            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
                            if (listApiBaseMessage.data.isNullOrEmpty()) {
                                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                            } else {
                                // index is the item's position in the merged list, which
                                // concatenates the accounts in request order.
                                listApiBaseMessage.data?.forEachIndexed { index, modelFgr ->
                                    val positionCell = OptCoveredQryCell(index, modelFgr)
                                    //对每个证券查询结果设置点详情点击事件
                                    positionCell.setOnCellClickListener2(object: SimpleCell.OnCellClickListener2<Any, Any, Any> {
                                        override fun onCellClicked(cell: Any?, extra1: Any?, extra2: Any?) {
                                            // The tapped item becomes the selected security, and
                                            // the view scrolls to the top so the filled panel and
                                            // the amount field are visible.
                                            refreshTopInfo((cell as OptCoveredQryCell).item)
                                            findViewById<NestedScrollView>(R.id.vNestedscrollview)
                                                    .smoothScrollTo(0, 0)
                                        }
                                    })

                                    findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(positionCell)

                                    //根据之前选的证券代码 自动刷新 填写顶部信息
                                    if (transData != null && transData?.stockCode.equals(modelFgr.stockCode)) {
                                        // After a refresh, the item with the previously selected
                                        // stockCode is applied again, so its lockable amount
                                        // updates, for example after a successful lock. If that
                                        // code is no longer listed, transData and the panel keep
                                        // their old values.
                                        refreshTopInfo(modelFgr)
                                    }
                                }
                            }
                        } else {
                            // For a merged failure, this shows the error of the last failing
                            // account.
                            DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransLockActivity,
                                    "获取列表失败 ${listApiBaseMessage?.error}")
                        }
                    }

                    override fun onCompleted() {
                    }

                    // Called when any of the zipped requests errors.
                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransLockActivity,
                                "338030 备兑证券可划转数量获取失败 ${e.message}")
                    }
                }))
    }

    /**
     * Stores the item as transData, which the commit button requires. It also shows the item's
     * name and code, and its lockable amount formatted with no decimal places.
     */
    private fun refreshTopInfo(modelFgr: OptCoveredQryResponse) {
        transData = modelFgr
        findViewById<TextView>(R.id.vStockName).text = modelFgr.stockName
        findViewById<TextView>(R.id.vStockCode).text = modelFgr.stockCode
        findViewById<FinancingCommonText>(R.id.vEnableAmount).setContentString(
                NumberFormatter.toGroupedFixedDecimalString(modelFgr.enableAmount, 0))
    }

    //确认交易
    private fun checkStockAccount(accType: String?) {
        // Picks the first account whose exchangeType equals the security's, ignoring case. For
        // example, a security with exchangeType "2" and accounts typed "1" then "2" uses the
        // second account. If stockAccountList is null or nothing matches, no request is sent.
        stockAccountList?.let {
            for (i in 0 until it.size) {
                if (accType.equals(it[i].exchangeType, true)) {
                    optCoveredTrans(it[i])
                    return
                }
            }
        }
    }

    //338031 备兑券锁定
    private fun optCoveredTrans(modelAcc: StockOptionClientStkAcctQryResponse) {
        // Amount, exchange type and stock code come from the input and the selected item; the fund
        // and option accounts come from the matched account.
        val tranRequest = OptCoveredTransRequest()
        tranRequest.entrustAmount = entrustAmount
        tranRequest.exchangeType = transData?.exchangeType
        tranRequest.lockDirection = lockDirection
        tranRequest.stockCode = transData?.stockCode
        tranRequest.fundAccountOpt = modelAcc.fundAccount
        tranRequest.optionAccount = modelAcc.stockAccount

        val json = Gson().toJson(tranRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        // doOnTerminate with ClearAccountAction dismisses the loading dialog shown at confirm. It
        // runs whether the request completes or errors.
        addSubscription(BizRequestSet.getInstance()
            .messageCenterApi
            .submitOptCoveredTrans(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate(ClearAccountAction)
                .subscribe(object: Subscriber<ApiBaseMessage<OptCoveredTransResponse>>() {
                    override fun onNext(t: ApiBaseMessage<OptCoveredTransResponse>) {
                        handleResult(t)
                    }

                    private fun handleResult(dataMessage: ApiBaseMessage<OptCoveredTransResponse>) {
                        if (dataMessage.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransLockActivity,
                                    resources.getString(R.string.stock_entrust_success))
                            // Clearing the field also resets entrustAmount through the text
                            // watcher. autoRefresh then reloads the accounts and amounts.
                            findViewById<EditText>(R.id.vInputAmount).setText("")
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()

                        } else {
                            // The server's error text is appended directly to the failure string.
                            DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransLockActivity,
                                    resources.getString(R.string.stock_entrust_fail) + dataMessage.error)
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        // Transport errors show only the exception message, with no prefix.
                        DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransLockActivity, e.message)
                    }
                }))
    }

    override fun getCiccPageName(): String {
        return "StockHundSunOptionCoveredTransLock"
    }
}
