/*
 * Shows a paged list of securities-lending qualification records fetched with
 * agreementApi.secuLoanQualiQry. Pull-to-refresh loads page 1 and replaces the list. Load-more
 * requests the next page and appends to it. Each time the fragment becomes visible, autoRefresh
 * starts the refresh path. mCurrentPage is the only state the calls share, and it moves forward
 * only when a page returns rows. When the request ends, successfully or not, both indicators are
 * stopped.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.FinancingQualiQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanQualiQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.ExpandedSecuLoanQualiQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class MFSecuLoanQualiQryFragment: BaseFragment() {

    /**
     * Next page number to request. Refresh resets it to 1 and it goes up only after a page returns
     * rows, so after an empty page the next load-more asks for the same page again.
     */
    private var mCurrentPage = 1

    override fun getLayoutResId() = R.layout.fragment_common_qry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    private fun initUI() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            crdtEntransEntrustQry()
        }
        // Passing false keeps mCurrentPage and the cells already shown, so the new rows are
        // appended.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            crdtEntransEntrustQry(false)
        }
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Runs on every visibility, so the list is reloaded from page 1 each time the fragment is
        // shown again.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    private fun crdtEntransEntrustQry(isRefresh:Boolean = true) {

        val request = FinancingQualiQryRequest()

        val pageObject = PageRequestBean()

        // Example: after two pages have loaded, mCurrentPage is 3. Refresh sets it back to 1,
        // while load-more asks for page 3 with 20 rows.
        if (isRefresh) mCurrentPage = 1
        pageObject.pageNo = mCurrentPage
        pageObject.pageSize = 20
        request.pageRequest = pageObject
        request.queryMode = "0"

        // The request is sent as a JSON body together with the session's channel code.
        val requestStr = Gson().toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestStr)

        addSubscription(BizRequestSet.getInstance().agreementApi.secuLoanQualiQry(SessionState.getChannelCode(), requestBody)
            .compose(SchedulerTransformers.apiTransformer())
            .doOnTerminate {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }
            .subscribe(object : Subscriber<ApiBaseMessage<List<SecuLoanQualiQryResponse>>>() {
                override fun onNext(t: ApiBaseMessage<List<SecuLoanQualiQryResponse>>?) {
                    if (t != null && t.isSuccess) {
                        // Cells are cleared only on refresh and only after a successful response,
                        // so a failed refresh keeps the old rows visible.
                        if (isRefresh)
                            requireView().findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
                        if (t.data != null && !t.data.isNullOrEmpty()) {
                            t.data?.forEachIndexed { index, financingQualiQryResponse ->
                                val cell = ExpandedSecuLoanQualiQryCell(index, financingQualiQryResponse)
                                requireView().findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
                            }
                            // Advanced only when rows arrived, so an empty page is not skipped.
                            mCurrentPage++
                        } else {
                            // An empty refresh shows the empty state instead of a list. An empty
                            // load-more keeps the existing rows and only shows a toast.
                            if (isRefresh) {
                                requireView().findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                                requireView().findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                            }
                        }
                    } else {
                        // A null message or one that is not successful shows a dialog with the
                        // server error appended.
                        DialogToastHelper.showConfirmDialog(context, "获取融券列表失败 " + t?.error)
                    }
                }

                override fun onCompleted() {
                }

                // Transport or transformer errors show the same dialog with the exception message,
                // and the indicators are still stopped by doOnTerminate.
                override fun onError(e: Throwable) {
                    DialogToastHelper.showConfirmDialog(context, "获取融券列表失败 " + e.message)
                }
            })
        )
    }

    override fun getCiccPageName() = "MFSecuLoanQualiQry"
}
