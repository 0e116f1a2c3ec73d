/*
 * From the A-share trade menu, opens the HK sub-menu and checks where two of its entries lead. The
 * tap on the sub-menu is followed, but the two entry taps are only checked by reading the intents
 * they start: the sell entry must open the Stock Connect trade tabs on tab 1, and the deal query
 * must open its own screen.
 */
package com.gartalix.gwms_client.activity.stock_hk_trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.activity.stock_hk_connect.StockHkConnectDealActivity;
import com.gartalix.gwms_client.activity.stock_hk_connect.StockHkConnectTradeTabActivity;
import com.gartalix.gwms_client.config.SessionState;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The 港股 menu of the A-share trade menu: the sell entry opens the Stock Connect trade screen on
 * its sell tab, the deal query its own screen (each after the capital account check).
 */
@RunWith(RobolectricTestRunner.class)
public class StockHkTradeMenuActivityTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
        // Fills the session that every test of this class starts from; tearDown logs it out again.
        StockQuotes.capitalAccountSession();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void sellAndDealQueryEntriesOpenTheirStockConnectScreens() throws Exception {
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        // Throws away whatever the trade menu started while it was set up, so the next nextStarted
        // call returns the intent of the tap.
        AppRig.nextStarted();
        trade.findViewById(R.id.vStockHkTrade).performClick();
        Activity menu = AppRig.follow(AppRig.nextStarted());
        assertTrue(menu instanceof StockHkTradeMenuActivity);
        assertTrue(AppRig.texts(menu.getWindow().getDecorView()).contains("港股"));

        menu.findViewById(R.id.vHkSell).performClick();
        // The sell screen is not started; only its intent is read.
        android.content.Intent sell = AppRig.nextStarted();
        assertEquals(StockHkConnectTradeTabActivity.class.getName(), sell.getComponent().getClassName());
        // Tab index 1; the default of -1 makes a missing extra fail the check.
        assertEquals(1, sell.getIntExtra("KEY_STOCK_HK_CONNECT_TAB", -1));

        menu.findViewById(R.id.vDealQuery).performClick();
        // The deal-query tap is checked the same way, by the class of the intent's component.
        assertEquals(StockHkConnectDealActivity.class.getName(), AppRig.nextStarted().getComponent().getClassName());
    }
}
