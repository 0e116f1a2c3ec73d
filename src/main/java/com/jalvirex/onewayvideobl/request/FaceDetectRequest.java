/*
 * Turns one HTTP call into a scheduler callback. The constructor takes the address from the
 * parameter map under "url". When handler runs later, it sends the remaining entries with the
 * given headers and passes the JSON response to the listener.
 */
package com.jalvirex.onewayvideobl.request;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.fxc.open.base.tools.NetWorkRequestCompat;

import java.util.HashMap;

import org.json.JSONObject;

public class FaceDetectRequest implements CallBack.SchedulerCallBack {

    private HashMap<String, String> mParameter;
    private ResponseListener<JSONObject> listener;
    private String url;
    private HashMap<String, String> requestHeaders;

    public FaceDetectRequest(HashMap<String, String> parameter,
                             HashMap<String, String> requestHeaders,
                             ResponseListener<JSONObject> listener) {
        this.mParameter = parameter;
        this.listener = listener;
        this.url = mParameter.get("url");
        this.requestHeaders = requestHeaders;
        // Removing the entry changes the caller's map itself and keeps the address from also going
        // out as a parameter; setParameter adds to this same map before handler runs.
        mParameter.remove("url");
    }

    public void setParameter(String key, String value) {
        mParameter.put(key, value);
    }

    @Override
    public void handler(MessageAction messageAction) {
        NetWorkRequestCompat.request(url, mParameter, requestHeaders, listener);
    }
}
