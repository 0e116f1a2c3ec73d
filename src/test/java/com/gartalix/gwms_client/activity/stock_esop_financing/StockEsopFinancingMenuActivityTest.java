package com.gartalix.gwms_client.activity.stock_esop_financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.options.OptionsStockExerciseActivity;
import com.gartalix.gwms_client.api.model.Auths;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.config.SessionState;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Exercise financing, opened from the ESOP menu: the financing menu, then its credit-quota page,
 * which asks the counter once and shows the account, quota and blacklist state. Every menu item is
 * guarded by the capital-account check.
 */
@RunWith(RobolectricTestRunner.class)
public class StockEsopFinancingMenuActivityTest {

    private static final String QUOTA = "/api/counter-service/03/general/assetArpArpcrquotaQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend().answer(QUOTA, "{\"success\":true,\"data\":{\"fundAccount\":\"F001\","
                + "\"arpCreditQuota\":\"1000000\",\"arpCreditRate\":\"0.05\",\"enableQuota\":\"250000.5\","
                + "\"currBreakTimes\":\"1\",\"blackTimes\":\"0\",\"blacklistFlag\":\"1\"}}");
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        SessionState.setChannelCode("03");
    }

    @After
    public void tearDown() throws Exception {
        if (backend != null) {
            backend.stop();
        }
        SessionState.logout();
    }

    private static Activity openFinancingMenu() throws Exception {
        Activity esopMenu = Robolectric.buildActivity(OptionsStockExerciseActivity.class).setup().get();
        esopMenu.findViewById(R.id.options_financing).performClick();
        Activity menu = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(menu), menu instanceof StockEsopFinancingMenuActivity);
        return menu;
    }

    @Test
    public void quotaPageShowsTheCountersAnswer() throws Exception {
        Auths auth = new Auths();
        auth.setResourceCode("Base-CapitalAccount");
        auth.setActionCode("Exist");
        auth.setHasThisAuth("1");
        Role role = new Role();
        role.setCode("CUST");
        role.setAuths(Collections.singletonList(auth));
        SessionState.setCurrentRole(role);

        Activity menu = openFinancingMenu();
        menu.findViewById(R.id.arp_crdt_quota_query_layout).performClick();
        final Activity quota = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(quota), quota instanceof StockEsopFinancingCrdtQuotaQueryActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) quota.findViewById(R.id.tv_account)).getText().length() > 0;
            }
        });

        assertEquals(1, backend.requests(QUOTA).size());
        String body = backend.requests(QUOTA).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"cbpacctType\":\"104\""));
        String shown = AppRig.texts(quota.getWindow().getDecorView());
        assertTrue(shown, shown.contains("F001"));
        assertTrue(shown, shown.contains("1,000,000.00"));
        assertTrue(shown, shown.contains("250,000.50"));
        assertTrue(shown, shown.contains(quota.getString(R.string.esop_financing_black_list)));
    }

    @Test
    public void withoutACapitalAccountNoItemOpens() throws Exception {
        Activity menu = openFinancingMenu();
        menu.findViewById(R.id.entrust_layout).performClick();
        menu.findViewById(R.id.arp_crdt_quota_query_layout).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().length() > 0;
            }
        });

        assertNull(AppRig.nextStarted());
        assertTrue(backend.requests(QUOTA).isEmpty());
    }
}
