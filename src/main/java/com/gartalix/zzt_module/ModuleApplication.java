/*
 * Keeps the running Application in a static field set during onCreate, so getInstance returns null
 * before then.
 */
package com.gartalix.zzt_module;

import android.support.multidex.MultiDexApplication;

public class ModuleApplication extends MultiDexApplication {
	
	private static ModuleApplication instance;

	public static ModuleApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
