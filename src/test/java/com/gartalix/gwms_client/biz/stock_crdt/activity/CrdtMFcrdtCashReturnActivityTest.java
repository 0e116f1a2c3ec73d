/*
 * Drives the direct cash repayment screen against canned answers for the contract list, debt
 * summary, funds and repayment endpoints. setUp starts the screen and waits for its first contract
 * query, so every test begins after the initial empty list was requested. Two tests cover a
 * confirmed amount being posted with payType "0", and an empty amount stopping at a toast with
 * nothing sent. The third test refreshes to two contracts, ticks the checkbox, picks the first row
 * and repays twice, then checks that both repayments name contract C1. The repay helper holds the
 * shared type, commit and confirm sequence.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Direct cash repayment (直接还款) of the credit account. No screen that opens it compiles yet (the
 * credit home needs the trade screens), so the screen is started directly: an amount, confirmed,
 * is sent as a system-ordered repayment (payType "0"); without an amount nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtMFcrdtCashReturnActivityTest {

    /**
     * Each path keys both its canned answer and its recorded requests.
     */
    private static final String CONTRACTS = "/api/counter-service/03/crdt/financingDebitOrderQry";
    private static final String DEBT = "/api/counter-service/03/crdt/clientAssetDebitQry";
    private static final String FUNDS = "/api/counter-service/03/crdt/crdtClientExactFundAllQry";
    private static final String RETURN = "/api/counter-service/03/crdt/crdtCashReturn";

    private AppRig.Backend backend;
    /**
     * Set once per test in setUp and shared by every test and by repay.
     */
    private AppCompatActivity screen;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // The contract list starts empty and the debt summary reports a total debit of 1500. The
        // third test replaces the contract answer before it refreshes.
        backend = AppRig.backend()
                .answer(CONTRACTS, "{\"success\":true,\"data\":[]}")
                .answer(DEBT, "{\"success\":true,\"data\":{\"totalDebit\":1500}}")
                .answer(FUNDS, "{\"success\":true,\"data\":[]}")
                .answer(RETURN, "{\"success\":true,\"data\":{}}");
        screen = (AppCompatActivity) AppRig.follow(
                new Intent(RuntimeEnvironment.getApplication(), CrdtMFcrdtCashReturnActivity.class));
        // Waiting for the contract request means no test types into a screen that has not made its
        // first query.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(CONTRACTS).isEmpty();
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void confirmedAmountIsRepaidInSystemOrder() throws Exception {
        ((EditText) screen.findViewById(R.id.vOccurBalance)).setText("500");
        // Idling the main looper after the click runs the posted work, so the confirm
        // DialogFragment is added before the fragment scan below.
        screen.findViewById(R.id.vCommitButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        // The scan keeps the last DialogFragment in the manager. If there is none, confirm stays
        // null and the next line throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                confirm = (DialogFragment) f;
            }
        }
        // No contract was picked in this test, so the confirmation is expected to name the
        // system-ordered repayment.
        assertTrue(AppRig.texts(confirm.getDialog().getWindow().getDecorView()).contains("系统自动顺序还款"));
        confirm.getDialog().findViewById(R.id.ok).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(RETURN).isEmpty();
            }
        });
        String sent = backend.requests(RETURN).get(0).getBody().readUtf8();
        // The typed "500" is expected in the body as the number 500.0, not as the typed string.
        assertTrue(sent, sent.contains("\"occurBalance\":500.0"));
        assertTrue(sent, sent.contains("\"payType\":\"0\""));
    }

    @Test
    public void withoutAmountNothingIsSent() throws Exception {
        screen.findViewById(R.id.vCommitButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf turns a null latest toast into "null", so the check fails instead of
        // throwing.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("请输入还款金额"));
        assertTrue(backend.requests(RETURN).isEmpty());
    }

    @Test
    public void theChosenContractStaysChosenAfterARefresh() throws Exception {
        // The answer is replaced before the refresh, so the next contract query returns C1 (debit
        // 100) and C2 (debit 200).
        backend.answer(CONTRACTS, "{\"success\":true,\"data\":["
                + "{\"compactId\":\"C1\",\"stockCode\":\"600000\",\"totalDebit\":100},"
                + "{\"compactId\":\"C2\",\"stockCode\":\"600000\",\"totalDebit\":200}]}");
        // A one-element array is used because the anonymous Callable can only read effectively
        // final locals. before[0] is the contract query count so far, and growth past it shows
        // that the refresh was sent.
        final int[] before = {backend.requests(CONTRACTS).size()};
        // the list asked at start was empty: pull to refresh for the two contracts
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.requests(CONTRACTS).size() > before[0];
            }
        });
        // Idling lets the refreshed rows bind before the checkbox is ticked and the first row, C1,
        // is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) screen.findViewById(R.id.vCheckBox)).setChecked(true);
        Screen.firstRow(screen, R.id.vRecyclerView).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // a repayment on C1 refreshes the list; C1 must stay the chosen contract
        repay("100");
        // The repayment sends another contract query. For example, with before[0] = 1, the refresh
        // makes 2 and the reload after the repayment makes 3, which is more than before[0] + 1.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.requests(CONTRACTS).size() > before[0] + 1;
            }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The second repayment runs only after the reload. Its body then shows whether the choice
        // survived the refreshed list.
        repay("50");
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.requests(RETURN).size() == 2;
            }
        });
        String first = backend.requests(RETURN).get(0).getBody().readUtf8();
        String second = backend.requests(RETURN).get(1).getBody().readUtf8();
        // Both bodies must name C1; a reload that dropped or moved the choice would show up in the
        // second body.
        assertTrue(first, first.contains("\"compactId\":\"C1\""));
        assertTrue(second, second.contains("\"compactId\":\"C1\""));
    }

    /**
     * Types the amount, commits, idles, clicks ok on the added confirm dialog, and idles again so
     * the repayment request is sent.
     */
    private void repay(String amount) throws Exception {
        ((EditText) screen.findViewById(R.id.vOccurBalance)).setText(amount);
        screen.findViewById(R.id.vCommitButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The isAdded filter keeps a dialog fragment that is no longer added, such as one from
            // the earlier repayment, from being chosen.
            if (f instanceof DialogFragment && f.isAdded()) {
                confirm = (DialogFragment) f;
            }
        }
        confirm.getDialog().findViewById(R.id.ok).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
