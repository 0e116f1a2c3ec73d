/*
 * Drives the two repayment orders that open from the margin home: sell-to-repay and buy-to-return.
 * Every case follows the same steps: open opens the home, taps a row by its text and follows the
 * started page until the shareholder accounts are in. fillAndEntrust then enters a price and
 * quantity and presses entrust. confirmAndSend taps confirm and returns the sent order body once
 * the success dialog is up. The stubbed answers supply the account A001 on exchange 1, which every
 * order must carry, and one returnable debt of 600519.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 卖券还款 and 买券还券, opened from the margin home: each order is sent after its confirmation with
 * its direction; a sell-to-repay by a named contract needs the contract picked.
 */
@RunWith(RobolectricTestRunner.class)
public class StockMarginFinancingRepaymentActivityTest {

    private static final String MF = "/api/counter-service/03/marginFinancing/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The loan-debt answer lists one debt, 600519, with 300 returnable on account A001, and it
        // fills the buy-to-return list. The final answer on "/api/" returns an empty successful
        // list.
        backend = AppRig.backend()
                .answer(MF + "clientStkacctQry", "{\"success\":true,\"data\":[{\"exchangeType\":\"1\",\"stockAccount\":\"A001\"}]}")
                .answer(MF + "clientAssetDebitQry", "{\"success\":true,\"data\":{\"totalDebit\":5000}}")
                .answer("/api/counter-service/03/crdt/secuLoanDebitQry", "{\"success\":true,\"data\":[{\"stockCode\":\"600519\","
                        + "\"stockName\":\"贵州茅台\",\"exchangeType\":\"1\",\"stockAccount\":\"A001\",\"enableReturnAmount\":\"300\"}]}")
                .answer(MF + "crdtEnBuyGet", "{\"success\":true,\"data\":{\"enableAmount\":\"500\"}}")
                .answer(MF + "crdtAssinEntrustEntry", "{\"success\":true,\"data\":{}}")
                .answer("/api/", "{\"success\":true,\"data\":[]}");
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /** The margin home's row, then the page once its shareholder accounts are in. */
    private FragmentActivity open(String row) throws Exception {
        // The home's rows are matched by their visible text, so the callers pass the Chinese row
        // labels.
        Activity home = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MarginFinancingHomeActivity.class));
        Screen.click(home, row);
        FragmentActivity page = (FragmentActivity) AppRig.follow(AppRig.nextStarted());
        assertTrue(page instanceof StockMarginFinancingRepaymentActivity);
        // The page needs its shareholder accounts before it can fill the account field of an
        // order. The looper idle lets the answer reach the page.
        Screen.awaitRequest(backend, MF + "clientStkacctQry");
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * The price is always 10.5, so only the quantity changes between cases. The idle lets the
     * confirmation dialog appear before the caller reads it.
     */
    private static void fillAndEntrust(Activity page, String amount) {
        ((EditText) page.findViewById(R.id.vPriceInput)).setText("10.5");
        ((EditText) page.findViewById(R.id.vEntrustAmount)).setText(amount);
        page.findViewById(R.id.vEntrustButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String confirmAndSend() throws Exception {
        Screen.clickInDialog(RuntimeEnvironment.getApplication().getString(R.string.base_dialog_confirm));
        // Only the entry request is awaited, and its body is returned.
        String body = Screen.awaitRequest(backend, MF + "crdtAssinEntrustEntry");
        // the answer is in (and the page's loading dialog gone) once the success shows
        Screen.awaitDialog(RuntimeEnvironment.getApplication().getString(R.string.stock_entrust_success));
        return body;
    }

    @Test
    public void aSellToRepayIsSentAsASellAfterItsConfirmation() throws Exception {
        FragmentActivity page = open("卖券还款");
        ((StockTradeFragment) page.getSupportFragmentManager().findFragmentById(R.id.vContainer)).setStockInfo("600000", "SH", "浦发银行");
        shadowOf(Looper.getMainLooper()).idle();
        fillAndEntrust(page, "200");

        String confirm = AppRig.dialogTexts();
        // Without a named contract, the confirmation states that the repayment runs in the
        // system's automatic order.
        assertTrue(confirm, confirm.contains("卖券还款") && confirm.contains("600000") && confirm.contains("系统自动顺序还款"));
        String body = confirmAndSend();
        // Sell-to-repay goes out with entrustBs "2" and entrustType "0", and it carries the
        // exchange and account from the accounts answer. With no contract picked, it has no
        // debitStr.
        assertTrue(body, body.contains("\"entrustBs\":\"2\"") && body.contains("\"entrustType\":\"0\"")
                && body.contains("\"exchangeType\":\"1\"") && body.contains("\"stockAccount\":\"A001\"")
                && !body.contains("debitStr"));
    }

    @Test
    public void aBuyToReturnOfAListedDebtIsSentAsABuy() throws Exception {
        final FragmentActivity page = open("买券还券");
        final RecyclerView debts = (RecyclerView) page.findViewById(R.id.vPositionList);
        // The debt list fills asynchronously from the loan-debt answer, so the test waits for a
        // row before tapping it.
        AppRig.await(() -> debts.getChildCount() > 0);
        debts.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the debt row fills the stock code from that debt.
        assertEquals("600519", ((TextView) page.findViewById(R.id.vStockCode)).getText().toString());
        fillAndEntrust(page, "100");

        assertTrue(AppRig.dialogTexts().contains("买券还券"));
        String body = confirmAndSend();
        assertTrue(body, body.contains("\"entrustBs\":\"1\"") && body.contains("\"stockCode\":\"600519\"")
                && body.contains("\"exchangeType\":\"1\""));
    }

    @Test
    public void aRepaymentByANamedContractIsRefusedUntilOneIsPicked() throws Exception {
        FragmentActivity page = open("卖券还款");
        ((StockTradeFragment) page.getSupportFragmentManager().findFragmentById(R.id.vContainer)).setStockInfo("600000", "SH", "浦发银行");
        shadowOf(Looper.getMainLooper()).idle();
        // Ticking the box switches to repayment by a named contract. Its label then asks for one.
        page.findViewById(R.id.vCheckBox).performClick();
        assertEquals("请指定合约", ((TextView) page.findViewById(R.id.vCheckBoxText)).getText().toString());
        fillAndEntrust(page, "200");

        // With the box ticked and no contract picked, the entrust is stopped at a dialog, and the
        // entry request is never made.
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("您还没有指定合约"));
        assertTrue(backend.requests(MF + "crdtAssinEntrustEntry").isEmpty());
    }
}
