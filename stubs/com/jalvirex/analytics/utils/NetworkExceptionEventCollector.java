// Stand-in for the framework's analytics SDK: collecting an event sends nothing anywhere.
package com.jalvirex.analytics.utils;

import com.jalvirex.analytics.entity.NetWorkErrorInfo;

public class NetworkExceptionEventCollector {

    public static void collectNetworkExceptionEvent(NetWorkErrorInfo info) {
    }
}
