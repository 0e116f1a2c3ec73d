/*
 * Sets up and fills a line chart of one daily value per trade date for the hot-spot screen, using
 * the MPAndroidChart library. Call initChart once to fix the chart's look. Then call setChartData
 * whenever rows arrive. It turns each row into a point whose x is the row's index, labels the x
 * axis with the formatted dates, and adds a marker that looks the tapped row back up by that same
 * index.
 */
package com.gartalix.gwms_client.fragment.robo.stock.hot_spot;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.stock.StockHotChartItem;
import com.gartalix.gwms_client.fragment.robo.stock.value.StockChartMarkerView;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class StockHotChartHelper {

    /**
     * Only styles the chart and sets no data, so it can run before any rows are loaded. Zoom is
     * off, the right axis is hidden, and labels sit at the bottom and outside the left edge.
     */
    public static void initChart(LineChart mChart) {
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.getDescription().setEnabled(false);

        mChart.setDrawGridBackground(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xaxis = mChart.getXAxis();
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setDrawGridLines(true);
        xaxis.setDrawAxisLine(true);
        // A granularity of 1 keeps x labels on whole numbers, so every label lands on a row index
        // that IndexAxisValueFormatter can map to a date.
        xaxis.setGranularity(1f);
        xaxis.setGranularityEnabled(true);
        xaxis.setLabelCount(3);
        // Adds 0.3 of an x unit of empty space after the last point.
        xaxis.setSpaceMax(0.3f);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);

        Legend legend = mChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    /**
     * Returns without touching the chart when item is null, its rows are null, or the row list is
     * empty, so the chart keeps any earlier data. Otherwise it replaces the chart's data,
     * formatter and marker and redraws.
     */
    public static void setChartData(Context context, LineChart mChart,
                         JsonRows<StockHotChartItem> item) {
        if (item != null && item.getRows() != null) {
            if (item.getRows().size() == 0) {
                return;
            }
            List<StockHotChartItem> list = item.getRows();
            List<Entry> chartValues = new ArrayList<>();
            List<String> xValues = new ArrayList<>();
            // Entry x is the loop index and not the date, so x and xValues line up. For three
            // rows, the entries are x = 0, 1, 2, and the formatter shows xValues.get(0..2) under
            // them.
            for (int i = 0; i < list.size(); i++) {
                StockHotChartItem item1 = list.get(i);
                chartValues.add(new Entry(i, item1.getSuperInflow()));
                xValues.add(DateUtils.formatDate(item1.getTradeDate()));
            }
            IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(xValues);
            mChart.getXAxis().setValueFormatter(formatter);
            //设置LineDataSet
            int lineColor = ContextCompat.getColor(context, R.color._D5B998);
            int colorFill = ContextCompat.getColor(context, R.color.stock_hot_spot_chart_fill);
            LineDataSet inDataSet
                    = new LineDataSet(chartValues, "热度");
            // 折线颜色
            inDataSet.setColor(lineColor);
            // 圆点颜色
            inDataSet.setCircleColor(lineColor);
            // 不显示圆点
            inDataSet.setDrawCircles(false);
            // 折线宽度
            inDataSet.setLineWidth(1f);
            inDataSet.setDrawValues(true);
            //设置是否填充
            inDataSet.setFillColor(colorFill);
            inDataSet.setDrawFilled(true);

            //设置LineData
            LineData lineData = new LineData(inDataSet);
            mChart.setData(lineData);

            // A filled dot tinted with the line colour, reused as the legend mark inside every
            // marker text.
            SpannableString bluePoint = new SpannableString("●");
            bluePoint.setSpan(new ForegroundColorSpan(lineColor), 0, "●".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            StockChartMarkerView markerView = new StockChartMarkerView(context, new StockChartMarkerView.ContentFormatter() {
                @Override
                public CharSequence format(Entry e) {
                    // The x value is the index given to the entry above, so it maps straight back
                    // to a row in list. Tapping the third point gives x = 2.0, and list.get(2) is
                    // that point's row.
                    int position = (int) e.getX();
                    StockHotChartItem item = list.get(position);
                    String xString = DateUtils.formatDate(item.getTradeDate()) + "\n";
                    String yString = NumberFormatter.toFixed2DecimalNonNull(item.getSuperInflow());
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(xString);
                    builder.append(bluePoint); // 实心点
                    builder.append("热度:");
                    builder.append(yString);
                    return builder;
                }
            });
            // Lets the marker use the chart's bounds when placing itself.
            markerView.setChartView(mChart); // For bounds control
            mChart.setMarker(markerView);
            // Redraw so the new data, labels and marker show at once.
            mChart.invalidate();
        }

    }
}
