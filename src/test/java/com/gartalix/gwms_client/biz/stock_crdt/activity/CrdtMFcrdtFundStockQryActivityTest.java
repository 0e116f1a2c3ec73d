/*
 * Opens the today fund query screen and the fund statement screen one after the other, each
 * against its own canned endpoint. Each wait ends when the stock name from that screen's own
 * answer appears. The two answers carry different names, so seeing each name shows that each
 * screen read its own endpoint. The history request is then checked to ask for page 1.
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

/**
 * Credit fund query (资金查询, today) and fund statement (资金流水, history), started directly (their
 * opener, the credit query menu, needs the position screen that does not compile yet): each lists
 * the movements from its own endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtMFcrdtFundStockQryActivityTest {

    /**
     * Today's movements and the history are answered from separate paths, and each screen is
     * expected to query only its own.
     */
    private static final String TODAY = "/api/counter-service/03/crdt/fundstockQry";
    private static final String HISTORY = "/api/counter-service/03/crdt/crdtHisFundstockQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // The stock names differ between the two answers. A screen that read the other endpoint
        // would never show its expected text, and its wait would not end.
        backend = AppRig.backend()
                .answer(TODAY, "{\"success\":true,\"data\":[{\"businessDate\":\"20261214\",\"stockName\":\"今日己\","
                        + "\"businessName\":\"证券买入\",\"occurBalance\":\"-1050\"}]}")
                .answer(HISTORY, "{\"success\":true,\"data\":[{\"businessDate\":\"20261201\",\"stockName\":\"往日庚\","
                        + "\"businessName\":\"银行转存\",\"occurBalance\":\"5000\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Starts the given activity type and waits until text appears anywhere under its decor view.
     * screen and text are final so the anonymous Callable can read them.
     */
    private static void shows(Class<? extends Activity> type, final String text) throws Exception {
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), type));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }

    @Test
    public void todayAndHistoryListTheirMovements() throws Exception {
        shows(CrdtMFcrdtFundStockQryActivity.class, "今日己");
        shows(CrdtMFBankStatementActivity.class, "往日庚");
        // Only the first history request is read; its body must ask for pageNo 1.
        assertTrue(backend.requests(HISTORY).get(0).getBody().readUtf8().contains("\"pageNo\":1"));
    }
}
