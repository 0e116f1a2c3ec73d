/*
 * Shows a detail screen for a stock index, built from the ticker, exchange, optional name and
 * optional market number passed in the launching Intent. initUI reads those extras and fills the
 * title, or asks the server for the name when none was passed. It also hosts the quotation
 * fragment and a ranking pager, and starts a five-second poll whose rank-grid results feed both
 * the marquee and the trend tabs. Tapping a marquee item selects the matching trend tab, and
 * selecting a tab shows or refreshes a bottom quotation fragment for that code. While resumed,
 * RxBus status events and app-bar scroll offsets together decide the subtitle text; onPause undoes
 * both registrations.
 */
package com.gartalix.gwms_client.activity.stock.quotation.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock.StockFactorSource as IStockCodeProvider
import com.gartalix.gwms_client.adapter.RankPagerAdapter
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.quotation.StockBasicInfo
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.constant.stock.IndexCodeList
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.stock.quotation.IndexDetailFragment
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationBottomShowFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.view.HqTopView
import com.gartalix.gwms_client.view.MarqueeLayoutAdapter as MarqueeAdapter
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.stocklist.item.StockItem as TempDataStruct
import com.gartalix.zzt_module.detail.StockHeaderData
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.oushangfeng.marqueelayout.OnItemClickListener
import kotlinx.android.synthetic.main.stock_exchange_detail.*
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Implements the StockFactorSource getters at the bottom, which report the current ticker, name
 * and exchange, including any values later replaced by the server lookup.
 */
class IndexDetailActivity : BaseActivity(), IStockCodeProvider {

    companion object {
        /**
         * JvmOverloads gives Java callers overloads that may omit name and newMarketNumber, which
         * then default to empty strings. An explicit null is stored as a null extra, and initUI
         * turns it into an empty string.
         */
        @JvmOverloads
        fun launchActivity(context: Context, ticker: String, exch: String, name: String? = "", newMarketNumber: String? = "") {
            val intent = Intent(context, IndexDetailActivity::class.java)
            intent.putExtra("KEY_STOCK_DETAIL_TICKER", ticker)
            intent.putExtra("KEY_STOCK_DETAIL_EXCH", exch)
            intent.putExtra("KEY_STOCK_DETAIL_NAME", name)
            intent.putExtra("KEY_STOCK_DETAIL_NEW_MARKET_NUMBER", newMarketNumber)
            context.startActivity(intent)
        }
    }

    private var mTicker: String = ""
    private var mExchangeCode: String = ""
    private var mNewMarketNumber: String = ""
    private var mStockName: String = ""
    private var quotationFragment: IndexDetailFragment? = null

    /**
     * Fetched once when the activity is constructed, using the application instance rather than
     * the activity as context.
     */
    private val mQuotationConn = QuotationConn.getInstance(GwmsApplication.getInstance())
    private var mSrcAdapter: MarqueeAdapter<TempDataStruct>? = null
    /**
     * Holds the latest rank-grid poll result, which both the tab listener and the marquee click
     * handler read. It stays null until the first poll delivers, so a tab selected before then
     * does nothing.
     */
    private var tempDataStructList: List<TempDataStruct>? = null
    private var mQuotationBottomShowFragment: StockQuotationBottomShowFragment? = null

