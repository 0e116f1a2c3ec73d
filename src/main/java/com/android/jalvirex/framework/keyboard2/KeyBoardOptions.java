/*
 * Two display flags: isFirstBindingShow defaults true, hasTopSwitchSysKeyboard false.
 */
package com.android.jalvirex.framework.keyboard2;

public class KeyBoardOptions {
    public boolean isFirstBindingShow = true;
    public boolean hasTopSwitchSysKeyboard;
}
