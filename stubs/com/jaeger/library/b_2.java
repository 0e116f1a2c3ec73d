// Stand-in for StatusBarUtil (com.jaeger.statusbarutil): StatusBarUtil under the obfuscated name b_2.
package com.jaeger.library;

import android.app.Activity;
import android.view.View;

public class b_2 {
    /** setTranslucentForImageView */
    public static void d(Activity activity, View needOffsetView) {
        StatusBarUtil.d(activity, needOffsetView);
    }
}
