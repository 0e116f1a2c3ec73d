/*
 * Robolectric tests of the HK trade tab against two fakes: the AppRig backend, answering the
 * counter-06 paths, and a StockQuotes peer, answering quote requests by function number (32 for
 * the code search, 20109 for the time-share quote). The helpers build on each other. openTradeTab
 * opens the main activity on its trade tab and waits for holdings and assets. pickTencent then
 * opens the buy page, runs the stock search and hands its result back. buyPageWithTencent waits
 * until the page holds the quoted stock. ok() confirms the last dialog, and entrusts() keeps only
 * true order requests. One test wraps the server's dispatcher to hold back the order answer.
 */
package com.gartalix.gwms_client.fragment.main_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.activity.stock.StockSearchActivity;
import com.gartalix.gwms_client.activity.stock_hk_trade.HkTradeActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.zzt_module.quotation.QuotePeer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * 港股 trading through the HK OMS account (counter 06) from the main Trade tab: the positions page
 * shows the holdings and the account's assets; 买入 opens the order page, where a stock picked in the
 * search is bought after the order's confirmation (an order without a quantity is refused; a quote
 * that fails is not asked for again at once; a positions refresh leaves a pending order its answer); today's
 * orders are withdrawn after their confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class TabHkTradeFragmentTest {

    private static final String FUND = "/api/counter-service/06/account/clientFundQry";
    private static final String POSITIONS = "/api/counter-service/06/hkSecurity/secuStockQry";
    private static final String ORDERS = "/api/counter-service/06/hkSecurity/secuEntrustQry";
    private static final String DEALS = "/api/counter-service/06/hkSecurity/secuRealtimeQry";
    private static final String ENTRUST = "/api/counter-service/06/hkSecurity/secuEntrust";
    private static final String WITHDRAW = "/api/counter-service/06/hkSecurity/secuEntrustWithdraw";

    private AppRig.Backend backend;
    /**
     * Quote peer from StockQuotes.serve(); one test closes it and replaces it with a peer that
     * answers less.
     */
    private QuotePeer quotes;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The fund row's totalAssetHKD 1234567.891 and enableBalance 48000 are expected to show as
        // 1,234,567.891 and 48,000.000. The last answer covers any other path under /api/.
        backend = AppRig.backend()
                .answer(FUND, "{\"success\":true,\"data\":[{\"moneyType\":\"HKD\",\"totalAssetHKD\":\"1234567.891\","
                        + "\"moneyTypeAsset\":\"1234567.891\",\"currentBalance\":\"50000\",\"enableBalance\":\"48000\"}]}")
                .answer(POSITIONS, "{\"success\":true,\"data\":[{\"stockName\":\"腾讯控股\",\"stockCode\":\"00700\","
                        + "\"stockCodeDisplay\":\"00700\",\"exchangeType\":\"K\",\"currentAmount\":\"500\","
                        + "\"enableAmount\":\"400\",\"marketValue\":\"160100\"}]}")
                .answer(ORDERS, "{\"success\":true,\"data\":[{\"stockName\":\"汇丰控股\",\"stockCode\":\"00005\","
                        + "\"entrustAmount\":\"400\",\"entrustPrice\":\"62.5\",\"entrustBs\":\"Buy\",\"entrustStatus\":\"已报\","
                        + "\"entrustNo\":\"E7\",\"exchangeType\":\"H\",\"entrustTime\":\"10:05:00\"}]}")
                .answer(DEALS, "{\"success\":true,\"data\":[]}")
                .answer(WITHDRAW, "{\"success\":true,\"data\":{}}")
                .answer(ENTRUST, "{\"success\":true,\"data\":{}}")
                .answer("/api/", "{\"success\":true}");
        // Function 32 answers the code search with 00700 腾讯控股 and market number 8448; function
        // 20109 answers the time-share quote for that stock.
        quotes = StockQuotes.serve()
                .answer(32, "BinData", "00700|腾讯控股|", "NewMarketNo", "8448|")
                .answer(20109, StockQuotes.timeShareWithRecord("腾讯控股", "8448"));
        StockQuotes.capitalAccountSession();
    }

    @After
    public void tearDown() throws Exception {
        // The quote peer is closed before the backend is stopped and the session ended.
        quotes.close();
        backend.stop();
        SessionState.logout();
    }

    /** Confirms the order confirmation shown last. */
    private static void ok() {
        // Clicks ok on the latest dialog, then idles the main looper so the work posted by the
        // click runs before the caller checks anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Orders sent (the other order paths start with the same name). */
    private List<RecordedRequest> entrusts() {
        List<RecordedRequest> sent = new ArrayList<>();
        for (RecordedRequest r : backend.requests(ENTRUST)) {
            if (r.getPath().equals(ENTRUST)) {
                sent.add(r);
            }
        }
        return sent;
    }

    /** The main Trade tab, once its positions page shows the holdings and the assets. */
    private static MainTabActivity openTradeTab() throws Exception {
        // setup() takes the activity through create, start and resume.
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getTradeTabIndex()).select();
        // Runs the tab switch's posted work before polling for the tab's content.
        shadowOf(Looper.getMainLooper()).idle();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = AppRig.texts(main.getWindow().getDecorView());
                // Holdings and assets come from separate requests, so the wait needs both the
                // stock name and the asset label.
                return shown.contains("腾讯控股") && shown.contains("总资产(港币)");
            }
        });
        return main;
    }

    private static View tradeTab(MainTabActivity main) {
        // The trade tab's fragment is found by a tag made from the tab index.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainTabActivity.getTradeTabIndex());
        assertTrue(tab instanceof TabHkTradeFragment);
        return tab.getView();
    }

    /** 买入 on the positions page, then 腾讯控股 picked through the stock field's search; its quote asked for. */
    private Activity pickTencent() throws Exception {
        MainTabActivity main = openTradeTab();
        // Drops an intent the main screen may have started, so that the next nextStarted is the
        // one from 买入.
        AppRig.nextStarted();
        tradeTab(main).findViewById(R.id.vBuyButton).performClick();
        final Activity trade = AppRig.follow(AppRig.nextStarted());
        assertTrue(trade instanceof HkTradeActivity);
        assertEquals("买入", ((TextView) trade.findViewById(R.id.titleItem)).getText().toString());

        trade.findViewById(R.id.vStockNameDisplay).performClick();
        // Under Robolectric, startActivityForResult only records the intent; the test reads it
        // here and expects the search flag extra to be true.
        ShadowActivity.IntentForResult asked = shadowOf(trade).getNextStartedActivityForResult();
        assertEquals(StockSearchActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertTrue(asked.intent.getBooleanExtra("KEY_STOCK_SEARCH_FLAG", false));
        // The search activity is built from the recorded intent, because it is not started on its
        // own.
        Activity search = Robolectric.buildActivity(StockSearchActivity.class, asked.intent).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("00700");
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.result_list);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(results).contains("腾讯控股");
            }
        });
        // Clicking the first result sets the search's result, which the next line hands to the
        // trade page with its code and intent, as a real return would.
        results.getChildAt(0).performClick();
        shadowOf(trade).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) trade.findViewById(R.id.vStockNameDisplay)).getText().toString().startsWith("腾讯控股"));
        // the page asks for the stock's quote (HK codes carry an H)
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !quotes.asked(20109).isEmpty();
            }
        });
        QuotePeer.Request quote = quotes.asked(20109).get(0);
        // The market number 8448 is the one the code search returned in NewMarketNo.
        assertEquals("H00700", quote.fields.get("stockcode"));
        assertEquals("8448", quote.fields.get("newmarketno"));
        return trade;
    }

    /** The buy page once the picked 腾讯控股's quote is in. */
    private Activity buyPageWithTencent() throws Exception {
        Activity trade = pickTencent();
        // the answer sets the page's price digits: the order is filled in once the page has it
        final Fragment page = ((android.support.v4.app.FragmentActivity) trade).getSupportFragmentManager().findFragmentById(R.id.containerFragment);
        // Reads the page fragment's private currentStock field by reflection; renaming that field
        // in the fragment breaks this helper.
        final java.lang.reflect.Field stock = page.getClass().getDeclaredField("currentStock");
        stock.setAccessible(true);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return stock.get(page) != null;
            }
        });
        return trade;
    }

    @Test
    public void theTradeTabListsTheHkPositionsAndAssets() throws Exception {
        MainTabActivity main = openTradeTab();
        String shown = AppRig.texts(tradeTab(main));
        assertTrue(shown, shown.contains("腾讯控股") && shown.contains("00700") && shown.contains("500")
                && shown.contains("400") && shown.contains("160100"));
        // The asset figures are expected with grouping and three decimals: 1,234,567.891 and
        // 48,000.000.
        assertTrue(shown, shown.contains("1,234,567.891") && shown.contains("总资产(港币)") && shown.contains("48,000.000"));
    }

    @Test
    public void aBuyOrderIsSentAfterItsConfirmation() throws Exception {
        Activity trade = buyPageWithTencent();
        // the picked stock's quote parts show again (the pick cleared them); the quick-order part does not
        assertTrue(trade.findViewById(R.id.vHighPrice).isShown() && trade.findViewById(R.id.vNewPriceLayout).isShown());
        // The quick-order button is expected hidden while the picked stock's quote parts show.
        assertFalse(trade.findViewById(R.id.vFastFullStyleButton).isShown());
        // tapping the price field opens the page's price keyboard, which scrolls the form up by its height
        trade.findViewById(R.id.vPriceInput).performClick();
        ((EditText) trade.findViewById(R.id.vPriceInput)).setText("320.2");
        ((EditText) trade.findViewById(R.id.vQtyInput)).setText("100");
        // Pressing the button only shows the confirmation; no order is sent until ok().
        trade.findViewById(R.id.vEntrustButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String confirm = AppRig.dialogTexts();
        // the price is shown with the quote's digits; the price sent is checked below
        assertTrue(confirm, confirm.contains("请确认以下信息") && confirm.contains("腾讯控股") && confirm.contains("增强限价盘")
                && confirm.contains("32,020"));
        assertTrue(entrusts().isEmpty());

        ok();
        final String done = trade.getString(R.string.stock_entrust_success);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains(done);
            }
        });
        // The body carries the typed price and quantity as JSON numbers, Buy, entrustProp "0" and
        // exchangeType H for the picked stock.
        String body = entrusts().get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"stockCode\":\"00700\"") && body.contains("\"exchangeType\":\"H\"")
                && body.contains("\"entrustBs\":\"Buy\"") && body.contains("\"entrustPrice\":320.2")
                && body.contains("\"entrustAmount\":100") && body.contains("\"entrustProp\":\"0\""));
    }

    @Test
    public void anOrderStillPendingWhenThePositionsRefreshGetsItsAnswer() throws Exception {
        // the order's answer is held until the positions were asked for again
        final CountDownLatch held = new CountDownLatch(1);
        // ordered records that the order request reached the server; held keeps that request's
        // answer back until the test releases it.
        final AtomicBoolean ordered = new AtomicBoolean();
        // The backend's own dispatcher is read by reflection, so the wrapper can pass every
        // request on to it and keep all the canned answers.
        java.lang.reflect.Field answering = MockWebServer.class.getDeclaredField("dispatcher");
        answering.setAccessible(true);
        final Dispatcher answers = (Dispatcher) answering.get(backend.server);
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().equals(ENTRUST)) {
                    ordered.set(true);
                    // Waits at most ten seconds, so the order still gets its answer if the latch
                    // is never counted down.
                    held.await(10, TimeUnit.SECONDS);
                }
                return answers.dispatch(request);
            }
        });
        final Activity trade = buyPageWithTencent();
        ((EditText) trade.findViewById(R.id.vPriceInput)).setText("320.2");
        ((EditText) trade.findViewById(R.id.vQtyInput)).setText("100");
        trade.findViewById(R.id.vEntrustButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ok();
        AppRig.await(ordered::get);
        // Counts the positions requests before the refresh, so the wait below can see a new one
        // arrive.
        final int asked = backend.requests(POSITIONS).size();
        ((SmartRefreshLayout) trade.findViewById(R.id.vRefreshLayout)).autoRefresh();
        AppRig.await(() -> backend.requests(POSITIONS).size() > asked);
        // The order answer is released only once the refresh has asked for positions; the success
        // dialog then shows the pending order still received its answer.
        held.countDown();
        AppRig.await(() -> AppRig.dialogTexts().contains(trade.getString(R.string.stock_entrust_success)));
    }

    @Test
    public void aQuoteThatFailsIsNotAskedForAgainAtOnce() throws Exception {
        // The new peer answers only the code search, so the 20109 quote request stays unanswered.
        quotes.close();
        quotes = StockQuotes.serve().answer(32, "BinData", "00700|腾讯控股|", "NewMarketNo", "8448|");
        pickTencent();
        // the unanswered quote times out after 10 s
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(35));
        // Gives background threads time to send a repeated request before the count is checked.
        Thread.sleep(500);
        assertEquals(1, quotes.asked(20109).size());
    }

    @Test
    public void anOrderWithoutQuantityIsRefused() throws Exception {
        Activity trade = buyPageWithTencent();
        ((EditText) trade.findViewById(R.id.vPriceInput)).setText("320.2");
        // The price is set but the quantity is left empty; the refusal dialog must appear and no
        // order may be sent.
        trade.findViewById(R.id.vEntrustButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains(trade.getString(R.string.trade_qty_not_null)));
        assertTrue(entrusts().isEmpty());
    }

    @Test
    public void todaysOrderIsWithdrawnAfterItsConfirmation() throws Exception {
        final MainTabActivity main = openTradeTab();
        ((TabLayout) main.findViewById(R.id.vTradeTab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(main.findViewById(R.id.vQueryOrderList)).contains("汇丰控股");
            }
        });
        // The orders query is expected to ask for exchangeType H.
        String asked = backend.requests(ORDERS).get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains("\"exchangeType\":\"H\""));

        ((RecyclerView) main.findViewById(R.id.vQueryOrderList)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the order row first asks 确认撤单？; the withdraw request is sent only after
        // confirmDialog.
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("确认撤单？"));
        StockQuotes.confirmDialog();
        final String done = main.getString(R.string.stock_entrust_success);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains(done);
            }
        });
        String body = backend.requests(WITHDRAW).get(0).getBody().readUtf8();
        // The withdraw request carries the entrustNo E7 from the orders answer, with exchangeType
        // H.
        assertTrue(body, body.contains("\"entrustNo\":\"E7\"") && body.contains("\"exchangeType\":\"H\""));
    }
}
