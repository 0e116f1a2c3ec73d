/*
 * Walks through the monetary ETF screens under Robolectric against a mock backend. setUp clears
 * the helper's static toast, opens a capital-account session and answers the account, position and
 * ETF entrust, apply, redeem and withdraw paths. Each test reaches its screen through open, going
 * from the A-share trade menu to the ETF menu entry it names. The tests drive screens with clicks,
 * text entry and looper idling, then read request bodies from the backend to check what was sent.
 * Confirmation dialogs come from ShadowDialog, toasts from ShadowToast and error dialogs from
 * AppRig.dialogTexts.
 */
package com.gartalix.gwms_client.activity.monetary_etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.zzt_module.selector.SelectorItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
 * Monetary ETF (货币ETF), opened from the A-share trade menu with the capital-account right:
 * subscribe, redeem, withdraw, today's and past orders; then the apply checks and a refused query.
 */
@RunWith(RobolectricTestRunner.class)
public class MonetaryEtfMenuActivityTest {

    /**
     * The prefix of every ETF counter path; each operation's name is appended to it.
     */
    private static final String ETF = "/api/counter-service/03/etf/";
    /**
     * In the first answer for stock accounts there is one SH account, A123, marked as main.
     */
    private static final String ACCOUNTS = "/api/counter-service/03/security/clientStkacctQry";
    /**
     * The holdings answer has 511990 with exchange type 1 and 300 usable.
     */
    private static final String POSITIONS = "/api/counter-service/03/security/secuStockQry";
    /**
     * One order row serves today's list. With its fund name replaced it also serves the history
     * list, so the history screen can be told apart by the name it shows.
     */
    private static final String ROW = "{\"stockCode\":\"511990\",\"stockName\":\"华宝添益\",\"entrustNo\":\"W1\","
            + "\"entrustDate\":\"20261214\",\"entrustTime\":\"093000\",\"entrustBs\":\"1\",\"bsName\":\"申购\","
            + "\"entrustBalance\":\"100\",\"entrustAmount\":\"1\",\"prevBalance\":\"100\",\"statusName\":\"已报\"}";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The helper keeps its toast in a private static field. Setting that field to null through
        // reflection makes each test start without a toast left from an earlier one.
        Field toast = DialogToastHelper.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        // Sets up a session with the capital-account right that the trade menu needs.
        StockQuotes.capitalAccountSession();
        backend = AppRig.backend()
                .answer(ACCOUNTS, "{\"success\":true,\"data\":[{\"exchangeType\":\"SH\",\"stockAccount\":\"A123\",\"mainFlag\":\"1\"}]}")
                .answer(POSITIONS, "{\"success\":true,\"data\":[{\"stockCode\":\"511990\",\"stockName\":\"华宝添益\","
                        + "\"exchangeType\":\"1\",\"enableAmount\":\"300\",\"currentAmount\":\"300\"}]}")
                .answer(ETF + "assetSecuetfEntrustQry", "{\"success\":true,\"data\":[" + ROW + "]}")
                .answer(ETF + "hisSecuetfEntrustQry", "{\"success\":true,\"data\":[" + ROW.replace("华宝添益", "银华日利") + "]}")
                .answer(ETF + "assetSecuetfApply", "{\"success\":true,\"data\":{}}")
                .answer(ETF + "assetSecuetfRedeem", "{\"success\":true,\"data\":{}}")
                .answer(ETF + "assetSecuetfEntrustWithdraw", "{\"success\":true,\"data\":{}}");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server and clears the session set up for this test.
        backend.stop();
        SessionState.logout();
    }

    /** The A-share trade menu's entry, then the ETF menu's entry. */
    private static Activity open(int menuEntry) throws Exception {
        // Any intent started while the trade menu is set up is taken off and dropped. That way the
        // intent read after the click is the ETF menu's.
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vMonetaryEtf).performClick();
        Activity menu = AppRig.follow(AppRig.nextStarted());
        assertTrue(menu instanceof MonetaryEtfMenuActivity);
        // The looper is idled after the entry's click so work posted by the click has run before
        // the started intent is read and followed.
        menu.findViewById(menuEntry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppRig.follow(AppRig.nextStarted());
    }

    /**
     * Polls until the text appears anywhere in the screen's decor view tree.
     */
    private static void awaitShown(final Activity screen, final String text) throws Exception {
        AppRig.await(() -> AppRig.texts(screen.getWindow().getDecorView()).contains(text));
    }

    /**
     * Opens the apply screen and taps the fund code field, which starts a search. Instead of
     * running the search, a result carrying 511990 华宝添益 on SSE is delivered back for that intent
     * as if it had been picked.
     */
    private static Activity applyWithFundPicked() throws Exception {
        Activity apply = open(R.id.entrust_layout);
        assertTrue(apply instanceof AssertEtfApplyActivity);
        apply.findViewById(R.id.vStockCode).performClick();
        Intent search = AppRig.nextStarted();
        SelectorItem fund = new SelectorItem();
        fund.setCode("511990");
        fund.setName("华宝添益");
        fund.setMarketName("SSE");
        shadowOf(apply).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("KEY_STOCK_SEARCH_MODEL", fund));
        return apply;
    }

    @Test
    public void applySendsTheSearchedFundTheSharesAndTheAccount() throws Exception {
        Activity apply = applyWithFundPicked();
        // The accounts are requested and the looper idled before applying, so the SH account is in
        // place when the order is built.
        AppRig.await(() -> !backend.requests(ACCOUNTS).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        applyWithShares(apply, "1000");
        // The confirm dialog's ok sends the order, and 委托成功 shows it went through.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(() -> AppRig.dialogTexts().contains("委托成功"));

        // The apply body carries the picked fund, the entered shares, and exchange type SH and
        // account A123 from the accounts answer.
        String body = backend.requests(ETF + "assetSecuetfApply").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"stockCode\":\"511990\""));
        assertTrue(body, body.contains("\"entrustAmount\":\"1000\""));
        assertTrue(body, body.contains("\"exchangeType\":\"SH\""));
        assertTrue(body, body.contains("\"stockAccount\":\"A123\""));
    }

    /**
     * Enters the share count and presses apply, then idles the looper so any toast or confirm
     * dialog is in place.
     */
    private static void applyWithShares(Activity apply, String shares) {
        ((EditText) apply.findViewById(R.id.vApplyAmount)).setText(shares);
        apply.findViewById(R.id.vOrderApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyWithoutFundOrSharesIsRefusedWithoutAnOrder() throws Exception {
        // With no fund picked, 请选择基金 is toasted. With a fund but 0 shares, 请输入申购份额 is toasted.
        // Neither case reaches the apply path.
        Activity apply = open(R.id.entrust_layout);
        applyWithShares(apply, "1000");
        assertEquals("请选择基金", ShadowToast.getTextOfLatestToast());
        apply = applyWithFundPicked();
        applyWithShares(apply, "0");
        assertEquals("请输入申购份额", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ETF + "assetSecuetfApply").isEmpty());
    }

    @Test
    public void redeemSendsThePickedHoldingAndTheShares() throws Exception {
        Activity redeem = open(R.id.redeem_layout);
        assertTrue(redeem instanceof MonetaryEtfRedeemActivity);
        awaitShown(redeem, "华宝添益");
        // Tapping the first holding row picks 511990, and 100 shares are redeemed after
        // confirming.
        Screen.firstRow(redeem, R.id.vRecyclerView).performClick();
        ((EditText) redeem.findViewById(R.id.vRedeemAmount)).setText("100");
        redeem.findViewById(R.id.vOrderRedeem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(() -> !backend.requests(ETF + "assetSecuetfRedeem").isEmpty());

        String body = backend.requests(ETF + "assetSecuetfRedeem").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"stockCode\":\"511990\""));
        // Exchange type 1 comes from the holding, not from the SH account.
        assertTrue(body, body.contains("\"exchangeType\":\"1\""));
        assertTrue(body, body.contains("\"entrustAmount\":\"100\""));
    }

    @Test
    public void redeemAfterARefreshSendsTheAccountTheNewListShows() throws Exception {
        Activity redeem = open(R.id.redeem_layout);
        awaitShown(redeem, "华宝添益");
        // After the first list shows, the accounts answer is swapped for SZ B1 and SH B2 and a
        // pull refresh is started.
        backend.answer(ACCOUNTS, "{\"success\":true,\"data\":[{\"exchangeType\":\"SZ\",\"stockAccount\":\"B1\"},"
                + "{\"exchangeType\":\"SH\",\"stockAccount\":\"B2\"}]}");
        ((SmartRefreshLayout) redeem.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        final Spinner accounts = (Spinner) redeem.findViewById(R.id.vStockAccountSpinner);
        // The spinner's adapter count reaching 2 shows the refreshed accounts are loaded before
        // the holding is tapped.
        AppRig.await(() -> accounts.getAdapter().getCount() == 2);
        Screen.firstRow(redeem, R.id.vRecyclerView).performClick();
        // the new list's first account shows, then its second is picked
        String first = redeemed(redeem, 1);
        assertTrue(first, first.contains("\"stockAccount\":\"B1\""));
        accounts.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        String second = redeemed(redeem, 2);
        assertTrue(second, second.contains("\"stockAccount\":\"B2\""));
    }

    /** Redeems 100 shares of the picked holding; the body of the n-th redeem order. */
    private String redeemed(Activity redeem, int n) throws Exception {
        ((EditText) redeem.findViewById(R.id.vRedeemAmount)).setText("100");
        redeem.findViewById(R.id.vOrderRedeem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(() -> backend.requests(ETF + "assetSecuetfRedeem").size() == n);
        return backend.requests(ETF + "assetSecuetfRedeem").get(n - 1).getBody().readUtf8();
    }

    @Test
    public void withdrawSendsTheTappedOrder() throws Exception {
        // The withdraw screen lists today's orders. Tapping the first row asks for confirmation,
        // and 确定 sends the withdrawal.
        Activity withdraw = open(R.id.withdraw_layout);
        assertTrue(withdraw instanceof MonetaryEtfWithdrawActivity);
        awaitShown(withdraw, "华宝添益");
        Screen.firstRow(withdraw, R.id.vEtfOrderlList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppRig.await(() -> !backend.requests(ETF + "assetSecuetfEntrustWithdraw").isEmpty());

        // The list query asks with queryType 1.
        String query = backend.requests(ETF + "assetSecuetfEntrustQry").get(0).getBody().readUtf8();
        assertTrue(query, query.contains("\"queryType\":\"1\""));
        String body = backend.requests(ETF + "assetSecuetfEntrustWithdraw").get(0).getBody().readUtf8();
        // The withdrawal body holds only ROW's order number and date, in that order.
        assertEquals("{\"entrustNo\":\"W1\",\"entrustDate\":\"20261214\"}", body);
    }

    @Test
    public void todaysOrdersAreListed() throws Exception {
        // Today's list shows ROW's 华宝添益 under the 当日委托 title.
        Activity orders = open(R.id.order_query_layout);
        assertTrue(orders instanceof MoneTaryEtfOrderQueryActivity);
        awaitShown(orders, "华宝添益");
        assertTrue(AppRig.texts(orders.getWindow().getDecorView()).contains("当日委托"));
    }

    @Test
    public void pastOrdersAreListed() throws Exception {
        // The history list shows the renamed row 银华日利, and the history path is asked exactly once.
        Activity orders = open(R.id.history_order_query_layout);
        assertTrue(orders instanceof MonetaryEtfHisOrderActivity);
        awaitShown(orders, "银华日利");
        assertEquals(1, backend.requests(ETF + "hisSecuetfEntrustQry").size());
    }

    @Test
    public void aRefusedOrderQueryIsShown() throws Exception {
        // The today's-list path is answered with a refusal before the screen opens. The dialog
        // then shows the fixed prefix followed by the server's error.
        backend.answer(ETF + "assetSecuetfEntrustQry", "{\"success\":false,\"error\":\"柜台忙\"}");
        open(R.id.order_query_layout);
        AppRig.await(() -> AppRig.dialogTexts().contains("获取委托信息失败 柜台忙"));
    }
}
