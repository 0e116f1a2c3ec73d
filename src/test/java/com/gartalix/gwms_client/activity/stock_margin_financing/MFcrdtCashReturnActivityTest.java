/*
 * Tests the cash-repayment screen. On opening it shows two amounts that come from two stubbed
 * queries. A typed amount goes through a confirm dialog before crdtCashReturn is sent. An empty
 * amount is refused with a toast. A failed order-list query shows its error in a dialog. setUp
 * stubs all four calls as passing, and the last test overrides the order-list answer with a
 * refusal.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** 现金还款: the repayable and owed amounts, a repayment sent after confirming, the amount rule. */
@RunWith(RobolectricTestRunner.class)
public class MFcrdtCashReturnActivityTest {

    private static final String MF = "/api/counter-service/03/marginFinancing/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // enableBalance 1234.5 is expected on screen as 可还1,234.50元, and enableReturnBalance 500
        // as 应还500.00元, with thousands grouping and two decimals.
        backend = AppRig.backend()
                .answer(MF + "financingDebitOrderQry", "{\"success\":true,\"data\":[]}")
                .answer(MF + "crdtClientExactFundAllQry", "{\"success\":true,\"data\":[{\"enableBalance\":\"1234.5\"}]}")
                .answer(MF + "clientAssetDebitQry", "{\"success\":true,\"data\":{\"enableReturnBalance\":\"500\"}}")
                .answer(MF + "crdtCashReturn", "{\"success\":true,\"data\":{}}");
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
     * Waits for both amounts. They come from different queries, so both loads have finished before
     * the test goes on.
     */
    private Activity open() throws Exception {
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MFcrdtCashReturnActivity.class));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = AppRig.texts(screen.getWindow().getDecorView());
                return shown.contains("可还1,234.50元") && shown.contains("应还500.00元");
            }
        });
        return screen;
    }

    @Test
    public void aConfirmedCashRepaymentSendsTheAmount() throws Exception {
        Activity screen = open();
        ((EditText) screen.findViewById(R.id.vOccurBalance)).setText("100");
        screen.findViewById(R.id.vCommitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String confirm = AppRig.dialogTexts();
        // The confirm text shows the amount as "100 元" with a space, plus the note about automatic
        // repayment order.
        assertTrue(confirm, confirm.contains("现金还款") && confirm.contains("100 元") && confirm.contains("系统自动顺序还款"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Pressing ok in the latest dialog is what sends the repayment.
        dialog.findViewById(R.id.ok).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(MF + "crdtCashReturn").isEmpty();
            }
        });
        String body = backend.requests(MF + "crdtCashReturn").get(0).getBody().readUtf8();
        // The typed 100 is sent as the number 100.0, with moneyType "0".
        assertTrue(body, body.contains("\"occurBalance\":100.0") && body.contains("\"moneyType\":\"0\""));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("委托成功");
            }
        });
    }

    @Test
    public void withoutAnAmountNothingIsSent() throws Exception {
        Activity screen = open();
        screen.findViewById(R.id.vCommitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty amount stops at the toast, before any dialog or request.
        assertEquals("请输入还款金额", ShadowToast.getTextOfLatestToast());
        // No repayment request means the empty amount was refused before sending.
        assertTrue(backend.requests(MF + "crdtCashReturn").isEmpty());
    }

    @Test
    public void aRefusedOrderListIsShownAsAnError() throws Exception {
        // success false on the order list. The dialog text puts 获取列表失败, a space, and the server's
        // error together.
        backend.answer(MF + "financingDebitOrderQry", "{\"success\":false,\"error\":\"柜台忙\"}");
        AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MFcrdtCashReturnActivity.class));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("获取列表失败 柜台忙");
            }
        });
    }
}
