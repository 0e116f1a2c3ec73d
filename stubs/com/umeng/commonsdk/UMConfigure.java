// Stand-in for the Umeng common SDK: UMConfigure; it only records that it was pre-initialised.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean preInitialized;

    public static void preInit(Context context, String appKey, String channel) {
        preInitialized = true;
    }
}
