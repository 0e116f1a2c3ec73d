// Stand-in for StatusBarUtil (com.jaeger.statusbarutil): lays content under a transparent status bar.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Transparent status bar, the given view pushed below it. */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        if (activity == null) {
            return;
        }
        // Leaves the status bar fully transparent, while the library's method tints it with a
        // default half-transparent black.
        setTransparent(activity);
        if (needOffsetView != null) {
            Object done = needOffsetView.getTag(R.id_offset_tag);
            if (done == null) {
                int h = statusBarHeight(activity);
                ViewGroup.MarginLayoutParams lp = needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams() : null;
                if (lp != null) {
                    lp.topMargin += h;
                    needOffsetView.setLayoutParams(lp);
                }
                needOffsetView.setTag(R.id_offset_tag, Boolean.TRUE);
            }
        }
    }

    /** Content drawn under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        // Does nothing below API 21, whereas the library falls back to the translucent status flag
        // on API 19 and 20.
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    static final class R {
        /** Key for View.setTag: an id in the application range that no aapt id takes. */
        static final int id_offset_tag = 0x7f3fff01;
    }
}
