/*
 * Shows one shareholder meeting's motions for online voting and submits the chosen votes as one
 * batch of entrust requests. onCreate reads the meeting sequence from the intent.
 * loadStockAccounts then fetches the client's shareholder accounts, groups them by exchange and,
 * only on success, calls loadVoteMotions. That call splits the motions into non-cumulative cells
 * and cumulative groups, each a primary motion with its sub-items. The submit button runs
 * checkVoteCountValid, then showConfirmDialog builds a summary and, on confirm, picks
 * submitAssetTrade or submitSecuEntrust by the first motion's exchange type. The vote lists and
 * the account map are shared fields that these steps fill in order and later read.
 */
package com.gartalix.gwms_client.activity.stock.stock_network_voting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.util.SimpleArrayMap
import android.support.v4.widget.NestedScrollView
import android.text.TextUtils
import android.view.View
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.network_voting.AssetSecuprtTradeBatchRequest
import com.gartalix.gwms_client.api.model.network_voting.SecuVotelistGetRequest
import com.gartalix.gwms_client.api.model.network_voting.SecuVotelistGetResponse
import com.gartalix.gwms_client.api.model.stock.OMSTradeBean
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.BatchSecuEntrustRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuEntrustRequest
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_network_voting.StockAccumulationVotingCell
import com.gartalix.gwms_client.cell.network_voting.StockNonAccumulationVotingCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.fragment.stock.StockAccountAdapter
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_stock_network_voting_detail.*
import okhttp3.RequestBody

/**
 * Lists the motions of one meeting and submits votes; it implements View.OnClickListener so the
 * back and submit buttons share onClick.
 */
class StockNetworkVotingDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null until the first non-empty motion list arrives and setupStockAccountSpinner
     * creates it.
     */
    private var stockAccountAdapter: StockAccountAdapter? = null

    /**
     * Exchange type of the first motion from the first non-empty load. showConfirmDialog switches
     * on it to choose the submit endpoint, and a null or any other value shows the unsupported
     * message.
     */
    private var exchangeType: String? = null
    /**
     * Shareholder accounts keyed by exchangeType. loadStockAccounts fills it, and it is handed to
     * the spinner adapter; loadVoteMotions looks up the first motion's exchange here to find the
     * default main account.
     */
    private var stockAccountList: SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>> =
            SimpleArrayMap()
    /**
     * Starts as an empty string so the first non-empty motion list runs the one-time header and
     * spinner setup; once it is set, later loads skip that block.
     */
    private var stockCode: String? = ""
    /**
     * Set from the intent extra in readIntentExtras and sent in the motion list request.
     */
    private var meetingSeq: String? = ""

    /**
     * Motions whose voteType is "0". Each gets voteAmount "1" when loaded, and every entry is sent
     * on submit.
     */
    private var nonCumulativeVotes: ArrayList<SecuVotelistGetResponse> = arrayListOf()
    /**
     * Primary cumulative motions, whose voteMotion parses as a whole number. Their voteItemList
     * holds the sub-items that carry the actual vote amounts.
     */
    private var cumulativeVotes: ArrayList<SecuVotelistGetResponse> = arrayListOf()
    /**
     * Maps a primary motion's voteMotion string to its sub-items. It is rebuilt on each load and
     * then copied into voteItemList.
     */
    private var voteGroups: MutableMap<String, ArrayList<SecuVotelistGetResponse>> = mutableMapOf()

    companion object {
        // Starts the screen with the meeting sequence under the "meetingSeq" extra key, the same
        // key readIntentExtras reads.
        fun launchActivity(context: Activity, meetingSeq: String?) {
            val intent = Intent(context, StockNetworkVotingDetailActivity::class.java)
            intent.putExtra("meetingSeq", meetingSeq)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_network_voting_detail)
        // Reads meetingSeq before any request is made, since loadVoteMotions sends it. The layout
        // must already be set because initToolbar touches the synthetic views.
        readIntentExtras(intent)
        initToolbar()
        loadStockAccounts()
    }

    private fun initToolbar() {
        toolbar_title.text = resources.getString(R.string.stock_network_voting)
        toolbar_back.setOnClickListener(this)
        vSubmitBtn.setOnClickListener(this)
        bindScrollListener()
    }

    /**
     * Requests the first page of up to 100 shareholder accounts as a JSON body and buckets each
     * non-null account into stockAccountList by exchangeType. It then chains loadVoteMotions, so
     * the accounts exist when the default account is picked. On an unsuccessful response or an
     * error it offers a retry dialog whose confirm calls this method again.
     */
    private fun loadStockAccounts() {
        val oMSTradeBean = OMSTradeBean()
        val pageReq = PageRequestBean()
        with(pageReq){
            pageNo = 1
            pageSize = 100
        }
        with(oMSTradeBean){
            pageRequest = pageReq
        }
        val body: RequestBody = RequestBody.create(
                okhttp3.MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(oMSTradeBean)
        )
        LoadingDialog.show(this, resources.getString(R.string.base_requesting))
        addSubscription(BizRequestSet.getInstance()
                .bankApi
                .getStockAccounts(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({
                    LoadingDialog.dismiss()
                    if (it != null && it.isSuccess) {
                        it.data.forEach {
                            if (it != null) {
                                // Creates a bucket the first time an exchange type appears, so
                                // three accounts on two exchanges end up as two lists, of sizes 2
                                // and 1.
                                var list = stockAccountList.get(it.exchangeType)
                                if (list == null) {
                                    list = arrayListOf()
                                    stockAccountList.put(it.exchangeType, list)
                                }
                                list.add(it)
                            }
                        }
                        // Runs only after the accounts succeed, so the default-account lookup sees
                        // a filled map.
                        loadVoteMotions()
                    }else {
                        DialogToastHelper.showConfirmCancelDialog(this, "获取股东账号失败 " + it?.error,
                                ConfirmCallback {
                                    loadStockAccounts()
                                },
                                NegativeClickListener {  })
                    }
                }, {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmCancelDialog(this, "获取股东账号失败 " + it?.message,
                            ConfirmCallback {
                                loadStockAccounts() },
                            NegativeClickListener {  })
                }))
    }

    /**
     * Fetches up to 1000 motions for meetingSeq in one page and rebuilds both lists from scratch
     * each time. With non-empty data it sets the header once, splits items by voteType and groups
     * cumulative sub-items under their primaries. Empty data, a failed response or an error clears
     * both lists and shows their empty states.
     */
    private fun loadVoteMotions() {
        val pageReq = PageRequest()
        with(pageReq){
            pageNo = 1
            pageSize = 1000
        }
        val voteListRequest = SecuVotelistGetRequest(pageReq, meetingSeq)
        val json = Gson().toJson(voteListRequest)

        val body: RequestBody = RequestBody.create(
                okhttp3.MediaType.parse("application/json;charset=utf-8"),
                json
        )

        LoadingDialog.show(this, resources.getString(R.string.base_requesting))
        addSubscription(BizRequestSet.getInstance()
                .riskApi
                .secuVotelistGet(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({
                    LoadingDialog.dismiss()
                    if (it != null && it.isSuccess) {
                        val data = it.data
                        if (data != null && data.isNotEmpty()) {
                            if (TextUtils.isEmpty(stockCode)) {
                                //第一次获取列表时，取第一条的股票代码和市场
                                stockCode = data[0].enRefcode
                                exchangeType = data[0].exchangeType
                                // Only the two exchange constants get a display prefix; any other
                                // type shows the bare stock code.
                                val exchange = when (data[0].exchangeType) {
                                    StockExchangeUtil.ForEntrust_GZ_A -> "沪A-"
                                    StockExchangeUtil.ForEntrust_GZ_B -> "深A-"
                                    else -> ""
                                }
                                vStockCode.text = "$exchange$stockCode"

                                // Keeps only accounts on the first motion's exchange whose
                                // mainFlag is "1". The first of these becomes the default, or null
                                // if none match.
                                val mainFlagAndExType = stockAccountList[data[0].exchangeType]?.filter {
                                    "1" == it?.mainFlag
                                }
                                //股东账号默认选择主股东账号
                                val stockAccountDefault = mainFlagAndExType?.firstOrNull()?.stockAccount

                                // Passes an empty exchange string along with the default account
                                // and the exchange type.
                                setupStockAccountSpinner("", stockAccountDefault, exchangeType)
                            }

                            //重新设置股票非累积投票list
                            vNonCumulativeVotingList.removeAllCells()
                            val nonCumulative = arrayListOf<SecuVotelistGetResponse>()
                            val cumulative =  arrayListOf<SecuVotelistGetResponse>()
                            // Items whose voteType is neither "0" nor "1" go into neither list, so
                            // they are neither shown nor submitted.
                            data.forEach {
                                if (it.voteType == "0") {
                                    nonCumulative.add(it)
                                } else if (it.voteType == "1") {
                                    cumulative.add(it)
                                }
                            }

                            nonCumulativeVotes.clear()
                            nonCumulativeVotes.addAll(nonCumulative)
                            // Sets each non-cumulative amount to "1", which showConfirmDialog
                            // prints as 同意.
                            nonCumulativeVotes.mapIndexed { index, it ->
                                it.voteAmount = "1"
                                val voteCell = StockNonAccumulationVotingCell(index, it)
                                vNonCumulativeVotingList.addCell(voteCell)
                            }

                            //重新设置股票累积投票list
                            cumulativeVotes.clear()
                            voteGroups.clear()
                            //组装嵌套数组
                            cumulative.forEach {
                                val motion = it.voteMotion
                                // A null or non-numeric voteMotion gives null, which isWholeNumber
                                // treats as not whole, so such an item is handled as a sub-item.
                                if (isWholeNumber(motion?.toDoubleOrNull())) {
                                    //如果是整数，说明是主项，加到cumulativeVotes中
                                    cumulativeVotes.add(it)
                                } else {
                                    //如果不是整数，说明是子项，加到最后一个主项对应的voteGroups中
                                    val len = cumulativeVotes.size
                                    if (len > 0) {
                                        val lastPrimary = cumulativeVotes[len - 1]
                                        val key = lastPrimary.voteMotion.toString()
                                        if (voteGroups[key] == null) {
                                            voteGroups[key] = arrayListOf()
                                        }
                                        voteGroups[key]?.add(it)
                                    }
                                }
                            }
                            vCumulativeVotingList.removeAllCells()
                            // Replaces voteItemList with a fresh list before filling it from
                            // voteGroups, so a reload does not append duplicates. A primary with
                            // no sub-items keeps an empty list.
                            cumulativeVotes.mapIndexed { index, it ->
                                it.voteItemList = arrayListOf()
                                val key = it.voteMotion.toString()
                                voteGroups[key]?.let { group ->
                                    it.voteItemList.addAll(group)
                                }
                                val voteCell = StockAccumulationVotingCell(index, it)
                                vCumulativeVotingList.addCell(voteCell)
                            }
                        }else{
                            // 数据为空的时候，需要刷新页面
                            refreshRecyclerViews()
                        }
                    } else {
                        // A failed response also clears both lists, so motions from an earlier
                        // load do not stay on screen.
                        DialogToastHelper.showConfirmDialog(this, "获取议案信息失败 " + it?.error)
                        refreshRecyclerViews()
                    }
                }, {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmDialog(this, "获取议案信息失败 " + it?.message)
                    refreshRecyclerViews()
                }))
    }

    /**
     * Builds one AssetSecuprtTradeRequest for each non-cumulative motion and for each cumulative
     * sub-item with a non-empty, non-"0" amount, all using the spinner's selected account. It
     * posts them as one batch to riskApi. count comes from showConfirmDialog, which counts the
     * same items, and is shown beside the per-item success and failure tallies.
     */
    private fun submitAssetTrade(count: Int) {
        val requestList = ArrayList<AssetSecuprtTradeRequest>()
        val stockAccount =
                stockAccountAdapter?.getAccount(vStockAccountSpinner.selection)?.stockAccount
        nonCumulativeVotes.forEach {
            val request = AssetSecuprtTradeRequest()
            with(request){
                cbpconferId = it.meetingSeq
                // voteAmount carries the vote: the option code for non-cumulative motions and the
                // number of votes for cumulative sub-items. voteMotion goes into the price field.
                entrustAmount = NumberParser.parseLong(it.voteAmount)
                entrustPrice = it.voteMotion
                exchangeType = it.exchangeType
                this.stockAccount = stockAccount
                stockCode = it.enRefcode
            }
            requestList.add(request)
        }
        cumulativeVotes.forEach {
            it.voteItemList.filter {
                (!TextUtils.isEmpty(it.voteAmount)) && !TextUtils.equals("0", it.voteAmount)
            }.forEach {
                val request = AssetSecuprtTradeRequest()
                with(request){
                cbpconferId = it.meetingSeq
                entrustAmount = NumberParser.parseLong(it.voteAmount)
                entrustPrice = it.voteMotion
                exchangeType = it.exchangeType
                this.stockAccount = stockAccount
                stockCode = it.enRefcode
                }
                requestList.add(request)
            }
        }
        val batchReq : AssetSecuprtTradeBatchRequest = AssetSecuprtTradeBatchRequest(requestList)

        val str = Gson().toJson(batchReq)

        val body: RequestBody = RequestBody.create(
                okhttp3.MediaType.parse("application/json;charset=utf-8"),
                str
        )

        // The counters are declared per call and updated inside the callback, so each submit
        // starts from zero.
        var successCount = 0
        var failCount = 0
        var errorReason = ""
        LoadingDialog.show(this, R.string.base_requesting)
        addSubscription(BizRequestSet.getInstance()
                .riskApi
                .assetSecuprtTradeBatch(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({
                    LoadingDialog.dismiss()
                    if (it != null && it.isSuccess) {
                        // Tallies each per-item result, and a null item counts as a failure. For
                        // example, count 5 with four successes and one failure shows 已发送投票委托5笔,
                        // 成功4笔, 失败1笔, followed by the first failure's error.
                        it.data.forEach {
                            if (it != null && it.isSuccess) {
                                //单笔委托成功的情况
                                successCount++
                            } else {
                                failCount++
                                if (TextUtils.isEmpty(errorReason)) {
                                    //提取一条失败原因作为显示
                                    errorReason = ", 证券系统返回的原因是" + it?.error
                                }
                            }
                        }
                        val str =
                                "已发送投票委托" + count + "笔, 成功" + successCount + "笔, 失败" + failCount + "笔" + errorReason
                        DialogToastHelper.showConfirmDialog(this, str)
                    } else {
                        DialogToastHelper.showConfirmDialog(this, "委托失败 " + it?.error)
                    }
                }, {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmDialog(this, "委托失败 " + it?.message)
                }))
    }

    /**
     * Selects the same items and handles results the same way as submitAssetTrade, but builds
     * SecuEntrustRequest objects inside a BatchSecuEntrustRequest and posts them to reportApi. A
     * missing stock code or exchange type becomes an empty string. The fixed "1" and
     * Dictionaries.特殊业务.code are passed unchanged for every item.
     */
    private fun submitSecuEntrust(count: Int) {
        val batchReq = BatchSecuEntrustRequest()
        val genericRequestList = ArrayList<SecuEntrustRequest>()

        val stockAccount =
                stockAccountAdapter?.getAccount(vStockAccountSpinner.selection)?.stockAccount

        nonCumulativeVotes.forEach {
            val genericRequest = SecuEntrustRequest(
                    NumberParser.parseLong(it.voteAmount),
                    it.voteMotion, stockAccount, it.enRefcode ?: "",
                    it.exchangeType ?: "", "1",
                    Dictionaries.特殊业务.code,
                    it.meetingSeq)
            genericRequestList.add(genericRequest)
        }

        cumulativeVotes.forEach {
            // Uses the same non-empty, non-"0" filter as showConfirmDialog and
            // checkVoteCountValid, so the items sent match the items counted.
            it.voteItemList.filter {
                (!TextUtils.isEmpty(it.voteAmount)) && !TextUtils.equals("0", it.voteAmount)
            }.forEach {
                val genericRequest = SecuEntrustRequest(
                        NumberParser.parseLong(it.voteAmount),
                        it.voteMotion, stockAccount, it.enRefcode ?: "",
                        it.exchangeType ?: "", "1",
                        Dictionaries.特殊业务.code,
                        it.meetingSeq)
                genericRequestList.add(genericRequest)
            }
        }

        batchReq.requests = genericRequestList
        val str = Gson().toJson(batchReq)

        val body: RequestBody = RequestBody.create(
                okhttp3.MediaType.parse("application/json;charset=utf-8"),
                str
        )

        var successCount = 0
        var failCount = 0
        var errorReason = ""
        LoadingDialog.show(this, R.string.base_requesting)
        addSubscription(BizRequestSet.getInstance()
                .reportApi
                .batchSecuEntrust(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({
                    LoadingDialog.dismiss()
                    if (it != null && it.isSuccess) {
                        it.data.forEach {
                            if (it != null && it.isSuccess) {
                                //单笔委托成功的情况
                                successCount++
                            } else {
                                failCount++
                                if (TextUtils.isEmpty(errorReason)) {
                                    //提取一条失败原因作为显示
                                    errorReason = ", 证券系统返回的原因是" + it?.error
                                }
                            }
                        }
                        val str =
                                "已发送投票委托" + count + "笔, 成功" + successCount + "笔, 失败" + failCount + "笔" + errorReason
                        DialogToastHelper.showConfirmDialog(this, str)
                    } else {
                        DialogToastHelper.showConfirmDialog(this, "委托失败 " + it?.error)
                    }
                }, {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmDialog(this, "委托失败 " + it?.message)
                }))
    }


    /**
     * 创建或更新股东账号下拉框，并选中第一项
     * **/
    private fun setupStockAccountSpinner(exchange: String, stockAccount: String? = null,
                                         type: String? = null) {
        // Builds the adapter and wires the spinner only once; later calls just replace the
        // adapter's data. Both paths select position 0.
        if (stockAccountAdapter == null) {
            stockAccountAdapter =
                    StockAccountAdapter(this, stockAccountList, exchange, stockAccount, type)
            stockAccountAdapter?.setDisplayType(StockAccountAdapter.TYPE_CUSTOM_STYLE_ACCOUNT)
            val spinner = vStockAccountSpinner
            spinner.setAdapter(stockAccountAdapter)
            spinner.setOnItemSelectedListener(StockAccountSpinnerListener())
            spinner.setSelection(0)
        } else {
            stockAccountAdapter!!.setData(stockAccountList, exchange, stockAccount, type)
            vStockAccountSpinner.setSelection(0)
        }
    }

    /**
     * Records the non-cumulative header's window position after layout via post, since coordinates
     * read before the first layout pass would be zero. On every scroll it reads the cumulative
     * header's position. Once that header's y (index 1) reaches or passes above the recorded y,
     * the top header is relabelled as the cumulative section; scrolling back restores the
     * non-cumulative label.
     */
    private fun bindScrollListener() {
        val vNonCumulativeTitle = intArrayOf(0, 0)
        val vCumulativeTitle = intArrayOf(0, 0)
        vNonCumulativeVotingDesc.post {
            vNonCumulativeVotingDesc.getLocationInWindow(vNonCumulativeTitle)
        }
        vNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
            _, _, _, _, _ ->
            vCumulativeVotingDesc.getLocationInWindow(vCumulativeTitle)
            if (vCumulativeTitle[1] <= vNonCumulativeTitle[1]) {
                vNonCumulativeVotingDesc.text = resources.getString(R.string.stock_network_voting_accumulation)
            } else {
                vNonCumulativeVotingDesc.text = resources.getString(R.string.stock_network_voting_nonaccumulation)
            }
        })
    }

    /**
     * Clears both lists and shows their empty-state views, for when no motions are available or
     * loading fails.
     */
    private fun refreshRecyclerViews() {
        vNonCumulativeVotingList.removeAllCells()
        vCumulativeVotingList.removeAllCells()
        vNonCumulativeVotingList.hideLoadMoreView()
        vNonCumulativeVotingList.showEmptyStateView()

        vCumulativeVotingList.hideLoadMoreView()
        vCumulativeVotingList.showEmptyStateView()
    }

    /**
     * For each primary cumulative motion, counts the sub-items with a non-empty, non-"0" amount
     * and rejects the submit if that exceeds voteNumcontrol. For example, voteNumcontrol 2 with
     * amounts on three candidates shows 投票人数超过当选人数 and returns false. The return leaves at the
     * first group over its limit.
     */
    private fun checkVoteCountValid(): Boolean {
        cumulativeVotes.forEach {
            val count = it.voteItemList.filter {
                (!TextUtils.isEmpty(it.voteAmount)) && !TextUtils.equals("0", it.voteAmount)
            }.count()
            val voteNumControl = it.voteNumcontrol
            if (count > voteNumControl) {
                DialogToastHelper.showConfirmDialog(this, "投票人数超过当选人数")
                return false
            }
        }
        return true
    }

    /**
     * Compares a value with its Int truncation: 3.0 leaves a difference of 0.0 and is whole, while
     * 3.01 leaves 0.01 and is not. A null is never whole.
     */
    private fun isWholeNumber(d: Double?): Boolean {
        if (d != null) {
            return d - d.toInt() == 0.0
        }
        return false
    }

    /**
     * Builds the confirmation text and counts the items to be sent. Non-cumulative entries show
     * the motion number to three decimals, with 同意 for "1", 反对 for "2" and 弃权 otherwise. Each
     * cumulative group needs at least one filled sub-item; the first empty group shows a text
     * dialog, and the return leaves the whole method, so no confirm dialog appears.
     */
    private fun showConfirmDialog() {
        val dialog = BaseConfirmDialogFragment()
        dialog.setTitle("提示")

        var count = 0
        val prompt = "所有投票请求仅以第一次为准!"
        val sPrompt = SpanUtils.foregroundColor(Color.parseColor("#ff0000"), prompt)
        var voteContent: CharSequence = ""
        nonCumulativeVotes.forEach {
            count++
            val d = it.voteMotion?.toDoubleOrNull() ?: 0.0
            voteContent = SpanUtils.concat(
                    voteContent,
                    "议案号: " + NumberFormatter.toFixedDecimalString(d, 3) +
                            ", 投票选项: " +
                            (if (TextUtils.equals("1", it.voteAmount)) "同意"
                            else if (TextUtils.equals("2", it.voteAmount)) "反对"
                            else "弃权") +
                            "\n"
                    )
        }

        cumulativeVotes.forEach {
            val list = it.voteItemList.filter {
                (!TextUtils.isEmpty(it.voteAmount)) && !TextUtils.equals("0", it.voteAmount)
            }
            if (list.isEmpty()) {
                val d = it.voteMotion?.toDoubleOrNull() ?: 0.0
                val text = SpanUtils.concat(
                        "议案组: ", "\"",
                        NumberFormatter.toFixedDecimalString(d, 3) + " " + it.voteInfo +
                                " （当选人数: " + it.voteNumcontrol + ")",
                        "\"", "未表决,请表决后再提交!")
                DialogToastHelper.showTextDialog(this, text)
                return
            }
            list.forEach {
                count++
                val d = it.voteMotion?.toDoubleOrNull() ?: 0.0
                voteContent = SpanUtils.concat(
                        voteContent,
                        "议案号: " + NumberFormatter.toFixedDecimalString(d, 3) +
                                ", 投票数量: " +
                                it.voteAmount +
                                "\n"
                )
            }
        }
        
        // The summary begins with the total count, followed by the per-item lines and then the red
        // reminder prompt.
        var resText: CharSequence = SpanUtils.concat("共有$count" + "笔议案进行投票申请,申请结果如下:\n",
                voteContent, "\n", sPrompt)

        dialog.setContent(resText, object : ConfirmDialogListener {
            override fun onConfirm() {
                // Chooses the endpoint by the exchange type stored on the first load and passes
                // count on for the result message.
                when (exchangeType) {
                    StockExchangeUtil.ForEntrust_GZ_A -> {
                        submitAssetTrade(count)
                    }
                    StockExchangeUtil.ForEntrust_GZ_B -> {
                        submitSecuEntrust(count)
                    }
                    else -> DialogToastHelper.showConfirmDialog(this@StockNetworkVotingDetailActivity, "暂不支持")
                }
            }

            override fun onCancel() {
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            // Runs the count check first, so the confirmation is built only when every cumulative
            // group is within its limit.
            R.id.vSubmitBtn -> if (checkVoteCountValid()) showConfirmDialog()
        }
    }

    private fun readIntentExtras(intent: Intent?) {
        // Leaves meetingSeq unchanged if the intent is null.
        intent?.apply {
            meetingSeq = getStringExtra("meetingSeq")
        }
    }

    /**
     * The selection callbacks do nothing; the submit methods read the current selection straight
     * from the spinner.
     */
    class StockAccountSpinnerListener : MaterialSpinner.OnItemSelectedListener {
        override fun onNothingSelected(parent: MaterialSpinner) {
        }

        override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int,
                                    id: Long) {
        }
    }

    /**
     * Returns the fixed page name this activity reports through the BaseActivity override.
     */
    override fun getCiccPageName(): String {
        return "StockNetworkVotingDetail"
    }
}
