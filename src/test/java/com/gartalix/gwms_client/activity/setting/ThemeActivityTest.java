package com.gartalix.gwms_client.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.fragment.MeTab;
import com.gartalix.gwms_client.util.ThemeUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The theme, from the Me tab's system settings: the saved theme is ticked (the default one when
 * none is saved); choosing it again changes nothing, choosing the other one keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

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

    @Test
    public void onlyAnotherThemeIsTakenAndKept() throws Exception {
        Activity settings = MeTab.open(R.id.settings_layout);
        settings.findViewById(R.id.vTheme).performClick();
        Activity page = AppRig.follow(AppRig.nextStarted());
        assertTrue(page instanceof ThemeActivity);
        final RecyclerView themes = (RecyclerView) page.findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return themes.getChildCount() == 2;
            }
        });
        assertTrue(((CheckBox) themes.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) themes.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        String taken = page.getString(R.string.theme_switch_success, page.getString(R.string.theme_category_default));

        themes.getChildAt(0).performClick();
        assertFalse(ShadowToast.showedToast(taken));
        assertEquals("default", ThemeUtils.getSelectedTheme());

        themes.getChildAt(1).performClick();
        assertEquals("light", ThemeUtils.getSelectedTheme());
        assertTrue(ShadowToast.showedToast(
                page.getString(R.string.theme_switch_success, page.getString(R.string.theme_category_light))));
    }
}
