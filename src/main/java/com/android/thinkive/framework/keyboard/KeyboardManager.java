/*
 * Singleton front for the framework keyboard. It reads and clears the static shown flag kept on
 * KeyboardService, and hides that service's root view. It also reads the keyboard bar icon from
 * the system configuration.
 */
package com.android.thinkive.framework.keyboard;

import android.view.View;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.keyboard2.KeyboardService;

/**
 * The framework keyboard: its settings from the framework configuration, and whether it shows.
 */
public class KeyboardManager {

    private static final KeyboardManager INSTANCE = new KeyboardManager();

    /** The framework's own keyboard (the one TkKeyboardManager shows over the current screen). */
    public static KeyboardManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reports only the shared flag, not whether the root view is visible, so it is only as
     * accurate as the code that sets KeyboardService.hasShowUserKeyBoard.
     */
    public boolean isShowing() {
        return KeyboardService.hasShowUserKeyBoard;
    }

    /** Hides the keyboard, as TkKeyboardManager closes it. */
    public void dismiss() {
        // The view is hidden before the flag is cleared, and the service is looked up with the
        // context held by JalvirexInitializer rather than an activity's.
        KeyboardService.getKeyboardService(JalvirexInitializer.getInstance().getContext()).getKeyboardRoot()
                .setVisibility(View.GONE);
        KeyboardService.hasShowUserKeyBoard = false;
    }

    /** The icon shown in the iOS-style keyboard bar (system item "iOSKeyboardIcon"), or null. */
    public static String getConfig_iOSKeyboardIcon() {
        return ConfigManager.getInstance().getSystemConfigValue("iOSKeyboardIcon");
    }
}
