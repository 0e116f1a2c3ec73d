/*
 * Drives the intraday trend chart under Robolectric. Each test feeds TrendData points through
 * ChartView, draws the inner data view onto a RecordingCanvas and checks the texts it recorded.
 * Long presses and releases on that view reach a TrendListener, which appends each selection to a
 * list and counts resets. The tests cover the price scale, the touched minute, the empty and flat
 * cases, the per-chart summary, the summary rise colour and the five-day labels. setUp builds a
 * fresh ChartView for every test, so the static summary colour is the only state shared between
 * tests.
 */
package com.gartalix.cicc_chartview.chartview;

import static com.gartalix.cicc_chartview.chartview.ChartTestSupport.longPress;
import static com.gartalix.cicc_chartview.chartview.ChartTestSupport.newChartView;
import static com.gartalix.cicc_chartview.chartview.ChartTestSupport.point;
import static com.gartalix.cicc_chartview.chartview.ChartTestSupport.release;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.chartview.ChartTestSupport.RecordingCanvas;
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods.Period;
import com.gartalix.cicc_chartview.chartview.component.summaryview.SummaryViewColors;
import com.gartalix.cicc_chartview.chartview.component.summaryview.SummaryViewPaints;
import com.gartalix.cicc_chartview.chartview.trend.TrendView;
import com.gartalix.cicc_chartview.chartview.trend.component.TrendListener;
import com.gartalix.cicc_chartview.model.TrendData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The intraday trend chart, as the stock detail screen shows it on its first tab. */
@RunWith(RobolectricTestRunner.class)
public class TrendChartTest {

    // 90 px gutter for the price labels, 964 px for the 241 minutes of a mainland day: 4 px each
    private static final int WIDTH = 1054;
    /**
     * Every draw uses a canvas of WIDTH by HEIGHT, and every touch uses y = 100, which lies inside
     * this height.
     */
    private static final int HEIGHT = 600;

    /**
     * The chart is rebuilt before each test. mainView is the trend's inner data view, and it is
     * both drawn and touched.
     */
    private ChartView chartView;
    private View mainView;
    /**
     * Each onPointSelected call appends its seven arguments in order, so index 0 is the date
     * string and index 6 the last price. resets counts onReset calls.
     */
    private final List<Object[]> selected = new ArrayList<>();
    private int resets;

    @Before
    public void setUp() {
        chartView = newChartView();
        // The trend view is found inside the chart, and the data view inside the trend view, both
        // by resource id.
        TrendView trendView = (TrendView) chartView.findViewById(R.id.trend_view);
        mainView = trendView.findViewById(R.id.trend_main_data_view);
        // The listener must be set before any touch, because selections are only seen through it.
        trendView.setOnTrendCursorListener(new TrendListener() {
            @Override
            public void onPointSelected(String dateStr, double preClose, double close, double percent,
                                        long timestamp, double pma, double lastprice) {
                selected.add(new Object[]{dateStr, preClose, close, percent, timestamp, pma, lastprice});
            }

            @Override
            public void onReset() {
                resets++;
            }
        });
    }

    /**
     * Each call draws onto a new canvas, so texts recorded by different draws never mix. After a
     * long press the tests call it only to draw and ignore the canvas.
     */
    private RecordingCanvas draw() {
        RecordingCanvas canvas = new RecordingCanvas(WIDTH, HEIGHT);
        mainView.draw(canvas);
        return canvas;
    }

