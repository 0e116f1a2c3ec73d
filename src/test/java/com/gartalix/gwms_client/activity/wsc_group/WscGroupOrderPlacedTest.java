/*
 * A bare activity stands in for the portfolio detail and starts the purchase screen through
 * WscGroupOriginalActivity.start with the id, the name and the flag. The backend in setUp answers
 * the available money, the portfolio's funds with their amount and fee, an empty suitability list,
 * the order's initial data and a successful order. The test fills the amount, ticks the
 * confirmation box and buys, then waits first for the order request and then for the purchase
 * screen to finish. Only after both does it take the result intent.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A WSC portfolio bought on its purchase screen (as the portfolio detail opens it): the placed order
 * leads to the order result, with the portfolio, the amount and the expected fee.
 */
@RunWith(RobolectricTestRunner.class)
public class WscGroupOrderPlacedTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        // usableAmt 50000 is expected on screen as "50,000.00", and productFee 12.5 as "12.50".
        // The placeOrder answer has empty data, so anything the result shows must come from the
        // purchase screen.
        backend = AppRig.backend()
                .answer("/api/wsc/getPersonMoneyForWsc", "{\"success\":true,\"data\":{\"usableAmt\":50000}}")
                .answer("/api/wsc/getListStatusByPortfolio/G1", "{\"success\":true,\"data\":{\"list\":[{\"sec_name\":\"债基A\","
                        + "\"productAmt\":1000,\"productFee\":12.5}]}}")
                .answer("/api/wsc/getSuitInfoForWsc", "{\"success\":true,\"data\":{\"rows\":[]}}")
                .answer("/api/wsc/getOrderInitData", "{\"success\":true,\"data\":{\"amount\":\"1000\",\"portfolioId\":\"G1\"}}")
                .answer("/api/pofPortfolio/placeOrder", "{\"success\":true,\"data\":{}}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    @Test
    public void thePlacedOrderShowsItsResult() throws Exception {
        // the portfolio detail's place-order button starts it so
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        WscGroupOriginalActivity.start(detail, "G1", "稳健组合", true);
        final Activity purchase = AppRig.follow(AppRig.nextStarted());
        // Both answers must have been shown before the amount is typed, so the input meets a fully
        // loaded screen.
        Screen.awaitText(purchase, "50,000.00");
        Screen.awaitText(purchase, "12.50");
        ((EditText) purchase.findViewById(R.id.sum_input)).setText("1000");
        ((CheckBox) purchase.findViewById(R.id.all_select_checkbox)).setChecked(true);
        // The purchase is made only after an amount has been typed and the box ticked.
        purchase.findViewById(R.id.buy_button).performClick();

        // The order request is awaited before anything else is checked.
        Screen.awaitRequest(backend, "/api/pofPortfolio/placeOrder");
        // The wait for the purchase screen to finish comes first, so that the intent taken next is
        // the result the order started and not an earlier one.
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return purchase.isFinishing();
            }
        }, purchase);
        Intent next = AppRig.nextStarted();
        assertEquals(WscGroupOrderResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = AppRig.follow(next);
        String shown = Screen.shown(result);
        // The name comes from start's argument, "1,000.00" from the typed amount of 1000, and
        // "12.50" from the fund's productFee.
        assertTrue(shown, shown.contains("稳健组合") && shown.contains("1,000.00") && shown.contains("12.50"));
    }
}
