/*
 * Sends a 50252 request with a two-level tree of labelled values and a selector name, then
 * inspects the PopupWindow it shows, which holds a button bar and a row of NumberPicker wheels.
 * The test picks the second top-level entry and fires the change listener so the second wheel
 * refills with that entry's children. It then picks the third child and taps confirm. The chosen
 * values are pushed to the page as a 50253 message that carries the same selector.
 */
package com.android.thinkive.framework.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.view.MyWebView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picker for a page: 50252 shows linked wheels built from the page's tree and sends the chosen values back as
 * "v1|v2" (message 50253).
 */
@RunWith(RobolectricTestRunner.class)
public class Message50252Test {

    /**
     * Two parents with two and three children. The different child counts make it visible when the
     * second wheel is refilled for another parent.
     */
    private static final String TREE = "[{\"label\":\"上海\",\"value\":\"SH\",\"children\":"
            + "[{\"label\":\"浦东\",\"value\":\"PD\"},{\"label\":\"徐汇\",\"value\":\"XH\"}]},"
            + "{\"label\":\"北京\",\"value\":\"BJ\",\"children\":"
            + "[{\"label\":\"海淀\",\"value\":\"HD\"},{\"label\":\"朝阳\",\"value\":\"CY\"},{\"label\":\"东城\",\"value\":\"DC\"}]}]";

    private Application app;
    private MyWebView webView;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        host.setContentView(webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    @Test
    public void pagePicksFromLinkedWheels() throws Exception {
        // column 2 asks for two wheels. data is the tree as a JSON string rather than a nested
        // array.
        JSONObject request = new JSONObject().put("funcNo", "50252").put("column", 2).put("selector", "city")
                .put("data", TREE);
        assertEquals(1, new JSONObject(page.callMessage(request.toString())).getInt("error_no"));
        // The popup is shown from work on the main looper, so it only exists after idling.
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no picker was shown", picker);
        assertTrue(picker.isShowing());
        ViewGroup root = (ViewGroup) picker.getContentView();
        // The popup content is read by position: child 0 is the button bar and child 1 holds the
        // wheels.
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        NumberPicker first = (NumberPicker) wheels.getChildAt(0);
        NumberPicker second = (NumberPicker) wheels.getChildAt(1);
        // A third wheel exists in the layout but is GONE because column is 2.
        assertEquals(View.GONE, wheels.getChildAt(2).getVisibility());
        assertEquals(Arrays.asList("上海", "北京"), Arrays.asList(first.getDisplayedValues()));

        first.setValue(1);
        // NumberPicker.setValue does not notify listeners, so the test calls the picker's listener
        // itself with old value 0 and new value 1, as a user scroll would.
        shadowOf(first).getOnValueChangeListener().onValueChange(first, 0, 1);
        assertEquals(Arrays.asList("海淀", "朝阳", "东城"), Arrays.asList(second.getDisplayedValues()));
        second.setValue(2);
        // Child 2 of the bar is the confirm button. Clicking it closes the popup and sends the
        // result.
        bar.getChildAt(2).performClick();
        assertFalse(picker.isShowing());

        String sent = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", sent);
        JSONObject toPage = new JSONObject(sent.substring("javascript:callMessage(".length(), sent.length() - 1));
        assertEquals("50253", toPage.getString("funcNo"));
        // Values are joined, not labels. Index 1 of the first wheel is BJ and index 2 of BJ's
        // children is DC, which gives "BJ|DC".
        assertEquals("BJ|DC", toPage.getString("value"));
        assertEquals("city", toPage.getString("selector"));
    }
}
