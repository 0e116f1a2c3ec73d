// Stand-in for MPAndroidChart: CombinedData: bar data and line data drawn in one chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private BarData mBarData;
    private LineData mLineData;

    public CombinedData() {
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuild();
    }

    public void setData(BarData data) {
        mBarData = data;
        rebuild();
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    private void rebuild() {
        // Bar sets come before line sets in this list, whereas the library collects line data
        // first.
        mDataSets = new ArrayList<>();
        for (ChartData<?> part : parts()) mDataSets.addAll(part.getDataSets());
    }

    /** Bars first, so lines are drawn over them. */
    @Override
    public List<ChartData<?>> parts() {
        List<ChartData<?>> parts = new ArrayList<>();
        if (mBarData != null) parts.add(mBarData);
        if (mLineData != null) parts.add(mLineData);
        return parts;
    }
}
