/*
 * Builds a market quotation screen: a top index view, eight configured ranking list views, a
 * four-tab insight area that hosts child fragments, and a collapsible LingZhang ranking list.
 * Visibility callbacks from BaseFragment drive the refresh. Each visible event starts a 5-second
 * Rx interval on the main thread that calls getData on every view and, while isLingZhang is true,
 * re-requests the LingZhang ranking through QuotationConn. Each invisible event cancels that
 * interval. Both events are forwarded to the child fragment currently shown in market_container.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.quotation.StockQuotationRankTableActivity
import com.gartalix.gwms_client.cell.stock.quotation.StockQuotationLingZhangListCell
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.fragment.robo.stock.market_insight.StockMarketInsightErrorInfoFragment
import com.gartalix.gwms_client.fragment.robo.stock.market_insight.StockMarketInsightGainFragment
import com.gartalix.gwms_client.fragment.robo.stock.market_insight.StockMarketInsightHotFragment
import com.gartalix.gwms_client.fragment.robo.stock.market_insight.StockMarketInsightProfitFragment
import com.gartalix.gwms_client.view.StockQuotationCombinedListView
import com.gartalix.gwms_client.view.StockQuotationCombinedTopView
import com.gartalix.zzt_module.constant.RankKeys
import com.gartalix.zzt_module.grid.GridPage
import com.gartalix.zzt_module.grid.QuotationRow
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleRecyclerView
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class StockQuotationListFragmentForHuShen : BaseFragment(), View.OnClickListener {
    /**
     * Connection obtained from the application-wide instance; getLingZhang sends its rank requests
     * through it.
     */
    private val quotationConn: QuotationConn = QuotationConn.getInstance(GwmsApplication.getInstance())
    /**
     * Reassigned on every getLingZhang call, so it refers only to the newest request; each request
     * is also handed to addSubscription.
     */
    private lateinit var observable: Subscription
    /**
     * Interval subscription, null until the first visible event; it is the only subscription
     * cancelled in onFragmentEveryTimeInvisible.
     */
    private var subscription: Subscription? = null

    /**
     * Mirrors whether the LingZhang list is expanded; onClick flips it together with the list's
     * visibility, and the poll only requests that ranking while it is true.
     */
    private var isLingZhang = true
    /**
     * Starts as the gain fragment so it matches tab 0, which is selected when the tabs are built.
     * The visibility callbacks cast it to BaseFragment, so any fragment placed here must extend
     * BaseFragment or the cast throws.
     */
    private var currentFragment: Fragment = StockMarketInsightGainFragment()

    override fun getLayoutResId(): Int = R.layout.fragment_stock_quotation_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // All eight list views are switched on with setIsShow(true) before they are configured
        // below.
        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView1).setIsShow(true)
        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView2).setIsShow(true)
        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView3).setIsShow(true)
        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView4).setIsShow(true)
        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView5).setIsShow(true)
        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView6).setIsShow(true)
        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView7).setIsShow(true)
        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView8).setIsShow(true)

        // When no context is attached, the whole block is skipped and none of the views receive
        // setParams.
        context?.let {
            requireView().findViewById<StockQuotationCombinedTopView>(R.id.topView).setParams(it, "0", "1A0001,2A01,399006,", "0")
            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView1).setParams(it, getString(R.string.stock_rank_zhangfu), 20191, "0", "1101,1201,1206,120B")
            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView2).setParams(it, getString(R.string.stock_rank_diefu), 20191, "0", "1101,1201,1206,120B", "Jump_To_Stock_Detail", "0")
            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView6).setParams(it, getString(R.string.stock_rank_huanshou), 20191, "6", "1101,1201,1206,120B", "Jump_To_Stock_Detail", "1", RankKeys.RankType.换手率, "0")
            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView7).setParams(it, getString(R.string.stock_rank_liangbi), 20191, "3", "1101,1201,1206,120B", "Jump_To_Stock_Detail", "1", RankKeys.RankType.量比, "0")
            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView8).setParams(it, getString(R.string.stock_rank_five_second), 20601, "", "1101,1201,1206,120B", "Jump_To_Stock_Detail", "1", RankKeys.RankType.五分钟涨速, "0")

            // Views 3 and 4 pass the same request type, field list and RankType and differ only in
            // the "1"/"0" argument before it.
            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView3).setParams(it, getString(R.string.stock_rank_zijinliuru), 20620, "41", "1101,1201,1206,120B,110C,120C", "Jump_To_Stock_Detail", "1", RankKeys.RankType.资金流入)
            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView4).setParams(it, getString(R.string.stock_rank_zijinliuchu), 20620, "41", "1101,1201,1206,120B,110C,120C", "Jump_To_Stock_Detail", "0", RankKeys.RankType.资金流入)
            requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView5).setParams(it, getString(R.string.stock_rank_zongjine), 20191, "4", "1101,1201,1206,120B", "Jump_To_Stock_Detail", "1", RankKeys.RankType.成交额, "0")
        }

        val tabLayout = requireView().findViewById<TabLayout>(R.id.marketInsightTab)
        // Clearing first guarantees exactly four tabs at positions 0 to 3, which is the range the
        // listener maps by position.
        tabLayout.removeAllTabs()
        // The listener is attached only after this selection, so selecting tab 0 here does not
        // call replaceFragment; the first child is committed further down instead.
        tabLayout.addTab(tabLayout.newTab().setText("整体涨幅"), true)
        tabLayout.addTab(tabLayout.newTab().setText("异动捕捉"))
        tabLayout.addTab(tabLayout.newTab().setText("市场获利"))
        tabLayout.addTab(tabLayout.newTab().setText("个股热度"))
        tabLayout.tabMode = TabLayout.MODE_FIXED
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each selection creates a new fragment instance for its position. onTabReselected
                // does nothing, so tapping the current tab keeps the existing child.
                if (tab.position == 0) {
                    replaceFragment(StockMarketInsightGainFragment())
                } else if (tab.position == 1) {
                    replaceFragment(StockMarketInsightErrorInfoFragment())
                } else if (tab.position == 2) {
                    replaceFragment(StockMarketInsightProfitFragment())
                } else if (tab.position == 3) {
                    replaceFragment(StockMarketInsightHotFragment())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Shows the initial child (the gain fragment), because the tab listener never fired for
        // the preselected tab 0.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.market_container, currentFragment)
        fragmentTransaction.commit()

        // Both images share this fragment as their click listener; onClick tells them apart by
        // view id.
        requireView().findViewById<ImageView>(R.id.lingzhangArrowImg).apply {
            setOnClickListener(this@StockQuotationListFragmentForHuShen)
        }
        requireView().findViewById<ImageView>(R.id.lingzhangmoreImg).apply {
            setOnClickListener(this@StockQuotationListFragmentForHuShen)
        }
    }

    // Refreshes the quotation views every 5 seconds while the fragment is visible
    private fun startQuotePolling() {
        // With an initial delay of 0, the first tick fires as soon as the fragment becomes
        // visible, and later ticks follow at 5 s, 10 s and so on, all on the main thread.
        subscription = Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {
                    }

                    // Each tick refreshes every view in turn. The LingZhang request is skipped
                    // while the list is collapsed.
                    override fun onNext(i: Long?) {
                        if (isLingZhang) {
                            // These are the same arguments that onClick uses for its first fetch
                            // after expanding.
                            getLingZhang(20196, "0", "4661")
                        }

                        requireView().findViewById<StockQuotationCombinedTopView>(R.id.topView).getData()
                        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView1).getData()
                        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView2).getData()
                        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView3).getData()
                        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView4).getData()
                        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView5).getData()
                        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView6).getData()
                        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView7).getData()
                        requireView().findViewById<StockQuotationCombinedListView>(R.id.stockQuotationCombinedView8).getData()
                    }

                    // Errors are swallowed here. In RxJava 1 this also ends the subscription, so
                    // no more ticks arrive until the next visible event starts a new interval.
                    override fun onError(e: Throwable) {
                    }
                })
        addSubscription(subscription)
    }

    private fun getLingZhang(type: Int, rangeType: String, fieldId: String) {
        // Results are moved to the main thread by ThreadTransformers.mainThread, so onNext can
        // redraw the recycler view directly.
        observable = quotationConn.sendRankRequest(this@StockQuotationListFragmentForHuShen, type, rangeType, "1", "1", fieldId, "1", "6")
                .compose(ThreadTransformers.mainThread())
                .subscribe(object : Subscriber<GridPage>() {
                    override fun onCompleted() {
                    }

                    override fun onNext(totalData: GridPage) {
                        // When the rows are null, the list that is already drawn stays as it is.
                        // An empty list draws nothing and clears the old cells.
                        val data: List<QuotationRow>? = totalData.getRows()
                        if (data != null) {
                            drawLingZhangRecyclerView(data)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        addSubscription(observable)
    }

    /**
     * Rebuilds the whole list on every call. Cells are created in row order with their index, then
     * all old cells are removed and the new ones added.
     */
    private fun drawLingZhangRecyclerView(data: List<QuotationRow>) {
        val cellList = ArrayList<StockQuotationLingZhangListCell>()
        val dataCount = data.size
        for (i in 0 until dataCount) {
            val stockQuotationLingZhangListCell = StockQuotationLingZhangListCell(i, data[i])
            stockQuotationLingZhangListCell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<StockQuotationLingZhangListCell, StockQuotationLingZhangListCell.ViewHolder, QuotationRow> {
                override fun onCellClicked(recyclerCell: StockQuotationLingZhangListCell?, viewHolder: StockQuotationLingZhangListCell.ViewHolder?, rankData: QuotationRow?) {
                    context?.let {
                        // Passes the row's last text and its first text. For example, with five
                        // texts it passes texts[4] and texts[0].
                        StockQuotationRankTableActivity.start(it, "RANK_LingZhang_Stock", rankData!!.getTexts()!![rankData!!.getTexts()!!.size - 1], rankData!!.getTexts()!![0])
                    }
                }
            })
            cellList.add(stockQuotationLingZhangListCell)
        }
        requireView().findViewById<SimpleRecyclerView>(R.id.lingZhangRecyclerView).removeAllCells()
        requireView().findViewById<SimpleRecyclerView>(R.id.lingZhangRecyclerView).addCells(cellList)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lingzhangArrowImg -> {
                // When the list is collapsed (GONE), this expands it, re-enables polling and
                // points the arrow at 0°. Otherwise it collapses the list, stops LingZhang polling
                // and turns the arrow to -90°.
                if (requireView().findViewById<SimpleRecyclerView>(R.id.lingZhangRecyclerView).visibility == View.GONE) {
                    requireView().findViewById<SimpleRecyclerView>(R.id.lingZhangRecyclerView).visibility = View.VISIBLE
                    isLingZhang = true
                    // Fetches at once only if nothing has been drawn yet; otherwise the next poll
                    // tick refreshes the existing cells.
                    if (requireView().findViewById<SimpleRecyclerView>(R.id.lingZhangRecyclerView).isEmpty()) {
                        getLingZhang(20196, "0", "4661")
                    }
                    requireView().findViewById<ImageView>(R.id.lingzhangArrowImg).rotation = 0f
                } else {
                    requireView().findViewById<SimpleRecyclerView>(R.id.lingZhangRecyclerView).visibility = View.GONE
                    isLingZhang = false
                    requireView().findViewById<ImageView>(R.id.lingzhangArrowImg).rotation = -90f
                }
            }
            R.id.lingzhangmoreImg -> {
                context?.let {
                    // Opens the full rank table with only a key; no row data is passed here.
                    StockQuotationRankTableActivity.start(it, "Rank_LingZhang")
                }
            }
            else -> {
            }
        }
    }

    /**
     * replace removes the previous child from market_container. Because currentFragment is updated
     * first, later visibility events go to the new child.
     */
    private fun replaceFragment(fragment: Fragment) {
        currentFragment = fragment
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.market_container, currentFragment)
        fragmentTransaction.commit()
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Every visible event starts a new interval and overwrites the field, so it relies on the
        // invisible callback having cancelled the previous one.
        startQuotePolling()
        (currentFragment as BaseFragment).onFragmentEveryTimeVisible()
    }

    override fun onFragmentEveryTimeInvisible() {
        super.onFragmentEveryTimeInvisible()
        // Stops only the interval; a LingZhang request that is already in flight is left to
        // addSubscription's handling.
        subscription?.unsubscribe()
        (currentFragment as BaseFragment).onFragmentEveryTimeInvisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
