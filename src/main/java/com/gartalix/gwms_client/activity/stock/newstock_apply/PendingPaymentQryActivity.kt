/*
 * Shows a paged list of IPO allotment records awaiting payment and opens a detail screen when a
 * row is tapped. Pull-to-refresh and load-more both go through assetSecuIpoInfoQry, which builds a
 * JSON page request, sends it through an overridable observable and fills the SimpleRecyclerView
 * with PendingPaymentQryCell rows. mCurpage is the paging state shared by the two gestures.
 * Subclasses can override getAssetSecuIpoInfoQryObservable and buildIntent to use another endpoint
 * or another detail screen.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.AssetSecuIpoInfoResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.PendingPaymentQryRequest
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.new_stock_apply.PendingPaymentQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Observable

open class PendingPaymentQryActivity: BaseActivity() {

    /**
     * Holds the number of the next page to request. A refresh resets it to 1, and it advances only
     * after a non-empty page arrives.
     */
    private var mCurpage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_payment_qry)
        initUI()
    }

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = resources.getString(R.string.trade_newstock_apply_pendingpayment)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        // Refresh starts over from page 1. Load-more continues from the current mCurpage.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { assetSecuIpoInfoQry(true) }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { assetSecuIpoInfoQry(false) }
    }

    override fun onResume() {
        super.onResume()
        // Starts a refresh on every resume, so the list is reloaded from page 1 each time the
        // screen comes back into view.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    /**
     * The isRefresh flag decides three things: whether paging restarts, whether existing rows are
     * replaced or appended to, and which indicator cancelRefreshView stops.
     */
    private fun assetSecuIpoInfoQry(isRefresh: Boolean) {
        if (isRefresh) {
            mCurpage = 1
        }
        val pageRequest = PageRequest();
        pageRequest.pageNo = mCurpage;  // 分页参数
        // The page size is fixed at 100 rows per request.
        pageRequest.pageSize = 100;

        val pendingPaymentQryRequest = PendingPaymentQryRequest();
        pendingPaymentQryRequest.pageRequest = pageRequest

        val gson = Gson()
        val requestJsonStr = gson.toJson(pendingPaymentQryRequest)
        // The request object is serialised with Gson and sent as a UTF-8 JSON body.
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestJsonStr)

        addSubscription(getAssetSecuIpoInfoQryObservable(requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({
                    // The indicator is stopped first in both the success and error callbacks.
                    // Otherwise the spinner for the active gesture would keep spinning.
                    cancelRefreshView(isRefresh)
                    val response = it
                    // The comparison with true makes a null response count as a failure, so a null
                    // response falls through to the error dialog.
                    if (response?.isSuccess == true) {
                        val results = response.data
                        if (results != null && results.isNotEmpty()) {
                            if (isRefresh) {
                                // Old rows are cleared only once new rows exist, so a refresh that
                                // returns data swaps the content without leaving the list blank.
                                findViewById<SimpleRecyclerView>(R.id.query_list).removeAllCells()
                            }
                            for (index in results.indices) {
                                val item = results[index]
                                val cell = PendingPaymentQryCell(index, item)
                                cell.setOnCellClickListener { _, _, item ->
                                    startDetailActivity(item as AssetSecuIpoInfoResponse)
                                }
                                findViewById<SimpleRecyclerView>(R.id.query_list).addCell(cell)
                            }
                            // For example, a refresh loads page 1 and sets mCurpage to 2, so the
                            // next load-more asks for page 2. If page 2 is empty, mCurpage stays
                            // at 2.
                            mCurpage++
                        } else { // empty
                            // An empty first page shows the empty-state view. An empty later page
                            // only shows a toast.
                            if (isRefresh) {
                                findViewById<SimpleRecyclerView>(R.id.query_list).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(R.id.query_list).showEmptyStateView()
                            } else {
                                DialogToastHelper.showLongReusableTextToast(this, "已无更多数据")
                            }
                        }
                    } else {
                        DialogToastHelper.showErrorDialog(this, response?.error)
                    }
                }, {
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(this, it?.message)
                }))

    }

    /**
     * This is an override point. The default calls the report API with the session's counter id.
     */
    protected open fun getAssetSecuIpoInfoQryObservable(body: RequestBody): Observable<ApiBaseMessage<List<AssetSecuIpoInfoResponse>>> = run {
        BizRequestSet.getInstance().reportApi
                .getAssetSecuIpoInfoQry(SessionState.getCounterId(), body)
    }

    private fun startDetailActivity(item: AssetSecuIpoInfoResponse) {
        val intent = buildIntent()

        var bundle = Bundle()
        bundle.putParcelable("item", item)
        intent.putExtras(bundle)

        startActivity(intent)
    }

    /**
     * This is an override point for the screen opened on a row tap. The tapped record goes in the
     * intent under the key item.
     */
    protected open fun buildIntent(): Intent {
        return Intent(this, HisLuckyInfoDetailQryActivity::class.java)
    }


    /**
     * Ends whichever indicator matches the gesture that started the request.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun getCiccPageName(): String {
        return "NewStockApplyPendingPaymentQry"
    }

}
