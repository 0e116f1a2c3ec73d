// Stand-in for IndicatorSeekBar (com.github.warkiz.widget): OnSeekChangeListener under the obfuscated name h_2.
package com.warkiz.widget;

public interface h_2 {
    /** onStartTrackingTouch */
    void a(IndicatorSeekBar seekBar);

    /** onSeeking */
    void a(i_2 seekParams);

    /** onStopTrackingTouch */
    void b(IndicatorSeekBar seekBar);
}
