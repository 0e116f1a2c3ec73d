// Stand-in for MPAndroidChart: YAxis under its obfuscated name (a_2 = AxisDependency, b_2 = YAxisLabelPosition); the charts create these.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.YAxis;

public class k extends YAxis {
    public enum a_2 {
        LEFT, RIGHT
    }

    public enum b_2 {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public k(AxisDependency dependency) {
        super(dependency);
    }

    public void a(b_2 pos) {
        setPosition(YAxisLabelPosition.valueOf(pos.name()));
    }
}
