/*
 * Puts account 1001 in a logged-in session against the local server, then sends one screen to the
 * background and brings it back after six minutes of wall-clock time. Each case then inspects the
 * next started intent. The unlock modes stored per account decide whether that intent is the
 * unlock screen or nothing at all.
 */
package com.gartalix.gwms_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.activity.AccountMenuActivity;
import com.gartalix.gwms_client.activity.UnlockActivity;
import com.gartalix.gwms_client.config.SessionState;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app locks after five minutes in the background: when it comes back and the account's lock is on
 * (KEY_UNLOCK_MODE_<account> 2), the unlock screen is started over it. Then the rule that the lock
 * mode is the logged-in account's own.
 */
@RunWith(RobolectricTestRunner.class)
public class GwmsApplicationTest {

    private Application app;
    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        app = AppRig.processStart();
        backend = AppRig.backend();
        SessionState.setAccountId("1001");
        SessionState.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * The app in the foreground, six minutes in the background, then back; what was started then. The app
     * times the background by the wall clock (System.currentTimeMillis, which Robolectric does not move), so
     * the moment it went there is set six minutes back.
     */
    private Intent backAfterSixMinutes() throws Exception {
        ActivityController<AccountMenuActivity> screen = Robolectric.buildActivity(AccountMenuActivity.class).setup();
        // Intents the screen started on its own are drained, so only the one started on return is
        // returned.
        while (AppRig.nextStarted() != null) {
            // what the screen started itself
        }
        // Pausing and stopping the only screen sends the app to the background.
        screen.pause().stop();
        Field wentToBackground = GwmsApplication.class.getDeclaredField("lastBackgroundTime");
        wentToBackground.setAccessible(true);
        // The recorded moment moves back by 360,000 ms, so on return the time away reads as six
        // minutes, over the five-minute limit.
        wentToBackground.setLong(null, wentToBackground.getLong(null) - Duration.ofMinutes(6).toMillis());
        // Starting and resuming the screen brings the app back to the foreground, where the lock
        // check runs.
        screen.start().resume();
        return AppRig.nextStarted();
    }

    @Test
    public void locksAfterFiveMinutesInTheBackground() throws Exception {
        SharedPrefsUtils.putIntPref(app, "KEY_UNLOCK_MODE_1001", 2);
        Intent unlock = backAfterSixMinutes();
        assertNotNull(unlock);
        assertEquals(UnlockActivity.class.getName(), unlock.getComponent().getClassName());
        // The unlock intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((unlock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A missing extra would return the default true and fail, so the extra must be present and
        // false.
        assertFalse(unlock.getBooleanExtra("INTENT_KEY_IS_TO_MAIN_TAB", true));
    }

    @Test
    public void theLockModeIsTheAccountsOwn() throws Exception {
        SharedPrefsUtils.putIntPref(app, "KEY_UNLOCK_MODE_2002", 2);
        SharedPrefsUtils.putIntPref(app, "KEY_UNLOCK_MODE_1001", 1);
        // Mode 2 belongs to account 2002, while the logged-in account 1001 has mode 1, so nothing
        // is started on return.
        assertNull(backAfterSixMinutes());
    }
}
