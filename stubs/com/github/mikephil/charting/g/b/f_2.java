// Stand-in for MPAndroidChart: ILineDataSet under its obfuscated name.
package com.github.mikephil.charting.g.b;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface f_2 extends ILineDataSet {
}
