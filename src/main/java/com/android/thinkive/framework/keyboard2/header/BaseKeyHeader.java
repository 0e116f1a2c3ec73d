/*
 * Base of the keyboard bars: subclasses supply the view, and the base derives the bar's height
 * from its layout params and paints a dark or light background.
 */
package com.android.thinkive.framework.keyboard2.header;

import android.content.Context;
import android.view.View;

/**
 * The bar above the keys: its view and height.
 */
public abstract class BaseKeyHeader {

    protected final Context mContext;
    protected boolean isBlackSkin;

    protected BaseKeyHeader(Context context) {
        mContext = context;
    }

    public abstract View getView();

    /** The height the bar takes, in pixels. */
    public int getHeight() {
        // The height is whatever the view's layout params hold, so subclasses set a fixed pixel
        // height; with no view or no params the bar counts as 0.
        View view = getView();
        return view == null || view.getLayoutParams() == null ? 0 : view.getLayoutParams().height;
    }

    public void setBlackSkinEnable(boolean isBlackSkin) {
        // The flag is stored before the background changes, so subclass overrides that call super
        // first see the new value.
        this.isBlackSkin = isBlackSkin;
        View view = getView();
        if (view != null) {
            view.setBackgroundColor(isBlackSkin ? 0xFF2A2A2A : 0xFFF5F5F5);
        }
    }
}
