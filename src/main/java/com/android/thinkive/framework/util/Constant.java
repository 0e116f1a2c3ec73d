package com.android.thinkive.framework.util;

/**
 * Framework constants.
 */
public class Constant {

    /**
     * Key of the values the framework's storages keep encrypted on this device (16 bytes: AES-128).
     */
    public static final String AES_KEY = "gwms-local-store";
}
