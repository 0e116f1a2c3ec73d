/*
 * Sends three plain calls through one page and checks their immediate answers. 60098 returns the
 * SDK version in results[0], 70001 accepts a page event only when pageAction is present, and 50101
 * finishes the activity that hosts the web view.
 */
package com.jalvirex.android.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.view.MyWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account-opening page's plain calls: SDK version (60098), page statistics (70001) and leaving the flow (50101).
 */
@RunWith(RobolectricTestRunner.class)
public class Message60098Test {

    @Test
    public void pageReadsTheSdkVersionRecordsPagesAndLeaves() throws Exception {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyWebView.JsInterface page = (MyWebView.JsInterface) shadowOf(new MyWebView(host))
                .getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);

        JSONObject version = new JSONObject(page.callMessage("{\"funcNo\":\"60098\"}"));
        // The version is compared as the string "7.0".
        assertEquals("7.0", version.getJSONArray("results").getJSONObject(0).getString("sdkVersion"));

        assertEquals(1, new JSONObject(page.callMessage("{\"funcNo\":\"70001\",\"pageName\":\"idcard\","
                + "\"pageAction\":\"start\"}")).getInt("error_no"));
        JSONObject noAction = new JSONObject(page.callMessage("{\"funcNo\":\"70001\",\"pageName\":\"idcard\"}"));
        // A missing pageAction gives error_no 0 with a message rather than a negative code.
        assertEquals(0, noAction.getInt("error_no"));
        assertEquals("pageAction不能为空", noAction.getString("error_info"));

        assertEquals(1, new JSONObject(page.callMessage("{\"funcNo\":\"50101\"}")).getInt("error_no"));
        // 50101 closes the host passed to MyWebView, as isFinishing shows.
        assertTrue(host.isFinishing());
    }
}