    @Test
    public void drawsIntradayPricesWithScaleAndTouchedMinute() {
        // previous close 10.00, prices 9.50 .. 10.79, average 10.00
        List<TrendData> points = new ArrayList<>();
        // Point i has price 9.5 + 0.01 i and timestamp 1000 + i. So point 129 is at 10.79, and
        // point 100 is at 10.50 with timestamp 1100. The two 10s come back as the previous close
        // and the average.
        for (int i = 0; i < 130; i++) {
            points.add(point("t" + i, 9.5f + 0.01f * i, 10f, 10f, 1000 + i));
        }
        // A new chart starts on the 分时 period, which is why the trend view is the one drawn.
        assertEquals(Period.分时, chartView.getSelectedChartviewType());
        chartView.updateTrendData(points);
        // Once trend data arrives, the grandparent of the data view must be visible.
        assertEquals(View.VISIBLE, ((View) mainView.getParent().getParent()).getVisibility());
        RecordingCanvas canvas = draw();

        // The scale is centred on the previous close and reaches 120 % of the larger move (0.79):
        // 10 +- 0.948, labelled with prices and percentages
        assertTrue(canvas.texts.toString(), canvas.texts.containsAll(Arrays.asList(
                "10.95", "10.00", "9.05", "9.48%", "-9.48%", "9:30", "15:00")));

        // Long press 400 px into the chart: minute 100
        longPress(mainView, 90 + 400, 100);
        draw();
        // x = 490 minus the 90 px gutter is 400 px, and 400 / 4 px per minute is minute 100. So
        // t100 is reported with close 10.5, percent (10.5 - 10) / 10 = 0.05 and timestamp 1100.
        Object[] point = selected.get(selected.size() - 1);
        assertEquals("t100", point[0]);
        assertEquals(10.0, (double) point[1], 1e-6);
        assertEquals(10.5, (double) point[2], 1e-5);
        assertEquals(0.05, (double) point[3], 1e-5);
        assertEquals(1100L, point[4]);
        assertEquals(10.0, (double) point[5], 1e-6);
        // The last value matches 10 - 0.948 = 9.052, the lower end of the scale drawn above.
        assertEquals(9.052, (double) point[6], 1e-4);

        // Lifting the finger calls onReset once.
        release(mainView, 90 + 400, 100);
        assertEquals(1, resets);
    }

    @Test
    public void emptyDataDrawsNothingAndOnePointAtThePreviousCloseGetsAOnePercentBand() {
        // An empty list draws no text at all, not even the time labels.
        chartView.updateTrendData(new ArrayList<TrendData>());
        assertTrue(draw().texts.isEmpty());

        // No move from the previous close: the move is taken as 1 %, so the scale is 10 +- 0.12
        chartView.updateTrendData(Arrays.asList(point("t0", 10f, 10f, 10f, 500)));
        // The only point is at 10.00, so the move is 0 and is taken as 1 %, which is 0.10. Then
        // 1.2 x 0.10 = 0.12 gives 10.12, 9.88 and ±1.20 %.
        RecordingCanvas canvas = draw();
        assertTrue(canvas.texts.toString(), canvas.texts.containsAll(Arrays.asList(
                "10.12", "9.88", "1.20%", "-1.20%")));
        // x = 990 is minute 225, far past the only point. t0 is still reported, so a touch beyond
        // the data falls on the point there is.
        longPress(mainView, 90 + 900, 100);
        draw();
        assertEquals("t0", selected.get(selected.size() - 1)[0]);
    }

    @Test
    public void twoChartsEachDrawTheirOwnSummary() {
        // A second chart receives different summary values before the first chart's summary is
        // drawn. The first chart must still show its own four values.
        ChartView other = newChartView();
        chartView.setSummaryData(1, "10.50", "+0.50", "1200", "10:30");
        other.setSummaryData(-1, "20.00", "-1.00", "800", "14:00");
        RecordingCanvas canvas = new RecordingCanvas(WIDTH, 90);
        chartView.findViewById(R.id.stock_summary_view).draw(canvas);
        assertTrue(canvas.texts.toString(), canvas.texts.containsAll(Arrays.asList("10.50", "+0.50", "1200", "10:30")));
    }

    @Test
    public void summaryRiseColourIsTheOneSetForTheSummary() {
        // The rise colour is static, so its old value is saved and restored in finally. This keeps
        // it from leaking into other tests even when the assertion fails.
        int before = SummaryViewColors.riseColor;
        SummaryViewColors.setRiseColor(Color.BLUE);
        try {
            // The rise paint of the summary paint singleton must report the colour set through
            // SummaryViewColors.
            assertEquals(Color.BLUE, SummaryViewPaints.getInstance().risePaint.getColor());
        } finally {
            SummaryViewColors.setRiseColor(before);
        }
    }

    @Test
    public void fiveDayViewUsesItsOwnDayLabelsAndAsksForFiveDaysOfTicks() {
        // Before trend codes are set the chart reports no transaction. setTrendCodes with true and
        // five day strings turns it on.
        assertFalse(chartView.isTransactionAvailable());
        String[] days = {"12-08", "12-09", "12-10", "12-11", "12-12"};
        chartView.setTrendCodes(true, days);
        assertTrue(chartView.isTransactionAvailable());
        chartView.updateTrendData(Arrays.asList(point("t0", 10.2f, 10.1f, 10f, 500),
                point("t1", 10.1f, 10.1f, 10f, 600)));
        RecordingCanvas canvas = draw();
        // All five given day strings are drawn as labels, and the intraday 9:30 label is not.
        assertTrue(canvas.texts.toString(), canvas.texts.containsAll(Arrays.asList(days)));
        assertFalse(canvas.texts.contains("9:30"));
    }
}
