/*
 * Shared steps for robo tests that start from the Me tab. login fills the session, tap builds the
 * main screen, selects its last tab, drains the intents the main screen started on its own and
 * returns the one the clicked entry started, and open follows that intent into an activity. close
 * pairs with login at test end.
 */
package com.gartalix.gwms_client.activity.robo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.config.SessionState;

import org.robolectric.Robolectric;

/** The robo entries of the Me tab: a logged-in session, the last main tab, a click on the entry. */
public final class MeTab {
    private MeTab() {
    }

    public static void login() {
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
    }

    /**
     * Ends a test that went through the main screen: stops the server and lets the main screen's
     * requests still under way fail now, so their messages do not reach the next test.
     */
    public static void close(AppRig.Backend backend) throws Exception {
        backend.stop();
        // Five rounds of a 100 ms sleep and a looper idle give failed background requests time to
        // post their callbacks and run them here, not in the next test.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SessionState.logout();
    }

    public static Activity open(int entryId) throws Exception {
        return AppRig.follow(tap(entryId));
    }

    /** The intent a click on the Me tab's entry starts. */
    public static Intent tap(int entryId) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.vMainTabBar);
        // The last tab is the Me tab, whose entries the tests click.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains intents left by the main screen so the returned one belongs to the clicked entry.
        while (AppRig.nextStarted() != null) {
            // what the main screen started on its own
        }
        main.findViewById(entryId).performClick();
        return AppRig.nextStarted();
    }
}
