/*
 * Checks the tab bar of the main activity. Its five tabs map, in order, to the page fragments
 * listed in the test. Each page is tagged "main_tab_" plus its index in the support fragment
 * manager. The backend is started with no answers.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.fragment.main_tab.TabHkOmsQuotationFragment;
import com.gartalix.gwms_client.fragment.main_tab.TabHkTradeFragment;
import com.gartalix.gwms_client.fragment.main_tab.TabProductFragment;
import com.gartalix.gwms_client.fragment.main_tab.TabSupperMyFragment;
import com.gartalix.gwms_client.fragment.main_tab.TabWealthPlanningFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main tabs: each tab shows its page, made the first time it is chosen and kept; the other pages
 * are hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void tabsSwitchPages() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.vMainTabBar);
        Class<?>[] pages = {TabProductFragment.class, TabHkOmsQuotationFragment.class,
                TabWealthPlanningFragment.class, TabHkTradeFragment.class, TabSupperMyFragment.class};
        assertEquals(pages.length, tabs.getTabCount());
        // The activity opens on its default tab.
        assertEquals(MainTabActivity.getDefaultTabIndex(), activity.getCurrentTab());

        // Tab 0's page is kept here so the test can later prove that it was not recreated.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        // Tabs are selected from last to first, so each one creates its page for the first time.
        // Only the pages after i exist yet to be checked as hidden; the earlier ones, except the
        // home page, have not been created, and looking them up would give null.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            // Idling runs the fragment transaction posted by the selection, so the page can be
            // found by its tag.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            assertEquals(i, activity.getCurrentTab());
            assertTrue(pages[i].isInstance(page));
            assertFalse(page.isHidden());
            for (int j = i + 1; j < pages.length; j++) {
                assertTrue(activity.getSupportFragmentManager().findFragmentByTag("main_tab_" + j).isHidden());
            }
        }
        // Selecting tab 0 again reuses the first instance instead of making a new one.
        assertSame(home, activity.getSupportFragmentManager().findFragmentByTag("main_tab_0"));
    }
}
