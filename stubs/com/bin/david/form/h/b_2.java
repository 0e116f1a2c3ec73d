// Stand-in for SmartTable: DensityUtils (obfuscated name): a = dp to px.
package com.bin.david.form.h;

import android.content.Context;

public class b_2 {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
