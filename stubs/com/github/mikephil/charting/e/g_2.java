// Stand-in for MPAndroidChart: IValueFormatter (obfuscated name): turns a drawn value into its text.
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.l.l;

public interface g_2 {
    String a(float value, Entry entry, int dataSetIndex, l viewPortHandler);
}
