// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout): DensityUtil under the obfuscated name f.b_2.
package com.scwang.smartrefresh.layout.f;

import android.content.res.Resources;

public class b_2 {
    /** dp2px */
    public static int a(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
