/*
 * A base Android View that carries one ChartParams settings object for chart subclasses. The
 * constructors only pass through to View; the four-argument form needs API 21. The params are
 * created lazily on first read and can be swapped by setBaseParam.
 */
package com.gartalix.cicc_chartview.chartview.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class BaseChartView extends View {

    private ChartParams params;

    public BaseChartView(Context context) {
        super(context);
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ChartParams getBaseParam() {
        // Setting null through setBaseParam is allowed, because the next read then builds a fresh
        // default ChartParams.
        if(params == null) {
            params = ChartParams.create();
        }
        return params;
    }

    public void setBaseParam(ChartParams baseParam) {
        this.params = baseParam;
    }
}
