// Stand-in for IndicatorSeekBar (com.github.warkiz.widget): the state of a seek bar after a move.
package com.warkiz.widget;

/**
 * Fewer fields than the library's SeekParams, which also holds the int progress.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final float progressFloat;
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, float progressFloat, boolean fromUser) {
        this.seekBar = seekBar;
        this.progressFloat = progressFloat;
        this.fromUser = fromUser;
    }
}
