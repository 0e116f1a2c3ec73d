/*
 * Starts the video-recording activity named by the class string after storage, camera and audio
 * permissions are granted. About two dozen settings are copied from the message content into
 * Intent extras under the same keys. All settings are read into final locals before the request,
 * so the anonymous callback can still use them after handlerMessage has returned.
 * NetWorkRequestCompat is primed from the same message first. The method always answers with
 * success code 1 at once; the result of the prompt shows only as the activity opening or a tip.
 */
package com.jalvirex.android.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsResultAction;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.grand.PermissionsUtil;
import com.jalvirex.fxc.open.base.tools.NetWorkRequestCompat;

import java.util.Locale;

import org.json.JSONObject;

public class Message60026 implements IMessageHandler {
    @Override
    public String handlerMessage(final Context context, AppMessage message) {
        JSONObject jsonObject = message.getContent();
        final String moduleName = jsonObject.optString("moduleName");
        // Only questionWords, url and the integer settings have explicit defaults. Every other
        // string falls back to the empty string from optString, so those extras are never null.
        final String questionWords = jsonObject.optString("questionWords", "请问您是否自愿在我司开户，并同意相关协议吗？请回答是或否");
        final String startWords = jsonObject.optString("startWords");
        final String prepareWords = jsonObject.optString("prepareWords");
        final String endWords = jsonObject.optString("endWords");
        final String questionJson = jsonObject.optString("questionJson");
        // The aliYun*, tencentYun* and iflyAppid values are not checked here. They pass through
        // unchanged and are empty when missing.
        final String aliYunToken = jsonObject.optString("aliYunToken");
        final String aliYunKey = jsonObject.optString("aliYunKey");
        final String aliYunUrl = jsonObject.optString("aliYunUrl");
        final String tencentYunAppId = jsonObject.optString("tencentYunAppId");
        final String tencentYunSecretId = jsonObject.optString("tencentYunSecretId");
        final String tencentYunSecretKey = jsonObject.optString("tencentYunSecretKey");
        final String iflyAppid = jsonObject.optString("iflyAppid");
        // optInt returns the default for a missing key or a non-numeric value. For example, "abc"
        // gives faceDetectInterval 2, while "4" gives 4.
        final int faceDetectInterval = jsonObject.optInt("faceDetectInterval", 2);
        final int maxFailureCountPerFaceDetect = jsonObject.optInt("maxFailureCountPerFaceDetect", 5);
        final int maxFailureCountPerFaceCompare = jsonObject.optInt("maxFailureCountPerFaceCompare", 3);
        final String faceDetectFuncNo = jsonObject.optString("faceDetectFuncNo");
        final String faceDetectCompositeFuncNo = jsonObject.optString("faceDetectCompositeFuncNo");
        final String uploadTipString = jsonObject.optString("uploadTipString");
        final int isRejectToH5 = jsonObject.optInt("isRejectToH5", 0);
        final int totalFaceDetectFailureCount = jsonObject.optInt("totalFaceDetectFailureCount", 3);
        final int totalFaceCompareFailureCount = jsonObject.optInt("totalFaceCompareFailureCount", 3);
        final String requestParam = jsonObject.optString("requestParam");
        // The explicit null default means that when url is absent, the extra is stored as a null
        // String rather than an empty one.
        final String url = jsonObject.optString("url", null);
        final String mainColor = jsonObject.optString("mainColor");
        final String takeType = jsonObject.optString("takeType");
        final String resultType = jsonObject.optString("resultType");

        // This runs before the permission request and regardless of its outcome, so the setup
        // happens even if the user later denies a permission.
        NetWorkRequestCompat.initFromH5Message(message);

        // The three permissions are requested together; onDenied receives one permission name per
        // call.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity)context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // The intent is built and started directly in the callback, on whatever
                        // thread PermissionsManager delivers it on, without posting to the
                        // framework handler.
                        Intent intent = new Intent();
                        intent.setClassName(context, "com.jalvirex.onewayvideo.SmartVideoActivity");
                        intent.putExtra("moduleName", moduleName);
                        intent.putExtra("questionJson", questionJson);
                        intent.putExtra("uploadTipString", uploadTipString);
                        intent.putExtra("requestParam", requestParam);
                        intent.putExtra("url",url);
                        intent.putExtra("questionWords", questionWords);
                        intent.putExtra("startWords", startWords);
                        intent.putExtra("prepareWords", prepareWords);
                        intent.putExtra("endWords", endWords);
                        intent.putExtra("aliYunToken", aliYunToken);
                        intent.putExtra("aliYunKey", aliYunKey);
                        intent.putExtra("aliYunUrl", aliYunUrl);
                        intent.putExtra("tencentYunAppId", tencentYunAppId);
                        intent.putExtra("tencentYunSecretId", tencentYunSecretId);
                        intent.putExtra("tencentYunSecretKey", tencentYunSecretKey);
                        intent.putExtra("iflyAppid",iflyAppid);
                        intent.putExtra("faceDetectFuncNo", faceDetectFuncNo);
                        intent.putExtra("faceDetectCompositeFuncNo", faceDetectCompositeFuncNo);
                        // The integer settings go in as int extras and everything else as String,
                        // so the receiver must read each with the matching getter.
                        intent.putExtra("faceDetectInterval", faceDetectInterval);
                        intent.putExtra("uploadTipString", uploadTipString);
                        intent.putExtra("maxFailureCountPerFaceDetect", maxFailureCountPerFaceDetect);
                        intent.putExtra("maxFailureCountPerFaceCompare", maxFailureCountPerFaceCompare);
                        intent.putExtra("totalFaceDetectFailureCount", totalFaceDetectFailureCount);
                        intent.putExtra("totalFaceCompareFailureCount", totalFaceCompareFailureCount);
                        intent.putExtra("isRejectToH5", isRejectToH5);
                        intent.putExtra("mainColor", mainColor);
                        intent.putExtra("takeType", takeType);
                        intent.putExtra("resultType", resultType);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onDenied(String permission) {
                        // The tip names the refused permission through PermissionsUtil's display
                        // name for it.
                        String tips = String.format(Locale.getDefault(), "%s权限已被禁用，无法打开视频录制功能", PermissionsUtil.getOpenNeedPermissionsName(permission));
                        Common.tips(context, tips);
                    }
                });

        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }
}
