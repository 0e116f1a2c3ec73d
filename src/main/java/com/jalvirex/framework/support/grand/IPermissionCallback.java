package com.jalvirex.framework.support.grand;

import java.util.List;

/**
 * The answer to a permission request.
 */
public interface IPermissionCallback {
    /** Every permission asked for is granted. */
    void onGrant();

    /** These permissions were refused. */
    void onDenied(List<String> permissions);

    /** These permissions were refused for good; only the system settings can grant them now. */
    void needShowRationale(List<String> permissions);
}
