package com.android.thinkive.framework.keyboard;

import com.android.thinkive.framework.config.ConfigManager;

/**
 * Keyboard settings from the framework configuration.
 */
public class KeyboardManager {

    /** The icon shown in the iOS-style keyboard bar (system item "iOSKeyboardIcon"), or null. */
    public static String getConfig_iOSKeyboardIcon() {
        return ConfigManager.getInstance().getSystemConfigValue("iOSKeyboardIcon");
    }
}
