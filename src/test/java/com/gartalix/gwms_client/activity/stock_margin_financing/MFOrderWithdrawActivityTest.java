/*
 * Tests the credit-account withdrawal screen against a stubbed backend. The order query returns
 * one open order. Tapping its row opens a confirm dialog, and pressing 确定 sends the withdrawal.
 * The tap helper walks the dialog's view tree to press a button by its label. One test follows the
 * accepted path to the 委托成功 dialog. The other replaces the withdraw answer with a refusal and
 * checks that the refusal text is shown after a single request.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

/** 撤单 of the credit account: the open orders listed, one withdrawn after confirming. */
@RunWith(RobolectricTestRunner.class)
public class MFOrderWithdrawActivityTest {

    /**
     * The open-order query path, which the screen calls as soon as it opens.
     */
    private static final String ORDERS = "/api/counter-service/03/crdt/crdtSecuEntrustQry";
    private static final String WITHDRAW = "/api/counter-service/03/crdt/secuEntrustWithdraw";

    /**
     * Made fresh in setUp and stopped in tearDown, so each test starts with no recorded requests.
     */
    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend()
                .answer(ORDERS, "{\"success\":true,\"data\":[{\"entrustNo\":\"3301\",\"exchangeType\":\"1\",\"stockName\":\"浦发银行\","
                        + "\"entrustStatus\":\"2\",\"statusName\":\"已报\",\"entrustBs\":\"1\",\"entrustAmount\":\"300\",\"entrustPrice\":\"10.5\"}]}")
                .answer(WITHDRAW, "{\"success\":true,\"data\":{}}");
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /** Clicks the view under root that shows the text. */
    private static boolean tap(android.view.View root, String text) {
        // The walk is depth-first. A TextView whose text equals the target is clicked, and
        // performClick's result is returned. contentEquals compares against the CharSequence
        // directly, so styled text also matches.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The walk stops at the first match, so with repeated labels the earliest in child
                // order is pressed. It returns false when no view under root shows the text.
                if (tap(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anOpenOrderIsWithdrawnAfterConfirming() throws Exception {
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MFOrderWithdrawActivity.class));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("浦发银行");
            }
        });
        // The query must carry actionIn 1. The body is the assertion message, so a failure prints
        // what was sent.
        String query = backend.requests(ORDERS).get(0).getBody().readUtf8();
        assertTrue(query, query.contains("\"actionIn\":\"1\""));
        RecyclerView list = screen.findViewById(R.id.vQueryOrderList);
        list.getChildAt(0).performClick();
        // Running the main looper's pending tasks lets the confirm dialog appear before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("确认撤单？"));
        // tap's result is ignored. If 确定 were missing, the wait below would never see a withdraw
        // request.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(WITHDRAW).isEmpty();
            }
        });
        String body = backend.requests(WITHDRAW).get(0).getBody().readUtf8();
        // The withdrawal carries the listed order's entrustNo 3301 and exchangeType 1, both taken
        // from the stubbed query answer.
        assertTrue(body, body.contains("\"entrustNo\":\"3301\"") && body.contains("\"exchangeType\":\"1\""));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("委托成功");
            }
        });
    }

    @Test
    public void aRefusedWithdrawalIsShown() throws Exception {
        // This is registered after setUp's answer for the same path, and the test relies on this
        // refusal being the one served.
        backend.answer(WITHDRAW, "{\"success\":false,\"error\":\"已成交\"}");
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MFOrderWithdrawActivity.class));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("浦发银行");
            }
        });
        ((RecyclerView) screen.findViewById(R.id.vQueryOrderList)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same confirm step as in the accepted case, now leading to the refused answer.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("已成交");
            }
        });
        // Exactly one request was sent: the refusal is shown, not retried.
        assertEquals(1, backend.requests(WITHDRAW).size());
    }
}
