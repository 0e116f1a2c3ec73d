// Stand-in for MPAndroidChart: the type line data sets are handed around as.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Declares nothing, unlike the library's interface.
 */
public interface ILineDataSet {
}
