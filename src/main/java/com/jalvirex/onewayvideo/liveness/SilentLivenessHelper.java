/*
 * Holds one lazily created ISilentLiveness chosen by the FXC.FaceLiveType system setting. Because
 * the constructor is private, the static getter is the only way to obtain it.
 */
package com.jalvirex.onewayvideo.liveness;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.onewayvideo.liveness.impl.NewTencentSilentLivenessImpl;

public class SilentLivenessHelper {
	public final static String PARAM_SENSETIME_KEY = "senseTimeKey"; // 商汤活体检测 key
	public final static String PARAM_SENSETIME_SECRET = "senseTimeSecret"; // 商汤活体检测 secret

	private static ISilentLiveness warpInstance;

	public static ISilentLiveness getInstance() {

		if (warpInstance == null) {
			synchronized (SilentLivenessHelper.class) {
				if (warpInstance == null) {
					// Values "1" and "2" both create the same implementation. "0" and any other
					// value return null and leave the instance unset, so the setting is read again
					// on the next call.
					String faceVersion = ConfigManager.getInstance().getSystemConfigValue("FXC.FaceLiveType");
					if ("0".equals(faceVersion)) {
						return null;
					} else if ("1".equals(faceVersion)) {
						warpInstance = new NewTencentSilentLivenessImpl();
					} else if ("2".equals(faceVersion)) {
						warpInstance = new NewTencentSilentLivenessImpl();
					}
				}
			}
		}
		return warpInstance;
	}

	/**
	 * 构造函数
	 */
	private SilentLivenessHelper() {
	}
}
