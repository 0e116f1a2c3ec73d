/*
 * Lazily builds one shared ISilentLiveness chosen by the FXC.FaceLiveType system setting, using
 * double-checked locking on the class.
 */
package com.jalvirex.onewayvideobl.liveness;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.onewayvideobl.liveness.impl.NewTencentSilentLivenessImpl;

public class SilentLivenessHelper {
    public static final String PARAM_SENSETIME_KEY = "senseTimeKey";
    public static final String PARAM_SENSETIME_SECRET = "senseTimeSecret";

    private static ISilentLiveness warpInstance = null;

    /**
     * 获取单例对象
     */
    public static ISilentLiveness getInstance() {
        if (warpInstance == null) {
            synchronized (SilentLivenessHelper.class) {
                if (warpInstance == null) {
                    String systemConfigValue = ConfigManager.getInstance().getSystemConfigValue("FXC.FaceLiveType");
                    // Type "0" and any value other than "1" or "2" leave the instance null, so
                    // callers get null and the setting is read again on the next call.
                    if ("0".equals(systemConfigValue)) {
                        //不使用活体检测
                    } else if ("1".equals(systemConfigValue)) {
                        // Types "1" and "2" both build the same implementation.
                        warpInstance = new NewTencentSilentLivenessImpl();
                    } else if ("2".equals(systemConfigValue)) {
                        warpInstance = new NewTencentSilentLivenessImpl();
                    }
                }
            }
        }
        return warpInstance;
    }

    private SilentLivenessHelper() {
    }
}
