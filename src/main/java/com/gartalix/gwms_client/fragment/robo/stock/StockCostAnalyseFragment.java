/*
 * Shows where a stock's holdings sit by cost price, as a horizontal bar chart that follows the
 * live quote, plus a table of summary rows. onFirstShow requests the chart rows and table rows and
 * configures the chart. A successful chart response starts a poller that fetches the real-time
 * quote. Each successful quote stores the latest price, previous close and trading day in fields,
 * then redraws the chart from the same row list. The table is drawn once from its own response;
 * toasts report its failures and those of quote requests.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockCostAnalyseChartItem;
import com.gartalix.gwms_client.api.model.stock.StockCostAnalyseTableItem;
import com.gartalix.gwms_client.api.model.stock.quotation.StockRealTime;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.stock.CostAnalyseHeaderCell;
import com.gartalix.gwms_client.cell.stock.StockCostAnalyseTableCell;
import com.gartalix.gwms_client.fragment.robo.stock.value.StockChartMarkerView;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class StockCostAnalyseFragment extends StockBaseFragment {

    @BindView(R.id.cost_chart)
    HorizontalBarChart vCostChart;

    @BindView(R.id.cost_table)
    SimpleRecyclerView vCostTable;

    @BindView(R.id.title)
    TextView vTitle;

    @BindView(R.id.date)
    TextView vDate;

    @BindView(R.id.avg_amt)
    TextView vAvgAmt;
    /**
     * Trading day from the latest quote, as the yyyyMMdd-style integer passed to
     * DateUtils2.formatCompactDate; shown beside the chart title.
     */
    private int tradingDay;
    /**
     * Latest price from the quote; the bar marker reads it when it is tapped, so it always shows
     * the most recent poll.
     */
    private double latestPrice;
    /**
     * Set after the first render attaches the average, high and low limit lines. Later renders
     * build new LimitLine objects but do not attach them, so the marks keep the positions and
     * labels of the first render.
     */
    private boolean limitLinesAdded;

    @Override
    protected int getLayoutId() {
        return R.layout.stock_cost_analyse_main;
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();

        // The interval that drives chart redraws first fires on the main thread one second after
        // subscription, so initChart below always runs before the first renderChart.
        loadCostChart(trackPage(), releaseResources());
        loadCostTable(trackPage(), releaseResources());

        initChart();
    }

    /**
     * Bar colours loaded in initChart: green for cost levels above the previous close, red
     * otherwise.
     */
    private int redColor;
    private int greenColor;
    /**
     * Previous close from the quote; renderChart compares each cost level against it to pick the
     * bar colour.
     */
    private double preClosePrice;
    /**
     * Checked on each successful quote; only when true does the quote trigger a redraw.
     */
    private boolean autoRefresh = true;

    /**
     * Applies the fixed chart styling once. Bars are fed later by renderChart, which overrides the
     * x-axis range set here. Only the right value axis is shown, labelled as percentages by
     * PercentFormatter.
     */
    private void initChart() {
        redColor = getContext().getResources().getColor(R.color._D6433B);
        greenColor = getContext().getResources().getColor(R.color._61AB10);
        vCostChart.setDrawBarShadow(false);
        vCostChart.setDrawValueAboveBar(true);

        vCostChart.getDescription().setEnabled(false);

        vCostChart.setMaxVisibleValueCount(Integer.MAX_VALUE);

        vCostChart.setScaleEnabled(false);

        vCostChart.setPinchZoom(true);

        vCostChart.setNoDataText(getString(R.string.base_no_data));
        vCostChart.setNoDataTextColor(getResources().getColor(R.color.black));
        vCostChart.setDrawGridBackground(false);

        XAxis xAxis = vCostChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(getResources().getColor(R.color.white));

        YAxis leftY = vCostChart.getAxisLeft();
        leftY.setDrawGridLines(false);
        leftY.setDrawAxisLine(false);
        leftY.setAxisMinimum(0f);
        leftY.setEnabled(false);

        YAxis rightY = vCostChart.getAxisRight();
        rightY.setValueFormatter(new PercentFormatter());
        rightY.setDrawGridLines(true);
        rightY.setDrawAxisLine(true);
        rightY.setAxisMinimum(0f);

        vCostChart.setFitBars(true);

        vCostChart.animateX(1000);

        Legend vCostChartLengend = vCostChart.getLegend();
        vCostChartLengend.setEnabled(false);
    }

    // Refreshes the real-time quote every 10 seconds and redraws the chart with it
    private void startRealTimePolling(final List<StockCostAnalyseChartItem> chartItems){
        // First tick after 1 second, then every 10 seconds, delivered on the main thread. Each
        // tick starts one quote request.
        Subscription subscription = Observable.interval(1L, 10L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    // The quote request of the previous tick. Each tick cancels it before starting
                    // a new one, so a slow response cannot overwrite a newer one.
                    Subscription subscription;
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        onTick(aLong);
                    }

                    public void onTick(Long tick) {
                        if(subscription!= null){
                            subscription.unsubscribe();
                        }
                        subscription = ServiceLocator.getInstance2().getSettingsApi()
                                .getStockRealTime(isVisibleFlag())
                                .compose(SchedulerTransformers.getApiTransformer())
                                .subscribe(new Subscriber<ApiBaseMessage<StockRealTime>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                        // Every failed quote request shows a reusable toast, so
                                        // repeated failures while polling do not stack up.
                                        DialogToastHelper.showShortReusableToast(getActivity(), e.getMessage());
                                    }

                                    @Override
                                    public void onNext(ApiBaseMessage<StockRealTime> quoteResp) {
                                        handleQuote(quoteResp);
                                    }

                                    public void handleQuote(ApiBaseMessage<StockRealTime> resp) {
                                        // On an unsuccessful response the stored quote fields keep
                                        // their old values and nothing is redrawn.
                                        if(resp.isSuccess()){
                                            latestPrice = resp.getData().getfLast();
                                            preClosePrice = resp.getData().getfPreClose();
                                            tradingDay = resp.getData().getiTradingDay();
                                            if(autoRefresh){
                                                renderChart(chartItems);
                                            }
                                        }
                                    }
                                });

                        // The request is also registered with the fragment, next to the interval
                        // registered below.
                        addSubscription(subscription);
                    }


                });

        addSubscription(subscription);
    }

    /**
     * onError does nothing, so a failed chart request leaves the chart on its no-data text and
     * starts no polling. Each successful response with non-null rows starts a new poller over that
     * row list.
     */
    private void loadCostChart(String code, String market) {
        Subscription subscription = ServiceLocator.getInstance2().getSettingsApi()
                .getCostAnalyseChart(code, market)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<JsonRows<StockCostAnalyseChartItem>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiBaseMessage<JsonRows<StockCostAnalyseChartItem>> stockCostAnalyseChartRespApiBaseMessage) {
                        handleChartResponse(stockCostAnalyseChartRespApiBaseMessage);
                    }

                    public void handleChartResponse(ApiBaseMessage<JsonRows<StockCostAnalyseChartItem>> xcqxjhhcfApiBaseMessage) {
                        if (xcqxjhhcfApiBaseMessage.isSuccess() && xcqxjhhcfApiBaseMessage.getData() != null && xcqxjhhcfApiBaseMessage.getData().getRows() != null) {
                            startRealTimePolling(xcqxjhhcfApiBaseMessage.getData().getRows());
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Redraws the whole chart from the rows and the current quote fields. The first renderChart
     * call comes only from a successful quote, so tradingDay and preClosePrice are already set.
     */
    private void renderChart(final List<StockCostAnalyseChartItem> items) {
        if (items == null || items.size() == 0){
            return;
        }

        vDate.setText("(" + DateUtils2.formatCompactDate(String.valueOf(tradingDay)) + ")");
        // The average cost is read from the first row; sorting below does not change the text,
        // since the value is taken before the sort.
        vAvgAmt.setText(items.get(0).getAvgcost());

        List<BarEntry> values = new ArrayList<>();
        List<String> percent = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // Sorts in place by cost price, ascending. The list is the one kept by the poller, so
        // every later render sees it already sorted. The bar index then doubles as the index into
        // items.
        Collections.sort(items, new Comparator<StockCostAnalyseChartItem>() {
            @Override
            public int compare(StockCostAnalyseChartItem o1, StockCostAnalyseChartItem o2) {
                float p1 = NumberParser.parseFloat(o1.getCostofposition());
                float p2 = NumberParser.parseFloat(o2.getCostofposition());
                return Float.compare(p1, p2);
            }
        });

        float avgAmtPos = 0.0f;
        for (int i = 0; i < items.size(); i++) {
            // Price levels without holdings get no bar
            if(NumberParser.parseDouble(items.get(i).getNumofstockpercent()) < 0.000001){
                continue;
            }
            float averagePrice = NumberParser.parseFloat(items.get(i).getAvgcost());
            // The share is stored as a fraction; times 100 gives the bar length in percent, e.g.
            // 0.0325 → 3.25.
            values.add(new BarEntry(i, NumberParser.parseFloat(items.get(i).getNumofstockpercent()) * 100));
            percent.add(NumberFormatter.toGrouped4DecimalPercent(NumberParser.parseFloat(items.get(i).getNumofstockpercent()) * 100));
            if(NumberParser.parseDouble(items.get(i).getCostofposition()) > preClosePrice){
                colors.add(greenColor);
            }else {
                colors.add(redColor);
            }
            // Records the level where the average cost falls: the row whose cost equals the
            // average, or the row the average lies between and the next row's cost. Example: costs
            // 10, 11, 12 with average 11.5 → i=1, since 11 < 11.5 < 12. The last matching row
            // wins. Skipped rows and the final row are never chosen, and with no match the mark
            // stays at 0.
            if(i < items.size() - 1 && (averagePrice == NumberParser.parseFloat(items.get(i).getCostofposition()) || (NumberParser.parseFloat(items.get(i).getCostofposition()) < averagePrice && averagePrice < NumberParser.parseFloat(items.get(i + 1).getCostofposition())))){
                avgAmtPos = i;
            }
        }

        final List<String> finalPercent = percent;
        LimitLine avgMark = new LimitLine(avgAmtPos, "平均：" + items.get(0).getAvgcost() + "元");
        avgMark.setLineWidth(0.5f);
        avgMark.enableDashedLine(10.0f, 2.0f, 0.0f);
        avgMark.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        avgMark.setTextSize(10f);
        avgMark.setTextColor(redColor);
        avgMark.setLineColor(redColor);
        // After the ascending sort, the last row holds the highest cost and the first the lowest.
        // The high mark sits at items.size(), one past the last bar index, and the low mark at 0.
        float max = NumberParser.parseFloat(items.get(items.size() - 1).getCostofposition());
        LimitLine highMark = new LimitLine(items.size(), "最高：" + max +  "元");
        highMark.setLineWidth(0.5f);
        highMark.enableDashedLine(10.0f, 2.0f, 0.0f);
        highMark.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        highMark.setTextSize(10f);
        highMark.setLineColor(redColor);
        highMark.setTextColor(redColor);
        float min = NumberParser.parseFloat(items.get(0).getCostofposition());
        LimitLine lowMark = new LimitLine(0.0f, "最低：" + min + "元");
        lowMark.setLineWidth(0.5f);
        lowMark.enableDashedLine(10.0f, 2.0f, 0.0f);
        lowMark.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        lowMark.setTextSize(10f);
        lowMark.setLineColor(redColor);
        lowMark.setTextColor(redColor);

        XAxis xAxis = vCostChart.getXAxis();
        if (!limitLinesAdded) {
            xAxis.addLimitLine(avgMark);
            xAxis.addLimitLine(highMark);
            xAxis.addLimitLine(lowMark);
            limitLinesAdded = true;
        }
        // Pads 10 index units on each side, so the first and last bars and the high and low marks
        // are not drawn against the chart edges.
        xAxis.setAxisMaximum(items.size() + 10);
        xAxis.setAxisMinimum(-10.0f);
        xAxis.setDrawLimitLinesBehindData(true);

        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setColors(colors);
        set1.setValueTextColors(colors);
        // Values are not drawn on the bars; the percentage shows only in the marker on tap.
        set1.setDrawValues(false);

        BarData data = new BarData(set1);
        data.setBarWidth(1f);

        // custom MarkerView
        StockChartMarkerView mv = new StockChartMarkerView(getActivity(), new StockChartMarkerView.ContentFormatter() {
            @Override
            public CharSequence format(Entry e) {
                // The entry's x is the row index in the sorted items, so the tapped bar's cost and
                // share are read directly from items.
                int currentEntry = (int) e.getX();

                String cost = "价格：" + items.get(currentEntry).getCostofposition() + "\n";

                // finalPercent is only checked for being non-empty; the share text is formatted
                // again from the row rather than taken from the list.
                String percentString = finalPercent.size() != 0 ? "占比：" + NumberFormatter.toGrouped4DecimalPercent(NumberParser.parseFloat(items.get(currentEntry).getNumofstockpercent()) * 100) + "\n" : "";

                String latest = "最新价：" + latestPrice;
                SpannableStringBuilder bld = new SpannableStringBuilder();
                bld.append(cost);
                bld.append(percentString);
                bld.append(latest);
                return bld;
            }
        });
        mv.setChartView(vCostChart);
        vCostChart.setMarker(mv);


        vCostChart.setData(data);
        vCostChart.setFitBars(true);

        vCostChart.invalidate();
    }

    /**
     * A thrown error and an unsuccessful response both show the same fixed failure toast. A
     * successful response with null data or rows changes nothing.
     */
    private void loadCostTable(String code, String market) {
        Subscription subscription = ServiceLocator.getInstance2().getSettingsApi()
                .getCostAnalyseTable(code, market)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<JsonRows<StockCostAnalyseTableItem>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showShortReusableToast(getActivity(), "获取统计列表数据失败");

                    }

                    @Override
                    public void onNext(ApiBaseMessage<JsonRows<StockCostAnalyseTableItem>> stockCostAnalyseTableRespApiBaseMessage) {
                        handleTableResponse(stockCostAnalyseTableRespApiBaseMessage);
                    }

                    public void handleTableResponse(ApiBaseMessage<JsonRows<StockCostAnalyseTableItem>> xcqxjmxbApiBaseMessage) {
                        if(xcqxjmxbApiBaseMessage.isSuccess()){
                            if (xcqxjmxbApiBaseMessage.getData() != null && xcqxjmxbApiBaseMessage.getData().getRows() != null) {
                                renderTable(xcqxjmxbApiBaseMessage.getData().getRows());
                            }
                        }else {
                            DialogToastHelper.showShortReusableToast(getActivity(), "获取统计列表数据失败");
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Rebuilds the table: a header cell with id 0, then one cell per row with ids 1 to n in
     * response order. An empty or null list returns before clearing, so the rows already shown
     * stay.
     */
    private void renderTable(List<StockCostAnalyseTableItem> items) {
        if(items == null || items.size() == 0){
            return;
        }
        vCostTable.removeAllCells();
        int id = 0;

        CostAnalyseHeaderCell headerCell = new CostAnalyseHeaderCell(id++, new CostAnalyseHeaderCell.CostAnalyseData());
        vCostTable.addCell(headerCell);

        for (int i = 0; i < items.size(); i++) {
            StockCostAnalyseTableCell cell = new StockCostAnalyseTableCell(id++, items.get(i));
            vCostTable.addCell(cell);
        }
    }


}
