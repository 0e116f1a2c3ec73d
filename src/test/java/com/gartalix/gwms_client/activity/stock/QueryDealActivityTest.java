/*
 * Opens the deal query from the A-share trade menu against a stub backend that answers the deal
 * path with one deal. It checks that the deal's stock name and the screen title appear, and that
 * exactly one request asking for page 1 was sent. fromTradeMenu builds the menu, discards the
 * intent it starts on creation, and follows the one started by the deal entry.
 */
package com.gartalix.gwms_client.activity.stock;

import static org.junit.Assert.assertEquals;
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
 * 查询成交 from the A-share trade menu: today's deals the counter answers, first page.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryDealActivityTest {

    /**
     * The stubbed path, also used as the key to read back the requests the page sent.
     */
    private static final String DEALS = "/api/counter-service/03/security/secuRealtimeQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend().answer(DEALS, "{\"success\":true,\"data\":[{\"stockName\":\"中联重科\","
                + "\"stockCode\":\"000157\",\"businessPrice\":\"7.1\",\"businessAmount\":\"500\",\"entrustBs\":\"1\"}]}");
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
        // The menu starts an activity when set up; that intent is taken off first so the next one
        // read is the deal page's.
        AppRig.nextStarted();
        trade.findViewById(R.id.vStockDealQuery).performClick();
        return AppRig.follow(AppRig.nextStarted());
    }

    @Test
    public void todaysDealsAreListed() throws Exception {
        final Activity deals = fromTradeMenu();
        assertTrue(deals instanceof QueryDealActivity);
        // The deals arrive after the page is created, so the test waits for the stubbed stock name
        // before reading anything else.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(deals.getWindow().getDecorView()).contains("中联重科");
            }
        });
        assertTrue(AppRig.texts(deals.getWindow().getDecorView()).contains("查询成交"));
        String body = backend.requests(DEALS).get(0).getBody().readUtf8();
        // The body is JSON and the first page is asked for with the number 1, not a string.
        assertTrue(body, body.contains("\"pageNo\":1"));
        // Only one deal query is sent for the first screen.
        assertEquals(1, backend.requests(DEALS).size());
    }
}
