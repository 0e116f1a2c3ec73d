/*
 * Validates a page request for photo capture, then opens the photo screen once permissions are
 * granted. The content is mapped by Gson into an IntentTransformer, and four required fields are
 * checked in order. The first empty field shows a tip and returns -60013 with the same text. After
 * validation the network helper is set up from the message. Then camera and storage permissions
 * are requested; on grant the screen start is posted to the framework handler with the transformer
 * as an extra. handlerMessage returns 1 once validation passes, whatever the permission outcome.
 */
package com.jalvirex.android.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.google.gson.Gson;
import com.jalvirex.fxc.open.base.IntentTransformer;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsResultAction;
import com.jalvirex.fxc.open.base.grand.PermissionsUtil;
import com.jalvirex.fxc.open.base.tools.NetWorkRequestCompat;
import com.jalvirex.mobile.account.activitys.NewIdentityPhotoActivity;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 跳转图片选择
 */
public class Message60013 implements IMessageHandler
{
    @Override public String handlerMessage(final Context context, AppMessage appMessage)
    {
        JSONObject jsonObject = appMessage.getContent();
        Gson gson = new Gson();
        // Gson fills IntentTransformer fields by matching JSON key names; the whole object later
        // travels to the started screen as a single intent extra.
        final IntentTransformer transformer = gson.fromJson(jsonObject.toString(), IntentTransformer.class);

        /********************参数校验**********************/
        if (TextUtils.isEmpty(transformer.getRequestParam()))
        {
            // Checks run in the order requestParam, imgType, url, moduleName, so a request with
            // both imgType and url empty reports only imgType.
            Common.tips(context, "requestParam不能为空");
            return MessageManager.getInstance(context).buildMessageReturn(-60013, "requestParam不能为空", null);
        }
        if (TextUtils.isEmpty(transformer.getImgType()))
        {
            Common.tips(context, "imgType不能为空");
            return MessageManager.getInstance(context).buildMessageReturn(-60013, "imgType不能为空", null);
        }
        if (TextUtils.isEmpty(transformer.getUrl()))
        {
            Common.tips(context, "url不能为空");
            return MessageManager.getInstance(context).buildMessageReturn(-60013, "url不能为空", null);
        }
        if (TextUtils.isEmpty(transformer.getModuleName()))
        {
            Common.tips(context, "moduleName不能为空");
            return MessageManager.getInstance(context).buildMessageReturn(-60013, "moduleName不能为空", null);
        }
        /********************end**********************/


        // 初始化网络请求
        NetWorkRequestCompat.initFromH5Message(appMessage);

        // Both permissions are requested together; the photo screen opens only from onGranted.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, new PermissionsResultAction()
        {
            @Override
            public void onGranted()
            {
                // Posting to the framework handler moves the activity start onto that handler's
                // thread.
                JalvirexInitializer.getInstance().getHandler().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Intent intent = new Intent();
                        // imgType is already known to be non-empty here; the component is set only
                        // when it differs from "3".
                        if (!transformer.getImgType().equals("3"))
                        {
                            intent.setClass(context, NewIdentityPhotoActivity.class);
                        }
                        // The transformer carries the validated request fields to the started
                        // screen under one key.
                        intent.putExtra(BaseConstant.INTENT_TRANS_PARAMS, transformer);
                        context.startActivity(intent);

                    }
                });

            }

            @Override
            public void onDenied(String permission)
            {
                // Denial only shows a tip naming the denied permission; the page has already
                // received code 1.
                String tips = String.format(Locale.getDefault(), "%s权限已被禁用，无法打开拍照功能", PermissionsUtil.getOpenNeedPermissionsName(permission));

                Common.tips(context, tips);

            }
        });

        // Reached only after all four fields pass; the photo flow continues asynchronously.
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }
}
