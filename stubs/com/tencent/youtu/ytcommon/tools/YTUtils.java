// Stand-in for the Tencent YouTu common SDK: native libraries (none load here).
package com.tencent.youtu.ytcommon.tools;

public class YTUtils {
    public static void loadLibrary(String name) {
    }
}
