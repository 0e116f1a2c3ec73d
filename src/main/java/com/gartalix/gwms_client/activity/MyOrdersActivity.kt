/*
 * Shows a pull-to-refresh list of combined orders under a three-tab drop-down filter bar. A
 * refresh or load-more gesture first calls syncPofOrder, then fetches one page of up to 100 rows
 * through getCombinedOrder and turns each row into a clickable cell that opens a detail screen.
 * mPage and mTotalPage are shared by the gesture listeners, getOrderList and setData. The boolean
 * refresh flag travels the whole chain and decides whether the list is cleared and which refresh
 * animation is finished. onResume triggers autoRefresh, so every return to this screen reloads
 * from page 1.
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

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.adapter.DropDownAdapter
import com.gartalix.gwms_client.api.model.MyCombineOrder
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.CombinedQueryCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.DropDownMenu
import com.gartalix.gwms_client.util.DialogToastHelper
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MyOrdersActivity : BaseActivity() {
    private lateinit var mCtx: Context
    private var typeAdapter: DropDownAdapter? = null
    private var productAdapter: DropDownAdapter? = null
    private var statusAdapter: DropDownAdapter? = null
    /**
     * The 1-based page to request next; it is reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private var mPage = 1
    /**
     * Upper page bound, overwritten from the total field of each successful list response;
     * starting at 1 lets the first page be requested before any response arrives.
     */
    private var mTotalPage: Long = 1
    //初始化数据
    private val types = listOf("全部类别", "申购", "认购", "赎回", "撤单")
    private val products = listOf("全部产品", "私募基金", "收益凭证", "公募基金")
    private val status = listOf("全部状态", "完成", "失败")
    /**
     * Default tab labels, in the same order as popupViews; a tab returns to its header when the
     * first entry of its list is chosen.
     */
    private val headers = listOf("业务类别", "全部产品", "订单状态")
    //init popupMenu items
    private val popupViews = ArrayList<View>()

    override fun getCiccPageName(): String = "MyOrders"

    /**
     * initMenu runs after initUI, so the refresh and load-more listeners that initMenu sets are
     * the ones left registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_orders_main)
        mCtx = this
        initUI()
        initMenu()
    }


    /**
     * Runs the sync call, then the list query. A non-success sync response shows its error and
     * ends the animation without querying. A transport error shows a dialog and still queries, so
     * the list can load even when the sync request fails.
     */
    private fun getData(refresh: Boolean) {
        val api = BizRequestSet.getInstance().getQuoteApi()
        addSubscription(api.syncPofOrder()
                .compose(SchedulerTransformers.getIoTransformer())
                .subscribe(
                        {
                            if (it.isSuccess) {
                                getOrderList(refresh)
                            } else {
                                DialogToastHelper.showConfirmDialog(mCtx, it.error)
                                finishRefresh(refresh)
                            }
                        },
                        {
                            DialogToastHelper.showConfirmDialog(mCtx, "柜台请求失败:" + it.message)
                            getOrderList(refresh)
                        })
        )
    }

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "产品订单"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<AppCompatTextView>(R.id.history_order).setOnClickListener {
            val intent = Intent(this, MyHisOrdersActivity::class.java)
            startActivity(intent)
        }
        // Resetting the page to 1 and passing refresh true lets getOrderList pass its guard and
        // makes setData clear the old cells.
        findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                mPage = 1
                getData(true)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // These listeners are replaced by the ones set in initMenu, which test mPage <
                // mTotalPage instead.
                if (mPage <= mTotalPage) {
                    mPage++
                    getData(false)
                } else {
                    DialogToastHelper.showShortReusableToast(this@MyOrdersActivity, "没有更多数据")
                    it.finishLoadMore()
                }
            }
        })
    }

    /**
     * Builds one ListView per filter tab, each backed by a DropDownAdapter over its option list,
     * and gives them, together with the inflated content layout, to DropDownMenu.
     */
    private fun initMenu() {
        val typeView = ListView(this)
        typeView.dividerHeight = 0
        typeAdapter = DropDownAdapter(this, types)
        typeView.adapter = typeAdapter

        val productView = ListView(this)
        productView.dividerHeight = 0
        productAdapter = DropDownAdapter(this, products)
        productView.adapter = productAdapter

        val statusView = ListView(this)
        statusView.dividerHeight = 0
        statusAdapter = DropDownAdapter(this, status)
        statusView.adapter = statusAdapter

        // A pick only highlights the row, relabels the tab and closes the menu; no request is sent
        // here. Example: position 2 sets the tab text to types[2], and position 0 restores
        // headers[0].
        typeView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            typeAdapter!!.setSelectedPosition(position)
            findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(
                    if (position == 0) headers[0] else types[position])
            findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu()
        }
        productView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            productAdapter!!.setSelectedPosition(position)
            findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(
                    if (position == 0) headers[1] else products[position])
            findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu()
        }
        statusView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            statusAdapter!!.setSelectedPosition(position)
            findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(
                    if (position == 0) headers[2] else status[position])
            findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu()
        }
        popupViews.add(typeView)
        popupViews.add(productView)
        popupViews.add(statusView)

        val contentView = LayoutInflater.from(this).inflate(R.layout.my_order_menu_list, null)

        findViewById<DropDownMenu>(R.id.dropDownMenu).setDropDownMenu(headers, popupViews, contentView)

        findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                mPage = 1
                getData(true)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Example: with mPage 2 and mTotalPage 3, page 3 is fetched. At mPage 3 the test
                // fails, a no-more-data toast shows and the load-more animation ends without a
                // request.
                if (mPage < mTotalPage) {
                    mPage++
                    getData(false)
                } else {
                    DialogToastHelper.showShortReusableToast(this@MyOrdersActivity, "没有更多数据")
                    it.finishLoadMore()
                }
            }
        })
    }


    /**
     * autoRefresh fires the registered refresh listener, so each resume reloads page 1.
     */
    override fun onResume() {
        super.onResume()
        findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).autoRefresh()
    }

    /**
     * A refresh always queries; a load-more queries only while mPage has not passed mTotalPage.
     */
    private fun getOrderList(refresh: Boolean) {
        if (mPage <= mTotalPage || refresh) {
            val api = BizRequestSet.getInstance().getQuoteApi()
            addSubscription(api.getCombinedOrder(mPage, 100)
                    .compose(SchedulerTransformers.getApiTransformer())
                    .subscribe({
                        if (it.isSuccess) {
                            // The total is stored before the rows are checked, so the bound
                            // updates even on an empty page.
                            mTotalPage = it.data.total
                            if (it.data.rows.isNotEmpty()) {
                                setData(it.data.rows, refresh)
                            } else {
                                // An empty page hides the load-more footer and shows the empty
                                // state. On refresh it also drops cells left from earlier loads;
                                // on load-more the existing cells stay.
                                findViewById<SimpleRecyclerView>(R.id.my_order_list).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(R.id.my_order_list).showEmptyStateView()

                                if (!findViewById<SimpleRecyclerView>(R.id.my_order_list).isEmpty() && refresh) {
                                    findViewById<SimpleRecyclerView>(R.id.my_order_list).removeAllCells()
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(mCtx, it.error)
                        }
                        // Reached on both success and non-success responses, so the indicator
                        // stops either way.
                        finishRefresh(refresh)
                    }, {
                        DialogToastHelper.showConfirmDialog(mCtx, it.message)
                        finishRefresh(refresh)
                    })
            )
        }
    }

    /**
     * The flag picks which indicator to stop: the pull-down header for refresh, the footer for
     * load-more.
     */
    private fun finishRefresh(refresh: Boolean) {
        if (refresh) {
            findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.my_order_refresh_layout).finishLoadMore()
        }
    }

    /**
     * On refresh, old cells are removed first, so the list holds only the new page; on load-more,
     * new cells are appended after the existing ones. Each cell gets the row's index within this
     * page, so indexes restart at 0 on every page.
     */
    private fun setData(list: List<MyCombineOrder>, refresh: Boolean) {
        if (!findViewById<SimpleRecyclerView>(R.id.my_order_list).isEmpty() && refresh) {
            findViewById<SimpleRecyclerView>(R.id.my_order_list).removeAllCells()
        }

        list.forEachIndexed { index, order ->

            val cell = CombinedQueryCell(index, order, true)
            cell.setOnCellClickListener(CombineOrderClickListener(order, this@MyOrdersActivity))

            findViewById<SimpleRecyclerView>(R.id.my_order_list).addCell(cell)
        }
    }

    /**
     * Nested class holding the order and the activity. A click starts CombineOrderDetail with the
     * order itself plus its fund name, fund code and type as separate extras, and always flags it
     * as a today order.
     */
    class CombineOrderClickListener(private val order: MyCombineOrder, private val activity: MyOrdersActivity) : SimpleCell.OnCellClickListener<Any> {
        override fun onCellClicked(item: Any?) {
            val intent = Intent(activity, CombineOrderDetail::class.java)
            intent.putExtra("KEY_ORDER_DETAIL_ITEM", order)
            intent.putExtra("KEY_ORDER_DETAIL_TITLE", order.fundName)
            intent.putExtra("KEY_ORDER_DETAIL_CODE", order.fundCode)
            intent.putExtra("KEY_PRODUCT_INNER_TYPE", order.type)
            intent.putExtra("KEY_ORDER_IS_TODAY_ORDER", true)
            activity.startActivity(intent)
        }
    }
}
