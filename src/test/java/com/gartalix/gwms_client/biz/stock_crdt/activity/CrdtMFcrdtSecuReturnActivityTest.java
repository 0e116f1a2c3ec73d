/*
 * Starts the direct securities return screen with a canned loan contract, a position with 1000
 * shares available, and a return endpoint. setUp waits until the contract's stock name is shown,
 * so each test begins with the list bound. One test taps the contract, waits for the available
 * quantity, enters 300, confirms, and checks the posted order. The other taps the contract, leaves
 * the quantity empty, and checks for the toast and for no return request.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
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
 * Direct securities return (直接还券). No screen that opens it compiles yet (the credit home needs
 * the trade screens), so it is started directly: a tapped loan contract and a confirmed quantity
 * are sent as a return order; without a quantity nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtMFcrdtSecuReturnActivityTest {

    /**
     * LOANS feeds the contract list, POSITIONS the available quantity, and RETURN receives the
     * order.
     */
    private static final String LOANS = "/api/counter-service/03/crdt/secuLoanDebitQry";
    private static final String POSITIONS = "/api/counter-service/03/crdt/secuStockQry";
    private static final String RETURN = "/api/counter-service/03/crdt/crdtSecuReturn";

    private AppRig.Backend backend;
    private AppCompatActivity screen;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // The contract allows 400 to return, but the position reports enableAmount 1000. The
        // quantity text waited for later reads 1,000, the position's figure grouped by thousands,
        // not the contract's 400.
        backend = AppRig.backend()
                .answer(LOANS, "{\"success\":true,\"data\":[{\"stockName\":\"融券戊\",\"stockCode\":\"600005\","
                        + "\"exchangeType\":\"1\",\"stockAccount\":\"A123\",\"enableReturnAmount\":\"400\","
                        + "\"beginCompactAmount\":\"500\",\"realCompactAmount\":\"400\"}]}")
                .answer(POSITIONS, "{\"success\":true,\"data\":[{\"enableAmount\":\"1000\"}]}")
                .answer(RETURN, "{\"success\":true,\"data\":{}}");
        screen = (AppCompatActivity) AppRig.follow(
                new Intent(RuntimeEnvironment.getApplication(), CrdtMFcrdtSecuReturnActivity.class));
        // The test rows exist only after this name is shown, so getChildAt(0) in each test refers
        // to this contract.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("融券戊");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void tappedContractIsReturnedAfterConfirm() throws Exception {
        ((RecyclerView) screen.findViewById(R.id.vRecyclerView)).getChildAt(0).performClick();
        // The tap leads to the position figure being shown. Waiting for it keeps the quantity
        // entry from racing that update.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("可还1,000股");
            }
        });
        ((EditText) screen.findViewById(R.id.vInputAmount)).setText("300");
        screen.findViewById(R.id.vCommitButton).performClick();
        // Idling adds the confirm DialogFragment. The scan keeps the last one, and with none the
        // next line throws.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                confirm = (DialogFragment) f;
            }
        }
        // The confirmation must name the direct securities return before ok is clicked.
        assertTrue(AppRig.texts(confirm.getDialog().getWindow().getDecorView()).contains("直接还券"));
        confirm.getDialog().findViewById(R.id.ok).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(RETURN).isEmpty();
            }
        });
        String sent = backend.requests(RETURN).get(0).getBody().readUtf8();
        // The quantity is expected as the bare number 300, while stockCode and stockAccount are
        // strings taken from the tapped contract.
        assertTrue(sent, sent.contains("\"occurAmount\":300"));
        assertTrue(sent, sent.contains("\"stockCode\":\"600005\""));
        assertTrue(sent, sent.contains("\"stockAccount\":\"A123\""));
    }

    @Test
    public void withoutQuantityNothingIsSent() throws Exception {
        ((RecyclerView) screen.findViewById(R.id.vRecyclerView)).getChildAt(0).performClick();
        // Idling after the tap lets the selection be handled before the empty commit, so only the
        // missing quantity stops the order.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.vCommitButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf turns a null toast into "null", so the check fails instead of throwing.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("请输入还券数量"));
        assertTrue(backend.requests(RETURN).isEmpty());
    }
}
