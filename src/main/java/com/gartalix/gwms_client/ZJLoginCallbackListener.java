package com.gartalix.gwms_client;

/**
 * A listener a host may hand to LoginActivity to hear of its login.
 */
public interface ZJLoginCallbackListener {
}
