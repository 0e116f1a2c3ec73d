/*
 * Checks the stock search page from two callers. A stub backend answers every /api/ request with
 * success, and a quote peer from StockQuotes answers message 32 with one stock. From the quotes
 * tab, tapping the found stock starts its detail page, and a new search page built from the same
 * intent shows that stock from history until 清除历史记录 is tapped. From the trade menu's buy page, the
 * search is started for a result, and tapping the stock finishes the page with a result that the
 * menu hands to the buy fragment's code and name fields.
 */
package com.gartalix.gwms_client.activity.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment;
import com.gartalix.zzt_module.quotation.QuotePeer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * 股票搜索: from the quotes tab a found stock opens its detail and is kept in the search history,
 * which 清除历史记录 takes off the screen;
 * from the stock field of the trade menu's buy page the stock picked is handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class StockSearchActivityTest {

    private AppRig.Backend backend;
    /**
     * Quote peer the search asks; closed in tearDown before the backend stops.
     */
    private QuotePeer quotes;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend().answer("/api/", "{\"success\":true}");
        // Message 32 is answered with one record whose code is 600000; both tests look for that
        // stock's name among the results.
        quotes = StockQuotes.serve().answer(32, "BinData", "600000|浦发银行|", "NewMarketNo", "4353|");
    }

    @After
    public void tearDown() throws Exception {
        quotes.close();
        backend.stop();
        SessionState.logout();
    }

    /** Types the keyword and waits for the results; returns their list. */
    private static RecyclerView search(final Activity search, String keyword) throws Exception {
        ((EditText) search.findViewById(R.id.search_input)).setText(keyword);
        // The results fill after typing, so the helper waits for the stubbed stock name in the
        // list before returning it.
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.result_list);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(results).contains("浦发银行");
            }
        });
        return results;
    }

    @Test
    public void aFoundStockOpensItsDetailAndStaysInTheHistory() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getQuotationTabIndex()).select();
        // Idling runs the tab switch before the quotes tab's search view is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // An intent already started is taken off, so the next one read is the search page's.
        AppRig.nextStarted();
        main.findViewById(R.id.search_view).performClick();
        Intent open = AppRig.nextStarted();
        Activity search = AppRig.follow(open);
        assertTrue(search instanceof StockSearchActivity);
        search(search, "600").getChildAt(0).performClick();
        // The keyword reaches the quote peer unchanged as the StockCode field of message 32.
        assertEquals("600", quotes.asked(32).get(0).fields.get("StockCode"));
        Intent detail = AppRig.nextStarted();
        assertEquals(StockAllFactorActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the stock's full code, 600000, not the typed 600.
        assertEquals("600000", detail.getStringExtra("KEY_STOCK_DETAIL_TICKER"));

        // A second page built from the same intent starts with no keyword, so what it shows comes
        // from the history kept by the first tap.
        Activity again = Robolectric.buildActivity(StockSearchActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // no search yet: the stock shown is the history's
        String history = AppRig.texts(again.getWindow().getDecorView());
        assertTrue(history, history.contains("浦发银行"));

        again.findViewById(R.id.clearHistoryRecordTextView).performClick();
        history = AppRig.texts(again.getWindow().getDecorView());
        // Clearing takes the stock off this page at once, without a new search.
        assertFalse(history, history.contains("浦发银行"));
    }

    @Test
    public void theStockPickedFromTheBuyPageIsHandedBack() throws Exception {
        StockQuotes.capitalAccountSession();
        StockQuotes.openDetail().findViewById(R.id.withdrawTextView).performClick();
        StockTradeMenuActivity menu = (StockTradeMenuActivity) AppRig.follow(AppRig.nextStarted());
        StockTradeFragment buy = null;
        for (Fragment page : menu.getSupportFragmentManager().getFragments()) {
            // Of the menu's fragments, the buy page is the StockTradeFragment whose entrust side
            // is 1.
            if (page instanceof StockTradeFragment && "1".equals(((StockTradeFragment) page).getEntrustBs())) {
                buy = (StockTradeFragment) page;
            }
        }
        buy.getView().findViewById(R.id.vStockCodeLayout).performClick();
        // The stock field starts the search for a result with KEY_STOCK_SEARCH_FLAG set; with it,
        // tapping a result finishes the page instead of starting the detail.
        ShadowActivity.IntentForResult asked = shadowOf(menu).getNextStartedActivityForResult();
        assertTrue(asked.intent.getBooleanExtra("KEY_STOCK_SEARCH_FLAG", false));
        Activity search = Robolectric.buildActivity(StockSearchActivity.class, asked.intent).setup().get();
        search(search, "600").getChildAt(0).performClick();
        assertTrue(search.isFinishing());

        // The search's result code and intent are delivered to the menu by hand, and the looper
        // then runs so the buy page can fill its fields.
        shadowOf(menu).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("600000", ((TextView) buy.getView().findViewById(R.id.vStockCode)).getText().toString());
        assertEquals("浦发银行", ((TextView) buy.getView().findViewById(R.id.vStockName)).getText().toString());
    }
}
