/*
 * Robolectric tests of the allocation order page opened from the Me tab. setUp stubs the asset
 * refresh, an overview with 100000 usable, and a route answer naming the portfolio 稳健配置 with one
 * cash fund, 000001; tests override the route or add the place-order answer before acting. Orders
 * go out only after the disclosure checkbox is ticked, and checks read the first recorded
 * place-order body for fund, amount and name. Other tests carry adjusted weights back through an
 * activity result, apply a fund minimum, refuse unticked orders or a sum under the minimum, and
 * fill the risk mismatch document.
 */
package com.gartalix.gwms_client.activity.robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoboAllocationOrderActivityTest {

    private static final String ROUTE = "/api/pofPortfolio/allocationOrderRoute";
    private static final String PLACE = "/api/pofPortfolio/signAndPlaceOrder";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend()
                .answer("/api/profile/refreshAsset/", "{\"success\":true}")
                .answer("/api/profile/getOverview/", "{\"success\":true,\"data\":{\"userAsset\":{\"usableAmt\":100000}}}")
                .answer(ROUTE, "{\"success\":true,\"data\":{\"portfolioName\":\"稳健配置\",\"positionList\":[],"
                        + "\"recommendList\":[{\"fundId\":\"000001\",\"fundClass\":\"0\",\"fundName\":\"现金宝A\","
                        + "\"taShortName\":\"甲基金\",\"constDisplayName\":\"现金类\",\"status\":\"0\"}]}}");
        MeTab.login();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    /**
     * 现金类 is the stubbed fund's display name, so waiting for it means the route answer has been
     * drawn.
     */
    private static Activity openOrder() throws Exception {
        final Activity order = MeTab.open(R.id.vRoboAllocationOrder);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(order.getWindow().getDecorView()).contains("现金类");
            }
        });
        return order;
    }

    /**
     * Idling the main looper after the click runs posted work, such as dialogs and started
     * activities, before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRecommendedSplitIsOrderedOnceTheDisclosuresAreTicked() throws Exception {
        Activity order = openOrder();
        assertTrue(order instanceof RoboAllocationOrderActivity);
        // Success with errorCode "0000" is the answer under which the test waits for the 下单成功
        // toast.
        backend.answer(PLACE, "{\"success\":true,\"data\":{\"errorCode\":\"0000\"}}");
        click(order, R.id.all_select_checkbox);
        click(order, R.id.allocation_place_order_btn);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "下单成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        String sent = backend.requests(PLACE).get(0).getBody().readUtf8();
        // With the default split, the body holds the fund id, the amount 1110.00 and the portfolio
        // name.
        assertTrue(sent, sent.contains("000001") && sent.contains("1110.00") && sent.contains("稳健配置"));
    }

    @Test
    public void adjustedWeightsComeBackIntoTheOrder() throws Exception {
        final Activity order = openOrder();
        click(order, R.id.allocation_replace_weight_btn);
        // The adjustment page is built from the very intent the order page asked for, so it gets
        // the extras the order page sent.
        Intent asked = shadowOf(order).getNextStartedActivityForResult().intent;
        Activity adjust = Robolectric.buildActivity(RoboOrderAssetAdustmentActivity.class, asked).setup().get();
        ((SeekBar) adjust.findViewById(R.id.seekbar_cash)).setProgress(20);
        ((SeekBar) adjust.findViewById(R.id.seekbar_fi)).setProgress(80);
        // Confirming finishes the adjustment page with its result set.
        click(adjust, R.id.confirm_button);
        assertTrue(adjust.isFinishing());

        // The result is handed back by hand with the adjustment's code and intent, because the two
        // activities were built separately.
        shadowOf(order).receiveResult(asked, shadowOf(adjust).getResultCode(), shadowOf(adjust).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        backend.answer(PLACE, "{\"success\":true,\"data\":{\"errorCode\":\"0000\"}}");
        click(order, R.id.all_select_checkbox);
        click(order, R.id.allocation_place_order_btn);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.requests(PLACE).size() == 1;
            }
        });
        String sent = backend.requests(PLACE).get(0).getBody().readUtf8();
        // Cash 20 and fixed income 80 change the amount sent: 2000.00 appears and the default
        // 1110.00 no longer does.
        assertTrue(sent, sent.contains("2000.00") && !sent.contains("1110.00"));
    }

    @Test
    public void aSplitBelowTheFundMinimumIsOrderedAtTheMinimum() throws Exception {
        // Same route, but the fund carries bidsInst "2000", and the order body must then show
        // updateBal as 2000.00.
        backend.answer(ROUTE, "{\"success\":true,\"data\":{\"portfolioName\":\"稳健配置\",\"positionList\":[],"
                + "\"recommendList\":[{\"fundId\":\"000001\",\"fundClass\":\"0\",\"fundName\":\"现金宝A\","
                + "\"taShortName\":\"甲基金\",\"constDisplayName\":\"现金类\",\"status\":\"0\",\"bidsInst\":\"2000\"}]}}");
        final Activity order = openOrder();
        backend.answer(PLACE, "{\"success\":true,\"data\":{\"errorCode\":\"0000\"}}");
        click(order, R.id.all_select_checkbox);
        click(order, R.id.allocation_place_order_btn);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.requests(PLACE).size() == 1;
            }
        });
        String sent = backend.requests(PLACE).get(0).getBody().readUtf8();
        assertTrue(sent, sent.contains("\"updateBal\":\"2000.00\""));
    }

    @Test
    public void anOrderWithoutTheSuitabilityDisclosuresTickedIsRefused() throws Exception {
        Activity order = openOrder();
        // With no checkbox ticked, the warning dialog appears and no place-order request is
        // recorded.
        click(order, R.id.allocation_place_order_btn);
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains(order.getString(R.string.robo_allocation_checked_warn_text)));
        assertTrue(backend.requests(PLACE).isEmpty());
    }

    @Test
    public void theSumCannotGoBelowTheMinimum() throws Exception {
        Activity order = openOrder();
        // Minus at the starting sum shows the minimum warning, and the route count staying at 1
        // shows the page did not reload.
        click(order, R.id.sum_minus_button);
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains(order.getString(R.string.robo_min_account_warn_text)));
        assertEquals(1, backend.requests(ROUTE).size());
    }

    @Test
    public void theMismatchWarningNamesTheCustomerAndTheProduct() throws Exception {
        // The device id is set before the route answer. That answer names the customer 张三 with
        // risk level C2, and a fund whose isMatchRisk is "0" with product level R4.
        SessionState.setDeviceId("88001234");
        backend.answer(ROUTE, "{\"success\":true,\"data\":{\"portfolioName\":\"稳健配置\",\"positionList\":[],"
                + "\"recommendList\":[{\"fundId\":\"000001\",\"fundClass\":\"0\",\"fundName\":\"现金宝A\","
                + "\"taShortName\":\"甲基金\",\"constDisplayName\":\"现金类\",\"status\":\"0\"}],"
                + "\"clientBasicInfo\":{\"name\":\"张三\"},\"suitInfo\":{\"riskLevel\":\"C2\",\"rows\":[{\"fundName\":\"现金宝A\","
                + "\"isMatchRisk\":\"0\",\"isMatchVariety\":\"1\",\"isMatchDuration\":\"1\",\"isMatchExpectedRevenue\":\"1\",\"productRiskLevel\":\"R4\"}]}}}");
        Activity order = openOrder();
        click(order, R.id.check_adequacy_text);
        // The adequacy link starts a document page. Its HTML, loaded with a base URL, must carry
        // the name, the device id and both levels, with no "(username)" placeholder left.
        Activity doc = AppRig.follow(AppRig.nextStarted());
        String html = shadowOf((WebView) doc.findViewById(R.id.document_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("张三") && html.contains("88001234") && html.contains("C2")
                && html.contains("R4") && !html.contains("(username)"));
    }
}
