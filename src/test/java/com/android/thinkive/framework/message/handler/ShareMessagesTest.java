/*
 * Covers the share messages sent through MyWebView's JavaScript interface: 50230 shows a platform
 * chooser dialog and 50231 shares directly to a numbered shareType. Each test reads the page's
 * reply from the web view's last loaded URL, stripping the callMessage wrapper. Missing content or
 * shareType is refused synchronously with specific error codes, and nothing is then sent to the
 * page.
 */
package com.android.thinkive.framework.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.view.MyWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sharing for a page: 50230 lets the user pick the platform, 50231 shares to the one the page names; the outcome
 * goes back to the page (no share client is on this machine, so the share reports a failure: flag "0").
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMessagesTest {

    private MyWebView webView;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    @After
    public void tearDown() {
        // WebViewManager is a shared instance and pageSharesToANamedPlatform adds this web view
        // under "common", so it is released after every test to keep that entry out of the next
        // one.
        WebViewManager.getInstance().release();
    }

    /**
     * Unlike the 50273 tests, the reply here shows up as a loaded URL rather than an evaluated
     * script.
     */
    private JSONObject lastMessageToPage() throws Exception {
        String sent = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", sent);
        return new JSONObject(sent.substring("javascript:callMessage(".length(), sent.length() - 1));
    }

    @Test
    public void userPicksWhereToShareAndThePageHearsTheOutcome() throws Exception {
        JSONObject answer = new JSONObject(page.callMessage(
                "{\"funcNo\":\"50230\",\"title\":\"基金推荐\",\"content\":\"稳健理财\",\"link\":\"https://127.0.0.1/fund\"}"));
        // error_no 1 only acknowledges the request; the outcome follows after the user picks.
        assertEquals(1, answer.getInt("error_no"));
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no platform chooser was shown", chooser);
        // The first entry of the chooser list is the platform that item 0 shares to.
        assertEquals("微信好友", chooser.getListView().getAdapter().getItem(0));
        // The click runs the share, and the reply is read without idling the looper.
        shadowOf(chooser).clickOnItem(0);

        JSONObject toPage = lastMessageToPage();
        assertEquals("50230", toPage.getString("funcNo"));
        // The reply names the chosen platform; flag "0" is the failed share the class comment
        // describes.
        assertEquals("Wechat", toPage.getString("shareType"));
        assertEquals("0", toPage.getString("flag"));
    }

    @Test
    public void pageSharesToANamedPlatform() throws Exception {
        // Registers the web view under "common" before the call; the outcome of 50231 comes back
        // to it as funcNo 50232.
        WebViewManager.getInstance().addWebView("common", webView);
        JSONObject answer = new JSONObject(page.callMessage(
                "{\"funcNo\":\"50231\",\"shareType\":\"24\",\"title\":\"基金推荐\",\"content\":\"稳健理财\"}"));
        assertEquals(1, answer.getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject toPage = lastMessageToPage();
        assertEquals("50232", toPage.getString("funcNo"));
        // shareType "24" comes back in the reply as a platform name.
        assertEquals("QQ", toPage.getString("shareType"));
        assertEquals("0", toPage.getString("flag"));
    }

    @Test
    public void shareWithoutContentOrPlatformIsRefused() throws Exception {
        // Refusals: 50230 without content gives -5023002, 50231 without shareType gives -5023101,
        // and 50231 with shareType "22" but no content gives -5023102.
        assertEquals(-5023002, new JSONObject(page.callMessage("{\"funcNo\":\"50230\",\"title\":\"基金推荐\"}"))
                .getInt("error_no"));
        assertEquals(-5023101, new JSONObject(page.callMessage("{\"funcNo\":\"50231\",\"content\":\"稳健理财\"}"))
                .getInt("error_no"));
        assertEquals(-5023102, new JSONObject(page.callMessage("{\"funcNo\":\"50231\",\"shareType\":\"22\"}"))
                .getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();
        // Refused requests send nothing to the page, even after the looper runs.
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
