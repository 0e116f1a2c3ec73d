/*
 * Lists the shareholder meetings in one request when the screen is created. loadMeetings shows a
 * loading dialog and posts the page request through the risk API under the channel code. On reply
 * it dismisses the dialog, clears the list, and either adds one clickable cell per meeting or
 * shows the empty state. The toolbar back button goes through onClick. There is no refresh
 * gesture, so the list is built once per creation.
 */
package com.gartalix.gwms_client.activity.stock.stock_network_voting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.OMSTradeBean
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_network_voting.SecuStockholderQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import okhttp3.RequestBody

/**
 * 网络投票: the shareholder meetings open for voting (/general/secuStockholdersQry, one row each,
 * SecuStockholderQryCell); a row opens StockNetworkVotingDetailActivity with its meetingSeq.
 * The body (an OMSTradeBean holding one page of 100) follows the detail screen's account query.
 */
class StockNetworkVotingActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_network_voting)
        findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.stock_network_voting)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        // Loaded only here, so returning from the detail screen does not reload the meetings.
        loadMeetings()
    }

    private fun loadMeetings() {
        val pageReq = PageRequestBean()
        pageReq.pageNo = 1
        pageReq.pageSize = 100
        val bean = OMSTradeBean()
        bean.pageRequest = pageReq
        val body = RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), Gson().toJson(bean))
        val list = findViewById<SimpleRecyclerView>(R.id.vRecyclerView)
        // The dialog is dismissed in both the success and the error callback, so every outcome
        // closes it.
        LoadingDialog.show(this, resources.getString(R.string.base_requesting))
        addSubscription(BizRequestSet.getInstance()
                .riskApi
                .querySecuStockholders(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({
                    LoadingDialog.dismiss()
                    // The list is cleared before the reply is checked, so an unsuccessful reply
                    // also leaves an empty list behind the error dialog.
                    list.removeAllCells()
                    if (it != null && it.isSuccess) {
                        val data = it.data
                        if (data == null || data.isEmpty()) {
                            // Null or empty data hides the load-more footer and shows the empty
                            // state. The lambda then returns without building cells.
                            list.hideLoadMoreView()
                            list.showEmptyStateView()
                            return@subscribe
                        }
                        data.forEachIndexed { index, meeting ->
                            val cell = SecuStockholderQryCell(index, meeting)
                            cell.setOnCellClickListener { _, _, item ->
                                StockNetworkVotingDetailActivity.launchActivity(this, item?.meetingSeq)
                            }
                            list.addCell(cell)
                        }
                    } else {
                        // A null or failed reply shows the fixed prefix followed by the error
                        // text.
                        DialogToastHelper.showConfirmDialog(this, "获取股东大会失败 " + it?.error)
                    }
                }, {
                    // Transport errors close the loading dialog too, and leave the list as it was
                    // before the request.
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmDialog(this, "获取股东大会失败 " + it?.message)
                }))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the back button is registered with this listener, so any other id does nothing.
            R.id.toolbar_back -> onBackPressed()
        }
    }

    override fun getCiccPageName(): String {
        return "StockNetworkVoting"
    }
}
