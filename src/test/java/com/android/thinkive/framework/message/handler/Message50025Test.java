/*
 * Drives function 50025 through the JavaScript interface of a MyWebView as a page would, with
 * Robolectric's shadow of the location manager controlling which providers are on and what
 * position they report. Each request gets an immediate reply carrying an error_no. The position
 * itself reaches the page later, as a javascript:callMessage(...) URL loaded into the web view
 * once the main looper runs. Each test sets the privacy agreement flag and the providers' on/off
 * state before its call.
 */
package com.android.thinkive.framework.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.view.MyWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Location for a page: 50025 answers with the device's position, or refuses when location is off or the privacy
 * agreement is not signed.
 */
@RunWith(RobolectricTestRunner.class)
public class Message50025Test {

    private MyWebView webView;
    private MyWebView.JsInterface page;
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        // The object the page calls is taken from the web view by the name it was registered
        // under, so calls here go the same way a page's would.
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    @Test
    public void pageGetsTheNetworkPosition() throws Exception {
        JalvirexInitializer.getInstance().setSignPrivacyAgreement(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        // With a known last position the immediate reply has error_no 1, and the position is
        // loaded into the page only after the main looper idles.
        assertEquals(1, new JSONObject(page.callMessage("{\"funcNo\":\"50025\"}")).getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        // Strips the javascript:callMessage( prefix and the closing parenthesis, leaving the JSON
        // sent to the page.
        JSONObject toPage = new JSONObject(url.substring("javascript:callMessage(".length(), url.length() - 1));
        assertEquals("50025", toPage.getString("funcNo"));
        assertEquals(31.2304, toPage.getDouble("lat"), 1e-9);
        assertEquals(121.4737, toPage.getDouble("lng"), 1e-9);
    }

    @Test
    public void repeatedRequestsWithoutAFixKeepOneListenerWhichAnswersTheFix() throws Exception {
        JalvirexInitializer.getInstance().setSignPrivacyAgreement(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // There is no last known position here, so each call waits for a fix, and the second call
        // adds no second listener.
        page.callMessage("{\"funcNo\":\"50025\"}");
        page.callMessage("{\"funcNo\":\"50025\"}");
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2304);
        // Once the fix arrives it goes to the page, and the listener is removed.
        locations.simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("31.2304"));
        assertTrue(locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void locationOffOrNoPrivacyAgreementIsRefused() throws Exception {
        // Both providers off gives -6001001; with GPS back on, an unsigned privacy agreement gives
        // -6001002, and neither case loads anything into the page.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        JalvirexInitializer.getInstance().setSignPrivacyAgreement(true);
        assertEquals(-6001001, new JSONObject(page.callMessage("{\"funcNo\":\"50025\"}")).getInt("error_no"));

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        JalvirexInitializer.getInstance().setSignPrivacyAgreement(false);
        assertEquals(-6001002, new JSONObject(page.callMessage("{\"funcNo\":\"50025\"}")).getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
