/*
 * Shows the detail rows of one ownership-plan batch, which the launching intent passes in, as a
 * paged list inside a pull-to-refresh layout. onCreate reads the batch, and initView fills the
 * header, wires refresh and load-more to loadData, then starts the first refresh. loadData sends
 * the batch ids and the current page as JSON and appends one cell per returned row. The page
 * number advances only when rows come back. cancelRefreshView stops whichever spinner that load
 * started, on both the success and the error path.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.EsopOwnershipPlanBatchDetailRequest
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanBatchDetail
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanSub
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.esop.ownership_plan.cell.EsopOwnershipPlanBatchDetailCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.functions.Action1

class EsopOwnershipPlanBatchDetailActivity : BaseActivity() {

    companion object {
        /**
         * Extra key under which the launcher must put an OwnershipPlanSub; if it is absent,
         * mBatchInfo stays null and every id sent falls back to 0.
         */
        const val KEY_BATCH_INFO = "batch_info"
    }

    private var mBatchInfo: OwnershipPlanSub? = null
    /**
     * One-based page to request next. A refresh resets it to 1, and each non-empty page raises it
     * by one, so an empty or failed load asks for the same page again.
     */
    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esop_ownership_plan_batch_detail)

        intent?.let {
            // The nullable cast turns a missing extra into null, but a Serializable of another
            // type would throw ClassCastException.
            mBatchInfo = it.getSerializableExtra(KEY_BATCH_INFO) as OwnershipPlanSub?
        }

        initView()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener { onBackPressed() }
        
        findViewById<android.widget.TextView>(R.id.infoTextView).setOnClickListener {
            val intent = Intent(this, EsopTradingRecordActivity::class.java)
            intent.putExtra("plan_id", mBatchInfo?.planId)
            startActivity(intent)
        }

        mBatchInfo?.let {
            findViewById<android.widget.TextView>(R.id.tv_plan_name).text = it.planName
            findViewById<android.widget.TextView>(R.id.tv_batch_code).text = "批次 ${it.batchCode}"
            findViewById<android.widget.TextView>(R.id.tv_entity_name).text = it.entityAbName
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            loadData(true)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            loadData(false)
        }

        // autoRefresh fires the refresh listener, so the first load goes through loadData(true),
        // like a manual pull.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }

        val requestModel = EsopOwnershipPlanBatchDetailRequest()
        val pageReq = com.gartalix.gwms_client.api.model.stock.option.PageRequest()
        pageReq.pageNo = mCurrentPage
        // With a fixed size of 100, page 1 covers rows 1-100 and page 2 covers rows 101-200.
        pageReq.pageSize = 100
        requestModel.pageRequest = pageReq
        // With no batch info, all three ids go out as 0.
        requestModel.batchId = mBatchInfo?.batchId ?: 0
        requestModel.planId = mBatchInfo?.planId ?: 0
        requestModel.subEntityId = mBatchInfo?.subEntityId ?: 0

        val jsonString = Gson().toJson(requestModel)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)

        val disposable = BizRequestSet.getInstance()
                .settingsApi
                .queryOwnershipPlanBatchDetail(requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object: Action1<ApiBaseMessage<List<OwnershipPlanBatchDetail>>> {
                    override fun call(result: ApiBaseMessage<List<OwnershipPlanBatchDetail>>) {
                        // Runs first so the spinner stops whatever the result turns out to be.
                        cancelRefreshView(isRefresh)
                        if (result.isSuccess) {
                            val res = result.data
                            if (res != null && res.isNotEmpty()) {
                                // Old cells are cleared only once a refresh returns rows, so a
                                // refresh that fails or errors keeps the previous list on screen.
                                if (isRefresh) {
                                    findViewById<SimpleRecyclerView>(R.id.recycler_view).removeAllCells()
                                }
                                // The index restarts at 0 on every page, so it is the position
                                // within this response, not within the whole list.
                                res.forEachIndexed { index, detail ->
                                    findViewById<SimpleRecyclerView>(R.id.recycler_view).addCell(EsopOwnershipPlanBatchDetailCell(index, detail))
                                }
                                // Only a non-empty page moves the cursor; for example, after page
                                // 2 succeeds, the next load-more requests page 3.
                                mCurrentPage++
                            } else {
                                // An empty refresh clears the list and shows the empty state,
                                // while an empty load-more keeps the existing rows and only shows
                                // a toast.
                                if (isRefresh) {
                                    findViewById<SimpleRecyclerView>(R.id.recycler_view).removeAllCells()
                                    findViewById<SimpleRecyclerView>(R.id.recycler_view).hideLoadMoreView()
                                    findViewById<SimpleRecyclerView>(R.id.recycler_view).showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@EsopOwnershipPlanBatchDetailActivity, "已无更多数据")
                                }
                            }
                        } else {
                            DialogToastHelper.showErrorDialog(this@EsopOwnershipPlanBatchDetailActivity, result.error)
                        }
                    }
                }, object: Action1<Throwable> {
                    override fun call(throwable: Throwable?) {
                        // Network or parsing failures still close the matching spinner before the
                        // error dialog appears, and mCurrentPage is left unchanged.
                        cancelRefreshView(isRefresh)
                        DialogToastHelper.showErrorDialog(this@EsopOwnershipPlanBatchDetailActivity, "批次详情查询失败：${throwable?.message}")
                    }
                })
        addSubscription(disposable)
    }

    /**
     * Closes the header spinner for a refresh or the footer spinner for a load-more, matching the
     * mode loadData was called with.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun getCiccPageName(): String {
        return "EsopOwnershipPlanBatchDetail"
    }

}
