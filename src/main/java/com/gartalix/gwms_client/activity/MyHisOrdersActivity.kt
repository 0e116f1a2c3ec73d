/*
 * Shows a list of past combined orders with three drop-down filter menus and pull-to-refresh,
 * inside an Android activity. onCreate builds the toolbar and then the menus. Every onResume
 * triggers an auto-refresh, which resets the page, and loadOrders fetches orders through
 * ServiceLocator's quote API as an Rx subscription. setData turns each returned MyCombineOrder
 * into a CombinedQueryCell whose click opens CombineOrderDetail. page and totalPage are shared
 * between the load-more listener and loadOrders and decide whether another fetch runs.
 */
package com.gartalix.gwms_client.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.adapter.DropDownAdapter
import com.gartalix.gwms_client.api.model.MyCombineOrder
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.cell.CombinedQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.DropDownMenu
import com.gartalix.gwms_client.util.DialogToastHelper
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import rx.functions.Action1
import java.io.Serializable

/**
 * 我的订单 - 历史委托
 */

class MyHisOrdersActivity : BaseActivity2() {

    /**
     * Each option list's index 0 is the "all" entry; the item click handlers map position 0 back
     * to the matching headers entry for the tab text.
     */
    private val types = listOf("全部类别", "申购", "认购", "赎回", "撤单")
    private val products = listOf("全部产品", "私募基金", "收益凭证", "公募基金")
    private val status = listOf("全部状态", "完成", "失败")
    /**
     * The order of the headers matches the order of the popup views added in initMenu, and the
     * click handlers use indexes 0, 1 and 2 to match.
     */
    private val headers = listOf("业务类别", "全部产品", "订单状态")
    private val popupViews = ArrayList<View>()
    private var typeAdapter: DropDownAdapter? = null
    private var productAdapter: DropDownAdapter? = null
    private var statusAdapter: DropDownAdapter? = null
    private lateinit var mCtx: Context
    /**
     * One-based page counter; refresh sets it back to 1 and load-more moves it forward.
     */
    private var page = 1
    /**
     * Overwritten from the response's total on each successful load, and compared with page in
     * loadOrders and in the load-more listener.
     */
    private var totalPage = 1L

