/*
 * Configures MPAndroidChart bar and combined charts, and fills them and a RankTable from fund-flow
 * and stock-holder rows. Each setup method sets a static look: no zooming, a hidden description
 * and fixed axis placement. Those settings suit one show method each: setupBarChart with
 * showFundFlowChart, setupBarChartWithLegend with showThreeSeriesChart, and setupCombinedChart
 * with showHolderChart. The show methods return early on null or empty rows. They turn rows into
 * net amounts (inflow minus outflow) or into holder counts and change rates, and map x positions
 * back to rows through index-based label formatters. They then attach a StockChartMarkerView whose
 * formatter builds a colored text popup from lists captured by the closure.
 */
package com.gartalix.gwms_client.fragment.robo.stock.main_force;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.stock.StockFundFlowItem;
import com.gartalix.gwms_client.api.model.stock.StockStockHolderItem;
import com.gartalix.gwms_client.fragment.robo.stock.value.StockChartMarkerView;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.view.RankTable;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so every call works solely on the chart or table passed
 * in.
 */
public class MainForceChartHelper {

    /**
     * Sets the fixed look for the single-day fund-flow chart: no scaling, no legend and no right
     * axis. Three labels at granularity 1 fit the three bars that showFundFlowChart adds at x 0, 1
     * and 2. The zero line shows where net amounts turn negative, while the left axis labels stay
     * hidden.
     */
    public static void setupBarChart(BarChart chart) {
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        chart.getAxisRight().setEnabled(false);

        XAxis bottomAxis = chart.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setDrawGridLines(true);
        bottomAxis.setDrawAxisLine(false);
        // Granularity 1 keeps labels on whole x steps, so each label sits under one bar instead of
        // repeating between bars.
        bottomAxis.setGranularity(1f);
        bottomAxis.setGranularityEnabled(true);
        bottomAxis.setLabelCount(3);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineWidth(1f);
        leftAxis.setDrawLabels(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Plots only the first row of fundFlowItems as three bars, one per order size, each being the
     * inflow minus outflow for that size. It writes the legend and that row's date into txtDate.
     * Null, missing or empty rows leave both the chart and the text untouched.
     */
    public static void showFundFlowChart(Context context, BarChart chart, JsonRows<StockFundFlowItem> fundFlowItems, TextView txtDate, String legend) {
        if (fundFlowItems == null || fundFlowItems.getRows() == null || fundFlowItems.getRows().size() == 0) {
            return;
        }

        StockFundFlowItem item = fundFlowItems.getRows().get(0);
        txtDate.setText(legend + " " + DateUtils.formatDate(item.getDate()));

        int positiveColor = ContextCompat.getColor(context, R.color.stock_chart_positive_default);
        int negativeColor = ContextCompat.getColor(context, R.color.stock_chart_negative_default);

        final ArrayList<BarEntry> entries = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // The net amount decides both the bar height and its color. For inflow 5.0 and outflow 7.5
        // the bar is -2.5 and takes the negative color; exactly 0 takes the positive color here.
        float superMargin = (item.getSuper_inflow_amount() - item.getSuper_outflow_amount());
        entries.add(new BarEntry(0, superMargin));
        colors.add(superMargin >= 0 ? positiveColor : negativeColor);

        float largeMargin = (item.getLarge_inflow_amount() - item.getLarge_outflow_amount());
        entries.add(new BarEntry(1, largeMargin));
        colors.add(largeMargin >= 0 ? positiveColor : negativeColor);

        float middleMargin = (item.getMiddle_inflow_amount() - item.getMiddle_outflow_amount());
        entries.add(new BarEntry(2, middleMargin));
        colors.add(middleMargin >= 0 ? positiveColor : negativeColor);

        // Labels are added in the same order as the entries, so IndexAxisValueFormatter maps x 0,
        // 1 and 2 to them by index.
        labels.add("超大单");
        labels.add("大单");
        labels.add("中单");

        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(labels);
        chart.getXAxis().setValueFormatter(formatter);

        BarDataSet barDataSet = new BarDataSet(entries, legend);
        barDataSet.setColors(colors);
        // Passing the same per-bar color list for the value text makes each printed number match
        // its bar's color.
        barDataSet.setValueTextColors(colors);

        BarData data = new BarData(barDataSet);
        // Printed bar values keep two decimal places.
        data.setValueFormatter(new DefaultValueFormatter(2));
        data.setBarWidth(0.5f);

        chart.setData(data);
        chart.setFitBars(true);

        // One-character span tinted with the positive color; the marker prepends it, or its
        // negative twin, to the amount line.
        final SpannableString positiveMarkerSpan = new SpannableString("\u25a0");
        positiveMarkerSpan.setSpan(new ForegroundColorSpan(positiveColor), 0, "\u25a0".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableString negativeMarkerSpan = new SpannableString("\u25a0");
        negativeMarkerSpan.setSpan(new ForegroundColorSpan(negativeColor), 0, "\u25a0".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StockChartMarkerView markerView = new StockChartMarkerView(context, new StockChartMarkerView.ContentFormatter() {
            @Override
            public CharSequence format(Entry e) {
                // x is the bar index 0 to 2, so it indexes both entries and labels directly. The
                // popup shows the category label, then the tinted glyph and legend:amount to two
                // decimals.
                int i = (int) e.getX();
                final BarEntry entry = entries.get(i);
                String date = labels.get(i) + "\n";
                String amount = legend + ":" + NumberFormatter.toFixed2DecimalNonNull(entry.getY());

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(date);
                builder.append(entry.getY() > 0 ? positiveMarkerSpan : negativeMarkerSpan);
                builder.append(amount);

                return builder;
            }
        });
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.invalidate();
    }

    /**
     * Sets the look for the grouped three-series chart, with the legend at top center. Centered
     * axis labels put each date under the middle of its group of bars rather than at the group's
     * left edge.
     */
    public static void setupBarChartWithLegend(BarChart chart) {
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);

        XAxis bottomAxis = chart.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setDrawGridLines(true);
        bottomAxis.setGranularity(1f);
        bottomAxis.setGranularityEnabled(true);
        bottomAxis.setCenterAxisLabels(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineWidth(1f);
        leftAxis.setDrawLabels(false);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    /**
     * Plots every row as a group of three bars holding the super, large and middle net amounts,
     * dated along the x axis. Values are not drawn on the bars, and the amounts appear only in the
     * marker popup.
     */
    public static void showThreeSeriesChart(Context context, BarChart chart, JsonRows<StockFundFlowItem> fundFlowItems,
                                            TextView txtLegend, final String superLabel, final String largeLabel, final String middleLabel) {
        if (fundFlowItems == null || fundFlowItems.getRows() == null || fundFlowItems.getRows().size() == 0) {
            return;
        }

        final List<StockFundFlowItem> items = fundFlowItems.getRows();

        final ArrayList<BarEntry> superEntries = new ArrayList<>();
        final ArrayList<BarEntry> largeEntries = new ArrayList<>();
        final ArrayList<BarEntry> middleEntries = new ArrayList<>();
        final List<String> labels = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            // The loop walks getRows() from the end. With three rows, i = 0 reads row 2, i = 1
            // reads row 1 and i = 2 reads row 0. Labels follow the same order, so label i names
            // group i.
            final StockFundFlowItem item = items.get(items.size() - 1 - i);

            float superMargin = (item.getSuper_inflow_amount() - item.getSuper_outflow_amount());
            superEntries.add(new BarEntry(i, superMargin));

            float largeMargin = (item.getLarge_inflow_amount() - item.getLarge_outflow_amount());
            largeEntries.add(new BarEntry(i, largeMargin));

            float middleMargin = (item.getMiddle_inflow_amount() - item.getMiddle_outflow_amount());
            middleEntries.add(new BarEntry(i, middleMargin));

            labels.add(DateUtils.formatDate(item.getDate()));
        }

        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(labels);
        chart.getXAxis().setValueFormatter(formatter);

        // These three colors feed both the bar sets and the marker glyphs below, so the legend,
        // the bars and the popup agree.
        int superColor = ContextCompat.getColor(context, R.color._37435B);
        int largeColor = ContextCompat.getColor(context, R.color._8CA0C2);
        int middleColor = ContextCompat.getColor(context, R.color._D5B998);

        BarDataSet superDataSet = new BarDataSet(superEntries, superLabel);
        superDataSet.setColor(superColor);
        superDataSet.setDrawValues(false);

        BarDataSet largeDataSet = new BarDataSet(largeEntries, largeLabel);
        largeDataSet.setColor(largeColor);
        largeDataSet.setDrawValues(false);

        BarDataSet middleDataSet = new BarDataSet(middleEntries, middleLabel);
        middleDataSet.setColor(middleColor);
        middleDataSet.setDrawValues(false);

        BarData barData = new BarData(superDataSet, largeDataSet, middleDataSet);
        chart.setData(barData);

        // With width 0.2 and group space 0.3, the bar space works out to 0.7 / 3 - 0.2, about
        // 0.033, so each group fills exactly one x unit.
        float barWidth = 0.2f;
        chart.getBarData().setBarWidth(barWidth);
        chart.setFitBars(true);
        // Running the axis from 0 to the row count gives one unit per group; with three rows the
        // axis spans 0 to 3.
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setAxisMaximum(items.size());
        // Grouping needs the bar width set first. Each group spans 3 × (0.2 + bar space) + 0.3
        // group space. That sum must total 1 per x unit for the groups to line up with the labels,
        // so the bar space passed here is derived from that total.
        chart.groupBars(0f, 0.3f, (1f - 0.3f) / 3f - barWidth);

        final SpannableString superMarkerSpan = new SpannableString("\u25a0");
        superMarkerSpan.setSpan(new ForegroundColorSpan(superColor), 0, "\u25a0".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableString largeMarkerSpan = new SpannableString("\u25a0");
        largeMarkerSpan.setSpan(new ForegroundColorSpan(largeColor), 0, "\u25a0".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableString middleMarkerSpan = new SpannableString("\u25a0");
        middleMarkerSpan.setSpan(new ForegroundColorSpan(middleColor), 0, "\u25a0".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StockChartMarkerView markerView = new StockChartMarkerView(context, new StockChartMarkerView.ContentFormatter() {
            @Override
            public CharSequence format(Entry e) {
                // groupBars moved each entry to a position inside its group's unit, between i and
                // i + 1, so truncating gives the group index. The row is then found by the same
                // reversed index used when the entries were built.
                int i = (int) e.getX();

                final StockFundFlowItem item = items.get(items.size() - 1 - i);

                String date = DateUtils.formatDate(item.getDate()) + "\n";
                // Amounts are recomputed from the row rather than read from the touched entry, so
                // all three series appear whichever bar of the group was selected.
                String superAmount = NumberFormatter.toFixed2DecimalNonNull(item.getSuper_inflow_amount() - item.getSuper_outflow_amount()) + "\n";
                String largeAmount = NumberFormatter.toFixed2DecimalNonNull(item.getLarge_inflow_amount() - item.getLarge_outflow_amount()) + "\n";
                String middleAmount = NumberFormatter.toFixed2DecimalNonNull(item.getMiddle_inflow_amount() - item.getMiddle_outflow_amount());

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(date);
                builder.append(superMarkerSpan);
                builder.append(superLabel + ":");
                builder.append(superAmount);
                builder.append(largeMarkerSpan);
                builder.append(largeLabel + ":");
                builder.append(largeAmount);
                builder.append(middleMarkerSpan);
                builder.append(middleLabel + ":");
                builder.append(middleAmount);

                return builder;
            }
        });
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.invalidate();
    }

    /**
     * Fills the table with one column per row, headed by its date, plus a first column of metric
     * names. The three metric rows are the holder count, the change from the column to the left
     * and the average holding amount. Counts and amounts pass through NumberParser scaling before
     * two-decimal formatting. Any exception while building is printed, and the table keeps
     * whatever data it had.
     */
    public static void showHolderTable(Context context, RankTable table, JsonRows<StockStockHolderItem> stockHolderItems) {
        try {
            if (stockHolderItems == null || stockHolderItems.getRows() == null || stockHolderItems.getRows().isEmpty()) {
                return;
            }

            List<StockStockHolderItem> items = stockHolderItems.getRows();
            // Both arrays have one slot more than there are rows, and index 0 holds the name
            // column. strings[k] lines up with columnNames[k], so the first index selects the
            // column and its three entries are the metric rows.
            String[] columnNames = new String[items.size() + 1];
            columnNames[0] = "日期";

            String[][] strings = new String[items.size() + 1][3];
            strings[0][0] = "总户数(万户)";
            strings[0][1] = "变化趋势";
            strings[0][2] = "户均持股金额(万元)";

            for (int i = 0; i < items.size(); i++) {
                // Reading from the end puts the last element of getRows() in column 1 and the
                // first element in the final column.
                final StockStockHolderItem item = items.get(items.size() - 1 - i);
                columnNames[i + 1] = DateUtils.formatDate(item.getDate());
                strings[i + 1][0] = NumberFormatter.toFixed2Decimal(NumberParser.scaleIntegerToAmount(item.getSumStockHolder()));

                // The first data column has no column to its left to compare with, so it shows a
                // dash.
                if (i == 0 || items.size() == 1) {
                    strings[i + 1][1] = "--";

                } else {
                    // items.get(size - i) is the row shown in the column just to the left. With
                    // three rows at i = 1, item is row 1 and lastItem is row 2; counts of 1200
                    // against 1000 give 0.2, passed on as a fraction for percent formatting. The
                    // cast covers the difference, so the division runs in float.
                    StockStockHolderItem lastItem = items.get(items.size() - i);
                    float trend = (float) (item.getSumStockHolder() - lastItem.getSumStockHolder()) / lastItem.getSumStockHolder();
                    strings[i + 1][1] = NumberFormatter.toSignedPercent2Decimal(trend);
                }

                strings[i + 1][2] = NumberFormatter.toFixed2Decimal(NumberParser.scaleDoubleToAmount(item.getAvgStockHolderValue()));
            }

            // The empty string is the table name, and columnNames supplies the column headers.
            com.bin.david.form.data.table.ArrayTableData tableData = com.bin.david.form.data.table.ArrayTableData.create("", columnNames, strings, null);

            ((com.bin.david.form.data.column.Column) tableData.getColumns().get(0)).setFixed(true);
            // Column 0, marked fixed by the line above, holds the metric names and aligns left.
            // Every date column aligns both text and title right, so the numbers line up.
            for (int i = 0; i < tableData.getColumns().size(); i++) {
                if (i == 0) {
                    ((com.bin.david.form.data.column.Column) tableData.getColumns().get(i)).setTextAlign(Paint.Align.LEFT);
                    ((com.bin.david.form.data.column.Column) tableData.getColumns().get(i)).setTitleAlign(Paint.Align.LEFT);
                } else {
                    ((com.bin.david.form.data.column.Column) tableData.getColumns().get(i)).setTextAlign(Paint.Align.RIGHT);
                    ((com.bin.david.form.data.column.Column) tableData.getColumns().get(i)).setTitleAlign(Paint.Align.RIGHT);
                }
            }
            table.setTableData(tableData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the look for the holder chart, which combines a change-rate line on the left axis with
     * holder-count bars on the right. Half a unit of space at each end of the x axis keeps the
     * first and last bars from being cut off at the edges. The left axis uses PercentFormatter to
     * match the rates that showHolderChart stores, and the right axis, which the bars use, starts
     * at 0.
     */
    public static void setupCombinedChart(CombinedChart chart) {
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        XAxis bottomAxis = chart.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setDrawGridLines(false);
        bottomAxis.setDrawAxisLine(false);
        bottomAxis.setGranularity(1f);
        bottomAxis.setGranularityEnabled(true);
        bottomAxis.setLabelCount(3);
        bottomAxis.setSpaceMin(0.5f);
        bottomAxis.setSpaceMax(0.5f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineWidth(1f);
        leftAxis.setValueFormatter(new PercentFormatter());

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    /**
     * Draws holder counts as bars and the percent change between neighboring rows as a line, both
     * read from getRows() in reverse. Null or empty rows return without touching the chart.
     */
    public static void showHolderChart(Context context, CombinedChart chart, JsonRows<StockStockHolderItem> stockHolderItems, final String trendLabel, final String amountLabel) {
        if (stockHolderItems == null || stockHolderItems.getRows() == null || stockHolderItems.getRows().size() == 0) {
            return;
        }

        final List<StockStockHolderItem> items = stockHolderItems.getRows();

        int lineColor = ContextCompat.getColor(context, R.color._D5B998);
        int barColor = ContextCompat.getColor(context, R.color._54698D);

        final ArrayList<Entry> rateEntries = new ArrayList<>();
        final ArrayList<BarEntry> amountEntries = new ArrayList<>();
        final List<String> labels = new ArrayList<>();

        // The x positions start at 1 when there are several rows, because the oldest row is
        // skipped. The labels list gets an empty item at index 0 in that case, so that the
        // formatter, which indexes labels by position, matches each x value.
        for (int i = 0; i < items.size(); i++) {
            // the oldest row only serves as the base for the first change rate
            if (i == 0 && items.size() > 1) {
                labels.add("");
                continue;
            }

            // Trace with three rows: i = 0 adds only the blank label. i = 1 plots row 1 at x 1
            // against base row 2, and i = 2 plots row 0 at x 2 against row 1. The labels end up as
            // a blank, the date of row 1 and the date of row 0.
            final StockStockHolderItem item = items.get(items.size() - 1 - i);
            amountEntries.add(new BarEntry(i, (float) NumberParser.scaleIntegerToAmount(item.getSumStockHolder())));

            // A single row has nothing to compare with, so it gets a bar at x 0 and no rate point.
            if (items.size() != 1) {
                StockStockHolderItem lastItem = items.get(items.size() - i);
                // The rate is multiplied by 100 because the line values and the left axis use
                // PercentFormatter, which adds a percent sign to the value as it stands. A count
                // of 1200 against 1000 therefore plots as 20.
                float rate = (float) (item.getSumStockHolder() - lastItem.getSumStockHolder()) / lastItem.getSumStockHolder() * 100;
                rateEntries.add(new Entry(i, rate));
            }

            labels.add(DateUtils.formatDate(item.getDate()));
        }

        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(labels);
        chart.getXAxis().setValueFormatter(formatter);

        LineDataSet lineDataSet = new LineDataSet(rateEntries, trendLabel);
        lineDataSet.setColor(lineColor);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawValues(true);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineData lineData = new LineData(lineDataSet);
        lineData.setValueFormatter(new PercentFormatter());

        BarDataSet barDataSet = new BarDataSet(amountEntries, amountLabel);
        barDataSet.setColor(barColor);
        barDataSet.setDrawValues(false);
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.2f);

        CombinedData combinedData = new CombinedData();
        // Each data type is added only when it has entries, so a single-row list yields a bar-only
        // chart instead of one with an empty line set.
        if (rateEntries.size() > 0) {
            combinedData.setData(lineData);
        }
        if (amountEntries.size() > 0) {
            combinedData.setData(barData);
        }

        chart.setData(combinedData);
        chart.invalidate();

        final SpannableString lineMarkerSpan = new SpannableString("\u25cf");
        lineMarkerSpan.setSpan(new ForegroundColorSpan(lineColor), 0, "\u25cf".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableString barMarkerSpan = new SpannableString("\u25a0");
        barMarkerSpan.setSpan(new ForegroundColorSpan(barColor), 0, "\u25a0".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StockChartMarkerView markerView = new StockChartMarkerView(context, new StockChartMarkerView.ContentFormatter() {
            @Override
            public CharSequence format(Entry e) {
                // These entries are not grouped, so x is a whole number equal to i from the loop,
                // and the same reversed index finds the row.
                int i = (int) e.getX();

                final StockStockHolderItem item = items.get(items.size() - 1 - i);
                String date = DateUtils.formatDate(item.getDate()) + "\n";
                String amount = amountLabel + ":" + NumberFormatter.toFixed2Decimal(NumberParser.scaleIntegerToAmount(item.getSumStockHolder()));

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(date);

                // The condition holds exactly when i > 0, that is, when the point has a base row;
                // for a single row i is 0 and the popup shows only the count. Here the change is
                // formatted from the fraction, not from the value multiplied by 100 that the line
                // plots.
                if ((items.size() - i) < items.size()) {
                    StockStockHolderItem lastItem = items.get(items.size() - i);
                    String rate = trendLabel + ":" + NumberFormatter.toSignedPercent2Decimal((float) (item.getSumStockHolder() - lastItem.getSumStockHolder()) / lastItem.getSumStockHolder()) + "\n";
                    builder.append(lineMarkerSpan);
                    builder.append(rate);
                }

                builder.append(barMarkerSpan);
                builder.append(amount);

                return builder;
            }
        });
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.invalidate();
    }
}
