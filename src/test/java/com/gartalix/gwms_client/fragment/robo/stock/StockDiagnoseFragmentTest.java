/*
 * Drives the stock detail screen under Robolectric against a stubbed HTTP backend and a local
 * quote server, and checks what the diagnosis and value pages ask for and show. setUp starts the
 * app rig, registers a canned radar-score answer and starts the quote peer; tearDown closes them
 * in reverse order. Each test opens the detail screen and then polls with AppRig.await, because
 * requests and views only arrive after the activity is built.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.fragment.robo.stock.value.StockValueFragment;
import com.gartalix.zzt_module.quotation.QuotePeer;
import com.github.mikephil.charting.charts.BarChart;

import java.util.TreeSet;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 综合诊股, the first page under a stock's detail: the stock's diagnosis scores the server answers. */
@RunWith(RobolectricTestRunner.class)
public class StockDiagnoseFragmentTest {

    /**
     * Path of the radar-score request; the same string registers the canned answer and later
     * filters the recorded requests.
     */
    private static final String RADAR = "/api/stock/getStockRadarData";

    /**
     * Stubbed HTTP backend; it records every request so the tests can check query parameters after
     * the page has loaded.
     */
    private AppRig.Backend backend;
    private QuotePeer quotes;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Scores are sent as strings; the first test waits for the integrated score 85.5 to appear
        // in the score view.
        backend = AppRig.backend().answer(RADAR, "{\"success\":true,\"data\":{\"rows\":[{\"integratedScore\":\"85.5\","
                + "\"valueScore\":\"80\",\"trendScore\":\"70\",\"mainCapitalScore\":\"60\",\"hotScore\":\"90\",\"researchScore\":\"75\"}]}}");
        // Quote server for the detail screen; it is closed in tearDown.
        quotes = StockQuotes.serve();
    }

    @After
    public void tearDown() throws Exception {
        // Closed before the backend is stopped, the reverse of the order in setUp.
        quotes.close();
        backend.stop();
    }

    @Test
    public void diagnosisPageShowsTheStocksScore() throws Exception {
        final StockAllFactorActivity detail = StockQuotes.openDetail();
        // Polls until the score view exists and shows the integrated score, since the radar answer
        // is applied asynchronously.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView score = (TextView) detail.findViewById(R.id.scoreTextView);
                // startsWith rather than equals, so a formatted value such as "85.5" followed by
                // more text still matches.
                return score != null && score.getText().toString().startsWith("85.5");
            }
        });
        // By now the score is shown, so at least one radar request has been recorded and get(0)
        // cannot fail on an empty list.
        String asked = backend.requests(RADAR).get(0).getPath();
        assertTrue(asked, asked.contains("ticker=600000") && asked.contains("exchangeCode=SSE"));
        // Collects every text under the window's decor view, so the tab title counts wherever it
        // sits in the hierarchy.
        assertTrue(AppRig.texts(detail.getWindow().getDecorView()).contains("综合诊股"));
    }

    /** The value page, the first under the diagnosis: each of its twelve charts asks for its own indicator of the stock. */
    @Test
    public void eachValueChartAsksForItsOwnIndicatorOfTheStock() throws Exception {
        final String value = "/api/stock/getStockValueChart";
        StockQuotes.openDetail();
        // Waits for at least twelve chart requests, one per chart; more are allowed.
        AppRig.await(() -> backend.requests(value).size() >= 12);
        // A TreeSet drops duplicate types and sorts them, so the comparison below does not depend
        // on the order the charts loaded.
        TreeSet<String> types = new TreeSet<>();
        for (okhttp3.mockwebserver.RecordedRequest r : backend.requests(value)) {
            assertTrue(r.getPath(), r.getPath().contains("ticker=600000") && r.getPath().contains("exchangeCode=SSE"));
            types.add(r.getRequestUrl().queryParameter("type"));
        }
        // The sorted set must be exactly these twelve types: a missing one or an extra one fails
        // the test.
        assertEquals("[BOSD, BOTD, CFDR, NCFGR, NPGR, PB, PE, RGR, TCAR, TROFA, TRONFA, VOSD]", types.toString());
    }

    /** A bar chart whose latest row is positive and an earlier one negative keeps its axis free to go below zero. */
    @Test
    public void aValueBarChartWithANegativeRowIsNotCutAtZero() throws Exception {
        // Replaces the value-chart answer for every type: the latest row (20240102) has perDay 2
        // and the earlier one (20231229) has -4.
        backend.answer("/api/stock/getStockValueChart", "{\"success\":true,\"data\":{\"curIndexValue\":\"1\",\"tradeDate\":\"20240102\","
                + "\"rows\":[{\"statisticDate\":\"20240102\",\"perDay\":2,\"allPerDay\":3},{\"statisticDate\":\"20231229\",\"perDay\":-4,\"allPerDay\":1}]}}");
        final StockAllFactorActivity detail = StockQuotes.openDetail();
        // Waits until a bar chart is shown and has data, because the axis settings are only known
        // after the data arrives.
        AppRig.await(() -> !StockQuotes.shown(detail.getWindow().getDecorView(), BarChart.class).isEmpty()
                && StockQuotes.shown(detail.getWindow().getDecorView(), BarChart.class).get(0).getData() != null);
        // If the axis minimum had been fixed at zero it would count as custom, and the -4 bar
        // would be cut off.
        assertFalse(StockQuotes.shown(detail.getWindow().getDecorView(), BarChart.class).get(0).getAxisLeft().isAxisMinCustom());
    }

    /** After a configuration change the value page holds its five charts once, not twice. */
    @Test
    public void theValuePageKeepsFiveChartsAcrossARecreate() throws Exception {
        // Launches the detail screen from a plain Activity as the caller, with the stock code,
        // market and name the screen expects.
        StockAllFactorActivity.Companion.launchActivity(Robolectric.buildActivity(Activity.class).setup().get(),
                "600000", "sh", "浦发银行", "4353");
        // Builds the detail activity from what AppRig.nextStarted() returns and runs it through
        // setup.
        ActivityController<StockAllFactorActivity> detail =
                Robolectric.buildActivity(StockAllFactorActivity.class, AppRig.nextStarted()).setup();
        // Runs the work posted to the main looper, so the value page adds its chart fragments
        // before the recreate.
        shadowOf(Looper.getMainLooper()).idle();
        detail.recreate();
        // Idles again so the fragments restored by the recreate settle before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        StockValueFragment value = find(detail.get().getSupportFragmentManager());
        // Five child fragments means the restored charts were not added a second time on top of
        // the saved ones.
        assertEquals(5, value.getChildFragmentManager().getFragments().size());
    }

    /**
     * Depth-first search through the fragment tree, descending into each fragment's child manager,
     * that returns the first StockValueFragment found.
     */
    private static StockValueFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // A fragment that is not the target is searched through its own children.
            StockValueFragment found = f instanceof StockValueFragment ? (StockValueFragment) f : find(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        // Returns null when no fragment in this subtree matches; the caller then fails with a
        // NullPointerException.
        return null;
    }
}
