/*
 * Shows the user's margin-financing debt records as a paged list fetched from the server.
 * Pull-to-refresh reloads from page 1 and replaces the list, while pull-up appends the next page.
 * Both gestures call financingDebitQry, which shares mCurrentPage with the response handler: the
 * handler advances it only after a page comes back non-empty. onResume starts an automatic
 * refresh, so the list is reloaded each time the screen comes back to the foreground.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.FinancingDebitOrderQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingDebitQryResponse
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtFinancingDebitCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.crdt_activity_mf_debit_qry_main.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 融资负债查询
 */

class CrdtMarginFinancingFinancingDebitQryActivity : BaseActivity(), View.OnClickListener {

    //当前分页
    private var mCurrentPage = 1


    override fun getCiccPageName(): String {
        return "CrdtFinancingDebitQry"
    }

    /**
     * The layout must be set before initUI, because initUI reaches its views through the synthetic
     * properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_mf_debit_qry_main)
        initUI()
    }

    private fun initUI() {
        this.titleTextView.text = "融资负债查询"
        this.backLinearLayout.setOnClickListener(this)

        // Both listeners funnel into financingDebitQry: refresh passes true to restart at page 1,
        // and load-more passes false to continue from mCurrentPage.
        smartRefreshLayout.run {
            // 下拉刷新
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    financingDebitQry(true)
                }
            })
            //上拉加载
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    financingDebitQry(false)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Any refresh still in progress is finished before autoRefresh, which fires the refresh
        // listener and so reloads page 1 on every resume.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.autoRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backLinearLayout -> onBackPressed()
        }
    }

    /**
     * Builds a JSON request for page mCurrentPage with 100 rows per page and sends it, letting the
     * handler below decide whether to replace or append the list. For example, a refresh that
     * returns rows leaves mCurrentPage at 2, so the next load-more asks for page 2.
     */
    private fun financingDebitQry(isRefresh: Boolean = true) {
        if (isRefresh) {
            mCurrentPage = 1
        }
        val requestBean = FinancingDebitOrderQryRequest()
        requestBean.pageRequest = PageRequestBean()
        requestBean.compactType = "0"
        // pageRequest was assigned just above, so this block always runs.
        requestBean.pageRequest?.let {
            it.pageNo = mCurrentPage
            it.pageSize = 100
        }

        val payload = Gson().toJson(requestBean)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), payload)
        addSubscription(BizRequestSet.getInstance().questionnaireApi.queryFinancingDebit(SessionState.channelCode, requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<Any>() {
                    override fun onNext(any: Any) {
                        // The untyped stream item is cast to the expected response shape here; a
                        // null item reaches handleMessage as null and is reported as a failure.
                        handleMessage(any as ApiBaseMessage<List<FinancingDebitQryResponse>>?)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@CrdtMarginFinancingFinancingDebitQryActivity, "获取融资负债列表失败 " + e.message)
                    }

                    private fun handleMessage(message: ApiBaseMessage<List<FinancingDebitQryResponse>>?) {
                        if (message?.isSuccess == true) {
                            if (isRefresh) {
                                // A refresh clears every existing cell first, so rows from earlier
                                // pages are not left above the new first page.
                                vRecycleView.removeAllCells()
                                if (message.data != null && message.data!!.isNotEmpty()) {
                                    initFinancingDebitRecycleView(message.data!!)
                                    // The page advances only after a non-empty result, so a failed
                                    // or empty request retries the same page next time.
                                    mCurrentPage += 1
                                } else {
                                    // An empty first page hides the load-more footer and shows the
                                    // empty-state view instead of a blank list.
                                    vRecycleView.hideLoadMoreView()
                                    vRecycleView.showEmptyStateView()
                                }
                            } else {
                                if (message.data != null && message.data!!.isNotEmpty()) {
                                    initFinancingDebitRecycleView(message.data!!)
                                    mCurrentPage += 1
                                } else {
                                    // An empty load-more page leaves mCurrentPage unchanged, and
                                    // only a toast tells the user there is no more data.
                                    DialogToastHelper.showShortReusableToast(this@CrdtMarginFinancingFinancingDebitQryActivity, getString(R.string.no_data_more))
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@CrdtMarginFinancingFinancingDebitQryActivity, "获取融资负债列表失败 " + message?.error)
                        }
                    }
                }))
    }

    private fun initFinancingDebitRecycleView(data: List<FinancingDebitQryResponse>) {
        // The index passed to each cell is its position within this response, so it restarts at 0
        // for every page that is appended.
        data.forEachIndexed { index, financingDebitQryResponse ->
            vRecycleView.addCell(CrdtFinancingDebitCell(index, financingDebitQryResponse))
        }
    }
}
