/*
 * Shows a trend chart above a transaction panel, built by inflating a layout into this
 * LinearLayout and finding its children in onFinishInflate. Most public methods forward data or
 * settings to the main chart view, the buy and sell views or the detail view, and skip the call
 * when that child was not found. The transaction panel uses two tabs to switch between the
 * buy/sell views and the detail view. The chosen tab is kept in detailSelected and reported to an
 * optional StateListener. Whether the panel shows depends on indexChart, custom bottom axes and an
 * availability flag.
 */
package com.gartalix.cicc_chartview.chartview.trend;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.model.TrendData;
import com.gartalix.cicc_chartview.chartview.CiccTradeType;
import com.gartalix.cicc_chartview.chartview.component.ChartParams;
import com.gartalix.cicc_chartview.chartview.component.TouchHandler;
import com.gartalix.cicc_chartview.chartview.component.transactionDetailView.TransactionDetailView;
import com.gartalix.cicc_chartview.chartview.component.transactionview.TransactionView;
import com.gartalix.cicc_chartview.chartview.trend.component.StateListener;
import com.gartalix.cicc_chartview.chartview.trend.component.TrendListener;
import com.gartalix.cicc_chartview.chartview.trend.component.TrendMainDataView;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;

import java.util.List;

public class TrendView extends LinearLayout {

    /**
     * Kept from the constructor for the inflate call in initViews.
     */
    private Context context;

    private TransactionView sellTransactionView, buyTransactionView;
    private LinearLayout transactionViewLayout;
    private TransactionDetailView transactionDetailView;
    private TrendMainDataView mainDataView;

    private NavigationTabStrip tabStrip;

    /**
     * True while the second tab, the detail view, is shown; only the tab listener changes it.
     */
    private boolean detailSelected = false;

    private View transactionUnavailableTip, transactionPartLayout, transactionSwitchLayout;

    /**
     * Optional; when it is null, tab changes are not reported.
     */
    private StateListener transactionTabListener;

    /**
     * Once this is true, updateMainData keeps the transaction part hidden whatever axis arguments
     * it gets.
     */
    private boolean indexChart = false;

    public TrendView(Context context) {
        super(context);
        initViews(context);
    }

    public TrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every constructor ends here. Passing this as the root attaches the inflated children
     * directly under this view.
     */
    private void initViews(Context context) {
        this.context = context;
        inflate(this.context, R.layout.view_trendview_layout, this);
    }

    /**
     * Looks up each child by id after inflation. Guarded setters that run before this point, or
     * when a child is absent, skip their work.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mainDataView = findViewById(R.id.trend_main_data_view);
        transactionPartLayout = findViewById(R.id.transaction_part_layout);
        transactionSwitchLayout = findViewById(R.id.transaction_view_switch_layout);
        tabStrip = findViewById(R.id.tab_of_transaction_part);
        transactionViewLayout = findViewById(R.id.transaction_view_layout);

        sellTransactionView = findViewById(R.id.sell_transaction_view);
        buyTransactionView = findViewById(R.id.buy_transaction_view);
        transactionDetailView = findViewById(R.id.transaction_detail_view);
        transactionUnavailableTip = findViewById(R.id.transaction_unavailable_tip);
        // Index 0 is the buy/sell tab and index 1 the detail tab, which is what the listener below
        // relies on.
        tabStrip.setTitles(new String[]{"五档", "明细"});

        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            // Swaps which of the two panels is visible and updates detailSelected. It then tells
            // the listener true for the detail tab and false for the first tab.
            @Override
            public void onEndTabSelected(String title, int index) {
                if (index == 0) {
                    transactionViewLayout.setVisibility(VISIBLE);
                    transactionDetailView.setVisibility(GONE);
                    detailSelected = false;
                    if (transactionTabListener != null) {
                        transactionTabListener.onStateChanged(false);
                    }
                } else {
                    transactionViewLayout.setVisibility(GONE);
                    transactionDetailView.setVisibility(VISIBLE);
                    detailSelected = true;
                    if (transactionTabListener != null) {
                        transactionTabListener.onStateChanged(true);
                    }
                }
            }

            @Override
            public void onStartTabSelected(String title, int index) {

            }
        });
        // Starts on the first tab. Whether this call fires onEndTabSelected is up to
        // NavigationTabStrip.
        tabStrip.setTabIndex(0);
    }

    /**
     * This method only hides the transaction part. Passing false does not bring it back; only
     * updateMainData shows it again.
     */
    public void setIsIndexChartView(boolean isIndexChart) {
        this.indexChart = isIndexChart;
        if (this.indexChart) {
            if (transactionPartLayout != null) {
                transactionPartLayout.setVisibility(GONE);
            }
        }
    }

