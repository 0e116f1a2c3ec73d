/*
 * Opens the quotes tab on its 港股 page with the quote server answering one Hong Kong ranking row,
 * then checks the shown texts and the request's StockCode field. A click on the row must start the
 * stock detail with the row's code and the hk exchange, and that detail must hide the buy bar.
 * rows does two jobs: it lays out the first list that has rows so its cells exist, and its null
 * result marks that the answer has not arrived yet.
 */
package com.gartalix.gwms_client.fragment.stock.quotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.zzt_module.quotation.QuotePeer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The quotes tab: its 港股 page (after 自选) lists the Hong Kong rankings the quote server answers; a row opens
 * the stock's detail, which has no trade bar (the bar trades A shares).
 */
@RunWith(RobolectricTestRunner.class)
public class StockQuotationListFragmentForGangGuTest {

    private AppRig.Backend backend;
    private QuotePeer quotes;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
        quotes = StockQuotes.serve();
    }

    @After
    public void tearDown() throws Exception {
        quotes.close();
        backend.stop();
    }

    /**
     * The first list holding rows, laid out here: under Robolectric the lists of this page keep the
     * height they had before their rows came, so their cells would not be made.
     */
    private static RecyclerView rows(MainTabActivity main) {
        // Lists with no adapter or no items are skipped. The first list with items is laid out at
        // 480 by 400 and returned, so later calls lay it out again before each use.
        for (RecyclerView list : StockQuotes.shown(main.getWindow().getDecorView(), RecyclerView.class)) {
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 400);
                return list;
            }
        }
        return null;
    }

    @Test
    public void quotesTabListsRankingsAndARowOpensTheStock() throws Exception {
        // The action-20192 answer holds one ranking row: 腾讯控股 at 380.00 with code 00700, under
        // 8448.
        quotes.answer(20192, StockQuotes.rank("8448", "腾讯控股|380.00|1.20%|00700"));
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getQuotationTabIndex()).select();
        ((TabLayout) main.findViewById(R.id.vTabLayout)).getTabAt(1).select();
        // The inner tab at index 1 is the 港股 page. The wait ends once a list on screen has rows.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(main) != null;
            }
        });
        String shown = AppRig.texts(main.getWindow().getDecorView());
        // The page must show the row's name and price, the 行情 text and the stock_ganggutong
        // string.
        assertTrue(shown, shown.contains("腾讯控股") && shown.contains("行情") && shown.contains(main.getString(R.string.stock_ganggutong)) && shown.contains("380.00"));
        // The ranking request's StockCode field must be 港股通.
        assertEquals("港股通", quotes.asked(20192).get(0).fields.get("StockCode"));

        rows(main).getChildAt(0).performClick();
        // The row click's intent must target StockAllFactorActivity with the row's code 00700 and
        // the exchange hk.
        Intent detail = AppRig.nextStarted();
        assertEquals(StockAllFactorActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("00700", detail.getStringExtra("KEY_STOCK_DETAIL_TICKER"));
        assertEquals("hk", detail.getStringExtra("KEY_STOCK_DETAIL_EXCH"));
        // Following the intent into the running detail shows that the buy text view is not shown
        // for this hk stock.
        Activity stock = AppRig.follow(detail);
        assertFalse(stock.findViewById(R.id.buyTextView).isShown());
    }
}
