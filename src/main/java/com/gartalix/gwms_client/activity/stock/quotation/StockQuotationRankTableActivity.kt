/*
 * Shows one quotation ranking from the quotation connection and keeps it current while visible.
 * The companion launchers pack rank type, code, title, action code, jump target and account index
 * into the intent, and onCreate copies them into fields. onResume starts an interval that calls
 * getRank at once and on every tick, and onPause stops it. Each response replaces all rows through
 * showRows, which picks the sector cell or the plain quote cell by rankType.
 */
package com.gartalix.gwms_client.activity.stock.quotation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.stock.quotation.detail.FuturesDetailActivity
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity
import com.gartalix.gwms_client.cell.stock.quotation.StockQuotationLingZhangListCell
import com.gartalix.gwms_client.cell.stock.quotation.StockQuotationListCell
import com.gartalix.zzt_module.grid.GridPage
import com.gartalix.zzt_module.grid.QuotationRow
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.jaychang.srv.SimpleCell
import kotlinx.android.synthetic.main.activity_stock_quotation_rank_table.*
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * A whole ranking on one page, refreshed every 5 seconds: the sectors with their leading stock
 * ("Rank_LingZhang"), the stocks of one sector ("RANK_LingZhang_Stock"), or the list of one
 * action code and market (futures, the more-markets menu). A row opens its detail screen.
 */
class StockQuotationRankTableActivity : BaseActivity2() {

    companion object {
        /**
         * Intent extra keys. launch is the only writer and onCreate the only reader.
         */
        private const val KEY_RANK_TYPE = "KEY_RANK_TYPE"
        private const val KEY_STOCK_CODE = "KEY_STOCK_CODE"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_ACTION_CODE = "KEY_ACTION_CODE"
        private const val KEY_JUMP_TO = "KEY_JUMP_TO"
        private const val KEY_ACCOUNT_INDEX = "KEY_ACCOUNT_INDEX"

        /**
         * Only RANK_LING_ZHANG selects the sector cell in showRows. RANK_LING_ZHANG_STOCK, like an
         * empty type, falls through to the plain quote cells.
         */
        private const val RANK_LING_ZHANG = "Rank_LingZhang"
        private const val RANK_LING_ZHANG_STOCK = "RANK_LingZhang_Stock"
        /**
         * Only this exact jumpTo value sends a tapped row to the futures detail. Any other value,
         * including empty, opens the stock detail.
         */
        private const val JUMP_TO_FUTURES_DETAIL = "Jump_To_Futures_Detail"
        /** Sector ranking: the action code and the sector market the lists page asks with. */
        private const val SECTOR_ACTION_CODE = 20196
        private const val SECTOR_MARKET = "4661"
        /**
         * Action code for every non-sector list opened through start, and the fallback when the
         * intent carries none.
         */
        private const val LIST_ACTION_CODE = 20192
        /** Index of the change rate in a quote row (name, price, change rate, ...). */
        private const val CHANGE_RATE_INDEX = 2

        /** The sector ranking, or with a sector's code and name the stocks of that sector. */
        @JvmOverloads
        fun start(context: Context, rankType: String, stockCode: String? = "", title: String? = "") {
            // For the sector ranking the passed code and title are ignored: the code becomes
            // SECTOR_MARKET, the title the sector-board string, and the action SECTOR_ACTION_CODE.
            // Any other type passes code and title through with LIST_ACTION_CODE. jumpTo is empty
            // and the account index is "0" in both cases.
            val sector = RANK_LING_ZHANG == rankType
            launch(context, rankType, if (sector) SECTOR_MARKET else stockCode,
                    if (sector) context.getString(R.string.stock_hangyebankuai) else title,
                    if (sector) SECTOR_ACTION_CODE else LIST_ACTION_CODE, "", "0")
        }

        fun startRankTableActivity(context: Context, stockCode: String?, title: String?, actionCode: Int,
                                   jumpTo: String?, isLingZhang: Boolean) {
            // isLingZhang only sets the rank type. Unlike start, the caller's code, title and
            // action code are kept even for the sector ranking.
            launch(context, if (isLingZhang) RANK_LING_ZHANG else "", stockCode, title, actionCode, jumpTo, "0")
        }

        fun startStockQuotationRankTableActivity(context: Context, stockCode: String?, title: String?, actionCode: Int,
                                                 jumpTo: String?, accountIndex: String?) {
            // With an empty rank type, rows always use the quote cell. accountIndex is passed on
            // to every rank request.
            launch(context, "", stockCode, title, actionCode, jumpTo, accountIndex)
        }

        private fun launch(context: Context, rankType: String, stockCode: String?, title: String?, actionCode: Int,
                           jumpTo: String?, accountIndex: String?) {
            val intent = Intent(context, StockQuotationRankTableActivity::class.java)
            intent.putExtra(KEY_RANK_TYPE, rankType)
            intent.putExtra(KEY_STOCK_CODE, stockCode ?: "")
            intent.putExtra(KEY_TITLE, title ?: "")
            intent.putExtra(KEY_ACTION_CODE, actionCode)
            intent.putExtra(KEY_JUMP_TO, jumpTo ?: "")
            // Null strings become empty strings, and a null or empty account index becomes "0".
            // The ?: fallbacks in onCreate cover intents built outside launch.
            intent.putExtra(KEY_ACCOUNT_INDEX, if (accountIndex.isNullOrEmpty()) "0" else accountIndex)
            context.startActivity(intent)
        }
    }

