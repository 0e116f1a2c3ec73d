/*
 * Sends form POST requests through the framework's NetWorkService singleton, with the JSON reply
 * delivered to a ResponseListener. It also records which server the calling web page came from.
 * initFromH5Message stores that page's url in MemoryStorage under "serverUrl", and screens read
 * that key later. So it must run before any screen relies on that key.
 */
package com.jalvirex.fxc.open.base.tools;

import android.text.TextUtils;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpRequestBean;
import com.android.thinkive.framework.network.http.RequestMethod;
import com.android.thinkive.framework.storage.MemoryStorage;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Server requests of the account-opening screens, sent through the framework's network service.
 */
public class NetWorkRequestCompat {

    /**
     * Remembers the server url of the page that opened a native screen ("serverUrl"), which the screens fall
     * back to for cookies when their own parameters carry none.
     */
    public static void initFromH5Message(AppMessage message) {
        // A null message or a message without content changes nothing.
        JSONObject content = message == null ? null : message.getContent();
        if (content == null) {
            return;
        }
        String url = content.optString("url");
        // An empty url leaves any earlier "serverUrl" value in place.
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
        // The call returns without waiting; the result arrives later through listener.
        NetWorkService.getInstance().request(bean, listener);
    }
}
