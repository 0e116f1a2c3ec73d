/*
 * Lists financing contracts page by page. Pull-to-refresh and load-more on the
 * `SmartRefreshLayout` both call `userQrpcodeQry`, with `isRefresh` true or false. That call posts
 * a JSON page request with the channel code and turns each returned item into a
 * `CrdtMFDebitOrderQryCell` in the `SimpleRecyclerView`. `currentPage` is the state shared between
 * the two paths, and it moves forward only after a successful, non-empty page.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.FinancingDebitOrderQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingDebitOrderQryResponse
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFDebitOrderQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 两融合约--融资合约查询
 *
 */
class CrdtFinancingDebitOrderQryActivity : BaseActivity2(), View.OnClickListener {

    /**
     * This is the next page number to request. It is reset to 1 on refresh and incremented only
     * after a successful page with rows. For example, a first refresh that returns rows leaves it
     * at 2, so load-more asks for page 2.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_mf_common_qry)
        initUI()
    }


    private fun initUI() {
        findViewById<TextView>(R.id.titleTextView).text = "融资合约查询"
        findViewById<TextView>(R.id.title1).text = "名称/代码"
        findViewById<TextView>(R.id.title2).text = "委托价格/数量"
        findViewById<TextView>(R.id.title3).text = "合约开仓金额/数量"
        findViewById<TextView>(R.id.title4).text = "归还截止日期"
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)


        // The first listener, onRefresh, reloads from page 1 and clears the list; the second, onLoadMore,
        // loads the next page and appends to it.
        this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                userQrpcodeQry(true)
            }
        })
        this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                userQrpcodeQry(false)
            }
        })
        // `autoRefresh` fires the `onRefresh` listener above, so the first load goes through the
        // same refresh path.
        this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.backLinearLayout) {
            onBackPressed()
        }
    }

    override fun getCiccPageName(): String {
        return "CrdtDebitOrderQry"
    }


    /**
     * 请求列表
     */
    private fun userQrpcodeQry(isRefresh: Boolean = true) {
        val request = FinancingDebitOrderQryRequest()
        val p = PageRequestBean()
        if (isRefresh) {
            // The reset must happen before `pageNo` is filled in, or a refresh would request
            // whatever page load-more had reached.
            currentPage = 1
        }
        p.pageNo = currentPage
        // The page size is fixed at 100 rows.
        p.pageSize = 100
        request.pageRequest = p
        // These fixed query fields are sent as strings on every request, whether it is a refresh
        // or load-more.
        request.queryMode = "0"
        request.queryType = "0"
        request.compactType = "0"
        request.sortDirection = "1"
        // Gson serialises the request bean, and the result is sent as a UTF-8 JSON body.
        val data = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data)
        addSubscription(ServiceLocator.getInstance2().questionnaireApi.financingDebitOrderQry(SessionState.getChannelCode(), body).compose(SchedulerTransformers.apiTransformer())
            .doOnTerminate {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }
            .subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {}
                override fun onNext(apiMessage: Any?) {
                    onMessage(apiMessage as ApiBaseMessage<List<FinancingDebitOrderQryResponse>>?)
                }

                override fun onError(e: Throwable) {
                    // A network or stream error shows the exception message in a confirm dialog.
                    // `currentPage` is left unchanged.
                    DialogToastHelper.showConfirmDialog(this@CrdtFinancingDebitOrderQryActivity, e.message)
                }


                fun onMessage(apiBaseMessage: ApiBaseMessage<List<FinancingDebitOrderQryResponse>>?) {
                    // A null or unsuccessful message falls through to the failure dialog. If the
                    // message is null, the template prints "null" as the error.
                    if (apiBaseMessage != null && apiBaseMessage.isSuccess) {
                        if (isRefresh) {
                            // A refresh clears all cells before adding new ones. An empty result
                            // then hides the load-more view, shows the empty state and leaves
                            // `currentPage` at 1.
                            this@CrdtFinancingDebitOrderQryActivity.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
                            if (apiBaseMessage.data == null || apiBaseMessage.data.isEmpty()) {
                                this@CrdtFinancingDebitOrderQryActivity.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                                this@CrdtFinancingDebitOrderQryActivity.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()

                            } else {
                                bindRecycleViewData(apiBaseMessage.data)
                                currentPage++
                            }
                        } else {
                            // An empty load-more page only shows a toast and does not advance
                            // `currentPage`, so the next load-more requests the same page again.
                            if (apiBaseMessage.data == null || apiBaseMessage.data.isEmpty()) {
                                DialogToastHelper.showShortReusableToast(this@CrdtFinancingDebitOrderQryActivity, getString(R.string.no_data_more))
                            } else {
                                bindRecycleViewData(apiBaseMessage.data)
                                currentPage++
                            }
                        }

                    } else {
                        DialogToastHelper.showConfirmDialog(this@CrdtFinancingDebitOrderQryActivity, "获取列表失败 ${apiBaseMessage?.error}")
                    }
                }
            }))
    }

    /**
     * Cells are appended after the existing ones. Each index is the position within this page
     * only, so the first row of page 2 also gets index 0.
     */
    private fun bindRecycleViewData(list: List<FinancingDebitOrderQryResponse>) {
        for (i in list.indices) {
            val cell1 = CrdtMFDebitOrderQryCell(i, list[i])
            this.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell1)

        }
    }
}
