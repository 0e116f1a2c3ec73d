/*
 * Covers the 更多 page of the A-share trade menu against a stub backend and a capital account
 * session set through StockQuotes. open builds the trade menu, drops the intent it starts on
 * creation, follows the 更多 entry and then the entry with the given id. awaitText waits for a
 * string anywhere in a screen's views. The tests check the fund query's one record, one holdings
 * request per share-transfer account with the answers merged, the dialogs for no usable account
 * and for a refusal, and that the restricted entry is hidden for channel 04.
 */
package com.gartalix.gwms_client.activity.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 更多 of the A-share trade menu: the fund query lists the counter's fund records; the restricted
 * stock query asks the holdings of each share-transfer market the accounts have and shows them
 * merged, and says so when the accounts have none or the counter refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class StockMoreHomeActivityTest {

    private static final String FUNDS = "/api/counter-service/03/security/fundstockQry";
    /**
     * Shareholder account query; the exchangeType values it returns decide which holdings requests
     * the restricted query sends.
     */
    private static final String ACCOUNTS = "/api/counter-service/03/security/clientStkacctQry";
    /**
     * Restricted holdings query, sent once per qualifying account in the tests below.
     */
    private static final String HOLDINGS = "/api/counter-service/03/security/secuRestrictedHoldQry";

    /**
     * An empty success list, given to the /api/ path in the refusal test.
     */
    private static final String EMPTY = "{\"success\":true,\"data\":[]}";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
        // The capital account session is set before any screen in these tests is built.
        StockQuotes.capitalAccountSession();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /** The trade menu's 更多 entry, then the entry of the given id on it. */
    private static Activity open(int entry) throws Exception {
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        // The menu starts an activity on creation; that intent is dropped so the next one read is
        // the 更多 page's.
        AppRig.nextStarted();
        trade.findViewById(R.id.vStockMore).performClick();
        Activity more = AppRig.follow(AppRig.nextStarted());
        assertTrue(more instanceof StockMoreHomeActivity);
        more.findViewById(entry).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        return AppRig.follow(AppRig.nextStarted());
    }

    private static void awaitText(final Activity screen, final String text) throws Exception {
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }

    @Test
    public void fundQueryListsTheFundRecords() throws Exception {
        backend.answer(FUNDS, "{\"success\":true,\"data\":[{\"businessDate\":\"20261211\",\"stockCode\":\"600519\","
                + "\"stockName\":\"贵州茅台\",\"businessName\":\"证券买入\",\"occurBalance\":\"-1700.5\",\"postBalance\":\"8299.5\"}]}");
        // One fund record is answered; it is found on screen by its stock name and its business
        // name.
        Activity funds = open(R.id.vFundQuery);

        assertTrue(funds instanceof StockFundQueryActivity);
        awaitText(funds, "贵州茅台");
        String shown = AppRig.texts(funds.getWindow().getDecorView());
        assertTrue(shown, shown.contains("资金查询"));
        assertTrue(shown, shown.contains("证券买入"));
        assertEquals(1, backend.requests(FUNDS).size());
    }

    @Test
    public void restrictedQueryMergesTheHoldingsOfBothMarkets() throws Exception {
        // Two accounts, exchange types 9 and A, so two holdings requests are expected; each gets
        // the same one-row answer with a total of 12000.
        backend.answer(ACCOUNTS, "{\"success\":true,\"data\":[{\"exchangeType\":\"9\"},{\"exchangeType\":\"A\"}]}")
                .answer(HOLDINGS, "{\"success\":true,\"data\":[{\"stockCode\":\"430001\",\"totalAmount\":\"12000\","
                        + "\"stockTypeName\":\"限售股\"}]}");
        Activity query = open(R.id.vRestrictedStkQuery);

        assertTrue(query instanceof StockRestrictedQueryActivity);
        awaitText(query, "430001");
        // One request per account; the two bodies are checked together below, so the order in
        // which they were sent does not matter.
        assertEquals(2, backend.requests(HOLDINGS).size());
        String shown = AppRig.texts(query.getWindow().getDecorView());
        // The amount 12000 is shown with a thousands separator as 12,000.
        assertTrue(shown, shown.contains("12,000"));
        String first = backend.requests(HOLDINGS).get(0).getBody().readUtf8();
        String second = backend.requests(HOLDINGS).get(1).getBody().readUtf8();
        assertTrue(first + second, (first + second).contains("\"exchangeType\":\"9\"")
                && (first + second).contains("\"exchangeType\":\"A\""));
    }

    @Test
    public void restrictedQueryTellsOfNoAccountAndOfARefusal() throws Exception {
        // the trade menu's own queries answer empty, so no other message takes the dialog's place
        backend.answer(ACCOUNTS, "{\"success\":true,\"data\":[{\"exchangeType\":\"1\"}]}")
                .answer(HOLDINGS, "{\"success\":false,\"error\":\"柜台繁忙\"}").answer("/api/", EMPTY);
        open(R.id.vRestrictedStkQuery);
        // With only an exchange type 1 account there is nothing to query, so the dialog says no
        // shareholder account is usable and no holdings request is sent.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("暂无可用的股东账号");
            }
        });
        assertTrue(backend.requests(HOLDINGS).isEmpty());

        // The test relies on this newer answer being used: one type-9 account, so the second open
        // sends one holdings request, which the counter refuses.
        backend.answer(ACCOUNTS, "{\"success\":true,\"data\":[{\"exchangeType\":\"9\"}]}");
        open(R.id.vRestrictedStkQuery);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog joins the fixed failure text and the counter's error with a space.
                return AppRig.dialogTexts().contains("获取限售股份失败 柜台繁忙");
            }
        });
        // The first open sent no holdings request, so this single one belongs to the second open.
        assertEquals(1, backend.requests(HOLDINGS).size());
    }

    @Test
    public void restrictedEntryShowsOnlyForChannel03() throws Exception {
        // Channel 04 is set before the menu is built; the 更多 page then hides the restricted entry
        // but still shows the fund query.
        SessionState.setChannelCode("04");
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vStockMore).performClick();
        Activity more = AppRig.follow(AppRig.nextStarted());
        assertEquals(View.GONE, more.findViewById(R.id.vRestrictedStkQuery).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.vFundQuery).getVisibility());
    }
}
