// Stand-in for the Tencent YouTu liveness SDK kit framework: the settings and pipeline states of a work mode.
package com.tencent.youtu.sdkkitframework.framework;

import org.json.JSONObject;

import java.util.ArrayList;

public class YtSDKKitConfigHelper {
    public static ArrayList<String> getPipleStateNames(YtSDKKitFramework.YtSDKKitFrameworkWorkMode mode) {
        return new ArrayList<>();
    }

    public static JSONObject getSDKConfig(YtSDKKitFramework.YtSDKKitFrameworkWorkMode mode, JSONObject settings) {
        return settings;
    }
}
