// Stand-in for MPAndroidChart: AxisBase under its obfuscated name (what axis formatters receive).
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.AxisBase;

public abstract class a_2 extends AxisBase {
}
