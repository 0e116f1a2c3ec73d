package com.gartalix.gwms_client.activity.stock;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.robo_group.RoboGroupHotNewsActivity;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 市场洞察 from the hot news screen: its first tab (整体涨幅) shows the rising and falling counts the
 * server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class StockMarketInsightActivityTest {

    private static final String COUNTS = "/api/stock/marketInsight/getUpDownCounts";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend().answer(COUNTS,
                "{\"success\":true,\"data\":[3,1,2,3,4,5,6,7,8,9,10,12,1500,2100]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void gainTabShowsTheRisingAndFallingCounts() throws Exception {
        Activity hot = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), RoboGroupHotNewsActivity.class));
        hot.findViewById(R.id.vMarketInsight).performClick();
        final Activity insight = AppRig.follow(AppRig.nextStarted());

        assertTrue(insight instanceof StockMarketInsightActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(insight.getWindow().getDecorView()).contains("上涨1500只，12只涨停");
            }
        });
        String shown = AppRig.texts(insight.getWindow().getDecorView());
        assertTrue(shown, shown.contains("市场洞察"));
        assertTrue(shown, shown.contains("3只跌停，下跌2100只"));
    }
}
