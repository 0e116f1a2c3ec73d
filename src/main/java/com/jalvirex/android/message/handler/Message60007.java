/*
 * Bridges a web page request to a face-liveness screen and sends the captured media back to the
 * page as base64 text. handlerMessage reads its options from the message content, asks for storage
 * and camera permissions, and on grant launches the liveness activity with request code 666. The
 * result callback builds one JSON reply, then sendMessageToH5 adds funcNo and calls the page's
 * callMessage function. On success the reply holds the face image, an optional video with its
 * start time and length, and any action images; otherwise it holds error fields. The mWebView
 * field is set on each handlerMessage call and read later by sendMessageToH5, so a newer call
 * replaces the target view.
 */
package com.jalvirex.android.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsResultAction;
import com.jalvirex.fxc.open.base.tools.ActivityHelper;
import com.jalvirex.fxc.open.base.tools.Base64Utils;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别
 */
public class Message60007 implements IMessageHandler
{
    /**
     * Web view taken from the latest incoming message; sendMessageToH5 drops the reply while this
     * is null.
     */
    private MyWebView mWebView;

    @Override
    public String handlerMessage(final Context context, AppMessage message)
    {
        mWebView = message.getWebView();
        JSONObject jsonObject = message.getContent();

        // Defaults apply per missing key: empty content gives module "open", recording flag "0", a
        // 480x640 video size and action group "0".
        String moduleName = jsonObject.optString("moduleName", "open");
        final String isNeedRecord = jsonObject.optString("isNeedRecord", "0");
        final int videoWidth = jsonObject.optInt("videoWidth", 480);
        final int videoHeight = jsonObject.optInt("videoHeight", 640);
        final String actionGroup = jsonObject.optString("actionGroup", "0");

        // Both permissions are requested together. onDenied only shows a toast, so the page gets
        // no 60055 reply in that case.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionsResultAction()
        {
            @Override
            public void onGranted()
            {
                Intent intent = new Intent();
                // The activity is addressed by a class-name string, so renaming that activity
                // breaks the launch at run time rather than at compile time.
                intent.setClassName(context, "com.jalvirex.faceliveness.FaceLivenessActivity");
                intent.putExtra("isNeedRecord", isNeedRecord);
                intent.putExtra("videoWidth", videoWidth);
                intent.putExtra("videoHeight", videoHeight);
                intent.putExtra("actionGroup", actionGroup);
                // The callback runs later, after handlerMessage has already returned code 1;
                // request code 666 links the result to this callback.
                ActivityHelper.startActivityForResult(context, intent, 666, new ActivityHelper.ActivityCallback()
                {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data)
                    {
                        Log.d("on FaceLivenessActivity Result : " + resultCode);
                        // A fresh reply object per result, separate from the request content held
                        // by the outer jsonObject.
                        JSONObject jsonObject = new JSONObject();
                        // On any code other than RESULT_OK, a missing result intent is treated
                        // as carrying no error fields.
                        if (resultCode == Activity.RESULT_OK)
                        {
                            // faceImage is always read as a file below, while videoPath and
                            // actionImage are used only when present.
                            String faceImage = data.getStringExtra("faceImage");
                            ArrayList<String> actionList = data.getStringArrayListExtra("actionImage");
                            String videoPath = data.getStringExtra("videoPath");
                            long startTime = data.getLongExtra("startTime", 0L);
                            long videoLength = data.getLongExtra("videoLength", 0L);

                            try
                            {
                                // error_no is set before the file reads. If a read fails, the
                                // exception is caught and error_no is replaced with "-1" and a
                                // failure message.
                                jsonObject.put("error_no", "0");
                                // The data URI prefix lets the page use the string directly as an
                                // image source.
                                jsonObject.put("base64", "data:image/jpg;base64," + Base64Utils.getBase64FromInputStream(new FileInputStream(faceImage)));

                                if (!TextUtils.isEmpty(videoPath))
                                {
                                    jsonObject.put("videoBase64", "data:video/mp4;base64," + Base64Utils.getBase64FromInputStream(new FileInputStream(videoPath)));

                                    // startTime is taken as epoch milliseconds and formatted in
                                    // the default time zone; a value of 0 or less is sent as "0".
                                    jsonObject.put("start_time", startTime > 0L ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime)) : "0");
                                    // Milliseconds become whole seconds by integer division: 2500
                                    // gives 2, and 0 or less gives 0.
                                    jsonObject.put("video_length", videoLength > 0L ? videoLength / 1000L : 0L);
                                }

                                // Each action image is encoded and joined with "|" without a
                                // trailing separator, so three images give "a|b|c".
                                if (actionList != null && actionList.size() > 0)
                                {
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = 0; i < actionList.size(); i++)
                                    {
                                        sb.append(Base64Utils.getBase64FromInputStream(new FileInputStream(actionList.get(i))));
                                        if (i < actionList.size() - 1)
                                        {
                                            sb.append("|");
                                        }
                                    }
                                    jsonObject.put("actionBase64", sb.toString());
                                }


                            } catch (Exception e)
                            {
                                e.printStackTrace();
                                try
                                {
                                    // Fields put before the failing read stay in the reply, so a
                                    // failed video read still leaves base64 beside the error.
                                    jsonObject.put("error_no", "-1");
                                    jsonObject.put("error_info", "人脸识别失败");
                                }
                                catch (JSONException je)
                                {
                                    je.printStackTrace();
                                }
                            }

                        } else
                        {
                            try
                            {
                                // data may be null here; a null or empty error_no falls back to
                                // "-1", and a missing error_info falls back to the default failure
                                // message.
                                String errorCode = data != null ? data.getStringExtra("error_no") : null;
                                String errorInfo = data != null ? data.getStringExtra("error_info") : null;
                                jsonObject.put("error_no", TextUtils.isEmpty(errorCode) ? "-1" : errorCode);
                                jsonObject.put("error_info", TextUtils.isEmpty(errorInfo) ? "人脸识别失败" : errorInfo);
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        // The reply uses message id 60055 and the module named in the request;
                        // sendMessageToH5 copies that id into funcNo.
                        AppMessage message = new AppMessage(moduleName,60055,jsonObject);
                        sendMessageToH5(message);
                    }
                });
            }

            @Override
            public void onDenied(String permission)
            {
                Toast.makeText(context, "权限已被禁用，无法使用人脸识别功能", Toast.LENGTH_SHORT).show();
            }
        });
        // Code 1 only acknowledges the request; the face result reaches the page later through
        // sendMessageToH5.
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

    public void sendMessageToH5(AppMessage appMessage)
    {
        // Without a view or content the reply is silently dropped.
        if (appMessage != null && mWebView != null)
        {
            JSONObject content = appMessage.getContent();

            if (content != null)
            {
                try
                {
                    // funcNo lets the page's callMessage tell replies apart, here 60055.
                    content.put("funcNo", appMessage.getMsgId());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                // evaluateJavascript exists from API 19; older systems run the same call through a
                // javascript: URL. The JSON text is inlined as an object literal argument.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                    mWebView.evaluateJavascript("javascript:callMessage(" + content.toString() + ")", null);
                }
                else
                {
                    mWebView.loadUrl("javascript:callMessage(" + content.toString() + ")");
                }
            }

        }
    }
}
