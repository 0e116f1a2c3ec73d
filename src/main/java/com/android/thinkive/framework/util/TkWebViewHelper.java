/*
 * Starts ThinkiveWebActivity from the given activity, with the page address in the "url" extra.
 * builder only stores the activity, and every loadUrl call launches a new screen.
 */
package com.android.thinkive.framework.util;

import android.app.Activity;
import android.content.Intent;

import com.android.thinkive.framework.activity.ThinkiveWebActivity;

/**
 * Opens a web page in the framework's web screen (ThinkiveWebActivity) from an activity.
 */
public class TkWebViewHelper {

    private final Activity mActivity;

    private TkWebViewHelper(Activity activity) {
        mActivity = activity;
    }

    public static TkWebViewHelper builder(Activity activity) {
        return new TkWebViewHelper(activity);
    }

    public void loadUrl(String url) {
        mActivity.startActivity(new Intent(mActivity, ThinkiveWebActivity.class).putExtra("url", url));
    }
}
