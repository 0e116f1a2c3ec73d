/*
 * Checks under Robolectric that tapping the theme row on the Me tab's settings screen starts the
 * theme page. It then checks that the page's list fills with two entries and that the selected
 * theme reads default. setUp sets a logged-in session before taking the stub backend, and tearDown
 * stops that backend and logs out, so each test starts without a leftover session.
 */
package com.gartalix.gwms_client.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.gartalix.gwms_client.util.ThemeUtils;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The theme, from the Me tab's system settings: the two themes are offered, the default one is
 * chosen while none is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The logged-in session is set before any screen is built, so the Me tab is opened as for
        // a signed-in account.
        SessionState.setAccountId("1001");
        SessionState.setToken("1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void settingsOpenTheThemesWithTheDefaultChosen() throws Exception {
        Activity settings = MeTab.open(R.id.settings_layout);
        settings.findViewById(R.id.vTheme).performClick();
        // The intent the theme row started is taken and turned into a running activity; the
        // instanceof check below proves it was the theme page.
        Activity page = AppRig.follow(AppRig.nextStarted());
        assertTrue(page instanceof ThemeActivity);
        final RecyclerView themes = (RecyclerView) page.findViewById(R.id.list);
        // The list is filled after the page is created, so its count is polled rather than read
        // once; a count of 2 means both themes are offered.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return themes.getAdapter().getItemCount() == 2;
            }
        });
        // Nothing in this test saves a theme, so the selection must be the default one.
        assertEquals("default", ThemeUtils.getSelectedTheme());
    }
}
