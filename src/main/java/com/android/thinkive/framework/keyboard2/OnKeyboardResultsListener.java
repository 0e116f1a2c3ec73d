/*
 * One call per handled key, pairing the key's code with the text it inserted.
 */
package com.android.thinkive.framework.keyboard2;

/**
 * Told of each handled key: its code and the text it put in ("" for command keys).
 */
public interface OnKeyboardResultsListener {
    void onKeyboardResults(int keyCode, String text);
}
