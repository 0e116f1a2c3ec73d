// Stand-in for the NetEase LDJSBridge library (not served by any registry): the arguments a page passed to a native call (a JSON object).
package com.netease.JSBridge;

import org.json.JSONObject;

public class LDJSParams {
    private final JSONObject json;

    public LDJSParams(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The value under the key (JSONObject, JSONArray, String, Number, Boolean), or null. */
    public Object jsonParamForkey(String key) {
        return json.opt(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
