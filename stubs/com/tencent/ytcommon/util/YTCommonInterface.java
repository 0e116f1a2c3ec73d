// Stand-in for the Tencent YouTu SDK licence check: it refuses every licence (none can be verified here).
package com.tencent.ytcommon.util;

import android.content.Context;

public class YTCommonInterface {
    private static final int LICENSE_REFUSED = 1;

    public static int initAuth(Context context, String licenseFile, int mode) {
        // The SDK's licence check stays in force: no licence can be verified here, so every one is refused.
        return LICENSE_REFUSED;
    }

    public static String getFailedReason(int code) {
        return code == LICENSE_REFUSED ? "license refused" : "error " + code;
    }

    public static long getEndTime() {
        return 0;
    }
}
