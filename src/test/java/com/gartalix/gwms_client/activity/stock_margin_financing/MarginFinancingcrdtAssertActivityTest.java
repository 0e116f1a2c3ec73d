/*
 * Checks the credit-asset screen of margin financing against one stubbed asset answer. The backend
 * returns fixed figures, and the session is marked logged in before the screen opens. The test
 * waits for the answer to be drawn and reads every text in the window. It compares the formatted
 * figures, including two values the screen derives, and then inspects the body of the request the
 * screen sent.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing;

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

/** 信用资产 query: the figures of the answer, net assets and total profit worked out on the screen. */
@RunWith(RobolectricTestRunner.class)
public class MarginFinancingcrdtAssertActivityTest {

    private static final String ASSETS = "/api/counter-service/03/marginFinancing/clientAssetDebitQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The figures give the derived values the test expects: assets 150000 minus debit 40000 is
        // 110,000.00, and profits 1200.5 plus -200.25 is 1,000.25. The usable balance is sent as
        // the string "8000" and still shows as 8,000.00.
        backend = AppRig.backend().answer(ASSETS, "{\"success\":true,\"data\":{\"assureAsset\":150000,\"totalDebit\":40000,"
                + "\"financeProfit\":1200.5,\"shortsellProfit\":-200.25,\"enableBalance\":\"8000\"}}");
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void creditAssetsShowNetAssetsAndProfit() throws Exception {
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MarginFinancingcrdtAssertActivity.class));
        // The assure asset appears formatted only once the answer has been applied, so the checks
        // below read the window after this point.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("150,000.00");
            }
        });
        String shown = AppRig.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("40,000.00") && shown.contains("110,000.00") && shown.contains("8,000.00"));
        assertTrue(shown, shown.contains("1,000.25"));
        String body = backend.requests(ASSETS).get(0).getBody().readUtf8();
        // The query is expected to be sent with money type "0".
        assertTrue(body, body.contains("\"moneyType\":\"0\""));
    }
}
