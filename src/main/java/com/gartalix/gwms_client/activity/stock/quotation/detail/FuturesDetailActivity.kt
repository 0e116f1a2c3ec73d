/*
 * Shows a detail screen for one futures instrument. It reads the ticker, exchange, name and market
 * number from the launching intent and places a FuturesDetailFragment for that instrument. When no
 * name was passed, it fetches basic info from the server to fill the title. A five-second interval
 * polls queryRankGrid, and each result becomes tempDataStructList, which feeds a scrolling
 * marquee. Tapping a marquee item selects the matching index tab, and selecting a tab creates or
 * re-targets a bottom quotation fragment; both paths map positions through
 * IndexCodeList.getIndexCodes(). The activity also answers the stock code provider interface from
 * the same fields that the server response may overwrite.
 */
package com.gartalix.gwms_client.activity.stock.quotation.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock.StockFactorSource as IStockCodeProvider
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.quotation.StockBasicInfo
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.constant.stock.IndexCodeList
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.stock.quotation.FuturesDetailFragment
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationBottomShowFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.view.MarqueeLayoutAdapter as MarqueeAdapter
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.detail.StockHeaderData
import com.gartalix.zzt_module.stocklist.item.StockItem as TempDataStruct
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.oushangfeng.marqueelayout.MarqueeLayout
import com.oushangfeng.marqueelayout.OnItemClickListener
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FuturesDetailActivity : BaseActivity(), IStockCodeProvider {
    /**
     * Created on the first poll result by initMarqueeView; later results only replace its items.
     */
    private var mSrcAdapter: MarqueeAdapter<TempDataStruct>? = null
    /**
     * Latest poll result; stays null until the first query succeeds, and the tab listener checks
     * for that before matching.
     */
    private var tempDataStructList: List<TempDataStruct>? = null
    /**
     * Created on the first tab selection that matches a polled item, then reused through initParam
     * on later selections.
     */
    private var mQuotationBottomShowFragment: StockQuotationBottomShowFragment? = null
    /**
     * Set from the intent in initUI; getStockBasicInfo may overwrite this and the ticker with
     * server values.
     */
    private var mExchangeCode: String = ""
    private var mTicker: String = ""
    private var mStockName: String = ""
    /**
     * Passed only to FuturesDetailFragment; empty when the caller omits it.
     */
    private var mNewMarketNumber:String = ""

    private val mQuotationConn = QuotationConn.getInstance(GwmsApplication.getInstance())

    companion object {
        // JvmOverloads gives Java callers overloads without name and newMarketNumber, which
        // default to empty strings; an explicit null is stored and later turned into "" by initUI.
        @JvmOverloads
        fun launchActivity(context: Context, ticker: String, exch: String, name: String? = "", newMarketNumber:String? = "") {
            val intent = Intent(context, FuturesDetailActivity::class.java)
            // These extra keys must match the ones read back in initUI.
            intent.putExtra("KEY_STOCK_DETAIL_TICKER", ticker)
            intent.putExtra("KEY_STOCK_DETAIL_EXCH", exch)
            intent.putExtra("KEY_STOCK_DETAIL_NAME", name)
            intent.putExtra("KEY_STOCK_DETAIL_NEW_MARKET_NUMBER", newMarketNumber)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_futures_detail)
        ButterKnife.bind(this)

        initUI()
    }

    private fun initUI() {
        // Ticker and exchange are read without a fallback, unlike name and market number, which
        // fall back to "".
        mTicker = intent.getStringExtra("KEY_STOCK_DETAIL_TICKER")
        mExchangeCode = intent.getStringExtra("KEY_STOCK_DETAIL_EXCH")
        mStockName = intent.getStringExtra("KEY_STOCK_DETAIL_NAME") ?: ""
        mNewMarketNumber = intent.getStringExtra("KEY_STOCK_DETAIL_NEW_MARKET_NUMBER") ?: ""
        // An empty name triggers a server lookup that sets the title later; otherwise the title is
        // shown now and the subtitle is built from exchange and ticker.
        if (TextUtils.isEmpty(mStockName)) {
            getStockBasicInfo()
        } else {
            findViewById<TextView>(R.id.titleTextView).text = mStockName
            findViewById<TextView>(R.id.subTitleTextView).text = StockExchangeUtil.getFullId(mExchangeCode, mTicker)
        }
        // The fragment receives the intent values as they are at this point, so a later overwrite
        // by getStockBasicInfo does not reach it.
        val fragment = FuturesDetailFragment()
        fragment.setParam(mTicker, mExchangeCode, mNewMarketNumber)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()

        // Tab position i is used as an index into IndexCodeList.getIndexCodes(), so these three
        // tabs must follow that list's order; the first tab is selected before the listener below
        // is attached.
        findViewById<TabLayout>(R.id.trendTabLayout).addTab(findViewById<TabLayout>(R.id.trendTabLayout).newTab().setText("上证指数"))
        findViewById<TabLayout>(R.id.trendTabLayout).addTab(findViewById<TabLayout>(R.id.trendTabLayout).newTab().setText("深证成指"))
        findViewById<TabLayout>(R.id.trendTabLayout).addTab(findViewById<TabLayout>(R.id.trendTabLayout).newTab().setText("创业板指"))

        findViewById<TabLayout>(R.id.trendTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // For example, selecting the tab at position 1 looks up getIndexCodes()[1] and
                // searches the polled list for that code.
                val indexCode = IndexCodeList.getIndexCodes()[tab.position]
                // Selections made before the first poll result arrives are ignored.
                if (tempDataStructList == null) return
                for (i in tempDataStructList!!.indices) {
                    // The code match ignores case, and only the first matching item is used,
                    // because of the break.
                    if (indexCode.equals(tempDataStructList!![i]._sStockCode, ignoreCase = true)) {
                        val item = tempDataStructList!![i]
                        // The first match adds the fragment with a replace transaction; later
                        // matches re-target the same instance without a new transaction.
                        if (mQuotationBottomShowFragment == null) {
                            mQuotationBottomShowFragment = StockQuotationBottomShowFragment();
                            // The exchange name comes from the item's newMarketNum, not from this
                            // activity's exchange code.
                            mQuotationBottomShowFragment!!.setParam(item._sStockCode, QuotationExchangeUtil.getExchangeName(item.newMarketNum), true)
                            val transaction1 = supportFragmentManager.beginTransaction()
                            transaction1.replace(R.id.quotation_bottom_show_container, mQuotationBottomShowFragment!!);
                            transaction1.commit();
                        } else {
                            mQuotationBottomShowFragment!!.initParam(item._sStockCode, QuotationExchangeUtil.getExchangeName(item.newMarketNum), true);
                        }
                        // Any matched selection shows the trade panel; arrowImg hides it again.
                        val tradeLinearLayout = findViewById<LinearLayout>(R.id.tradeLinearLayout)
                        tradeLinearLayout.visibility = View.VISIBLE
                        break
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Hiding the panel leaves the tab selected, so choosing the same tab again goes to the
        // empty onTabReselected.
        findViewById<ImageView>(R.id.arrowImg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val tradeLinearLayout = findViewById<View>(R.id.tradeLinearLayout) as LinearLayout
                tradeLinearLayout.visibility = View.GONE
            }
        })

        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })

        // Polling starts only after the tab listener is attached, so marquee clicks can drive tab
        // selection.
        getMarqueeViewData()
    }

    private fun getMarqueeViewData() {
        // 每 5 秒刷新一次指数行情
        addSubscription(Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    // The interval's first tick has zero delay, so queries run at 0, 5, 10 seconds
                    // and so on, each as a new subscription.
                    override fun onNext(t: Long?) {
                        // Results are observed on the main thread because onNext replaces the
                        // shared list and touches views.
                        mQuotationConn.queryRankGrid(this@FuturesDetailActivity)
                                .compose(ThreadTransformers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Subscriber<List<TempDataStruct>>() {
                                    override fun onCompleted() {

                                    }

                                    // A failed query leaves the previous list and marquee
                                    // unchanged until the next tick.
                                    override fun onError(e: Throwable) {

                                    }

                                    // Whether the adapter is null decides between first-time setup
                                    // and swapping in the new items.
                                    override fun onNext(data: List<TempDataStruct>) {
                                        tempDataStructList = data
                                        if (mSrcAdapter == null) {
                                            initMarqueeView()
                                        } else {
                                            mSrcAdapter?.setItems(tempDataStructList)
                                        }
                                    }
                                })
                    }
                }))
    }

    /**
     * Runs only from the poll's onNext, right after tempDataStructList has been set, so the
     * adapter is built over a non-null list.
     */
    private fun initMarqueeView() {
        mSrcAdapter = object : MarqueeAdapter<TempDataStruct>(tempDataStructList) {
            // Supplies the layout that each marquee item is inflated from.
            override fun a(): Int {
                return R.layout.item_stock_marquee_view
            }

            // Fills the name, price, change and fuduTextView fields; the change and fuduTextView
            // fields share _nStockUpDownColor, while price uses its own color.
            override fun a(view: View, position: Int, item: Any) {
                item as TempDataStruct
                (view.findViewById<View>(R.id.nameTextView) as TextView).text = item._sStockName
                (view.findViewById<View>(R.id.priceTextView) as TextView).text = item._sStockPrice
                (view.findViewById<View>(R.id.priceTextView) as TextView).setTextColor(item._nStockPriceColor);
                (view.findViewById<View>(R.id.rangeTextView) as TextView).text = item._sStockUpDown
                (view.findViewById<View>(R.id.rangeTextView) as TextView).setTextColor(item._nStockUpDownColor);
                (view.findViewById<View>(R.id.fuduTextView) as TextView).text = item._sStockZhangDie
                (view.findViewById<View>(R.id.fuduTextView) as TextView).setTextColor(item._nStockUpDownColor);
            }
        }

        mSrcAdapter?.a(object : OnItemClickListener {
            // Finds the clicked item's code in the index code list and selects the tab at the same
            // position, which fires onTabSelected; for example, a code equal to getIndexCodes()[2]
            // selects the third tab, and a code not in the list does nothing.
            override fun onClick(v: View?, position: Int) {
                val indexCodes = IndexCodeList.getIndexCodes()
                for (i in indexCodes.indices) {
                    if (indexCodes[i].equals(tempDataStructList!![position]._sStockCode, ignoreCase = true)) {
                        val tabAt = findViewById<TabLayout>(R.id.trendTabLayout).getTabAt(i);
                        tabAt?.select();
                        break;
                    }
                }
            }
        })
        // The adapter is attached before start, so the marquee scrolls over the current items.
        findViewById<MarqueeLayout>(R.id.marqueeView).setAdapter(mSrcAdapter)
        findViewById<MarqueeLayout>(R.id.marqueeView).start()
    }

    private fun getStockBasicInfo() {
        // Requires mExchangeCode and mTicker from the intent, because getMarketCode concatenates
        // them.
        addSubscription(BizRequestSet.getInstance().settingsApi.getStockBasicInfo(getMarketCode())
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<StockBasicInfo>>())
                .subscribe(object : Subscriber<ApiBaseMessage<StockBasicInfo>>() {
                    override fun onCompleted() {

                    }

                    // On failure only a toast is shown, and the title stays unset.
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(this@FuturesDetailActivity, "获取股票基本信息失败")
                    }

                    // Only a successful message with a non-null payload updates the fields; any
                    // other response changes nothing and shows no toast.
                    override fun onNext(message: ApiBaseMessage<StockBasicInfo>?) {
                        if (message != null && message.isSuccess && message.data != null) {
                            val temp: StockBasicInfo = message.data
                            mStockName = temp.getStockName()
                            // The exchange code and ticker are overwritten with the server's
                            // values. After this, getStockCode, getStockName and getMarketCode return those
                            // values.
                            mExchangeCode = temp.exchangeCode
                            mTicker = temp.ticker
                            findViewById<TextView>(R.id.titleTextView).text = mStockName
                            // The subtitle is rebuilt from the server's exchange code and ticker,
                            // so it can differ from the intent values.
                            findViewById<TextView>(R.id.subTitleTextView).text = StockExchangeUtil.getFullId(mExchangeCode, mTicker)
                        }
                    }
                }))
    }

    override fun onResume() {
        super.onResume()

        // Subscribes on every resume to "StockStatusEvent"; each event rebuilds the subtitle from
        // the header data and the current exchange code.
        RxBus.getInstance().subscribe(this, "StockStatusEvent")
                .subscribe(object : Subscriber<StockHeaderData>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(s: StockHeaderData) {
                        findViewById<TextView>(R.id.subTitleTextView).text = StockExchangeUtil.getFullId(s, mExchangeCode)
                    }
                })
    }

    /**
     * Returns the intent ticker, or the server's ticker after getStockBasicInfo succeeds.
     */
    override fun getStockCode(): String {
        return mTicker
    }

    override fun getStockName(): String {
        return mStockName
    }

    /**
     * Exchange code and ticker are joined with no separator; getStockBasicInfo sends this value in
     * its request.
     */
    override fun getMarketCode(): String {
        return mExchangeCode + mTicker
    }

    override fun getStockType(): String {
        // The stock type is derived only from the exchange code.
        return StockExchangeUtil.getCapitalFormExchCode(mExchangeCode)
    }

    override fun getCiccPageName(): String {
        // A fixed page name, independent of the instrument shown.
        return "StockDetail"
    }
}
