/*
 * Starts the credit assets screen against one asset-and-debt endpoint, whose answer each test sets
 * before opening. One test checks the display: ratio "2.3456" is shown as "234.56%" (times 100,
 * two decimals), 12345.6 as "12,345.60" and 98765.4 as "98,765.40", and the request must carry
 * moneyType "0". The other test gives a refusal with an error text and checks that one toast holds
 * both the failure message and that error.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Credit assets (信用资产). No screen that opens it compiles yet (the credit home and its query menu
 * need the trade screens), so the screen is started directly: it asks for the asset and debt
 * summary in RMB and shows the guarantee ratio as a percentage and the amounts grouped; a refused
 * answer is shown with its error.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtMarginFinancingcrdtAssertActivityTest {

    private static final String ASSETS = "/api/counter-service/03/crdt/clientAssetDebitQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // No answers are registered here. Each test registers its own before open(), because the
        // screen queries on start.
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Every open() starts a fresh instance of the assets screen.
     */
    private Activity open() throws Exception {
        return AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), CrdtMarginFinancingcrdtAssertActivity.class));
    }

    @Test
    public void showsRatioAndAmountsOfTheCreditAccount() throws Exception {
        backend.answer(ASSETS, "{\"success\":true,\"data\":{\"perAssurescaleValue\":\"2.3456\","
                + "\"enableBailBalance\":\"12345.6\",\"netAsset\":\"98765.4\"}}");
        final Activity screen = open();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The ratio text is the last sign that the answer was bound, so the amount checks
                // run after it.
                return AppRig.texts(screen.getWindow().getDecorView()).contains("234.56%");
            }
        });
        String shown = AppRig.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("12,345.60"));
        assertTrue(shown, shown.contains("98,765.40"));
        String sent = backend.requests(ASSETS).get(0).getBody().readUtf8();
        // The first request must ask in moneyType "0".
        assertTrue(sent, sent.contains("\"moneyType\":\"0\""));
    }

    @Test
    public void refusedAnswerIsShownWithItsError() throws Exception {
        backend.answer(ASSETS, "{\"success\":false,\"error\":\"信用账户未登录\"}");
        open();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for a toast carrying the backend's error. The check after it needs that
                // same latest toast to also hold the failure prefix.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).contains("信用账户未登录");
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast().contains("信用资产获取失败"));
    }
}
