package com.gartalix.gwms_client;

public final class AppBuildConfig {

    /**
     * Whether it's a debug build.
     * 是否可打印内部信息
     */
    public static final boolean DEBUG = false;

    /**
     * The application id.
     * 应用标识
     */
    public static final String APPLICATION_ID = "";

    /**
     * The build type, i.e "debug" or "release".
     * 打包类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The application flavor
     * 不同的打包渠道标识
     */
    public static final String FLAVOR = "";


    /**
     * The version code.
     * 打包号
     */
    public static final int VERSION_CODE = 38;

    /**
     * The version name.
     * 版本名称
     */
    public static final String VERSION_NAME = "5.9.8";

    /**
     * 是否为预览版本
     */
    public static final boolean IS_PREVIEW = false;
}
