package com.android.thinkive.framework.grand;

/**
 * The answer to a permission request (the older name of the support library's callback).
 */
@Deprecated
public interface IPermissionCallback extends com.jalvirex.framework.support.grand.IPermissionCallback {
}
