/*
 * Sends a multipart upload when a scheduler invokes handler: the file parts and form parameters
 * given at construction go to HttpService, and the JSON response goes to the listener.
 */
package com.jalvirex.onewayvideo.request;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;

import java.util.HashMap;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

/**
 * 多文件上传请求
 */
public class UploadFileRequest implements CallBack.SchedulerCallBack {

    private HashMap<String, String> mParameter;
    private ResponseListener<JSONObject> listener;
    private final HashMap<String, FileBody> files;


    public UploadFileRequest(HashMap<String, FileBody> files, HashMap<String, String> parameter, ResponseListener<JSONObject> listener) {
        mParameter = parameter;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void handler(MessageAction messageAction) {
        // The url entry is read and removed only at dispatch, so it serves as the target and is
        // not posted as a form field.
        String url = mParameter.get("url");
        mParameter.remove("url");
        HttpService.getInstance().multiPartRequest(url, files, mParameter, 30000, 1, listener);
    }
}
