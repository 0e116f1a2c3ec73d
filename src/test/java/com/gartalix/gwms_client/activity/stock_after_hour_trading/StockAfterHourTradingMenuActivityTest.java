/*
 * Checks the 创业板 after-hours fixed-price trading menu, opened from StockTradeMenuActivity under
 * Robolectric. setUp logs in and answers the order query with two rows of exchange types A and 9.
 * This lets the test check that the cancel page shows only the row of the board the menu was
 * opened for. tearDown stops the backend and logs out after the test.
 */
package com.gartalix.gwms_client.activity.stock_after_hour_trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * After-hours fixed-price trading, opened from the A-share trade menu: the 创业板 entry opens the
 * menu with its title, and the cancel page lists the after-hours orders the counter answers, only
 * those of the 创业板 exchange type (the 科创板 row is left out).
 */
@RunWith(RobolectricTestRunner.class)
public class StockAfterHourTradingMenuActivityTest {

    /**
     * The only path answered: the order query used by the cancel page.
     */
    private static final String ORDERS = "/api/counter-service/03/general/assetSecuprtTradeQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // 创业甲 has exchange type A and 科创乙 has exchange type 9; only the first may be listed.
        backend = AppRig.backend().answer(ORDERS, "{\"success\":true,\"data\":["
                + "{\"stockName\":\"创业甲\",\"exchangeType\":\"A\",\"entrustBs\":\"1\",\"entrustStatus\":\"2\","
                + "\"statusName\":\"已报\",\"entrustPrice\":\"12.5\",\"entrustAmount\":300,\"entrustTime\":\"153500\"},"
                + "{\"stockName\":\"科创乙\",\"exchangeType\":\"9\",\"entrustBs\":\"2\",\"entrustStatus\":\"2\","
                + "\"statusName\":\"已报\",\"entrustPrice\":\"40.1\",\"entrustAmount\":200,\"entrustTime\":\"153600\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void cybEntryListsTheBoardsAfterHourOrdersOnTheCancelPage() throws Exception {
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vCybAfterHourTrading).performClick();
        final Activity menu = AppRig.follow(AppRig.nextStarted());

        assertTrue(menu instanceof StockAfterHourTradingMenuActivity);
        assertEquals("创业板盘后定价交易", ((TextView) menu.findViewById(R.id.toolbar_title)).getText().toString());

        ((ViewPager) menu.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Selecting pager page 2 shows the cancel page, which queries the orders; the test waits
        // until the type A row is shown.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(menu.getWindow().getDecorView()).contains("创业甲");
            }
        });

        // The order query must carry queryKind 1 and entrust property P.
        String body = backend.requests(ORDERS).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"queryKind\":\"1\""));
        assertTrue(body, body.contains("\"enEntrustProp\":\"P\""));
        String shown = AppRig.texts(menu.getWindow().getDecorView());
        // The answer held both rows, so the absence of the type 9 row shows the page drops it
        // itself.
        assertFalse(shown, shown.contains("科创乙"));
    }
}
