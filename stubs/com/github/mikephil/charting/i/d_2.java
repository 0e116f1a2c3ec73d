// Stand-in for MPAndroidChart: OnChartValueSelectedListener under its obfuscated name (a = selected, r_ = nothing selected).
package com.github.mikephil.charting.i;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public interface d_2 extends OnChartValueSelectedListener {
    void a(Entry e, com.github.mikephil.charting.f.d_2 h);

    void r_();

    @Override
    default void onValueSelected(Entry e, Highlight h) {
        a(e, (com.github.mikephil.charting.f.d_2) h);
    }

    @Override
    default void onNothingSelected() {
        r_();
    }
}
