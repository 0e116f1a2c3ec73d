/*
 * Opens today's orders from the A-share trade menu against a stub backend that answers today's
 * order query and the history query with one order each. The test waits for today's order and
 * checks the title and the price. It checks that the history query is not sent until the second
 * item of the switch menu is tapped. After that tap, the history order replaces today's on screen.
 */
package com.gartalix.gwms_client.activity.stock;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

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
 * 当日委托 from the A-share trade menu: today's orders the counter answers, the history orders on the 历史委托 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StockQueryOrderActivityTest {

    private static final String ORDERS = "/api/counter-service/03/security/secuEntrustQry";
    private static final String HISTORY = "/api/wmapp-service/stock/stkQueryOrderHis";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Prices are expected on screen with three decimals: 9.5 as 9.500 and, for the history
        // order, 38.6 as 38.600.
        backend = AppRig.backend().answer(ORDERS, "{\"success\":true,\"data\":[{\"stockName\":\"万科A\","
                + "\"stockCode\":\"000002\",\"entrustPrice\":\"9.5\",\"entrustAmount\":\"300\",\"entrustBs\":\"2\",\"entrustTime\":\"93500\"}]}")
                .answer(HISTORY, "{\"success\":true,\"data\":[{\"stockName\":\"格力电器\",\"stockCode\":\"000651\","
                        + "\"entrustDate\":\"20261130\",\"entrustPrice\":\"38.6\",\"entrustAmount\":\"200\",\"entrustBs\":\"1\"}]}");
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
        // The menu starts an activity when set up; that intent is dropped so the next one read is
        // the order page's.
        AppRig.nextStarted();
        trade.findViewById(R.id.vStockOrderQuery).performClick();
        return AppRig.follow(AppRig.nextStarted());
    }

    @Test
    public void todaysOrdersAreListed() throws Exception {
        final Activity orders = fromTradeMenu();
        // The message prints the activity, so a wrong page is named when the check fails.
        assertTrue(String.valueOf(orders), orders instanceof QueryDeputeActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(orders.getWindow().getDecorView()).contains("万科A");
            }
        });
        String shown = AppRig.texts(orders.getWindow().getDecorView());
        assertTrue(shown, shown.contains("当日委托"));
        assertTrue(shown, shown.contains("9.500"));
        // History is loaded only on demand: no request is made before its tab is chosen.
        assertTrue(backend.requests(HISTORY).isEmpty());
        ((ViewGroup) orders.findViewById(R.id.switch_menu)).getChildAt(1).performClick();
        // Child 1 of the switch menu is the history tab; its order appears once its query answers.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(orders.getWindow().getDecorView()).contains("格力电器");
            }
        });
        shown = AppRig.texts(orders.getWindow().getDecorView());
        // The list is replaced, not appended to: today's order must be gone once history shows.
        assertTrue(shown, shown.contains("38.600") && !shown.contains("万科A"));
    }
}
