/*
 * Shows the day's monetary fund entrust orders as a list that supports pull-to-refresh and
 * load-more. onResume triggers the refresh layout, and its refresh and load-more listeners both
 * call queryOptionsOrder, passing true or false. That method turns a paged request into JSON and
 * posts it through the auth API. On a successful reply, handleResponse either clears the list and
 * restarts paging, or appends rows to it. mCurpage is the only paging state; it moves forward only
 * after a page that has rows.
 */
package com.gartalix.gwms_client.activity.monetary_etf

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfEntrustQryRequest
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.monetary_etf.MonetaryEtfOrderCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * @description 货币基金委托查询
 */
class MoneTaryEtfOrderQueryActivity : BaseActivity() {

    /**
     * Page number that the next load-more asks for. A refresh sets it back to 1, and each page
     * that has rows adds one. Example: a refresh that returns rows leaves it at 2, so the next
     * pull-up asks for page 2.
     */
    var mCurpage = 1  //当前页面

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.monetary_etf_order_main)


        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        val rightTextView = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        rightTextView.text = "当日委托"


        // Pull-down always reloads from page 1; pull-up asks for page mCurpage.
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { queryOptionsOrder(true) }
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { queryOptionsOrder(false) }


    }

    override fun getCiccPageName(): String { //返回当前页面名称
        return "MoneTaryEtfOrderQuery"
    }


    override fun onResume() {
        super.onResume()
        // Runs the refresh listener each time the screen comes back, so the first page is fetched
        // again whenever the user returns.
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()//触发自动刷新
    }

    private fun queryOptionsOrder(isRefresh: Boolean) {
        // A refresh asks for page 1 without touching mCurpage; the cursor changes only in
        // handleResponse, after the reply arrives.
        var pageNo = mCurpage
        if (isRefresh) {
            pageNo = 1
        }
        val request = FuncAssetSecuetfEntrustQryRequest()
        request.queryKind = "0"
        request.queryType = "0"
        request.pageRequest = PageRequest()
        request.pageRequest?.pageNo = pageNo
        // Each page holds up to 100 orders.
        request.pageRequest?.pageSize = 100
        val body = Gson().toJson(request)
        // The request body is sent as UTF-8 JSON; the channel code from SessionState goes with it
        // as a separate argument.
        val req = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body)
        val api = BizRequestSet.getInstance().authApi
        addSubscription(api.queryFuncAssetSecuetfEntrustQryApi(SessionState.getChannelCode(), req)
                .compose(SchedulerTransformers.getApiTransformer())
                .doAfterTerminate {
                    findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<FuncAssetSecuetfEntrustQryResponse>>>() {
                    override fun onCompleted() {
                    }

                    override fun onNext(message: ApiBaseMessage<List<FuncAssetSecuetfEntrustQryResponse>>?) {
                        // A null message, or one that is not marked successful, shows a dialog
                        // with its error and leaves the list and mCurpage unchanged.
                        if (message != null && message.isSuccess) {
                            handleResponse(message)
                        } else {
                            DialogToastHelper.showConfirmDialog(
                                    this@MoneTaryEtfOrderQueryActivity, "获取委托信息失败 ${message?.error}")
                        }
                    }


                    // On a transport or parsing failure only the exception message is shown.
                    // mCurpage is left as it was, so the next pull-up asks for the same page
                    // again.
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@MoneTaryEtfOrderQueryActivity, e.message)
                    }

                    private fun handleResponse(message: ApiBaseMessage<List<FuncAssetSecuetfEntrustQryResponse>>) {
                        // Refresh path: the old cells are removed before any new rows are added,
                        // so results from earlier pages never mix with the reloaded first page.
                        if (isRefresh) {  //false:加载更多、 true:表示刷新
                            findViewById<SimpleRecyclerView>(R.id.vEtfOrderlList).removeAllCells()
                            mCurpage = 1
                            // A first page with rows is shown and moves the cursor from 1 to 2. An
                            // empty or null page hides the load-more footer and shows the
                            // empty-state view.
                            if (!message.data.isNullOrEmpty()) {
                                initRecycleView(message.data)
                                mCurpage = mCurpage + 1;
                            } else {
                                findViewById<SimpleRecyclerView>(R.id.vEtfOrderlList).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(R.id.vEtfOrderlList).showEmptyStateView()
                            }
                        } else {
                            // Load-more path: a page with rows is added below the existing cells
                            // and the cursor advances. An empty page only shows a "no more data"
                            // toast.
                            if (!message.data.isNullOrEmpty()) {
                                initRecycleView(message.data)
                                mCurpage = mCurpage + 1
                            } else {
                                DialogToastHelper.showShortReusableToast(
                                        this@MoneTaryEtfOrderQueryActivity, getString(R.string.no_data_more))
                            }
                        }
                    }
                }))
    }


    /**
     * Adds one MonetaryEtfOrderCell per order, after the cells already shown. The index passed in
     * counts from 0 within this page only, so a second page of 3 orders adds cells indexed 0, 1
     * and 2.
     */
    private fun initRecycleView(optionsOrderInfo: List<FuncAssetSecuetfEntrustQryResponse>) {
        val leng = optionsOrderInfo.size
        for (i in 0..leng - 1) {
            val textCell = MonetaryEtfOrderCell(i, optionsOrderInfo.get(i), false)
            findViewById<SimpleRecyclerView>(R.id.vEtfOrderlList).addCell(textCell)
        }
    }
}
