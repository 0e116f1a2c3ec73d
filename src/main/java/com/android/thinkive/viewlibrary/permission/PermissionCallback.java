/*
 * Reports a permission request's outcome: all granted, some denied, or some blocked from asking
 * again.
 */
package com.android.thinkive.viewlibrary.permission;

import java.util.List;

public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> deniedPermissions);

    void onNeverAskAgain(List<String> neverAskAgainPermissions);
}
