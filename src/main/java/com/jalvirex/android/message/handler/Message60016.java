/*
 * Handles a bridge message by asking for storage and camera permissions and, once both are
 * granted, opening the scanner activity named by the class string. It passes the scanner the
 * module name given to the constructor and the isAlbum and isTake flags from the message. The
 * permission request is asynchronous, so handlerMessage always returns success code 1 at once,
 * before the user has answered. A denial only shows a tip and sends nothing back.
 */
package com.jalvirex.android.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsResultAction;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.grand.PermissionsUtil;

import java.util.Locale;

import org.json.JSONObject;

public class Message60016 implements IMessageHandler {
    /**
     * Fixed at construction and forwarded as the moduleName extra, so every message this instance
     * handles uses the same value.
     */
    private String mModuleName;

    public Message60016(String moduleName) {
        mModuleName = moduleName;
    }

    @Override
    public String handlerMessage(final Context context, AppMessage message) {
        JSONObject jsonObject = message.getContent();
        // Both flags stay strings. A missing key yields "0", so a message with no keys still
        // launches with isAlbum "0" and isTake "0".
        final String isAlbum = jsonObject.optString("isAlbum","0");
        final String isTake = jsonObject.optString("isTake","0");

        // The cast requires the caller's context to be an Activity. Any other Context throws
        // ClassCastException here, before any permission is requested.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // The launch is posted to the framework handler instead of being started
                        // inside the permission callback, so startActivity runs on that handler's
                        // thread.
                        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                            public void run() {
                                Intent i = new Intent();
                                i.setClassName(context, "com.jalvirex.mobile.account.idscaner.activity.TKBankScannerMainActivity");
                                i.putExtra("moduleName", mModuleName);
                                i.putExtra("isAlbum", isAlbum);
                                i.putExtra("isTake", isTake);
                                context.startActivity(i);
                            }
                        });
                    }

                    @Override
                    public void onDenied(String permission) {
                        // The tip is built from the display name of the one permission passed to
                        // this callback.
                        String tips = String.format(Locale.getDefault(), "%s权限已被禁用，无法打开拍照功能", PermissionsUtil.getOpenNeedPermissionsName(permission));
                        Common.tips(context, tips);
                    }
                });

        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }
}
