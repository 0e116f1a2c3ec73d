/*
 * Opens the SMS reminder settings from system settings as a client whose role carries the
 * capital-account auth. The backend answers the settings list, the fund list and the save. The
 * first test waits for both lists, checks and flips the master switch, then presses back. It
 * expects the page to stay open until the save answer arrives, then to finish, with every setting
 * in the body. The second test swaps in a failed settings answer and expects its error as a toast,
 * with the master switch hidden.
 */
package com.gartalix.gwms_client.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.Auths;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS reminders, from the Me tab's system settings (a capital-account client): the first setting
 * is the master switch, the others are rows, the funds are listed; leaving after a change sends
 * every setting and closes the page once the server took them; a refused load shows the server's
 * error.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSmsActivityTest {

    private static final String SETTINGS = "/api/wmapp-service/smsSetting/basic/getSmsSetting";
    private static final String SAVE = "/api/wmapp-service/smsSetting/basic/smsSetting";
    private static final String FUNDS = "/api/wmapp-service/smsSetting/basic/getSmsSecurityList";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("1");
        SessionState.setLoggedIn(true);
        // The auth has resource Base-CapitalAccount, action Exist and flag 1, and is attached to a
        // CUST role; this is the client kind the page is tested for.
        Auths auth = new Auths();
        auth.setResourceCode("Base-CapitalAccount");
        auth.setActionCode("Exist");
        auth.setHasThisAuth("1");
        Role role = new Role();
        role.setCode("CUST");
        role.setAuths(Collections.singletonList(auth));
        SessionState.setCurrentRole(role);
        // smsAll comes first, so it becomes the master switch, and its value 0 leaves it
        // unchecked; the other two items make the two rows counted later.
        backend = AppRig.backend()
                .answer(SETTINGS, "{\"success\":true,\"data\":[{\"itemName\":\"smsAll\",\"itemValue\":\"0\",\"constDisplayName\":\"全部提醒\"},"
                        + "{\"itemName\":\"smsDeal\",\"itemValue\":\"1\",\"constDisplayName\":\"成交提醒\"},"
                        + "{\"itemName\":\"smsAsset\",\"itemValue\":\"0\",\"constDisplayName\":\"资产提醒\"}]}")
                .answer(FUNDS, "{\"success\":true,\"data\":[{\"fundName\":\"稳健一号\"}]}")
                .answer(SAVE, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Each call opens the Me tab again and follows the SMS entry, asserting each screen's class on
     * the way, so a wrong route fails here.
     */
    private static Activity openFromSettings() throws Exception {
        Activity settings = MeTab.open(R.id.settings_layout);
        assertTrue(settings instanceof SystemSettingsActivity);
        settings.findViewById(R.id.vSmsLayout).performClick();
        Activity page = AppRig.follow(AppRig.nextStarted());
        assertTrue(page instanceof SettingSmsActivity);
        return page;
    }

    @Test
    public void theMasterSwitchAndEverySettingAreSentOnLeaving() throws Exception {
        final Activity page = openFromSettings();
        final SimpleRecyclerView rows = (SimpleRecyclerView) page.findViewById(R.id.vListOfSwitch);
        final SimpleRecyclerView funds = (SimpleRecyclerView) page.findViewById(R.id.vListOfProduct);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs 2 rows (three settings minus the master) and 1 fund, so both
                // answers have been applied.
                return rows.getAdapter().getItemCount() == 2 && funds.getAdapter().getItemCount() == 1;
            }
        });
        Switch master = (Switch) page.findViewById(R.id.vTotalSwitch);
        assertEquals("全部提醒", master.getText().toString());
        assertTrue(master.isShown());
        assertFalse(master.isChecked());

        // Clicking flips the checked state at once, before any request is made.
        master.performClick();
        assertTrue(master.isChecked());

        // Pressing back sends the settings instead of closing straight away.
        page.findViewById(R.id.toolbar_back).performClick();
        // open until the server took the settings
        assertFalse(page.isFinishing());
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        String sent = backend.requests(SAVE).get(0).getBody().readUtf8();
        // The master's new value is sent as "1"; for the other items only their presence is
        // checked, not their values.
        assertTrue(sent, sent.contains("\"smsAll\":\"1\"") && sent.contains("\"smsDeal\":")
                && sent.contains("\"smsAsset\":"));
    }

    @Test
    public void aRefusedLoadShowsTheServersError() throws Exception {
        // The settings answer is replaced before the page opens, so its first load fails.
        backend.answer(SETTINGS, "{\"success\":false,\"error\":\"短信服务维护中\"}");
        Activity page = openFromSettings();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast shows the error field of the failed answer.
                return ShadowToast.showedToast("短信服务维护中");
            }
        });
        // no settings, no master switch
        assertFalse(page.findViewById(R.id.vTotalSwitch).isShown());
    }
}
