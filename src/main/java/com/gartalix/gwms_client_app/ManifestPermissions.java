package com.gartalix.gwms_client_app;

/**
 * Permission name constants of this app.
 */
public final class ManifestPermissions {

  /**
   * Classes nested within ManifestPermissions define permissions.
   */
  public final static class PushPermissions {
    /**
     * Names in this class must match the permission strings declared in the manifest.
     */
    public static final String pushProvider = "com.gartalix.gwms_client.permission.PUSH_PROVIDER";

    public static final String pushWriteProvider = "com.gartalix.gwms_client.permission.PUSH_WRITE_PROVIDER";

    public static final String processPushMsg = "com.gartalix.gwms_client.permission.PROCESS_PUSH_MSG";

    /**
     * Mi Push 相关 接收
     */
    public static final String mipushReceive = "com.gartalix.gwms_client.permission.MIPUSH_RECEIVE";
  }
}
