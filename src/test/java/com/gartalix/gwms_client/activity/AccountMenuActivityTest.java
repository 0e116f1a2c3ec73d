/*
 * Sets up a logged-in session and a backend that answers logout with a guest role. It then taps
 * logout on the account menu and waits until the menu finishes. Finally it checks the request body
 * and the session state that follow.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Log out from the account menu: the server is told (with the main company id), the session is
 * cleared and the guest role the answer carries becomes the role; the menu closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMenuActivityTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The role code GUEST in this answer is what the later asserts expect as both the current
        // and the default role.
        backend = AppRig.backend().answer("/api/login-service/logout",
                "{\"success\":true,\"data\":{\"role\":{\"name\":\"guest\",\"code\":\"GUEST\"}}}");
        // logged in as LoginActivity leaves it
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        // The backend is stopped and the session cleared so the next test starts from nothing.
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void logoutClearsTheSessionAndTakesTheGuestRole() throws Exception {
        final AccountMenuActivity activity = Robolectric.buildActivity(AccountMenuActivity.class).setup().get();
        activity.findViewById(R.id.logout_button).performClick();
        // The wait is on finishing, not on the request; the asserts below assume the menu finishes
        // only after the answer is handled.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        String body = backend.requests("/api/login-service/logout").get(0).getBody().readUtf8();
        // The main company id is not set by this test, so "2" comes from the app's own start-up.
        assertTrue(body, body.contains("\"mainCompanyId\":\"2\""));
        assertFalse(SessionState.isLoggedIn());
        // After logout the account id is an empty string, not null.
        assertEquals("", SessionState.getAccountId());
        assertEquals("GUEST", SessionState.getCurrentRole().getCode());
        assertEquals("GUEST", SessionState.getDefaultRole().getCode());
    }
}
