/*
 * Static UI and WebView helpers: toasts built from one shared layout whose inner text view
 * receives the message, and cookie reads and removals through the platform CookieManager. Both
 * toast paths go through getToast, which creates the Toast on the application context and records
 * its default gravity and offsets in static fields that showToast then reuses. The cookie methods
 * create the CookieSyncManager before touching cookies, since its getInstance requires an earlier
 * createInstance.
 */
package com.jalvirex.fxc.open.base.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvirex.fxc.open.base.R;

public class Common {
    /**
     * Defaults of the most recently created Toast; written only by getToast, so they hold
     * meaningful values only after it has run.
     */
    private static int mDefaultGravity;
    private static int mDefaultXOffset;
    private static int mDefaultYOffset;

    /**
     * Short centered toast: 0 is Toast.LENGTH_SHORT, and any failure is swallowed inside
     * showToastInCenter.
     */
    public static void tips(Context context, String msg) {
        showToastInCenter(context, msg, 0);
    }

    public static String getWebViewCookieStrings(Context context, String url) {
        // Syncing first flushes pending cookie changes before the read; the result is null when
        // the URL has no cookies.
        CookieSyncManager.createInstance(context).sync();
        return CookieManager.getInstance().getCookie(url);
    }

    public static void clearSessionCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    public static void clearExpiredCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeExpiredCookie();
    }

    public static void clearAllCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeAllCookie();
    }

    private static Toast getToast(Context context) {
        Toast toast = new Toast(context.getApplicationContext());
        mDefaultGravity = toast.getGravity();
        mDefaultXOffset = toast.getXOffset();
        mDefaultYOffset = toast.getYOffset();
        return toast;
    }

    public static void showToast(Context context, int resId, int duration, int gravity) {
        showToast(context, context.getString(resId), duration, gravity);
    }

    public static void showToast(Context context, String msg, int duration, int gravity) {
        // The layout is inflated without a parent, and only the inner TextView becomes the toast's
        // view.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.fxc_kh_common_toast, null).findViewById(R.id.fxc_kh_toast_tips);
        textView.setText(msg);
        Toast toast = getToast(context);
        // Applies the caller's gravity and keeps the toast's default offsets.
        toast.setGravity(gravity, mDefaultXOffset, mDefaultYOffset);
        toast.setDuration(duration);
        toast.setView(textView);
        toast.show();
    }

    public static void showToastInCenter(Context context, String msg, int duration) {
        try {
            View jupRadarToggle = LayoutInflater.from(context).inflate(R.layout.fxc_kh_common_toast, null);
            ((TextView) jupRadarToggle.findViewById(R.id.fxc_kh_toast_tips)).setText(msg);
            Toast toast = getToast(context);
            // 17 is Gravity.CENTER; zero offsets put the toast at the exact center, unlike
            // showToast, which keeps the default offsets.
            toast.setGravity(17, 0, 0);
            toast.setDuration(duration);
            toast.setView(jupRadarToggle);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
