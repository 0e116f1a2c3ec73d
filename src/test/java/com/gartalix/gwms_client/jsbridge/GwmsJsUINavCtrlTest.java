/*
 * Opens the service hall screen on a page from the test backend with a logged-in session. It then
 * plays the page's bridge calls by handing ldjsbridge URLs straight to the web view's client.
 * pageCalls builds the openViewController URL with the screen name inside URL-encoded JSON
 * options. Activities that the hall starts on its own are drained first, so the next started
 * intent belongs to the bridge call under test.
 */
package com.gartalix.gwms_client.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BindAccountActivity;
import com.gartalix.gwms_client.activity.ServiceHallActivity;
import com.gartalix.gwms_client.config.SessionState;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The H5 bridge's native navigation: a page in the service hall calls
 * GwmsJsUINavCtrl.openViewController (routed through PluginConfig.json); a known name opens its
 * native screen, an unknown one opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GwmsJsUINavCtrlTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Account, token and logged-in flag are set before the hall opens. tearDown logs out so
        // the next test starts without a session.
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private static void pageCalls(WebView web, String name) throws Exception {
        // The JSON is URL-encoded because it travels as the params query value; for bind_account
        // it reads {"options":{"name":"bind_account"}} before encoding.
        String params = URLEncoder.encode("{\"options\":{\"name\":\"" + name + "\"}}", "UTF-8");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "ldjsbridge://GwmsJsUINavCtrl/openViewController?callbackId=1&params=" + params);
    }

    @Test
    public void openViewControllerOpensTheNamedScreenAndIgnoresUnknownNames() throws Exception {
        Activity hall = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), ServiceHallActivity.class)
                .putExtra("KEY_INFO_URL", backend.server.url("/hall").toString()));
        // Empties the record of started intents so that only intents from the bridge calls remain.
        while (AppRig.nextStarted() != null) {
            // drop what the hall itself started
        }
        WebView web = (WebView) hall.findViewById(R.id.webview);

        pageCalls(web, "bind_account");
        Intent opened = AppRig.nextStarted();
        assertEquals(BindAccountActivity.class.getName(), opened.getComponent().getClassName());

        pageCalls(web, "no_such_page");
        // An unknown name starts no activity, so no started intent is waiting.
        assertNull(AppRig.nextStarted());
    }
}
