/*
 * Holds one trend chart's mutable state: the data points, the visible index range, the canvas and
 * its sizes, the axis labels, the value bounds, and the scroll and touch positions. Components
 * read and write the public fields directly, with no accessors or locking. Each create() call
 * returns a new, separate instance.
 */
package com.gartalix.cicc_chartview.chartview.trend.component;

import android.graphics.Canvas;
import android.view.GestureDetector;

import com.gartalix.cicc_chartview.chartview.component.TouchHandler;
import com.gartalix.cicc_chartview.model.TrendData;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable chart state shared by the trend components; fields are public and written directly.
 */
public class TrendState {
    public int mode = 0;
    /**
     * Starts as an empty list, not null, so code can iterate it before any data arrives.
     */
    public List<TrendData> dataPoints = new ArrayList<>();
    public boolean enabled = false;
    public float pointSpacing = 0f;
    public boolean showCrosshair = false;
    public int startIndex;
    public int endIndex;

    public Canvas canvas;
    public int width;
    public int chartHeight;
    public int bottomY;

    public int labelCount;
    public int[] colors;
    public float minValue;
    public float maxValue;
    /**
     * Stays null until the x-axis labels are assigned.
     */
    public String[] xLabels = null;
    public String[] timeLabels;
    public float offsetX;
    public float offsetY;
    public float scrollX;
    public float scrollY;
    public long startTime;
    public long endTime;
    public int visibleCount;
    public long timeStep;
    public int selectedIndex;
    public float touchX;
    public float touchY;
    public TouchHandler componentHelper;
    public TrendListener listener;
    public GestureDetector gestureDetector;

    /**
     * Instances are made only through create().
     */
    private TrendState() {

    }

    public static TrendState create() {
        return new TrendState();
    }
}