    private var mOnOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    //用于股票状态更新
    private var mStockHeaderData: StockHeaderData? = null
    /**
     * The app-bar offset handled last; together with isHeaderDataChanged it lets the offset
     * listener skip repeated callbacks that would not change the subtitle.
     */
    private var offset: Int = 0
    /**
     * Set by each RxBus status event and cleared after every handled offset change. A new event
     * therefore forces the next offset callback to repaint even if the offset is unchanged, but
     * the event by itself repaints nothing.
     */
    private var isHeaderDataChanged: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_exchange_detail)
        ButterKnife.bind(this)

        initUI()
    }

    private fun initUI() {
        // These extras are read into non-null String fields, so launching without the ticker or
        // exchange extra fails here. The name and market-number extras may be empty or absent.
        mTicker = intent.getStringExtra("KEY_STOCK_DETAIL_TICKER")
        mExchangeCode = intent.getStringExtra("KEY_STOCK_DETAIL_EXCH")
        mStockName = intent.getStringExtra("KEY_STOCK_DETAIL_NAME") ?: "";
        mNewMarketNumber = intent.getStringExtra("KEY_STOCK_DETAIL_NEW_MARKET_NUMBER") ?: ""

        // The server lookup runs only when no name was passed; until its response arrives the
        // title and subtitle stay unset.
        if (TextUtils.isEmpty(mStockName)) {
            getStockBasicInfo();
        } else {
            this.titleTextView.text = mStockName
            this.subTitleTextView.text = StockExchangeUtil.getFullId(mExchangeCode, mTicker)
        }

        quotationFragment = IndexDetailFragment();
        if (quotationFragment != null) {
            // The fragment gets the ticker, exchange and market number as read from the intent
            // here, not any values getStockBasicInfo writes later.
            quotationFragment!!.setParam(mTicker, mExchangeCode, mNewMarketNumber);
            val fragmentManager = supportFragmentManager;
            val transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, quotationFragment!!);
            transaction.commit();
        }

        val adapter = RankPagerAdapter(supportFragmentManager, mTicker)
        viewpager.adapter = adapter
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewpager.offscreenPageLimit = 3
        tablayout.setupWithViewPager(viewpager)

        // Tab order must match the order of IndexCodeList.getIndexCodes(), because onTabSelected
        // uses the tab position as an index into that list and the marquee click maps a list index
        // back to a tab.
        trendTabLayout.addTab(trendTabLayout.newTab().setText("上证指数"))
        trendTabLayout.addTab(trendTabLayout.newTab().setText("深证成指"))
        trendTabLayout.addTab(trendTabLayout.newTab().setText("创业板指"))

        trendTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position: Int = tab.getPosition()
                // The code list needs at least as many entries as there are tabs, since the
                // position is used directly as its index.
                var sIndexCode: String = IndexCodeList.getIndexCodes().get(position)

                if (tempDataStructList != null) {
                    for (index in 0 until tempDataStructList!!.size) {
                        // Matching ignores case, and the first matching item wins because of the
                        // break. If the latest poll has no item with this code, nothing changes
                        // and the trade panel keeps its current visibility.
                        if (sIndexCode.equals(tempDataStructList!!.get(index)._sStockCode, true)) {
                            // The first match creates and commits the bottom fragment; later
                            // selections pass the new code to the same instance through initParam,
                            // so the container only ever holds one fragment.
                            if (mQuotationBottomShowFragment == null) {
                                mQuotationBottomShowFragment = StockQuotationBottomShowFragment()
                                // The exchange name comes from the item's newMarketNum through
                                // QuotationExchangeUtil, not from this activity's mExchangeCode.
                                mQuotationBottomShowFragment!!.setParam(tempDataStructList!!.get(index)._sStockCode,
                                        QuotationExchangeUtil.getExchangeName(tempDataStructList!!.get(index).newMarketNum), true)
                                val fragmentManager = supportFragmentManager
                                val transaction = fragmentManager.beginTransaction()
                                transaction.replace(R.id.quotation_bottom_show_container, mQuotationBottomShowFragment!!)
                                transaction.commit()
                            } else {
                                mQuotationBottomShowFragment!!.initParam(tempDataStructList!!.get(index)._sStockCode,
                                        QuotationExchangeUtil.getExchangeName(tempDataStructList!!.get(index).newMarketNum), true)
                            }
                            // Reveals the trade panel; the arrow click below hides it again.
                            tradeLinearLayout.visibility = View.VISIBLE
                            break
                        }
                    }
                }
            }
        })

        arrowImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only hides the panel; the bottom fragment stays attached and is reused on the
                // next tab selection.
                tradeLinearLayout.visibility = View.GONE
            }
        })

        backLinearLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })

        getMarqueeViewData()
    }

    private fun getMarqueeViewData() {
        // interval(0, 5, SECONDS) ticks immediately and then every five seconds, for example at 0
        // s, 5 s and 10 s, and each tick starts a separate queryRankGrid subscription. Errors in
        // either subscriber are ignored, so a failed query leaves the previous list in place and
        // the polling continues.
        addSubscription(Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())//在新线程中执行
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: Long?) {
                        mQuotationConn.queryRankGrid(this@IndexDetailActivity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(ThreadTransformers.mainThread())
                                .subscribe(object : Subscriber<List<TempDataStruct>>() {
                                    override fun onCompleted() {
                                    }

                                    override fun onError(e: Throwable) {
                                    }

                                    override fun onNext(data: List<TempDataStruct>) {
                                        tempDataStructList = data
                                        // The first delivered list builds the adapter and starts
                                        // the marquee; later deliveries push the new list into the
                                        // existing adapter. For example, the 0 s result creates
                                        // the adapter and the 5 s result goes through setItems.
                                        if (mSrcAdapter == null) {
                                            initMarqueeView()
                                        } else {
                                            mSrcAdapter!!.setItems(tempDataStructList);
                                        }
                                    }
                                })
                    }
                }))
    }

    private fun initMarqueeView() {
        // The adapter starts with the list as it stands at this moment; later lists arrive only
        // through setItems.
        mSrcAdapter = object : MarqueeAdapter<TempDataStruct>(tempDataStructList) {
            // Returns the layout used for each marquee item.
            override fun a(): Int {
                return R.layout.item_stock_marquee_view
            }

            // Binds one item: the name, then price and change figures with colours taken from the
            // item. The range and fudu views both use the up/down colour, and only the price view
            // uses the price colour.
            override fun a(view: View, i: Int, item: Any) {
                item as TempDataStruct
                (view.findViewById(R.id.nameTextView) as TextView).text = item._sStockName
                (view.findViewById(R.id.priceTextView) as TextView).text = item._sStockPrice
                (view.findViewById(R.id.priceTextView) as TextView).setTextColor(item._nStockPriceColor)
                (view.findViewById(R.id.rangeTextView) as TextView).text = item._sStockUpDown
                (view.findViewById(R.id.rangeTextView) as TextView).setTextColor(item._nStockUpDownColor)
                (view.findViewById(R.id.fuduTextView) as TextView).text = item._sStockZhangDie
                (view.findViewById(R.id.fuduTextView) as TextView).setTextColor(item._nStockUpDownColor)
            }
        }
        mSrcAdapter!!.a(object : OnItemClickListener {
            override fun onClick(itemView: View?, position: Int) {
                // Finds the clicked item's code in IndexCodeList and selects the tab at that
                // index, which runs onTabSelected and shows the bottom panel. Codes not in the
                // list select nothing. The position is read against the current
                // tempDataStructList, which a later poll may have replaced.
                val indexCodes = IndexCodeList.getIndexCodes()
                for (index in 0 until indexCodes.size) {
                    if (indexCodes.get(index).equals(tempDataStructList!!.get(position)._sStockCode, true)) {
                        // If that tab is already selected, TabLayout reports a reselection, which
                        // the listener above treats as a no-op.
                        trendTabLayout!!.getTabAt(index)!!.select()
                        break
                    }
                }
            }
        });
        marqueeView.setAdapter(mSrcAdapter!!)
        marqueeView.start()
    }

    private fun getStockBasicInfo() {
        // getMarketCode is built from the intent values at this point, the exchange code followed by
        // the ticker.
        addSubscription(BizRequestSet.getInstance().settingsApi.getStockBasicInfo(getMarketCode())
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(object : Subscriber<ApiBaseMessage<StockBasicInfo>>() {
                    override fun onCompleted() {
                    }

                    // On failure only a toast is shown; the title and subtitle keep whatever text
                    // they had.
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(this@IndexDetailActivity, "获取股票基本信息失败")
                    }

                    override fun onNext(message: ApiBaseMessage<StockBasicInfo>?) {
                        // On success the name, exchange and ticker from the server overwrite the
                        // intent values, so getStockCode, getStockName and getMarketCode return them
                        // afterwards.
                        if (message != null && message.isSuccess && message.data != null) {
                            val data = message.data
                            mStockName = data.stockName
                            mExchangeCode = data.exchangeCode
                            mTicker = data.ticker

                            titleTextView!!.text = mStockName
                            subTitleTextView!!.text = StockExchangeUtil.getFullId(mExchangeCode, mTicker)
                        }
                    }
                }))
    }

    override fun onResume() {
        super.onResume()

        // Subscribes on every resume. onPause unregisters this activity from RxBus, so the
        // subscriptions stay paired across resume and pause cycles.
        RxBus.getInstance().subscribe(this, "StockStatusEvent")
                .subscribe(object : Subscriber<StockHeaderData>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(s: StockHeaderData) {
                        mStockHeaderData = s;
                        isHeaderDataChanged = true;
                    }
                });

        // A new listener is built on each resume because onPause clears this field. HqTopView is
        // looked up once here and captured. If the fragment has no view yet, tempView stays null,
        // and this listener then only tracks offset and the flag and never changes the subtitle.
        if (mOnOffsetChangedListener == null) {
            var tempView: HqTopView? = null
            if (quotationFragment?.view != null) {
                tempView = quotationFragment?.view!!.findViewById(R.id.exchangeTopView) as HqTopView?
            }
            mOnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                    // Example: after offset 0 has been handled, another callback with 0 and no new
                    // status event returns early, but after an event the same 0 goes on to
                    // repaint.
                    if (!isHeaderDataChanged && offset == i) {
                        return
                    }
                    offset = i;
                    val tempHeight: Int? = tempView?.bottom;
                    tempHeight?.let {
                        // AppBarLayout offsets are zero or negative as the bar collapses. With an
                        // HqTopView bottom of 300, an offset of -320 gives 320 > 300, so the
                        // subtitle shows code, last price and change rate separated by two spaces.
                        // Text is null until a status event has arrived. At -200 it shows the full
                        // id built from the header data and exchange code instead.
                        if (Math.abs(i) > it) {
                            subTitleTextView.text = if (mStockHeaderData != null) mStockHeaderData!!.getCode() + "  " + mStockHeaderData!!.getLastPrice() + "  " + mStockHeaderData!!.getChangeRate() else null
                        } else {
                            subTitleTextView.text = StockExchangeUtil.getFullId(mStockHeaderData, mExchangeCode)
                        }
                    }
                    isHeaderDataChanged = false;
                }
            }
            indexAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the RxBus subscription made in onResume.
        RxBus.getInstance().unregister(this)

        mOnOffsetChangedListener?.let {
            // Removing and clearing the listener lets the next onResume build a fresh one, with
            // HqTopView looked up again from the fragment's current view.
            indexAppBarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener)
            mOnOffsetChangedListener = null
        }
    }

    override fun getStockCode(): String {
        return mTicker
    }

    override fun getStockName(): String {
        return mStockName
    }

    override fun getMarketCode(): String {
        // Concatenates with no separator, for example exchange code "AB" and ticker "123" give
        // "AB123"; getStockBasicInfo sends this value to the server.
        return mExchangeCode + mTicker
    }

    override fun getStockType(): String {
        // Derived from the exchange code alone, so it changes only if the server lookup replaces
        // mExchangeCode.
        return StockExchangeUtil.getCapitalFormExchCode(mExchangeCode)
    }

    /**
     * Returns the same fixed page name for every index shown here.
     */
    override fun getCiccPageName(): String {
        return "StockDetail"
    }
}
