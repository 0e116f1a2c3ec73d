/*
 * Checks the online business hall opened from the Me tab: its WebView must load the hall's H5 home
 * with a GWMS-ORIGIN header of "client", and its WebViewClient must turn a hall URL carrying
 * mobile_fullscreen=1 into an InfoFullScreenActivity intent. The session is set by hand, and the
 * backend has no answers; it supplies the server base for the full-screen URL and is stopped on
 * teardown.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.activity.robo.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The online business hall, from the Me tab: the hall's H5 home is loaded as coming from the
 * client app; a page of the hall that wants the full screen opens in the full-screen H5 page.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceHallActivityTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void theHallLoadsItsHomeAndOpensFullScreenPagesApart() throws Exception {
        Activity hall = MeTab.open(R.id.net_hall_layout);
        assertTrue(hall instanceof ServiceHallActivity);
        WebView web = (WebView) hall.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        // ShadowWebView records the last URL and extra headers passed to loadUrl, so these checks
        // see what the activity asked to load, not a rendered page.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("/browser/www/index.html"));
        assertEquals("client", page.getLastAdditionalHttpHeaders().get("GWMS-ORIGIN"));

        // The URL is built on the stub server's own base; shouldOverrideUrlLoading must return
        // true, so the WebView does not load it itself, and the started intent must carry the URL
        // unchanged with the 业务办理 title.
        String full = backend.server.url("/browser/www/transfer.html?mobile_fullscreen=1").toString();
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, full));
        Intent opened = AppRig.nextStarted();
        assertEquals(InfoFullScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(full, opened.getStringExtra("KEY_INFO_URL"));
        assertEquals("业务办理", opened.getStringExtra("KEY_INFO_TITLE"));
    }
}
