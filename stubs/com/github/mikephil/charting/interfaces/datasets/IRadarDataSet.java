// Stand-in for MPAndroidChart: the type radar data sets are handed around as.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Declares nothing, unlike the library's interface.
 */
public interface IRadarDataSet {
}
