// Stand-in for the Taobao ACCS push SDK: ACCSClient; it keeps the configuration and connects to nothing.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    private static AccsClientConfig config;

    public static void init(Context context, AccsClientConfig clientConfig) {
        config = clientConfig;
    }
}
