/*
 * Scheduler callback that turns a parameter map into one multipart upload through the framework's
 * HttpService, with the reply going to the listener given at construction. The map is kept by
 * reference and read only when handler runs, so changes the caller makes before then still count.
 */
package com.jalvirex.mobile.account.idscaner.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * Uploads a captured card picture for OCR: a multipart request to "url" with the file at "filePath" under the
 * part name "fileUploadKey" (default "file"); the other entries go as form fields.
 */
public class UploadOcrFileRequest implements CallBack.SchedulerCallBack {
    private final HashMap<String, String> mParameter;
    private final ResponseListener<JSONObject> listener;

    public UploadOcrFileRequest(HashMap<String, String> parameter, ResponseListener<JSONObject> listener) {
        this.mParameter = parameter;
        this.listener = listener;
    }

    @Override
    public void handler(MessageAction messageAction) {
        // Works on a copy, so the caller's map keeps "url" and a repeated handler call sees the
        // same entries.
        HashMap<String, String> params = new HashMap<>(mParameter);
        String url = params.remove("url");
        // filePath and fileUploadKey are read, not removed, so they are also sent as form fields
        // next to the file.
        String filePath = params.get("filePath");
        String key = params.get("fileUploadKey");
        if (key == null || key.length() == 0) {
            key = "file";
        }
        HashMap<String, FileBody> files = new HashMap<>();
        // Without filePath the request carries only the form fields.
        if (filePath != null) {
            files.put(key, new FileBody(new File(filePath)));
        }
        HttpService.getInstance().multiPartRequest(url, files, params, 30000, 1, listener);
    }
}
