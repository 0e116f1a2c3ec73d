/*
 * Calls the client's callbacks directly on a WebView whose shadow records loaded URLs, and reads
 * the dialer intent from the activity's shadow.
 */
package com.jalvirex.fxc.open.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.android.thinkive.framework.JalvirexInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account-opening client for a system web view: a failed load shows the error page, a phone link dials,
 * other links load in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenWebViewClientTest {

    @Test
    public void failedLoadShowsTheErrorPageAndPhoneLinksDial() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        OpenWebViewClient client = new OpenWebViewClient(activity, false);

        // -8 is WebViewClient.ERROR_TIMEOUT. The error page is checked only by its asset folder
        // and its paddingTop=0px query, not by file name.
        client.onReceivedError(webView, -8, "timed out", "http://127.0.0.1:8080/open/index.html");
        String errorPage = shadowOf(webView).getLastLoadedUrl();
        assertTrue(errorPage, errorPage.startsWith("file:///android_asset/open_sdk/errorview/"));
        assertTrue(errorPage, errorPage.endsWith(".html?paddingTop=0px"));

        // true means the client handled the tel: link itself by starting ACTION_DIAL. false for an
        // http link leaves the load to the web view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:95555"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8080/open/step2.html"));
    }
}
