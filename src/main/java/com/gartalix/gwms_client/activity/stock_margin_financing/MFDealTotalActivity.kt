/*
 * Shows the margin-financing deal summary (成交汇总) as a paged list. Each time the screen resumes, it
 * triggers a refresh. The refresh listener calls crdtSecuRealtimeQry(true), and the load-more
 * listener calls it with false. That method posts a JSON page request for mCurrentPage with 100
 * rows, adds one cell per returned row, and advances the page. mCurrentPage is the only state
 * shared between the two gestures.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuRealtimeQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuRealtimeQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFDealTotalCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_mf_common_qry.*
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 成交汇总
 */
class MFDealTotalActivity : BaseActivity() {

    /**
     * Next page to request. It is reset to 1 only by a refresh and incremented only after a
     * successful non-empty page, so a failed or empty load-more asks for the same page again.
     * Example: after pages 1 and 2 have loaded it holds 3.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mf_common_qry)
        initUI()
    }

    private fun initUI() {
        this.titleTextView.text = "成交汇总"
        this.title1.text = "成交时间"
        this.title2.text = "证券代码"
        this.title3.text = "证券名称"
        this.title4.text = "买卖标志"

        backLinearLayout.setOnClickListener {
            onBackPressed()
        }

        // pull to refresh reloads the first page
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            crdtSecuRealtimeQry(true)
        })
        // load more appends the next page
        smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            crdtSecuRealtimeQry(false)
        })
    }

    override fun onResume() {
        super.onResume()
        // Any refresh still showing is ended first, then autoRefresh starts a new one, which runs
        // the refresh listener and reloads page 1 every time the screen comes back to the
        // foreground.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.autoRefresh()
    }

    /**
     * When isRefresh is true, paging starts over at page 1 and the list is cleared on success.
     * When it is false, the current page is requested and its rows are appended.
     */
    private fun crdtSecuRealtimeQry(isRefresh: Boolean = true) {
        val request = SecuRealtimeQryRequest()
        val bean = PageRequestBean()
        if (isRefresh) {
            mCurrentPage = 1
        }
        bean.pageNo = mCurrentPage
        bean.pageSize = 100
        request.pageRequest = bean
        request.queryMode = "2"
        request.queryType = "0"
        request.queryDirection = "1"

        // The request is serialized with Gson and sent as a UTF-8 JSON body together with
        // SessionState.channelCode; the resulting subscription is registered through
        // addSubscription.
        val json = Gson().toJson(request)
        val body = RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), json)
        BizRequestSet.getInstance().agreementApi.querySecuRealtime(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    // doOnTerminate runs after both completion and error, so the indicator stops
                    // either way; both finish calls are made because this method serves both the
                    // refresh and the load-more gesture.
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuRealtimeQryResponse>>>() {
                    override fun onNext(message: ApiBaseMessage<List<SecuRealtimeQryResponse>>?) {
                        if (message != null && message.isSuccess) {
                            if (isRefresh) {
                                // Clearing happens only after a successful response, so a failed
                                // refresh leaves the old rows on screen.
                                vRecyclerView.removeAllCells()
                            }
                            if (message?.data?.isNotEmpty() ?: false) {
                                // The index passed to each cell restarts at 0 for every page; rows
                                // from page 2 are numbered 0, 1, 2 and so on again.
                                message?.data?.forEachIndexed { index, securealtimeQryResponse ->
                                    val cell = MFDealTotalCell(index, securealtimeQryResponse)
                                    vRecyclerView.addCell(cell);
                                }
                                // The page advances after any non-empty result, even one shorter
                                // than 100 rows. The next load-more then asks for a page that may
                                // come back empty and shows the no-more-data toast.
                                mCurrentPage++
                            } else {
                                // 已加载全部
                                if (isRefresh) {
                                    // An empty first page hides the load-more footer and shows the
                                    // empty-state view instead of a toast.
                                    vRecyclerView.hideLoadMoreView()
                                    vRecyclerView.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showLongReusableTextToast(this@MFDealTotalActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            // A null message also lands here, and its error then shows in the
                            // dialog as null.
                            DialogToastHelper.showConfirmDialog(this@MFDealTotalActivity, "获取成交列表失败 ${message?.error}")
                        }
                    }

                    // Errors raised by the request stream show the throwable's message in a
                    // confirm dialog.
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@MFDealTotalActivity, e.message);
                    }

                    override fun onCompleted() {

                    }
                })
                .also { addSubscription(it) }
    }

    override fun getCiccPageName(): String = "MFDealTotal"

}
