/*
 * This screen shows a stock-option asset summary above a paged list of option holdings. A
 * pull-to-refresh reloads the asset summary and the first holdings page together. A load-more
 * gesture appends the page that currentPage names. currentPage is shared between the refresh and
 * load-more paths. It is reset on each refresh and advanced only after a page that returned rows.
 * Both requests send a JSON body with the session channel code, and their results are applied on
 * the subscriber callbacks.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptAssetQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptHoldQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptHoldQryResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptHoldQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_opt_hold_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class StockOptiontHoldQryActivity : BaseActivity() {

    /**
     * Page number the next load-more will request. Example: a refresh that returns rows sets it to
     * 1 and then to 2, so load-more asks for page 2 and moves it to 3 on rows. An empty or failed
     * response leaves it unchanged, so the next load-more asks for the same page again.
     */
    private var currentPage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opt_hold_qry)
        initUI()
    }

    private fun initUI() {


        this.backLinearLayout.setOnClickListener {
            onBackPressed()
        }

        // Refresh runs both queries independently, so the asset labels and the holdings list can
        // succeed or fail separately.
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@StockOptiontHoldQryActivity.queryOptAsset()
                this@StockOptiontHoldQryActivity.queryOptHold(true)
            }
        })

        // Load-more keeps the existing rows and fetches the page currentPage points at.
        smartRefreshLayout.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                queryOptHold(false)
            }

        })

        // Starts the refresh animation and fires the refresh listener, so the first load goes
        // through the same path as a manual pull.
        smartRefreshLayout.autoRefresh()

    }

    /**
     * isFresh picks between requesting page 1 and replacing the list, or requesting currentPage
     * and appending to the list.
     */
    private fun queryOptHold(isFresh: Boolean = true) {
        val optHoldQryRequest : OptHoldQryRequest = OptHoldQryRequest()
        val pageRequestBean = PageRequestBean()
        val pageNo = if (isFresh) {
            1
        } else {
            currentPage
        }
        pageRequestBean.pageNo = pageNo
        // A fixed size of 20 is used, but a short page does not end paging; only an empty page
        // triggers the no-more-data toast.
        pageRequestBean.pageSize = 20
        optHoldQryRequest.pageRequest = pageRequestBean;

        val gson = Gson()
        val requstJsonPara = gson.toJson(optHoldQryRequest)

        val body = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), requstJsonPara)
        // Channel code from SessionState goes alongside the serialized request.
        val requestApi = BizRequestSet.getInstance().getMessageCenterApi().optHoldQry(
            SessionState.getChannelCode(), body);


        addSubscription(
            requestApi.compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(
                    object : Subscriber<ApiBaseMessage<List<OptHoldQryResponse>>?>() {
                        override fun onCompleted() {
                        }

                        // Transport errors only show the message; the list and currentPage stay as
                        // they were.
                        override fun onError(e: Throwable) {
                            DialogToastHelper.showConfirmDialog(
                                this@StockOptiontHoldQryActivity, e.message)
                        }

                        override fun onNext(result: ApiBaseMessage<List<OptHoldQryResponse>>?) {
                            // A null result or one not flagged as successful falls through to the
                            // failure dialog below.
                            if (result != null && result.isSuccess) {

                                if (isFresh) {
                                    // Old rows are cleared and the page counter reset before the
                                    // new first page is added.
                                    vRecyclerView.removeAllCells()
                                    currentPage = 1
                                    // An empty first page hides the load-more footer and shows the
                                    // empty state instead of a blank list.
                                    if (result.data.isNullOrEmpty()) {

                                        vRecyclerView.hideLoadMoreView()
                                        vRecyclerView.showEmptyStateView()

                                    } else {
                                        // Index is the position within this response, so it starts
                                        // at 0 for each page.
                                        result.data.forEachIndexed { index, optHoldQryResponse ->
                                            val optHoldQryCell =  OptHoldQryCell(index, optHoldQryResponse)
                                            vRecyclerView.addCell(optHoldQryCell)
                                        }

                                        currentPage++
                                    }

                                } else {

                                    // An empty later page only shows a toast and does not advance
                                    // currentPage.
                                    if (result.data.isNullOrEmpty()) {
                                        DialogToastHelper.showLongReusableTextToast(
                                            this@StockOptiontHoldQryActivity,
                                            getString(R.string.no_data_more)
                                        )
                                    } else {
                                        result.data.forEachIndexed { index, optHoldQryResponse ->
                                            val optHoldQryCell =  OptHoldQryCell(index, optHoldQryResponse)
                                            vRecyclerView.addCell(optHoldQryCell)
                                        }

                                        currentPage++
                                    }
                                }
                            } else {
                                // result may be null here, hence the safe call when building the
                                // message.
                                DialogToastHelper.showConfirmDialog(
                                    this@StockOptiontHoldQryActivity,
                                    "获取期权持仓失败 ${result?.error}"
                                )
                            }
                        }
                    }
                )
        )
    }

    /**
     * Sends a default asset request and writes seven summary labels from the response.
     */
    private fun queryOptAsset() {
        val optQryRequest = OptAssetQryRequest()
        val gson = Gson()
        val requstJsonPara = gson.toJson(optQryRequest)

        val body = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), requstJsonPara)
        val requestApi = BizRequestSet.getInstance().getMessageCenterApi().optAssetQry(
            SessionState.getChannelCode(), body);

        addSubscription(
            requestApi.compose(SchedulerTransformers.getApiTransformer())
                .subscribe(
                    {
                        if (it != null && it.isSuccess) {
                            // A successful response with no data is still reported as a failure.
                            if (it.data == null) {
                                DialogToastHelper.showConfirmDialog(
                                    this, "期权资产查询失败 ${it.error}")
                            } else {
                                val optAssetQryResponse = it.data
                                // Placeholder shown for any individual field the server left null.
                                val nullDataString = getString(R.string.null_assert)
                                // Money fields are each formatted with grouping and two decimals;
                                // a null field falls back to the placeholder through the elvis
                                // operator.
                                value1.text = optAssetQryResponse.totalAsset?.run {
                                    NumberFormatter.toGroupedFixedDecimalString(this, 2)
                                } ?: nullDataString

                                value2.text = optAssetQryResponse.dynaMarketValue?.run {
                                    NumberFormatter.toGroupedFixedDecimalString(this, 2)
                                } ?: nullDataString

                                value3.text = optAssetQryResponse.fundAsset?.run {
                                    NumberFormatter.toGroupedFixedDecimalString(this, 2)
                                } ?: nullDataString

                                value4.text = optAssetQryResponse.enableBalance?.run {
                                    NumberFormatter.toGroupedFixedDecimalString(this, 2)
                                } ?: nullDataString

                                value5.text = optAssetQryResponse.usedBailBalance?.run {
                                    NumberFormatter.toGroupedFixedDecimalString(this, 2)
                                } ?: nullDataString

                                value6.text = optAssetQryResponse.incomeBalance?.run {
                                    NumberFormatter.toGroupedFixedDecimalString(this, 2)
                                } ?: nullDataString

                                // Risk degree uses a percentage formatter instead of the money
                                // format, but keeps the same null fallback.
                                value7.text = optAssetQryResponse.riskDegree?.run {
                                    NumberFormatter.toPercent2DecimalOrDash(this)
                                } ?: nullDataString
                            }
                        } else {
                            // Covers both a null result and an unsuccessful flag; the safe call
                            // handles the null case.
                            DialogToastHelper.showConfirmDialog(
                                this, "期权资产查询失败 ${it?.error}")
                        }
                    },
                    {
                        // Transport failures use the error dialog, while server-reported failures
                        // above use the confirm dialog.
                        DialogToastHelper.showErrorDialog(
                            this, "期权资产查询失败 ${it?.message}")
                    }
                )
        )
    }

    /**
     * Fixed identifier for this screen, returned to BaseActivity.
     */
    override fun getCiccPageName(): String {
        return "StockHundSunOptHoldQry"
    }
}
