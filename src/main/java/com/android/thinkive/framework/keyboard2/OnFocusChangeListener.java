/*
 * Each focus change on a keyboard-bound field arrives with the field, its new state and the key
 * header bar of the keyboard serving it.
 */
package com.android.thinkive.framework.keyboard2;

import android.view.View;

import com.android.thinkive.framework.keyboard2.header.BaseKeyHeader;

/**
 * Told when a field bound to the keyboard gains or loses focus.
 */
public interface OnFocusChangeListener {
    void onFocusChange(View view, boolean hasFocus, BaseKeyHeader keyHeader);
}