    override fun getCiccPageName(): String = "MyHisOrders"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_orders_main)
        // Kept so the subscription callbacks in loadOrders can show dialogs against this activity.
        mCtx = this

        initToolbar()
        initMenu()
    }

    private fun initToolbar() {

        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "历史订单"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

        // Hides the link to history orders, since this screen already shows them.
        findViewById<AppCompatTextView>(R.id.history_order).visibility = View.INVISIBLE
        // initMenu runs after this method and sets new refresh and load-more listeners on the same
        // layout, so these two listeners are replaced.
        findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).setOnRefreshListener(OnRefreshListener {
            page = 1
            loadOrders(true)
            it.finishRefresh()
        })

        findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).setOnLoadMoreListener(OnLoadMoreListener { refreshLayout ->
            DialogToastHelper.showShortReusableToast(this, "没有更多数据")
            refreshLayout.finishLoadMore()
        })

        // The tip text and link are shown only when the service tips hold a historyOrder entry
        // whose openStatus is true; otherwise his_note keeps its layout visibility.
        if (SessionState.getServiceTips()?.historyOrder != null && SessionState.getServiceTips()!!.historyOrder!!.openStatus == true) {
            findViewById<TextView>(R.id.his_note).visibility = View.VISIBLE
            findViewById<TextView>(R.id.his_note).text = SessionState.getServiceTips()!!.historyOrder!!.historyOrderTitle
            findViewById<TextView>(R.id.his_note).setOnClickListener {
                InfoFullScreenActivity.startWithClose(
                    this,
                    SessionState.getServiceTips()!!.historyOrder!!.historyOrderUrl,
                    "历史订单",
                    true,
                    false,
                    false
                )
            }
        }
    }

    /**
     * Builds one ListView per filter, each backed by a DropDownAdapter, and hands them with
     * headers to the DropDownMenu. It then sets the refresh and load-more listeners that stay in
     * effect.
     */
    private fun initMenu() {
        val typeList = ListView(this)
        //type
        typeList.dividerHeight = 0
        typeAdapter = DropDownAdapter(this, types)
        typeList.adapter = typeAdapter
        val productList = ListView(this)

        //product
        productList.dividerHeight = 0
        productAdapter = DropDownAdapter(this, products)
        productList.adapter = productAdapter
        val statusList = ListView(this)

        //status
        statusList.dividerHeight = 0
        statusAdapter = DropDownAdapter(this, status)
        statusList.adapter = statusAdapter

        //init popViews
        typeList.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                typeAdapter!!.setSelectedPosition(position)
                // Choosing an option marks it in the adapter, sets the tab label and closes the
                // menu; no reload is started from here.
                findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(if (position == 0) headers[0] else types[position])
                findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu()
            }
        }

        productList.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                productAdapter!!.setSelectedPosition(position)
                findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(if (position == 0) headers[1] else products[position])
                findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu()
            }
        }

        statusList.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                statusAdapter!!.setSelectedPosition(position)
                findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(if (position == 0) headers[2] else status[position])
                findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu()
            }
        }

        // The add order must match headers, so that each tab opens its own list.
        popupViews.add(typeList)
        popupViews.add(productList)
        popupViews.add(statusList)

        //init menuTitleView
        val menuTitle = LayoutInflater.from(this).inflate(R.layout.my_order_menu_list, null)
        //init dropdownview
        findViewById<DropDownMenu>(R.id.dropDownMenu).setDropDownMenu(headers, popupViews, menuTitle)

        // finishRefresh is called right away, before the asynchronous request in loadOrders
        // returns.
        findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).setOnRefreshListener(OnRefreshListener {
            page = 1
            loadOrders(true)
            it.finishRefresh()
        })

        // With totalPage 1 and page 1, the check passes and page becomes 2. loadOrders(false) then
        // returns at once because 2 > 1, and the next pull shows the no-more-data toast.
        findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).setOnLoadMoreListener(OnLoadMoreListener { refreshLayout ->
            if (page <= totalPage) {
                page++
                loadOrders(false)
            } else
                DialogToastHelper.showShortReusableToast(this, "没有更多数据")
            refreshLayout.finishLoadMore()
        })

    }

    /**
     * Because of this, coming back from CombineOrderDetail reloads the list starting at page 1.
     */
    override fun onResume() {
        super.onResume()

        //每次回到页面时自动刷新数据
        findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).autoRefresh()
    }

    /**
     * A refresh asks for the first page and replaces the list; a non-refresh call appends what
     * comes back.
     */
    private fun loadOrders(refresh: Boolean) {
        // Refresh calls always pass this guard; append calls stop once page has gone past
        // totalPage.
        if (page > totalPage && !refresh) return

        val serviceLocator = ServiceLocator.getInstance2()
        val profileApi = serviceLocator.getQuoteApi()

        // Registered with addSubscription, with threading applied by SchedulerTransformers. A
        // failed message shows its error text, and a thrown error shows its message, in a confirm
        // dialog.
        addSubscription(profileApi.getCombinedHistoryOrders()
            .compose(SchedulerTransformers.transformer<ApiBaseMessage<JsonModelGeneric<MyCombineOrder>>>())
            .subscribe(Action1<ApiBaseMessage<JsonModelGeneric<MyCombineOrder>>> { message ->
                if (message.isSuccess) {
                    val dataModel = message.data
                    // totalPage is set before the empty check, so an empty response also updates
                    // the paging limit.
                    totalPage = dataModel.total
                    val data: List<MyCombineOrder> = dataModel.rows
                    if (data.isNotEmpty()) {
                        setData(data, refresh)
                    } else {
                        // An empty result shows the empty state. On a refresh it also removes any
                        // cells left over from earlier loads, so old orders are not shown as if
                        // they were current.
                        findViewById<SimpleRecyclerView>(R.id.my_order_list).hideLoadMoreView()
                        findViewById<SimpleRecyclerView>(R.id.my_order_list).showEmptyStateView()
                        if (!findViewById<SimpleRecyclerView>(R.id.my_order_list).isEmpty() && refresh) {
                            //如果是第一页，清空原有数据
                            findViewById<SimpleRecyclerView>(R.id.my_order_list).removeAllCells()
                        }
                    }
                } else {
                    DialogToastHelper.showConfirmDialog(mCtx, message.error)
                }
            }, Action1<Throwable> { e -> DialogToastHelper.showConfirmDialog(mCtx, e.message) }))


    }

    /**
     * The rows are always appended after the optional clear. Each cell gets the row's index within
     * this batch, so indexes start again at 0 for every page.
     */
    private fun setData(orders: List<MyCombineOrder>, refresh: Boolean) {
        if (!findViewById<SimpleRecyclerView>(R.id.my_order_list).isEmpty() && refresh) {
            //如果是第一页，清空原有数据
            findViewById<SimpleRecyclerView>(R.id.my_order_list).removeAllCells()
        }

        // Each cell gets its own listener holding that row's order, so a tap opens the details of
        // the row that was tapped.
        for ((index, order) in orders.withIndex()) {
            val cell = CombinedQueryCell(index, order, false)
            cell.setOnCellClickListener(OrderClickListener(order, this))
            findViewById<SimpleRecyclerView>(R.id.my_order_list).addCell(cell)
        }
    }

    /**
     * A nested class rather than an inner one, so it holds the activity only through the field
     * given to it.
     */
    private class OrderClickListener(private val order: MyCombineOrder, private val activity: MyHisOrdersActivity) : SimpleCell.OnCellClickListener<Any> {
        override fun onCellClicked(item: Any?) {
            val intent = Intent(this@OrderClickListener.activity, CombineOrderDetail::class.java)
            // The order is passed as a Serializable extra; the title, code and type are also sent
            // as separate extras under their own keys.
            intent.putExtra("KEY_ORDER_DETAIL_ITEM", order as Serializable)
            intent.putExtra("KEY_ORDER_DETAIL_TITLE", order.fundName)
            intent.putExtra("KEY_ORDER_DETAIL_CODE", order.fundCode)
            intent.putExtra("KEY_PRODUCT_INNER_TYPE", order.type)
            // Marks the order as not from today, since every row on this screen comes from the
            // history query.
            intent.putExtra("KEY_ORDER_IS_TODAY_ORDER", false)
            this@OrderClickListener.activity.startActivity(intent)
        }
    }


}
