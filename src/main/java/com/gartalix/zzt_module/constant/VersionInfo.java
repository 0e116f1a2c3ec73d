package com.gartalix.zzt_module.constant;

/**
 * 版本信息
 */
public interface VersionInfo {
    /**
     * 程序版本号
     */
    String APP_VERSION = "4.01.085";
    /**
     * SDK版本号
     */
    String SDK_VERSION = "7.7.2";
}
