/*
 * Checks the 50270 handler through the page bridge. A valid request is acknowledged and starts
 * QRCodeActivity, which the test builds from that intent. The test reads the title text and
 * decodes the shown bitmap with ZXing's QRCodeReader to prove the image encodes exactly the page's
 * content. A request missing either field is refused with one shared error number and starts
 * nothing.
 */
package com.android.thinkive.framework.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.thinkive.codescan.QRCodeActivity;
import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.view.MyWebView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * QR code for a page: 50270 opens a screen showing the page's content as a QR code under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class Message50270Test {

    private Application app;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The WebView is needed only to obtain the bridge object, so it stays local and is never
        // attached to the activity.
        MyWebView webView = new MyWebView(host);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    @Test
    public void pageShowsItsContentAsAQrCode() throws Exception {
        JSONObject answer = new JSONObject(page.callMessage(
                "{\"funcNo\":\"50270\",\"title\":\"我的推荐码\",\"content\":\"https://127.0.0.1/invite?code=A1B2\"}"));
        assertEquals(1, answer.getInt("error_no"));

        // Only the start request is recorded. Building the screen from it gives the activity the
        // same title and content extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), started.getComponent().getClassName());
        QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class, started).setup().get();
        // The screen is read by position: child 0 of its root is the title TextView and child 1 is
        // the ImageView holding the code.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("我的推荐码", ((TextView) root.getChildAt(0)).getText().toString());

        Bitmap code = ((BitmapDrawable) ((ImageView) root.getChildAt(1)).getDrawable()).getBitmap();
        // One ARGB int per pixel, so the array holds width × height entries in row order, which is
        // the layout RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer reduces the luminance to black and white before decoding. decode throws
        // if no code is found, which fails the test.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("https://127.0.0.1/invite?code=A1B2", read);
    }

    @Test
    public void missingTitleOrContentIsRefused() throws Exception {
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"50270\",\"title\":\"我的推荐码\"}"));
        // A missing content and a missing title both give -5027001, so the error number does not
        // say which field was absent.
        assertEquals(-5027001, answer.getInt("error_no"));
        answer = new JSONObject(page.callMessage("{\"funcNo\":\"50270\",\"content\":\"A1B2\"}"));
        assertEquals(-5027001, answer.getInt("error_no"));
        // Neither refused request started a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
