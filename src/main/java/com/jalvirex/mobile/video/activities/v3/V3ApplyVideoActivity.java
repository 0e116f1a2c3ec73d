/*
 * Copies the extras of its starting intent into the two forms the witness queue screen reads,
 * starts that screen by class name and closes itself at once, so it never shows anything.
 */
package com.jalvirex.mobile.video.activities.v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvirex.fxc.open.base.IntentTransformer;
import com.jalvirex.fxc.open.base.common.BaseConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Entry of the version 3.0 two-way video witness: takes the extras Message60005 sets (user_id, user_name, org_id,
 * jsessionid, url, user_type, bizType, netWorkStatus, appId) and opens the witness queue screen with them.
 */
public class V3ApplyVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent from = getIntent();
        // Keys are renamed to camelCase, built as JSON and then read by Gson into
        // IntentTransformer, so only keys that match its fields carry over.
        JSONObject params = new JSONObject();
        HashMap<String, String> queueParams = new HashMap<>();
        try {
            // A missing extra is null, and JSONObject.put with a null value removes the key, so
            // that key is simply absent.
            params.put("userId", from.getStringExtra("user_id"));
            params.put("userName", from.getStringExtra("user_name"));
            params.put("orgId", from.getStringExtra("org_id"));
            params.put("url", from.getStringExtra("url"));
            params.put("bizType", from.getStringExtra("bizType"));
            params.put("netWorkStatus", from.getStringExtra("netWorkStatus"));
            params.put("appId", from.getStringExtra("appId"));
            params.put("moduleName", BaseConstant.OPEN_MODEL_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These two go in a plain map, and only when non-empty.
        putIfPresent(queueParams, "jsessionid", from.getStringExtra("jsessionid"));
        putIfPresent(queueParams, "user_type", from.getStringExtra("user_type"));

        Intent intent = new Intent();
        // The target is named as a string, so if that class is missing the failure shows up only
        // at startActivity.
        intent.setClassName(this, "com.jalvirex.fxc.anychat.activities.AnyChatApplyWitnessActivityNew");
        intent.putExtra("intent_all_params", queueParams);
        intent.putExtra(BaseConstant.INTENT_TRANS_PARAMS, new Gson().fromJson(params.toString(), IntentTransformer.class));
        startActivity(intent);
        // Finished right away so Back skips this screen.
        finish();
    }

    private static void putIfPresent(HashMap<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
