/*
 * Starts each credit query screen directly by intent, taps its second segment and waits for a row
 * that only the history endpoint returns. setUp answers the first-segment order and deal queries
 * with empty lists, so any matching row must come from the history answer each test sets.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity;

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
 * Credit order and deal queries (查询委托 / 查询成交). The credit home that opens them does not
 * compile yet (it needs the trade screens), so each screen is started directly; the second segment
 * shows the history list from its own endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtMFOrderQueryActivityTest {

    /**
     * ORDERS and DEALS back the first segment of each screen, and the HIS_ paths back the second.
     */
    private static final String ORDERS = "/api/counter-service/03/crdt/crdtSecuEntrustQry";
    private static final String HIS_ORDERS = "/api/counter-service/03/crdt/crdtHisEntrustQry";
    private static final String DEALS = "/api/counter-service/03/crdt/crdtSecuRealtimeQry";
    private static final String HIS_DEALS = "/api/counter-service/03/crdt/crdtHisBusinessQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend()
                .answer(ORDERS, "{\"success\":true,\"data\":[]}")
                .answer(DEALS, "{\"success\":true,\"data\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Child index 1 of the segmented group is the second segment. The poll rereads the whole decor
     * view text until the row text appears, failing through AppRig.await's own timeout.
     */
    private static void showsAfterSecondSegment(Class<? extends Activity> type, final String text) throws Exception {
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), type));
        ((ViewGroup) screen.findViewById(R.id.vSegmentedButtonGroup)).getChildAt(1).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }

    @Test
    public void historyOrdersShowInSecondSegment() throws Exception {
        // One history order row; its stock name 历史甲 is the text the test waits for.
        backend.answer(HIS_ORDERS, "{\"success\":true,\"data\":[{\"stockName\":\"历史甲\",\"entrustDate\":\"20261201\","
                + "\"entrustBs\":\"1\",\"entrustPrice\":\"10.5\",\"entrustAmount\":\"100\",\"entrustStatusName\":\"已成\"}]}");
        showsAfterSecondSegment(CrdtMFOrderQueryActivity.class, "历史甲");
        // The history order query starts at pageNo 1.
        String sent = backend.requests(HIS_ORDERS).get(0).getBody().readUtf8();
        assertTrue(sent, sent.contains("\"pageNo\":1"));
    }

    @Test
    public void historyDealsShowInSecondSegment() throws Exception {
        backend.answer(HIS_DEALS, "{\"success\":true,\"data\":[{\"stockName\":\"成交乙\",\"stockCode\":\"600002\","
                + "\"initDate\":\"20261202\",\"businessPrice\":\"8.2\",\"businessAmount\":\"200\"}]}");
        showsAfterSecondSegment(CrdtMFDealQueryActivity.class, "成交乙");
        // For deals the test checks only that the history request was sent.
        assertTrue(!backend.requests(HIS_DEALS).isEmpty());
    }
}
