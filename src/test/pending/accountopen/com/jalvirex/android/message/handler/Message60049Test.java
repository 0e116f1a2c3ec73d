package com.jalvirex.android.message.handler;

import static org.junit.Assert.assertEquals;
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
 * Supported features: 60049 tells the page which capture and video screens this build has.
 */
@RunWith(RobolectricTestRunner.class)
public class Message60049Test {

    @Test
    public void pageLearnsThatCardCaptureAndTwoWayWitnessAreAvailable() throws Exception {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        MyWebView webView = new MyWebView(Robolectric.buildActivity(Activity.class).setup().get());
        MyWebView.JsInterface page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);

        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60049\"}"));
        JSONObject features = answer.getJSONArray("results").getJSONObject(0);
        assertEquals("1", features.getString("canIDCardOcr"));
        assertEquals("1", features.getString("IDCardOSDKType"));
        assertEquals("1", features.getString("canBankCardOcr"));
        assertEquals("1", features.getString("bankCardSDKType"));
        assertEquals("1", features.getString("canUseTwoWayVideo"));
    }
}
