/*
 * Lists the client's securities-lending contracts in a recycler view, one page at a time.
 * Pull-to-refresh and load-more both call userQrpcodeQry, and only the isRefresh flag differs. A
 * refresh resets mCurrentPage to 1 and clears the list once a successful reply arrives, while
 * load-more appends the next page. mCurrentPage moves forward only after a non-empty page, so an
 * empty or failed page is asked for again with the same number. doOnTerminate stops both
 * indicators whichever way the call ends.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuLoanDebitOrderQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanDebitOrderQryResponse
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtSecuLoanDebitOrderQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.crdt_activity_mf_common_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody

class CrdtSecuLoanDebitOrderQryActivity : BaseActivity(), View.OnClickListener {

    override fun getCiccPageName(): String {
        return "CrdtSecuLoanDebitOrderQry"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_mf_common_qry)
        initUI()
    }

    /**
     * Holds the next page number to request. For example, after a refresh returns rows it is 2, so
     * the next load-more asks for page 2.
     */
    private var mCurrentPage = 1

    private fun initUI() {
        titleTextView.text = "融券合约查询"
        title1.text = "名称/代码"
        title2.text = "委托价格/数量"
        title3.text = "合约开仓金额/数量"
        title4.text = "归还截止日期"

        backLinearLayout.setOnClickListener(this)
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            userQrpcodeQry(true)
        })
        smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            userQrpcodeQry(false)
        })

        smartRefreshLayout.autoRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backLinearLayout -> {
                onBackPressed()
            }
        }
    }

    private fun userQrpcodeQry(isRefresh:Boolean = true) {
        val request = SecuLoanDebitOrderQryRequest().apply {
            this.pageRequest = PageRequestBean().apply {
                // The reset happens while the request is built, so a refresh always asks for page
                // 1, even after several load-mores.
                if (isRefresh) {
                    mCurrentPage = 1
                }
                pageNo = mCurrentPage
                // Every request, refresh or load-more, asks for up to 100 rows.
                pageSize = 100
            }
            this.compactType = "1"
            this.queryMode = "0"
            this.queryType = "0"
            this.sortDirection = "1"
        }
        val bodyStr = Gson().toJson(request)
        val mediaType = MediaType.parse("application/json;charset=utf-8")
        val body = RequestBody.create(mediaType, bodyStr)
        addSubscription(
            BizRequestSet.getInstance().questionnaireApi.secuLoanDebitOrderQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : rx.Subscriber<ApiBaseMessage<MutableList<SecuLoanDebitOrderQryResponse>>?>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@CrdtSecuLoanDebitOrderQryActivity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<MutableList<SecuLoanDebitOrderQryResponse>>?) {
                        if (message != null && message.isSuccess) {
                            // Old rows are cleared only after a successful reply, so a failed
                            // refresh leaves the earlier list on screen.
                            if(isRefresh){
                                vRecyclerView.removeAllCells()
                            }

                            // An empty first page shows the empty-state view. An empty later page
                            // only shows a toast and keeps the rows already listed.
                            if (message.data.isNullOrEmpty()) {
                                if (isRefresh) {
                                    vRecyclerView.hideLoadMoreView()
                                    vRecyclerView.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@CrdtSecuLoanDebitOrderQryActivity, getString(R.string.no_data_more))
                                }
                            } else {
                                // The index starts at 0 on every page, so the first row of page 2
                                // also gets index 0.
                                message.data?.forEachIndexed { index, response ->
                                    val cell = CrdtSecuLoanDebitOrderQryCell(index, response)
                                    vRecyclerView.addCell(cell)
                                }
                                // The page number advances only here, after at least one row has
                                // been added.
                                mCurrentPage++
                            }
                        } else {
                            // A null message or one without the success flag also ends here, and
                            // the list is left as it was.
                            DialogToastHelper.showConfirmDialog(this@CrdtSecuLoanDebitOrderQryActivity, "获取列表失败 ${message?.error}")
                        }
                    }
                })
        )
    }
}
