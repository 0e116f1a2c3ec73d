/*
 * Integer codes for up, flat and down movement: 1, 0 and -1.
 */
package com.gartalix.cicc_chartview.chartview.component;

public interface TrendDirection {
    int UP   =  1;

    int FLAT =  0;

    int DOWN = -1;
}
