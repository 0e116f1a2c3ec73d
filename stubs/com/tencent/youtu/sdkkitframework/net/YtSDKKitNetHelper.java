// Stand-in for the Tencent YouTu liveness SDK kit framework: the network helper (the stand-in framework asks for no request, and this sends none).
package com.tencent.youtu.sdkkitframework.net;

import com.tencent.youtu.sdkkitframework.framework.YtSDKKitFramework;

import java.util.HashMap;

public class YtSDKKitNetHelper {
    private static final YtSDKKitNetHelper INSTANCE = new YtSDKKitNetHelper();

    public static YtSDKKitNetHelper getInstance() {
        return INSTANCE;
    }

    public void sendNetworkRequest(String url, String method, HashMap<String, String> headers,
                                   YtSDKKitFramework.IYtSDKKitNetResponseParser parser) {
    }
}
