/*
 * Opens the tax residency page from the account menu and drives its spinner of flags loaded from
 * the server. The first test waits for the list and the note, checks that the confirm button
 * starts disabled for the held flag, selects another entry, confirms, and then checks the success
 * dialog and the form body. The second test swaps in a failed load and expects the server's error
 * in a dialog.
 */
package com.gartalix.gwms_client.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.AccountMenuActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.activity.robo.MeTab;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The CRS tax-residency declaration, from the account menu (the avatar on the Me tab): the flag the
 * server holds is chosen; a flag that needs details on the web site cannot be sent from the app,
 * "only a resident" can, and is sent as its interior id.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxRelatedActivityTest {

    private static final String GET = "/api/wmapp-service/crs/getNonResiFlag";
    private static final String UPDATE = "/api/wmapp-service/crs/updateNonResiFlag";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("1");
        SessionState.setLoggedIn(true);
        // The held flag is 1, the non-resident entry; in this case the note shows and confirm
        // stays disabled.
        backend = AppRig.backend()
                .answer(GET, "{\"success\":true,\"data\":{\"nonResiFlag\":\"1\",\"nonResiFlagList\":["
                        + "{\"displayName\":\"仅为中国税收居民\",\"interiorId\":\"0\"},"
                        + "{\"displayName\":\"仅为非居民\",\"interiorId\":\"1\"},"
                        + "{\"displayName\":\"既是中国税收居民又是其他国家（地区）税收居民\",\"interiorId\":\"2\"}]}}")
                .answer(UPDATE, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private static Activity openFromAccountMenu() throws Exception {
        Activity menu = MeTab.open(R.id.head);
        assertTrue(menu instanceof AccountMenuActivity);
        menu.findViewById(R.id.tax_related_layout).performClick();
        Activity page = AppRig.follow(AppRig.nextStarted());
        assertTrue(page instanceof TaxRelatedActivity);
        return page;
    }

    @Test
    public void onlyTheResidentFlagIsSentFromTheApp() throws Exception {
        final Activity page = openFromAccountMenu();
        final Spinner flags = (Spinner) page.findViewById(R.id.selected_spinner);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait requires both the list entry and the note, so the held flag has been
                // applied and not just the list drawn.
                return AppRig.texts(flags).contains("仅为非居民")
                        && page.findViewById(R.id.tax_related_note).getVisibility() == View.VISIBLE;
            }
        });
        assertFalse(page.findViewById(R.id.confirm_btn).isEnabled());

        // Going by the body asserted below, spinner position 1 sends interiorId 0, so positions do
        // not match the server list's indexes one to one.
        flags.setSelection(1);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.confirm_btn).isEnabled();
            }
        });
        page.findViewById(R.id.confirm_btn).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("修改成功");
            }
        });
        // The update is sent as a form body that holds only the interior id.
        assertEquals("nonResiFlag=0", backend.requests(UPDATE).get(0).getBody().readUtf8());
    }

    @Test
    public void aRefusedLoadShowsTheServersError() throws Exception {
        // The flag answer is replaced before the page opens, so the load fails and its error text
        // is shown in a dialog.
        backend.answer(GET, "{\"success\":false,\"error\":\"未查询到涉税信息\"}");
        openFromAccountMenu();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("未查询到涉税信息");
            }
        });
    }
}
