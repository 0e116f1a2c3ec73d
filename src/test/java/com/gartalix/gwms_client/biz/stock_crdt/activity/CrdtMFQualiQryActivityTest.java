/*
 * Starts the credit eligibility screen by intent and waits for what the financing qualification
 * query answers, either a listed stock or an error dialog. setUp only logs the session in and
 * starts a backend without answers, so each test sets the query's answer before opening the
 * screen.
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
 * Credit eligibility query (标的查询), started directly (its opener, the credit query menu, needs the
 * position screen that does not compile yet): the financing qualifications are listed; an error
 * answer is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtMFQualiQryActivityTest {

    private static final String QUALI = "/api/counter-service/03/crdt/financingQualiQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // No answers here; each test sets QUALI before opening, since the screen queries as it
        // starts.
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private Activity open() throws Exception {
        return AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), CrdtMFQualiQryActivity.class));
    }

    @Test
    public void financingQualificationsAreListed() throws Exception {
        // One qualification row; its stock name 标的丙 is the text the test waits for.
        backend.answer(QUALI, "{\"success\":true,\"data\":[{\"stockCode\":\"600003\",\"stockName\":\"标的丙\","
                + "\"finStatusName\":\"正常\",\"sloStatusName\":\"暂停\",\"finRatio\":\"1.0\",\"sloRatio\":\"0.5\"}]}");
        final Activity screen = open();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("标的丙");
            }
        });
        String sent = backend.requests(QUALI).get(0).getBody().readUtf8();
        // The request asks with queryMode "0".
        assertTrue(sent, sent.contains("\"queryMode\":\"0\""));
    }

    @Test
    public void errorAnswerIsShown() throws Exception {
        // success false; the error text must appear in a dialog.
        backend.answer(QUALI, "{\"success\":false,\"error\":\"柜台忙\"}");
        open();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("柜台忙");
            }
        });
    }
}
