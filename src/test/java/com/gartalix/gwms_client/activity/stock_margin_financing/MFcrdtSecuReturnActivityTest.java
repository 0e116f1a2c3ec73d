/*
 * Tests the direct securities-return screen. The loan-debt query lists one contract. Choosing it
 * shows the owed and returnable share counts. A typed quantity goes through a confirm dialog
 * before crdtSecuReturn is sent. openWithContract waits for the list and can choose the first row.
 * The second test checks that a missing contract, then a missing quantity, each stop the send with
 * their own toast.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 直接还券: a securities-loan contract chosen, its shares returned after confirming; the contract and quantity rules. */
@RunWith(RobolectricTestRunner.class)
public class MFcrdtSecuReturnActivityTest {

    private static final String MF = "/api/counter-service/03/marginFinancing/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The loan answer gives enableReturnAmount 300 for the contract. The stock answer gives
        // enableAmount 500 for the same code, which is what the screen shows as returnable.
        backend = AppRig.backend()
                .answer(MF + "secuLoanDebitQry", "{\"success\":true,\"data\":[{\"stockCode\":\"600519\",\"stockName\":\"贵州茅台\","
                        + "\"exchangeType\":\"1\",\"stockAccount\":\"E0001\",\"enableReturnAmount\":\"300\"}]}")
                .answer(MF + "secuStockQry", "{\"success\":true,\"data\":[{\"stockCode\":\"600519\",\"enableAmount\":\"500\"}]}")
                .answer(MF + "crdtSecuReturn", "{\"success\":true,\"data\":{}}");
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
     * Opens the screen and waits until the contract list has at least one row. If choose is set,
     * it taps that row and waits for both share counts.
     */
    private Activity openWithContract(boolean choose) throws Exception {
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MFcrdtSecuReturnActivity.class));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A child count above zero means the first row is laid out and can be clicked.
                return ((RecyclerView) screen.findViewById(R.id.vRecyclerView)).getChildCount() > 0;
            }
        });
        if (choose) {
            ((RecyclerView) screen.findViewById(R.id.vRecyclerView)).getChildAt(0).performClick();
            AppRig.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    String shown = AppRig.texts(screen.getWindow().getDecorView());
                    // 应还300股 comes from the loan answer and 可还500股 from the stock query. Both
                    // appear only after the row is chosen.
                    return shown.contains("应还300股") && shown.contains("可还500股");
                }
            });
        }
        return screen;
    }

    @Test
    public void theChosenContractsSharesAreReturned() throws Exception {
        Activity screen = openWithContract(true);
        ((EditText) screen.findViewById(R.id.vInputAmount)).setText("100");
        screen.findViewById(R.id.vCommitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String confirm = AppRig.dialogTexts();
        // The confirm shows the screen's name, the code, the quantity as "100 股" and the account
        // E0001 from the chosen contract.
        assertTrue(confirm, confirm.contains("直接还券") && confirm.contains("600519") && confirm.contains("100 股") && confirm.contains("E0001"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("委托成功");
            }
        });
        String body = backend.requests(MF + "crdtSecuReturn").get(0).getBody().readUtf8();
        // occurAmount is sent as 100 with no decimal, and ghType is "5". The stock code and
        // account come from the chosen contract.
        assertTrue(body, body.contains("\"occurAmount\":100") && body.contains("\"ghType\":\"5\"")
                && body.contains("\"stockCode\":\"600519\"") && body.contains("\"stockAccount\":\"E0001\""));
    }

    @Test
    public void aContractAndAQuantityAreRequired() throws Exception {
        Activity screen = openWithContract(false);
        screen.findViewById(R.id.vCommitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no row chosen, the contract rule fires first.
        assertEquals("请选择合约", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) screen.findViewById(R.id.vRecyclerView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.vCommitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a contract but an empty quantity, the quantity rule fires.
        assertEquals("请输入还券数量", ShadowToast.getTextOfLatestToast());
        // Neither refusal sends a return request.
        assertTrue(backend.requests(MF + "crdtSecuReturn").isEmpty());
    }
}
