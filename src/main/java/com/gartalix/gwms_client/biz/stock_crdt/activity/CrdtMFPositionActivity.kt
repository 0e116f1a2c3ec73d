/*
 * Shows a margin account's fund summary and its paged stock positions, and lets the user open a
 * buy or sell trade screen from a tapped position. initUI binds the header and wires the refresh
 * layout so that pull-to-refresh and load-more each call crdtClientExactFundAllQry and getPosition
 * together. onResume triggers autoRefresh, so both reload each time the screen returns. Both
 * requests post Gson-built JSON through BizRequestSet, pass through
 * SchedulerTransformers.apiTransformer, and stop the refresh and load-more indicators when they
 * terminate. mCurrentPage is the shared paging cursor: a refresh resets it to 1 and each non-empty
 * page advances it.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.ClientExactFundAllQryRequest
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuStockQryRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.crdt_activity_mf_position_main.*
import okhttp3.RequestBody
import rx.Subscriber

class CrdtMFPositionActivity : BaseActivity() {
    override fun getCiccPageName(): String {
        return "CrdtPosition"
    }
    /**
     * Bottom sheet item ids, matched in onBottomSheetItemClick to pick the trade direction;
     * MenuId_None makes a click do nothing.
     */
    private val MenuId_Sell: Int = 0
    private val MenuId_Buy: Int=1
    private val MenuId_None = -1



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_mf_position_main)
        initUI()
    }

    override fun onResume() {
        super.onResume()

        // A refresh still marked as running is finished first, so autoRefresh can start a new one
        // and fire onRefresh, reloading the summary and the first page of positions.
        vSmartRefreshLayout.finishRefresh()
        vSmartRefreshLayout.autoRefresh()
    }

    private fun initUI() {
        val tvTitle = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        tvTitle.text = "资金股份"

        val ivBack = findViewById<ImageView>(R.id.toolbar_back)
        ivBack.setOnClickListener { onBackPressed() }

        //client name
        vNameTextView.text = SessionState.getCrdtLoginResponse()?.clientName
        //account
        vAccountTextView.text = SessionState.getCrdtLoginResponse()?.fundAccount

        // Pull-to-refresh reloads the summary and restarts positions at page 1, with isRefresh
        // true so the list is cleared before new cells are added.
        vSmartRefreshLayout.setOnRefreshListener(object: OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                crdtClientExactFundAllQry()
                getPosition(true)
            }
        })

        // Load-more also re-queries the summary, then fetches the page at mCurrentPage and appends
        // its cells to the existing ones.
        vSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                crdtClientExactFundAllQry()
                getPosition(false)
            }
        })

        vBankTransfer.setOnClickListener {
            BankTransferInfoActivityNew.start(this, 1)
        }

        // The placeholders stay until crdtClientExactFundAllQry succeeds with at least one record;
        // a failed or empty response leaves them showing.
        showDefaultAsset()
    }


    private fun showDefaultAsset(){
        vAssetBalance.text = "- -"
        vEnableBalance.text = "- -"
        vMarketValue.text = "- -"
        vCurrentBalance.text = "- -"
        vFreezingAsset.text = "- -"
    }

    /**
     * 查询当前资产（资产总值，余额，持仓市值...）
     */
    private fun crdtClientExactFundAllQry() {
        //transform to query body
        val bodyRequest = ClientExactFundAllQryRequest()
        bodyRequest.moneyType = "0"
        val jsonText = Gson().toJson(bodyRequest)
        val body = RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), jsonText)

        // The JSON body is sent together with the session channel code; the response arrives as
        // Any and is cast in onNext.
        val call = BizRequestSet.getInstance().questionnaireApi.clientExactFundAllQry(SessionState.getChannelCode(), body)
        val subscription = call
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    // Both indicators are finished, on success and on error alike, because this
                    // method is called by both the refresh and the load-more listeners.
                    vSmartRefreshLayout.finishRefresh()
                    vSmartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@CrdtMFPositionActivity, e.message)
                    }

                    override fun onNext(`object`: Any?) {
                        // Only the first record of the list is shown, and each amount is formatted
                        // to two decimal places with grouping; an empty list leaves the fields as
                        // they were.
                        val message = `object` as ApiBaseMessage<List<ClientExactFundAllQryResponse>>?
                        if (message != null && message.isSuccess) {
                            if (message.data != null && !message.data!!.isEmpty()) {
                                val responseBean = message.data!![0]
                                vAssetBalance.text = NumberFormatter.toGroupedFixedDecimalString(responseBean.assetBalance, 2)
                                vEnableBalance.text = NumberFormatter.toGroupedFixedDecimalString(responseBean.enableBalance, 2)
                                vMarketValue.text = NumberFormatter.toGroupedFixedDecimalString(responseBean.marketValue, 2)
                                vCurrentBalance.text = NumberFormatter.toGroupedFixedDecimalString(responseBean.currentBalance, 2)
                                vFreezingAsset.text = NumberFormatter.toGroupedFixedDecimalString(responseBean.frozenBalance, 2)
                            }
                        } else {
                            // A null message or a non-success response shows a confirm dialog,
                            // with the server's error text placed after the fixed prefix.
                            DialogToastHelper.showConfirmDialog(this@CrdtMFPositionActivity, "获取资产失败 " + message?.error)
                        }
                    }

                })
        // The subscription is handed to BaseActivity through addSubscription rather than being
        // kept here.
        addSubscription(subscription)
    }

    /**
     * Next page number to request: it starts at 1, a refresh resets it, and it is incremented only
     * after a page returns data.
     */
    private var mCurrentPage = 1

    /**
     * Builds a paged position query and renders the result as CrdtMFPositionCell rows. For
     * example, a refresh requests page 1 with a page size of 1000; if items come back, the list is
     * rebuilt and mCurrentPage becomes 2. A later load-more then asks for page 2 and appends its
     * rows; if that page is empty, a no-more-data toast appears and the cursor stays at 2.
     */
    private fun getPosition(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }

        //transform to request body
        val request = SecuStockQryRequest()
        request.pageRequest= PageRequestBean()
        (request.pageRequest)?.pageNo=mCurrentPage
        (request.pageRequest)?.pageSize=1000
        // queryMode and pageSize are fixed here, so pageNo is the only field that varies between
        // calls.
        request.queryMode="0"
        val jsonText = Gson().toJson(request)
        val body = RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), jsonText)

        val call = BizRequestSet
                .getInstance()
                .questionnaireApi
                .secuStockQry(SessionState.getChannelCode(), body)
        val subscription = call
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    vSmartRefreshLayout.finishRefresh()
                    vSmartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {

                        DialogToastHelper.showConfirmDialog(this@CrdtMFPositionActivity, e.message)
                    }

                    override fun onNext(`object`: Any?) {
                        val message = `object` as ApiBaseMessage<List<StockPositionItem>>?
                        if (message != null && message.isSuccess) {
                            // The list is cleared only after a successful refresh response, so a
                            // failed refresh keeps the previous rows on screen.
                            if (isRefresh) {
                                vPositionList.removeAllCells()
                            }

                            if (message.data != null && !message.data!!.isEmpty()) {
                                message.data?.forEachIndexed { i, bean ->
                                    val cell = CrdtMFPositionCell(i, bean)
                                    // Each cell gets its index and item; a tap opens a bottom
                                    // sheet titled with the stock name and code, offering buy,
                                    // sell and cancel.
                                    cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<CrdtMFPositionCell, CrdtMFPositionCell.ViewHolder, StockPositionItem> {
                                        override fun onCellClicked(entity: CrdtMFPositionCell, viewHolder: CrdtMFPositionCell.ViewHolder, data: StockPositionItem) {
                                            val maxBuyQuantity = NumberParser.parseLongFromDouble(data.enableAmount)
                                            BottomSheetBuilder(this@CrdtMFPositionActivity, R.style.AppTheme_BottomSheetDialog)
                                                    .setMode(BottomSheetBuilder.MODE_LIST)
                                                    .addTitleItem("${data.stockName}(${data.stockCode})")
                                                    .addItem(MenuId_Buy, "买入", null)
                                                    .addItem(MenuId_Sell, "卖出", null)
                                                    .addDividerItem()
                                                    .addItem(MenuId_None, "取消", null)
                                                    .setItemClickListener(object : BottomSheetItemClickListener {
                                                        override fun onBottomSheetItemClick(item: MenuItem) {
                                                            // Buy maps to key "1" and sell to key "2"; any other
                                                            // id, such as cancel, returns without launching
                                                            // anything.
                                                            val key = when (item.itemId) {
                                                                MenuId_Buy -> "1"
                                                                MenuId_Sell -> "2"
                                                                else -> return
                                                            }
                                                            // The trade screen receives the direction key
                                                            // together with the stock's code, exchange type and
                                                            // name from the tapped item.
                                                            CrdtStockMarginFinancingCollateralTradeActivity.launchActivity(this@CrdtMFPositionActivity, key, data.stockCode, data.exchangeType, data.stockName)
                                                        }
                                                    })
                                                    .createDialog()
                                                    .show()
                                        }
                                    })
                                    vPositionList.addCell(cell)
                                }
                                // The cursor advances once per non-empty page, not once per item.
                                mCurrentPage += 1
                            } else {
                                // An empty first page hides the load-more view and shows the empty
                                // state; an empty later page only shows a short toast, and the
                                // existing rows stay.
                                if (isRefresh) {
                                    vPositionList.hideLoadMoreView()
                                    vPositionList.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@CrdtMFPositionActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            // A null or failed response shows the server's error text in a confirm
                            // dialog, leaving the list and the cursor unchanged.
                            DialogToastHelper.showConfirmDialog(this@CrdtMFPositionActivity, message?.error)
                        }
                    }

                })
        addSubscription(subscription)
    }
}
