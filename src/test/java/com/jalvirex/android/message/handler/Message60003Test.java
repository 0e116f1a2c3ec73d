/*
 * Sends message 60003 through the JavaScript interface of a real MyWebView and checks the JSON
 * answers: the refusal when all parameters are present and the error code for each missing
 * parameter.
 */
package com.jalvirex.android.message.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.view.MyWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Certificate key pair: the page calls 60003 with its random value, key and user; the certificate manager answers
 * only under an accepted licence, and there is none, so the page learns that no request can be made.
 */
@RunWith(RobolectricTestRunner.class)
public class Message60003Test {

    private MyWebView.JsInterface page;

    @Before
    public void setUp() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyWebView webView = new MyWebView(host);
        // The page is reached through the interface object the WebView registered under
        // JS_INTERFACE_NAME, so calls take the same path as script on the page.
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    @Test
    public void withoutAnAcceptedLicenceNoRequestIsMade() throws Exception {
        // All three parameters are present, so the call gets past validation and fails only on the
        // certificate manager.
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60003\",\"rodam\":\"8f3a\","
                + "\"key\":\"0123456789abcdef\",\"userId\":\"10086\"}"));
        assertEquals(-1, answer.getInt("error_no"));
        assertEquals("ctfManager == null", answer.getString("error_info"));
    }

    @Test
    public void missingParametersAreRefused() throws Exception {
        // Each call leaves out one parameter: no rodam gives -6000301, no key gives -6000302, and
        // no userId gives -6000303 with its own error_info text.
        assertEquals(-6000301, new JSONObject(page.callMessage(
                "{\"funcNo\":\"60003\",\"key\":\"k\",\"userId\":\"u\"}")).getInt("error_no"));
        assertEquals(-6000302, new JSONObject(page.callMessage(
                "{\"funcNo\":\"60003\",\"rodam\":\"r\",\"userId\":\"u\"}")).getInt("error_no"));
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60003\",\"rodam\":\"r\",\"key\":\"k\"}"));
        assertEquals(-6000303, answer.getInt("error_no"));
        assertEquals("userId不能为空", answer.getString("error_info"));
    }
}
