// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, JitPack only): its floating-window manager, which finds
// the window shown under a tag.
package com.lzf.easyfloat.core;

import java.util.HashMap;
import java.util.Map;

public final class FloatingWindowManager {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, FloatingWindowHelper> helpers = new HashMap<>();

    private FloatingWindowManager() {
    }

    /** Keeps the window of a floating view shown under the tag (the default tag when null). */
    public static void putHelper(String tag, FloatingWindowHelper helper) {
        helpers.put(tag == null ? DEFAULT_TAG : tag, helper);
    }

    /** The floating window shown under the tag (the default tag when null), or null. */
    public static FloatingWindowHelper getHelper(String tag) {
        return helpers.get(tag == null ? DEFAULT_TAG : tag);
    }
}
