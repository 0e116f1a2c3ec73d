/*
 * Callback run when a server's manual address mode is switched on or off.
 */
package com.android.thinkive.framework.speed;

/**
 * Told when a server's manual address mode is turned on or off.
 */
public interface OnManualModeChangedListener {
    void onMode(String urlName, boolean isManualMode);
}
