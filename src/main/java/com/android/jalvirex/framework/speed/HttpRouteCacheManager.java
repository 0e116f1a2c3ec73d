/*
 * Stores one string under a fixed preferences key through PreferencesUtil, so a later put
 * overwrites it. The shared instance fetches the context from JalvirexInitializer on every call
 * instead of keeping it.
 */
package com.android.jalvirex.framework.speed;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.util.PreferencesUtil;

/**
 * Keeps the name of the HTTP room chosen last, for a later run whose room test fails.
 */
public class HttpRouteCacheManager {

    private static final String KEY = "http_route_priority_room";
    private static final HttpRouteCacheManager INSTANCE = new HttpRouteCacheManager();

    public static HttpRouteCacheManager getInstance() {
        return INSTANCE;
    }

    public String getCachePriorityRoom() {
        // Returns whatever PreferencesUtil gives for the key, which is the last name put there.
        return PreferencesUtil.getString(JalvirexInitializer.getInstance().getContext(), KEY);
    }

    public void putCachePriorityRoom(String roomName) {
        PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), KEY, roomName);
    }
}
