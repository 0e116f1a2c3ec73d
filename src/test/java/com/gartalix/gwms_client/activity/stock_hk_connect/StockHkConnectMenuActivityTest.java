/*
 * Tests the Stock Connect menu, which is opened directly by an intent. With the capital-account
 * right, the exchange-rate entry opens the rate screen; the test checks that the screen shows the
 * stubbed rates and sends one rate request. Without the right, a tap shows only the permission
 * message and starts nothing. setUp clears a static dialog field and fills the session, and
 * tearDown stops the stub backend and logs out.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.Auths;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.util.DialogToastHelper;

import java.lang.reflect.Field;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StockHkConnectMenuActivityTest {

    /**
     * Rate query path, answered in setUp with one record.
     */
    private static final String RATES = "/api/counter-service/03/hktrade/hktradeRateQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // the message dialog kept by DialogToastHelper starts empty, as in a new process
        Field dialog = DialogToastHelper.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        // The field is static, so set takes null as its target object.
        dialog.set(null, null);
        // One rate record: buy 0.9, sell 0.95 and a validDate string the test waits for.
        backend = AppRig.backend().answer(RATES,
                "{\"success\":true,\"data\":[{\"buyExchangeRate\":\"0.9\",\"sellExchangeRate\":\"0.95\",\"validDate\":\"20261214\"}]}");
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * The role holds one Base-CapitalAccount/Exist right whose hasThisAuth is passed in; the tests
     * use "1" to grant it and "0" to deny it.
     */
    private static void grantCapitalAccount(String hasThisAuth) {
        Auths auth = new Auths();
        auth.setResourceCode("Base-CapitalAccount");
        auth.setActionCode("Exist");
        auth.setHasThisAuth(hasThisAuth);
        Role role = new Role();
        role.setCode("CUST");
        role.setAuths(Collections.singletonList(auth));
        SessionState.setCurrentRole(role);
    }

    private static Activity openMenu() throws Exception {
        // Starts the menu itself instead of reaching it through a parent menu.
        return AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), StockHkConnectMenuActivity.class));
    }

    @Test
    public void exchangeRateEntryShowsTheRatesTheServerSends() throws Exception {
        grantCapitalAccount("1");
        Activity menu = openMenu();
        menu.findViewById(R.id.vExchangeRate).performClick();
        final Activity rates = AppRig.follow(AppRig.nextStarted());
        assertTrue(rates instanceof StockExchangeRateActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // validDate appears only once the answer has been drawn, so its presence marks the
                // end of loading.
                return AppRig.texts(rates.getWindow().getDecorView()).contains("20261214");
            }
        });

        String shown = AppRig.texts(rates.getWindow().getDecorView());
        assertTrue(shown, shown.contains("汇率查询"));
        // The rates are expected with eight decimals: 0.9 becomes 0.90000000.
        assertTrue(shown, shown.contains("0.90000000"));
        assertTrue(shown, shown.contains("0.95000000"));
        assertEquals(1, backend.requests(RATES).size());
        String body = backend.requests(RATES).get(0).getBody().readUtf8();
        // The request must carry the exchangeType value the test expects.
        assertTrue(body, body.contains("\"exchangeType\":\"!\""));
    }

    @Test
    public void withoutTheCapitalAccountRightATapOpensNothing() throws Exception {
        grantCapitalAccount("0");
        Activity menu = openMenu();
        menu.findViewById(R.id.vConnectHkBuy).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the permission-missing message that the denied check shows.
                return AppRig.dialogTexts().contains("缺少当前操作的权限");
            }
        });
        assertNull(AppRig.nextStarted());
        // Nothing is started, and the backend's record for the /api/ key stays empty.
        assertTrue(backend.requests("/api/").isEmpty());
    }
}
