/*
 * Hosts the payment-choice dialog in a bare FragmentActivity, taps its first row and then the bind
 * entry. It waits for the current-user request and for the started bind screen, fills in the
 * account and password, and checks the form sent to the bind endpoint. Every wait goes through
 * awaitOrTell, so a timeout names the last dialog's texts.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.dialog.OrderChooseAccountPaymentDialogFragment;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Binding a capital account as the order's payment choice opens it: a registered (mobile) user
 * picks "capital account", then "bind"; the bind screen comes filled with the user's name and ID
 * and sends the account, password and identity to the bind endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class CapitalAccountBindActivityTest {

    private static final String USER = "/api/profile/getCurrentUser/";
    private static final String SIGN = "/api/account/populateSign";
    private static final String BIND = "/api/register/bindAcctId";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // The user answer carries a name and ID number; the sign answer carries one certificate
        // type with interiorId 0; bind answers plain success.
        backend = AppRig.backend()
                .answer(USER, "{\"success\":true,\"data\":{\"clientBasicInfo\":{\"name\":\"张三\",\"idNo\":\"110101199001011234\"}}}")
                .answer(SIGN, "{\"success\":true,\"data\":{\"certificateTypeList\":[{\"displayName\":\"身份证\",\"interiorId\":\"0\"}]}}")
                .answer(BIND, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void bindFromThePaymentChoiceSendsAccountAndIdentity() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the built activity before setup runs onCreate, so it is created with
        // the app's theme.
        host.get().setTheme(R.style.DefaultTheme);
        host.setup();
        OrderChooseAccountPaymentDialogFragment choose = new OrderChooseAccountPaymentDialogFragment();
        choose.setParams("稳健一号", "S001", null);
        choose.show(host.get().getSupportFragmentManager(), "");
        // Idling commits the fragment transaction, so the dialog is showing before its list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) choose.getDialog().findViewById(R.id.list);
        // measure(0, 0) gives an UNSPECIFIED spec of size zero both ways; the layout at 1000 ×
        // 2000 then creates the rows, so position 0 has a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap on the row opened a further dialog, and the bind entry is looked up in that one.
        ShadowDialog.getLatestDialog().findViewById(R.id.bind_account_layout).performClick();

        // Waits for the user request before looking for the started screen.
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(USER).isEmpty();
            }
        });
        final Activity bind = AppRig.follow(awaitStarted());
        assertTrue(bind instanceof CapitalAccountBindActivity);
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the identity types are in the spinner once the answer is handled
                return ((android.widget.Spinner) bind.findViewById(R.id.spinner)).getAdapter() != null;
            }
        });
        ((TextView) bind.findViewById(R.id.capital_account)).setText("8800123");
        ((TextView) bind.findViewById(R.id.password)).setText("135790");
        bind.findViewById(R.id.bind_button).performClick();
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(BIND).isEmpty();
            }
        });
        String body = backend.requests(BIND).get(0).getBody().readUtf8();
        // The body is form-encoded: acctId is the typed account, idNum comes from the user answer,
        // and idType from the one certificate type's interiorId.
        assertTrue(body, body.contains("acctId=8800123"));
        assertTrue(body, body.contains("idNum=110101199001011234"));
        assertTrue(body, body.contains("idType=0"));
    }

    private static android.content.Intent awaitStarted() throws Exception {
        // A one-element array lets the anonymous Callable hand back the intent it found, because
        // captured locals must be effectively final.
        final android.content.Intent[] started = new android.content.Intent[1];
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls for a started intent and keeps the first one that is not null.
                started[0] = AppRig.nextStarted();
                return started[0] != null;
            }
        });
        return started[0];
    }
    /** AppRig.await, telling on timeout what the last dialog says. */
    private static void awaitOrTell(Callable<Boolean> condition) throws Exception {
        try {
            AppRig.await(condition);
        } catch (AssertionError e) {
            // The original timeout error is kept as the cause.
            throw new AssertionError("timed out; dialog: " + AppRig.dialogTexts(), e);
        }
    }
}
