/*
 * Mutable state shared by the K-line drawing code: canvas and listeners, view bounds, the bar list
 * and its visible window, price range, crosshair position, gesture and animation helpers, and
 * display settings. Instances come only from create(), and every field is public, so readers and
 * writers all work on the same object.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;

import com.gartalix.cicc_chartview.chartview.component.ChartPeriods;
import com.gartalix.cicc_chartview.chartview.component.TouchHandler;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes;
import com.gartalix.cicc_chartview.model.KlineData;

import java.util.ArrayList;
import java.util.List;

public class KlineParam {

    private KlineParam() {

    }

    public static KlineParam create() {
        return new KlineParam();
    }

    public KlineInfoListener infoListener;

    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public TouchHandler chartListener;

    public Canvas canvas;
    public ValueAnimator animator;
    public KlineRangeListener rangeListener;

    public int priceTop;
    public int viewBottom;
    public int chartRight;
    public float leftMargin;

    public List<KlineData> bars = new ArrayList<>();
    public float minPrice;
    /**
     * First bar of the visible window; KlineMainDataView reads up to visibleCount bars from here.
     */
    public int startIndex;
    public int focusIndex;
    public double highestValue;
    public double lowestValue;
    public float touchDownX;
    public long touchDownTime;
    public long touchUpTime;
    public long flingTime;
    public int penSize;
    public int crosshairIndex;
    public float crosshairX;
    public float crosshairY;
    public int fullWidth;
    public int fullHeight;
    /**
     * Starts at 0, so bar slots have no width until something sets it.
     */
    public float barWidth = 0.0F;
    public float barGap;
    public KlineTypes.DrawMode mode = KlineTypes.DrawMode.MODE_NORMAL;

    public float lastPointY;

    public int index = 0;

    /**
     * In KlineMainDataView's mapping, maxPrice lands at y priceBottom and minPrice at y priceTop.
     */
    public float maxPrice;
    public float priceBottom;

    public int pageSize;

    // 复权类型
    public KlineTypes.RestorationType adjustType = KlineTypes.RestorationType.不复权;

    public float zoomScale;
    public KlineTypes.TechIndexType indicator = KlineTypes.TechIndexType.成交量;

    public ChartPeriods.Period period = ChartPeriods.Period.日K;

    public int visibleCount = 60;

    public int offset = 0;

    public List<Integer> markedIndexes = new ArrayList<>();
    public List<Float> markedValues = new ArrayList<>();

    public boolean scrollable = true;

    /**
     * When false, onConfirm draws the MA legend for focusIndex.
     */
    public boolean crosshairVisible = false;

    public TimeInterpolator interpolator = new DecelerateInterpolator();

    public int minIndex = 0;
    public int maxIndex = 0;
    /**
     * Index into bars from which KlineMainDataView collects prediction points instead of drawing
     * candles in MODE_PREDICT.
     */
    public int predictStart = 0;

    public int loadedCount = 0;

    public String title = "";

    public String subtitle = "";
    public int maxVisible = 50;
    public int minVisible = 10;

    public boolean animated = true;

    // Read and written by KlineView2 and the indicator panes.
    public int totalCount;
    public int dataCount;
    public int minZoom;
    public int maxZoom;
    public float minBarWidth;
    public float scrollOffset;
}
