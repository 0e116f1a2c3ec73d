/*
 * Holds what one transaction detail view draws from: the frame's canvas and size, the three text
 * columns with their change signs, and the column weights and theme read from layout attributes.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionDetailView;

import android.graphics.Canvas;

import com.gartalix.cicc_chartview.chartview.component.Theme;

/**
 * Mutable state for TransactionDetailView.
 */
public class TransactionDetailState {
    private static volatile TransactionDetailState instance;

    public Canvas canvas;
    public int width;
    public int height;
    public int[] priceChanges;
    public int[] volumeChanges;
    public String[][] rows;

    public float offsetX;
    public float offsetY;
    public Theme theme = Theme.DARK;
    public int titleWeight = TransactionDetailDimens.titleWeight;
    public int priceWeight = TransactionDetailDimens.priceWeight;
    public int volumeWeight = TransactionDetailDimens.volumeWeight;

    public int textSize = 60;   // 默认值

    public static TransactionDetailState getInstance() {
        if (instance == null) {
            synchronized (TransactionDetailState.class) {
                if (instance == null) {
                    instance = new TransactionDetailState();
                }
            }
        }
        return instance;
    }

    private TransactionDetailState() {


    }

    /**
     * Drops the current instance and builds a new one, so each caller gets its own object while
     * earlier callers keep theirs; getInstance afterwards returns the newest one.
     */
    public static TransactionDetailState reset() {
        if(instance != null){
            instance = null;
        }
        return getInstance();
    }
}
