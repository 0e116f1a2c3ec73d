// Stand-in for MPAndroidChart: the data of a radar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(List<? extends IRadarDataSet> sets) {
        super(new ArrayList<RadarDataSet>());
        // Casts each set; other IRadarDataSet types throw here.
        for (IRadarDataSet s : sets) mDataSets.add((RadarDataSet) s);
    }
}
