/*
 * Plots the robo account's accumulated revenue over time as a line chart, and lets the user narrow
 * the dates shown with a two-thumb seek bar. After the view is created, the chart is configured
 * once and then the revenue summary is queried. A result is drawn by renderChart. bindDateRange
 * then sets up the seek bar, the two date labels and a listener that redraws a sublist whenever a
 * thumb moves. The revenue list is treated as newest first, so renderChart walks it backwards to
 * put the oldest day at x = 0. Touch callbacks only set or clear the highlight.
 */
package com.gartalix.gwms_client.fragment.robo.position;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RoboAccountData;
import com.gartalix.gwms_client.api.model.robo.RoboAccountRevenue;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.view.RangeSeekBar;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PositionLineChartFragment extends LazyBaseFragment implements OnChartGestureListener, OnChartValueSelectedListener {

    @BindView(R.id.robo_account_chart) LineChart vRoboAccountChart;
    @BindView(R.id.robo_chart_seekbar) RangeSeekBar vRoboChartSeekbar;
    @BindView(R.id.robo_date_min) TextView vRoboDateMin;
    @BindView(R.id.robo_date_max) TextView vRoboDateMax;
    @BindView(R.id.robo_chart_layout) LinearLayout vRoboChartLayout;

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.robo_position_linechart_main;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupChart();
        loadAccountData();
    }

    private void loadAccountData() {

        addSubscription(ServiceLocator.getInstance()
                .getNoticeApi()
                .queryPortfolioRevenueSummary()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures print the stack trace and show the exception message in a
                        // confirm dialog. The chart keeps its no-data text or its last drawing.
                        e.printStackTrace();
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        onAccountDataLoaded((ApiBaseMessage<RoboAccountData>) o);
                    }

                    public void onAccountDataLoaded(ApiBaseMessage<RoboAccountData> result) {
                        if (result.getData() != null) {
                            // The full list is drawn before bindDateRange runs, and the seek bar
                            // listener only redraws sublists later. Both methods return early on a
                            // null or empty list, leaving the chart as it was.
                            renderChart(result.getData().getRows());
                            bindDateRange(result.getData().getRows());

                            vRoboAccountChart.invalidate();
                        }
                    }
                })
        );
    }

    private void bindDateRange(final List<RoboAccountRevenue> revenues) {

        if (revenues == null || revenues.size() == 0) {
            return;
        }

        // The seek bar works in percent, from 0 to 100. onRangeChanged converts thumb positions
        // back to list indexes.
        vRoboChartSeekbar.setRange(0.0F, 100.0F);
        // Index 0 is the newest entry, so it labels the max end and the last entry labels the min
        // end.
        vRoboDateMax.setText(revenues.get(0).getBusinessDate());
        vRoboDateMin.setText(revenues.get(revenues.size() - 1).getBusinessDate());
        
        vRoboChartSeekbar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                if (revenues.size() == 0) {
                    return;
                }


                // windowSize is the percent span of one entry. With 10 entries it is 10.0, so
                // thumbs at 25 and 75 give fromIndex 9 - ceil(2.5) = 6 and toIndex 9 - ceil(7.5) =
                // 1.
                double windowSize = (double) 100 / (double) revenues.size();
                int fromIndex = indexFromPosition(leftValue, windowSize, revenues);
                int toIndex = indexFromPosition(rightValue, windowSize, revenues);
                vRoboDateMin.setText(revenues.get(indexFromPosition(leftValue, windowSize, revenues)).getBusinessDate());
                vRoboDateMax.setText(revenues.get(indexFromPosition(rightValue, windowSize, revenues)).getBusinessDate());


                // Collects the entries from toIndex up to fromIndex inclusive; in the example
                // above, indexes 1 to 6. If toIndex were above fromIndex nothing would be added,
                // and renderChart would return and keep the previous drawing.
                List<RoboAccountRevenue> newRange = new ArrayList<>();

                // the list is newest first, so the right thumb maps to the lower index
                for (int i = toIndex; i >= toIndex && i <= fromIndex; i ++) {
                    newRange.add(revenues.get(i));
                }

                renderChart(newRange);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /**
     * Maps a seek bar position in percent to an index into the newest-first list. Position 0 gives
     * size - 1, the oldest entry, and larger positions step toward index 0, the newest. Negative
     * results are clamped to 0. With 10 entries, position 100 gives 9 - ceil(10.0) = -1, which
     * becomes 0.
     */
    private int indexFromPosition(float leftValue, double windowSize, List<RoboAccountRevenue> revenues) {
        double index = (revenues.size() - 1) - Math.ceil(leftValue / windowSize);

        if (index > 0) {
            return (int) index;
        }
        else return 0;
    }

    private void renderChart(List<RoboAccountRevenue> revenues) {

        if (revenues == null || revenues.size() == 0) {
            return;
        }

        // Axis styling is applied again on every call, which just sets the same values again.
        XAxis xAxis = vRoboAccountChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(8f, 8f, 0.0f);
        xAxis.setSpaceMin(0f);

        YAxis leftAxis = vRoboAccountChart.getAxisLeft();
        leftAxis.enableGridDashedLine(8f, 8f, 0f);
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = vRoboAccountChart.getAxisRight();
        rightAxis.setEnabled(false);

        // Builds the entries oldest first: index walks from the end of the list down to 0 while i
        // counts x positions up from 0. An entry with an empty business date is skipped, but i
        // still advances, which leaves a gap on the x axis and a null label in dateList. A null
        // amount is plotted as 0. A string that Float.valueOf cannot parse throws
        // NumberFormatException.
        ArrayList<Entry> values = new ArrayList<>();
        String[] dateList = new String[revenues.size()];
        int i = 0;
        for (int index = revenues.size() - 1; index >= 0; index --) {
            if (!TextUtils.isEmpty(revenues.get(index).getBusinessDate())) {
                String date = revenues.get(index).getBusinessDate();
                values.add(new Entry(i,
                        Float.valueOf(revenues.get(index).getAccumulativeRevenueAmt() == null ? "0" : revenues.get(index).getAccumulativeRevenueAmt()),
                        date));
                // dateList[i] becomes the label for x position i through the
                // IndexAxisValueFormatter set below.
                dateList[i] = DateUtils.formatDate(date);
            }
            i ++;
        }

        xAxis.setValueFormatter(new IndexAxisValueFormatter(dateList));
        // Asks for three axis labels and keeps the first and last inside the chart's bounds.
        xAxis.setLabelCount(3);
        xAxis.setAvoidFirstLastClipping(true);

        LineDataSet seriesA;   //折线 line
        // If a data set already exists, only its values are swapped and the chart is told the data
        // changed, so the styling from the first render carries over. Otherwise a single styled
        // data set is created and attached.
        if (vRoboAccountChart.getData() != null && vRoboAccountChart.getData().getDataSetCount() > 0) {
            seriesA = vRoboAccountChart.getData().getDataSetByIndex(0);
            seriesA.setValues(values);
            vRoboAccountChart.getData().notifyDataChanged();
            vRoboAccountChart.notifyDataSetChanged();
        }else {
            seriesA = new LineDataSet(values, "");
            seriesA.setMode(LineDataSet.Mode.LINEAR);
            seriesA.setDrawFilled(false);
            seriesA.setColor(Color.parseColor("#EFD89B"));
            seriesA.setDrawValues(false);
            seriesA.setDrawCircles(false);
            ArrayList<ILineDataSet> _lineDataSets = new ArrayList<>();
            _lineDataSets.add(seriesA);
            LineData data_line = new LineData(_lineDataSets);
            vRoboAccountChart.setData(data_line);
            vRoboAccountChart.getData().setHighlightEnabled(true);
        }
        // A new marker is built and attached on every render, replacing the previous one. Its
        // label is the prefix shown before the amount.
        RevenueMarkerView mv = new RevenueMarkerView(getActivity(), R.layout.pof_marker_view, "盈利");
        mv.setChartView(vRoboAccountChart);
        vRoboAccountChart.setMarker(mv);
        // The 1000 ms draw-in animation replays on every render, including each seek bar change.
        vRoboAccountChart.animateX(1000);

    }

    /**
     * Scaling, pinch zoom and dragging are turned off while touch stays on, so the user interacts
     * by tapping or long-pressing to highlight. This runs before loadAccountData, so the listeners
     * and no-data text are in place before any data arrives.
     */
    private void setupChart() {
        vRoboAccountChart.setDrawGridBackground(false);
        vRoboAccountChart.setTouchEnabled(true);
        vRoboAccountChart.setScaleEnabled(false);
        vRoboAccountChart.setPinchZoom(false);
        vRoboAccountChart.setDragEnabled(false);
        vRoboAccountChart.getDescription().setEnabled(false);
        vRoboAccountChart.setOnChartGestureListener(this);
        vRoboAccountChart.setOnChartValueSelectedListener(this);
        vRoboAccountChart.setNoDataText(getString(R.string.base_no_data));
        vRoboAccountChart.setHighlightPerTapEnabled(true);

        vRoboAccountChart.getLegend().setEnabled(false);
        // 立即刷新
        vRoboAccountChart.invalidate();
    }

    /**
     * Clears the highlight once a chart gesture ends, so a highlight set during the gesture does
     * not stay on screen.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        vRoboAccountChart.highlightValue(null);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {}

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {}

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {}

    @Override
    public void onChartSingleTapped(MotionEvent me) {}

    @Override
    public void onChartDoubleTapped(MotionEvent me) {}

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {}

    @Override
    public void onChartLongPressed(MotionEvent me) {
        // The chart maps the touch coordinates to the nearest entry, and that entry is
        // highlighted.
        Highlight h = vRoboAccountChart.getHighlightByTouchPoint(me.getX(), me.getY());
        vRoboAccountChart.highlightValue(h);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        vRoboAccountChart.highlightValue(h);
    }

    @Override
    public void onNothingSelected() {
        vRoboAccountChart.highlightValue(null);
    }

    /**
     * Its layout must contain marker_content and marker_date, which are looked up once in the
     * constructor. refreshContent sets their text for the highlighted entry.
     */
    protected class RevenueMarkerView extends MarkerView {

        private TextView contentText;
        private TextView dateText;
        private String label;

        public RevenueMarkerView(Context context, int layoutResource, String label) {
            super(context, layoutResource);

            contentText = (TextView) findViewById(R.id.marker_content);
            dateText = (TextView) findViewById(R.id.marker_date);
            this.label = label;
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The cast holds because renderChart stores the raw business date string as each
            // entry's data.
            String date = (String) e.getData();
            dateText.setText("日期:" + DateUtils.formatDate(date));
            // The amount is shown with four decimals. super.refreshContent runs after the texts
            // are set, so the marker is measured and laid out with its new content.
            contentText.setText(label + ":" + NumberFormatter.toFixed4Decimal(Float.valueOf(e.getY())) + "(元)");

            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Shifts the marker left by half its width and up by its full height, so it sits
            // centred above the highlighted point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }
}
