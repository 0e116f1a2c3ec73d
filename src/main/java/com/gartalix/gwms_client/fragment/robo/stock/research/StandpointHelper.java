/*
 * Holds the eight standpoint names and their colour resources, which share index positions, and
 * draws the research line chart from per-date StandpointAggregate objects. setupChart configures a
 * chart once for dragging without zoom. renderChart then builds one entry per aggregate and puts a
 * tinted dot on entries whose leading standpoint is switched on. It also attaches a marker that
 * lists the counts behind a tapped point.
 */
package com.gartalix.gwms_client.fragment.robo.stock.research;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.fragment.robo.stock.value.StockChartMarkerView;
import com.gartalix.gwms_client.util.DateUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：研究报告标准状态帮助类
 */

public class StandpointHelper {

    /**
     * Positions matter: StandpointAggregate.standpointCounts, standpointColors and the tie rule in
     * mergeItem all rely on this order.
     */
    public static String[] standpointNames = {
            "确信买入",
            "推荐",
            "审慎推荐",
            "中性",
            "无评级",
            "减持",
            "回避",
            "确信卖出"
    };

    public static int[] standpointColors = {
            R.color.stock_research_chart_standpoint_drawable1_default,
            R.color.stock_research_chart_standpoint_drawable2_default,
            R.color.stock_research_chart_standpoint_drawable3_default,
            R.color.stock_research_chart_standpoint_drawable4_default,
            R.color.stock_research_chart_standpoint_drawable5_default,
            R.color.stock_research_chart_standpoint_drawable6_default,
            R.color.stock_research_chart_standpoint_drawable7_default,
            R.color.stock_research_chart_standpoint_drawable8_default
    };

    /**
     * Linear search by exact string match. It returns -1 for null or for any name not in the list.
     */
    public static int indexOfStandpoint(String standpoint) {

        for (int i = 0; i < standpointNames.length; i++) {
            if (standpointNames[i].equals(standpoint)) {
                return i;
            }
        }

        return -1;
    }

    public static void setupChart(LineChart chart) {
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        chart.setDragEnabled(true);
        chart.setHorizontalScrollBarEnabled(true);
        // Leaves room to the right of the last entry, together with setSpaceMax on the x axis.
        chart.setExtraRightOffset(30f);
        // An x far beyond any entry index scrolls the viewport to the right end.
        chart.moveViewToX(2.1474836E9f);

        XAxis la1 = chart.getXAxis();
        la1.setPosition(XAxis.XAxisPosition.BOTTOM);
        la1.setDrawGridLines(true);
        la1.setDrawAxisLine(false);
        // Granularity 1 keeps x labels on whole indices, which IndexAxisValueFormatter maps to the
        // date labels built in renderChart.
        la1.setGranularity(1f);
        la1.setGranularityEnabled(true);
        la1.setLabelCount(3);
        la1.setSpaceMax(0.3f);


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawTopYLabelEntry(true);

        chart.getLegend().setEnabled(false);
    }

    /**
     * Each entry takes the aggregate's index in the map as x and its per-day value as y. The
     * marker formatter turns x back into that same index with valueAt, so labels, entries and
     * marker texts all follow the map's index order.
     */
    public static void renderChart(Context context, final LineChart chart, final SimpleArrayMap<String, StandpointAggregate> aggregates,
                            final SimpleArrayMap<String, Boolean> selectedStandpoints) {

        ArrayList<Entry> entries = new ArrayList<>();

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < aggregates.size(); i++) {
            StandpointAggregate standpointAggregate = aggregates.valueAt(i);
            Entry e;
            // A dot is added only when the leading count is positive and that standpoint is
            // switched on. Other dates still get a plain entry, so the line passes through every
            // date.
            if (standpointAggregate.standpointCount > 0 && selectedStandpoints.containsKey(standpointAggregate.standpoint) &&
                    selectedStandpoints.get(standpointAggregate.standpoint)) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.sh_stock_research_chart_drawable_default_oval);
                // Tints the dot with the colour at the standpoint's index; SRC mode replaces the
                // drawable's own colours with that colour.
                drawable.setColorFilter(ContextCompat.getColor(context, StandpointHelper.standpointColors[StandpointHelper.indexOfStandpoint(standpointAggregate.standpoint)]), PorterDuff.Mode
                        .SRC);
                e = new Entry(i, standpointAggregate.item.getPerDay(), drawable);
            } else {
                e = new Entry(i, standpointAggregate.item.getPerDay());
            }
            entries.add(e);
            labels.add(DateUtils.formatDate(standpointAggregate.item.getStatisticDate()));

        }

        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(labels);
        chart.getXAxis().setValueFormatter(formatter);

        int lineColor = ContextCompat.getColor(context, R.color.stock_research_chart_line_default);
        LineDataSet set1 = new LineDataSet(entries, "研究推荐时点");
        set1.setColor(lineColor);
        // Circles and values are off, so the icons enabled by setDrawIcons are the only point
        // markers.
        set1.setDrawCircles(false);
        set1.setLineWidth(1f);
        set1.setDrawValues(false);
        set1.setDrawIcons(true);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineData data = new LineData(set1);


        chart.setData(data);

        // Integer division: 120 aggregates give a minimum x scale of 2, so at most about half the
        // dates fit at once. Fewer than 50 aggregates give 0.
        chart.setScaleMinima(aggregates.size() / 50, 1f);
        chart.invalidate();

        // Repeated after setData, so the view jumps to the right end once the new data range
        // exists.
        chart.moveViewToX(2.1474836E9f);

        SpannableString valueSpannable = new SpannableString("●");
        valueSpannable.setSpan(new ForegroundColorSpan(lineColor), 0, valueSpannable.length(), SpannableString
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        StockChartMarkerView mv = new StockChartMarkerView(context, new StockChartMarkerView.ContentFormatter() {
            @Override
            public CharSequence format(Entry e) {

                int index = (int) e.getX();
                StandpointAggregate standpointAggregate = aggregates.valueAt(index);
                String r = "";
                r += DateUtils.formatDate(standpointAggregate.item.getStatisticDate()) + " (" + standpointAggregate.item.getPerDay() + "元" + ")";
                for (int i = 0; i < standpointAggregate.standpointCounts.length; i++) {
                    if (standpointAggregate.standpointCounts[i] > 0) {
                        r += "\n" + StandpointHelper.standpointNames[i] + ":" + standpointAggregate.standpointCounts[i] + "篇";
                    }
                }

                return r;
            }
        });
        mv.setChartView(chart);
        chart.setMarker(mv);

        chart.invalidate();
    }


}
