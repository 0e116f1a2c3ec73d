/*
 * Starts the main tabs for a logged-in session with channel code "22". It checks that the first
 * tab fragment is the Invs product home and that the hot products answer's group name appears. It
 * also checks that the two entries start the all-products activity or switch to the Me tab. The
 * stub backend answers only the carousel and hot products paths, and MeTab.login and MeTab.close
 * bracket the session.
 */
package com.gartalix.gwms_client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.activity.PofAllProductsActivity;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.gartalix.gwms_client.config.SessionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An Invs account (channel "22") gets the Invs product home as the main tabs' first page: the hot
 * products listed, the all-products entry, and "my" leading to the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class InvsProductFragmentTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        // The channel is set before the main tabs are built, so the first tab is chosen with it.
        SessionState.setChannelCode("22");
        backend = AppRig.backend()
                .answer("/api/cmsapp-service/mobileInfo/getCarousel", "{\"success\":true,\"data\":{\"rows\":[]}}")
                .answer("/api/cmsapp-service/mobileInfo/getHotProducts",
                        "{\"success\":true,\"data\":{\"rows\":[{\"type_name\":\"稳健精选\",\"rows\":[]}]}}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    @Test
    public void theInvsChannelGetsTheInvsProductHome() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_0") instanceof InvsProductFragment);
        Screen.awaitText(main, "稳健精选");
        // Drains every start recorded so far, so the next nextStarted returns only what the
        // all-products tap starts.
        while (AppRig.nextStarted() != null) {
            // what the main screen started on its own
        }

        main.findViewById(R.id.vTabItemAllPof).performClick();
        assertEquals(PofAllProductsActivity.class.getName(), AppRig.nextStarted().getComponent().getClassName());

        main.findViewById(R.id.vTabItemMy).performClick();
        // The looper is idled so the tab switch has run before the current tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainTabActivity.getMeTabIndex(), main.getCurrentTab());
    }
}
