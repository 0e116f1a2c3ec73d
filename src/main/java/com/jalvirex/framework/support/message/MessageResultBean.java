/*
 * parse() turns a plugin's JSON answer into three fields; the getters only read them.
 */
package com.jalvirex.framework.support.message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A plugin's answer ({"error_no", "error_info", "results"}) as an object.
 */
public class MessageResultBean {

    private int errorNo;
    private String errorInfo;
    private JSONArray results;

    /** The answer read from its JSON text; error_no -1 when the text is not JSON. */
    public static MessageResultBean parse(String json) {
        MessageResultBean bean = new MessageResultBean();
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (Exception e) {
            // Text that is not a JSON object becomes error_no -1, keeps the raw text as error_info
            // and leaves results null; "timeout" gives (-1, "timeout", null).
            bean.errorNo = -1;
            bean.errorInfo = json;
            return bean;
        }
        // Missing keys fall back to 0, an empty string and null, so an error number of 0 does not
        // prove the key was present.
        bean.errorNo = object.optInt("error_no");
        bean.errorInfo = object.optString("error_info");
        bean.results = object.optJSONArray("results");
        return bean;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public JSONArray getResults() {
        return results;
    }
}
