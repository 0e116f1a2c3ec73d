/*
 * A single-method listener the host app implements; its true or false answer is all the caller
 * gets back.
 */
package com.jalvirex.fxc.open.base.common;

import android.content.Context;

/**
 * Told when a server reply says the login of the account-opening session has expired; returns true when it handled
 * it (otherwise the screen shows its own notice).
 */
public interface TKOpenLoginStateListener {
    boolean onLoginTimeout(Context context, String accountType);
}
