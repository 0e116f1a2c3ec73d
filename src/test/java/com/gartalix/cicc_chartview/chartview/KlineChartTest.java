package com.gartalix.cicc_chartview.chartview;

import static com.gartalix.cicc_chartview.chartview.ChartTestSupport.longPress;
import static com.gartalix.cicc_chartview.chartview.ChartTestSupport.newChartView;
import static com.gartalix.cicc_chartview.chartview.ChartTestSupport.release;
import static com.gartalix.cicc_chartview.chartview.ChartTestSupport.risingBars;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.chartview.ChartTestSupport.RecordingCanvas;
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods.Period;
import com.gartalix.cicc_chartview.chartview.component.LoadingRefreshableLayout;
import com.gartalix.cicc_chartview.chartview.kline.KlineView;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineInfoListener;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineParam;
import com.gartalix.cicc_chartview.chartview.kline.component.RefreshableKlineView;
import com.gartalix.cicc_chartview.chartview.kline.component.indicator.WvadComponent;
import com.gartalix.cicc_chartview.chartview.kline.style.KlinePaints;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes.TechIndexType;
import com.gartalix.cicc_chartview.model.KlineData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The K-line chart with its indicators, as the stock detail screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class KlineChartTest {

    // 90 px of the width is the price-label gutter, so the bars get 1000 px; 420 px price pane.
    private static final int WIDTH = 1090;
    private static final int HEIGHT = 600;

    private ChartView chartView;
    private KlineView klineView;
    private KlineMainDataView mainView;
    private final List<Object[]> cursorInfo = new ArrayList<>();
    private int resets;

    @Before
    public void setUp() {
        chartView = newChartView();
        chartView.setTab(Period.日K);
        klineView = (KlineView) chartView.findViewById(R.id.kline_view);
        mainView = (KlineMainDataView) ((RefreshableKlineView) klineView.findViewById(R.id.refreshable_kline_view))
                .getRefreshableView();
        klineView.setOnKlineCursorListener(new KlineInfoListener() {
            @Override
            public void onInfoUpdated(String date, double open, double close, double high, double low,
                                      double turnover, double rate) {
                cursorInfo.add(new Object[]{date, open, close, high, low, turnover, rate});
            }

            @Override
            public void onReset2() {
                resets++;
            }
        });
    }

    private RecordingCanvas draw() {
        RecordingCanvas canvas = new RecordingCanvas(WIDTH, HEIGHT);
        mainView.draw(canvas);
        return canvas;
    }

    private static double[] macdAt(List<KlineData> bars, int index) {
        double fast = 0, slow = 0, dea = 0, diff = 0, macd = 0;
        for (int i = 0; i <= index; i++) {
            double close = bars.get(i).getLow();
            if (i == 0) {
                fast = close;
                slow = close;
                continue;
            }
            fast = fast * 11 / 13 + close * 2 / 13;
            slow = slow * 25 / 27 + close * 2 / 27;
            diff = fast - slow;
            dea = dea * 8 / 10 + diff * 2 / 10;
            macd = (diff - dea) * 2;
        }
        return new double[]{diff, dea, macd};
    }

    @Test
    public void drawsDailyBarsWithScalesAveragesIndicatorAndTouchedBar() {
        List<KlineData> bars = risingBars(100);
        chartView.setKlineData(bars);
        draw();

        KlineParam p = klineView.getDrawParam();
        assertEquals(Period.日K, p.period);
        // 60 visible bars ending at the newest one, each 1000 / 60 px wide
        assertEquals(99, p.focusIndex);
        assertEquals(40, p.startIndex);
        assertEquals(1000f / 60, p.barWidth, 1e-4);
        // MA5 of the newest bar is the mean of the last five closes (19.5 .. 19.9)
        assertEquals(19.7, bars.get(99).getMa5(), 1e-9);
        assertEquals(0, bars.get(3).getMa5(), 0);
        // visible range 12.55 (the 30-day average at bar 40) .. 20.1 (highest high): axis 12..22 by 2
        assertEquals(12f, p.minPrice, 0);
        assertEquals(22f, p.maxPrice, 0);
        assertEquals(6, p.markedValues.size());
        // volume scale: 110 % of the largest visible volume (199000)
        assertEquals(218900, p.flingTime);
        // daily bars are split where the month changes: Feb 1 (bar 31) is before the window,
        // Mar 1 is bar 59 and Apr 1 bar 90
        assertEquals(Arrays.asList(59, 90), p.markedIndexes);

        // Long press over the middle of the eleventh visible bar: bar 50 is picked
        float x = 90 + p.barWidth * 10 + p.barWidth / 2;
        mainView.setTechIndexMethod(TechIndexType.MACD);
        longPress(mainView, x, 100);
        RecordingCanvas canvas = draw();
        assertEquals(50, p.crosshairIndex);
        assertTrue(cursorInfo.size() > 0);
        KlineData touched = bars.get(50);
        assertArrayEquals(new Object[]{"d50", touched.getOpen(), touched.getClose(), touched.getHigh(),
                        touched.getTurnover(), touched.getLow(),
                        (touched.getLow() - touched.getOpen()) / touched.getOpen()},
                cursorInfo.get(cursorInfo.size() - 1));
        double[] macd = macdAt(bars, 50);
        assertTrue(canvas.texts.toString(), canvas.texts.contains(String.format("DIFF:%.2f", macd[0])));
        assertTrue(canvas.texts.contains(String.format("DEA:%.2f", macd[1])));
        assertTrue(canvas.texts.contains(String.format("MACD:%.2f", macd[2])));

        // Volume pane: the touched bar's volume in 万 and 手
        mainView.setTechIndexMethod(TechIndexType.成交量);
        assertTrue(draw().texts.contains("15.00万手"));

        release(mainView, x, 100);
        assertEquals(1, resets);
        assertEquals("d0", chartView.getKlineLastDateString());
        assertEquals(100, chartView.getKlineDataSize());
    }

    @Test
    public void emptyDataDrawsNothing() {
        chartView.setKlineData(new ArrayList<KlineData>());
        assertTrue(draw().texts.isEmpty());
        assertEquals(0, chartView.getKlineDataSize());
        assertEquals("", chartView.getKlineLastDateString());
        // a touch on an empty chart is not taken
        assertEquals(false, mainView.onTouchEvent(android.view.MotionEvent.obtain(0, 0,
                android.view.MotionEvent.ACTION_DOWN, 200, 100, 0)));
    }

    @Test
    public void oneBarIsDrawnAndEveryTouchPicksIt() {
        List<KlineData> bars = risingBars(1);
        chartView.setKlineData(bars);
        draw();
        KlineParam p = klineView.getDrawParam();
        assertEquals(0, p.startIndex);
        assertEquals(0, p.focusIndex);
        // range 9.8 .. 10.2 (no average yet): axis 9.8 .. 10.2 by 0.1
        assertEquals(9.8f, p.minPrice, 1e-5);
        assertEquals(10.2f, p.maxPrice, 1e-5);

        longPress(mainView, WIDTH - 10, 100);
        draw();
        assertEquals(0, p.crosshairIndex);
        assertEquals("d0", cursorInfo.get(0)[0]);
    }

    @Test
    public void indicatorPeriodsLongerThanTheDataStartAtZeroOrPartialWindows() {
        List<KlineData> bars = risingBars(10);
        chartView.setKlineData(bars);
        mainView.setTechIndexMethod(TechIndexType.BOLL);
        draw();
        longPress(mainView, 90 + 5, 100);
        RecordingCanvas canvas = draw();

        // MA5 from the fifth bar on, MA10 only at the tenth, the 30-day average never
        assertEquals(0, bars.get(3).getMa5(), 0);
        assertEquals(10.2, bars.get(4).getMa5(), 1e-9);
        assertEquals(0, bars.get(8).getMa10(), 0);
        assertEquals(10.45, bars.get(9).getMa10(), 1e-9);
        for (KlineData bar : bars) {
            assertEquals(0, bar.getMa20(), 0);
        }
        // BOLL(20) over one bar divides the first close by 20: 10.0 / 20
        assertEquals(0, klineView.getDrawParam().crosshairIndex);
        assertTrue(canvas.texts.toString(), canvas.texts.contains("MID:0.50"));
    }

    @Test
    public void bollBandsAreTwoDeviationsOfTheLastTwentyClosesAroundTheirMean() {
        List<KlineData> bars = risingBars(30);
        chartView.setKlineData(bars);
        mainView.setTechIndexMethod(TechIndexType.BOLL);
        draw();
        KlineParam p = klineView.getDrawParam();
        longPress(mainView, 90 + p.barWidth * 29 + p.barWidth / 2, 100);
        RecordingCanvas canvas = draw();

        // closes 11.0 .. 12.9: mean 11.95, standard deviation 0.5766, bands 11.95 +- 1.1533
        assertEquals(29, p.crosshairIndex);
        assertTrue(canvas.texts.toString(), canvas.texts.containsAll(Arrays.asList("UPPER:13.10", "LOWER:10.80")));
    }

    /** WVAD(6) adds up (close - open) / (high - low) * volume / 1000 of the bar and the five before it. */
    @Test
    public void wvadSumsItsSixBars() {
        KlineParam p = KlineParam.create();
        for (int i = 0; i < 7; i++) {
            // open 10, high 12, low 10, close 11: each bar gives its volume / 2000
            p.bars.add(ChartTestSupport.bar(i, "d" + i, 10, 12, 10, 11, 10, 1000 * (i + 1)));
        }
        RecordingCanvas canvas = new RecordingCanvas(WIDTH, HEIGHT);
        p.canvas = canvas;
        p.crosshairIndex = 6;
        WvadComponent wvad = new WvadComponent(null, p, KlinePaints.create());
        wvad.draw();
        wvad.drawLabel();
        // bars 1..6: (2000 + 3000 + ... + 7000) / 2000
        assertTrue(canvas.texts.toString(), canvas.texts.contains("WVAD(6):13.50"));
    }

    /** A loading layout made in code, not from a layout file, shows its text. */
    @Test
    public void aLoadingLayoutMadeInCodeShowsItsText() {
        LoadingRefreshableLayout layout = new LoadingRefreshableLayout(chartView.getContext());
        layout.showLoading(Period.日K, "加载中");
        assertEquals("加载中", ((TextView) layout.findViewById(R.id.content)).getText().toString());
    }
}
