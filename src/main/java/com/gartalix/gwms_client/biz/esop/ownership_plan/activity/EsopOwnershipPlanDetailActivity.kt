/*
 * Shows one ownership plan's summary and a paged list of its entities, with buttons that open the
 * sale screen and the trading record screen. The plan passed in the intent is drawn into the
 * header at once. The auto refresh then runs loadData(true), which posts a JSON query for the
 * plan's entities. Each successful response replaces the plan, redraws the header, sets whether
 * the sale button is enabled and adds cells to the list. Refresh and load more share currentPage,
 * so a load more continues from the page after the last one that returned entities.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.EsopOwnershipPlanEntityRequest
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlan
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanEntities
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.esop.ownership_plan.cell.EsopOwnershipPlanEntityCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.Serializable

class EsopOwnershipPlanDetailActivity : BaseActivity() {
    /**
     * Starts as the intent extra and is replaced by the plan in each successful response, so both
     * buttons forward the latest server copy.
     */
    private var plan: OwnershipPlan? = null
    /**
     * 1-based number of the next page to request. A refresh resets it to 1, and it only advances
     * after a page that returned entities, so an empty load more asks for the same page again next
     * time.
     */
    private var currentPage = 1

    companion object {
        /**
         * Extra key used both to read the plan here and to pass it on to the sale screen.
         */
        const val OWNERSHIP_PLAN = "ownership_plan"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esop_ownership_plan_detail)

        // A missing extra gives null, and the header and request then fall back to their null
        // handling; an extra of another type would throw here.
        plan = intent?.getSerializableExtra(OWNERSHIP_PLAN) as OwnershipPlan?

        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.toolbar_back).apply {
            setOnClickListener {
                onBackPressed()
            }
        }

        findViewById<TextView>(R.id.tv_sale).apply {
            setOnClickListener {
                val intent = Intent(this@EsopOwnershipPlanDetailActivity, EsopOwnershipStockSaleActivity::class.java)
                // Forwards whatever plan is current, which can be null if none was received and no
                // load has succeeded.
                intent.putExtra(OWNERSHIP_PLAN, plan as Serializable?)
                startActivity(intent)
            }
        }

        findViewById<TextView>(R.id.tv_to_transaction_record).apply {
            setOnClickListener {
                val intent = Intent(this@EsopOwnershipPlanDetailActivity, EsopTradingRecordActivity::class.java)
                // The id is sent under a literal key rather than a constant, and is null when
                // there is no plan.
                intent.putExtra("plan_id", plan?.planId as Serializable?)
                startActivity(intent)
            }
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            // Pull to refresh reloads from page 1, and load more fetches the next page; both paths
            // go through loadData.
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshlayout: RefreshLayout) {
                    loadData(true)
                }
            })

            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshlayout: RefreshLayout) {
                    loadData(false)
                }
            })
        }

        // Drawn before the request so the header shows the intent's data while the first load is
        // in flight.
        fillPlan()

        // Triggers the refresh listener above, which performs the first load.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            currentPage = 1
        }

        val esopOwnershipPlanEntityRequest = EsopOwnershipPlanEntityRequest().apply {
            pageRequest = PageRequest().apply {
                pageNo = currentPage
                pageSize = 100
            }
            // With no plan, 0 is sent as the id.
            planId = plan?.planId ?: 0
        }
        val json = Gson().toJson(esopOwnershipPlanEntityRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val serviceLocator = BizRequestSet.getInstance()
        addSubscription(serviceLocator.settingsApi.queryOwnershipPlanEntities(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe({ message: ApiBaseMessage<OwnershipPlanEntities> ->
                    cancelRefreshView(isRefresh)

                    if (message.isSuccess && message.data != null) {
                        // If the response has no plan, plan becomes null and fillPlan then leaves
                        // the header text unchanged.
                        plan = message.data.plan
                        fillPlan()

                        // A null tradable flag disables the sale button.
                        findViewById<TextView>(R.id.tv_sale).isEnabled = message.data.tradable ?: false

                        if (message.data.entityList != null && message.data.entityList.isNotEmpty()) {
                            // Only a refresh clears old cells, so a load more appends its page
                            // below the ones already shown.
                            if (isRefresh) {
                                // clear the previously loaded cells
                                findViewById<SimpleRecyclerView>(R.id.recycler_view).removeAllCells()
                            }

                            // Positions count from 0 within each page, so the first cell of page 2
                            // also gets position 0.
                            var position = 0
                            for (entity in message.data.entityList) {
                                val cell = EsopOwnershipPlanEntityCell(position++, entity)
                                findViewById<SimpleRecyclerView>(R.id.recycler_view).addCell(cell)
                            }

                            currentPage++
                        } else {
                            // An empty first page clears the list, hides the load more view and
                            // shows the empty state. An empty later page only shows a toast, and
                            // the list and page number stay as they were.
                            if (isRefresh) {
                                findViewById<SimpleRecyclerView>(R.id.recycler_view).removeAllCells()
                                findViewById<SimpleRecyclerView>(R.id.recycler_view).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(R.id.recycler_view).showEmptyStateView()
                            } else {
                                DialogToastHelper.showLongReusableTextToast(this@EsopOwnershipPlanDetailActivity, "已无更多数据")
                            }
                        }
                    } else {
                        // The server reported failure or sent no data, so the list and header are
                        // left unchanged.
                        DialogToastHelper.showErrorDialog(this@EsopOwnershipPlanDetailActivity, message.error)
                    }
                }, { e: Throwable? ->
                    cancelRefreshView(isRefresh)
                    // Transport or parsing failure; the exception message is appended to the text,
                    // and it reads null when there is none.
                    DialogToastHelper.showErrorDialog(this@EsopOwnershipPlanDetailActivity, "批次信息查询失败：" + e?.message)
                }))
    }

    /**
     * Stops the indicator that matches the action that started the load. Both callbacks call this
     * first, so the indicator ends on success and on error alike.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    /**
     * Does nothing while plan is null. The stock code is joined with the market, so code "600000"
     * and market "SH" show as "600000.SH". Quantities use the thousand separating long formatter,
     * and market value and payment use two decimal places.
     */
    private fun fillPlan() {
        plan?.let {
            findViewById<TextView>(R.id.tv_plan_name).text = it.planName
            findViewById<TextView>(R.id.tv_plan_type_value).text = it.planTypeValue
            findViewById<TextView>(R.id.tv_stock_code_value).text = it.stockCode + "." + it.market
            findViewById<AppCompatTextView>(R.id.tv_given_quantity_value).text = NumberFormatter.toThousandSeparateLongOrDash(it.givenQuantity)
            findViewById<AppCompatTextView>(R.id.tv_market_value_value).text = NumberFormatter.toGroupedFixedDecimalOrDash(it.marketValue, 2)
            findViewById<AppCompatTextView>(R.id.tv_available_quantity_value).text = NumberFormatter.toThousandSeparateLongOrDash(it.avaliableQuantity)
            findViewById<AppCompatTextView>(R.id.tv_release_quantity_value).text = NumberFormatter.toThousandSeparateLongOrDash(it.releaseQuantity)
            findViewById<AppCompatTextView>(R.id.tv_frozen_quantity_value).text = NumberFormatter.toThousandSeparateLongOrDash(it.frozenQuantity)
            findViewById<AppCompatTextView>(R.id.tv_sold_quantity_value).text = NumberFormatter.toThousandSeparateLongOrDash(it.soldQuantity)
            findViewById<AppCompatTextView>(R.id.tv_payment_value).text = NumberFormatter.toGroupedFixedDecimalOrDash(it.payment, 2)
            findViewById<AppCompatTextView>(R.id.tv_cancel_quantity_value).text = NumberFormatter.toThousandSeparateLongOrDash(it.cancleQuantity)
            findViewById<AppCompatTextView>(R.id.tv_dividend_quantity_value).text = NumberFormatter.toThousandSeparateLongOrDash(it.dividendQuantity)
        }
    }

    /**
     * Page name this activity reports to BaseActivity.
     */
    override fun getCiccPageName(): String {
        return "EsopOwnershipPlanDetail"
    }
}
