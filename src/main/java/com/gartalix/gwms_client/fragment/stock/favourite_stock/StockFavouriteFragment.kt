/*
 * Shows the user's locally stored favourite stocks and keeps their quotes current while the
 * fragment is visible. Each time the fragment becomes visible it rebuilds the list from
 * StockFavouriteHelper. A five-second main-thread timer then keeps querying a rank grid for those
 * stock keys and replaces the cells with the returned rows. Header clicks cycle a sort column and
 * direction, which are saved in shared preferences, redraw the header arrows and trigger an
 * immediate requery. Tapping a row opens an index, futures-style or full stock detail screen,
 * chosen from the row's market number.
 */
package com.gartalix.gwms_client.fragment.stock.favourite_stock

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.gartalix.cicc_commonlib.util.DisplayUtils
import com.gartalix.cicc_commonlib.util.SharedPrefsUtils
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.favourite_stock.StockFavouriteSettingActivity
import com.gartalix.gwms_client.activity.stock.quotation.detail.FuturesDetailActivity
import com.gartalix.gwms_client.activity.stock.quotation.detail.IndexDetailActivity
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity
import com.gartalix.gwms_client.cell.stock.favourite_stock.StockFavouriteCell
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.helper.StockFavouriteHelper
import com.gartalix.gwms_client.model.stock_favourite.StockFavouriteItem
import com.gartalix.zzt_module.ProtocolUtils
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.grid.GridPage
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.gartalix.zzt_module.quotation.search.StockSearchParams
import com.jaychang.srv.SimpleCell

