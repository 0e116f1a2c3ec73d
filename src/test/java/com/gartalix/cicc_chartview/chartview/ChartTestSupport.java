/*
 * Gives the chart tests views, data and input in the shapes the chart code expects. The data
 * builders write each value into the setter slot the quote parsers use, so other tests must read a
 * bar's close through getLow and its previous close through getOpen. The touch helpers send raw
 * events straight to a view and advance the main looper, and a long press stays down until a
 * matching release. Drawn text is captured by a canvas subclass, so tests can assert on labels
 * without inspecting pixels.
 */
package com.gartalix.cicc_chartview.chartview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.cicc_chartview.model.TrendData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Builds charts and data the way the quote screens do, and records what a chart draws. */
final class ChartTestSupport {

    private ChartTestSupport() {
    }

    /** A ChartView set up as layout inflation does (the constructor inflates, then onFinishInflate). */
    static ChartView newChartView() {
        // The inflated layout resolves theme attributes, so the application context is wrapped in
        // the AppCompat light theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
        ChartView chartView = new ChartView(context);
        chartView.onFinishInflate();
        return chartView;
    }

    /**
     * One daily bar, stored the way the quote parsers fill KlineData: open in high, close in low,
     * high in close, low in turnover and the previous close in open.
     */
    static KlineData bar(long time, String date, double open, double high, double low, double close,
                         double preClose, long volume) {
        KlineData data = new KlineData();
        data.setTime(time);
        data.setDateString(date);
        // For the first bar of risingBars (close 10.0) this gives getHigh 9.95, getLow 10.0,
        // getClose 10.2, getTurnover 9.8 and getOpen 9.9.
        data.setHigh(open);
        data.setLow(close);
        data.setClose(high);
        data.setTurnover(low);
        data.setOpen(preClose);
        data.setVolume(volume);
        return data;
    }

    /** n daily bars from 2026-01-01 (noon UTC), close 10.0 + 0.1 * i, high/low 0.2 around it. */
    static List<KlineData> risingBars(int n) {
        List<KlineData> bars = new ArrayList<>();
        // One day in milliseconds, 86,400,000, so consecutive bars fall on consecutive days.
        long day = 24L * 3600 * 1000;
        long start = 1767268800000L; // 2026-01-01T12:00:00Z
        for (int i = 0; i < n; i++) {
            // Bar i closes at 10.0 + 0.1 i, so bar 99 closes at 19.9, and its volume of 100000 +
            // 1000 i gives 199000.
            double close = 10.0 + 0.1 * i;
            bars.add(bar(start + i * day, "d" + i, close - 0.05, close + 0.2, close - 0.2, close,
                    close - 0.1, 100000 + 1000 * i));
        }
        return bars;
    }

    /** One intraday point; the previous close travels in low and the volume in time. */
    static TrendData point(String time, float price, float avg, float preClose, long volume) {
        TrendData data = new TrendData();
        data.setDateString(time);
        data.setPrice(price);
        data.setAveragePrice(avg);
        data.setLow(preClose);
        data.setTime(volume);
        return data;
    }

    /** Long press at x (view coordinates), as a finger held down past the long-press timeout. */
    static void longPress(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.onTouchEvent(down);
        // Advancing the looper two seconds lets the view's delayed long-press handling fire while
        // no UP has been sent.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void release(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // An UP at the same point ends the press that longPress left open.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A canvas that keeps every text drawn on it. */
    static final class RecordingCanvas extends Canvas {
        /**
         * Texts in drawing order; only this four-argument String overload is recorded.
         */
        final List<String> texts = new ArrayList<>();

        RecordingCanvas(int width, int height) {
            super(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            // Still draws onto the bitmap, so the canvas behaves as usual.
            super.drawText(text, x, y, paint);
        }
    }
}
