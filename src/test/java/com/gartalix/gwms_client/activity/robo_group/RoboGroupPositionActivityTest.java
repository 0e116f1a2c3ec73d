package com.gartalix.gwms_client.activity.robo_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoboGroupPositionActivityTest {

    private static final String QUERY = "/api/pofPortfolio/query/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend().answer(QUERY,
                "{\"success\":true,\"data\":{\"marketValue\":\"123456.78\",\"accumulativeRevenueAmt\":\"2345.60\",\"revenueAmount\":\"-12.30\",\"rows\":[]}}");
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void theMeTabEntryShowsTheHeldValueAndReturns() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.vMainTabBar);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        while (AppRig.nextStarted() != null) {
            // what the main screen started on its own
        }
        main.findViewById(R.id.vRoboGroupPosition).performClick();
        final Activity position = AppRig.follow(AppRig.nextStarted());
        assertTrue(position instanceof RoboGroupPositionActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(position.getWindow().getDecorView()).contains("123,456.78元");
            }
        });

        String shown = AppRig.texts(position.getWindow().getDecorView());
        assertTrue(shown, shown.contains("账户查询") && shown.contains("2345.60") && shown.contains("-12.30"));
        assertEquals(1, backend.requests(QUERY).size());
    }
}
