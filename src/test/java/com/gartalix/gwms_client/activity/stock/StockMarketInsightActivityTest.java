/*
 * Robolectric tests of the market insight screen and its four ranking tables. setUp stubs the
 * up/down counts with fourteen numbers, and the first test reaches the screen from the hot news
 * page to check the count texts and twelve bars. The second walks the tabs in order, opening each
 * table through the more icon and checking its row, layout and sort drawer. The last two drive the
 * profit table's timer and paging by stepping the main looper clock, since its requests follow
 * time and pull gestures.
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
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.robo_group.RoboGroupHotNewsActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.view.RankTable;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 市场洞察 from the hot news screen: its first tab (整体涨幅) shows the rising and falling counts the
 * server sends, and their ranges as bars. The more-icon of each tab opens its full table, with the
 * sort drawer and the server's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class StockMarketInsightActivityTest {

    /**
     * COUNTS feeds the first tab. PROFIT is checked both bare and with its page and rows query.
     */
    private static final String COUNTS = "/api/stock/marketInsight/getUpDownCounts";
    private static final String PROFIT = "/api/stock/marketInsight/queryMarketProfit";
    /**
     * One stock row with records 1; the paging test rewrites records to 45, so more rows are owed.
     */
    private static final String ONE_ROW = "{\"success\":true,\"data\":{\"records\":1,\"rows\":[{"
            + "\"stockName\":\"平安银行\",\"stockCode\":\"000001\",\"fullStockCode\":\"sz000001\","
            + "\"changePercentage\":\"1.20%\",\"latest\":10.5,\"close\":10.2,\"open\":10.3,\"high\":10.6,"
            + "\"low\":10.1,\"volume\":\"250000000\",\"amount\":\"300000000\",\"marketRatio\":\"55\",\"hot\":\"90\"}]}}";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Going by the expected texts, 1500 and 2100, the last two numbers, are the rising and
        // falling totals, 12 is shown as the limit-up count and 3 as the limit-down count.
        backend = AppRig.backend().answer(COUNTS,
                "{\"success\":true,\"data\":[3,1,2,3,4,5,6,7,8,9,10,12,1500,2100]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void gainTabShowsTheRisingAndFallingCounts() throws Exception {
        Activity hot = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), RoboGroupHotNewsActivity.class));
        hot.findViewById(R.id.vMarketInsight).performClick();
        final Activity insight = AppRig.follow(AppRig.nextStarted());

        assertTrue(insight instanceof StockMarketInsightActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(insight.getWindow().getDecorView()).contains("上涨1500只，12只涨停");
            }
        });
        String shown = AppRig.texts(insight.getWindow().getDecorView());
        assertTrue(shown, shown.contains("市场洞察"));
        assertTrue(shown, shown.contains("3只跌停，下跌2100只"));
        // the twelve ranges as bars, drawn once the up/down ratio is set
        assertEquals(12, ((BarChart) insight.findViewById(R.id.bar_chart)).getData().getEntryCount());
    }

    @Test
    public void eachTabsMoreIconOpensItsTableWithTheSortDrawerAndTheRows() throws Exception {
        // All four table paths return the same row, so each table must show 平安银行 in its first
        // column.
        backend.answer("/api/stock/marketInsight/getStockGainList", ONE_ROW)
                .answer("/api/stock/marketInsight/getStockErrorList", ONE_ROW)
                .answer("/api/stock/marketInsight/queryMarketProfit", ONE_ROW)
                .answer("/api/stock/marketInsight/getMarketInsightHot", ONE_ROW);
        Activity insight = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), StockMarketInsightActivity.class));
        TabLayout tabs = insight.findViewById(R.id.market_insight_tab);
        // opened and tables are indexed like the tabs: tab i must open opened[i], whose table view
        // is tables[i].
        Class<?>[] opened = {StockGainTableActivity.class, StockErrorTableActivity.class,
                StockMarketProfitTableActivity.class, StockHotTableActivity.class};
        int[] tables = {R.id.gain_table, R.id.error_table, R.id.profit_table, R.id.hot_table};
        for (int i = 0; i < opened.length; i++) {
            tabs.getTabAt(i).select();
            // Idling lets the tab switch settle before the more icon is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            insight.findViewById(R.id.img_more).performClick();
            // laid out as shown: a DrawerLayout not measured exactly throws here
            final Activity table = AppRig.follow(AppRig.nextStarted());
            assertEquals(opened[i], table.getClass());

            final RankTable rankTable = table.findViewById(tables[i]);
            AppRig.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Each poll moves the clock a second, so delayed loads of the table can fire.
                    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                    return rankTable.getTableData() != null;
                }
            });
            assertEquals(1, rankTable.getTableData().getRowCount());
            assertEquals("平安银行", ((com.bin.david.form.data.column.Column) rankTable.getTableData().getColumns().get(0)).format(0));
            // A zero height would mean the table was never laid out inside the drawer layout.
            assertTrue(rankTable.isShown() && rankTable.getHeight() > 0);

            DrawerLayout drawer = table.findViewById(R.id.drawer_layout);
            View drawerView = table.findViewById(R.id.drawer_view);
            table.findViewById(R.id.filter_button).performClick();
            // no frames are drawn here: the drawer's slide is stepped as each frame's draw would
            for (int frame = 0; frame < 40 && !drawer.isDrawerOpen(drawerView); frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
                drawer.computeScroll();
            }
            assertTrue(opened[i].getSimpleName(), drawer.isDrawerOpen(drawerView));
            assertTrue(AppRig.texts(drawerView), AppRig.texts(drawerView).contains("排序"));
            // Finishing the table makes the next pass start from the insight screen again.
            table.finish();
        }
    }

    /**
     * Each autoRefresh is followed by a fresh first tick. After three loads, ten more seconds
     * bring only one more request, four in all, so the refreshes left a single running timer.
     */
    @Test
    public void theProfitTablePollsWithOneTimerAfterRefreshes() throws Exception {
        backend.answer(PROFIT, ONE_ROW);
        Activity table = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), StockMarketProfitTableActivity.class));
        SmartRefreshLayout layout = table.findViewById(R.id.refresh_layout);
        tickAndAwait(layout, PROFIT, 1);
        layout.autoRefresh();
        tickAndAwait(layout, PROFIT, 2);
        layout.autoRefresh();
        tickAndAwait(layout, PROFIT, 3);

        // one more period: only the latest timer asks again
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        tickAndAwait(layout, PROFIT, 4);
        // An exact count is needed here, because tickAndAwait only checks for at least that many.
        assertEquals(4, backend.requests(PROFIT).size());
    }

    /**
     * With 45 records, load-more re-asks page 1 with rows growing by 20: first 20, then 40, then
     * 60. Once 60 rows cover the 45, a further pull does not load and the last-page toast appears.
     */
    @Test
    public void theProfitTableLoadsMoreUpToItsLastRowsThenSaysItIsTheLastPage() throws Exception {
        backend.answer(PROFIT, ONE_ROW.replace("\"records\":1", "\"records\":45"));
        Activity table = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), StockMarketProfitTableActivity.class));
        SmartRefreshLayout layout = table.findViewById(R.id.refresh_layout);
        tickAndAwait(layout, PROFIT + "?page=1&rows=20", 1);
        pullUp(layout);
        tickAndAwait(layout, PROFIT + "?page=1&rows=40", 1);
        pullUp(layout);
        tickAndAwait(layout, PROFIT + "?page=1&rows=60", 1);

        pullUp(layout);
        assertFalse(layout.isLoading());
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
    }

    /** Steps the clock a second (a new timer's first tick), then waits until the path was asked that often and answered. */
    private void tickAndAwait(final SmartRefreshLayout layout, final String path, final int asked) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Also waits for the refresh and load indicators to stop, so the answer has been
                // handled and not just asked for.
                return backend.requests(path).size() >= asked && !layout.isRefreshing() && !layout.isLoading();
            }
        });
    }

    /**
     * A down at y 500 and an up at y 100, with no move events between them, is the pull-up gesture
     * these tests use to ask for more rows.
     */
    private static void pullUp(SmartRefreshLayout layout) {
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100, 0));
    }
}
