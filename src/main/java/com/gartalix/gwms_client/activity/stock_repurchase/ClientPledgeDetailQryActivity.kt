/*
 * Shows a paged list of the client's pledged collateral for stock repurchase. Setup connects
 * pull-to-refresh and load-more to one query method, then starts a refresh at once. Each query
 * posts a JSON page request. A refresh replaces the list with the response, and a load-more
 * appends the response to it. mCurrentPage is the only state kept between calls, and it decides
 * which page is asked for next.
 */
package com.gartalix.gwms_client.activity.stock_repurchase

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.repurchase.ClientPledgeDetailResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.ClientPledgeDetailQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_repurchase_common_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * StockRepurchaseClientPledgeDetailQry
 * 质押物查询
 */
class ClientPledgeDetailQryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the next page to request. It starts at 1, is set back to 1 on refresh, and moves
     * forward only after a non-empty page arrives.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repurchase_common_qry)
        initUI()
    }

    override fun getCiccPageName(): String {
        return "StockRepurchaseClientPledgeDetailQry"
    }

    private fun initUI() {
        titleTextView.text = "质押物查询"
        backLinearLayout.setOnClickListener(this)
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener { clientPledgeDetailQry(true) })
        smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener { clientPledgeDetailQry(false) })
        // Starting a refresh here fires the refresh listener, so the first page loads as soon as
        // the screen opens.
        smartRefreshLayout.autoRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backLinearLayout -> onBackPressed()
        }
    }

    /**
     * When isRefresh is true, the query reloads from page 1 and the list is cleared. When it is
     * false, the query asks for mCurrentPage and adds to the list. Example: a refresh loads page 1
     * and moves mCurrentPage to 2, then a load-more asks for page 2 and moves it to 3.
     */
    private fun clientPledgeDetailQry(isRefresh: Boolean = true) {
        val request = RepurchaseBaseRequest()
        request.setPageRequest(RepurchasePageRequest())
        if (isRefresh) mCurrentPage = 1
        request.pageRequest.setPageNo(mCurrentPage)
        // Each request asks for up to 100 rows.
        request.pageRequest.setPageSize(100)

        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        val serviceLocator = BizRequestSet.getInstance()
        // doOnTerminate stops both spinners on success or error, because either gesture may have
        // started this call.
        addSubscription(serviceLocator.getFavoriteApi()
                .queryClientPledgeDetail(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate(rx.functions.Action0 { smartRefreshLayout.finishRefresh(); smartRefreshLayout.finishLoadMore() })
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientPledgeDetailResponse>>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(this@ClientPledgeDetailQryActivity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<List<ClientPledgeDetailResponse>>?) {
                        if (message != null && message.isSuccess) {
                            if (isRefresh) {
                                // Old rows are removed first so that a refresh does not show them
                                // twice.
                                vRecycleView.removeAllCells()
                                if (message.data == null || message.data!!.isEmpty()) {
                                    // An empty first page shows the empty state and hides the
                                    // load-more footer.
                                    vRecycleView.hideLoadMoreView()
                                    vRecycleView.showEmptyStateView()
                                } else {
                                    initPledgeQryRecycleView(message.data as List<ClientPledgeDetailResponse>)
                                    mCurrentPage++
                                }
                            } else {
                                // An empty load-more page leaves mCurrentPage as it is, so the
                                // next pull asks for the same page again.
                                if (message.data == null || message.data!!.isEmpty()) {
                                    DialogToastHelper.showShortReusableToast(this@ClientPledgeDetailQryActivity, getString(R.string.no_data_more))
                                } else {
                                    initPledgeQryRecycleView(message.data as List<ClientPledgeDetailResponse>)
                                    mCurrentPage++
                                }
                            }
                        } else {
                            // This branch handles both a null message and a failed response. The
                            // safe call on message keeps the null case from throwing.
                            DialogToastHelper.showErrorDialog(this@ClientPledgeDetailQryActivity, "获取质押列表失败 ${message?.error}")
                        }
                    }
                }))
    }

    /**
     * Cell indices start again at 0 for each batch, because they come from the row's position in
     * this response and not in the whole list.
     */
    private fun initPledgeQryRecycleView(transferList: List<ClientPledgeDetailResponse>) {
        for (index in transferList.indices) {
            val transferQryCell = ClientPledgeDetailQryCell(index, transferList[index])
            vRecycleView.addCell(transferQryCell)
        }
    }

}
