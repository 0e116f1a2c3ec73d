/*
 * Checks that the robo redemption screen, opened with a position for portfolio P01, asks the
 * backend for that portfolio's redeemable holdings and lists them. setUp scripts one table answer
 * holding a redeemable fund and an in-transit fund, then logs in. tearDown stops the backend and
 * logs out.
 */
package com.gartalix.gwms_client.activity.robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.api.model.robo.RoboPosition;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoboRedeemOrderActivityTest {

    private static final String REDEEM_TABLE = "/api/pofPortfolio/redemptionTableDisplay";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The second row has zero available volume and status 1, so one list holds both a
        // redeemable holding and one that cannot be redeemed.
        backend = AppRig.backend().answer(REDEEM_TABLE, "{\"success\":true,\"data\":{\"rows\":["
                + "{\"portfolioId\":\"P01\",\"fundCode\":\"110011\",\"fundName\":\"成长基金\",\"taName\":\"乙基金\","
                + "\"currencyVol\":\"1000.00\",\"enableVol\":\"800.00\",\"status\":\"0\",\"statusValue\":\"可赎回\"},"
                + "{\"portfolioId\":\"P01\",\"fundCode\":\"000001\",\"fundName\":\"现金宝A\",\"taName\":\"甲基金\","
                + "\"currencyVol\":\"50.00\",\"enableVol\":\"0.00\",\"status\":\"1\",\"statusValue\":\"在途\"}]}}");
        MeTab.login();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void theHoldingsOfThePortfolioAreListedForRedemption() throws Exception {
        // as the position page (PositionInfoFragment, redeem button) opens it
        RoboPosition held = new RoboPosition();
        // Only the portfolio id is set, and it becomes the query parameter checked at the end.
        held.setPortfolioId("P01");
        Intent redeem = new Intent(RuntimeEnvironment.getApplication(), RoboRedeemOrderActivity.class);
        redeem.putExtra("KEY_ROBO_POSITION_INFO_REDEEM", held);
        final Activity screen = AppRig.follow(redeem);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for a fund name means the table answer has been rendered before anything
                // is asserted.
                return AppRig.texts(screen.getWindow().getDecorView()).contains("成长基金");
            }
        });

        String shown = AppRig.texts(screen.getWindow().getDecorView());
        // 800.00 is the first row's enableVol and not its currencyVol of 1000.00, so the list
        // shows the volume that can be redeemed.
        assertTrue(shown, shown.contains("(智投)基金赎回") && shown.contains("800.00") && shown.contains("在途"));
        // The request is counted under the full path with its query string, which shows the id
        // from the extra was sent.
        assertEquals(1, backend.requests(REDEEM_TABLE + "?portfolioId=P01").size());
    }
}
