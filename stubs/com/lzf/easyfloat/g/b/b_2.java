// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, JitPack only): its floating-window manager under the obfuscated name the code uses (b_2 = FloatingWindowManager; d = getHelper; helper a/b/c = window manager, layout params, floating view).
package com.lzf.easyfloat.g.b;

import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, a_2> helpers = new HashMap<>();

    private b_2() {
    }

    /** Keeps the window of a floating view shown under the tag (the default tag when null). */
    public static void a(String tag, a_2 helper) {
        helpers.put(tag == null ? DEFAULT_TAG : tag, helper);
    }

    /** The floating window shown under the tag (the default tag when null), or null. */
    public static a_2 d(String tag) {
        return helpers.get(tag == null ? DEFAULT_TAG : tag);
    }

    /** One floating window: the window manager that shows it, its layout params and its view. */
    public static final class a_2 {
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params;
        private final View view;

        public a_2(WindowManager windowManager, WindowManager.LayoutParams params, View view) {
            this.windowManager = windowManager;
            this.params = params;
            this.view = view;
        }

        public WindowManager a() {
            return windowManager;
        }

        public WindowManager.LayoutParams b() {
            return params;
        }

        public View c() {
            return view;
        }
    }
}
