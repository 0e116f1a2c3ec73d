/*
 * Sends function 50500 from a page through MyWebView's JavaScript interface to a module registered
 * with ModuleManager. The module's answer is read back from the javascript:callMessage(...) URL
 * loaded into the web view. The page's fields (sourceModule, action, msgNo, param) reach the
 * module as a ModuleMessage, and the text the module passes to its callback becomes the page's
 * answer.
 */
package com.android.thinkive.framework.message.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.module.ModuleMessage;
import com.android.thinkive.framework.view.MyWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Message50500Test {

    /** A module that answers each module message with what it got, as a JSON array. */
    public static class EchoModule implements IModule {
        /**
         * The last message handed to this module, kept so a test can check what arrived.
         */
        ModuleMessage received;

        @Override
        public String onMessageReceive(AppMessage message) {
            return null;
        }

        @Override
        public void onModuleMessage(ModuleMessage message) {
            received = message;
            // param is inserted unquoted, so its text must be JSON: a param of {"acc_type":"208"}
            // with msgNo 101 gives [{"msgNo":"101","param":{"acc_type":"208"}}].
            message.getCallBack().callback("[{\"msgNo\":\"" + message.getMsgNo() + "\",\"param\":" + message.getParam() + "}]");
        }
    }

    private MyWebView.JsInterface page;
    private MyWebView webView;

    @Before
    public void setUp() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        host.setContentView(webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    /**
     * Runs the main looper so the answer is delivered, then strips the javascript:callMessage(
     * prefix and the closing parenthesis; a call that loaded nothing leaves url null and fails
     * here.
     */
    private JSONObject pageAnswer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(webView).getLastLoadedUrl();
        return new JSONObject(url.substring("javascript:callMessage(".length(), url.length() - 1));
    }

    @Test
    public void aPageSendsAMessageToAModuleAndGetsItsAnswer() throws Exception {
        EchoModule module = new EchoModule();
        ModuleManager.getInstance().registerModule(module);

        // param is a JSON string inside the JSON, and action is the string 4, which the module
        // reads as the int 4; the target name EchoModule finds the module registered without a
        // name.
        page.callMessage("{\"funcNo\":\"50500\",\"isJsCallBack\":\"1\",\"sourceModule\":\"home\",\"targetModule\":\"EchoModule\","
                + "\"action\":\"4\",\"msgNo\":\"101\",\"param\":\"{\\\"acc_type\\\":\\\"208\\\"}\"}");

        assertEquals("home", module.received.getSourceModule());
        assertEquals(4, module.received.getAction());
        // an array answer is wrapped as the results of a success
        JSONObject answer = pageAnswer();
        assertEquals(0, answer.getInt("error_no"));
        assertEquals("208", answer.getJSONArray("results").getJSONObject(0).getJSONObject("param").getString("acc_type"));
    }

    @Test
    public void aMessageWithoutAnActionReachesTheModuleWithActionZero() throws Exception {
        EchoModule module = new EchoModule();
        ModuleManager.getInstance().registerModule(module);

        page.callMessage("{\"funcNo\":\"50500\",\"isJsCallBack\":\"1\",\"sourceModule\":\"home\",\"targetModule\":\"EchoModule\","
                + "\"msgNo\":\"101\",\"param\":\"{}\"}");

        assertEquals(0, module.received.getAction());
        assertEquals(0, pageAnswer().getInt("error_no"));
    }

    @Test
    public void aMessageToAnUnknownModuleIsAnsweredWithAnError() throws Exception {
        page.callMessage("{\"funcNo\":\"50500\",\"isJsCallBack\":\"1\",\"sourceModule\":\"home\",\"targetModule\":\"nobody\","
                + "\"action\":\"4\",\"msgNo\":\"101\",\"param\":\"{}\"}");

        // No module is registered as nobody, and the page is answered with error_no -1.
        assertEquals(-1, pageAnswer().getInt("error_no"));
    }
}
