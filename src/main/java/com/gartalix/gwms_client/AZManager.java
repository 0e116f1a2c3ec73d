/*
 * Passes each login setting straight through to ServiceUtils; nothing is stored here.
 */
package com.gartalix.gwms_client;

/**
 * Login settings of the service mode (see ServiceUtils): whether it is on, the company code every
 * login without a company of its own uses, and the account type codes.
 */
public class AZManager {

    /**
     * Whether the service mode is on; on, guest access goes straight to guestAccess.
     */
    public static boolean isEnabled() {
        return ServiceUtils.isEnabled();
    }

    /**
     * The configured company code, used for mobile logins and guest sessions.
     */
    public static String getAZloginCompanyId() {
        return ServiceUtils.getCodeTwo();
    }

    /**
     * Returns ServiceUtils.getCodeThree() unchanged.
     */
    public static String getCodeThree() {
        return ServiceUtils.getCodeThree();
    }

    public static boolean isRestrictedAccount() {
        return ServiceUtils.isRestrictedAccount();
    }
}
