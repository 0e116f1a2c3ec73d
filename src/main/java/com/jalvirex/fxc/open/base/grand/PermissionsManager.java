/*
 * One shared manager checks permissions. It answers at once when all are held, and otherwise
 * queues a pending request and asks the system with request code 1. Each pending request stays in
 * one list until notifyPermissionsChange, which the activity must call with the system's answer,
 * settles it: refusing any permission the request waits for ends it with onDenied, and it ends
 * with onGranted once none remain. A request the system never answers stays queued.
 */
package com.jalvirex.fxc.open.base.grand;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions and reports the outcome to a {@link PermissionsResultAction}. Permissions already
 * held are answered at once; the others are requested from the system, and the hosting activity passes the answer
 * back through {@link #notifyPermissionsChange(String[], int[])} from its onRequestPermissionsResult.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private final List<PendingRequest> pending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        // A null activity returns without calling the action at all, so the caller hears nothing.
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        // With nothing missing, which includes an empty array, onGranted runs synchronously and
        // nothing is queued.
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        pending.add(new PendingRequest(missing, action));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        Iterator<PendingRequest> iterator = pending.iterator();
        while (iterator.hasNext()) {
            PendingRequest request = iterator.next();
            // Walks the answer pairwise; the shorter of the two arrays limits the loop, and
            // permissions this request did not ask for are skipped.
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                if (!request.waiting.contains(permissions[i])) {
                    continue;
                }
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    iterator.remove();
                    if (request.action != null) {
                        request.action.onDenied(permissions[i]);
                    }
                    // Nulled so the check below does not also grant a request already denied and
                    // removed.
                    request = null;
                    break;
                }
                request.waiting.remove(permissions[i]);
            }
            // A request still waiting for permissions absent from this answer stays queued for a
            // later one; for example, waiting on {CAMERA, RECORD_AUDIO} with only CAMERA granted
            // leaves {RECORD_AUDIO}.
            if (request != null && request.waiting.isEmpty()) {
                iterator.remove();
                if (request.action != null) {
                    request.action.onGranted();
                }
            }
        }
    }

    private static class PendingRequest {
        final Set<String> waiting;
        final PermissionsResultAction action;

        PendingRequest(List<String> permissions, PermissionsResultAction action) {
            this.waiting = new HashSet<>(permissions);
            this.action = action;
        }
    }
}
