/*
 * Turns a list of denied Android permission names into one message for the user, with one line per
 * distinct explanation.
 */
package com.android.thinkive.viewlibrary.imageselector.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PermissionUtils {

    public static String buildPermissionMessage(List<String> deniedPermissions) {
        List<String> shouldPermissions = new ArrayList<>();
        for (String permission : deniedPermissions) {
            shouldPermissions.add(permissionMessage(permission));
        }

        // The HashSet drops duplicate lines, such as the single storage message shared by the read
        // and write permissions. The lines then follow the set's iteration order rather than the
        // input order.
        HashSet set = new HashSet(shouldPermissions);
        shouldPermissions.clear();
        shouldPermissions.addAll(set);

        StringBuilder text = new StringBuilder();
        // Lines are joined with newlines, with none after the last one; an empty list gives an
        // empty string.
        for (int i = 0; i < shouldPermissions.size(); i++) {
            if (i == shouldPermissions.size() - 1) {
                text.append(shouldPermissions.get(i));
            } else {
                text.append(shouldPermissions.get(i)).append("\n");
            }
        }

        return text.toString();
    }

    private static String permissionMessage(String permission) {
        String msg;

        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission) || "android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            msg = "内存卡读取权限被禁用,无法相册选取";
        } else if ("android.permission.CAMERA".equals(permission)) {
            msg = "摄像头权限被禁用,无法拍照或视频";
        } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            msg = "麦克风权限被禁用,无法视频通话";
        } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            msg = "读取设备状态权限被禁用,无法获取手机状态信息";
        } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permission) || "android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
            msg = "位置访问权限被禁用,无法获取位置信息";
        } else {
            // A permission with no message of its own is shown by its raw name.
            msg = permission;
        }

        return msg;
    }
}
