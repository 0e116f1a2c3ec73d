/*
 * Polls one stock ranking and shows it as a list of clickable quote rows. When the page becomes
 * visible, a main-thread interval calls getRank at once and then every five seconds, and hiding
 * the page stops that timer. getRank reads the fragment arguments and lets a known rank type
 * override the sort column and direction. It then sends one rank request, and the returned page
 * reaches showRows on the main thread. showRows replaces every cell on each answer, so the list
 * only ever shows the latest ranking.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity
import com.gartalix.gwms_client.cell.stock.quotation.StockQuotationListCell
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.zzt_module.constant.RankKeys
import com.gartalix.zzt_module.grid.GridPage
import com.gartalix.zzt_module.grid.QuotationRow
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.jaychang.srv.SimpleCell
import kotlinx.android.synthetic.main.fragment_rank.*
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * One ranking of the stocks of a market (arguments from RankPagerAdapter): by a named rank type
 * ("Rank_ZhangFu" gainers, "Rank_DieFu" losers, "RANK_HuanShou" turnover), or by a sort column
 * and direction. Refreshed every 5 seconds while visible; a row opens the stock's detail.
 */
class RankFragment : BaseFragment() {

    companion object {
        /** Index of the change rate in a quote row (name, price, change rate, ...). */
        private const val CHANGE_RATE_INDEX = 2
    }

    /**
     * Held so that hiding the page can stop the timer. Each visible event creates a new timer,
     * which is also added to the base class's subscriptions.
     */
    private var polling: Subscription? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_rank
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // An initial delay of 0 sends the first request as soon as the page shows, and later ticks
        // follow every 5 seconds. The ticks arrive on the main thread, so getRank runs there too.
        polling = Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(tick: Long) {
                        getRank()
                    }
                })
        addSubscription(polling)
    }

    override fun onFragmentEveryTimeInvisible() {
        super.onFragmentEveryTimeInvisible()
        // Null if the page was never shown. After unsubscribe, this timer makes no more getRank
        // calls.
        polling?.unsubscribe()
    }

    private fun getRank() {
        // Without arguments or an attached activity, this tick sends nothing and the next tick
        // tries again.
        val args = arguments ?: return
        val activity = activity ?: return
        var accountIndex = args.getString(RankKeys.ACCOUNT_INDEX) ?: "0"
        var direction = args.getString(RankKeys.DIRECTION) ?: "1"
        // A known rank type overrides both argument values. For example, "Rank_DieFu" sends
        // accountIndex "0" and direction "0" whatever was passed. An unknown or missing type keeps
        // the argument values, which default to "0" and "1".
        when (args.getString(RankKeys.RANK_TYPE)) {
            "Rank_ZhangFu" -> {
                accountIndex = "0"
                direction = "1"
            }
            "Rank_DieFu" -> {
                accountIndex = "0"
                direction = "0"
            }
            "RANK_HuanShou" -> {
                accountIndex = "6"
                direction = "1"
            }
        }
        // Every tick adds a new request. The row count comes from the "count" argument, 10 when it
        // is absent, and is sent as a string. Errors are dropped, so a failed tick leaves the last
        // list on screen until a later answer arrives.
        addSubscription(QuotationConn.getInstance(activity.application)
                .sendRankRequest(this, args.getInt(RankKeys.RANK_ACTION_CODE), accountIndex, direction, "0",
                        args.getString(RankKeys.RANK_STOCK_CODE) ?: "", "0", args.getInt("count", 10).toString())
                .compose(ThreadTransformers.mainThread<GridPage>())
                .subscribe(object : Subscriber<GridPage>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(page: GridPage?) {
                        // A null page, or a page without rows, leaves the list as it was.
                        page?.rows?.let { showRows(it) }
                    }
                }))
    }

    private fun showRows(rows: List<QuotationRow>) {
        // The answer can arrive after the view is destroyed. The synthetic rankRecyclerView needs
        // the view, so in that case the rows are dropped.
        if (view == null) {
            return
        }
        // Cells are rebuilt from scratch on every answer instead of being updated in place.
        rankRecyclerView.removeAllCells()
        for (i in rows.indices) {
            // CHANGE_RATE_INDEX tells the cell which column of the row holds the change rate.
            val cell = StockQuotationListCell(i, rows[i], CHANGE_RATE_INDEX)
            cell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<StockQuotationListCell, StockQuotationListCell.ViewHolder, QuotationRow> { _, _, row ->
                val names = row.names
                val context = context
                // Clicking a row that has no names does nothing.
                if (context != null && names != null && names.isNotEmpty()) {
                    // A row names the code last and the name first; the page gives each row's
                    // market number.
                    val marketNo = row.codes?.getOrNull(i) ?: ""
                    // The last name is passed first and the first name third. A missing market
                    // number becomes an empty string, which is also handed to getExchangeName.
                    StockAllFactorActivity.launchActivity(context, names[names.size - 1],
                            QuotationExchangeUtil.getExchangeName(marketNo), names[0], marketNo)
                }
            })
            rankRecyclerView.addCell(cell)
        }
    }
}
