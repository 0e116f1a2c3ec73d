// Stand-in for the Umeng share SDK: ShareAction. With no share platform on the device, open() reports
// the share as cancelled to the callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;
    private UMWeb media;
    private boolean open;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public void open() {
        open = true;
        // Only the first listed target is reported cancelled; an empty list or no callback reports
        // nothing.
        if (callback != null && displayList.length > 0) {
            callback.onCancel(displayList[0]);
        }
        open = false;
    }

    public void close() {
        open = false;
    }
}
