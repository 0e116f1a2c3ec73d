/*
 * Shows a stock account picker, a begin/end date range and a list of network voting records.
 * onCreate sets up the views and default dates, then loads the client's stock accounts, groups
 * them by exchangeType and binds them to the spinner. Picking an account, pulling to refresh or
 * pressing the confirm button all run stockQueryVoteRecords, which reads the shared mBeginDate,
 * mEndDate, mRequestType and spinner selection. That query runs either the history query alone or
 * today's and the history query zipped into one message, then sorts the rows and rebuilds the
 * list; the subscription field holds the query in flight.
 */
package com.gartalix.gwms_client.activity.stock.stock_network_voting

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.util.SimpleArrayMap
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.network_voting.QryNetworkVotingSortByTime
import com.gartalix.gwms_client.api.model.stock.OMSTradeBean
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeQryRequest
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeQryResponse
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.HisSecuprtTradeQryRequest
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.network_voting.StockQueryNetworkVotingCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.stock.StockAccountAdapter
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_stock_query_network_voting.*

import java.util.Date

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Observable
import rx.Subscription

/**
 * Handles clicks itself for the toolbar back arrow and the confirm button.
 */
class StockQueryNetworkVotingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null until the first account load succeeds, so a query run earlier sends a null stock
     * account.
     */
    private var mStockAccountAdapter: StockAccountAdapter? = null
    /**
     * Range bounds in epoch milliseconds; setDate gives them defaults and the time pickers
     * overwrite them.
     */
    private var mBeginDate: Long = 0
    private var mEndDate: Long = 0
    /**
     * Query in flight, cancelled at the start of each new query so an older response cannot
     * overwrite a newer list.
     */
    private var subscription: Subscription? = null

    /** 所有股东账号, 按 exchangeType 分组 */
    private var mStockAccountList = SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>>()

    /** 网络投票查询的数据类型 */
    private val TYPE_REQUEST_ALL = 0
    private val TYPE_REQUEST_HISTORY = 1
    /**
     * Set only in onClick; until then every query merges today's records with the history query.
     */
    private var mRequestType = TYPE_REQUEST_ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_query_network_voting)

        // initUI runs first because setDate fills mBeginDate and mEndDate, which every later query
        // reads.
        initUI()
        getStockAccount_407()
    }

    private fun initUI() {

        vCommonTimeLayout.setBackgroundResource(R.color.white)
        toolbar_title.text = resources.getString(R.string.stock_query_network_voting)

        toolbar_back.setOnClickListener(this)
        vSureBtn.setOnClickListener(this)

        // Both record queries fetch a single page of up to 1000 rows, so only pull-to-refresh is
        // offered and it reruns the query with the current selection.
        vRefreshLayout.setEnableLoadMore(false)
        vRefreshLayout.setOnRefreshListener(OnRefreshListener { stockQueryVoteRecords() })

        // Default range runs from seven days before to the server's current time.
        setDate(vBeginLinearLayout!!, vBeginDate!!, true)
        setDate(vEndLinearLayout!!, vEndDate!!, false)
    }

    /**
     * 获取股东账号
     */
    private fun getStockAccount_407() {
        val request = OMSTradeBean()
        val pagerequest = PageRequestBean()
        // Only the first page of up to 100 accounts is requested; any further accounts are not
        // loaded.
        pagerequest.pageNo = 1
        pagerequest.pageSize = 100
        request.pageRequest = pagerequest
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        LoadingDialog.show(this, resources.getString(R.string.base_requesting))

        addSubscribe(BizRequestSet.getInstance().bankApi.clientStkacctQry(SessionState.getChannelCode(), requestBody)
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe({ message ->
                LoadingDialog.dismiss()
                if (message != null && message.isSuccess) {
                    for (entry in message.data!!) {
                        if (entry != null) {
                            // Builds one list per exchangeType, e.g. entries with exchange types
                            // "1", "1", "2" give two lists of sizes 2 and 1.
                            var list = mStockAccountList[entry.exchangeType]

                            if (list == null) {
                                list = ArrayList()
                                mStockAccountList.put(entry.exchangeType, list)
                            }

                            list.add(entry)
                        }
                    }
                    setStockAccountSpinner("")
                } else {
                    // Confirm reruns the whole account load; cancel leaves the page without
                    // accounts.
                    DialogToastHelper.showConfirmCancelDialog(this, "获取股东账号失败 ${if (message == null) null else message.error}",
                        object : ConfirmCallback {
                            override fun onConfirm() {
                                getStockAccount_407()
                            }
                        }, NegativeClickListener { })
                }
            }) { error ->
                LoadingDialog.dismiss()
                // A transport error offers the same retry as a failed response.
                DialogToastHelper.showConfirmCancelDialog(this, "获取股东账号失败 ${error?.message}",
                    object : ConfirmCallback {
                        override fun onConfirm() {
                            getStockAccount_407()
                        }
                    }, NegativeClickListener { })
            })
    }

    /**
     * 查询投票结果
     */
    private fun stockQueryVoteRecords() {
        // Cancels before validation, so even a rejected range stops the previous query.
        subscription?.unsubscribe()

        if(!enableDate()){
            // Both the spinner listener and autoRefresh start loading indicators before calling
            // here, so a rejected range must close both.
            LoadingDialog.dismiss()
            vRefreshLayout.finishRefresh()

            return
        }

        // Null when the adapter or the selected account is missing; the requests then carry a null
        // stock account.
        val stockAccount = mStockAccountAdapter?.getAccount(vStockAccountSpinner!!.selection)?.stockAccount

        //当天的投票记录
        val todayRequestData = AssetSecuprtTradeQryRequest()
        // Today's query uses kind and type "0" and the same entrust property code as the history
        // query.
        todayRequestData.apply {
            queryKind = "0"
            queryType = "0"
            pageRequest = PageRequest()
            enEntrustProp = Dictionaries.特殊业务.code
            pageRequest?.let {
                it.pageNo = 1
                it.pageSize = 1000
            }
            this.stockAccount = stockAccount
        }

        val todayRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(todayRequestData))
        val todaySubscription = BizRequestSet.getInstance().reportApi.assetSecuprtTradeQry(SessionState.getChannelCode(), todayRequestBody)

        val hisRequestData = HisSecuprtTradeQryRequest()
        hisRequestData.apply {
            pageRequest = PageRequest()
            pageRequest!!.pageNo = 1
            pageRequest!!.pageSize = 1000
            // Both bounds are sent as compact date strings derived from the stored millis.
            beginDate = DateUtils2.formatCompactDateMillis(mBeginDate)
            endDate = DateUtils2.formatCompactDateMillis(mEndDate)
            entrustProp = Dictionaries.特殊业务.code
            this.stockAccount = stockAccount

        }

        val hisRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(hisRequestData))
        val hisSubscription = BizRequestSet.getInstance().riskApi.hisSecuprtTradeQry(
            SessionState.getChannelCode(),
            hisRequestBody
        )

        // Both observables are built every time, but in history mode only the history one is
        // subscribed; zip waits for both and emits one merged message, and an error in either goes
        // to the error handler.
        val observable = if (mRequestType == TYPE_REQUEST_HISTORY) {
            hisSubscription
        } else {
            Observable.zip(
                todaySubscription, hisSubscription
            ) { response, response2 -> zipSecuprtTradeQryVoteResponse(response, response2) }
        }


        subscription = observable.compose(SchedulerTransformers.apiTransformer())
            .subscribe({ message ->
                LoadingDialog.dismiss()
                vRefreshLayout.finishRefresh()

                if (message != null && message.isSuccess) {
                    // The list is cleared only on success; on failure the old rows stay and only a
                    // toast is shown.
                    vIpoDistributeQryRecyclerView.removeAllCells()

                    if (message.data != null && message.data!!.isNotEmpty()) {
                        initRecyclerView(message.data!!)
                    } else {
                        vIpoDistributeQryRecyclerView.hideLoadMoreView()
                        vIpoDistributeQryRecyclerView.showEmptyStateView()
                    }
                } else {
                    DialogToastHelper.showShortReusableToast(this, "查询网络投票结果失败 ${if (message == null) null else message.error}")
                }
            }) { error ->
                LoadingDialog.dismiss()
                vRefreshLayout.finishRefresh()
                DialogToastHelper.showShortReusableToast(this, "查询网络投票结果失败${error?.message}")
            }
        addSubscribe(subscription)
    }

    /**
     * Merges into the today message itself and returns it: success only if both succeeded, errors
     * joined as "A, B" (or just "B" when today's is empty), and history rows appended after
     * today's. If either message is null, today's message is returned unchanged, which may be
     * null.
     */
    private fun zipSecuprtTradeQryVoteResponse(
        todayQryResponse: ApiBaseMessage<List<AssetSecuprtTradeQryResponse>>?,
        hisQryResponse: ApiBaseMessage<List<AssetSecuprtTradeQryResponse>>?
    ): ApiBaseMessage<List<AssetSecuprtTradeQryResponse>>? {
        var ret = todayQryResponse

        if (ret != null && hisQryResponse != null) {
            ret.isSuccess = ret.isSuccess && hisQryResponse.isSuccess
            ret.error = SpanUtils.concat(
                if (TextUtils.isEmpty(ret.error)) "" else "${ret.error}, ",
                hisQryResponse.error
            ).toString()
            if (ret.data == null) {
                ret.data = hisQryResponse.data
            } else if (hisQryResponse.data != null) {
                (ret.data as ArrayList<AssetSecuprtTradeQryResponse>).addAll(hisQryResponse.data)
            }
        }

        return ret
    }

    private fun initRecyclerView(data: List<AssetSecuprtTradeQryResponse>) {
        val sortList = ArrayList<QryNetworkVotingSortByTime>()

        data.forEach { response ->
            val date = response.initDate.toLongOrNull() ?: 0
            sortList.add(
                QryNetworkVotingSortByTime(response, date)
            )
        }

        // Order comes from QryNetworkVotingSortByTime's own comparison of the wrapped date.
        sortList.sort()

        // Each cell gets its position in the sorted list.
        sortList.forEachIndexed { index, qryNetworkVotingSortByTime ->
            vIpoDistributeQryRecyclerView.addCell(
                StockQueryNetworkVotingCell(index, qryNetworkVotingSortByTime.data)
            )
        }
    }

    /**
     * @param firstStockAccount 当前根据Spinner显示，不需要额外传入
     */
    private fun setStockAccountSpinner(exchCode: String, firstStockAccount: String? = null) {

        // The first call creates the adapter and selection listener; later calls only hand the
        // adapter new data. Both paths reset the selection to position 0.
        if (mStockAccountAdapter == null) {
            mStockAccountAdapter = StockAccountAdapter(this, mStockAccountList, exchCode, firstStockAccount)
            mStockAccountAdapter?.setDisplayType(StockAccountAdapter.TYPE_CUSTOM_STYLE_ACCOUNT)
            vStockAccountSpinner.adapter = mStockAccountAdapter

            vStockAccountSpinner.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {
                override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                    // Every account selection shows the loading dialog and reruns the record query
                    // for that account.
                    LoadingDialog.show(this@StockQueryNetworkVotingActivity)
                    stockQueryVoteRecords()
                }

                override fun onNothingSelected(parent: MaterialSpinner) {}
            })
            vStockAccountSpinner.selection = 0
        } else {
            mStockAccountAdapter!!.setData(mStockAccountList, exchCode, firstStockAccount)
            vStockAccountSpinner.selection = 0
        }
    }

    /**
     * Sets the default value for one bound, shows it in the text view and attaches a picker preset
     * to it that replaces the bound when a date is chosen.
     */
    private fun setDate(linearLayout: LinearLayout, text: TextView, isBegin: Boolean) {
        if (isBegin) {
            mBeginDate = DateUtils2.getMillisAfterDays(this, -7)
            text.text = DateUtils2.formatDate(mBeginDate)
        } else {
            mEndDate = DateUtils2.getServerTimeMillis(this)
            text.text = DateUtils2.formatDate(mEndDate)
        }

        val pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                text.text = DateUtils2.formatDateOf(date!!)
                if (isBegin) {
                    // Stores the picked date's full millis, so the bound changes only when the
                    // user confirms a date.
                    mBeginDate = date.time
                } else {
                    mEndDate = date.time
                }
            }
        })
            .isDialog(false)
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent_default))
            .setCancelColor(ContextCompat.getColor(this, R.color.colorAccent_default))
            .setRangDate(
                DateUtils2.getEpochCalendar(),
                DateUtils2.getCalendarAfterDays(0)
            )
            .build()

        pvTime.setDate(DateUtils2.calendarAt(if (isBegin) mBeginDate else mEndDate))
        linearLayout.setOnClickListener { pvTime.show() }
    }

    /**
     * Rejects a begin date after the end date, and any range the helper counts as more than 60
     * days, with a toast.
     */
    private fun enableDate():Boolean{
        if (mBeginDate > mEndDate) {
            DialogToastHelper.showShortReusableToast(this, "起始时间不能晚于终止时间，请重新选择区间")
            return false
        } else if (DateUtils2.getDaysBetween(mEndDate, mBeginDate) > 60) {
            DialogToastHelper.showShortReusableToast(this, "查询间隔不能大于60天")
            return false
        }

        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.vSureBtn -> {
                //是否查询当天数据
                mRequestType = if (DateUtils2.getDaysFromServerTime(this, mEndDate) < 1)
                    TYPE_REQUEST_ALL else TYPE_REQUEST_HISTORY

                // Finishing first ends any refresh already running so autoRefresh starts a new
                // one, whose listener runs the query.
                vRefreshLayout.finishRefresh()
                vRefreshLayout.autoRefresh()
            }
        }
    }

    override fun onBackPressed() {
        // Closes the page directly instead of using the base back handling.
        finish()
    }

    override fun getCiccPageName(): String {
        // Fixed page name string for this screen.
        return "StockNetworkVotingQuery"
    }
}
