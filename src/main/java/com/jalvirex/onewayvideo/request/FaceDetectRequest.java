/*
 * Holds a JSON request that a scheduler runs later. The constructor takes the target URL out of
 * the parameter map. handler then sends the remaining parameters and the headers through
 * NetWorkRequestCompat, and the response goes to the listener.
 */
package com.jalvirex.onewayvideo.request;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.fxc.open.base.tools.NetWorkRequestCompat;

import java.util.HashMap;

import org.json.JSONObject;

public class FaceDetectRequest implements CallBack.SchedulerCallBack {

    private HashMap<String, String> mParameter;
    private ResponseListener<JSONObject> listener;
    private HashMap<String, String> requestHeaders;
    private String url;


    public FaceDetectRequest(HashMap<String, String> parameter, HashMap<String, String> requestHeaders, ResponseListener<JSONObject> listener) {
        mParameter = parameter;
        this.listener = listener;
        this.url = mParameter.get("url");
        this.requestHeaders = requestHeaders;

        // Removing url from the same map the caller passed keeps it out of the sent parameters,
        // and the caller's map is changed too.
        mParameter.remove("url");
    }

    /**
     * 设置参数
     *
     * @param key
     * @param value
     */
    public void setParameter(String key, String value) {
        mParameter.put(key, value);
    }

    @Override
    public void handler(MessageAction messageAction) {
        NetWorkRequestCompat.request(url, mParameter, requestHeaders, listener);
    }
}
