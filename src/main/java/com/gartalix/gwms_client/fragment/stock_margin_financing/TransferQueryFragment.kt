/*
 * Lists the collateral transfer entrusts in a read-only pull-to-refresh list. Each time the
 * fragment becomes visible, autoRefresh fires the refresh listener, which calls requestData, and
 * the answer replaces the whole list. Nothing is paged, and no state is kept between requests.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEntransEntrustQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFSecuTransferQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 划转查询: the collateral transfer entrusts of the day (crdtEntransEntrustQry), one
 * MFSecuTransferQueryCell each. Second page of MFSecuHomeActivity; reloaded each time it shows.
 */
class TransferQueryFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_common_qry

    override fun getCiccPageName(): String = "MFSecuTransferQuery"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a pull gesture is bound. Every answer holds the whole list, so there is no
        // load-more.
        view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { requestData() }
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Refreshing here rather than in onViewCreated fetches the list again every time the page
        // is shown.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    private fun requestData() {
        // The body is an empty JSON object. Unlike TransferCancelFragment, no actionIn filter is
        // sent to the same query.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "{}")
        addSubscription(BizRequestSet.getInstance().agreementApi.crdtEntransEntrustQry(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate { requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh() }
                .subscribe(object : Subscriber<ApiBaseMessage<List<CrdtEntransEntrustQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<CrdtEntransEntrustQryResponse>>?) {
                        if (result == null || !result.isSuccess) {
                            DialogToastHelper.showErrorDialog(activity, result?.error)
                            return
                        }
                        val list = requireView().findViewById<SimpleRecyclerView>(R.id.vRecyclerView)
                        // Old rows are dropped before the empty check, so an empty answer leaves
                        // only the empty state.
                        list.removeAllCells()
                        val data = result.data
                        if (data.isNullOrEmpty()) {
                            list.showEmptyStateView()
                            return
                        }
                        // Cells are indexed from 0 in the order the answer lists them. They get no
                        // click listener.
                        data.forEachIndexed { index, item -> list.addCell(MFSecuTransferQueryCell(index, item)) }
                    }
                }))
    }
}