    public void updateMainData(boolean useCustomBottomAxis, String[] bottomAxis) {
        // A custom bottom axis or an index chart hides the transaction part. Any other call makes
        // it visible again, which also undoes setTransactionPartLayoutVisibility.
        if (useCustomBottomAxis || indexChart) {
            if (transactionPartLayout != null) {
                transactionPartLayout.setVisibility(GONE);
            }
        } else {
            if (transactionPartLayout != null) {
                transactionPartLayout.setVisibility(VISIBLE);
            }
        }
        if (mainDataView != null) {
            mainDataView.setCustomLabels(useCustomBottomAxis, bottomAxis);
        }
    }

    public void updateMainDataArrays(int sizeSpec, String[] sectionLabels,
                                     int[] sectionWeights) {
        if (mainDataView != null) {
            mainDataView.setAxisData(sizeSpec, sectionLabels, sectionWeights);
        }
    }

    public void setSizeSpec(int sizeSpec) {
        if (mainDataView != null) {
            mainDataView.setSizeSpec(sizeSpec);
        }
    }

    public void setData(List<TrendData> trendDataList) {
        if (mainDataView != null) {
            mainDataView.setData(trendDataList);
        }
    }

    public void setOnTrendCursorListener(TrendListener TrendListener) {
        if (mainDataView != null) {
            mainDataView.setOnTrendCursorListener(TrendListener);
        }
    }

    public void setOnSingleTabListener(TouchHandler TouchHandler) {
        if (mainDataView != null) {
            mainDataView.setOnSingleTabListener(TouchHandler);
        }
    }

    public void updateBuyView(double topPrice, List<Double> prices,
                              List<String> volumes, List<Double> percents,
                              List<String> changes) {
        if (buyTransactionView != null) {
            buyTransactionView.setData(topPrice, prices, volumes, percents, changes);
        }
    }

    /**
     * The sell side takes the same five lists as updateBuyView, but passes them through
     * setTransactions rather than setData.
     */
    public void updateSellView(double topPrice, List<Double> prices,
                               List<String> volumes, List<Double> percents,
                               List<String> changes) {
        if (sellTransactionView != null) {
            sellTransactionView.setTransactions(topPrice, prices, volumes, percents, changes);
        }
    }

    /**
     * The three arrays are handed to the detail view as they are.
     */
    public void updateDetailView(int[] prices, int[] directions,
                                 String[][] extras) {
        if (transactionDetailView != null) {
            transactionDetailView.setData(prices, directions, extras);
        }
    }

    public void setOnTransactionTabSelectedListener(StateListener listener) {
        transactionTabListener = listener;
    }

    public boolean isDetailSelected() {
        return detailSelected;
    }

    /**
     * Ready means the main chart has custom labels. Unlike the setters, this reads mainDataView
     * without a null check, so onFinishInflate must have run.
     */
    public boolean isChartReady() {
        return this.mainDataView.hasCustomLabels();
    }

    /**
     * The same ChartParams instance is handed to each of the four child views that was found.
     */
    public void setBaseParam(ChartParams chartParams) {
        if (mainDataView != null) {
            mainDataView.setBaseParam(chartParams);
        }
        if (buyTransactionView != null) {
            buyTransactionView.setBaseParam(chartParams);
        }
        if (sellTransactionView != null) {
            sellTransactionView.setBaseParam(chartParams);
        }
        if (transactionDetailView != null) {
            transactionDetailView.setBaseParam(chartParams);
        }
    }

    /**
     * There is no null check here, so onFinishInflate must have found the part. A later
     * updateMainData call overrides this setting.
     */
    public void setTransactionPartLayoutVisibility(int visibility) {
        transactionPartLayout.setVisibility(visibility);
    }

    /**
     * Writes the board type and decimal places straight into the object returned by the main
     * view's getBaseParam, without replacing that object.
     */
    public void setBoardAndPrecision(CiccTradeType board, int precision) {
        if (mainDataView != null) {
            mainDataView.getBaseParam().stockType = board;
            mainDataView.getBaseParam().decimalPlaces = precision;
        }
    }

    /**
     * Shows either the tab switch or the unavailable tip, never both. Both views must have been
     * found, since neither is null-checked.
     */
    public void setTransactionAvailableForHK(boolean isAvailable) {
        if (isAvailable) {
            transactionSwitchLayout.setVisibility(VISIBLE);
            transactionUnavailableTip.setVisibility(GONE);
        } else {
            transactionSwitchLayout.setVisibility(GONE);
            transactionUnavailableTip.setVisibility(VISIBLE);
        }
    }
}
