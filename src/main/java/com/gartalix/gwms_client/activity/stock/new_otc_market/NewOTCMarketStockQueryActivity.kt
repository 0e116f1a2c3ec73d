/*
 * A screen that fetches the securities the current session may trade and shows them in a list. The
 * screen does not load in onCreate. Each onResume starts autoRefresh, and the refresh listener
 * calls eligTreadedataFetchGet_335. That method posts a JSON request through
 * profileApi.stockTradeable02 and registers the subscription with addSubscription. The result
 * either fills the recycler view with one cell per item or hides the list and shows a text notice
 * instead.
 */
package com.gartalix.gwms_client.activity.stock.new_otc_market

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_otcmarket.EligTradedataFetchGetRequest
import com.gartalix.gwms_client.api.model.new_otcmarket.EligTradedataFetchGetResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.new_otcmarket.EligTradedataFetchGetResponseCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType

/**
 * 新三板 - 可交易证券查询
 */
class NewOTCMarketStockQueryActivity : BaseActivity()
{
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_new_otcmarket_stock_query)

		initUI()
	}

	private fun initUI()
	{
		findViewById<AutoResizeTextView>(R.id.toolbar_title).text = resources.getString(R.string.stock_newotcmarket_query_tradestock)
		//Back
		findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
			this.onBackPressed()
		}

		// 下拉刷新
		findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setEnableLoadMore(false)
		// Load-more is disabled, so the only ways to reload are pull-to-refresh and the
		// autoRefresh in onResume.
		findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
			override fun onRefresh(refreshlayout: RefreshLayout) {
				eligTreadedataFetchGet_335()
			}
		})
	}

	/**
	 * The request is serialized with Gson and sent as a UTF-8 JSON body, together with the channel
	 * code from SessionState.
	 */
	private fun eligTreadedataFetchGet_335()
	{
		// Request data
		val req = EligTradedataFetchGetRequest(null, 1, null)
		val jsonStr = Gson().toJson(req)
		val json = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr)

		val profileAPI = BizRequestSet.getInstance().profileApi
		// The success path and the error path both call finishRefresh first, so the spinner stops
		// whatever the outcome.
		addSubscription(profileAPI.stockTradeable02(SessionState.getChannelCode(), json)
				.compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<MutableList<EligTradedataFetchGetResponse>>>())
				.subscribe({ response ->
					// 刷新停止
					findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()

					// Only an explicit true counts as success. A null response or a false flag
					// shows the dialog below, with response?.error in its text.
					if (response?.isSuccess == true)
					{
						//-- clean
						findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).removeAllCells()

						// 判断返回结果 & 筛选股票代码
						val list = response.data // List<EligTradedataFetchGetResponse>
						if (list != null && list.isNotEmpty())
						{
							// A list holding a single item with stockCode "!" is treated as a
							// marker, not a row. The notice replaces the list. One item with any
							// other code becomes one cell.
							if (list.size == 1 && list[0].stockCode == "!")
							{
								findViewById<TextView>(R.id.vShowAllCanTradeNotice).visibility = View.VISIBLE
								findViewById<TextView>(R.id.vShowAllCanTradeNotice).text = "您可以交易全部新三板股票"
								findViewById<LinearLayout>(R.id.vColumnTitleLayout).visibility = View.GONE
								findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).visibility = View.GONE
							}
							else
							{
								// The visibility is restored here because an earlier "!" or empty
								// result may have hidden the list.
								findViewById<TextView>(R.id.vShowAllCanTradeNotice).visibility = View.GONE
								findViewById<LinearLayout>(R.id.vColumnTitleLayout).visibility = View.VISIBLE
								findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).visibility = View.VISIBLE

								// Every cell receives its position and its item. removeAllCells
								// above runs first, so repeated refreshes do not duplicate rows.
								list.forEachIndexed { index, responseItem ->
									val cell = EligTradedataFetchGetResponseCell(index, responseItem)
									findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).addCell(cell)
								}
							}
						}
						else when {
							else -> {
								// A null or empty data list shows the "no tradable stocks" notice
								// and hides the list.
								findViewById<TextView>(R.id.vShowAllCanTradeNotice).visibility = View.VISIBLE
								findViewById<TextView>(R.id.vShowAllCanTradeNotice).text = "您暂无可交易新三板股票"
								findViewById<LinearLayout>(R.id.vColumnTitleLayout).visibility = View.GONE
								findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).visibility = View.GONE
							}
						}
					}
					else
					{
						DialogToastHelper.showConfirmDialog(this@NewOTCMarketStockQueryActivity, "可交易证券查询失败${response?.error}")
					}

				}, { throwable ->
					// 刷新停止
					findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()

					// Stream errors, such as network failures, land here, and the throwable's
					// message is shown.
					DialogToastHelper.showConfirmDialog(this@NewOTCMarketStockQueryActivity, "可交易证券查询失败 ${throwable?.message}")
				}))

	}

	override fun onResume()
	{
		super.onResume()

		// Calling this on every resume reloads the data each time the screen returns to the
		// foreground, and it also does the first load.
		findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
	}

	override fun onBackPressed()
	{
		super.onBackPressed()
		finish()
	}

	override fun getCiccPageName(): String
	{
		return "NewOTCMarketStockQuery"
	}

}
