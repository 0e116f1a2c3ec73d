/*
 * Holds a process-wide map from error-code strings to user-facing network error messages. The map
 * starts empty. loadNetworkDefaultTips replaces it with a default set, logging a warning if
 * entries are dropped. setTip adds or overwrites single codes, so customizations must come after
 * the defaults are loaded.
 */
package com.android.thinkive.framework.network;

import com.android.thinkive.framework.util.Log;

import java.util.HashMap;

/**
 * 网络请求错误提示语，客户可以自行定制 ~ 
 */
public class NetWorkTipsManager {
	/**
	 * 错误提示语Map
	 */
	private HashMap<String, String> mTipsMap = new HashMap<>();

	/**
	 * The JVM initializes the holder on first access, so the instance is created on the first
	 * getInstance call.
	 */
	private static final class InstanceHolder {
		private static final NetWorkTipsManager sInstance = new NetWorkTipsManager();
	}
	private NetWorkTipsManager() {
	}

	public static synchronized NetWorkTipsManager getInstance() {
		return InstanceHolder.sInstance;
	}

	/**
	 * 加载默认网络请求提示方案
	 */
	public void loadNetworkDefaultTips() {
		if (mTipsMap != null && mTipsMap.size() > 0) {
			Log.w("注意！加载默认网络请求提示语方案时，发现有存量数据被覆盖！数据是：" + this.mTipsMap);
		}
		// A new map replaces the old one: earlier setTip entries are lost, and maps obtained from
		// getTipsMap before this call no longer reflect lookups.
		mTipsMap = new HashMap<>();
		mTipsMap.put("-100000", "亲，网络很不给力哦~");
		mTipsMap.put("-100001", "亲，服务器不能正常访问~");
		mTipsMap.put("-100002", "亲，请求超时，请稍后重试~");
		mTipsMap.put("-100003", "亲，请求已中断，请稍后重试~");
		mTipsMap.put("-100004", "亲，请求地址不能正常访问~");
		mTipsMap.put("-100005", "亲，DNS域名解析失败~");
		mTipsMap.put("-100006", "亲，您正在通话中~");
		mTipsMap.put("-100007", "亲，服务器证书校验失败哦~");
		mTipsMap.put("-100008", "亲，服务器返回内容无法读取~");
	}
	
	/**
	 * Returns null for any code with no entry, including every code before defaults are loaded.
	 */
	public String getTip(String key) {
		return this.mTipsMap.get(key);
	}
	
	/**
	 * 注意！后置的设置、会覆盖前置的
	 */
	public void setTip(String key, String value) {
		this.mTipsMap.put(key, value);
	}
	
	/**
	 * Returns the live map, so changes made through it affect getTip.
	 */
	public HashMap<String, String> getTipsMap() {
		return this.mTipsMap;
	}
}
