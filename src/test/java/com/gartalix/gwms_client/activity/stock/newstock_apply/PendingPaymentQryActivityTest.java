/*
 * Opens the IPO pending-payment list by its own intent against a canned backend and checks what is
 * requested and shown. The session is filled by hand in setUp and cleared in tearDown. The first
 * test follows a listed row into the lucky-draw detail and checks that the detail asks once for
 * the total gap. The second checks an empty list and then, after restarting the process and
 * backend, a refused query shown as a dialog.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

/**
 * IPO pending payment (nothing in the program opens it; its own intent): the won subscriptions the
 * counter answers, a tap opens the lucky-draw detail with the row and the counter's total gap; an
 * empty answer lists nothing and a refusal is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingPaymentQryActivityTest {

    /**
     * Counter path answering the won subscriptions listed on the screen.
     */
    private static final String ROWS = "/api/counter-service/03/security/assetSecuIpoInfoQry";
    /**
     * Counter path answering the total gap, which only the detail screen asks for.
     */
    private static final String GAP = "/api/counter-service/03/security/secuGapTotalQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
        // Account, token and login flag are set directly instead of going through a login screen.
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private static Activity open() throws Exception {
        return AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), PendingPaymentQryActivity.class));
    }

    private static void awaitText(final Activity screen, final String text) throws Exception {
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }

    @Test
    public void aWonSubscriptionOpensItsLuckyDrawDetail() throws Exception {
        // luckyBalance 8880 equals ipoLuckyAmount 1000 times issuePrice 8.88; the detail must show
        // ipoInfoStatus 1 as 认购资金足额 and ipoReportFlag 0 as 未申报.
        backend.answer(ROWS, "{\"success\":true,\"data\":[{\"stockName\":\"新股甲\",\"stockCode\":\"732001\","
                + "\"initDate\":\"20261210\",\"ipoLuckyAmount\":\"1000\",\"luckyBalance\":\"8880\",\"issuePrice\":\"8.88\","
                + "\"ipoInfoStatus\":\"1\",\"ipoReportFlag\":\"0\",\"exchangeType\":\"1\"}]}")
                .answer(GAP, "{\"success\":true,\"data\":{\"totalLackBalance\":\"12345.6\"}}");
        final Activity list = open();
        awaitText(list, "新股甲");
        String body = backend.requests(ROWS).get(0).getBody().readUtf8();
        // The list starts from the first page.
        assertTrue(body, body.contains("\"pageNo\":1"));

        ((ViewGroup) list.findViewById(R.id.query_list)).getChildAt(0).performClick();
        // The row click starts the detail, which is taken from the started queue and followed.
        final Activity detail = AppRig.follow(AppRig.nextStarted());
        assertTrue(detail instanceof HisLuckyInfoDetailQryActivity);
        // The gap 12345.6 is shown with grouping and two decimals, as 12,345.60.
        awaitText(detail, "12,345.60");
        String shown = AppRig.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("732001"));
        assertTrue(shown, shown.contains("8.88"));
        assertTrue(shown, shown.contains("认购资金足额"));
        assertTrue(shown, shown.contains("未申报"));
        // Exactly one gap request, so the detail does not ask again.
        assertEquals(1, backend.requests(GAP).size());
    }

    @Test
    public void anEmptyAnswerListsNothingAndARefusalIsShown() throws Exception {
        backend.answer(ROWS, "{\"success\":true,\"data\":[]}");
        Activity list = open();
        // The list is checked only after the row request has been seen.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(ROWS).isEmpty();
            }
        });
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        // An empty data list must leave the list with no rows.
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.query_list)).getChildCount());

        // The second half needs a refusing backend, so the process and backend are started again;
        // only the login flag is set again here.
        backend.stop();
        AppRig.processStart();
        backend = AppRig.backend().answer(ROWS, "{\"success\":false,\"error\":\"查询过于频繁\"}");
        SessionState.setLoggedIn(true);
        open();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("查询过于频繁");
            }
        });
    }
}
