// Stand-in for the Umeng share SDK: PlatformName, the display names of the share targets.
package com.umeng.socialize.bean;

public class PlatformName {
    public static String WEIXIN = "WeChat";
    public static String WEIXIN_CIRCLE = "Moments";
}
