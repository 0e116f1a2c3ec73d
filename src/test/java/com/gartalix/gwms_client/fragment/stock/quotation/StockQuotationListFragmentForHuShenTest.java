/*
 * Opens the main activity, selects the quotes tab and then its 沪深 page by tab text, then finds
 * that page among the quotes tab's child fragments. The page must be marked visible to the user
 * and must show the row from the action-20191 answer. It must also host the market-insight
 * fragment in its own container. Each selection is followed by draining the main looper so the
 * fragment changes have been committed before the lookups.
 */
package com.gartalix.gwms_client.fragment.stock.quotation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.fragment.robo.stock.market_insight.StockMarketInsightGainFragment;
import com.gartalix.zzt_module.quotation.QuotePeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 沪深, a page of the quotes tab: chosen from the main tabs it polls its ranking lists and
 * shows the rows the quote server answers, with the market-insight page below them.
 */
@RunWith(RobolectricTestRunner.class)
public class StockQuotationListFragmentForHuShenTest {

    private AppRig.Backend backend;
    private QuotePeer quotes;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend().answer("/api/", "{\"success\":true}");
        // The action-20191 answer gives one row, 浦发银行 at 10.00, and is registered before any
        // activity starts.
        quotes = StockQuotes.serve().answer(20191, StockQuotes.rank("4353", "浦发银行|10.00|1.00%|600000"));
    }

    @After
    public void tearDown() throws Exception {
        quotes.close();
        backend.stop();
    }

    @Test
    public void choosingHuShenShowsItsRankingLists() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getQuotationTabIndex()).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The quotes tab fragment is found by the main_tab_ prefix followed by the quotation tab's
        // index.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainTabActivity.getQuotationTabIndex());
        TabLayout pages = tab.getView().findViewById(R.id.vTabLayout);
        // The 沪深 page is chosen by its tab text rather than by a fixed index. If no tab matches,
        // nothing is selected and the visibility check below fails.
        for (int i = 0; i < pages.getTabCount(); i++) {
            if ("沪深".contentEquals(pages.getTabAt(i).getText())) {
                pages.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        // The last StockQuotationListFragmentForHuShen among the tab's children is kept; the
        // variable stays null if there is none.
        Fragment page = null;
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof StockQuotationListFragmentForHuShen) {
                page = child;
            }
        }
        final Fragment huShen = page;
        // The selected page must carry the user-visible hint.
        assertTrue(huShen.getUserVisibleHint());
        // The wait ends once the page's views show the 浦发银行 row from the ranking answer.
        AppRig.await(() -> AppRig.texts(huShen.getView()).contains("浦发银行"));
        // The market-insight page is in the page's own child manager under market_container, so it
        // is looked up there and not in the activity.
        assertTrue(huShen.getChildFragmentManager().findFragmentById(R.id.market_container) instanceof StockMarketInsightGainFragment);
    }
}
