// Stand-in for the Umeng analytics SDK: MobclickAgent; nothing is reported, sign-in state is only remembered.
package com.umeng.analytics;

public class MobclickAgent {
    private static String signedInProvider;
    private static String signedInUser;

    public static void onProfileSignIn(String provider, String userId) {
        signedInProvider = provider;
        signedInUser = userId;
    }

    public static void onProfileSignOff() {
        signedInProvider = null;
        signedInUser = null;
    }
}
