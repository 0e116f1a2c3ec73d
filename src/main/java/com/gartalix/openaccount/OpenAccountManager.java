/*
 * Opens the account-opening shell for other parts of the app through MainActivity.openActivity.
 */
package com.gartalix.openaccount;

import android.content.Context;

import com.gartalix.openaccount.constant.ServerUrls;

/**
 * Entry points into the account-opening shell from the rest of the app.
 */
public class OpenAccountManager {

    /**
     * The online business hall: the shell on the mobile business site, whose "native_login" goes
     * back to the app's login screen.
     */
    public static void toServiceHall(Context context) {
        // A null login class name makes getLoginClassName use its default.
        MainActivity.openActivity(context, ServerUrls.GMOBILE_BASE_URL, null);
    }
}
