// Stand-in for IndicatorSeekBar (com.github.warkiz.widget): SeekParams under the obfuscated name i_2.
package com.warkiz.widget;

public class i_2 {
    public final IndicatorSeekBar seekBar;
    public final float progressFloat;
    public final boolean fromUser;

    i_2(IndicatorSeekBar seekBar, float progressFloat, boolean fromUser) {
        this.seekBar = seekBar;
        this.progressFloat = progressFloat;
        this.fromUser = fromUser;
    }
}
