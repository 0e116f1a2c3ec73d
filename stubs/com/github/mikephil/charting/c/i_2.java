// Stand-in for MPAndroidChart: MarkerView under its obfuscated name (a = refreshContent, getOffset gives an l.g_2).
package com.github.mikephil.charting.c;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.f.d_2;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.l.g_2;

public class i_2 extends MarkerView {
    public i_2(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public final void refreshContent(Entry e, Highlight highlight) {
        a(e, (d_2) highlight);
    }

    public void a(Entry e, d_2 highlight) {
        super.refreshContent(e, highlight);
    }

    @Override
    public g_2 getOffset() {
        return new g_2();
    }
}
