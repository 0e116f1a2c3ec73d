// Stand-in for MPAndroidChart: IRadarDataSet under its obfuscated name.
package com.github.mikephil.charting.g.b;

public interface j {
}
