/*
 * One shared instance holds the status code, which starts at 0; setAppStatus stores any integer
 * without checking it.
 */
package com.jalvirex.fxc.open.base.tools;

/**
 * State of the account-opening plugin: 0 started normally (TKOpenPluginManager.start sets it), 1 restored after its
 * process was killed, in which case the open screens close themselves.
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus = 0;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
