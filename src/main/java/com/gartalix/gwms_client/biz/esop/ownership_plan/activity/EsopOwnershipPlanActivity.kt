/*
 * Lists the user's ownership plans in a pull-to-refresh recycler, and autoRefresh in initView
 * starts the first load. Each refresh calls getEsops, which runs the request through the shared
 * API scheduler transformer. When it succeeds, the list is rebuilt from the response. When it
 * fails, a toast shows the error.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.activity

import android.os.Bundle

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlan
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.esop.ownership_plan.cell.EsopOwnershipPlanCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_esop_ownership_plan.*

import rx.Subscriber

class EsopOwnershipPlanActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_esop_ownership_plan)

        initView()
    }

    override fun getCiccPageName(): String {
        return "EsopOwnershipPlan"
    }

    private fun initView() {
        backLinearLayout.setOnClickListener {
            onBackPressed()
        }

        refresh_layout.setOnRefreshListener(OnRefreshListener {
            getEsops()
        })

        // Load-more is off, so every refresh fetches and redraws the full list.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.autoRefresh()
    }

    private fun getEsops() {

        BizRequestSet.getInstance()
                .apiStock
                .ownershipPlan
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    refresh_layout.finishRefresh()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<MutableList<OwnershipPlan>>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableTextToast(this@EsopOwnershipPlanActivity, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<MutableList<OwnershipPlan>>?) {
                        when {
                            // A null or unsuccessful message shows its error text and leaves the
                            // cells already shown untouched.
                            result == null || !result.isSuccess -> DialogToastHelper.showShortReusableTextToast(this@EsopOwnershipPlanActivity, result?.error)
                            else -> {
                                // Cells are cleared only on success, so repeated refreshes replace
                                // the list instead of appending to it.
                                recycler_view.removeAllCells()
                                val data = result.data
                                if(!data.isNullOrEmpty()){
                                    // Each cell gets its position in the response, starting at 0.
                                    data.forEachIndexed { index, ownershipPlan ->
                                        recycler_view.addCell(EsopOwnershipPlanCell(index, ownershipPlan))
                                    }
                                }else {
                                    // An empty or null list shows the empty-state view in place of
                                    // cells.
                                    recycler_view.showEmptyStateView()
                                    recycler_view.hideLoadMoreView()
                                }
                            }
                        }
                    }
                })
    }
}
