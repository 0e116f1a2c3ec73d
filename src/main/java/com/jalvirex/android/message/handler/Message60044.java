/*
 * Uploads local files and form fields to an address given by the caller as one multipart HTTP
 * request, then reports the outcome to the web side as a separate message 60045. Validation is
 * synchronous: a missing address, a listed file that does not exist or an unparsable file list
 * returns an error code at once, and no request is sent. Otherwise the request is queued and
 * handlerMessage returns success code 1. The later response or error is posted to the framework
 * handler and sent through the current activity's MessageManager to moduleName.
 */
package com.jalvirex.android.message.handler;

import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;
import com.android.thinkive.framework.util.Log;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.tools.WebViewCompat;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public class Message60044
    implements IMessageHandler
{
    @Override
    public String handlerMessage(Context context, AppMessage message)
    {
        JSONObject msgContent = message.getContent();
        final String moduleName = msgContent.optString("moduleName", BaseConstant.OPEN_MODEL_NAME);
        String urlAddress = msgContent.optString("urlAddress");
        // An empty or missing urlAddress stops here with -6004401 before anything else happens.
        if (TextUtils.isEmpty(urlAddress))
            return MessageManager.getInstance()
                    .buildMessageReturn(-6004401, "地址不能为空", null);
        // Cookies for the target address are synced before the file list is validated, so this
        // runs even when the upload is later refused.
        WebViewCompat.syncCookie(context, urlAddress);

        String files = msgContent.optString("files");
        HashMap<String, FileBody> filesMap = new HashMap<String, FileBody>();
        try
        {
            // files must be a JSON object that maps form field names to local paths. A missing key
            // gives an empty string, which the constructor rejects, so the handler returns
            // -6004403.
            JSONObject jsonObject = new JSONObject(files);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext())
            {
                String key = keys.next();
                String path = jsonObject.optString(key);
                File file = new File(path);
                // The first path that does not exist aborts the whole upload with -6004402 and
                // names that path. Entries already collected are discarded.
                if (file.exists())
                {
                    FileBody fileBody = new FileBody(file);
                    filesMap.put(key, fileBody);
                }
                else
                {
                    return MessageManager.getInstance().buildMessageReturn(-6004402,
                            "文件" + path + "不存在", null);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return MessageManager.getInstance()
                    .buildMessageReturn(-6004403, "上传文件错误", null);
        }

        String params = msgContent.optString("params");
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // params is optional. An empty value leaves paramsMap empty, and malformed JSON is only
        // logged, so the upload goes ahead with no form fields.
        if (!TextUtils.isEmpty(params))
            try
            {
                JSONObject jsonObject = new JSONObject(params);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext())
                {
                    String key = keys.next();
                    // Every value is sent in its string form; for example, the number 5 becomes
                    // "5".
                    String value = jsonObject.optString(key);
                    paramsMap.put(key, value);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        // The timeout defaults to 30000 and is passed to multiPartRequest unchanged.
        int timeout = msgContent.optInt("timeout", 30000);
        HttpService.getInstance().multiPartRequest(urlAddress, filesMap, paramsMap, timeout, 1,
                new ResponseListener<JSONObject>()
                {
                    @Override
                    public void onResponse(final JSONObject result)
                    {
                        Log.d("上传成功");
                        JalvirexInitializer.getInstance().getHandler().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Both outcomes are delivered as message 60045 addressed to
                                // moduleName. On success, the server's JSON is forwarded as is.
                                AppMessage appMessage = new AppMessage(moduleName,
                                        60045, result);
                                MessageManager.getInstance(
                                        JalvirexInitializer.getInstance().getCurActivity())
                                        .sendMessage(appMessage);
                            }
                        });

                    }

                    @Override
                    public void onErrorResponse(Exception e)
                    {
                        Log.e("上传失败", e);
                        // A failure is wrapped in a standard return object with code -6004401 and
                        // the exception's message, so the receiver of 60045 gets the same shape as
                        // a synchronous error.
                        final JSONObject result = MessageManager.getInstance()
                                .buildMessageReturnJsonObj(-6004401, e.getMessage(), null);
                        JalvirexInitializer.getInstance().getHandler().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                AppMessage appMessage = new AppMessage(moduleName,
                                        60045, result);
                                MessageManager.getInstance(
                                        JalvirexInitializer.getInstance().getCurActivity())
                                        .sendMessage(appMessage);
                            }
                        });
                    }
                });
        return MessageManager.getInstance().buildMessageReturn(1, null, null);
    }
}
