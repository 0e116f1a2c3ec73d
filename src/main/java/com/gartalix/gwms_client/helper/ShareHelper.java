/*
 * Opens a share panel for a web page, offering WeChat friends and Moments. Each share method
 * builds a UMWeb with a title, thumbnail and description. createShareAction then makes a fresh
 * ShareAction bound to the activity, and the page is attached to it and the panel opened. The most
 * recent ShareAction is kept on the singleton so release can close it. Share results are reported
 * as long toasts on the application context.
 */
package com.gartalix.gwms_client.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.PlatformName;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    /**
     * The singleton keeps the last ShareAction, which is created with an Activity. release closes
     * it but leaves the reference in the field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ShareHelper instance;

    /**
     * Overwritten by every share call, so release only affects the most recently opened panel.
     */
    private ShareAction shareAction;

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    private ShareAction createShareAction(final Activity activity) {
        // Assigns the library's static WEIXIN display name. This is global state shared by
        // everything that reads that field, not only this panel.
        PlatformName.WEIXIN = "微信好友";

        shareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The toast uses the application context rather than the activity itself.
                        Toast.makeText(activity.getApplicationContext(),
                                "分享成功", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The error text follows the prefix with no separator, and a null message
                        // appears as the text "null".
                        Toast.makeText(activity.getApplicationContext(),
                                "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(activity.getApplicationContext(),
                                "分享已取消", Toast.LENGTH_LONG).show();
                    }
                });

        return shareAction;
    }



    public void shareWebPageByResId(final Activity activity, int resId,
                                    String url, String title, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        // The thumbnail comes from a drawable resource id. shareWebPageByThumbUrl below differs
        // only in taking the thumbnail from a URL string.
        web.setThumb(new UMImage(activity, resId));  //缩略图
        web.setDescription(description);
        //打开分享面板
        createShareAction(activity).withMedia(web).open();
    }

    public void shareWebPageByThumbUrl(final Activity activity, String thumbUrl,
                                       String url, String title, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, thumbUrl));  //缩略图
        web.setDescription(description);
        //打开分享面板
        createShareAction(activity).withMedia(web).open();
    }

    public void release() {
        // Does nothing if no share has been opened yet; otherwise it closes the last panel.
        if (shareAction != null) {
            shareAction.close();
        }

    }

}
