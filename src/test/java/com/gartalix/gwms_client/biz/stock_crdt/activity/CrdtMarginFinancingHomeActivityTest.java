/*
 * Covers the four order rows of the credit margin home. order opens the home, taps a row, follows
 * the activity it starts, waits for the stock account spinner to fill, and then sets the stock,
 * price and quantity and presses entrust. confirmAndSend asserts that nothing was posted yet,
 * clicks the confirm label in the latest dialog, and returns the first posted body. The expected
 * entrustType and entrustBs pairs are: margin buy 6/1 and short sell 7/2, both sent to
 * crdtEntrust; sell-to-repay 6/2 and buy-to-return 7/1, both sent to crdtAssinEntrustEntry.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment;
import com.gartalix.gwms_client.ui.MaterialSpinner;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The crdt margin home's order rows (融资买入, 融券卖出, 卖券还款, 买券还券): each page sends its order
 * only after the confirmation, with the entrust type and direction of the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtMarginFinancingHomeActivityTest {

    /**
     * The two prefixes are joined with endpoint names, both for the answers and for the request
     * lookups.
     */
    private static final String CRDT = "/api/counter-service/03/crdt/";
    private static final String MF = "/api/counter-service/03/marginFinancing/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // A single account, A001, is listed, so the spinner's only entry is the account that the
        // margin buy expects in both its dialog and its body.
        backend = AppRig.backend()
                .answer(MF + "clientStkacctQry", "{\"success\":true,\"data\":[{\"exchangeType\":\"1\",\"stockAccount\":\"A001\"}]}")
                .answer(CRDT + "clientAssetDebitQry", "{\"success\":true,\"data\":{\"perAssurescaleValue\":\"2.5\",\"totalDebit\":1000}}")
                .answer(MF + "clientAssetDebitQry", "{\"success\":true,\"data\":{\"perAssurescaleValue\":\"2.5\"}}")
                .answer(CRDT + "crdtEnBuyGet", "{\"success\":true,\"data\":{\"enableAmount\":\"500\"}}")
                .answer(CRDT + "crdtEnSellGet", "{\"success\":true,\"data\":{\"enableAmount\":\"500\"}}")
                .answer(CRDT + "crdtEntrust", "{\"success\":true,\"data\":{}}")
                .answer(CRDT + "crdtAssinEntrustEntry", "{\"success\":true,\"data\":{}}")
                // lists and the rest: empty
                .answer("/api/", "{\"success\":true,\"data\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /** Opens the home, taps a row, then orders 600000 at 10.5 on the page it opens. */
    private void order(int row, String amount) throws Exception {
        Activity home = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), CrdtMarginFinancingHomeActivity.class));
        home.findViewById(row).performClick();
        // The row click starts another activity. nextStarted yields that intent, and following it
        // gives the order page.
        FragmentActivity screen = (FragmentActivity) AppRig.follow(AppRig.nextStarted());
        final StockTradeFragment page = (StockTradeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.vContainer);
        // Waits until the account spinner has entries. Without this, the order could be built
        // before the account is known, and the stockAccount checks would fail.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MaterialSpinner accounts = page.getView().findViewById(R.id.vStockAccountSpinner);
                return accounts.getAdapter() != null && accounts.getAdapter().getCount() > 0;
            }
        });
        // Sets code 600000 on market "SH". Idling runs the updates this posts before the price and
        // quantity are typed.
        page.setStockInfo("600000", "SH", "浦发银行");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.vPriceInput)).setText("10.5");
        ((EditText) screen.findViewById(R.id.vEntrustAmount)).setText(amount);
        screen.findViewById(R.id.vEntrustButton).performClick();
        // Idling after the entrust click lets the confirm dialog show before the tests read
        // dialogTexts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String confirmAndSend(final String path) throws Exception {
        // The path must be empty before the click, which shows that pressing entrust alone posts
        // nothing.
        assertTrue(backend.requests(path).isEmpty());
        // The label comes from the string resource, so the search matches whatever text the
        // dialog's button uses.
        String label = RuntimeEnvironment.getApplication().getString(R.string.base_dialog_confirm);
        // find returns null when the label is absent, and performClick then throws.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(path).isEmpty();
            }
        });
        return backend.requests(path).get(0).getBody().readUtf8();
    }

    @Test
    public void aMarginBuyIsSentAsEntrustType6() throws Exception {
        order(R.id.vMFTradeBuy, "200");
        String confirm = AppRig.dialogTexts();
        // The dialog must name the order kind, the stock and the account before it is confirmed.
        assertTrue(confirm, confirm.contains("融资买入") && confirm.contains("600000") && confirm.contains("A001"));
        String body = confirmAndSend(CRDT + "crdtEntrust");
        // Margin buy: type 6 with direction 1, plus the account from the spinner and the typed
        // quantity 200 as a string.
        assertTrue(body, body.contains("\"entrustType\":\"6\"") && body.contains("\"entrustBs\":\"1\"")
                && body.contains("\"stockAccount\":\"A001\"") && body.contains("\"entrustAmount\":\"200\""));
    }

    @Test
    public void aShortSellIsSentAsEntrustType7() throws Exception {
        order(R.id.vMFTradeSell, "300");
        assertTrue(AppRig.dialogTexts().contains("融券卖出"));
        String body = confirmAndSend(CRDT + "crdtEntrust");
        // Short sell keeps the endpoint but changes to type 7 with direction 2.
        assertTrue(body, body.contains("\"entrustType\":\"7\"") && body.contains("\"entrustBs\":\"2\""));
    }

    @Test
    public void aSellToRepayIsSentAsASellOfType6() throws Exception {
        order(R.id.vMFRepaymentSellStock, "100");
        String confirm = AppRig.dialogTexts();
        assertTrue(confirm, confirm.contains("卖券还款") && confirm.contains("系统自动顺序还款"));
        String body = confirmAndSend(CRDT + "crdtAssinEntrustEntry");
        // Sell-to-repay posts no compactId, which matches the system-ordered repayment named in
        // its confirmation.
        assertTrue(body, body.contains("\"entrustType\":\"6\"") && body.contains("\"entrustBs\":\"2\"")
                && body.contains("\"stockCode\":\"600000\"") && !body.contains("compactId"));
    }

    @Test
    public void aBuyToReturnIsSentAsABuyOfType7() throws Exception {
        order(R.id.vMFRepaymentBuyStock, "100");
        assertTrue(AppRig.dialogTexts().contains("买券还券"));
        String body = confirmAndSend(CRDT + "crdtAssinEntrustEntry");
        // Buy-to-return is type 7 with direction 1 and carries assetProp 7.
        assertTrue(body, body.contains("\"entrustType\":\"7\"") && body.contains("\"entrustBs\":\"1\"")
                && body.contains("\"assetProp\":\"7\""));
    }

    /**
     * Uses the same depth-first exact-text search as a click, but returns the first match or null
     * instead of clicking.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