import kotlinx.android.synthetic.main.fragment_stock_favourite.*

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class StockFavouriteFragment : BaseFragment() {
    /**
     * Sort direction sent with the quote query: "1" draws the down arrow, "0" the up arrow, and
     * null means unsorted. It is restored from and saved to shared preferences.
     */
    private var mSelectedDirection: String? = null
    /**
     * Key of the header chosen for sorting, saved alongside the direction.
     */
    private var mSortColumnName: String? = null
    /**
     * Favourites last read from local storage. toGetQuotation builds its request keys from this
     * list, so the list must be loaded before the timer's first tick.
     */
    private var mList: List<StockFavouriteItem>? = null
    /**
     * 定时刷新行情的订阅
     */
    private var mIntervalSubscription: Subscription? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_favourite
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // Restores the saved sort before the headers are wired, so the arrows match the previous
        // session.
        mSortColumnName = SharedPrefsUtils.getStringPref(context, "KEY_StockFavouriteSortColumnName", null)
        mSelectedDirection = SharedPrefsUtils.getStringPref(context, "KEY_StockFavouriteSortDirection", null)
        toSetSortStatus()
        vTitleNewPrice.setOnClickListener {
            toChangeSortMethod("")
        }
        vTitleChangeRate.setOnClickListener {
            toChangeSortMethod("")
        }
        vTitleChange.setOnClickListener {
            toChangeSortMethod("")
        }
        vEditStock.setOnClickListener {
            startActivity(Intent(activity, StockFavouriteSettingActivity::class.java))
        }
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // The local list is loaded first because the interval below fires at once with zero delay,
        // and toGetQuotation reads mList.
        toGetFavouriteStockFromLocal()
        // 每隔5秒执行一次，刷新行情
        mIntervalSubscription = Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long>() {
                    // Ticks arrive every five seconds on the main thread; the tick value is
                    // ignored and each tick issues a fresh quote request.
                    override fun onNext(aLong: Long?) {
                        toGetQuotation()
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {}
                })
        // The subscription is handed to the base fragment's addSubscription, while
        // onFragmentEveryTimeInvisible stops it directly so the timer does not keep polling after
        // the fragment is hidden.
        addSubscription(mIntervalSubscription)
    }

    override fun onFragmentEveryTimeInvisible() {
        super.onFragmentEveryTimeInvisible()
        // Stops polling. A new subscription is created on every show, so without this each show
        // would stack another running timer.
        if (mIntervalSubscription != null) {
            mIntervalSubscription!!.unsubscribe()
        }
    }

    /**
     * 从本地读取自选股并显示
     */
    fun toGetFavouriteStockFromLocal() {
        // vList comes from the synthetic view lookup and is null when the view hierarchy is not
        // available, so the reload is skipped then.
        if (vList != null) {
            mList = StockFavouriteHelper.getList()
            // Existing cells are cleared so that repeated visibility does not duplicate rows.
            vList.removeAllCells()
            if (mList != null && mList!!.isNotEmpty()) {
                for (i in mList!!.indices) {
                    val cell = StockFavouriteCell(i, mList!![i])
                    vList.addCell(cell)
                }
            } else {
                // With no favourites, the load-more footer is hidden and the empty state is shown;
                // toGetQuotation then returns early because no keys are built.
                vList.hideLoadMoreView()
                vList.showEmptyStateView()
            }
        }
    }

    /**
     * 获取自选股行情
     */
    fun toGetQuotation() {
        // Keys are joined with a trailing comma; for example, two favourites give "k1,k2,", where
        // each k is built from the stock code and the market number.
        var keys = ""
        if (mList != null) {
            for (item in mList!!) {
                keys += StockSearchParams.buildStockKey(item.stockCode, item.newMarketNum) + ","
            }
        }
        if (keys.isEmpty()) {
            return
        }
        var sortType: String = mSelectedDirection ?: ""
        // Column "9" with sort type "0" is the fallback request; the when below may replace the
        // column for a chosen header.
        var columnName: String = "9"
        // 根据排序列确定排序字段
        when (mSortColumnName) {
            "" -> {
                columnName = "8"
            }
            "" -> {
                columnName = "0"
            }
            "" -> {
                columnName = "10"
            }
        }
        // If either the column or the direction is null or empty, the fallback pair "0"/"9"
        // overrides everything chosen above.
        if (mSortColumnName.isNullOrEmpty() || mSelectedDirection.isNullOrEmpty()) {
            sortType = "0"
            columnName = "9"
        }
        // The result is moved to the main thread so that onNext can touch the list views. Errors
        // are dropped, so the list stays as it was and the next timer tick simply tries again.
        QuotationConn.getInstance(GwmsApplication.getInstance()).queryRankGrid(context, keys, sortType, columnName, "1")
                .compose(ThreadTransformers.mainThread())
                .subscribe(object : Subscriber<GridPage>() {
                    override fun onNext(data: GridPage) {
                        toSetQuotationData(data)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {}
                })
    }

    /**
     * 设置自选股行情数据
     */
    fun toSetQuotationData(data: GridPage) {
        // Each response replaces all cells, so rows appear in the server's returned order rather
        // than in the local favourite order.
        val list = data.rows
        vList.removeAllCells()
        if (list != null) {
            for (i in list.indices) {
                val row = list[i]!!
                val item = StockFavouriteItem(row.codes?.getOrNull(i)
                        ?: "", row.texts?.lastOrNull() ?: "", StockSearchParams.getColumnValue(row.texts?.toTypedArray(), StockSearchParams.getColumnIndex(data.titles, "", 0)))
                val cell = StockFavouriteCell(i, item, row, data.hqIndex)
                cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<StockFavouriteCell, StockFavouriteCell.ViewHolder, StockFavouriteItem> {
                    override fun onCellClicked(stockFavouriteCell: StockFavouriteCell?, viewHolder: StockFavouriteCell.ViewHolder?, item: StockFavouriteItem?) {
                        if (item == null) {
                            return
                        }
                        // A missing or unparseable market number becomes 0 before classification.
                        val marketNum = item.newMarketNum?.toIntOrNull() ?: 0
                        val exchangeName = QuotationExchangeUtil.getExchangeName(marketNum.toString())

                        // Branches are tested in order and the first match wins, so a market
                        // number that passes both an index check and a futures check opens the
                        // index screen.
                        when {
                            ProtocolUtils.isIndex(marketNum) ||
                                    ProtocolUtils.isUsRelated(marketNum) ||
                                    ProtocolUtils.isType4660(marketNum) -> {
                                IndexDetailActivity.launchActivity(this@StockFavouriteFragment.activity!!,
                                        item.stockCode ?: "", exchangeName, item.stockName, item.newMarketNum)
                            }
                            ProtocolUtils.isCheckedType(marketNum) || // FUTURES
                                    ProtocolUtils.isOption(marketNum) ||
                                    ProtocolUtils.isExternalMarket(marketNum) ||
                                    ProtocolUtils.isTypeS(marketNum) ||
                                    ProtocolUtils.isForex(marketNum) ||
                                    ProtocolUtils.isBond(marketNum) -> {
                                FuturesDetailActivity.launchActivity(this@StockFavouriteFragment.activity!!,
                                        item.stockCode ?: "", exchangeName, item.stockName, item.newMarketNum)
                            }
                            else -> {
                                // Anything the two groups above do not match, including 0, opens
                                // the full stock detail screen.
                                StockAllFactorActivity.launchActivity(this@StockFavouriteFragment.activity!!,
                                        item.stockCode ?: "", exchangeName, item.stockName, item.newMarketNum)
                            }
                        }
                    }
                })
                vList.addCell(cell)
            }
        }
    }

    /**
     * 切换列表的排序方式
     */
    fun toChangeSortMethod(columnName: String) {

        // Clicking the active header cycles the direction null -> "1" -> "0" -> null, and any
        // other stored value resets to "1". Clicking a different header selects it with "1".
        if (mSortColumnName == columnName) {
            if (mSelectedDirection != null) {
                when (mSelectedDirection) {
                    "0" -> mSelectedDirection = null
                    "1" -> mSelectedDirection = "0"
                    else -> mSelectedDirection = "1"
                }
            } else {
                mSelectedDirection = "1"
            }
        } else {
            // 切换
            mSortColumnName = columnName
            mSelectedDirection = "1"
        }

        // Saved before redrawing, so initUI can restore the same state next time.
        SharedPrefsUtils.putStringPref(context, "KEY_StockFavouriteSortColumnName", mSortColumnName)
        SharedPrefsUtils.putStringPref(context, "KEY_StockFavouriteSortDirection", mSelectedDirection)
        // The header arrows are redrawn, then the list is requeried at once instead of waiting up
        // to five seconds for the next tick.
        toSetSortStatus()
        // 重新取排序后的列表数据
        toGetQuotation()
    }

    /**
     * 更新表头排序icon
     */
    fun toSetSortStatus() {
        var drawable: Drawable? = null
        if (mSelectedDirection != null) {
            when (mSelectedDirection) {
                "0" -> {
                    drawable = resources.getDrawable(R.drawable.b_table_sort_up)
                    // setCompoundDrawables uses the drawable's own bounds, so a 15dp square is set
                    // explicitly; without bounds the icon would have no size.
                    drawable!!.setBounds(0, 0, DisplayUtils.dpToPx(context, 15.0), DisplayUtils.dpToPx(context, 15.0))
                }
                "1" -> {
                    drawable = resources.getDrawable(R.drawable.b_table_sort_down)
                    drawable!!.setBounds(0, 0, DisplayUtils.dpToPx(context, 15.0), DisplayUtils.dpToPx(context, 15.0))
                }
            }
        }
        // When a header matches, only that header gets the drawable (null when unsorted) and the
        // method returns. Otherwise execution falls through and all three headers are cleared
        // below.
        if (mSortColumnName != null) {
            when (mSortColumnName) {
                "" -> {
                    vTitleNewPrice.setCompoundDrawables(null, null, drawable, null)
                    vTitleChangeRate.setCompoundDrawables(null, null, null, null)
                    vTitleChange.setCompoundDrawables(null, null, null, null)
                    return
                }
                "" -> {
                    vTitleNewPrice.setCompoundDrawables(null, null, null, null)
                    vTitleChangeRate.setCompoundDrawables(null, null, drawable, null)
                    vTitleChange.setCompoundDrawables(null, null, null, null)
                    return
                }
                "" -> {
                    vTitleNewPrice.setCompoundDrawables(null, null, null, null)
                    vTitleChangeRate.setCompoundDrawables(null, null, null, null)
                    vTitleChange.setCompoundDrawables(null, null, drawable, null)
                    return
                }
            }
        }
        vTitleNewPrice.setCompoundDrawables(null, null, null, null)
        vTitleChangeRate.setCompoundDrawables(null, null, null, null)
        vTitleChange.setCompoundDrawables(null, null, null, null)
    }
}
