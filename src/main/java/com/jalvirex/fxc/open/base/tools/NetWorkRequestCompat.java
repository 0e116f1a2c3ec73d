package com.jalvirex.fxc.open.base.tools;

import android.text.TextUtils;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpRequestBean;
import com.android.thinkive.framework.network.http.RequestMethod;
import com.android.thinkive.framework.storage.MemoryStorage;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Server requests of the account-opening screens, sent through the framework's network service.
 */
public class NetWorkRequestCompat {

    /**
     * Remembers the server url of the page that opened a native screen ("serverUrl"), which the screens fall
     * back to for cookies when their own parameters carry none.
     */
    public static void initFromH5Message(AppMessage message) {
        JSONObject content = message == null ? null : message.getContent();
        if (content == null) {
            return;
        }
        String url = content.optString("url");
        if (!TextUtils.isEmpty(url)) {
            new MemoryStorage().saveData("serverUrl", url);
        }
    }

    /** A form POST of params to url; the JSON reply (or the failure) goes to listener. */
    public static void request(String url, HashMap<String, String> params, HashMap<String, String> headers,
                               ResponseListener<JSONObject> listener) {
        HttpRequestBean bean = new HttpRequestBean();
        bean.setUrlAddress(url);
        bean.setRequestMethod(RequestMethod.POST);
        bean.setParam(params);
        bean.setHeader(headers);
        NetWorkService.getInstance().request(bean, listener);
    }

    /**
     * A multipart POST of files and form fields to url, tried up to retry times more on an I/O failure; the JSON
     * reply (or the failure) goes to listener on the main thread. Runs on the calling (worker) thread.
     */
    public static void multiPartRequest(String url, HashMap<String, FileBody> files, HashMap<String, String> params,
                                        int timeoutMillis, int retry, final ResponseListener<JSONObject> listener) {
        Exception failure;
        int attempts = Math.max(1, retry + 1);
        do {
            try {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> field : params.entrySet()) {
                        body.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
                    }
                }
                if (files != null) {
                    for (Map.Entry<String, FileBody> file : files.entrySet()) {
                        body.addFormDataPart(file.getKey(), file.getValue().getFilename(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue().getFile()));
                    }
                }
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                        .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                        .build();
                Response response = client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final JSONObject reply = new JSONObject(response.body().string());
                    deliver(listener, reply, null);
                    return;
                } finally {
                    response.close();
                }
            } catch (Exception e) {
                failure = e;
            }
        } while (--attempts > 0 && failure instanceof IOException);
        deliver(listener, null, failure);
    }

    private static void deliver(final ResponseListener<JSONObject> listener, final JSONObject reply, final Exception error) {
        if (listener == null) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onResponse(reply);
                } else {
                    listener.onErrorResponse(error);
                }
            }
        });
    }
}
