package com.gartalix.gwms_client.activity.robo_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.robo.MeTab;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        MeTab.login();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    @Test
    public void theMeTabEntryShowsTheHeldValueAndReturns() throws Exception {
        final Activity position = MeTab.open(R.id.vRoboGroupPosition);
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
