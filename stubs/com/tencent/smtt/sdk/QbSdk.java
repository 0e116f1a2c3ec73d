// Stand-in for the Tencent X5 SDK: QbSdk's file reader (the X5 reader app is not on this device).
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;

public class QbSdk {

    /** No X5 file reader is present: nothing opens and -1 is returned, as the SDK does without one. */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> params,
                                     ValueCallback<String> callback) {
        return -1;
    }

    public static void closeFileReader(Context context) {
    }
}
