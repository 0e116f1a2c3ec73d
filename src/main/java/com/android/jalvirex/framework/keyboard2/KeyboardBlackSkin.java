/*
 * Holds the color strings for one keyboard skin: the keyboard background, the key background when
 * normal and when pressed, and a not-pressed-state background, each with a default value and a
 * getter and setter. Values are #AARRGGBB strings and are stored exactly as given, with no parsing
 * or checking.
 */
package com.android.jalvirex.framework.keyboard2;

public class KeyboardBlackSkin {

    private String keyboardBgColor = "#ff393b39";   //键盘背景颜色

    private String keyNormalBgColor = "#fff8f8f8";

    private String keyPressedBgColor = "#ffb4b4b4";

    private String notPressedStateBgColor = "#ffdddddd";

    public String getKeyboardBgColor() {
        return keyboardBgColor;
    }

    public void setKeyboardBgColor(String keyboardBgColor) {
        this.keyboardBgColor = keyboardBgColor;
    }

    public String getKeyNormalBgColor() {
        return keyNormalBgColor;
    }

    public void setKeyNormalBgColor(String keyNormalBgColor) {
        this.keyNormalBgColor = keyNormalBgColor;
    }

    public String getKeyPressedBgColor() {
        return keyPressedBgColor;
    }

    public void setKeyPressedBgColor(String keyPressedBgColor) {
        this.keyPressedBgColor = keyPressedBgColor;
    }

    public String getNotPressedStateBgColor() {
        return notPressedStateBgColor;
    }

    public void setNotPressedStateBgColor(String notPressedStateBgColor) {
        this.notPressedStateBgColor = notPressedStateBgColor;
    }
}
