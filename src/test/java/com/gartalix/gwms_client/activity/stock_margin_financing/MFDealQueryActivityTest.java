/*
 * Checks that the credit-account deal query loads today's deals when it opens and fetches history
 * only when the second segment is tapped. setUp stubs both endpoints: today's answers with an
 * empty list and history's with one deal. It logs in by setting SessionState directly. The test
 * waits for the today request, checks that no history request exists yet, taps segment 1, and
 * waits for the history row to be drawn. It then reads the recorded history request body for its
 * paging fields.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing;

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

/** 查询成交 of the credit account: today's deals first, the history deals on the second segment. */
@RunWith(RobolectricTestRunner.class)
public class MFDealQueryActivityTest {

    /**
     * These paths are matched against the recorded requests, so each must equal the path the
     * screen calls.
     */
    private static final String TODAY = "/api/counter-service/03/crdt/crdtSecuRealtimeQry";
    private static final String HISTORY = "/api/counter-service/03/marginFinancing/crdtHisBusinessQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend()
                .answer(TODAY, "{\"success\":true,\"data\":[]}")
                .answer(HISTORY, "{\"success\":true,\"data\":[{\"stockName\":\"招商银行\",\"stockCode\":\"600036\","
                        + "\"date\":\"20261201\",\"businessPrice\":\"35.2\",\"businessAmount\":\"400\"}]}");
        // The login state is set directly instead of going through a login screen.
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
    public void theSecondSegmentShowsHistoryDeals() throws Exception {
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MFDealQueryActivity.class));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(TODAY).isEmpty();
            }
        });
        // History is lazy: nothing is sent for it until its segment is chosen.
        assertTrue(backend.requests(HISTORY).isEmpty());
        ((ViewGroup) screen.findViewById(R.id.vSegmentedButtonGroup)).getChildAt(1).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("招商银行");
            }
        });
        // Only the first recorded history request is read; the test expects it to ask for page 1.
        String body = backend.requests(HISTORY).get(0).getBody().readUtf8();
        // The body is passed as the assertion message, so a failure prints what was actually sent.
        assertTrue(body, body.contains("\"pageNo\":1") && body.contains("\"pageSize\":100"));
    }
}
