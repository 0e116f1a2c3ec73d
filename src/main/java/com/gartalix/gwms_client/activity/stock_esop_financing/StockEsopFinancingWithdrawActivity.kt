/*
 * Shows the entrust orders returned by queryEntrustOrders as a paged list and lets the user
 * withdraw one of them. Every resume calls autoRefresh, which fires the refresh listener and
 * queries page 1; load-more queries whichever page mCurpage holds. The query callback either
 * rebuilds or appends StockEsopFinancingOrderCell rows, and it advances mCurpage only after a
 * non-empty page. Tapping a cell opens a confirm dialog that calls withDrawOptionsOrder with that
 * order's entrustNo. Both network calls are registered through addSubscription.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.option.EntrustOrder
import com.gartalix.gwms_client.api.model.stock.option.EntrustQueryBody
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.option.WithDrawBody
import com.gartalix.gwms_client.api.model.stock.option.WithDrawResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_esop_financing.StockEsopFinancingOrderCell
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.stock_esop_financing_withdraw_main.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.functions.Action1

/**
 *撤单界面
 */
class StockEsopFinancingWithdrawActivity : BaseActivity() {

    // ----------------------- properties -----------------------
    var mCurpage: Int = 1

    // ----------------------- methods -----------------------
    /* after create */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_esop_financing_withdraw_main)

        /* set up tool bar */
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
        toolbar_title.text = "撤单"

        // Pull-to-refresh restarts paging at page 1 and replaces the list, while load-more
        // continues from mCurpage and appends rows.
        refresh_layout.setOnRefreshListener(OnRefreshListener { queryOptionsOrder(true) })
        refresh_layout.setOnLoadMoreListener(OnLoadMoreListener { queryOptionsOrder(false) })
    }

    /**
     * The refresh runs on every resume, not only the first, so coming back to this screen drops
     * any appended pages and shows page 1 again.
     */
    override fun onResume() {
        super.onResume()
        /* load data */
        refresh_layout.autoRefresh()
    }

    /**
     * isRefresh selects both the page to request and the indicator that cancelRefreshView later
     * stops.
     */
    private fun queryOptionsOrder(isRefresh: Boolean) {
        if (isRefresh) {
            // The counter must be reset before the request body is built, because pageNo is read
            // from mCurpage just below.
            mCurpage = 1
        }
        val esopFinancingOrderQueryRequestBody = EntrustQueryBody()
        val pageRequest = PageRequest()
        esopFinancingOrderQueryRequestBody.pageRequest = pageRequest
        esopFinancingOrderQueryRequestBody.pageRequest.pageNo = mCurpage
        // Each page asks for up to 100 orders.
        esopFinancingOrderQueryRequestBody.pageRequest.pageSize = 100
        esopFinancingOrderQueryRequestBody.queryKind = "1"
        esopFinancingOrderQueryRequestBody.entrustProp = "+"
        val gson = Gson()
        val json = gson.toJson(esopFinancingOrderQueryRequestBody)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val locator = BizRequestSet.getInstance()
        // Both the success and the error callbacks call cancelRefreshView first, so the spinner or
        // load-more footer stops whatever the outcome.
        addSubscription(locator.settingsApi.queryEntrustOrders(body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<EntrustOrder>>>())
                .subscribe(Action1<ApiBaseMessage<List<EntrustOrder>>> { esopFinancingOptionsOrderQueryBean ->
                    cancelRefreshView(isRefresh)
                    // A null message or one with isSuccess false falls through to the error
                    // dialog, and the current rows stay as they were.
                    if (esopFinancingOptionsOrderQueryBean != null && esopFinancingOptionsOrderQueryBean.isSuccess) {
                        // On a refresh, an empty page clears the list and shows the empty state.
                        // On load-more, it only shows a toast, and mCurpage is not advanced. For
                        // example, after pages 1 and 2 have loaded, mCurpage is 3, and an empty
                        // page 3 leaves it at 3, so the next load-more asks for page 3 again.
                        if (esopFinancingOptionsOrderQueryBean.data == null || esopFinancingOptionsOrderQueryBean.data.isEmpty()) {
                            if (isRefresh) {
                                financing_order_list.removeAllCells()
                                financing_order_list.hideLoadMoreView()
                                financing_order_list.showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(this@StockEsopFinancingWithdrawActivity, "已无更多数据")
                            }
                            return@Action1
                        }
                        // Only a refresh clears the old rows, and this happens after the empty
                        // check, so a load-more adds to what is already shown.
                        if (isRefresh) {
                            financing_order_list.removeAllCells()
                        }
                        /* setup cells */
                        esopFinancingOptionsOrderQueryBean.data
                                .forEachIndexed { index, _ ->
                                    val shareCountFinancingOrderCell = StockEsopFinancingOrderCell(index, esopFinancingOptionsOrderQueryBean.data[index], true)
                                    // The listener receives the cell's EntrustOrder as _data.
                                    // Confirming withdraws that order's entrustNo, and the
                                    // negative button does nothing.
                                    shareCountFinancingOrderCell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<StockEsopFinancingOrderCell, StockEsopFinancingOrderCell.ViewHolder, EntrustOrder> { cell, viewHolder, _data ->
                                        DialogToastHelper.showConfirmCancelDialog(this@StockEsopFinancingWithdrawActivity, "确认撤单？", ConfirmCallback {
                                            withDrawOptionsOrder(_data.entrustNo)
                                        }, NegativeClickListener { })
                                    })
                                    financing_order_list.addCell(shareCountFinancingOrderCell)
                                }
                        // For example, a refresh loads page 1 and sets mCurpage to 2, so the next
                        // load-more sends pageNo 2 and then sets it to 3.
                        mCurpage += 1
                    } else {
                        DialogToastHelper.showErrorDialog(this@StockEsopFinancingWithdrawActivity, esopFinancingOptionsOrderQueryBean?.error)
                    }
                }, Action1<Throwable> { throwable ->
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(this@StockEsopFinancingWithdrawActivity, throwable?.message)
                })
        )
    }

    /**
     * Posts a WithDrawBody that carries only the entrustNo. It does not touch the refresh
     * indicator, because the list is reloaded only through the success dialog.
     */
    private fun withDrawOptionsOrder(entrustNo: String) {
        val esopWithdrawRequest = WithDrawBody()
        esopWithdrawRequest.entrustNo = entrustNo
        val gson = Gson()
        val json = gson.toJson(esopWithdrawRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val locator = BizRequestSet.getInstance()
        addSubscription(locator.settingsApi.withdrawEntrustOrder(body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<WithDrawResponse>>())
                .subscribe(Action1<ApiBaseMessage<WithDrawResponse>> { withDrawResponseMessage ->
                    if (withDrawResponseMessage != null && withDrawResponseMessage.isSuccess) {
                        // The list reloads only after the user dismisses the success dialog,
                        // through refresh_layout.autoRefresh(), which runs a page-1 query.
                        DialogToastHelper.showMessageDialog(this@StockEsopFinancingWithdrawActivity, this@StockEsopFinancingWithdrawActivity.resources.getString(R.string.stock_entrust_success), ConfirmCallback { refresh_layout.autoRefresh() })
                    } else {
                        // A failure from the service or the network shows the stock_entrust_fail
                        // text followed by the error detail, and the list is left unchanged.
                        DialogToastHelper.showErrorDialog(this@StockEsopFinancingWithdrawActivity, this@StockEsopFinancingWithdrawActivity.resources.getString(R.string.stock_entrust_fail) + withDrawResponseMessage?.error)
                    }
                }, Action1<Throwable> { throwable ->
                    DialogToastHelper.showErrorDialog(this@StockEsopFinancingWithdrawActivity, this@StockEsopFinancingWithdrawActivity.resources.getString(R.string.stock_entrust_fail) + throwable?.message)
                })
        )
    }

    /**
     * A refresh must be ended with finishRefresh and a load-more with finishLoadMore, so the flag
     * from queryOptionsOrder picks which one to call.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            refresh_layout.finishRefresh()
        } else {
            refresh_layout.finishLoadMore()
        }
    }

    override fun getCiccPageName(): String {
        return "StockFinancingWithdraw"
    }
}
