// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata): no analytics service here; page views are
// only written to the log.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end " + pageName);
    }

    public static void onResume(android.app.Activity activity) {
        Log.d(TAG, "resume " + activity.getClass().getName());
    }

    public static void onPause(android.app.Activity activity) {
        Log.d(TAG, "pause " + activity.getClass().getName());
    }
}
