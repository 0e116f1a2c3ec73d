/*
 * Tests capital-account login against a fake backend. The account lookup answers with company,
 * connection and department IDs, and the login call answers with the client's profile. Before the
 * activity is built, setUp stores a first-login phone in the preferences. enter fills the two
 * fields and presses login, and all requests run asynchronously. tearDown stops the backend and
 * logs out, so the session does not carry into the next test.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Log in with a capital account and password: the account's company is looked up, the login goes out
 * under that company's router, the session is kept and the unlock set-up follows. Then the rule that an
 * empty account or password is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private AppRig.Backend backend;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = AppRig.processStart();
        backend = AppRig.backend()
                .answer("/api/login-service/acctInfoQuery",
                        "{\"success\":true,\"data\":[{\"mainCompanyId\":\"C1\",\"connectionId\":\"03\",\"departmentId\":\"D1\"}]}")
                .answer("/api/account/loginAction/",
                        "{\"success\":true,\"data\":{\"name\":\"Client One\",\"typeId\":\"T1\",\"clientId\":\"K1\",\"department\":\"D1\","
                                + "\"capitalAccount\":{\"acctId\":\"1001\"},\"role\":{\"name\":\"client\",\"code\":\"CLIENT\"}}}");
        // the first-login phone check was passed before
        SharedPrefsUtils.putStringPref(app, "FIRST_LOGIN_MOBILE", "13800138000");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private void enter(String account, String password) {
        ((EditText) activity.findViewById(R.id.vAccount)).setText(account);
        ((EditText) activity.findViewById(R.id.vPassword)).setText(password);
        activity.findViewById(R.id.vLogin).performClick();
    }

    @Test
    public void capitalAccountLogsInAndSetsUpTheUnlock() throws Exception {
        enter("1001", "secret");
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SessionState.isLoggedIn();
            }
        });

        // The lookup is a GET that passes the account as the capitalAcctId query parameter.
        assertEquals("/api/login-service/acctInfoQuery?capitalAcctId=1001",
                backend.requests("/api/login-service/acctInfoQuery").get(0).getPath());
        RecordedRequest login = backend.requests("/api/account/loginAction/").get(0);
        String form = login.getBody().readUtf8();
        // The login form sends the account type as 2, together with the company ID returned by the
        // lookup.
        assertTrue(form, form.contains("account=1001") && form.contains("password=secret")
                && form.contains("accountType=2") && form.contains("mainCompanyId=C1"));
        // The router header joins the lookup's mainCompanyId, connectionId and departmentId with
        // hyphens: C1, 03 and D1 give "C1-03-D1".
        assertEquals("C1-03-D1", login.getHeader("X-ROUTER"));

        assertEquals("1001", SessionState.getAccountId());
        // The org code kept in the session is the clientId from the login answer, K1.
        assertEquals("K1", SessionState.getOrgCode());
        Intent next = AppRig.nextStarted();
        assertNotNull(next);
        assertEquals(UnlockActivity.class.getName(), next.getComponent().getClassName());
        // The intent extra tells the unlock screen to run in set-up mode; -1 would mean the extra
        // is missing.
        assertEquals(UnlockActivity.MODE_SETUP, next.getIntExtra("INTENT_KEY_UNLOCK_MODE", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeAnyCall() throws Exception {
        // An account of only spaces counts as empty and is refused in the same way as a blank one.
        enter("   ", "secret");
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains(activity.getString(R.string.login_user_name_blank_remind)));

        enter("1001", "");
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains(activity.getString(R.string.login_user_password_blank_remind)));

        // The 200 ms sleep gives any stray asynchronous call time to reach the server. A count of
        // zero then shows that neither the lookup nor the login was sent.
        Thread.sleep(200);
        assertEquals(0, backend.server.getRequestCount());
        assertTrue(!SessionState.isLoggedIn() && !activity.isFinishing());
    }
}
