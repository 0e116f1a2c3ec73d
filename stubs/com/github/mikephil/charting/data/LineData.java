// Stand-in for MPAndroidChart: the data of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData() {
    }

    public LineData(ILineDataSet... sets) {
        this(Arrays.asList(sets));
    }

    public LineData(List<? extends ILineDataSet> sets) {
        super(new ArrayList<LineDataSet>());
        // Casts each set; other ILineDataSet types throw here, not in the library.
        for (ILineDataSet s : sets) mDataSets.add((LineDataSet) s);
    }
}
