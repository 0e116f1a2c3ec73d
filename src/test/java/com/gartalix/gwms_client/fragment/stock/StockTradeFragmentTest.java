/*
 * Drives A-share trading from a stock detail against a backend that answers the holder, entrust,
 * order-query and withdraw paths, plus a bare success for /api/. quickBuy is the shared path for
 * the buy tests: it opens the detail, taps buy, waits until the quick-order dialog's trade
 * fragment has its account adapter, then fills price and quantity and taps entrust. The tests then
 * read the confirmation text, confirm it, and inspect the request body the backend recorded. The
 * cancel test follows the started trade menu, withdraws the one listed order and checks the
 * withdraw body. setUp also opens a capital-account session, which tearDown ends after closing the
 * quote server and backend.
 */
package com.gartalix.gwms_client.fragment.stock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.zzt_module.quotation.QuotePeer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A-share orders from a stock's detail: 买入 opens the quick order, sent after its confirmation with
 * price and quantity (a missing price is refused); 撤单 opens the trade menu's cancel page, where a
 * row is withdrawn after its confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTradeFragmentTest {

    private static final String HOLDERS = "/api/wmapp-service/stock/stkQueryHolder";
    private static final String ENTRUST = "/api/wmapp-service/stock/stkEntrust";
    private static final String ORDERS = "/api/counter-service/03/security/secuEntrustQry";
    private static final String WITHDRAW = "/api/counter-service/03/security/secuEntrustWithdraw";

    private AppRig.Backend backend;
    private QuotePeer quotes;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The holder answer gives exchange type 1 and account A001, which reappear in the
        // confirmation and the entrust body. The order answer gives the single row E100 on
        // exchange type 2, which the cancel test withdraws.
        backend = AppRig.backend()
                .answer(HOLDERS, "{\"success\":true,\"data\":[{\"exchangeType\":\"1\",\"stockAccount\":\"A001\"}]}")
                .answer(ENTRUST, "{\"success\":true,\"data\":{}}")
                .answer(ORDERS, "{\"success\":true,\"data\":[{\"stockName\":\"万科A\",\"stockCode\":\"000002\","
                        + "\"entrustPrice\":\"9.5\",\"entrustAmount\":\"300\",\"entrustBs\":\"2\",\"entrustStatus\":\"2\","
                        + "\"entrustNo\":\"E100\",\"exchangeType\":\"2\",\"entrustTime\":\"93500\"}]}")
                .answer(WITHDRAW, "{\"success\":true}")
                .answer("/api/", "{\"success\":true}");
        quotes = StockQuotes.serve();
        // The session opened here is ended by SessionState.logout in tearDown, so it does not
        // carry over into the next test.
        StockQuotes.capitalAccountSession();
    }

    @After
    public void tearDown() throws Exception {
        quotes.close();
        backend.stop();
        SessionState.logout();
    }

    /** 买入 on the detail, then price and quantity in the quick order and its entrust button. */
    private Dialog quickBuy(String price, String amount) throws Exception {
        StockAllFactorActivity detail = StockQuotes.openDetail();
        detail.findViewById(R.id.buyTextView).performClick();
        final android.support.v4.app.FragmentManager fragments = detail.getSupportFragmentManager();
        // the quick order shows after the account check; its shareholder accounts (stkQueryHolder) are in
        // once its page has the account list
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the dialog fragment under the empty tag and the StockTradeFragment in its
                // vContainer must exist. A non-null account adapter is the signal that the holder
                // accounts have been loaded.
                DialogFragment quick = (DialogFragment) fragments.findFragmentByTag("");
                return quick != null && ((StockTradeFragment) quick.getChildFragmentManager()
                        .findFragmentById(R.id.vContainer)).accountAdapter() != null;
            }
        });
        // The price, quantity and entrust views are looked up on the dialog, because they live in
        // the dialog's window and not in the detail activity's.
        Dialog order = ((DialogFragment) fragments.findFragmentByTag("")).getDialog();
        ((EditText) order.findViewById(R.id.vPriceInput)).setText(price);
        ((EditText) order.findViewById(R.id.vEntrustAmount)).setText(amount);
        order.findViewById(R.id.vEntrustButton).performClick();
        // Draining the main looper lets the click's outcome, either a confirmation dialog or a
        // refusal toast, show before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return order;
    }

    @Test
    public void quickBuyIsSentAfterItsConfirmation() throws Exception {
        quickBuy("10.5", "200");
        String confirm = AppRig.dialogTexts();
        // The confirmation must name the buy action, the detail's stock 600000, the A001 account
        // from the holder answer and the typed quantity 200.
        assertTrue(confirm, confirm.contains("操作类型：买入") && confirm.contains("证券代码：600000")
                && confirm.contains("股东账户：A001") && confirm.contains("委托数量：200"));
        // The entrust request is only expected after the confirmation is accepted. Waiting for the
        // success message ensures the request has been recorded before its body is read.
        StockQuotes.confirmDialog();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("委托提交成功");
            }
        });
        String body = backend.requests(ENTRUST).get(0).getBody().readUtf8();
        // The key=value body must repeat the holder answer's exchange type 1 and account A001,
        // carry tradeDirection=1, and include the typed price 10.5 and amount 200.
        assertTrue(body, body.contains("ticker=600000") && body.contains("exchangeType=1") && body.contains("stockAccount=A001")
                && body.contains("tradeDirection=1") && body.contains("price=10.5") && body.contains("amount=200"));
    }

    @Test
    public void anOrderWithoutPriceIsRefused() throws Exception {
        quickBuy("", "200");
        // An empty price is stopped by a toast before any confirmation, so the backend has
        // recorded no entrust request at all.
        assertTrue(ShadowToast.showedToast("请输入委托价格"));
        assertTrue(backend.requests(ENTRUST).isEmpty());
    }

    @Test
    public void cancelPageWithdrawsAnOrderAfterItsConfirmation() throws Exception {
        StockAllFactorActivity detail = StockQuotes.openDetail();
        detail.findViewById(R.id.withdrawTextView).performClick();
        // Cancel starts an activity instead of showing a dialog. follow yields the activity for
        // that started intent so its views can be inspected.
        final Activity menu = AppRig.follow(AppRig.nextStarted());
        assertTrue(menu instanceof StockTradeMenuActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(menu.getWindow().getDecorView()).contains("万科A");
            }
        });
        // The cancel page asks for orders with actionIn 1 in a JSON body, whereas the entrust body
        // above uses key=value pairs.
        String asked = backend.requests(ORDERS).get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains("\"actionIn\":\"1\""));
        // Several lists can be on screen. The loop keeps the last shown list with the cancel-page
        // id that already has child views, and leaves the variable null if none matches.
        RecyclerView rows = null;
        for (RecyclerView list : StockQuotes.shown(menu.getWindow().getDecorView(), RecyclerView.class)) {
            if (list.getId() == R.id.queryOrderSimpleRecyclerView && list.getChildCount() > 0) {
                rows = list;
            }
        }
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the row only asks for confirmation. Nothing is withdrawn until confirmDialog
        // accepts it.
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("确认撤单？"));
        StockQuotes.confirmDialog();
        // The success text is read from the app's string resource, so the wait matches whatever
        // that resource holds.
        final String done = menu.getString(R.string.stock_entrust_success);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains(done);
            }
        });
        String body = backend.requests(WITHDRAW).get(0).getBody().readUtf8();
        // The withdraw body must carry the row's entrustNo E100 and exchangeType 2 from the order
        // answer, not the holder answer's exchange type 1.
        assertTrue(body, body.contains("\"entrustNo\":\"E100\"") && body.contains("\"exchangeType\":\"2\""));
    }
}