    /**
     * Copied from the intent in onCreate and read by every poll and every tap. The defaults mirror
     * launch's fallbacks.
     */
    private var rankType = ""
    private var stockCode = ""
    private var actionCode = LIST_ACTION_CODE
    private var jumpTo = ""
    private var accountIndex = "0"
    /**
     * Kept so onPause can stop the timer. addSubscription also registers it with the base
     * activity.
     */
    private var polling: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_quotation_rank_table)
        rankType = intent.getStringExtra(KEY_RANK_TYPE) ?: ""
        stockCode = intent.getStringExtra(KEY_STOCK_CODE) ?: ""
        actionCode = intent.getIntExtra(KEY_ACTION_CODE, LIST_ACTION_CODE)
        jumpTo = intent.getStringExtra(KEY_JUMP_TO) ?: ""
        accountIndex = intent.getStringExtra(KEY_ACCOUNT_INDEX) ?: "0"
        // The title is null when the intent lacks it, which leaves the text view empty.
        titleTextView.text = intent.getStringExtra(KEY_TITLE)
        backLinearLayout.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // An initial delay of 0 makes every resume ask at once, and then the interval asks every 5
        // seconds on the main thread.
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

    override fun onPause() {
        super.onPause()
        // Stopping here means no requests are made while the screen is hidden. The next onResume
        // creates a fresh interval.
        polling?.unsubscribe()
    }

    private fun getRank() {
        val conn = QuotationConn.getInstance(application)
        // Each tick starts a new request and registers its subscription. The literal arguments
        // never change, so only stockCode, actionCode and accountIndex differ between screens.
        // Errors are swallowed, so a failed tick leaves the previous rows on screen.
        addSubscription(conn.sendRankRequest(conn.hqLink, this, actionCode, accountIndex, "1", "0",
                stockCode, "0", "50", "")
                .compose(ThreadTransformers.mainThread<GridPage>())
                .subscribe(object : Subscriber<GridPage>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(page: GridPage?) {
                        // A null page or a null row list leaves the current cells untouched. An
                        // empty list clears them.
                        page?.rows?.let { showRows(it) }
                    }
                }))
    }

    private fun showRows(rows: List<QuotationRow>) {
        // Every response rebuilds all cells, so the list shows only the latest page.
        rankRecyclerView.removeAllCells()
        for (i in rows.indices) {
            if (rankType == RANK_LING_ZHANG) {
                val cell = StockQuotationLingZhangListCell(i, rows[i])
                cell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<StockQuotationLingZhangListCell, StockQuotationLingZhangListCell.ViewHolder, QuotationRow> { _, _, row ->
                    val names = row.names
                    if (names != null && names.isNotEmpty()) {
                        // The last name entry is used as the sector's code and the first as its
                        // title. Example: names [n0, n1, n2] reopens this screen as
                        // RANK_LING_ZHANG_STOCK for code n2 titled n0. A row with no names does
                        // nothing.
                        start(this, RANK_LING_ZHANG_STOCK, names[names.size - 1], names[0])
                    }
                })
                rankRecyclerView.addCell(cell)
            } else {
                // CHANGE_RATE_INDEX tells the cell which column holds the change rate.
                val cell = StockQuotationListCell(i, rows[i], CHANGE_RATE_INDEX)
                cell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<StockQuotationListCell, StockQuotationListCell.ViewHolder, QuotationRow> { _, _, row ->
                    openDetail(row, i)
                })
                rankRecyclerView.addCell(cell)
            }
        }
    }

    /** A row names the code last and the name first; the page gives each row's market number. */
    private fun openDetail(row: QuotationRow, position: Int) {
        val names = row.names ?: return
        if (names.isEmpty()) {
            return
        }
        // The market number is taken from the row's codes at the row's list position. When codes
        // is null or shorter than that position, an empty string is passed to getExchangeName and
        // to the detail screen.
        val marketNo = row.codes?.getOrNull(position) ?: ""
        val exchange = QuotationExchangeUtil.getExchangeName(marketNo)
        // Both detail screens take the same arguments: code (the last name), exchange name,
        // display name (the first name) and market number.
        if (JUMP_TO_FUTURES_DETAIL == jumpTo) {
            FuturesDetailActivity.launchActivity(this, names[names.size - 1], exchange, names[0], marketNo)
        } else {
            StockAllFactorActivity.launchActivity(this, names[names.size - 1], exchange, names[0], marketNo)
        }
    }
}
