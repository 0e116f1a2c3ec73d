/*
 * Starts the credit withdraw screen by intent and checks both its list query and the withdraw it
 * sends. setUp answers the withdraw call. Each test answers the order query before open, since the
 * screen asks for its list as it starts. The confirm dialog's button is found by its text through
 * the recursive click helper.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * Credit-account order withdraw (撤单). No screen that opens it compiles yet (the credit home needs
 * the trade screens), so the screen is started directly: it lists the withdrawable orders
 * (actionIn "1"), and a tap on a row asks to confirm, then sends the withdraw with the row's
 * entrust number; an empty answer leaves the list empty.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtMFOrderWithdrawActivityTest {

    private static final String ORDERS = "/api/counter-service/03/crdt/crdtSecuEntrustQry";
    /**
     * Answered in setUp with entrustNo 88; the test checks only the request body, not this answer.
     */
    private static final String WITHDRAW = "/api/counter-service/03/crdt/secuEntrustWithdraw";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend().answer(WITHDRAW, "{\"success\":true,\"data\":{\"entrustNo\":\"88\"}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private Activity open() throws Exception {
        return AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), CrdtMFOrderWithdrawActivity.class));
    }

    @Test
    public void tappedOrderIsWithdrawnAfterConfirm() throws Exception {
        // One order row with entrustNo 77; the test waits for its stock name 信用甲 to appear.
        backend.answer(ORDERS, "{\"success\":true,\"data\":[{\"stockName\":\"信用甲\",\"stockCode\":\"600001\","
                + "\"entrustNo\":\"77\",\"exchangeType\":\"1\",\"entrustStatus\":\"2\",\"entrustBs\":\"1\","
                + "\"entrustPrice\":\"10.5\",\"entrustAmount\":\"100\",\"entrustTime\":\"93015\"}]}");
        final Activity screen = open();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("信用甲");
            }
        });
        String query = backend.requests(ORDERS).get(0).getBody().readUtf8();
        // The list query asks only for withdrawable orders, actionIn "1".
        assertTrue(query, query.contains("\"actionIn\":\"1\""));

        RecyclerView list = screen.findViewById(R.id.vQueryOrderList);
        // Tapping the first row opens a dialog whose text contains 确认撤单.
        list.getChildAt(0).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("确认撤单");
            }
        });
        // The dialog's confirm button is found by its label 确定 rather than by id.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(WITHDRAW).isEmpty();
            }
        });
        // The withdraw body carries the tapped row's entrustNo 77 and assetProp "7".
        String sent = backend.requests(WITHDRAW).get(0).getBody().readUtf8();
        assertTrue(sent, sent.contains("\"entrustNo\":\"77\""));
        assertTrue(sent, sent.contains("\"assetProp\":\"7\""));
    }

    @Test
    public void emptyAnswerLeavesTheListEmpty() throws Exception {
        backend.answer(ORDERS, "{\"success\":true,\"data\":[]}");
        Activity screen = open();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(ORDERS).isEmpty();
            }
        });
        // Idling lets the empty answer be handled. No dialog appears and the adapter holds zero
        // rows.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", AppRig.dialogTexts());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.vQueryOrderList)).getAdapter().getItemCount());
    }

    /**
     * Searches depth first for the first TextView whose text equals the given text, clicks it and
     * stops, returning false if none matches. contentEquals compares character content, so styled
     * CharSequence text still matches.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
