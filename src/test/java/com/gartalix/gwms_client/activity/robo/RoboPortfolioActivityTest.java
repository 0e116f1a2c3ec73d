/*
 * Drives the robo portfolio order screen against a scripted backend. setUp starts the process,
 * gives canned answers for the asset refresh, overview and portfolio route paths, and logs in
 * through MeTab. Each test opens the screen for portfolio P01, waits for the route data to render,
 * checks the amounts derived from it and then places an order. The first test also follows the
 * suitability entry to its own screen. tearDown stops the backend and logs out, so each test
 * begins with a fresh session and an empty request log.
 */
package com.gartalix.gwms_client.activity.robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoboPortfolioActivityTest {

    /**
     * The P01 suffix must match the KEY_ROBO_ORDER extra the tests put in the intent, because
     * requests are counted by this exact path.
     */
    private static final String ROUTE = "/api/pofPortfolio/portfolioOrderRoute/P01";
    private static final String ORDER = "/api/pofPortfolio/signAndPlaceOrder";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The two fund rows differ on purpose: 161005 has status 0 and bidsInst 9000 at weight
        // 0.6, while 000300 has status 1 and subsInst 1000 at weight 0.4, so its need is only 1000
        // / 0.4 = 2500. The tests expect them to be ordered with optType 2 and 1 respectively.
        backend = AppRig.backend()
                .answer("/api/profile/refreshAsset/", "{\"success\":true}")
                .answer("/api/profile/getOverview/", "{\"success\":true,\"data\":{\"userAsset\":{\"usableAmt\":100000}}}")
                .answer(ROUTE, "{\"success\":true,\"data\":{\"portfolioName\":\"稳健组合\",\"positionList\":[],\"recommendList\":[],"
                        + "\"portfolioList\":[{\"fundCode\":\"161005\",\"fundName\":\"成长基金\",\"fundClass\":\"2\",\"fundType\":\"股票型\","
                        + "\"taShortName\":\"乙基金\",\"componentWeight\":\"0.6\",\"status\":\"0\",\"bidsInst\":\"9000\",\"taCode\":\"98\"},"
                        + "{\"fundCode\":\"000300\",\"fundName\":\"指数基金\",\"fundClass\":\"2\",\"fundType\":\"股票型\","
                        + "\"taShortName\":\"丙基金\",\"componentWeight\":\"0.4\",\"status\":\"1\",\"subsInst\":\"1000\",\"taCode\":\"99\"}],"
                        + "\"suitInfo\":{\"riskLevel\":\"稳健型\",\"investVariety\":\"权益类\",\"investDuration\":\"3年以上\","
                        + "\"expectedRevenue\":\"较高收益\",\"rows\":[{\"fundCode\":\"110011\",\"fundName\":\"成长基金\","
                        + "\"productRiskLevel\":\"R3\",\"isMatchRisk\":\"1\"}]}}}");
        MeTab.login();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void theChosenPortfolioOrdersBothFundsFromItsMinimumSumAndShowsItsSuitability() throws Exception {
        // Each test registers the order answer itself, so it states the result its own order
        // receives.
        backend.answer(ORDER, "{\"success\":true,\"data\":{\"errorCode\":\"0000\"}}");
        // as the portfolio choice (RoboGroupSelectActivity, order button) opens it
        Intent order = new Intent(RuntimeEnvironment.getApplication(), RoboPortfolioActivity.class);
        order.putExtra("KEY_ROBO_ORDER", "P01");
        final Activity portfolio = AppRig.follow(order);
        // Waiting on the fund type text means the route answer has been applied before any amount
        // is read.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(portfolio.getWindow().getDecorView()).contains("股票型");
            }
        });
        // Exactly one route request shows the screen loaded once for this opening.
        assertEquals(1, backend.requests(ROUTE).size());
        // 9000 bought at weight 0.6 needs a sum of 15000, above the 10000 floor and the other fund's need
        String shown = AppRig.texts(portfolio.getWindow().getDecorView());
        // Each fund's share is the sum times its weight: 15000 × 0.6 = 9000 and 15000 × 0.4 =
        // 6000, both shown with two decimals.
        assertTrue(shown, shown.contains("9000.00") && shown.contains("6000.00") && shown.contains("总计（元）：15000.00"));
        EditText sum = portfolio.findViewById(R.id.sum_input);
        assertEquals("15000", sum.getText().toString());

        // The add button raises the sum by one, from 15000 to 15001.
        portfolio.findViewById(R.id.sum_add_button).performClick();
        assertEquals("15001", sum.getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced clicks through again
        portfolio.findViewById(R.id.one_key_place_order_btn).performClick();
        String body = Screen.awaitRequest(backend, ORDER);
        // At 15001 the shares are 9000.6 and 6000.4, yet the body carries 9001.00 and 6000.00, so
        // each amount is rounded to whole yuan before the decimals are written. The status-0 fund
        // is sent with optType 2 and the status-1 fund with optType 1.
        assertTrue(body, body.contains("{\"fundCode\":\"161005\",\"taCode\":\"98\",\"optType\":2,\"updateBal\":\"9001.00\"")
                && body.contains("{\"fundCode\":\"000300\",\"taCode\":\"99\",\"optType\":1,\"updateBal\":\"6000.00\""));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a missing toast into the text "null", so the check stays
                // false until a toast appears.
                return "下单成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });

        // The suitability section opens a separate screen whose texts come from the suitInfo block
        // of the same route answer.
        portfolio.findViewById(R.id.robo_adequacy_layout).performClick();
        Activity adequacy = AppRig.follow(AppRig.nextStarted());
        assertTrue(adequacy instanceof RoboAdequacyActivity);
        shown = AppRig.texts(adequacy.getWindow().getDecorView());
        assertTrue(shown, shown.contains("适当性信息") && shown.contains("稳健型") && shown.contains("权益类")
                && shown.contains("3年以上") && shown.contains("较高收益"));
    }

    @Test
    public void aTypedSumIsTheSumOrdered() throws Exception {
        backend.answer(ORDER, "{\"success\":true,\"data\":{\"errorCode\":\"0000\"}}");
        Intent order = new Intent(RuntimeEnvironment.getApplication(), RoboPortfolioActivity.class);
        order.putExtra("KEY_ROBO_ORDER", "P01");
        final Activity portfolio = AppRig.follow(order);
        Screen.awaitText(portfolio, "总计（元）：15000.00");

        ((EditText) portfolio.findViewById(R.id.sum_input)).setText("20000");
        Screen.awaitText(portfolio, "总计（元）：20000.00");
        portfolio.findViewById(R.id.one_key_place_order_btn).performClick();
        String body = Screen.awaitRequest(backend, ORDER);
        // 20000 × 0.6 = 12000 and 20000 × 0.4 = 8000 are whole numbers, so no rounding takes place
        // in this case.
        assertTrue(body, body.contains("\"fundCode\":\"161005\",\"taCode\":\"98\",\"optType\":2,\"updateBal\":\"12000.00\"")
                && body.contains("\"fundCode\":\"000300\",\"taCode\":\"99\",\"optType\":1,\"updateBal\":\"8000.00\""));
    }
}
