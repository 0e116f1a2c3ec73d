/*
 * Drives SplashActivity on Robolectric's paused main looper, moving the clock by hand to see when
 * it hands over to OpenMainActivity. It also checks that a recreated splash takes back the shared
 * web view. Both tests initialise JalvirexInitializer with the test application before the
 * activity is built.
 */
package com.jalvirex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.view.MyWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The splash screen opens the account-opening shell after three seconds and goes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensTheShellAfterThreeSeconds() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // 2900 ms is just short of three seconds, so the splash must still be running. The next
        // 200 ms take the clock to 3100 ms, past the delay, so the shell has started and the
        // splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(OpenMainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRotatedSplashTakesTheSharedWebViewsAgain() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        // preLoad puts a web view named open into the WebViewManager singleton, and release in
        // finally empties it, so later tests do not inherit it.
        MyWebView open = WebViewManager.getInstance().preLoad(null, "open", false);
        try {
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

            controller.recreate();

            // After recreate the same web view must hang under the new activity's window, so its
            // root view is the new decor view.
            assertEquals(controller.get().getWindow().getDecorView(), open.getRootView());
        } finally {
            WebViewManager.getInstance().release();
        }
    }
}
