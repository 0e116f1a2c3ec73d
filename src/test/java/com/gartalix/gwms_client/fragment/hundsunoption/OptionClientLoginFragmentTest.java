/*
 * Drives the option account login dialog from the trade menu against a stub backend. A catch-all
 * /api/ answer feeds the menu's own loads, and each test answers the login path. A granted answer
 * must store the first entry's fund account and start the option index, whose title is checked. A
 * refused answer must raise an error dialog, start nothing and keep the dialog showing. The option
 * login response survives logout in SessionState, so setUp clears it before each test.
 */
package com.gartalix.gwms_client.fragment.hundsunoption;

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
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockHundSunOptionIndexActivity;
import com.gartalix.gwms_client.config.SessionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The option account login, opened from the A-share trade menu's 股票期权 entry: a granted login
 * keeps the account and opens the option index; a refused one says why and stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionClientLoginFragmentTest {

    private static final String LOGIN = "/api/counter-service/03/option/optClientLogin";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setClientId("C1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // no option account logged in yet (the session keeps it across logouts)
        SessionState.setOptLoginResponse(null);
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Opens the trade menu, discards the start it records on its own, taps the option entry and
     * idles the looper so the dialog is attached under its tag. The dialog uses the same password
     * field and button ids as the credit login layout.
     */
    private DialogFragment loginWithPassword(String password) {
        // the trade menu's own tabs load too: they get empty answers
        backend.answer("/api/", "{\"success\":true,\"data\":[]}");
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vStockOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment login = (DialogFragment) trade.getSupportFragmentManager().findFragmentByTag("OptionClientLoginFragment");
        View view = login.getView();
        assertEquals("期权登录", ((TextView) view.findViewById(R.id.vTitleBar)).getText().toString());
        ((EditText) view.findViewById(R.id.vCrdtPassword)).setText(password);
        view.findViewById(R.id.vCrdtLoginButton).performClick();
        return login;
    }

    @Test
    public void grantedLoginOpensTheOptionIndex() throws Exception {
        // Here data is an array, unlike the credit login's object; the stored response is expected
        // to come from its single element.
        backend.answer(LOGIN, "{\"success\":true,\"data\":[{\"fundAccount\":\"88001\",\"clientName\":\"张三\"}]}");
        loginWithPassword("123456");
        final Intent[] started = new Intent[1];
        // Polls until the asynchronous login records a start and keeps that intent for follow.
        AppRig.await(() -> (started[0] = AppRig.nextStarted()) != null);
        Activity index = AppRig.follow(started[0]);

        assertTrue(index instanceof StockHundSunOptionIndexActivity);
        assertEquals(index.getString(R.string.stock_hund_sun_option_title_option),
                ((TextView) index.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("88001", SessionState.getOptLoginResponse().getFundAccount());
        // The body must carry the session's client id as accountContent and the typed password.
        String body = backend.requests(LOGIN).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"accountContent\":\"C1001\""));
        assertTrue(body, body.contains("\"password\":\"123456\""));
    }

    @Test
    public void refusedLoginSaysWhyAndStaysOnTheDialog() throws Exception {
        backend.answer(LOGIN, "{\"success\":false,\"error\":\"密码错误\"}");
        DialogFragment login = loginWithPassword("000000");
        // The error text is appended straight after the failure prefix with no separator.
        AppRig.await(() -> AppRig.dialogTexts().contains("期权账号登录失败密码错误"));

        assertNull(AppRig.nextStarted());
        assertTrue(login.getDialog().isShowing());
        // Nothing is stored on refusal, which relies on setUp having cleared any earlier login.
        assertNull(SessionState.getOptLoginResponse());
    }
}
