/*
 * Turns a multipart file upload into a scheduler callback. When handler runs, it takes the address
 * from the parameter map under "url". It then sends the remaining entries and the file parts in
 * one multipart request and passes the JSON response to the listener.
 */
package com.jalvirex.onewayvideobl.request;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;

import java.util.HashMap;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

public class UploadFileRequest implements CallBack.SchedulerCallBack {

    private HashMap<String, String> mParameter;
    private final HashMap<String, FileBody> files;
    private ResponseListener<JSONObject> listener;

    public UploadFileRequest(HashMap<String, FileBody> files, HashMap<String, String> parameter,
                             ResponseListener<JSONObject> listener) {
        this.mParameter = parameter;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void handler(MessageAction messageAction) {
        String url = mParameter.get("url");
        // The removal happens at send time, so a second handler call on the same object finds no
        // url in the map.
        mParameter.remove("url");
        HttpService.getInstance().multiPartRequest(url, files, mParameter, 30 * 1000, 1,
                listener);
    }
}
