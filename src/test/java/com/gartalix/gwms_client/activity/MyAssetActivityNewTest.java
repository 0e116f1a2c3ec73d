/*
 * Checks the asset chart reached from the Me tab. A logged-in session and one backend answer for
 * the chart path are set up before each test. The test selects the Me tab on a freshly built main
 * screen and throws away every intent the tabs started. It then clicks the chart and launches the
 * activity from the one intent that click started. Once the first asset class is on screen, it
 * checks the total, the class name and the account line.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My assets (chart), opened from the Me tab: the client's total and the asset classes with their
 * amounts.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAssetActivityNewTest {

    /**
     * The only endpoint the chart screen is answered on, and the key for the answer registered in
     * setUp.
     */
    private static final String CHART = "/api/wmapp-service/client/info/ClientAsset";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The account id set here reappears on screen as "资金账号1001", so these three session values
        // are part of what the test checks.
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // Two detail rows with total "12,345.00"; the test looks for the total and the first row's
        // name.
        backend = AppRig.backend().answer(CHART, "{\"success\":true,\"data\":{\"date\":\"2026-12-11\",\"totalAmt\":\"12,345.00\","
                + "\"detailList\":[{\"name\":\"公募基金\",\"amount\":\"10000\",\"percent\":\"81\",\"assetMatchColorsStr\":\"#336699\"},"
                + "{\"name\":\"现金\",\"amount\":\"2345\",\"percent\":\"19\",\"assetMatchColorsStr\":\"#999999\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the backend and logs out so the next test starts with no session and no server.
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void meTabEntryShowsTheAssetClasses() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getMeTabIndex()).select();
        // Runs the main looper so the tab selection and what it posts take effect before the
        // intents are drained.
        shadowOf(Looper.getMainLooper()).idle();
        // Empties the started-intent queue, so the nextStarted call after the click returns the
        // chart's intent and not one left over from the tabs.
        while (AppRig.nextStarted() != null) {
            // drop what the tabs started
        }
        main.findViewById(R.id.vMyAssetChart).performClick();
        // nextStarted only hands back the intent; follow launches the activity it names so its
        // screen can be read.
        final Activity assets = AppRig.follow(AppRig.nextStarted());
        assertTrue(assets instanceof MyAssetActivityNew);
        // Polls until the first detail name shows; each poll saves the screen text in shownNow so
        // a timeout can report it.
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shownNow = AppRig.texts(assets.getWindow().getDecorView());
                return shownNow.contains("公募基金");
            }
        });
        String shown = AppRig.texts(assets.getWindow().getDecorView());
        assertTrue(shown, shown.contains("12,345.00"));
        assertTrue(shown, shown.contains("公募基金"));
        assertTrue(shown, shown.contains("资金账号1001"));
    }
    /** AppRig.await, telling on timeout what the last dialog says. */
    static String shownNow = "";

    /**
     * The saved text is only as fresh as the last poll that assigned shownNow.
     */
    private static void awaitOrTell(Callable<Boolean> condition) throws Exception {
        try {
            AppRig.await(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; dialog: " + AppRig.dialogTexts() + "; shown: " + shownNow, e);
        }
    }
}
