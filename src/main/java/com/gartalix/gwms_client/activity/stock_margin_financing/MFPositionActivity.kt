/*
 * Shows the margin-financing client's fund summary and a paged list of stock positions. Each
 * refresh or load-more fires two independent requests, one for the fund summary and one for a page
 * of positions. Because both requests' doOnTerminate stop both the refresh and load-more
 * indicators, the spinner ends when the first of them terminates. currentPage is the state shared
 * between requests and is advanced only after a non-empty page. Tapping a position opens a bottom
 * sheet that launches the collateral trade screen in buy or sell mode.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import android.view.MenuItem
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.ClientExactFundAllQryRequest
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuStockQryRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.mf_position_main.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class MFPositionActivity : BaseActivity2() {

    /**
     * Menu item ids for the position bottom sheet; they must stay distinct so the when in the
     * click listener can tell buy, sell and cancel apart.
     */
    private val menuIdBuy = 1
    private var menuIdSell = 0
    private val menuIdNone = -1

    /**
     * Page number of the next position request; reset to 1 on refresh and incremented only after a
     * successful non-empty page.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mf_position_main)
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // Ends any refresh still in progress, then autoRefresh fires the refresh listener, so the
        // fund summary and the first page of positions reload each time the screen comes back to
        // the foreground.
        vSmartRefreshLayout.finishRefresh()
        vSmartRefreshLayout.autoRefresh()
    }

    override fun getCiccPageName(): String = "MFPosition"

    private fun initUI() {
        toolbar_title.text = "资金股份"
        toolbar_back.setOnClickListener { onBackPressed() }
        // If there is no login response, the safe calls pass null and the text view shows nothing.
        vNameTextView.text = SessionState.getMfLoginResponse()?.clientName
        vAccountTextView.text = SessionState.getMfLoginResponse()?.accountContent
        // pull to refresh: reload the asset and the first page of positions
        vSmartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            crdtClientExactFundAllQry()
            getPosition(true)
        })
        // load more: reload the asset and the next page of positions
        vSmartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            crdtClientExactFundAllQry()
            getPosition(false)
        })

        vBankTransfer.setOnClickListener {
            BankTransferInfoActivityNew.start(this, 1)
        }

        // Placeholders stay until the first successful fund response replaces them.
        showDefaultAsset()
    }

    private fun showDefaultAsset() {
        vAssetBalance.text = "- -"
        vEnableBalance.text = "- -"
        vMarketValue.text = "- -"
        vCurrentBalance.text = "- -"
        vFreezingAsset.text = "- -"
    }

    /**
     * Serializes a request with moneyType "0" to JSON and posts it with the session channel code;
     * on success it fills the five summary fields from the first returned record.
     */
    private fun crdtClientExactFundAllQry() {
        val requestBean = ClientExactFundAllQryRequest()
        requestBean.moneyType = "0"
        val json = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.getAgreementApi()
                .queryExactFundAll(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    vSmartRefreshLayout.finishRefresh()
                    vSmartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientExactFundAllQryResponse>>>() {

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@MFPositionActivity, e.message)
                    }

                    override fun onNext(messageApiBase: ApiBaseMessage<List<ClientExactFundAllQryResponse>>?) {
                        // A null message or a failed response shows the error in a dialog; a
                        // successful but empty list leaves the fields as they were.
                        if (messageApiBase != null && messageApiBase.isSuccess) {
                            messageApiBase.data?.let {
                                if (it.isNotEmpty()) {
                                    val item = it[0]
                                    vAssetBalance.text = NumberFormatter.toGroupedFixedDecimalString(item.assetBalance, digits = 2)
                                    vEnableBalance.text = NumberFormatter.toGroupedFixedDecimalString(item.enableBalance, digits = 2)
                                    vMarketValue.text = NumberFormatter.toGroupedFixedDecimalString(item.marketValue, digits = 2)
                                    vCurrentBalance.text = NumberFormatter.toGroupedFixedDecimalString(item.currentBalance, digits = 2)
                                    // Frozen funds are derived rather than returned, for example a
                                    // current balance of 1500.00 and an enable balance of 1200.00
                                    // show 300.00.
                                    val freezing = NumberParser.parseDouble(item.currentBalance) - NumberParser.parseDouble(item.enableBalance)
                                    vFreezingAsset.text = NumberFormatter.toGroupedFixedDecimalString(freezing, digits = 2)
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@MFPositionActivity, "获取资产失败 ${messageApiBase?.error}")
                        }
                    }
                }))
    }

    /**
     * Requests positions for currentPage with a page size of 1000; a refresh first resets the page
     * to 1 so the list restarts from the top.
     */
    private fun getPosition(isRefresh: Boolean) {
        if (isRefresh) {
            currentPage = 1
        }
        val requestBean = SecuStockQryRequest()
        requestBean.pageRequest = PageRequestBean()
        requestBean.pageRequest?.let {
            it.pageNo = currentPage
            it.pageSize = 1000
        }
        requestBean.queryMode = "0"
        requestBean.queryDirection = "1"
        val json = Gson().toJson(requestBean)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.getAgreementApi()
                .queryStockPositions(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    vSmartRefreshLayout.finishRefresh()
                    vSmartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@MFPositionActivity, e.message)
                    }

                    override fun onNext(messageApiBase: ApiBaseMessage<List<StockPositionItem>>?) {
                        if (messageApiBase != null && messageApiBase.isSuccess) {
                            // Cells are cleared only after a successful response, so a failed
                            // refresh keeps the old list visible.
                            if (isRefresh) {
                                vPositionList.removeAllCells()
                            }
                            if (messageApiBase.data != null && messageApiBase.data.isNotEmpty()) {
                                messageApiBase.data?.let {
                                    it.forEachIndexed { i, item ->
                                        val cell = MFPositionCell(i, item)
                                        cell.setOnCellClickListener { cell, viewHolder, item ->
                                            NumberParser.parseLongFromDouble(item.enableAmount)
                                            // The sheet shows a "name(code)" title, then buy,
                                            // sell, a divider and cancel.
                                            BottomSheetBuilder(this@MFPositionActivity, R.style.AppTheme_BottomSheetDialog)
                                                    .setMode(0)
                                                    .addTitleItem("${item.stockName}(${item.stockCode})")
                                                    .addItem(menuIdBuy, "买入", null)
                                                    .addItem(menuIdSell, "卖出", null)
                                                    .addDividerItem()
                                                    .addItem(menuIdNone, "取消", null)
                                                    .setItemClickListener(object : BottomSheetItemClickListener {
                                                        override fun onBottomSheetItemClick(menuItem: MenuItem) {
                                                            // Cancel (menuIdNone) matches no branch, so nothing
                                                            // is launched.
                                                            when (menuItem.itemId) {
                                                                menuIdBuy -> {
                                                                    // Mode "1" is passed for buy and "2" for sell,
                                                                    // together with the position's stock code, exchange
                                                                    // type and name.
                                                                    StockMarginFinancingCollateralTradeActivity.launchActivity(this@MFPositionActivity, "1", item.stockCode, item.exchangeType, item.stockName)
                                                                }
                                                                menuIdSell -> {
                                                                    StockMarginFinancingCollateralTradeActivity.launchActivity(this@MFPositionActivity, "2", item.stockCode, item.exchangeType, item.stockName)
                                                                }
                                                            }
                                                        }

                                                    })
                                                    .createDialog()
                                                    .show()
                                        }
                                        vPositionList.addCell(cell)
                                    }
                                }
                                // For example, a refresh loads page 1 and leaves currentPage at 2,
                                // so the next load-more requests page 2; an empty page does not
                                // advance it.
                                currentPage++
                            } else {
                                // On refresh the list is already cleared, so the empty state is
                                // shown; on load-more the existing cells remain and only a toast
                                // reports that there is no more data.
                                if (isRefresh) {
                                    vPositionList.hideLoadMoreView()
                                    vPositionList.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@MFPositionActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            // Covers both a null message and a response flagged as unsuccessful;
                            // the dialog shows the error text.
                            DialogToastHelper.showConfirmDialog(this@MFPositionActivity, messageApiBase?.error)
                        }
                    }
                }))
    }
}
