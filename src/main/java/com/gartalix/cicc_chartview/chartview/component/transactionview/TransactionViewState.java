/*
 * Holds the mutable state of one TransactionView: the canvas and size from the latest draw, the
 * market data, the layout settings and the last touch-down point. The fields are public and the
 * view writes them directly.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionview;

import android.graphics.Canvas;

import com.gartalix.cicc_chartview.chartview.component.Theme;

import java.util.ArrayList;
import java.util.List;

public class TransactionViewState {
    /**
     * Replaced on every onDraw.
     */
    public Canvas canvas;
    public int width, height;

    public double lastPrice;
    public float touchX, touchY;

    public Theme theme = Theme.DARK;
    public int titleWeight = TransactionDimens.TITLE_WEIGHT;
    public int priceWeight = TransactionDimens.PRICE_WEIGHT;
    public int volumeWeight = TransactionDimens.VOLUME_WEIGHT;
    public int textSize = TransactionDimens.DEFAULT_TEXT_SIZE;
    public boolean reverseOrder = false;

    /**
     * The lists start empty. clearData sets them to null, which drawRows treats as empty.
     */
    public List<Double> firstValues = new ArrayList<>();
    public List<String> firstLabels = new ArrayList<>();
    public List<Double> secondValues = new ArrayList<>();
    public List<String> secondLabels = new ArrayList<>();

    private volatile static TransactionViewState instance;

    /**
     * Creates the shared instance lazily, with double-checked locking.
     */
    public static TransactionViewState getInstance() {
        if (instance == null) {
            synchronized (TransactionViewState.class) {
                if (instance == null)
                    instance = new TransactionViewState();
            }
        }
        return instance;
    }

    private TransactionViewState() {
    }

    /**
     * Drops the held instance and builds a new one, so each caller gets a distinct object. Callers
     * that already hold the old one keep it.
     */
    public static TransactionViewState renewInstance() {
        if (instance != null) {
            instance = null;
        }
        return getInstance();
    }
}
