/*
 * Starts the main tab activity under Robolectric, selects the wealth-planning tab and checks what
 * its web view loaded. The URL must equal the H5 wealth-planning constant and end with the
 * wealthPlan index path, and the request must carry a GWMS-ORIGIN header of client. setUp prepares
 * the process and a backend, and tearDown stops that backend so each test starts with a fresh one.
 */
package com.gartalix.gwms_client.fragment.main_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.constant.H5Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wealth-planning tab shows the H5 wealth-planning page, loaded with the app's origin header. */
@RunWith(RobolectricTestRunner.class)
public class TabWealthPlanningFragmentTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Registers a bare success answer for /api/, so the requests the main tabs send on start
        // have a reply.
        backend = AppRig.backend().answer("/api/", "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theTabLoadsTheWealthPlanningPage() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getWealthPlanningTabIndex()).select();
        // Fragment changes from a tab selection are posted to the main looper. Draining it lets
        // the page create its web view and start loading before the view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) main.findViewById(R.id.planWebView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(H5Constant.INSTANCE.getH5_Wealth_Planning(), url);
        // This check is paired with the one above. The constant must be what was loaded, and the
        // constant itself must end at the wealthPlan index path, so a changed constant fails as
        // well.
        assertTrue(url, url.endsWith("/wealthPlan/p/index"));
        assertEquals("client", shadowOf(page).getLastAdditionalHttpHeaders().get("GWMS-ORIGIN"));
    }
}
