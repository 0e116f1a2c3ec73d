/*
 * Holds process-wide settings for the open plugin. Some values are read once from system config
 * when the class loads, some can be overridden by the host through setters, and skin data is kept
 * in MemoryStorage so other code reading the same keys sees it. getErrorViewDir folds the stored
 * skin name into an asset path.
 */
package com.jalvirex.fxc.open.base.common;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.jalvirex.fxc.open.base.R;

public class TKOpenPluginConfig {
    private static boolean isImmersion = false;
    private static int loadingViewId = 0;
    private static int permissionDeniedType = 2;
    private static boolean useH5Complete = false;

    static {
        useH5Complete = Boolean.parseBoolean(ConfigManager.getInstance().getSystemConfigValue("FXC.useH5Complete"));
        isImmersion = Boolean.parseBoolean(ConfigManager.getInstance().getSystemConfigValue("FXC.isImmersion"));
        String type = ConfigManager.getInstance().getSystemConfigValue("FXC.permissionDeniedType");
        if (!TextUtils.isEmpty(type)) {
            permissionDeniedType = Integer.parseInt(type);
        } else {
            permissionDeniedType = 2;
        }
    }

    @NonNull
    public static String getErrorViewDir() {
        String skin = getSkin();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("file:///android_asset/open_sdk/");
        stringBuilder.append("errorview");
        stringBuilder.append(TextUtils.isEmpty(skin) ? "" : "-" + skin);
        return stringBuilder.toString();
    }

    @Deprecated
    public static String getSkin() {
        return new MemoryStorage().loadData("open_skin_name");
    }

    @Deprecated
    public static void setSkin(String skinName) {
        new MemoryStorage().saveData("open_skin_name", skinName);
    }

    @Deprecated
    public static void setSkinColor(String skinColor) {
        new MemoryStorage().saveData("open_skin_statusbar_color", skinColor);
    }

    @Deprecated
    public static String getSkinColor() {
        return new MemoryStorage().loadData("open_skin_statusbar_color");
    }

    public static int getLoadingViewId() {
        // 0 means no custom layout was set, so the bundled loading layout is used.
        return loadingViewId == 0 ? R.layout.fxc_kh_load_dialog : loadingViewId;
    }

    public static void setCustomLoadingView(int loadingViewId) {
        TKOpenPluginConfig.loadingViewId = loadingViewId;
    }

    public static boolean isUseH5Complete() {
        return useH5Complete;
    }

    public static void setUseH5Complete(boolean p_useH5Complete) {
        useH5Complete = p_useH5Complete;
    }

    public static int getPermissionDeniedType() {
        return permissionDeniedType;
    }

    @Deprecated
    public static boolean isImmersion() {
        return isImmersion;
    }

    @Deprecated
    public static void setImmersion(boolean immersion) {
        isImmersion = immersion;
    }
}
