/*
 * Shows the holding records of one restricted-stock plan as a paged list with pull-to-refresh and
 * load-more. launchActivity packs the stock name, code, total amount and plan id into the Intent.
 * initUI reads them back, fills the header, and wires both refresh-layout gestures to
 * restrictedStkHoldQuery. That method posts a JSON page request and, on reply, appends one cell
 * per record or shows the empty or end-of-data state. mCurpage is the shared page cursor: it is
 * reset to 1 on refresh and advanced after each non-empty page, while onResume starts a fresh
 * refresh whenever the screen resumes.
 */
package com.gartalix.gwms_client.activity.stock.options

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.widget.ImageView
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.option.HoldList
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.option.RestrictedStkDetailReqBody
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.options.RestrictedStockDetailCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.functions.Action1

class RestrictedStkDetailActivity : BaseActivity() {
    companion object {
        /**
         * The extra keys written here must match the ones initUI reads, or the detail screen falls
         * back to its defaults (0.0 amount, plan id 0).
         */
        fun launchActivity(context: Context, stkName: String, stkCode: String, amt: Double, planId: Long) {
            val intent = Intent(context, RestrictedStkDetailActivity::class.java)
            intent.putExtra("KEY_STOCK_RESTRICTED_STOCK_NAME", stkName)
            intent.putExtra("KEY_STOCK_RESTRICTED_STOCK_CODE", stkCode)
            intent.putExtra("KEY_STOCK_RESTRICTED_AMT", amt)
            intent.putExtra("KEY_STOCK_RESTRICTED_PLANID", planId)
            context.startActivity(intent)
        }
    }

    /**
     * Next page number to request; it only moves forward when a page returns at least one record.
     */
    var mCurpage: Int = 1
    /**
     * Total restricted amount from the caller; it is shown in the header and used as the
     * denominator for each row's release percentage.
     */
    var mAmt: Double = 0.0
    var mPlanId: Long = 0
    var mStockName: String = ""
    var mStockCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_restricted_detail_main)
        initUI()
    }

    override fun getCiccPageName(): String = "EsopRestrictedStkDetail"

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).setText("详情")
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        // These values are read once in onCreate, before any query runs, so every request and
        // percentage uses them.
        mAmt = intent.getDoubleExtra("KEY_STOCK_RESTRICTED_AMT", 0.0)
        mPlanId = intent.getLongExtra("KEY_STOCK_RESTRICTED_PLANID", 0)
        mStockName = intent.getStringExtra("KEY_STOCK_RESTRICTED_STOCK_NAME")
        mStockCode = intent.getStringExtra("KEY_STOCK_RESTRICTED_STOCK_CODE")
        findViewById<AppCompatTextView>(R.id.detail_name).text = mStockName
        findViewById<TextView>(R.id.detail_code).text = mStockCode
        findViewById<TextView>(R.id.totalQty).text = NumberFormatter.toThousandSeparateIntOrDash(mAmt)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            // A pull-down refresh restarts paging from page 1 and replaces the list contents.
            setOnRefreshListener(OnRefreshListener {
                restrictedStkHoldQuery(true)
            })
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            // Load-more keeps the current list and asks for the page mCurpage points to.
            setOnLoadMoreListener(OnLoadMoreListener {
                restrictedStkHoldQuery(false)
            })
        }
    }

    /**
     * Builds the page request from mPlanId and mCurpage, sends it, and updates the list from the
     * reply; isRefresh selects whether the list is replaced or appended to.
     */
    private fun restrictedStkHoldQuery(isRefresh: Boolean) {
        if (isRefresh) {
            mCurpage = 1
        }
        val req = RestrictedStkDetailReqBody()
        req.setPlanId(mPlanId)
        req.setPageRequest(PageRequest())
        req.getPageRequest().pageNo = mCurpage
        // With a page size of 100, the first load-more after a full refresh asks for records 101
        // to 200 (pageNo 2).
        req.getPageRequest().pageSize = 100
        val json = Gson().toJson(req)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(BizRequestSet.getInstance().settingsApi.queryRestrictedStkHold(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(Action1<ApiBaseMessage<List<HoldList>>> {
                    // The spinner is stopped before the result is inspected, so the gesture that
                    // started the request always ends, even on a failed or empty reply.
                    cancelRefreshView(isRefresh)
                    if (it.isSuccess) {
                        if (it.data != null && !it.data.isEmpty()) {
                            if (isRefresh) {
                                // Old cells are cleared only once new data has arrived, so a
                                // refresh that returns nothing falls through to the empty-state
                                // branch instead.
                                findViewById<SimpleRecyclerView>(R.id.stock_list).removeAllCells()
                            }
                            it.data.withIndex().forEach {
                                val item = it.value
                                // share of the released quantity in the total restricted amount
                                val percent = NumberFormatter.toPercent2DecimalOrDash(item.rstkReleaseQty / mAmt)
                                // The index restarts at 0 for each page, so cells from different
                                // pages can share an index.
                                val cell = RestrictedStockDetailCell(it.index, RestrictedStockDetailCell.DetailItem(item, percent))
                                findViewById<SimpleRecyclerView>(R.id.stock_list).addCell(cell)
                            }
                            // The cursor advances only after a non-empty page. An empty load-more
                            // leaves it unchanged, so the next load-more asks for the same page
                            // again.
                            mCurpage++
                        } else {
                            // An empty first page clears the list and shows the empty state, while
                            // an empty later page keeps what is shown and only shows a toast.
                            if (isRefresh) {
                                findViewById<SimpleRecyclerView>(R.id.stock_list).removeAllCells()
                                findViewById<SimpleRecyclerView>(R.id.stock_list).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(R.id.stock_list).showEmptyStateView()
                            } else {
                                DialogToastHelper.showLongReusableTextToast(this, "已无更多数据")
                            }
                        }
                    } else {
                        DialogToastHelper.showErrorDialog(this, it.error)
                    }
                }, Action1<Throwable> {
                    // On a transport error the cursor and list stay as they were, so retrying the
                    // same gesture repeats the same request.
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(this, it.message)
                }))
    }

    /**
     * Ends whichever indicator the triggering gesture started: the refresh header or the load-more
     * footer.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        // onCreate itself sends no query; the list is first filled here, and autoRefresh runs the
        // refresh listener, so every return to this screen reloads from page 1.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }
}
