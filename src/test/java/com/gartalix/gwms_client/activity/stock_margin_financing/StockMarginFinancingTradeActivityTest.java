/*
 * Covers the margin buy, short sell and collateral buy pages opened with a direction extra. order
 * opens the page and waits until the trade fragment has its account adapter. It then sets the
 * stock, price and quantity, presses entrust, and records the toast at that moment. confirmAndSend
 * presses the confirm label in the latest dialog and returns the body of the first request to the
 * given path. The stubs answer both crdtEntrust and secuEntrust, so each page's order can be sent.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Margin trade pages (融资买入, 融券卖出, 担保品买入) as their activities open them: an order is sent
 * after its confirmation, with the entrust type of the page; a quantity under 100 is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class StockMarginFinancingTradeActivityTest {

    private static final String MF = "/api/counter-service/03/marginFinancing/";

    private AppRig.Backend backend;

    /** The toast text right after the entrust button (the page's one reusable toast is re-texted by later answers). */
    private String toastAtClick;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The account answer supplies A001 on exchange 1, which the confirmation and the margin
        // orders are expected to carry. Empty qualification and stock lists are enough for the
        // pages to load.
        backend = AppRig.backend()
                .answer(MF + "clientStkacctQry", "{\"success\":true,\"data\":[{\"exchangeType\":\"1\",\"stockAccount\":\"A001\"}]}")
                .answer(MF + "clientAssetDebitQry", "{\"success\":true,\"data\":{\"accAssureRatio\":\"2.5\"}}")
                .answer(MF + "crdtClientExactFundAllQry", "{\"success\":true,\"data\":[{\"enableBalance\":\"1000\"}]}")
                .answer("/api/counter-service/03/crdt/financingQualiQry", "{\"success\":true,\"data\":[]}")
                .answer("/api/counter-service/03/crdt/secuLoanQualiQry", "{\"success\":true,\"data\":[]}")
                .answer(MF + "secuStockQry", "{\"success\":true,\"data\":[]}")
                .answer(MF + "crdtEntrust", "{\"success\":true,\"data\":{}}")
                .answer(MF + "secuEntrust", "{\"success\":true,\"data\":{}}");
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /** Opens the page, picks 600000 and fills price and quantity, then presses the entrust button. */
    private FragmentActivity order(Class<?> screenClass, String direction, String amount) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass);
        // The tests pass "1" for a buy and "2" for a sell, and these reappear as entrustBs in the
        // sent body.
        intent.putExtra("KEY_STOCK_TRADE_DIRECTION", direction);
        final FragmentActivity screen = (FragmentActivity) AppRig.follow(intent);
        final StockTradeFragment page = (StockTradeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.vContainer);
        // the stock is picked once the page has the shareholder accounts' answer
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.accountAdapter() != null;
            }
        });
        page.setStockInfo("600000", "SH", "浦发银行");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.vPriceInput)).setText("10.5");
        ((EditText) screen.findViewById(R.id.vEntrustAmount)).setText(amount);
        screen.findViewById(R.id.vEntrustButton).performClick();
        // The toast is read before the looper is idled below.
        toastAtClick = ShadowToast.getTextOfLatestToast();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private String confirmAndSend(final String path) throws Exception {
        String label = RuntimeEnvironment.getApplication().getString(R.string.base_dialog_confirm);
        // The confirm button is found by its exact label inside the latest dialog's window.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(path).isEmpty();
            }
        });
        // Only the first request to the path is read. A later resend would go unchecked.
        return backend.requests(path).get(0).getBody().readUtf8();
    }

    /**
     * Searches depth-first and returns the first TextView, buttons included, whose whole text
     * equals the given text. It returns null when nothing matches.
     */
    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aMarginBuyIsSentAfterItsConfirmation() throws Exception {
        // The margin buy page with direction "1" is expected to send entrustType "6" and entrustBs
        // "1".
        order(StockMarginFinancingTradeActivity.class, "1", "200");
        String confirm = AppRig.dialogTexts();
        assertTrue(confirm, confirm.contains("融资买入") && confirm.contains("600000") && confirm.contains("A001"));
        String body = confirmAndSend(MF + "crdtEntrust");
        assertTrue(body, body.contains("\"entrustType\":\"6\"") && body.contains("\"entrustBs\":\"1\"")
                && body.contains("\"stockAccount\":\"A001\""));
    }

    @Test
    public void aShortSellIsSentAsEntrustType7() throws Exception {
        // The same page with direction "2" becomes a short sell, with entrustType "7" and
        // entrustBs "2".
        order(StockMarginFinancingTradeActivity.class, "2", "300");
        assertTrue(AppRig.dialogTexts().contains("融券卖出"));
        String body = confirmAndSend(MF + "crdtEntrust");
        assertTrue(body, body.contains("\"entrustType\":\"7\"") && body.contains("\"entrustBs\":\"2\""));
    }

    @Test
    public void aCollateralBuyIsSentAsASecuritiesEntrust() throws Exception {
        // The collateral page sends to secuEntrust, not crdtEntrust.
        order(StockMarginFinancingCollateralTradeActivity.class, "1", "100");
        assertTrue(AppRig.dialogTexts().contains("担保品买入"));
        String body = confirmAndSend(MF + "secuEntrust");
        assertTrue(body, body.contains("\"entrustBs\":\"1\"") && body.contains("\"stockCode\":\"600000\""));
    }

    @Test
    public void aQuantityUnder100IsRefusedAndNothingIsSent() throws Exception {
        // A quantity of 50 is under the floor of 100. The refusal toast appears at the click, and
        // no margin order is recorded.
        order(StockMarginFinancingTradeActivity.class, "1", "50");
        assertTrue(toastAtClick, "委托数量不能小于100".equals(toastAtClick));
        assertTrue(backend.requests(MF + "crdtEntrust").isEmpty());
    }
}
