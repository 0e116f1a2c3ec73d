/*
 * Tests moving a position from the ordinary account into the credit account. Pressing a row's
 * button once reveals a quantity input. Pressing it again with a quantity opens a confirm dialog.
 * Confirming runs a chain of calls: qualification, credit-account relation, account lookups,
 * freeze, then transfer. The tests check that this chain stops early on a missing quantity, a
 * collateral that is not qualified, or an exchange with no credit stock account. setUp stubs every
 * call with a passing answer, and single tests override one of them.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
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

/** 担保品划转, 普通转信用: a position moved to the credit account through the qualification, account, freeze and transfer calls. */
@RunWith(RobolectricTestRunner.class)
public class MFSecuHomeActivityTest {

    /**
     * Two path prefixes are used. clientStkacctQry exists under both, and the tests tell the two
     * calls apart by prefix.
     */
    private static final String MF = "/api/counter-service/03/marginFinancing/";
    private static final String SEC = "/api/counter-service/03/security/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Where the transfer's fields come from: stockAccount E0001 comes from the margin
        // clientStkacctQry. branchNo 8 comes from crdtAcctRelationQry, and seatNo N1 from the
        // security clientStkacctQry. The credit stock account A0001 is in both of those.
        backend = AppRig.backend()
                .answer(SEC + "secuStockQry", "{\"success\":true,\"data\":[{\"stockCode\":\"600000\",\"stockName\":\"浦发银行\","
                        + "\"exchangeType\":\"1\",\"currentAmount\":\"1500\",\"enableAmount\":\"1200\"}]}")
                .answer(MF + "clientStkacctQry", "{\"success\":true,\"data\":[{\"exchangeType\":\"1\",\"mainFlag\":\"1\","
                        + "\"stockAccount\":\"E0001\",\"seatNo\":\"S1\"}]}")
                .answer(MF + "secuEnsureQualiQry", "{\"success\":true,\"data\":[{\"assureStatus\":\"0\"}]}")
                .answer(MF + "crdtAcctRelationQry", "{\"success\":true,\"data\":[{\"clientId\":\"C1\",\"fundAccount\":\"F1\","
                        + "\"branchNo\":8,\"stockAccount\":\"A0001\"}]}")
                .answer(SEC + "clientStkacctQry", "{\"success\":true,\"data\":[{\"stockAccount\":\"A0001\",\"seatNo\":\"N1\"}]}")
                .answer(MF + "crdtCrditFro", "{\"success\":true,\"data\":{}}")
                .answer(MF + "crdtCrditReturn", "{\"success\":true,\"data\":{\"entrustNo\":\"E77\"}}");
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
     * Opens the screen and waits for both the position list and the margin account query. It then
     * presses the row's button once and returns the row, which is taken to be the button's parent.
     */
    private View openPositionRow() throws Exception {
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MFSecuHomeActivity.class));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("浦发银行")
                        && !backend.requests(MF + "clientStkacctQry").isEmpty();
            }
        });
        // Lets the main-thread work after the loads finish before a button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        View button = screen.findViewById(R.id.vRightBtn);
        View row = (View) button.getParent();
        // the first tap asks for the transferable quantity
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = AppRig.texts(row);
        // The first press shows the enableAmount 1200 as 1,200 and changes the button to 划转. This
        // is the state every test starts its transfer from.
        assertTrue(shown, shown.contains("1,200") && shown.contains("划转"));
        return row;
    }

    @Test
    public void aPositionIsMovedToTheCreditAccount() throws Exception {
        View row = openPositionRow();
        ((EditText) row.findViewById(R.id.vInputAmount)).setText("200");
        row.findViewById(R.id.vRightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String confirm = AppRig.dialogTexts();
        // The confirm dialog names the direction, the stock code, the typed 200 and the account
        // E0001 before anything is sent.
        assertTrue(confirm, confirm.contains("普通转信用") && confirm.contains("600000") && confirm.contains("200") && confirm.contains("E0001"));
        // Confirming is what starts the call chain; until now only queries have been made.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("合同号：E77");
            }
        });
        // Only the first transfer request is read; it is the one that follows the confirm.
        String body = backend.requests(MF + "crdtCrditReturn").get(0).getBody().readUtf8();
        // The typed 200 is sent as the number 200.0, and branchNoDf is sent as the number 8. The
        // Df fields carry the credit side's account and seat, while stockAccount stays the
        // ordinary account.
        assertTrue(body, body.contains("\"occurAmount\":200.0") && body.contains("\"stockAccount\":\"E0001\"")
                && body.contains("\"stockAccountDf\":\"A0001\"") && body.contains("\"seatNoDf\":\"N1\"")
                && body.contains("\"branchNoDf\":8") && body.contains("\"stockCode\":\"600000\""));
        // The freeze call runs exactly once on the way to the transfer.
        assertEquals(1, backend.requests(MF + "crdtCrditFro").size());
    }

    @Test
    public void withoutAQuantityNothingIsSent() throws Exception {
        View row = openPositionRow();
        row.findViewById(R.id.vRightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty quantity is refused with a toast on the second press.
        assertEquals("请输入划转数量", ShadowToast.getTextOfLatestToast());
        // The qualification query, the first call in the chain, is never reached.
        assertTrue(backend.requests(MF + "secuEnsureQualiQry").isEmpty());
    }

    @Test
    public void aCollateralWithoutQualificationIsRefused() throws Exception {
        // The answer reports success, so the refusal comes from assureStatus 1 and not from the
        // success flag. Its error text is what the dialog is expected to show.
        backend.answer(MF + "secuEnsureQualiQry", "{\"success\":true,\"error\":\"非担保证券\",\"data\":[{\"assureStatus\":\"1\"}]}");
        View row = openPositionRow();
        ((EditText) row.findViewById(R.id.vInputAmount)).setText("200");
        row.findViewById(R.id.vRightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("非担保证券");
            }
        });
        assertTrue(backend.requests(MF + "crdtCrditReturn").isEmpty());
    }

    @Test
    public void aPositionOfAnExchangeWithoutCreditAccountIsNotSentWithAnotherExchangesAccount() throws Exception {
        // Two positions are listed, on exchange 1 and exchange 2. The margin clientStkacctQry
        // answer in setUp holds an account for exchange 1 only.
        backend.answer(SEC + "secuStockQry", "{\"success\":true,\"data\":[{\"stockCode\":\"600000\",\"stockName\":\"浦发银行\","
                + "\"exchangeType\":\"1\",\"currentAmount\":\"1500\",\"enableAmount\":\"1200\"},"
                + "{\"stockCode\":\"000001\",\"stockName\":\"平安银行\","
                + "\"exchangeType\":\"2\",\"currentAmount\":\"800\",\"enableAmount\":\"800\"}]}");
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MFSecuHomeActivity.class));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("平安银行")
                        && !backend.requests(MF + "clientStkacctQry").isEmpty();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // the Shanghai position is looked at first; the credit accounts hold a Shanghai one only
        rowOf(screen, "浦发银行").findViewById(R.id.vRightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second row gets its own first press to open the input, then a quantity and the press
        // that starts the confirm.
        View row = rowOf(screen, "平安银行");
        row.findViewById(R.id.vRightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) row.findViewById(R.id.vInputAmount)).setText("100");
        row.findViewById(R.id.vRightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The run has to end on the missing-account error for exchange 2.
                return AppRig.dialogTexts().contains("获取股东账号出错");
            }
        });
        // Neither freeze nor transfer may be sent, so the exchange-1 account looked up earlier is
        // not reused.
        assertTrue(backend.requests(MF + "crdtCrditFro").isEmpty());
        assertTrue(backend.requests(MF + "crdtCrditReturn").isEmpty());
    }

    /** The position row showing this stock name. */
    private static View rowOf(Activity screen, String name) {
        // Finds the view showing the name, then climbs its parents until one holds a vRightBtn.
        // findViewById searches the view itself and its descendants, so the first such ancestor is
        // taken as the row.
        View view = Screen.withText(screen.getWindow().getDecorView(), name);
        while (view.findViewById(R.id.vRightBtn) == null) {
            view = (View) view.getParent();
        }
        return view;
    }
}
