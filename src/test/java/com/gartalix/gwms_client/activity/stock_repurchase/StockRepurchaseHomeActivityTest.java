/*
 * Covers quote repurchase reached through the A-share trade menu and the repurchase home. open
 * builds the menu, steps to the home and then to one of its entries, chosen by view id. The
 * stubbed answers give one product, GC001, with a 1000 floor, a usable balance of 50000, and two
 * main accounts on different exchanges. The trade cases wait for the products, the usable-balance
 * request and the page's account list before picking the product. Some queries are answered per
 * test, before their page opens, so the page's first request gets that answer.
 */
package com.gartalix.gwms_client.activity.stock_repurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.util.DialogToastHelper;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Quote repurchase (报价回购), opened from the A-share trade menu: taking part in a product, withdrawing
 * an order, and the entrust, history, business and pledge queries; then the amount checks of the
 * trade, a refused answer and an empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class StockRepurchaseHomeActivityTest {

    private static final String BASE = "/api/counter-service/03/repurchase/";
    private static final String PRODUCTS = BASE + "userQrpcodeQry";
    private static final String ENABLE = BASE + "assetQrpEnableGet";
    private static final String TRADE = BASE + "assetQrpTrade";
    private static final String ENTRUSTS = BASE + "secuQrpEntrustQry";
    private static final String WITHDRAW = BASE + "secuQrpWithdraw";
    /**
     * The account query uses the security service path, not the repurchase one.
     */
    private static final String ACCOUNTS = "/api/counter-service/03/security/clientStkacctQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The helper's static toast field is cleared through reflection, so a toast kept from an
        // earlier test cannot carry over into this one.
        Field toast = DialogToastHelper.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // The product is on exchange 1. Of the two main accounts, S9 on exchange 2 and A123 on
        // exchange 1, an order for this product must take A123.
        backend = AppRig.backend()
                .answer(PRODUCTS, "{\"success\":true,\"data\":[{\"stockCode\":\"204001\",\"stockName\":\"GC001\","
                        + "\"exchangeType\":\"1\",\"bondTerm\":\"1\",\"lowBalance\":1000,\"buyUnit\":1000,\"postponeFlag\":\"1\"}]}")
                .answer(ENABLE, "{\"success\":true,\"data\":{\"enableBalance\":50000}}")
                .answer(ACCOUNTS, "{\"success\":true,\"data\":[{\"exchangeType\":\"2\",\"stockAccount\":\"S9\",\"mainFlag\":\"1\"},"
                        + "{\"exchangeType\":\"1\",\"stockAccount\":\"A123\",\"mainFlag\":\"1\"}]}")
                .answer(ENTRUSTS, "{\"success\":true,\"data\":[{\"stockCode\":\"204001\",\"stockName\":\"GC001\","
                        + "\"entrustNo\":\"E77\",\"entrustBs\":\"1\",\"entrustType\":\"0\",\"entrustBalance\":\"30000\"}]}")
                .answer(TRADE, "{\"success\":true,\"data\":{}}")
                .answer(WITHDRAW, "{\"success\":true,\"data\":{}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /** The A-share trade menu's entry, then the repurchase home's entry. */
    private static Activity open(int homeEntry) throws Exception {
        StockTradeMenuActivity menu = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        // This discards the activity the menu starts during setup, so the next started activity
        // read is the repurchase home.
        AppRig.nextStarted();
        menu.findViewById(R.id.vStockRepurchase).performClick();
        Activity home = AppRig.follow(AppRig.nextStarted());
        assertTrue(home instanceof StockRepurchaseHomeActivity);
        home.findViewById(homeEntry).performClick();
        return AppRig.follow(AppRig.nextStarted());
    }

    private static void awaitShown(final Activity screen, final String text) throws Exception {
        // Polls the text of the whole window until the given text appears.
        AppRig.await(() -> AppRig.texts(screen.getWindow().getDecorView()).contains(text));
    }

    private Activity tradeWithProductPicked() throws Exception {
        final Activity trade = open(R.id.vQrpTrade);
        assertTrue(trade instanceof AssertQprTradeActivity);
        awaitShown(trade, "GC001");
        // the page keeps the accounts' answer to itself: the order needs it in before the commit
        final java.lang.reflect.Field accounts = trade.getClass().getDeclaredField("stockAccounts");
        accounts.setAccessible(true);
        // The usable balance comes from the ENABLE request, and the account list is read from the
        // page's own field. Both must be in before a commit can pass the checks.
        AppRig.await(() -> !backend.requests(ENABLE).isEmpty() && !((java.util.List<?>) accounts.get(trade)).isEmpty());
        // Tapping the first product row picks GC001.
        Screen.firstRow(trade, R.id.vRecycleView).performClick();
        return trade;
    }

    @Test
    public void tradeSendsThePickedProductTheAmountAndTheExchangesMainAccount() throws Exception {
        Activity trade = tradeWithProductPicked();
        ((EditText) trade.findViewById(R.id.vEntrustBalance)).setText("20000");
        trade.findViewById(R.id.vBtnCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(() -> AppRig.dialogTexts().contains("委托成功"));

        assertEquals(1, backend.requests(TRADE).size());
        String body = backend.requests(TRADE).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"stockCode\":\"204001\""));
        // The amount is expected as the number 20000.0, not as the typed string.
        assertTrue(body, body.contains("\"entrustBalance\":20000.0"));
        // A123 is sent rather than S9 because its exchange matches the product's, even though both
        // are main accounts.
        assertTrue(body, body.contains("\"stockAccount\":\"A123\""));
        assertTrue(body, body.contains("\"postponeFlag\":\"1\""));
    }

    @Test
    public void amountsBelowTheLowestOrAboveTheUsableBalanceAreRefusedWithoutAnOrder() throws Exception {
        Activity trade = tradeWithProductPicked();
        EditText amount = trade.findViewById(R.id.vEntrustBalance);
        // Each refusal is read from the toast right after its click. An empty amount is refused
        // first, then 500 under the 1000 floor, with the floor formatted as 1,000.00, then 60000
        // over the 50000 usable balance.
        amount.setText("");
        trade.findViewById(R.id.vBtnCommit).performClick();
        assertEquals("请输入参与金额", ShadowToast.getTextOfLatestToast());
        amount.setText("500");
        trade.findViewById(R.id.vBtnCommit).performClick();
        assertEquals("参与金额不能低于1,000.00", ShadowToast.getTextOfLatestToast());
        amount.setText("60000");
        trade.findViewById(R.id.vBtnCommit).performClick();
        assertEquals("参与金额超过可用金额", ShadowToast.getTextOfLatestToast());
        // Idling first lets any pending work run, so the empty TRADE list shows that no order was
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests(TRADE).isEmpty());
    }

    @Test
    public void withdrawSendsTheEntrustNumberOfTheTappedOrder() throws Exception {
        Activity cancel = open(R.id.vOrderWithDraw);
        assertTrue(cancel instanceof SecuQprEntrustCancelActivity);
        awaitShown(cancel, "E77");
        // The withdraw button sits inside the first order row.
        Screen.firstRow(cancel, R.id.vRecycleView).findViewById(R.id.vRightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppRig.await(() -> !backend.requests(WITHDRAW).isEmpty());

        String body = backend.requests(WITHDRAW).get(0).getBody().readUtf8();
        // The withdraw body holds only the entrust number of the tapped row.
        assertEquals("{\"entrustNo\":\"E77\"}", body);
    }

    @Test
    public void entrustQueryListsTheOrders() throws Exception {
        Activity query = open(R.id.vEntrustQry);
        assertTrue(query instanceof SecuQprEntrustQryActivity);
        awaitShown(query, "E77");
        String shown = AppRig.texts(query.getWindow().getDecorView());
        assertTrue(shown, shown.contains("委托查询"));
        assertTrue(shown, shown.contains("204001"));
        String body = backend.requests(ENTRUSTS).get(0).getBody().readUtf8();
        // The entrust query asks for the first page.
        assertTrue(body, body.contains("\"pageNo\":1"));
    }

    @Test
    public void historyQueryListsThePastOrders() throws Exception {
        // Answered before open so that the history page's first query receives this row.
        backend.answer(BASE + "dataHisqrpQry", "{\"success\":true,\"data\":[{\"stockCode\":\"204007\","
                + "\"stockName\":\"GC007\",\"entrustNo\":\"H5\",\"entrustBs\":\"1\",\"entrustBalance\":\"9000\"}]}");
        Activity query = open(R.id.vHisEntrustQry);
        assertTrue(query instanceof SecuQprHisEntrustQryActivity);
        awaitShown(query, "GC007");
        assertTrue(AppRig.texts(query.getWindow().getDecorView()).contains("历史委托查询"));
        assertEquals(1, backend.requests(BASE + "dataHisqrpQry").size());
    }

    @Test
    public void businessQueryListsTheRollingContracts() throws Exception {
        backend.answer(BASE + "qrpBusinQry", "{\"success\":true,\"data\":[{\"stockCode\":\"204001\","
                + "\"stockName\":\"GC001\",\"entrustNo\":\"B3\",\"serialNo\":\"S31\",\"entrustBalance\":12000,\"postponeFlag\":\"1\"}]}");
        Activity query = open(R.id.vQrpBusin);
        assertTrue(query instanceof SecuQprBusinQryActivity);
        awaitShown(query, "S31");
        // The rolling contract is expected to be shown with 停止续作.
        assertTrue(AppRig.texts(query.getWindow().getDecorView()).contains("停止续作"));
    }

    @Test
    public void pledgeQueryListsThePledges() throws Exception {
        backend.answer(BASE + "clientPledgeDetailQry", "{\"success\":true,\"data\":[{\"stockCode\":\"204001\","
                + "\"stockName\":\"GC001\",\"stockAccount\":\"A123\",\"impawnCode\":\"P88\",\"pledgeStatusName\":\"已质押\"}]}");
        Activity query = open(R.id.vPledgeQry);
        assertTrue(query instanceof ClientPledgeDetailQryActivity);
        awaitShown(query, "已质押");
    }

    @Test
    public void aRefusedQueryIsShownAndAnEmptyOneListsNothing() throws Exception {
        backend.answer(ENTRUSTS, "{\"success\":false,\"error\":\"柜台忙\"}");
        open(R.id.vEntrustQry);
        // The refusal toast joins a fixed prefix and the server's error text with a space.
        AppRig.await(() -> "获取报价回购委托查询列表失败 柜台忙".equals(ShadowToast.getTextOfLatestToast()));

        backend.answer(ENTRUSTS, "{\"success\":true,\"data\":[]}");
        Activity empty = open(R.id.vEntrustQry);
        // ENTRUSTS has been requested once already by the first page, so a count of 2 means the
        // second page's empty answer is in.
        AppRig.await(() -> backend.requests(ENTRUSTS).size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The empty answer leaves the list with no items.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.vRecycleView)).getAdapter().getItemCount());
    }
}
