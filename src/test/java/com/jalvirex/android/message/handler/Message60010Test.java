/*
 * Checks the location message. setUp grants the location and phone-state permissions, registers a
 * web view under "open" and keeps the shadow location manager. Each test sets the providers, sends
 * 60010 through the page bridge and idles the main looper. It then reads the reply from the last
 * URL the web view loaded. A known network position gives 60056 with errorNo "0" and the
 * coordinates; no enabled provider gives errorNo -6001001.
 */
package com.jalvirex.android.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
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
 * Location for the account-opening page: 60010 asks for the location permissions, then the position reaches the
 * page as message 60056, or error -6001001 when no position can be had.
 */
@RunWith(RobolectricTestRunner.class)
public class Message60010Test {

    private MyWebView webView;
    private MyWebView.JsInterface page;
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        // The permissions are granted before any call, so the handler goes on to locating.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        WebViewManager.getInstance().addWebView("open", webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
        // The shadow lets each test choose which providers are enabled and what their last known
        // position is.
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    @Test
    public void positionReachesThePage() throws Exception {
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9042);
        here.setLongitude(116.4074);
        // The reply checked below carries exactly these coordinates, taken from this stored last
        // known position of the network provider.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        // The direct answer only acknowledges the call with error_no 1; the position comes
        // afterwards as a separate message.
        assertEquals(1, new JSONObject(page.callMessage("{\"funcNo\":\"60010\"}")).getInt("error_no"));
        // Runs the posted work so the reply has been loaded into the web view before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject toPage = lastMessageToPage();
        assertEquals("60056", toPage.getString("funcNo"));
        assertEquals("0", toPage.getString("errorNo"));
        // Coordinates come back as strings that match the decimal text of the values set above.
        assertEquals("39.9042", toPage.getString("lat"));
        assertEquals("116.4074", toPage.getString("lon"));
    }

    @Test
    public void noPositionIsReportedAsAnError() throws Exception {
        // With both network and GPS disabled, no provider can give a position.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        page.callMessage("{\"funcNo\":\"60010\"}");
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject toPage = lastMessageToPage();
        assertEquals("-6001001", toPage.getString("errorNo"));
        // The error text is the fixed Chinese message for a failed location.
        assertEquals("定位失败", toPage.getString("errorInfo"));
    }

    /**
     * Reads the last loadUrl, not evaluated JavaScript. It fails the test when nothing was loaded
     * or the URL is not a callMessage call. It then drops the prefix and the closing parenthesis
     * and parses what is left as JSON.
     */
    private JSONObject lastMessageToPage() throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        String prefix = "javascript:callMessage(";
        assertTrue(url, url.startsWith(prefix));
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }
}
