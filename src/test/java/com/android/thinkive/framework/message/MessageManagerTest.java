/*
 * Exercises MyWebView's JavaScript bridge. The test gets the object registered under
 * JS_INTERFACE_NAME from the Robolectric shadow and calls callMessage with JSON strings, as page
 * script would. Immediate answers come back as JSON with error_no and a results array. Later
 * results are pushed by loading a javascript:callMessage(...) URL, which lastMessageToPage
 * unwraps. The gesture-lock flow runs end to end: query the account, open the set-up screen, draw
 * a pattern twice, read the pushed result, then query again.
 */
package com.android.thinkive.framework.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.view.MyWebView;
import com.android.thinkive.gesturelock.EditLockPatternActivity;
import com.android.thinkive.gesturelock.LockPatternView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {

    private Application app;
    private MyWebView webView;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // GestureLockManager keeps a static instance. Clearing it before the framework initialises
        // stops state from one test reaching the next.
        Field instance = Class.forName("com.android.thinkive.gesturelock.GestureLockManager").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        JalvirexInitializer.getInstance().initialze(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        // This is the same object page script would call. Taking it from the shadow lets the test
        // call it directly on the test thread.
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    private static JSONObject lastMessageToPage(MyWebView webView) throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        String prefix = "javascript:callMessage(";
        assertTrue(url, url.startsWith(prefix));
        // Cuts off the prefix and the final character, which is the closing parenthesis, so
        // "javascript:callMessage({...})" yields the object between them.
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }

    @Test
    public void pageCallsNativeFunctionsByNumberAndGetsTheirResults() throws Exception {
        // 50263: is a gesture password set for the account? Answered at once.
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"50263\",\"account\":\"13800000000\"}"));
        // error_no 1 means the call was accepted. flag "0" in the first result says no pattern is
        // set yet for this account.
        assertEquals(1, answer.getInt("error_no"));
        assertEquals("0", answer.getJSONArray("results").getJSONObject(0).getString("flag"));

        // 50260: set one. The handler opens the set-up screen; its result reaches the page later.
        answer = new JSONObject(page.callMessage("{\"funcNo\":\"50260\",\"account\":\"13800000000\"}"));
        assertEquals(1, answer.getInt("error_no"));
        // The handler only requests the start. The screen is built from that intent so it receives
        // the same extras the handler put in.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EditLockPatternActivity.class.getName(), started.getComponent().getClassName());
        EditLockPatternActivity screen = Robolectric.buildActivity(EditLockPatternActivity.class, started).setup().get();
        List<LockPatternView.Cell> pattern = Arrays.asList(new LockPatternView.Cell(0, 0),
                new LockPatternView.Cell(0, 1), new LockPatternView.Cell(1, 1), new LockPatternView.Cell(2, 2));
        // The same four-cell pattern is given twice, once to enter it and once to confirm it.
        screen.onPatternDetected(pattern);
        screen.onPatternDetected(pattern);

        // The outcome arrives under its own function number, 50265, rather than as the reply to
        // the 50260 call.
        JSONObject pushed = lastMessageToPage(webView);
        assertEquals("50265", pushed.getString("funcNo"));
        assertEquals("0", pushed.getString("result"));
        assertEquals("1", pushed.getString("flag"));
        // The same query now returns flag "1", which shows the pattern was kept for this account.
        answer = new JSONObject(page.callMessage("{\"funcNo\":\"50263\",\"account\":\"13800000000\"}"));
        assertEquals("1", answer.getJSONArray("results").getJSONObject(0).getString("flag"));
    }

    @Test
    public void unknownFunctionNumberOrBadMessageIsAnsweredWithAnError() throws Exception {
        // An unknown function number still gets a well-formed JSON answer with an empty results
        // array, not an exception.
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"99999\"}"));
        assertEquals(MessageManager.ERROR_NO_HANDLER, answer.getInt("error_no"));
        assertEquals(0, answer.getJSONArray("results").length());

        // A message with no funcNo and a string that is not JSON both map to ERROR_BAD_MESSAGE,
        // which is distinct from ERROR_NO_HANDLER.
        answer = new JSONObject(page.callMessage("{\"account\":\"13800000000\"}"));
        assertEquals(MessageManager.ERROR_BAD_MESSAGE, answer.getInt("error_no"));
        answer = new JSONObject(page.callMessage("not json"));
        assertEquals(MessageManager.ERROR_BAD_MESSAGE, answer.getInt("error_no"));
    }
}
