/*
 * Integer codes SINGLE (0) and MULTI (1), visible to any class implementing this interface.
 */
package com.gartalix.cicc_chartview.chartview.component;

public interface ChartConstants {
    int SINGLE = 0;
    int MULTI = 1;
}
