/*
 * Opens OpenMainActivity the way the program does, through TKOpenPluginManager.start on a plain
 * host activity. It then drives the shell's page through its JavaScript interface and
 * WebViewClient. openShell takes the intent that start produced, adds the service-button flag and
 * builds the activity; pageOf then finds the MyWebView inside the window. The static delegate and
 * the activity controller are shared with tearDown, which clears the first and destroys the
 * second, so each test starts clean. A test that destroys the shell itself must set controller to
 * null.
 */
package com.jalvirex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.android.widget.DragTextView;
import com.jalvirex.fxc.open.base.common.TKOpenDelegate;
import com.jalvirex.fxc.open.base.common.TKOpenPluginManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The account-opening shell as the program opens it (TKOpenPluginManager.start): its page loads, calls the shell's
 * own 50115 (open a web page) and 50114 (close the page); page errors show the error page; the customer-service
 * button asks the host app; a handler's later answer (module "open") reaches the shell's page.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenMainActivityTest {

    /**
     * The shell's first page; the test checks it is loaded unchanged.
     */
    private static final String URL = "http://127.0.0.1:8080/open/index.html";

    private Activity host;
    private ActivityController<OpenMainActivity> controller;

    @Before
    public void setUp() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The delegate is static on TKOpenPluginManager, so leaving it set would let one test's
        // listener see another test's actions.
        TKOpenPluginManager.setDelegate(null);
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * start takes no service-button flag, so the flag goes on the captured intent before the
     * activity is built. setup runs the lifecycle up to resume, and the idle runs what the page
     * load posted.
     */
    private OpenMainActivity openShell(boolean showService) {
        TKOpenPluginManager.start(host, URL, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OpenMainActivity.class.getName(), started.getComponent().getClassName());
        started.putExtra(OpenMainActivity.EXTRA_IS_SHOW_SERVICE, showService);
        controller = Robolectric.buildActivity(OpenMainActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static MyWebView pageOf(OpenMainActivity shell) {
        MyWebView webView = findWebView(shell.getWindow().getDecorView());
        assertNotNull("the shell shows its page", webView);
        return webView;
    }

    /**
     * Depth-first search in child order; returns the first MyWebView found, or null when the tree
     * has none.
     */
    private static MyWebView findWebView(View view) {
        if (view instanceof MyWebView) {
            return (MyWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MyWebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pageOpensAWebPageAndClosesTheShell() throws Exception {
        OpenMainActivity shell = openShell(false);
        MyWebView webView = pageOf(shell);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        MyWebView.JsInterface page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);

        JSONObject noUrl = new JSONObject(page.callMessage("{\"funcNo\":\"50115\",\"moduleName\":\"open\"}"));
        // 50115 without a url is refused with -5011501.
        assertEquals(-5011501, noUrl.getInt("error_no"));

        JSONObject opened = new JSONObject(page.callMessage("{\"funcNo\":\"50115\",\"moduleName\":\"open\","
                + "\"url\":\"http://127.0.0.1:8080/agreement.html\",\"title\":\"协议\",\"statusColor\":\"#ff2233\"}"));
        // With a url, the call opens WebViewActivity from the shell and passes url and title as
        // extras.
        assertEquals(1, opened.getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent webPage = shadowOf(shell).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), webPage.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/agreement.html", webPage.getStringExtra("url"));
        assertEquals("协议", webPage.getStringExtra("title"));

        // 50114 closes the shell and destroys its web view.
        assertEquals(1, new JSONObject(page.callMessage("{\"funcNo\":\"50114\"}")).getInt("error_no"));
        assertTrue("the closed page's web view is released", shadowOf(webView).wasDestroyCalled());
        assertTrue(shell.isFinishing());
    }

    @Test
    public void locationAnswerReachesTheShellsPage() throws Exception {
        // Location and phone-state permissions are held, so 60010 can answer without prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9042);
        here.setLongitude(116.4074);
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        // The network provider is enabled with a fixed last known position, which the answer must
        // contain.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        MyWebView webView = pageOf(openShell(false));
        MyWebView.JsInterface page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);

        assertEquals(1, new JSONObject(page.callMessage("{\"funcNo\":\"60010\",\"moduleName\":\"open\"}")).getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();
        String toPage = shadowOf(webView).getLastLoadedUrl();
        // The 60010 call is answered as funcNo 60056 in the shell's own page, and lat is sent as
        // the string "39.9042".
        assertTrue(toPage, toPage.startsWith("javascript:callMessage({") && toPage.contains("\"funcNo\":\"60056\""));
        assertTrue(toPage, toPage.contains("\"lat\":\"39.9042\""));

        // Destroying the shell must remove its page from WebViewManager; controller is set to null
        // so tearDown does not destroy it twice.
        controller.destroy();
        controller = null;
        assertNull("the closed shell lets its page go", WebViewManager.getInstance().getWebView("open"));
    }

    @Test
    public void pageErrorShowsTheErrorPageAndPhoneLinksDial() {
        OpenMainActivity shell = openShell(false);
        MyWebView webView = pageOf(shell);
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();

        // Error code -2 makes the client load a bundled error page; only its folder and the
        // paddingTop=0px query are checked.
        client.onReceivedError(webView, -2, "host lookup failed", URL);
        String errorPage = shadowOf(webView).getLastLoadedUrl();
        assertTrue(errorPage, errorPage.startsWith("file:///android_asset/open_sdk/errorview/"));
        assertTrue(errorPage, errorPage.endsWith(".html?paddingTop=0px"));

        // The client takes over tel: links, returning true and starting a dialer with the same
        // number.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:95555"));
        Intent dial = shadowOf(shell).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95555", dial.getDataString());
    }

    @Test
    public void serviceButtonAsksTheHostAppForAction3() {
        final List<String> actions = new ArrayList<>();
        // The delegate records each actionType it receives.
        TKOpenPluginManager.setDelegate(new TKOpenDelegate() {
            @Override
            public void onStartAction(Context context, String actionType, JSONObject params) {
                actions.add(actionType);
            }
        });
        // true asks the shell to show the draggable service button.
        OpenMainActivity shell = openShell(true);
        DragTextView service = findDragView(shell.getWindow().getDecorView());
        assertNotNull(service);

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap rather than a drag, so the
        // button fires its action.
        service.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        service.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Exactly one action, of type 3, reached the host app.
        assertEquals("[3]", actions.toString());
    }

    /**
     * The same depth-first search as findWebView, used here for the service button.
     */
    private static DragTextView findDragView(View view) {
        if (view instanceof DragTextView) {
            return (DragTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DragTextView found = findDragView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
