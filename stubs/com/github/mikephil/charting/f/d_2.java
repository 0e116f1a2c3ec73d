// Stand-in for MPAndroidChart: Highlight under its obfuscated name; the charts create these.
package com.github.mikephil.charting.f;

import com.github.mikephil.charting.highlight.Highlight;

public class d_2 extends Highlight {
    public d_2(float x, float y, int dataSetIndex, int dataIndex) {
        super(x, y, dataSetIndex, dataIndex);
    }
}
