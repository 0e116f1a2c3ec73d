/*
 * Subclasses implement both methods; for each request that is settled, exactly one of them is
 * called, once.
 */
package com.jalvirex.fxc.open.base.grand;

/**
 * Callback of {@link PermissionsManager#requestPermissionsIfNecessaryForResult}: onGranted once every permission is
 * held, otherwise onDenied with the first permission refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
