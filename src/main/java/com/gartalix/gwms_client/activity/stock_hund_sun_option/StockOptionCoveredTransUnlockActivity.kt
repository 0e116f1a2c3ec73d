/*
 * Lists covered-security rows for the client's main option accounts and submits an unlock request
 * for the row the user picks. A refresh, started automatically on creation, first loads
 * shareholder accounts and keeps those flagged as main. It then sends one covered query per
 * account, zips the replies through MergeMessagesFunc and shows them as cells. Tapping a cell
 * stores it in mTransData and fills the header, while a text watcher mirrors the amount field into
 * mEntrustAmount. The commit button checks both values, asks for confirmation and sends the unlock
 * with the account whose exchange type matches the selected row. On success it clears the amount
 * and refreshes the list.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Observable
import rx.Subscriber

class StockOptionCoveredTransUnlockActivity : BaseActivity(), View.OnClickListener {

    /**
     * The row last picked, or null until a cell is tapped. Commit refuses to proceed while it is
     * null, and each successful reload replaces it with the fresh row that has the same stockCode.
     */
    private var mTransData: OptCoveredQryResponse? = null
    /**
     * Raw text of the amount field, kept in step by the text watcher. It is sent unchanged as
     * entrustAmount, and formatting happens only in the confirmation text.
     */
    private var mEntrustAmount: String?= null
    /**
     * Main shareholder accounts from the latest 331300 reply. The list is created lazily and
     * cleared on each successful reload, and checkStockAccount searches it when an unlock is
     * confirmed.
     */
    private var mStockAccountList: ArrayList<StockOptionClientStkAcctQryResponse> ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_opt_covered_trans)
        initUI()
    }

    private fun initUI() {
        this.findViewById<TextView>(R.id.titleTextView).text = "备兑券解锁"
        this.findViewById<FinancingCommonText>(R.id.vEnableAmount).setTitleString("可解锁数量")
        this.findViewById<TextView>(R.id.vAmountTextString).text = "解锁数量"
        this.findViewById<EditText>(R.id.vInputAmount).setHint("请输入解锁数量")
        this.findViewById<TextView>(R.id.title2).text = "锁定数量"

        this.findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        this.findViewById<Button>(R.id.vCommitButton).setOnClickListener(this)

        // pull to refresh setting
        this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Every refresh, manual or automatic, restarts the whole chain from the account
                // query.
                requestClientStkacctQry_331300()
            }
        })
        // Only one page is ever requested, so load-more stays off.
        this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)

        // start query data
        this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()

        this.findViewById<EditText>(R.id.vInputAmount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A null editable is stored as an empty string, which the commit check rejects
                // just like missing input.
                mEntrustAmount = editable?.toString() ?: ""
            }
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    private fun requestClientStkacctQry_331300() {
        val requestObject = OptRequestWithPageRequest()
        val pageRequest = PageRequestBean()
        // Only the first page of at most 1000 accounts is asked for.
        pageRequest.pageNo = 1
        pageRequest.pageSize = 1000
        requestObject.setPageRequest(pageRequest)

        val gson = Gson()
        val json = gson.toJson(requestObject)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        // The counter id from SessionState goes with every request in this class.
        val handle = BizRequestSet.getInstance().messageCenterApi.clientStkacctQry(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe (object : Subscriber<ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>>() {
                    override fun onCompleted() {
                    }
                    override fun onError(e: Throwable) {
                        // The spinner must be stopped here because the second query is never
                        // reached on this path.
                        this@StockOptionCoveredTransUnlockActivity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransUnlockActivity, "331300 查询股东失败 ${e.message}")
                    }
                    override fun onNext(result: ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>) {
                        // A successful reply with null data takes the failure branch and shows
                        // result.error.
                        if (result.isSuccess && result.data != null) {
                            if (mStockAccountList == null) {
                                mStockAccountList = ArrayList()
                            }
                            mStockAccountList?.let {
                                it.clear()
                                // keep only the main accounts
                                result.data?.forEach { response ->
                                    if ("1".equals(response.mainFlag, true)) {
                                        it.add(response)
                                    }
                                }
                                // The refresh spinner is left running; requestOptCoveredQry_338030
                                // stops it on every path.
                                requestOptCoveredQry_338030(it)
                            }
                        } else {
                            this@StockOptionCoveredTransUnlockActivity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                            DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransUnlockActivity, "331300 查询股东失败 ${result.error}")
                        }
                    }
                })
        this.addSubscription(handle)
    }

    private fun requestOptCoveredQry_338030(accountList: List<StockOptionClientStkAcctQryResponse>) {
        val observables = ArrayList<Observable<ApiBaseMessage<List<OptCoveredQryResponse>>>>()
        // Each main account yields one request built from its exchange type, fund account and
        // stock account, with the same lockDirection "2" that the unlock request sends.
        accountList.forEach {
            val request = OptCoveredQryRequest()
            request.exchangeType = it.exchangeType
            request.lockDirection = "2"
            request.fundAccountOpt = it.fundAccount
            request.optionAccount = it.stockAccount

            val gson = Gson()
            val json = gson.toJson(request)
            val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
            observables.add(BizRequestSet.getInstance().messageCenterApi.optCoveredQry(SessionState.getCounterId(), body))
        }

        if (observables.isEmpty()) {
            // no main account: nothing to query, show the empty list
            this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            this.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
            this.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
            this.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
            return
        }

        // zip waits until every query has emitted, then calls MergeMessagesFunc once. For example,
        // two accounts returning 3 and 2 rows give one message with 5 rows in account order. If
        // any query errors, onError runs instead and the list is left unchanged.
        val handle = Observable.zip(observables, MergeMessagesFunc())
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe (object : Subscriber<ApiBaseMessage<List<OptCoveredQryResponse>>>() {
                    override fun onCompleted() {
                    }
                    override fun onError(e: Throwable) {
                        this@StockOptionCoveredTransUnlockActivity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransUnlockActivity, "338030 备兑证券可划转数量获取失败 ${e.message}")
                    }
                    override fun onNext(result: ApiBaseMessage<List<OptCoveredQryResponse>>?) {
                        // Both spinners are stopped before the result is checked, so they also
                        // stop when the merge failed.
                        this@StockOptionCoveredTransUnlockActivity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        this@StockOptionCoveredTransUnlockActivity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        // One failed account makes the merged message fail, so its error is shown,
                        // the rows of the other accounts are not displayed, and the old cells
                        // stay.
                        if (result != null && result.isSuccess) {
                            this@StockOptionCoveredTransUnlockActivity.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
                            val list = result.data
                            if (list != null && !list.isEmpty()) {
                                // The index becomes the cell's position argument.
                                list.forEachIndexed { index, response ->
                                    val cell = OptCoveredQryCell(index, response)
                                    cell.setOnCellClickListener2 { sender: Any?, position: Any?, payload: Any? ->
                                        val selected = (sender as OptCoveredQryCell).item
                                        refreshTopInfo(selected)
                                        this@StockOptionCoveredTransUnlockActivity.findViewById<NestedScrollView>(R.id.vNestedscrollview).smoothScrollTo(0, 0)
                                    }
                                    this@StockOptionCoveredTransUnlockActivity.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
                                    // refresh the selected item with its new data
                                    mTransData?.let { selected ->
                                        if (selected.stockCode.equals(response.stockCode)) {
                                            // After a reload, the header shows the new
                                            // enableAmount of the selected stock, for example
                                            // after an unlock. If several accounts hold the same
                                            // code, the last matching row becomes the selection.
                                            refreshTopInfo(response)
                                        }
                                    }
                                }
                            } else {
                                // empty result
                                this@StockOptionCoveredTransUnlockActivity.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                                // Reached when the merge succeeded but returned no rows; the cells
                                // were already removed above.
                                this@StockOptionCoveredTransUnlockActivity.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransUnlockActivity, "获取列表失败 ${result?.error}")
                        }
                    }
                })

        this.addSubscription(handle)
    }

    /**
     * Uses the first stored main account whose exchangeType equals the given one, ignoring case,
     * and stops searching there. When the list is null or nothing matches, no request is sent and
     * no message is shown.
     */
    private fun checkStockAccount(exchangeType: String?) {
        mStockAccountList?.let {
            for (i in 0 until it.size) {
                if (exchangeType.equals(it[i].exchangeType, true)) {
                    optCoveredTrans_338031(it[i])
                    break
                }
            }
        }
    }

    override fun onClick(v: View?) {
        this.beforeClick()
        when (v?.id) {
            R.id.backLinearLayout -> {
                onBackPressed()
            }
            R.id.vCommitButton -> {
                if (mTransData == null) {
                    DialogToastHelper.showShortReusableToast(this, "请选择合约")
                    return
                }
                // The elvis operator binds tighter than <=, so text that does not parse counts as
                // 0.0. For example, "abc", "0" and "-5" are rejected, while "10" passes.
                if (mEntrustAmount.isNullOrEmpty() || mEntrustAmount?.toDoubleOrNull() ?: 0.0 <= 0) {
                    DialogToastHelper.showShortReusableToast(this, "请输入可解锁数")
                    return
                }
                val dialog = BaseConfirmDialogFragment()
                dialog.setTitle("交易确认")
                // The name is read from the header TextView that refreshTopInfo filled, and the
                // amount is formatted here only for display.
                dialog.setContent(SpanUtils.concat(
                        "操作类别：", "备兑券解锁", "\n证券代码：", mTransData?.stockCode,
                        "\n证券名称：", findViewById<TextView>(R.id.vStockName).text.toString(), "\n解锁数量：", NumberFormatter.formatAmount(mEntrustAmount), "\n",
                        resources.getString(R.string.stock_entrust_confirm_tip)
                ), object : ConfirmDialogListener {
                    override fun onCancel() {
                    }
                    override fun onConfirm() {
                        mTransData?.let {
                            // The account is chosen at confirm time from the selected row's
                            // exchangeType.
                            checkStockAccount(it.exchangeType)
                        }
                    }
                })
                dialog.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Makes item the current selection and shows its name, code and enableAmount in the header.
     * Both cell taps and list reloads call it, so mTransData always matches what the header shows.
     */
    private fun refreshTopInfo(item: OptCoveredQryResponse) {
        this@StockOptionCoveredTransUnlockActivity.mTransData = item
        this@StockOptionCoveredTransUnlockActivity.findViewById<TextView>(R.id.vStockName).setText(item.stockName)
        this@StockOptionCoveredTransUnlockActivity.findViewById<TextView>(R.id.vStockCode).setText(item.stockCode)
        this@StockOptionCoveredTransUnlockActivity.findViewById<FinancingCommonText>(R.id.vEnableAmount)
                .setContentString(NumberFormatter.formatNumber(item.enableAmount, 0))
    }

    /**
     * Builds the unlock request from three sources: the amount from mEntrustAmount, the exchange
     * and code from mTransData, and the fund and option accounts from the matched shareholder
     * account.
     */
    private fun optCoveredTrans_338031(stockOptionClientStkAcctQryResponse: StockOptionClientStkAcctQryResponse) {
        val request = OptCoveredTransRequest()
        request.entrustAmount = mEntrustAmount
        request.exchangeType = mTransData?.exchangeType
        request.lockDirection = "2"
        request.stockCode = mTransData?.stockCode
        request.fundAccountOpt = stockOptionClientStkAcctQryResponse.fundAccount
        request.optionAccount = stockOptionClientStkAcctQryResponse.stockAccount

        val gson = Gson()
        val json = gson.toJson(request);
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

        // The loading dialog opens before subscribing, and doOnTerminate closes it on both
        // completion and error.
        LoadingDialog.show(this)
        val handle = BizRequestSet.getInstance().messageCenterApi.optCoveredTrans(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate(DismissProgressAction)
                .subscribe (object : Subscriber<ApiBaseMessage<OptCoveredTransResponse>>() {
                    override fun onCompleted() {
                    }
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransUnlockActivity, e.message)
                    }
                    override fun onNext(result: ApiBaseMessage<OptCoveredTransResponse>) {
                        if (result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransUnlockActivity, resources.getString(R.string.stock_entrust_success))
                            // Clearing the field fires the text watcher, which resets
                            // mEntrustAmount to empty, so the next commit needs a new amount.
                            this@StockOptionCoveredTransUnlockActivity.findViewById<EditText>(R.id.vInputAmount).setText("")
                            // The reload also updates the header's enableAmount through the
                            // stockCode match in the list handler.
                            this@StockOptionCoveredTransUnlockActivity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                        } else {
                            DialogToastHelper.showConfirmDialog(this@StockOptionCoveredTransUnlockActivity, "${resources.getString(R.string.stock_entrust_fail)}${result.error}")
                        }
                    }
                })

        this.addSubscription(handle)
    }

    override fun getCiccPageName(): String {
        return "StockHundSunOptionCoveredTransUnlock"
    }

    companion object {
        /**
         * Starts the screen with no extras; all of its data is fetched after creation.
         */
        fun launchActivity(context: Context) {
            val intent = Intent(context, StockOptionCoveredTransUnlockActivity::class.java)
            context.startActivity(intent)
        }
    }

}
