/*
 * Runs runtime permission requests from a headless, retained fragment so the system answers come
 * back to onRequestPermissionsResult here. requestPermissionsIfNeeded asks only for the
 * permissions not yet held and stores the callback. The system result is then sorted into denied
 * and never-ask-again lists and reported through that callback. Below Android M it reports success
 * at once.
 */
package com.android.thinkive.viewlibrary.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    /**
     * Result filter: onRequestPermissionsResult ignores answers carrying any other code.
     */
    private static final int REQUEST_CODE = 273;

    /**
     * Set in onAttach; requestPermissionsIfNeeded reads it, so the fragment must be attached
     * first.
     */
    private Activity activity;
    /**
     * A new request replaces this, so results go to whichever callback was set last.
     */
    private PermissionCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its callback across configuration changes while the system
        // permission dialog is open.
        setRetainInstance(true);
    }

    protected void requestPermissionsIfNeeded(@NonNull String[] permissions,
                                              PermissionCallback callback) {
        if (isMarshmallowOrLater()) {
            List<String> requestPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (!PermissionHelper.hasPermission(permission, activity)) {
                    requestPermissions.add(permission);
                }
            }
            // Stored before branching so handleResult can reach it when the system answers.
            this.callback = callback;
            // Example: asking for camera and contacts with camera already held requests only
            // contacts; if both are held, onGranted fires without any dialog.
            if (requestPermissions.isEmpty()) {
                if (null != callback) {
                    callback.onGranted();
                }
            } else {
                String[] requestPermissionsArray = new String[requestPermissions.size()];
                requestPermissions(requestPermissions.toArray(requestPermissionsArray),
                        REQUEST_CODE);
            }
        } else {
            // Permissions are granted at install time before Android M
            if (null != callback) {
                callback.onGranted();
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request can deliver empty result arrays; nothing is reported then.
        if (REQUEST_CODE != requestCode || grantResults.length <= 0 || null == this.callback) {
            return;
        }
        handleResult(permissions, grantResults);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void handleResult(String[] permissions, @NonNull int[] grantResults) {
        List<String> deniedPermissions = new ArrayList<>();
        List<String> neverAskAgainPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.isEmpty()) {
            this.callback.onGranted();
        } else {
            // A denied permission without rationale means "don't ask again" was chosen
            for (String permission : deniedPermissions) {
                if (!shouldShowRequestPermissionRationale(permission)) {
                    neverAskAgainPermissions.add(permission);
                }
            }
            // For a never-ask-again denial the callback gets onNeverAskAgain first and then
            // onDenied, whose list still includes that permission.
            if (!neverAskAgainPermissions.isEmpty()) {
                this.callback.onNeverAskAgain(neverAskAgainPermissions);
            }
            this.callback.onDenied(deniedPermissions);
        }
    }

    boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
