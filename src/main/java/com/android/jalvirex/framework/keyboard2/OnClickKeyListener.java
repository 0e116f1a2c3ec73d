/*
 * A one-method interface, so a lambda or anonymous class can act as the listener.
 */
package com.android.jalvirex.framework.keyboard2;

/**
 * Told when a key of the keyboard is tapped: the keyboard layout (XML id) and the key's code.
 */
public interface OnClickKeyListener {
    void onKeyEvent(int xmlId, int keyCode);
}
