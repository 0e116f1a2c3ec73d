/*
 * Opens the restricted-stock release detail through its companion launchActivity, with a plan
 * name, code, total restricted amount and plan id, against a canned release-step answer. The test
 * waits for the step's status to appear, then checks the plan name, the step's percentage of the
 * total and the plan id sent in the request.
 */
package com.gartalix.gwms_client.activity.stock.options;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.activity.stock.StockMoreHomeActivity;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Restricted stock release detail (nothing in the program opens it; its own launchActivity): the
 * plan's release steps, each with its share of the restricted amount.
 */
@RunWith(RobolectricTestRunner.class)
public class RestrictedStkDetailActivityTest {

    /**
     * Single endpoint the detail asks for its release steps.
     */
    private static final String STEPS = "/api/wmapp-service/esop/queryRestrictedStkHold";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // One step releasing 5000 shares, shown with the status text 未解禁.
        backend = AppRig.backend().answer(STEPS, "{\"success\":true,\"data\":[{\"stepNo\":\"1\",\"rstkReleaseQty\":5000,"
                + "\"releaseDate\":\"20270101\",\"rstockStatusValue\":\"未解禁\"}]}");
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
    public void releaseStepsShowTheirShareOfThePlan() throws Exception {
        // Any built activity serves as the host that starts the detail.
        Activity host = Robolectric.buildActivity(StockMoreHomeActivity.class).setup().get();
        // Total restricted amount 20000.0 and plan id 7; the step's percentage is taken against
        // that total.
        RestrictedStkDetailActivity.Companion.launchActivity(host, "限售甲", "600001", 20000.0, 7L);
        final Activity detail = AppRig.follow(AppRig.nextStarted());
        // The status text appears only after the step answer has been taken.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(detail.getWindow().getDecorView()).contains("未解禁");
            }
        });
        String shown = AppRig.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("限售甲"));
        // 5000 of 20000 is 25.00%.
        assertTrue(shown, shown.contains("25.00%"));
        String body = backend.requests(STEPS).get(0).getBody().readUtf8();
        // The plan id passed at launch is sent as planId.
        assertTrue(body, body.contains("\"planId\":7"));
    }
}
