/*
 * Exercises the credit-account login dialog opened from the trade menu, against a stub backend. A
 * catch-all /api/ answer feeds the menu and later pages, and each test answers the login path
 * itself. Each test logs a base session in, clears any stored credit login and opens the dialog
 * through loginWithPassword. It then checks either the started home activity and the stored fund
 * account, or the error dialog. The credit login response is kept in SessionState apart from
 * logout, so both setUp and tearDown reset it to keep the tests independent.
 */
package com.gartalix.gwms_client.biz.stock_crdt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.biz.stock_crdt.activity.CrdtMarginFinancingHomeActivity;
import com.gartalix.gwms_client.biz.stock_crdt.activity.CrdtMarginFinancingQryActivity;
import com.gartalix.gwms_client.config.SessionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The credit (crdt) margin pages from the A-share trade menu's 信用交易 entry: the credit account
 * logs in through /crdt/crdtClientLogin, the crdt margin home opens and its rows open their pages;
 * a refused login says why and stays on the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtClientLoginFragmentTest {

    private static final String LOGIN = "/api/counter-service/03/crdt/crdtClientLogin";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setClientId("C1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // no credit account logged in yet (the session keeps it across logouts)
        SessionState.setCrdtLoginResponse(null);
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
        SessionState.setCrdtLoginResponse(null);
    }

    /**
     * Opens the trade menu and consumes the start it records on its own, so the next nextStarted
     * returns only what the login starts. It taps the credit entry, idles the main looper so the
     * dialog is attached under its tag, checks the title, types the password and submits. The
     * dialog is returned so callers can check that it stays shown.
     */
    private DialogFragment loginWithPassword(String password) {
        // the trade menu's own tabs and the pages opened load too: they get empty answers
        backend.answer("/api/", "{\"success\":true,\"data\":[]}");
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vCrdtMarginFinancing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment login = (DialogFragment) trade.getSupportFragmentManager().findFragmentByTag("CrdtClientLoginFragment");
        View view = login.getView();
        assertEquals("信用账户登录", ((TextView) view.findViewById(R.id.vTitleBar)).getText().toString());
        ((EditText) view.findViewById(R.id.vCrdtPassword)).setText(password);
        view.findViewById(R.id.vCrdtLoginButton).performClick();
        return login;
    }

    @Test
    public void grantedLoginOpensTheCrdtHomeAndItsRows() throws Exception {
        backend.answer(LOGIN, "{\"success\":true,\"data\":{\"fundAccount\":\"88001\",\"clientName\":\"张三\"}}");
        loginWithPassword("123456");
        final Intent[] started = new Intent[1];
        // The login answer arrives off the main thread, so the test polls until an activity start
        // is recorded and keeps that intent for follow.
        AppRig.await(() -> (started[0] = AppRig.nextStarted()) != null);
        Activity home = AppRig.follow(started[0]);

        assertTrue(String.valueOf(home), home instanceof CrdtMarginFinancingHomeActivity);
        assertEquals("88001", SessionState.getCrdtLoginResponse().getFundAccount());
        String body = backend.requests(LOGIN).get(0).getBody().readUtf8();
        // The request body carries the session's client id as accountContent, which ties the login
        // to the account set in setUp.
        assertTrue(body, body.contains("\"accountContent\":\"C1001\"") && body.contains("\"password\":\"123456\""));

        // 融资融券查询
        home.findViewById(R.id.vMFQuery).performClick();
        Activity query = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(query), query instanceof CrdtMarginFinancingQryActivity);
    }

    @Test
    public void refusedLoginSaysWhyAndStaysOnTheDialog() throws Exception {
        backend.answer(LOGIN, "{\"success\":false,\"error\":\"密码错误\"}");
        DialogFragment login = loginWithPassword("000000");
        // The expected text is the failure prefix joined directly to the backend's error field,
        // with no separator.
        AppRig.await(() -> AppRig.dialogTexts().contains("信用账户登录失败密码错误"));

        assertNull(AppRig.nextStarted());
        assertTrue(login.getDialog().isShowing());
        assertNull(SessionState.getCrdtLoginResponse());
    }
}
