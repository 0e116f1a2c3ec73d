/*
 * Starts the splash with a backend that answers the latest-version call, then waits until the
 * session holds that answer. It then opens the about page on its own and goes through the update
 * dialog to the browser intent.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update check: the splash asks for the latest version and keeps the answer; the about page then
 * offers a recommended update, whose confirmation opens the download link.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private static final String LATEST = "/api/apps/latest/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Cleared both before and after the test, so a stored answer can never satisfy the wait
        // below early.
        SessionState.setVersionControl(null);
        backend = AppRig.backend().answer(LATEST, "{\"success\":true,\"data\":{\"latestVersion\":\"9.9.9\","
                + "\"recommend\":true,\"releaseNote\":\"修复了行情刷新\",\"url\":[\"downloads.example/app.apk\"]}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.setVersionControl(null);
    }

    @Test
    public void aRecommendedUpdateFromTheSplashIsOfferedOnTheAboutPage() throws Exception {
        AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SessionState.getVersionControl() != null;
            }
        });
        // The app name travels in the query of the request path.
        assertTrue(backend.requests(LATEST).get(0).getPath().contains("appName=GWMS"));

        // opened on its own: what the splash goes on to start is not followed here
        Activity about = org.robolectric.Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The title is built from the latestVersion kept in the session.
        assertEquals("版本更新: v9.9.9", ((TextView) about.findViewById(R.id.version_title)).getText().toString());
        about.findViewById(R.id.about_version_layout).performClick();
        // Idling lets the dialog show before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // title, note, then the buttons, labelled 取消 / 确定 as the caller sets no texts
        String dialog = AppRig.dialogTexts();
        assertTrue(dialog, dialog.contains("版本更新\n修复了行情刷新\n取消\n确定\n"));

        Screen.clickInDialog("确定");
        // The browser intent is started from the about activity, so that activity's shadow records
        // it.
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://downloads.example/app.apk", browser.getDataString());
    }
}
