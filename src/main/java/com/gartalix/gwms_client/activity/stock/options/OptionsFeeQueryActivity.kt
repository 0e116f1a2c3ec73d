/*
 * Lists tax detail records in pages of 100, fetched through settingsApi.queryTaxDetail and shown
 * as OptionsFeeQueryCell rows in a SimpleRecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh, and the autoRefresh at every onResume, call taxDetailQuery(true), which resets
 * mCurpage to 1 and replaces the list. Load-more calls taxDetailQuery(false), which appends the
 * next page. mCurpage moves forward only after a non-empty page arrives, so a failed or empty
 * load-more asks for the same page again. Every response, success or error, first ends the
 * matching indicator through cancelRefreshView.
 */
package com.gartalix.gwms_client.activity.stock.options

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.option.TaxDetailQueryBody
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.options.OptionsFeeQueryCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 权益费用查询
 */

class OptionsFeeQueryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.options_fee_query_main)

        initUI()
    }

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "税率试算"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                taxDetailQuery(true)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                taxDetailQuery(false)
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Each return to the screen triggers the refresh listener and so reloads from page 1.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }
    /**
     * This is the 1-based number of the next page to request. For example, a refresh loads page 1,
     * and if it is non-empty the value becomes 2, so the next load-more asks for page 2.
     */
    var mCurpage = 1

    private fun taxDetailQuery(isRefresh: Boolean){
        if (isRefresh){
            mCurpage = 1
        }
        // The body carries only paging data: the page number and a fixed size of 100 rows.
        val body = TaxDetailQueryBody()

        body.pageRequest = PageRequest()
        body.pageRequest.pageNo = mCurpage
        body.pageRequest.pageSize = 100

        val gson = Gson()
        val strBody = gson.toJson(body)

        // The request is serialized with Gson and sent as a JSON request body.
        val requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                strBody)

        val api = BizRequestSet.getInstance().settingsApi

        addSubscription(api.queryTaxDetail(requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe({ resp ->
                   cancelRefreshView(isRefresh)
                    // A null or unsuccessful response shows an error dialog and leaves both the
                    // list and mCurpage unchanged.
                    if (resp == null || !resp.isSuccess){
                        DialogToastHelper.showErrorDialog(this@OptionsFeeQueryActivity, resp?.error)
                    }else if (resp.data != null  && !resp.data!!.isEmpty()){

                        // Old cells are cleared only on refresh, so a refresh replaces the list
                        // while load-more appends to it.
                        if (isRefresh)
                            findViewById<SimpleRecyclerView>(R.id.options_fee_list).removeAllCells()

                        // The index given to each cell counts from 0 within this page, so it
                        // restarts at 0 on every page.
                        for((i,p) in resp.data.withIndex()) {
                            val cell = OptionsFeeQueryCell(i, resp.data[i])
                            findViewById<SimpleRecyclerView>(R.id.options_fee_list).addCell(cell)
                        }

                        mCurpage ++

                    }else if (isRefresh){

                        // An empty first page clears the list, hides the load-more footer and
                        // shows the empty state.
                        findViewById<SimpleRecyclerView>(R.id.options_fee_list).removeAllCells()
                        findViewById<SimpleRecyclerView>(R.id.options_fee_list).hideLoadMoreView()
                        findViewById<SimpleRecyclerView>(R.id.options_fee_list).showEmptyStateView()
                    }else{
                        // An empty load-more page only shows a short toast, and the page number
                        // stays where it was.
                        DialogToastHelper.showShortReusableToast(this@OptionsFeeQueryActivity, "已无更多数据")
                    }

                },{ it ->
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(this@OptionsFeeQueryActivity, it?.message)
                }))

    }

    /**
     * The finish call must match the action that started it, or the refresh or load-more indicator
     * keeps spinning.
     */
    private fun cancelRefreshView(isRefresh: Boolean){
        if (isRefresh){
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        }else{
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun getCiccPageName(): String {
        return "EsopOptionsFeeQuery"
    }
}
