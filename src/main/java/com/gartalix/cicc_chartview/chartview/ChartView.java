/*
 * A composite chart widget that inflates one layout holding a summary bar, a cursor detail view, a
 * kline view, a 分时 trend view and a loading overlay, and shows one of them according to the
 * selected period. Construction reads XML attributes into a single ChartParams object, pushes
 * theme and custom colors into the static color classes, and inflates the children.
 * onFinishInflate then binds those children, hands each the same ChartParams, and builds a
 * TabLayout of period tabs whose last tab holds a Spinner of sub-periods under Period.分钟. When a
 * PeriodSelectListener is set, selecting a tab or a spinner item shows loading and asks that
 * listener for data, which the host later delivers through setKlineData, appendKlineData or
 * updateTrendData. Cursor callbacks from both charts come back through the KlineInfoListener and
 * TrendListener methods and appear in the cursor detail view.
 */
package com.gartalix.cicc_chartview.chartview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.cicc_chartview.model.TrendData;
import com.gartalix.cicc_chartview.chartview.component.ChartCallback;
import com.gartalix.cicc_chartview.chartview.component.ChartColors;
import com.gartalix.cicc_chartview.chartview.component.ChartParams;
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods.Period;
import com.gartalix.cicc_chartview.chartview.component.LoadingRefreshableLayout;
import com.gartalix.cicc_chartview.chartview.component.OnRefreshButtonClickListener;
import com.gartalix.cicc_chartview.chartview.component.PeriodSelectListener;
import com.gartalix.cicc_chartview.chartview.component.PeriodSpinnerAdapter;
import com.gartalix.cicc_chartview.chartview.component.Theme;
import com.gartalix.cicc_chartview.chartview.component.TouchHandler;
import com.gartalix.cicc_chartview.chartview.component.detailview.ChartCursorDetailView;
import com.gartalix.cicc_chartview.chartview.component.detailview.CursorColors;
import com.gartalix.cicc_chartview.chartview.component.summaryview.StockSummaryView;
import com.gartalix.cicc_chartview.chartview.component.summaryview.SummaryViewColors;
import com.gartalix.cicc_chartview.chartview.component.transactionview.MarketType;
import com.gartalix.cicc_chartview.chartview.kline.KlineView;
import com.gartalix.cicc_chartview.chartview.kline.component.AdjustTypeListener;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineInfoListener;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineColors;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes;
import com.gartalix.cicc_chartview.chartview.trend.TrendView;
import com.gartalix.cicc_chartview.chartview.trend.style.TrendColors;
import com.gartalix.cicc_chartview.chartview.trend.component.StateListener;
import com.gartalix.cicc_chartview.chartview.trend.component.TrendListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class ChartView extends LinearLayout implements KlineInfoListener, TrendListener {
    private ChartCursorDetailView cursorDetailView;
    private TrendView trendView;
    private KlineView klineView;
    private ChartParams baseParam;
    private StockSummaryView summaryView;
    private TabLayout tabLayout;
    private ImageView closeView;
    private LoadingRefreshableLayout loadingLayout;
    private Context context;
    /**
     * Ordinal of Period.分钟; it is both the number of plain text tabs and the index of the spinner
     * tab, because tab positions track Period ordinals.
     */
    private final int minuteTabIndex =Period.分钟.ordinal();
    /**
     * Sub-period picker on the Period.分钟 tab; position p stands for the Period at ordinal
     * minuteTabIndex + p, so position 0 is Period.分钟 itself.
     */
    private Spinner spinner;

    /**
     * Every constructor funnels into init; this code-only one passes null attributes, so every
     * value read from XML takes its default.
     */
    public ChartView(Context context) {
        super(context);
        init(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * The four-argument LinearLayout constructor exists only from API 21, so this overload is
     * marked for that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Fills baseParam from XML attributes, applies theme and colors to the static color classes,
     * then inflates the child layout; the children are looked up later, in onFinishInflate, not
     * here.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        baseParam = ChartParams.create();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChartView);
        // Enum attributes are stored as ordinals and index values() directly, so the attribute
        // must hold a valid ordinal; the default is LIGHT, and the market line below defaults the
        // same way to MAINLAND.
        baseParam.theme = Theme.values()[typedArray.getInt(R.styleable.ChartView_theme_of_chartview, Theme.LIGHT.ordinal())];
        // textSize holds the size_spec attribute, default 1; only 0 shows the summary layout in
        // onFinishInflate, and the value is also passed to both charts and to the detail view.
        baseParam.textSize = typedArray.getInt(R.styleable.ChartView_size_spec, 1);
        baseParam.market = MarketType.values()[typedArray.getInt(R.styleable.ChartView_chartview_market, MarketType.MAINLAND.ordinal())];
        baseParam.textColor = typedArray.getColor(R.styleable.ChartView_text_color_default, ChartColors.DEFAULT_TEXT_COLOR);
        baseParam.upColor = typedArray.getColor(R.styleable.ChartView_text_color_selected, Color.RED);
        // The load-more attribute is kept in baseParam.visible and later switches kline load-more
        // on or off.
        baseParam.visible = typedArray.getBoolean(R.styleable.ChartView_chartview_kline_load_more_enable, true);
        // Pairs the enabled state with textColor and the pressed and selected states with upColor;
        // the resulting tint list colors the close icon and the loading layout.
        int[][] states = new int[3][];
        int[] colors = new int[4];
        colors[0] = baseParam.textColor;
        colors[1] = baseParam.upColor;
        colors[2] = baseParam.upColor;
        colors[3] = baseParam.upColor;
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[2] = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};
        baseParam.tintList = new ColorStateList(states, colors);
        // Themes are applied before the color setters below so that their defaults, read from
        // CursorColors, are already the themed values; the setters are static calls, so their
        // effect is not tied to this instance.
        TrendColors.applyTheme(baseParam.theme);
        KlineColors.applyTheme(baseParam.theme);
        CursorColors.applyTheme(baseParam.theme);
        SummaryViewColors.applyTheme(baseParam.theme);

        setTitleColor(typedArray.getColor(R.styleable.ChartView_chartview_title_color, CursorColors.colorAxis));
        setAscColor(typedArray.getColor(R.styleable.ChartView_chartview_asc_color, CursorColors.colorRise));
        setDescColor(typedArray.getColor(R.styleable.ChartView_chartview_desc_color, CursorColors.colorFall));
        setNeutralColor(typedArray.getColor(R.styleable.ChartView_chartview_neutral_color, CursorColors.colorNeutral));
        // Every attribute has been copied out by now, so the TypedArray is recycled and must not
        // be read afterwards.
        typedArray.recycle();
        // Attaches the layout's children to this view; the cached child fields stay null until
        // onFinishInflate assigns them.
        inflate(this.context, R.layout.view_chartview_layout, this);
    }
    /**
     * Chained setter that only changes baseParam.market; it triggers no redraw.
     */
    public ChartView setMarket(MarketType marketType) {
        baseParam.market = marketType;
        return this;
    }

    /**
     * One title color goes to the cursor detail, summary and transactionview color classes; init
     * calls this with the themed axis color as default.
     */
    public ChartView setTitleColor(int color) {
        CursorColors.setColorAxis(color);
        SummaryViewColors.setTitleColor(color);
        // Fully qualified because the imported ChartColors is the component class used for the
        // default text color.
        com.gartalix.cicc_chartview.chartview.component.transactionview.ChartColors.setTitleColor(color);
        return this;
    }

    /**
     * The rise color goes to five color classes, so the kline and trend classes share it with the
     * detail, summary and transactionview ones.
     */
    public ChartView setAscColor(int color) {
        CursorColors.setColorRise(color);
        SummaryViewColors.setRiseColor(color);
        com.gartalix.cicc_chartview.chartview.component.transactionview.ChartColors.setAscColor(color);
        KlineColors.setUpColor(color);
        TrendColors.setUpColor(color);
        return this;
    }

    /**
     * Mirrors setAscColor for the fall color across the same five classes.
     */
    public ChartView setDescColor(int color) {
        CursorColors.setColorFall(color);
        SummaryViewColors.setFallColor(color);
        com.gartalix.cicc_chartview.chartview.component.transactionview.ChartColors.setDescColor(color);
        KlineColors.setDownColor(color);
        TrendColors.setDownColor(color);
        return this;
    }

    /**
     * Unlike rise and fall, the neutral color is not passed to the kline or trend color classes.
     */
    public ChartView setNeutralColor(int color) {
        CursorColors.setColorNeutral(color);
        SummaryViewColors.setNeutralColor(color);
        com.gartalix.cicc_chartview.chartview.component.transactionview.ChartColors.setNeutralColor(color);
        return this;
    }

    /**
     * Uses the children bound in onFinishInflate; when true the kline view hides its options and
     * the trend view is told it shows an index.
     */
    public ChartView setIndexChartView(boolean isIndex) {
        klineView.hideOptions(isIndex);
        trendView.setIsIndexChartView(isIndex);
        return this;
    }
    /**
     * Two ways to feed trend main data: a fund flag with a flat string array, or parallel code and
     * market arrays with an explicit size; both go straight to trendView.
     */
    public ChartView setTrendCodes(boolean isFund, String[] data) {
        trendView.updateMainData(isFund, data);
        return this;
    }

    public ChartView setTrendCodes(int size, String[] codes, int[] markets) {
        trendView.updateMainDataArrays(size, codes, markets);
        return this;
    }

    /**
     * Stores the trade type and decimal places in baseParam for the kline axis; nothing is redrawn
     * here.
     */
    public ChartView setKlineAxis(CiccTradeType type, int digit) {
        baseParam.stockType =type;
        baseParam.decimalPlaces = digit;
        return this;
    }

    /**
     * Runs once this view's own XML inflation completes; init has already inflated the layout, so
     * every child can be looked up here, and each receives the same baseParam reference.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        summaryView = (StockSummaryView) findViewById(R.id.stock_summary_view);
        summaryView.setBaseParam(baseParam);
        closeView = (ImageView) findViewById(R.id.close_view);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close callback is optional; a tap with none set does nothing.
                if (baseParam.clickCallback != null)
                    baseParam.clickCallback.onAction();
            }
        });
        // Tinting the vector close icon with the shared tint list gives it the same state colors
        // as the loading layout.
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.v_close, context.getTheme());
        drawable.setTintList(baseParam.tintList);
        closeView.setImageDrawable(drawable);
        View stockSummaryLayout = findViewById(R.id.stock_summary_layout);
        // The summary row is shown only for size spec 0 and removed from layout otherwise.
        if (baseParam.textSize == 0) {
            stockSummaryLayout.setVisibility(VISIBLE);
        } else {
            stockSummaryLayout.setVisibility(GONE);
        }
        cursorDetailView = (ChartCursorDetailView) findViewById(R.id.cursor_detail_view);
        cursorDetailView.setBaseParam(baseParam);
        //k线
        klineView = (KlineView) findViewById(R.id.kline_view);
        klineView.setBaseParam(baseParam);
        klineView.setSizeSpec(baseParam.textSize);
        klineView.setOnKlineCursorListener(this);
        // Load-more follows the XML attribute read in init.
        klineView.setLoadMoreEnable(baseParam.visible);
        //分时
        trendView = (TrendView) findViewById(R.id.trend_view);
        trendView.setBaseParam(baseParam);
        trendView.setSizeSpec(baseParam.textSize);
        trendView.setOnTrendCursorListener(this);

        loadingLayout = (LoadingRefreshableLayout) findViewById(R.id.waiting_refreshable_layout);
        loadingLayout.setColorStateList(baseParam.tintList);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Adds one text tab per Period ordinal below Period.分钟, each labelled from its Period's
        // string resource, so for these tabs the tab index equals the Period ordinal.
        String[] titles = new String[minuteTabIndex];
        for (int position = 0; position < minuteTabIndex; position++) {
            int resId = Period.values()[position].getLabelRes();
            String title = context.getString(resId);
            titles[position] = title;
            tabLayout.addTab(tabLayout.newTab().setText(titles[position]));
        }
        // The spinner tab uses a custom view instead of text; it is added after the text tabs,
        // which places it at index minuteTabIndex.
        View customView = LayoutInflater.from(context).inflate(R.layout.item_tab_min, null);
        customView.setClickable(false);
        spinner = (Spinner) customView.findViewById(R.id.spinner);
        PeriodSpinnerAdapter adapter = new PeriodSpinnerAdapter(context);
        spinner.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setCustomView(customView));
        tabLayout.getChildAt(tabLayout.getChildCount() - 1).setClickable(false);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Leaving the Period.分钟 tab resets the spinner to 0 without animation, and
                // entering it while the spinner is at 0 moves the spinner to 1, so the tab opens
                // on a sub-period rather than on Period.分钟 itself.
                if (tab.getPosition() != minuteTabIndex) {
                    spinner.setSelection(0, false);
                }
                if (tab.getPosition() == minuteTabIndex && spinner.getSelectedItemPosition() == 0) {
                    spinner.setSelection(1, false);
                }
                // The tab position maps directly to a Period ordinal; the minute tab uses the
                // spinner sub-period.
                final Period chartviewType = tab.getPosition() == minuteTabIndex
                        ? getSelectedChartviewType() : Period.values()[tab.getPosition()];
                // Only Period.分时 swaps the views here; for other periods the views change through
                // showLoading below, when a listener is set, and later through the data setters.
                if (chartviewType == Period.分时) {
                    trendView.setVisibility(VISIBLE);
                    klineView.setVisibility(INVISIBLE);
                    loadingLayout.setVisibility(GONE);
                }
                // Without a period listener a tab change loads nothing; with one, loading is shown
                // before the listener is called.
                if (baseParam.periodListener != null) {
                    showLoading("");
                    baseParam.periodListener.onPeriodSelected(chartviewType);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab repeats the full selection, including showLoading and the
                // listener call, so the same period is requested again.
                onTabSelected(tab);
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected item view is cast to TextView; its text turns black at position 0
                // and red for any sub-period.
                TextView tv = (TextView) view;
                if (i == 0) {
                    tv.setTextColor(Color.BLACK);
                } else {
                    // Picking a sub-period also selects the Period.分钟 tab before the listener is
                    // asked, so getSelectedChartviewType can resolve the period from the tab and
                    // the spinner together.
                    tabLayout.getTabAt(minuteTabIndex).select();
                    tv.setTextColor(Color.RED);
                    if (baseParam.periodListener != null) {
                        showLoading("");
                        baseParam.periodListener.onPeriodSelected(getSelectedChartviewType());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * No selection (-1), tab 0 and positions past the enum give Period.分时. On the Period.分钟 tab
     * with spinner position p > 0 the ordinal is tabCount - 1 + p; onFinishInflate adds
     * minuteTabIndex text tabs plus the spinner tab, so tabCount - 1 equals minuteTabIndex, and p
     * = 2 gives ordinal minuteTabIndex + 2. Any other tab returns the Period at the tab's index.
     */
    public Period getSelectedChartviewType() {
        if (tabLayout.getSelectedTabPosition() <= 0 || tabLayout.getSelectedTabPosition() >= Period.values().length) {
            return Period.分时;
        } else {
            // Minute sub-periods from the spinner follow the tab periods in the enum
            if (tabLayout.getSelectedTabPosition() == Period.分钟.ordinal() && spinner.getSelectedItemPosition() != 0) {
                return Period.values()[tabLayout.getTabCount() - 1 + spinner.getSelectedItemPosition()];
            }
            return Period.values()[tabLayout.getSelectedTabPosition()];
        }
    }

    /**
     * Used by updateTrendData: it gives the data to trendView and makes the trend chart the
     * visible one, hiding the kline view.
     */
    private void setTrendData(List<TrendData> trendData) {

        trendView.setData(trendData);
        klineView.setVisibility(INVISIBLE);
        trendView.setVisibility(VISIBLE);
    }

    /**
     * Trend cursor callback: the detail view shows the intraday values labelled Period.分时,
     * whichever tab is selected.
     */
    @Override
    public void onPointSelected(String date, double price, double avgPrice, double preClosePrice, long volume, double low, double high) {
        cursorDetailView.showIntradayInfo(Period.分时, baseParam.textSize, date, price, avgPrice, preClosePrice, volume, low, high);
    }

    /**
     * onReset and onReset2 both just hide the detail view.
     */
    @Override
    public void onReset() {
        cursorDetailView.hide();
    }

    /**
     * Kline cursor callback: the detail view always gets Period.日K as the period, whichever kline
     * period is selected, together with open, high, low, close, ma5 and ma10.
     */
    @Override
    public void onInfoUpdated(String date, double open, double high, double low, double close, double ma5, double ma10) {
        cursorDetailView.showKlineInfo(Period.日K, baseParam.textSize, date, open, high, low, close, ma5, ma10);
    }

    @Override
    public void onReset2() {
        cursorDetailView.hide();
    }

    public void setKlineLoadMoreListener(PullToRefreshBase.OnRefreshListener<KlineMainDataView> klineLoadMoreListener) {
        klineView.setOnRefreshListener(klineLoadMoreListener);
    }

    /**
     * One touch handler is shared by both charts, so single taps on either reach it.
     */
    public void setOnSingleTapListener(TouchHandler touchHandler) {
        trendView.setOnSingleTabListener(touchHandler);
        klineView.setOnSingleTabListener(touchHandler);
    }

    /**
     * Stored in baseParam rather than in a field, so the tab and spinner handlers read the current
     * listener at event time; null stops loading on a tab change.
     */
    public void setOnTabSelectedListener(PeriodSelectListener periodListener) {
        this.baseParam.periodListener = periodListener;
    }

    public void setKlineOnRestorationTypeSelectedListener(AdjustTypeListener klineOnRestorationTypeSelectedListener) {
        klineView.setOnRestorationTypeSelectedListener(klineOnRestorationTypeSelectedListener);
    }

    public KlineTypes.RestorationType getKlineRestorationType() {
        return klineView.getRestorationType();
    }

    public int getKlineDataSize() {
        return klineView.getDataSize();
    }

    public String getKlineLastDateString() {
        return klineView.getLastDateString();
    }

    /**
     * The reload listener lives on the loading layout, which only non-分时 periods show.
     */
    public void setOnReloadButtonClickListener(OnRefreshButtonClickListener onReloadButtonClickListener) {
        this.loadingLayout.setOnRefreshButtonClickListener(onReloadButtonClickListener);
    }

    /**
     * For Period.分时 the trend view stays visible, the overlay is hidden and the text is ignored;
     * for every other period both charts are hidden and the overlay shows. The overlay receives
     * the selected tab's own Period, so on the Period.分钟 tab it gets Period.分钟, not the spinner
     * sub-period.
     */
    public void showLoading(String text) {
        if (getSelectedChartviewType() == Period.分时) {
            trendView.setVisibility(VISIBLE);
            this.loadingLayout.setVisibility(GONE);
        } else {
            klineView.setVisibility(INVISIBLE);
            trendView.setVisibility(INVISIBLE);
            this.loadingLayout.setVisibility(VISIBLE);
            loadingLayout.showLoading(Period.values()[tabLayout.getSelectedTabPosition()], text);
        }
    }

    /**
     * Uses the same split as showLoading: for 分时 the overlay is hidden and the trend view stays
     * visible. Unlike showLoading, the other branch does not set the overlay's visibility itself.
     */
    public void showError(String text) {
        if (getSelectedChartviewType() == Period.分时) {
            trendView.setVisibility(VISIBLE);
            this.loadingLayout.setVisibility(GONE);
        } else {
            this.loadingLayout.showError(text);
            klineView.setVisibility(INVISIBLE);
            trendView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Every data setter calls this first, so the overlay is hidden before a chart is shown.
     */
    private void refreshLoading() {
        this.loadingLayout.hide();
    }

    /**
     * The period given to klineView is read from the tabs at call time, so the data has to arrive
     * while the period it was requested for is still selected.
     */
    public void setKlineData(List<KlineData> klineData) {
        refreshLoading();
        klineView.setKlineData(getSelectedChartviewType(), klineData);
        trendView.setVisibility(INVISIBLE);
        klineView.setVisibility(VISIBLE);
    }

    /**
     * Follows the same flow as setKlineData, with the same rule on the selected period, but calls
     * appendKlineData on the kline view.
     */
    public void appendKlineData(List<KlineData> klineData) {
        refreshLoading();
        klineView.appendKlineData(getSelectedChartviewType(), klineData);
        trendView.setVisibility(INVISIBLE);
        klineView.setVisibility(VISIBLE);
    }

    public void updateTrendData(List<TrendData> trendData) {
        refreshLoading();
        setTrendData(trendData);
    }

    /**
     * Passes the values straight to summaryView, which is visible only when textSize is 0.
     */
    public void setSummaryData(int color, String info, String value, String percent, String time) {
        summaryView.setData(color, info, value, percent, time);
    }

    /**
     * Kept in baseParam and read on each close tap, so it can be replaced or cleared at any time.
     */
    public void setOnCloseButtonClickListener(ChartCallback callback) {
        baseParam.clickCallback = callback;
    }

    /**
     * Periods before Period.分钟 select the tab with the same index; Period.分钟 and later ones set
     * the spinner to the ordinal minus the Period.分钟 ordinal, which mirrors
     * getSelectedChartviewType. Period.分钟 itself gives spinner position 0, which onItemSelected
     * handles without selecting a tab or calling the listener.
     */
    public void setTab(Period type) {
        if (type.ordinal() < Period.分钟.ordinal()) {
            TabLayout.Tab tab = tabLayout.getTabAt(type.ordinal());
            if (tab != null)
                tab.select();
        } else {
            spinner.setSelection(type.ordinal() - Period.分钟.ordinal());
        }
    }

    /**
     * Buy, sell and detail updates are forwarded unchanged to trendView.
     */
    public void updateBuyView(double buyPrice, List<Double> buyPrices, List<String> buy, List<Double> buyVolumes, List<String> buyNums) {
        trendView.updateBuyView(buyPrice, buyPrices, buy, buyVolumes, buyNums);
    }

    public void updateSellView(double sellPrice, List<Double> sellPrices, List<String> sells, List<Double> sellVolumes, List<String> sellNums) {
        trendView.updateSellView(sellPrice, sellPrices, sells, sellVolumes, sellNums);
    }

    public void updateDetailView(int[] bundles, int[] colors, String[][] texts) {
        trendView.updateDetailView(bundles, colors, texts);
    }

    public void setOnTransactionTabSelectedListener(StateListener stateListener) {
        trendView.setOnTransactionTabSelectedListener(stateListener);
    }

    public boolean isTrendAvailable() {
        return trendView.isDetailSelected();
    }

    public boolean isTransactionAvailable() {
        return trendView.isChartReady();
    }

    public void setTransactionAvailableForHK(boolean available) {
        trendView.setTransactionAvailableForHK(available);
    }
}
