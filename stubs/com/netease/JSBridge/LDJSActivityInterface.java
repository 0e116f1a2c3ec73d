// Stand-in for the NetEase LDJSBridge library (not served by any registry): what a plugin may ask of the screen that hosts the web page.
package com.netease.JSBridge;

import android.app.Activity;
import android.content.Context;

public interface LDJSActivityInterface {
    Context getContext();

    Activity getActivity();

    /** Keeps a callback to answer later, e.g. when a screen started by the plugin returns. */
    void addCallBack(String service, LDJSCallbackContext callbackContext);
}
