// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, JitPack only): one floating window: the window manager
// that shows it, its layout params and its view.
package com.lzf.easyfloat.core;

import android.view.View;
import android.view.WindowManager;

public final class FloatingWindowHelper {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final View view;

    public FloatingWindowHelper(WindowManager windowManager, WindowManager.LayoutParams params, View view) {
        this.windowManager = windowManager;
        this.params = params;
        this.view = view;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }

    public View getFrameLayout() {
        return view;
    }
}
