/*
 * Performs the same upload as UploadOcrFileRequest and adds no behaviour; its constructor just
 * hands both arguments up.
 */
package com.jalvirex.mobile.account.request;

import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.mobile.account.idscaner.requests.UploadOcrFileRequest;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Uploads a taken ID-card photo for OCR: a multipart request to "url" with the file at "filePath" under the part
 * name "fileUploadKey" (default "file"); the other entries go as form fields.
 */
public class UploadFileRequest extends UploadOcrFileRequest {

    public UploadFileRequest(HashMap<String, String> parameter, ResponseListener<JSONObject> listener) {
        super(parameter, listener);
    }
}
