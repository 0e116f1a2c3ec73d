/*
 * Shows a stock-heat panel with a bar chart built from the "diagram" request and a ranked list
 * built from the "mix" request. Each has its own polling loop on the main thread.
 * refreshIfAccountChanged cancels any running loops and starts both again, through isParentHidden
 * for the chart and isVisibleFlag for the list. onInvisible only cancels them. Each loop fires
 * first after 1 second and then every 10 seconds, and each tick drops the previous pending request
 * so an older response is not delivered. Chart styling is applied once when the view is created,
 * and tapping a list row opens a per-stock detail screen.
 */
package com.gartalix.gwms_client.fragment.robo.stock.market_insight;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.activity.stock.StockHotTableActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.stock.StockMarketInsightHot;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.stock.CommonHeaderCell;
import com.gartalix.gwms_client.cell.stock.StockHotCell;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.fragment.robo.stock.value.StockChartMarkerView;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.util.StockColors;
import com.gartalix.gwms_client_app.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class StockMarketInsightHotFragment extends LazyBaseFragment{

    @BindView(R.id.table_name)
    TextView vTableName;
    @BindView(R.id.img_more)
    ImageView vImgMore;
    @BindView(R.id.first_chart)
    BarChart vHotChart;
    @BindView(R.id.hot_list)
    SimpleRecyclerView vHotList;
    @BindView(R.id.hot_title)
    TextView vHotTitle;
    @BindView(R.id.first_hot_text)
    TextView vFirstHotText;
    @BindView(R.id.second_hot_text)
    TextView vSecondHotText;
    @BindView(R.id.third_hot_text)
    TextView vThirdHotText;
    
    /**
     * Handle of the chart polling loop. It is cancelled in onInvisible, and before a restart in
     * refreshIfAccountChanged, so a restart does not leave a second loop running.
     */
    private Subscription hotSubscription;
    /**
     * Handle of the list polling loop, with the same cancel rules as hotSubscription.
     */
    private Subscription mixSubscription = null;

    @Override
    protected int getLayoutId() {
        return R.layout.stock_hot_main;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the fixed panel title and applies chart settings once per view; later loads only
        // replace the chart's data, marker and labels.
        trackPage();
    }
    private void trackPage() {
        vTableName.setText("个股热度");
        setupChart(vHotChart);
    }

    @Override
    public void refreshIfAccountChanged() {
        super.refreshIfAccountChanged();

        // Both loops are stopped first because the two start methods overwrite these fields, and
        // an old loop left running would no longer be reachable from this class.
        if(hotSubscription != null && !hotSubscription.isUnsubscribed()) {
            hotSubscription.unsubscribe();
        }

        if(mixSubscription != null && !mixSubscription.isUnsubscribed()) {
            mixSubscription.unsubscribe();
        }
        // Restarts chart polling, then list polling.
        isParentHidden();
        isVisibleFlag();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();

        // Stops both loops while hidden; restarting is left to refreshIfAccountChanged.
        if(hotSubscription != null && !hotSubscription.isUnsubscribed()) {
            hotSubscription.unsubscribe();
        }

        if(mixSubscription != null && !mixSubscription.isUnsubscribed()) {
            mixSubscription.unsubscribe();
        }
    }

    /**
     * Gives the chart a fixed style: no zoom, description, legend or right axis, a 1-second
     * vertical animation, and a no-data message shown until renderHotChart supplies data.
     */
    private void setupChart(final BarChart chart) {
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        chart.animateY(1000);
        chart.setNoDataText(getString(R.string.base_no_data));
        // 设置X轴格式
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Granularity keeps x labels on whole indices, which match the per-row labels that
        // renderHotChart installs.
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(false);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The hidden left axis is pinned to 0..1, so the height-1 background bars fill the plot
        // and each hot value shows as a share of that height; for example, 0.4 fills 40%.
        axisLeft.setAxisMaximum(1.0f);
        axisLeft.setAxisMinimum(0.0f);
        axisLeft.setEnabled(false);

        // 隐藏图例
        chart.getLegend().setEnabled(false);
    }

    // 首次延迟1秒，之后每10秒刷新一次热度图表
    private void isParentHidden() {
        // Ticks 0, 1, 2 and so on arrive on the main thread; the tick value itself is not used.
        hotSubscription = Observable.interval(1L, 10L, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new  Subscriber() {
            // This loop's pending chart request, kept so the next tick can cancel it.
            Subscription hotRequest;

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                onPollTick((Long) o);
            }


            public void onPollTick(Long tick) {
                // Cancels a request still pending from the previous tick so that only the newest
                // response renders.
                if (hotRequest != null) {
                    hotRequest.unsubscribe();
                }

                // Requests the "diagram" data with arguments 1 and 20, passing it through the
                // shared API transformer before subscribing.
                hotRequest = ServiceLocator.getInstance2().getStockService().getMarketInsightHot("diagram",1,20)

                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object o) {
                                onHotLoaded((ApiBaseMessage<JsonModelGeneric<StockMarketInsightHot>>) o);
                            }

                            public void onHotLoaded(ApiBaseMessage<JsonModelGeneric<StockMarketInsightHot>> model) {
                                // Renders only for a successful message with at least one row; the
                                // three text fields then read rows 0, 1 and 2 in that order.
                                if (model.isSuccess() && model.getData() !=null
                                        && model.getData().getRows() !=null && !model.getData().getRows().isEmpty()) {
                                    renderHotChart(vHotChart,model.getData().getRows());
                                    vFirstHotText.setText("热度值："+model.getData().getRows().get(0).getTotalRatio());
                                    vSecondHotText.setText("热度值："+model.getData().getRows().get(1).getTotalRatio());
                                    vThirdHotText.setText("热度值："+model.getData().getRows().get(2).getTotalRatio());
                                }
                            }
                        });
                addSubscription(hotRequest);
            }
        });
        addSubscription(hotSubscription);

    }

    /**
     * Rebuilds the chart from scratch on each load: the title with the first row's name, new bar
     * data, axis labels and a tap marker.
     */
    private void renderHotChart(final BarChart chart, final List<StockMarketInsightHot> rows) {

        String title = "今日热度最高：";
        String stockName = rows.get(0).getStockName();
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.append(stockName);
        // The span covers only the appended name: with the 7-character title and a 4-character
        // name it runs from index 7 to 11, enlarging the name 1.5 times.
        builder.setSpan(new RelativeSizeSpan(1.5f),title.length(),title.length()+stockName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vHotTitle.setText(builder);
        vHotTitle.setTextColor(StockColors.getRedColor());
        int themeColor = ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark_default);
        int plotColor = ContextCompat.getColor(getActivity(),R.color.bg2_default);
        final List<BarEntry> entries = new ArrayList<>();
        final List<String> xlabel = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        // 每个位置先放一根高度为1的背景柱，再放热度值柱
        for(int i = 0; i < rows.size() ; i++) {
            // Entries and colors grow together, two per row, while xlabel grows once per row, so a
            // label's index equals x. With 3 rows, entries are
            // (0,1),(0,h0),(1,1),(1,h1),(2,1),(2,h2) and colors alternate between the plot colour
            // and the theme colour.
            entries.add(new BarEntry(i,1));
            colors.add(plotColor);
            xlabel.add(rows.get(i).getStockName() +" "+rows.get(i).getChangePercentage());
            BarEntry entry = new BarEntry(i,NumberParser.parseFloat(rows.get(i).getHot()));
            entries.add(entry);
            colors.add(themeColor);
        }
        // Maps each x index to that row's "name change" label.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xlabel));

        BarDataSet set = new BarDataSet(entries, "");
        // Colours are matched to entries by position, which is why the loop adds them in the same
        // order as the entries.
        set.setColors(colors);
        set.setValueTextColors(colors);
        set.setDrawValues(false);
        BarData data = new BarData(set);
        data.setValueFormatter(new DefaultValueFormatter(2));
        // Both bars at one x share the same position and a width of 0.3, and they are drawn in
        // entry order, so each hot bar lands on top of its background bar.
        data.setBarWidth(0.3f);
        // A square in the theme colour, placed at the start of each marker text.
        final SpannableString symbol = new SpannableString("■");
        symbol.setSpan(new ForegroundColorSpan(themeColor), 0, "■".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StockChartMarkerView markerView = new StockChartMarkerView(getActivity(),new StockChartMarkerView.ContentFormatter(){

            @Override
            public CharSequence format(Entry e) {
                // Either bar at an x, background or hot, maps to the same row. If that row's
                // superInflow is "0.25", the marker shows the label followed by ":2.5".
                int index = (int) e.getX();
                SpannableStringBuilder sb = new SpannableStringBuilder();
                String normal;
                try {
                    normal = xlabel.get(index) + ":"+Double.parseDouble(rows.get(index).getSuperInflow()) * 10;
                } catch (NullPointerException | NumberFormatException ex) {
                    // A missing or non-numeric inflow falls back to the label followed by a colon
                    // only.
                    normal = xlabel.get(index) + ":";
                }
                sb.append(symbol);
                sb.append(normal);
                return sb;
            }
        });
        // The marker and label formatter are attached before setData; setFitBars pads the axis
        // ends so the edge bars are not cut, and invalidate redraws.
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.setData(data);
        chart.setFitBars(true);
        chart.invalidate();

    }

    // 首次延迟1秒，之后每10秒刷新一次热度列表
    private void isVisibleFlag() {
        mixSubscription = Observable.interval(1L, 10L, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new  Subscriber() {
            Subscription mixRequest;

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                onMixPollTick((Long) o);
            }


            public void onMixPollTick(Long tick) {
                if (mixRequest != null) {
                    mixRequest.unsubscribe();
                }

                // Same pattern as the chart loop, but for the "mix" data with arguments 1 and 5.
                mixRequest = ServiceLocator.getInstance2().getStockService().getMarketInsightHot("mix",1,5)

                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object o) {
                                onMixLoaded((ApiBaseMessage<JsonModelGeneric<StockMarketInsightHot>>) o);
                            }

                            public void onMixLoaded(ApiBaseMessage<JsonModelGeneric<StockMarketInsightHot>> model) {
                                // A failed message leaves the current list unchanged.
                                if (model.isSuccess()) {
                                    renderHotList(model.getData().getRows());
                                }
                            }
                        });
                addSubscription(mixRequest);
            }
        });

        addSubscription(mixSubscription);
    }


    /**
     * Replaces the whole list on each load: a header cell first, then one StockHotCell per row
     * ranked from 1, so row 0 shows rank 1.
     */
    private void renderHotList(List<StockMarketInsightHot> hotList) {

        vHotList.removeAllCells();
        vHotList.addCell(new CommonHeaderCell(0,new CommonHeaderCell.CommonHeaderData()));
        for(int i = 0; i < hotList.size(); i ++) {
            StockHotCell cell = new StockHotCell(i+1,hotList.get(i));
            cell.setOnCellClickListener2(new com.jaychang.srv.SimpleCell.OnCellClickListener2<StockHotCell, StockHotCell.ViewHolder, StockMarketInsightHot>() {
                @Override
                public void onCellClicked(StockHotCell stockHotCell, StockHotCell.ViewHolder viewHolder, StockMarketInsightHot stockMarketInsightHot) {
                    // Passes the stock code, the first two characters of the full code and the
                    // name. The full code must be at least two characters long or substring
                    // throws; for example, "AB123" gives "AB".
                    StockAllFactorActivity.Companion.launchActivity(StockMarketInsightHotFragment.this.getActivity(),stockMarketInsightHot.getStockCode(),stockMarketInsightHot.getFullStockCode().substring(0,2),stockMarketInsightHot.getStockName());

                }
            });
            vHotList.addCell(cell);
        }
    }


    @OnClick(R.id.img_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_more:
                // Opens the full heat table screen.
                startActivity(new Intent(getActivity(), StockHotTableActivity.class));
                break;
        }

    }
}
