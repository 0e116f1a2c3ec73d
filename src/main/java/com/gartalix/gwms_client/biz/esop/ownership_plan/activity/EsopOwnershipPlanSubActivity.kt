/*
 * Shows a paged list of sub-entries for the ownership plan passed in through the intent, inside a
 * pull-to-refresh layout. A refresh asks for page 1 and replaces the list, while load-more asks
 * for the next page and appends to it. Each request posts a JSON body to
 * settingsApi.getOwnershipPlanSubs, and each returned row becomes one cell. mCurrentPage is the
 * state shared across requests and moves forward only after a page comes back with rows.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.activity

import android.os.Bundle

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.esop.EsopOwnershipPlanSubRequest
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanEntity
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.esop.ownership_plan.cell.EsopOwnershipPlanSubCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_esop_ownership_plan_sub.*

import okhttp3.MediaType
import okhttp3.RequestBody

class EsopOwnershipPlanSubActivity : BaseActivity() {

    companion object {
        const val OWNERSHIP_PLAN_ENTITY = "ownership_plan_entity"
    }

    private var mOwnershipPlanEntity: OwnershipPlanEntity? = null
    /**
     * Next page number to request, starting at 1; reset by a refresh and increased after each page
     * that has rows.
     */
    private var mCurrentPage = 1

    override fun getCiccPageName(): String {
        return "EsopOwnershipPlanSub"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esop_ownership_plan_sub)

        // If the extra is missing the entity stays null, and the request below then sends 0 for
        // both planId and subEntityId.
        mOwnershipPlanEntity = intent?.getSerializableExtra(OWNERSHIP_PLAN_ENTITY) as OwnershipPlanEntity?

        initView()
    }

    private fun initView() {
        backLinearLayout.setOnClickListener { onBackPressed() }
        refresh_layout.setOnRefreshListener { loadData(true) }
        refresh_layout.setOnLoadMoreListener { loadData(false) }

        // autoRefresh fires the refresh listener, so the first page is loaded through
        // loadData(true) without a direct call.
        refresh_layout.autoRefresh()
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }

        val pageRequest = EsopOwnershipPlanSubRequest()
        val request = PageRequest()
        request.setPageNo(mCurrentPage)
        // Page size is fixed at 100 rows per request.
        request.setPageSize(100)
        pageRequest.setPageRequest(request)
        pageRequest.setPlanId(mOwnershipPlanEntity?.planId ?: 0)

        pageRequest.setSubEntityId(mOwnershipPlanEntity?.getSubEntityId() ?: 0)

        val gson = Gson()
        // The request object is serialized with Gson and sent as a UTF-8 JSON body.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(pageRequest))

        addSubscription(BizRequestSet.getInstance().settingsApi.getOwnershipPlanSubs(body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({ apiBaseMessage ->
                    cancelRefreshView(isRefresh)

                    if (apiBaseMessage.isSuccess() && apiBaseMessage.data != null) {
                        if (apiBaseMessage.data.getSubList() != null && !apiBaseMessage.data.getSubList()!!.isEmpty()) {
                            if (isRefresh) {
                                // On a refresh the old cells are removed only once new rows have
                                // arrived, then the new rows are added.
                                recycler_view.removeAllCells()
                            }

                            for (i in 0 until apiBaseMessage.data.getSubList()!!.size) {
                                // The index passed to each cell counts within this page only, so
                                // cells from page 2 are numbered from 0 again.
                                val cell = EsopOwnershipPlanSubCell(i, apiBaseMessage.data.getSubList()!![i])

                                recycler_view.addCell(cell)

                            }

                            // Example: a refresh sets page 1, gets rows and leaves mCurrentPage at
                            // 2, so the next load-more requests page 2.
                            mCurrentPage += 1
                        } else {
                            // Empty result: clear the list on refresh, otherwise tell the user there is no more data
                            if (isRefresh) {
                                recycler_view.removeAllCells()
                                recycler_view.hideLoadMoreView()
                                recycler_view.showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(this, "已无更多数据")
                            }
                        }
                    } else {
                        // A failed response or one with null data shows the error, leaves the list
                        // as it was and does not advance the page.
                        DialogToastHelper.showErrorDialog(this, apiBaseMessage.error)
                    }
                }, { error ->
                    cancelRefreshView(isRefresh)

                    DialogToastHelper.showErrorDialog(this, "信息查询失败：" + error?.message)
                }))
    }

    /**
     * Ends whichever indicator started this request: refresh for page 1, load-more otherwise.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            refresh_layout.finishRefresh()
        } else {
            refresh_layout.finishLoadMore()
        }
    }
}
