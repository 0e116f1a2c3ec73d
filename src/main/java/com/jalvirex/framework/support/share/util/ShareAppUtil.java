/*
 * Shows a list dialog whose labels pair by index with the ShareSDK platform names in PLATFORMS.
 * Picking an entry dismisses the dialog, builds ShareParams from the arguments and shares on that
 * platform, with the callback as its action listener. The negative button only closes the dialog.
 */
package com.jalvirex.framework.support.share.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.jalvirex.framework.support.share.interfaces.ShareCallback;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Lets the user pick where to share (WeChat, Moments, QQ, QZone, Weibo) and shares the content there; the
 * outcome reaches the callback.
 */
public class ShareAppUtil {

    /**
     * Must keep the same order and length as LABELS, because the clicked index picks from both
     * arrays.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
    private static final String[] LABELS = {"微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博"};

    public static void showShareDilog(Activity activity, final String title, final String content, final String linkUrl,
                                      final String imgUrl, final String imgPath, final ShareCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before sharing starts, so the platform's own screen is
                        // not covered by it.
                        dialog.dismiss();
                        Platform.ShareParams params = new Platform.ShareParams();
                        params.setTitle(title);
                        params.setText(content);
                        params.setUrl(linkUrl);
                        // The link goes into both url and title url, so platforms that read either
                        // field get it.
                        params.setTitleUrl(linkUrl);
                        // Empty or null image arguments are skipped and those params stay unset;
                        // an image url and a local path may both be set.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            params.setImageUrl(imgUrl);
                        }
                        if (!TextUtils.isEmpty(imgPath)) {
                            params.setImagePath(imgPath);
                        }
                        params.setShareType(4);
                        Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
                        // The listener is set before share so every outcome of this share reaches
                        // the callback.
                        platform.setPlatformActionListener(callback);
                        platform.share(params);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
