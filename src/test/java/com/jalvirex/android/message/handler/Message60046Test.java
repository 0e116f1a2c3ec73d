/*
 * Tests the permission handler, which takes permission names separated by "|". It answers through
 * evaluated JavaScript rather than a loaded URL, which is why sentToPage reads
 * getLastEvaluatedJavascript. The first test covers a permission already held; the second drives a
 * request and returns mixed results to PermissionsManager.
 */
package com.jalvirex.android.message.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Permissions: the page calls 60046 with the permissions it needs; the answer reaches the page as message 60047,
 * granted at once when they are held, refused with the permission the user denied.
 */
@RunWith(RobolectricTestRunner.class)
public class Message60046Test {

    private Activity host;
    private MyWebView webView;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    @Test
    public void heldPermissionIsReportedGranted() throws Exception {
        // With CAMERA already held, the handler can answer without asking the user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JSONObject answer = new JSONObject(page.callMessage(
                "{\"funcNo\":\"60046\",\"permissions\":\"android.permission.CAMERA\"}"));
        assertEquals(1, answer.getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject toPage = sentToPage();
        // getInt also accepts a numeric string, so funcNo passes whether it is sent as text or as
        // a number.
        assertEquals(60047, toPage.getInt("funcNo"));
        assertEquals("1", toPage.getString("isGrant"));
    }

    @Test
    public void refusedPermissionIsReportedWithItsName() throws Exception {
        // Nothing is held, so both names are requested from the host activity.
        page.callMessage("{\"funcNo\":\"60046\",\"permissions\":\"android.permission.CAMERA|android.permission.RECORD_AUDIO\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(host).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);

        // Feeds the request's outcome to PermissionsManager in the order asked: CAMERA granted,
        // RECORD_AUDIO denied.
        PermissionsManager.getInstance().notifyPermissionsChange(asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject toPage = sentToPage();
        // One denial makes isGrant "0", and deniedList holds only the denied name.
        assertEquals("0", toPage.getString("isGrant"));
        assertEquals(Manifest.permission.RECORD_AUDIO, toPage.getJSONArray("deniedList").getString(0));
    }

    /**
     * Strips "callMessage(" and the final ")" to leave the JSON argument.
     */
    private JSONObject sentToPage() throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        return new JSONObject(js.substring("callMessage(".length(), js.length() - 1));
    }
}
