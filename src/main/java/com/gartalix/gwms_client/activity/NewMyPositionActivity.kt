/*
 * Shows the user's combined fund positions as a paged list, with summed market value, holding
 * profit and last-day profit in a header. Every resume triggers a pull-to-refresh, which resets
 * page to 1 and first asks the server to refresh fund data (refreshFundPosition). Then it loads
 * one page of up to 100 rows (loadPositionList). Rows are turned into cells and summed in
 * fillPositionList, which hands the totals to fillTopInfo. The fields page and totalPage are
 * shared by the refresh and load-more listeners and the loader, so load-more only advances while
 * page is below totalPage.
 */
package com.gartalix.gwms_client.activity

import android.content.Intent
import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.FundPosition
import com.gartalix.gwms_client.api.model.MyCombinePosition
import com.gartalix.gwms_client.api.model.my.PositionItemModel
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.asset.PositionCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_new_my_position.*
import java.math.BigDecimal

class NewMyPositionActivity : BaseActivity() {
    /**
     * One-based number of the page most recently requested; refresh resets it to 1 and load-more
     * increments it.
     */
    private var page: Int = 1
    /**
     * Upper bound for page, overwritten from data.total on each successful list response; starts
     * at 1 so load-more does nothing before the first load.
     */
    private var totalPage: Long = 1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_my_position)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Ends any refresh indicator still showing so the layout is idle before autoRefresh fires
        // onRefresh and reloads page 1 on every return to this screen.
        refresh_layout.finishRefresh()
        refresh_layout.autoRefresh()
    }

    override fun getCiccPageName(): String = "MyPosition"

    private fun initView() {
        toolbar_back.setOnClickListener { onBackPressed() }
        toolbar_title.text = getString(R.string.my_position)
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                refreshFundPosition(true)
            }
        })
        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // For example, with totalPage 3 and page 2, page becomes 3 and is fetched; at page
                // 3 the toast is shown and the load-more indicator is closed without a request.
                if (page < totalPage) {
                    page += 1
                    refreshFundPosition(false)
                } else {
                    DialogToastHelper.showShortReusableToast(this@NewMyPositionActivity, "没有更多数据")
                    it.finishLoadMore()
                }
            }
        })
        ll_order.setOnClickListener {//跳转至己的订单界面
            val intent = Intent(this@NewMyPositionActivity, MyOrdersActivity::class.java)
            startActivity(intent)
        }
        ll_transaction_list.setOnClickListener {//跳转至成交单界面
            val intent = Intent(this@NewMyPositionActivity, TransactionsActivity::class.java)
            startActivity(intent)
        }
    }

    private fun refreshFundPosition(isRefresh: Boolean) {
        val api = BizRequestSet.getInstance().myApi
        // The list is loaded only after this call completes, so rows reflect the refreshed data
        // when the refresh succeeds.
        val refreshFundPositionRx = api.refreshFund()
                .compose(SchedulerTransformers.ioTransformer())
                .subscribe({
                    if (it.isSuccess) {
                        loadPositionList(isRefresh)
                    } else {
                        DialogToastHelper.showConfirmDialog(this@NewMyPositionActivity, it.error)
                        // A non-success result stops here without loading the list, unlike the
                        // error path below, which still loads it.
                        cancelRefreshView(isRefresh)
                    }
                }, {
                    DialogToastHelper.showConfirmDialog(this@NewMyPositionActivity, "柜台刷新失败：${it.message}")
                    loadPositionList(isRefresh)
                })
        addSubscription(refreshFundPositionRx)
    }

    private fun loadPositionList(isRefresh: Boolean) {
        // Stops a load-more request that would go past the last page, but never blocks a refresh.
        if (page > totalPage && !isRefresh) return
        val getPositionRx = BizRequestSet.getInstance().myApi
                .getCombinedPosition(page, 100)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate { cancelRefreshView(isRefresh) }
                .subscribe({
                    // it may be null here, hence the safe call on it?.error.
                    if (it == null || !it.isSuccess || it.data == null) {
                        DialogToastHelper.showErrorDialog(this@NewMyPositionActivity, it?.error)
                    } else {
                        it.data?.let { data ->
                            totalPage = data.total
                            if (data.rows.isNullOrEmpty()) {
                                // An empty first page clears old cells and shows the empty state,
                                // while an empty later page only shows a toast and keeps the cells
                                // already shown.
                                if (isRefresh) {
                                    rv_position_list.removeAllCells()
                                    rv_position_list.hideLoadMoreView()
                                    rv_position_list.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(this@NewMyPositionActivity, "已无更多数据")
                                }
                            } else {
                                if (isRefresh) {
                                    rv_position_list.removeAllCells()
                                }
                                // The non-null assertion holds because the branch above already
                                // ruled out null and empty rows.
                                fillPositionList(data.rows!!)
                            }
                        }
                    }
                }, {
                    DialogToastHelper.showErrorDialog(this@NewMyPositionActivity, it?.message)
                })
        addSubscription(getPositionRx)
    }

    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            refresh_layout.finishRefresh()
        } else {
            refresh_layout.finishLoadMore()
        }
    }

    private fun fillPositionList(data: List<MyCombinePosition>) {
        var totalAsset = BigDecimal(0.toDouble())
        var totalHoldRevenue = BigDecimal(0.toDouble())
        var totalLastRevenue = BigDecimal(0.toDouble())
        data.forEachIndexed { index, position ->
            val model = PositionItemModel()
            // Each product type stores its data in its own field. An unknown type skips the row
            // but still uses up its index, so for types PF, X, LN the cells get indexes 0 and 2.
            val fundPosition: FundPosition = when (position.type) {
                "MINI50" -> position.mini50Info
                "LN" -> position.lnInfo
                "PF" -> position.pfInfo
                "INS" -> position.insInfo
                "POF" -> position.pofInfo
                "BANK_FINANCIAL" -> position.bkInfo
                else -> return@forEachIndexed
            }
            model.productType = position.type
            model.fundCode = fundPosition.fundCode
            model.fundName = fundPosition.fundName
            model.marketValue = fundPosition.marketValue
            model.positionPl = fundPosition.holdRevenue
            model.dayPl = fundPosition.lastRevenue
            val positionCell = PositionCell(index, model)
            positionCell.setOnCellClickListener(SimpleCell.OnCellClickListener<Any> {
                // MINI50 and INS positions show in the list but do not open a detail screen when
                // tapped.
                if (position.type == "MINI50" || position.type == "INS") return@OnCellClickListener
                val intent = Intent(this@NewMyPositionActivity, CombinePositionDetail::class.java)
                // The detail screen receives the whole position plus its name, code, type and
                // unsaleable flag, and is marked as opened for a position.
                intent.putExtra("KEY_ORDER_DETAIL_ITEM", position)
                intent.putExtra("KEY_ORDER_DETAIL_TITLE", fundPosition.fundName)
                intent.putExtra("KEY_ORDER_DETAIL_CODE", fundPosition.fundCode)
                intent.putExtra("KEY_PRODUCT_INNER_TYPE", position.type)
                intent.putExtra("KEY_ORDER_IS_FOR_POSITION", true)
                intent.putExtra("KEY_POSITION_UNSALEABLE", fundPosition.isUnsaleable)
                startActivity(intent)
            })
            rv_position_list.addCell(positionCell)
            fundPosition.marketValue?.let { totalAsset = totalAsset.add(BigDecimal(it)) }
            fundPosition.holdRevenue?.let {
                // Revenue strings that do not parse as numbers are left out of the totals rather
                // than passed to BigDecimal.
                if (it.toDoubleOrNull() != null) {
                    totalHoldRevenue = totalHoldRevenue.add(BigDecimal(it))
                }
            }
            fundPosition.lastRevenue?.let {
                if (it.toDoubleOrNull() != null) {
                    totalLastRevenue = totalLastRevenue.add(BigDecimal(it))
                }
            }
        }
        // The header totals come only from the rows passed to this call.
        fillTopInfo(totalAsset.toDouble(), totalHoldRevenue.toDouble(), totalLastRevenue.toDouble())
    }

    private fun fillTopInfo(totalAsset: Double, holdRevenue: Double, lastRevenue: Double) {
        tv_market_value_value.text = NumberFormatter.toGroupedFixedDecimalOrDash(totalAsset, 2)
        // A plus sign is added only for values above zero; zero and negative values get no prefix
        // here.
        tv_profit_value.text = "${getPlusPrefix(holdRevenue)}${NumberFormatter.toGroupedFixedDecimalOrDash(holdRevenue, 2)}"
        tv_profit_value.setTextColor(getTextColor(NumberFormatter.toFixed2Decimal(holdRevenue)))
        tv_yesterday_profit_value.text = "${getPlusPrefix(lastRevenue)}${NumberFormatter.toGroupedFixedDecimalOrDash(lastRevenue, 2)}";
        tv_yesterday_profit_value.setTextColor(getTextColor(NumberFormatter.toFixed2Decimal(lastRevenue)))
    }

    private fun getPlusPrefix(num: Double?) = if (num != null && num > 0) "+" else ""

    /**
     * The color is chosen from the string returned by NumberFormatter.toFixed2Decimal, so it
     * follows the value in that formatted form.
     */
    private fun getTextColor(numberText: String): Int {
        val value = numberText.toDoubleOrNull()
        // Text that does not parse, or parses to zero, is shown in FLAT_COLOR.
        if (value == null || value == 0.toDouble()) return FLAT_COLOR
        return if (value > 0) UP_COLOR else if (value < 0) DOWN_COLOR else FLAT_COLOR
    }

    /**
     * Packed color ints passed straight to setTextColor: UP_COLOR for gains, DOWN_COLOR for losses
     * and FLAT_COLOR otherwise.
     */
    companion object {
        const val UP_COLOR = -4319454
        const val DOWN_COLOR = -15820699
        const val FLAT_COLOR = -14540254
    }
}
