/*
 * The interceptor gets the field's editable text and selection range, so when it consumes a key it
 * can make the edit itself.
 */
package com.android.thinkive.framework.keyboard2;

import android.text.Editable;

/**
 * Sees each key before the keyboard handles it; returning true consumes the key.
 */
public interface OnKeyCodeInterceptor {
    boolean onKeyInterceptor(int xmlId, int keyCode, Editable editable, int selectionStart, int selectionEnd);
}
