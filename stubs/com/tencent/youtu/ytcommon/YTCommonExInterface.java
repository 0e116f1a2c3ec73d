// Stand-in for the Tencent YouTu common SDK: its log switches.
package com.tencent.youtu.ytcommon;

public class YTCommonExInterface {
    public static void setIsEnabledNativeLog(boolean enabled) {
    }

    public static void setIsEnabledLog(boolean enabled) {
    }
}
