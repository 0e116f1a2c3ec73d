package com.gartalix.gwms_client.activity.stock;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * 当日委托 from the A-share trade menu: today's orders the counter answers.
 */
@RunWith(RobolectricTestRunner.class)
public class StockQueryOrderActivityTest {

    private static final String ORDERS = "/api/counter-service/03/security/secuEntrustQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend().answer(ORDERS, "{\"success\":true,\"data\":[{\"stockName\":\"万科A\","
                + "\"stockCode\":\"000002\",\"entrustPrice\":\"9.5\",\"entrustAmount\":\"300\",\"entrustBs\":\"2\",\"entrustTime\":\"93500\"}]}");
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private static Activity fromTradeMenu() throws Exception {
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vStockOrderQuery).performClick();
        return AppRig.follow(AppRig.nextStarted());
    }

    @Test
    public void todaysOrdersAreListed() throws Exception {
        final Activity orders = fromTradeMenu();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(orders.getWindow().getDecorView()).contains("万科A");
            }
        });
        String shown = AppRig.texts(orders.getWindow().getDecorView());
        assertTrue(shown, shown.contains("当日委托"));
        assertTrue(shown, shown.contains("9.500"));
    }
}
