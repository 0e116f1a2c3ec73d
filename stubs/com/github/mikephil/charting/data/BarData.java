// Stand-in for MPAndroidChart: the data of a bar chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
    }

    public BarData(BarDataSet... sets) {
        super(new ArrayList<>(Arrays.asList(sets)));
    }

    public BarData(List<BarDataSet> sets) {
        super(sets);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /** Width one group of bars takes on the x axis. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    /**
     * Puts the bars of each x index side by side from fromX on, one group per index, by moving the
     * entries' x to the centre of their bar (as the library does).
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With fewer than two data sets this returns without moving anything, where the library
        // throws a RuntimeException.
        if (mDataSets.size() <= 1) return;
        int maxCount = 0;
        for (BarDataSet set : mDataSets) maxCount = Math.max(maxCount, set.getEntryCount());
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < maxCount; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (BarDataSet set : mDataSets) {
                x += barSpace / 2f;
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(x + mBarWidth / 2f);
                x += mBarWidth + barSpace / 2f;
            }
        }
    }
}
