/*
 * Drives the credit-account IPO index against a stub backend that serves four credit-counter paths
 * with fixtures shared from the cash-account index test. The test then reuses that test's helpers
 * to reach the apply screen and submit a subscription. setUp logs a session in before the backend
 * answers are registered and the activity is launched. tearDown stops the backend and logs out so
 * later tests start clean.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity.newstock_apply;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.activity.stock.newstock_apply.NewStockApplyIndexActivityTest;
import com.gartalix.gwms_client.config.SessionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Credit-account IPO (its index by intent; the credit home opens it): a subscription goes to /crdt/batchSecuEntrust. */
@RunWith(RobolectricTestRunner.class)
public class CrdtMFNewStockApplyIndexActivityTest {

    /**
     * Every stubbed path is this prefix plus a query name, so the cash-account fixtures are served
     * on the credit counter's paths.
     */
    private static final String CRDT = "/api/counter-service/03/crdt/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend()
                .answer(CRDT + "ipoScienceTechCodeQry", NewStockApplyIndexActivityTest.CODES)
                .answer(CRDT + "secusubequityQry", NewStockApplyIndexActivityTest.QUOTA)
                .answer(CRDT + "clientStkacctQry", NewStockApplyIndexActivityTest.ACCOUNTS)
                .answer(CRDT + "batchSecuEntrust", NewStockApplyIndexActivityTest.DONE);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void aCreditSubscriptionIsSentOnTheCreditCounter() throws Exception {
        Activity index = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), CrdtMFNewStockApplyIndexActivity.class));
        Activity apply = NewStockApplyIndexActivityTest.applyScreen(index);
        assertTrue(apply instanceof CrdtMFNewStockApplyActivity);
        // subscribe returns the body recorded on the batchSecuEntrust path. The check needs both
        // the stock code and the stock account taken from the shared fixtures.
        String body = NewStockApplyIndexActivityTest.subscribe(apply, backend, CRDT + "batchSecuEntrust");
        assertTrue(body, body.contains("\"stockCode\":\"732001\"") && body.contains("\"stockAccount\":\"A123\""));
    }
}
