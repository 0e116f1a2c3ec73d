/*
 * Shows the user's financing contracts in a pull-to-refresh list, loaded 100 records per page from
 * the agreement API. The refresh layout drives everything: autoRefresh in initUI fires the first
 * refresh, pulling down resets to page 1, and pulling up asks for the next page. Both paths go
 * through userQrpcodeQry, whose response handler adds one MarginDebitOrderCell per returned
 * record. It moves mCurrentPage forward only when a page actually contains data.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import android.view.View

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.FinancingDebitOrderQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingDebitOrderQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MarginDebitOrderCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_mf_common_qry.*

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber

/**
 * 融资合约查询
 */
class FinancingDebitOrderQryActivity : BaseActivity(),View.OnClickListener {
    //当前页
    private var mCurrentPage = 1 //当前页
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mf_common_qry)
        initUI()
    }

    override fun getCiccPageName() = "MFDebitOrderQry"

    private fun initUI()
    {
        titleTextView.text = "融资合约查询"
        title1.text = "名称/代码"
        title2.text = "成交金额/数量"
        title3.text = "当前负债/数量"
        title4.text = "归还截止日期"

        backLinearLayout.setOnClickListener(this)

        smartRefreshLayout.setOnRefreshListener {
            //刷新
            userQrpcodeQry(true)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            //加载
            userQrpcodeQry(false)
        }
        //触发自动刷新
        smartRefreshLayout.autoRefresh()
    }

    override fun onClick(v: View?)
    {
        when (v?.id)
        {
            R.id.backLinearLayout ->
            {
                onBackPressed()
            }
        }
    }

    /**
     * 融资合约查询
     * @param isRefresh 是否是刷新
     */
    private fun userQrpcodeQry(isRefresh: Boolean = true)
    {
        val request = FinancingDebitOrderQryRequest()
        val bean = PageRequestBean()
        if (isRefresh)
        {
            // A refresh always starts again from page 1; a load-more keeps whatever page number
            // the last non-empty response left behind.
            mCurrentPage = 1
        }
        bean.setPageNo(mCurrentPage)
        bean.setPageSize(100)
        request.setPageRequest(bean)
        request.queryMode = "0"
        // The request is serialised to JSON with Gson and sent as the raw body, with the channel
        // code from SessionState passed alongside.
        var content = Gson().toJson(request)
        val fileRequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), content)
        val api = BizRequestSet.getInstance().agreementApi
        addSubscription(api.queryFinancingDebitOrder(SessionState.channelCode, fileRequestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    // The refresh and load-more indicators are closed once the response or error
                    // arrives.
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<Any>() {
                    override fun onNext(t: Any?)
                    {
                        // The emitted item is cast to the expected message type; a null item
                        // reaches handleResponse as null and is reported as a list failure.
                        handleResponse(t as ApiBaseMessage<List<FinancingDebitOrderQryResponse>>?)
                    }

                    override fun onCompleted()
                    {

                    }

                    override fun onError(e: Throwable)
                    {
                        // Network or parsing errors show the exception message in a confirm dialog
                        // and leave the page number unchanged, so the next load-more asks for the
                        // same page again.
                        DialogToastHelper.showConfirmDialog(this@FinancingDebitOrderQryActivity, e.message)
                    }

                    fun handleResponse(result: ApiBaseMessage<List<FinancingDebitOrderQryResponse>>?)
                    {
                        if(result != null && result.isSuccess()) {
                            if (isRefresh) {
                                // A successful refresh clears the old cells before adding new
                                // ones, so the list never mixes an earlier result with the new
                                // first page.
                                vRecyclerView.removeAllCells()
                                if(result.getData() != null && result.getData().isNotEmpty()) {
                                    initRecycleView(result.getData())
                                    // For example, after a refresh loads page 1 the counter
                                    // becomes 2, so the next pull-up requests page 2; if page 2
                                    // comes back empty, the counter stays at 2.
                                    mCurrentPage++
                                }else{
                                    // An empty first page hides the load-more footer and shows the
                                    // empty-state view instead.
                                    vRecyclerView.hideLoadMoreView()
                                    vRecyclerView.showEmptyStateView()
                                }
                            } else {
                                if(result.getData() != null && result.getData().isNotEmpty()) {
                                    initRecycleView(result.getData())
                                    mCurrentPage++
                                }else{
                                    // An empty later page only shows a toast; existing cells stay
                                    // and the counter does not move.
                                    DialogToastHelper.showShortReusableToast(this@FinancingDebitOrderQryActivity, getString(R.string.no_data_more))
                                }
                            }
                        }else {
                            DialogToastHelper.showConfirmDialog(this@FinancingDebitOrderQryActivity, "获取列表失败 " + result?.getError())
                        }
                    }
                }))
    }

    private fun initRecycleView(data: List<FinancingDebitOrderQryResponse>) {
        val length = data.size
        for (i in 0 until length) {
            // The index given to each cell is its position within the returned page, restarting at
            // 0 for every page.
            vRecyclerView.addCell(MarginDebitOrderCell( i, data[i]))
        }
    }
}
