/*
 * A single callback serves both directions: isShow tells opening from closing, and the height and
 * parent view come with it.
 */
package com.android.thinkive.framework.keyboard2;

import android.view.ViewGroup;

/**
 * Told when the keyboard is shown or closed, with its view and height.
 */
public interface OnShowStateChangeListener {
    void onShowStateChanged(ViewGroup keyboardParent, int keyboardHeight, boolean isShow);
}
