package com.jalvirex.framework.support;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.jalvirex.framework.support";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String FRAMWORK_SUPPORT_ARCHIVESBASENAME = "jalvirex-framework-support";
  public static final String FRAMWORK_SUPPORT_VERSION = "1.0.8-rc21";
  public static final String FRAMWORK_SUPPORT_VERSION_CODE = "11";
  public static final String FRAMWORK_SUPPORT_BUILD_TIME = "2021-06-21 16:30:09";
  public static final long FRAMWORK_SUPPORT_BUILD_TIME_MILLIS = 1624264209134L;
}
