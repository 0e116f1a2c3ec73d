/*
 * Holds fixed build metadata as static constants: application id, build type, flavor, version code
 * and name, and a debug flag that is false.
 */
package com.gartalix.gwms_client_app;

public final class AppBuildConfig {
  public static final String applicationId = "com.gartalix.gwms_client";
  public static final String buildType = "release";
  public static final String flavor = "product";
  public static final int versionCode = 38;
  public static final String versionName = "5.9.8";
  public static final boolean debug = false;
}
