/*
 * Turns permission names into the labels used in the tips and joins several of them into one
 * string.
 */
package com.jalvirex.fxc.open.base.grand;

import android.Manifest;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Names of permissions as shown to the user in the "权限已被禁用" tips.
 */
public class PermissionsUtil {

    public static String getOpenNeedPermissionsName(String permission) {
        if (permission == null) {
            return "";
        }
        // Read and write storage share one label, as do fine and coarse location; an unknown
        // permission comes back as its own name, and null comes back as an empty string.
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置";
            case Manifest.permission.READ_CONTACTS:
                return "通讯录";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            default:
                return permission;
        }
    }

    public static String getPermissionsNameStr(Context context, List<String> permissions) {
        // A LinkedHashSet keeps first-seen order and drops repeated labels. So
        // [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA] yields the storage label, then
        // the camera label, joined by "、". A null or empty list gives an empty string.
        Set<String> names = new LinkedHashSet<>();
        if (permissions != null) {
            for (String permission : permissions) {
                names.add(getOpenNeedPermissionsName(permission));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(name);
        }
        return sb.toString();
    }
}
