package com.android.jalvirex.framework;

/**
 * 框架基础配置
 */
public final class BuildConfig {

    /**
     * 是否调试模式
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");

    /**
     * 应用程序版本名称
     */
    public static final String VERSION_NAME = "";

    /**
     * 应用程序版本号
     */
    public static final int VERSION_CODE = -1;

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "debug";

    /**
     * 产品风味
     */
    public static final String FLAVOR = "";

    /**
     * application id
     */
    public static final String APPLICATION_ID = "com.android.jalvirex.framework";

    /**
     * 框架版本
     */
    public static final String FRAMWORK_VERSION = "1.7.9-rc22.6";

    /**
     * 框架版本号
     */
    public static final int FRAMWORK_VERSION_CODE = 17912;

    /**
     * 框架构建时间
     */
    public static final String FRAMWORK_BUILD_TIME = "2021-06-16 10:05:07";

    /**
     * 框架构建时间（毫秒）
     */
    public static final long FRAMWORK_BUILD_TIME_MILLIS = 1623809107835L;

    /**
     * 归档包名称
     */
    public static final String FRAMWORK_ARCHIVESBASENAME = "jalvirex-framework";
}
