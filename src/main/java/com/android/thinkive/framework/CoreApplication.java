/*
 * A single shared instance with no state of its own; exit() passes straight to
 * JalvirexInitializer's exit.
 */
package com.android.thinkive.framework;

/**
 * The framework's application-wide actions.
 */
public class CoreApplication {

    private static final CoreApplication INSTANCE = new CoreApplication();

    public static CoreApplication getInstance() {
        return INSTANCE;
    }

    /**
     * Closes every activity of the app.
     */
    public void exit() {
        JalvirexInitializer.getInstance().exit();
    }
}
