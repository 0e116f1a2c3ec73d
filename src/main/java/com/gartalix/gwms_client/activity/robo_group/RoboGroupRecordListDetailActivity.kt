/*
 * Shows a paged list of record details for one portfolio and batch, 100 rows per page. onCreate
 * reads both intent extras, wires the refresh layout and loads page 1. Pull-to-refresh and
 * load-more both call queryRecordResultList. That method first moves currentPage through
 * canRefreshPage, then requests that page, and on each response recomputes pageCount from the
 * record total. currentPage and pageCount are shared between these calls, and a failed load-more
 * steps currentPage back.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.robo.RoboRecordDetailData
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.robo.RoboGroupRecordDetailCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.robo_group_record_list_main.*
import rx.Subscriber

// 智能投顾的成交列表界面
class RoboGroupRecordListDetailActivity: BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    companion object {
        /**
         * Stores portfolioId and batchNo under the keys onCreate reads back, so the key strings in
         * both places must match.
         */
        fun launchActivity(context: Context, portfolioId: String, batchNo: String) {
            var intent = Intent(context, RoboGroupRecordListDetailActivity::class.java)
            intent.putExtra("KEY_ROBO_PORTFOLIOID", portfolioId)
            intent.putExtra("KEY_ROBO_BATCHNO", batchNo)
            context.startActivity(intent)
        }
    }

    private var portfolioId: String? = null
    private var batchNo: String? = null
    /**
     * Stays 0 until a response reports a nonzero total, so any load-more before then is refused
     * because currentPage 1 >= 0.
     */
    private var pageCount = 0
    /**
     * One-based page index sent to the API.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.robo_group_record_list_main)

        // 输入参数
        portfolioId = intent.getStringExtra("KEY_ROBO_PORTFOLIOID")
        batchNo = intent.getStringExtra("KEY_ROBO_BATCHNO")

        initUI()

        // 初始化的时候就获取数据
        queryRecordResultList(true)
    }

    private fun initUI() {
        // init menu
        toolbar_title.text = "交易记录详情"
        toolbar_back.setOnClickListener { onBackPressed() }

        refresh_layout.setEnableLoadMore(true)
        refresh_layout.setEnableRefresh(true)
        refresh_layout.setOnLoadMoreListener(this)
        refresh_layout.setOnRefreshListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        queryRecordResultList(true)
        // The request is asynchronous, so this ends the indicator before results arrive; the
        // subscriber callbacks end it again later.
        refresh_layout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        queryRecordResultList(false)
        refresh_layout.finishLoadMore()
    }

    private fun queryRecordResultList(isRefresh: Boolean) {

        // Past the last page no request is made: a toast is shown and only the load-more indicator
        // is stopped.
        if (!canRefreshPage(isRefresh)) {
            DialogToastHelper.showShortReusableResToast(this, R.string.query_last_page_already)
            stopLoadingOrRefresh(isRefresh)
            return
        }

        val apiSvc = BizRequestSet.getInstance().noticeApi
        // The page size 100 here must equal the divisor used in calcPageCount.
        val subscription = apiSvc.getRecordDetailList(portfolioId, batchNo, currentPage, 100)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object: Subscriber<ApiBaseMessage<RoboRecordDetailData>>() {
                    override fun onCompleted() {
                        stopLoadingOrRefresh(isRefresh)
                    }

                    override fun onError(err: Throwable) {
                        // Undoes the increment from canRefreshPage so the next load-more asks for
                        // the same page again; refresh needs no undo because it resets to page 1.
                        if (!isRefresh) currentPage--
                        stopLoadingOrRefresh(isRefresh)
                        DialogToastHelper.showShortReusableTextToast(this@RoboGroupRecordListDetailActivity, err.message)
                    }

                    override fun onNext(response: ApiBaseMessage<RoboRecordDetailData>) {
                        stopLoadingOrRefresh(isRefresh)
                        if (response.data != null) {
                            calcPageCount(response.data!!.records)
                            // Refresh replaces the whole list, while load-more appends after the
                            // rows already shown.
                            if (isRefresh) list.removeAllCells()

                            for ((idx, element) in (response.data!!.rows).withIndex()) {
                                // idx restarts at 0 for every page, so it is the row's position
                                // within this response, not within the whole list.
                                var cell = RoboGroupRecordDetailCell(idx, element)
                                list.addCell(cell)
                            }
                        }
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Returns false on load-more once currentPage has reached pageCount. Otherwise it moves
     * currentPage forward by one; a failed load-more request moves it back.
     */
    private fun canRefreshPage(isRefresh: Boolean): Boolean {
        if (isRefresh) {
            currentPage = 1
        } else {
            if (currentPage >= pageCount)
                return false
            else
                currentPage++
        }
        return true
    }

    private fun stopLoadingOrRefresh(isRefresh: Boolean) {
        if (!isRefresh) {
            refresh_layout.finishLoadMore()
        } else {
            refresh_layout.finishRefresh()
        }
    }

    private fun calcPageCount(totalRecords: Int) {
        // With no records a toast is shown and pageCount keeps its previous value. Otherwise it is
        // rounded up: 250 gives quotient 2 and remainder 50, so 3 pages; 200 gives exactly 2.
        if (totalRecords == 0) {
            DialogToastHelper.showShortReusableResToast(this, R.string.base_no_data)
            return
        }
        // 每页100条
        val redundant = totalRecords % 100
        val quotient = totalRecords / 100
        pageCount = if (redundant != 0) quotient + 1 else quotient
    }

    override fun getCiccPageName(): String {
        return "RoboGroupRecordListDetail"
    }
}
