/*
 * Checks how a full-screen H5 link is routed and shown. The test builds the main tabs, selects the
 * wealth-planning tab and feeds the link to that tab's web view client. It then builds the screen
 * the link started, step by step, checking the loaded URL and header right after creation and the
 * toolbar once the screen is visible. The backend answers every API call with a bare success, so
 * the tabs can load without errors.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.constant.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * H5 content: a full-screen link of an H5 page (mobile_fullscreen, through the app's URL router) opens the
 * generic H5 screen, which loads the page with the app's origin header, full screen: the wealth-planning tab
 * opens its links without the app's toolbar (title, back and share).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoFullScreenActivityTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend().answer("/api/", "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aFullScreenLinkOpensThePageWithoutTheToolbar() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getWealthPlanningTabIndex()).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent the tabs started while setting up, so the next nextStarted() returns
        // the intent produced by the link.
        while (AppRig.nextStarted() != null) {
            // drop what the tabs started
        }
        WebView page = (WebView) main.findViewById(R.id.planWebView);
        // The loaded URL is compared to this link exactly, so the screen must load it with its
        // whole query, percent-encoding included, unchanged.
        String link = AppConfig.BASE_URL + "research/detail?id=88&mobile_fullscreen=1&navTitle=%E7%A0%94%E6%8A%A5%E8%AF%A6%E6%83%85";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        Intent opened = AppRig.nextStarted();
        assertEquals(InfoFullScreenActivity.class.getName(), opened.getComponent().getClassName());

        // Only create() runs at first, so the URL and headers of the first load can be checked
        // before the rest of the lifecycle.
        ActivityController<InfoFullScreenActivity> screen = Robolectric.buildActivity(InfoFullScreenActivity.class, opened).create();
        ShadowWebView web = shadowOf((WebView) screen.get().findViewById(R.id.webview));
        assertEquals(link, web.getLastLoadedUrl());
        assertEquals("client", web.getLastAdditionalHttpHeaders().get("GWMS-ORIGIN"));
        // The remaining lifecycle steps attach and show the window, so isShown then depends on
        // whether the toolbar and its parents are visible. Screen.shown gives the screen's texts
        // as the failure message.
        screen.start().postCreate(null).resume().visible();
        assertTrue(Screen.shown(screen.get()), !screen.get().findViewById(R.id.toolbar).isShown());
    }
}
