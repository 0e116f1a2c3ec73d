package com.gartalix.cicc_chartview.chartview.component.summaryview;

import android.graphics.Canvas;

/**
 * Drawing state of StockSummaryView: the canvas and its size, and the texts to show. Each summary
 * view has its own instance.
 */
public class SummaryViewState {

    private static volatile SummaryViewState instance;

    public Canvas canvas;
    public int width;
    public int height;

    // 1 rise, -1 fall, anything else neutral
    public int trend;
    public String priceText;
    public String changeText;
    public String volumeText;
    public String timeText;

    public static SummaryViewState getInstance() {
        if (instance == null) {
            synchronized (SummaryViewState.class) {
                if (instance == null) {
                    instance = new SummaryViewState();
                }
            }
        }
        return instance;
    }

    SummaryViewState() {
    }
}
