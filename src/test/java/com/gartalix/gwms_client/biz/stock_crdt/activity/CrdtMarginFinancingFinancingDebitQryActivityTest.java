/*
 * One Robolectric test of the credit financing debt query screen. setUp puts a logged-in account
 * into SessionState and answers financingDebitQry with a single row. The test starts the screen by
 * intent, polls until the row's stock name shows, expands the row, and reads every text of the
 * window.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
 * Credit financing debt query (融资负债查询): an opened row shows its buy amount and its
 * sell-to-repay amount, each from its own field.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtMarginFinancingFinancingDebitQryActivityTest {

    private static final String DEBT = "/api/counter-service/03/crdt/financingDebitQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // businessBalance 1000 and repaidBalance 300 differ, so each label can only match the
        // value taken from its own field.
        backend = AppRig.backend()
                .answer(DEBT, "{\"success\":true,\"data\":[{\"stockName\":\"融资甲\",\"stockCode\":\"600001\","
                        + "\"businessBalance\":\"1000\",\"repaidBalance\":\"300\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void anOpenedRowShowsTheSellToRepayAmount() throws Exception {
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(),
                CrdtMarginFinancingFinancingDebitQryActivity.class));
        // Polls until the answered row has been drawn, since the query answers off the main
        // thread.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("融资甲");
            }
        });
        // findViewById returns the first infoLinearLayout, which is the only row's.
        screen.findViewById(R.id.infoLinearLayout).performClick();
        String texts = AppRig.texts(screen.getWindow().getDecorView());
        // In the texts joined by AppRig, each value directly precedes its label, so
        // "1,000.00\n负债买入金额" ties the value to that label.
        assertTrue(texts, texts.contains("1,000.00\n负债买入金额"));
        assertTrue(texts, texts.contains("300.00\n卖出还款金额"));
    }
}
