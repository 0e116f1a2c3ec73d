/*
 * Opens the font size page from system settings and checks three things: the seek bar's starting
 * value, that releasing the bar applies the scale to the resources' configuration and saves it
 * under APP_FONT_SCALE, and that a second visit starts from the saved value. The session is set
 * directly and the backend runs with no answers.
 */
package com.gartalix.gwms_client.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The font size, from the Me tab's system settings: the bar starts on the saved scale (1.1 when
 * none is saved); letting go of it applies the chosen scale and keeps it for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeChangeActivityTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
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

    /**
     * Used for the first visit and for the reopening; each call clicks the settings entry again
     * and follows the new screen, so the second bar belongs to a new page.
     */
    private static IndicatorSeekBar open(Activity settings) throws Exception {
        settings.findViewById(R.id.vFontSize).performClick();
        Activity page = AppRig.follow(AppRig.nextStarted());
        assertTrue(page instanceof FontSizeChangeActivity);
        return (IndicatorSeekBar) page.findViewById(R.id.seekbar);
    }

    @Test
    public void theChosenScaleIsAppliedAndKept() throws Exception {
        Activity settings = MeTab.open(R.id.settings_layout);
        assertTrue(settings instanceof SystemSettingsActivity);
        IndicatorSeekBar bar = open(settings);
        assertEquals(1.1f, bar.getProgressFloat(), 0.001f);

        // The registered listener is called by hand, as if a finger had lifted; the scale is
        // applied and saved from that callback.
        bar.setProgress(1.3f);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(1.3f, bar.getResources().getConfiguration().fontScale, 0.001f);
        // The default of 0f makes an absent preference fail instead of matching.
        assertEquals(1.3f, SharedPrefsUtils.getFloatPref(settings, "APP_FONT_SCALE", 0f), 0.001f);

        // The reopened bar starts from 1.3, which shows the saved value wins over the 1.1 default.
        assertEquals(1.3f, open(settings).getProgressFloat(), 0.001f);
    }
}
