// Stand-in for MPAndroidChart: PercentFormatter under its obfuscated name.
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class j extends PercentFormatter {
}
