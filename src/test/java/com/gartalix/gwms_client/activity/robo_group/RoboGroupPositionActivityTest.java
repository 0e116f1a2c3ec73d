/*
 * Covers the robo portfolio holdings screens reached in two ways. The Me tab entry shows the
 * account totals from the query answer, and the H5 link handler opens a list of the held
 * portfolios. Both read the same query path: setUp gives it totals with no rows, and the second
 * test replaces that answer with two portfolios. Rows open an entry screen carrying their own
 * value, and a records entry starts the trade list. tearDown hands the backend to MeTab.close.
 */
package com.gartalix.gwms_client.activity.robo_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.gartalix.gwms_client.helper.WebViewUtils2;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoboGroupPositionActivityTest {

    private static final String QUERY = "/api/pofPortfolio/query/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // revenueAmount is negative, so the test checks that the sign is kept on screen.
        backend = AppRig.backend().answer(QUERY,
                "{\"success\":true,\"data\":{\"marketValue\":\"123456.78\",\"accumulativeRevenueAmt\":\"2345.60\",\"revenueAmount\":\"-12.30\",\"rows\":[]}}");
        MeTab.login();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    @Test
    public void theMeTabEntryShowsTheHeldValueAndReturns() throws Exception {
        final Activity position = MeTab.open(R.id.vRoboGroupPosition);
        assertTrue(position instanceof RoboGroupPositionActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The total is shown with thousands separators and a yuan suffix, while the other
                // two amounts are shown as sent, as the next assertion checks.
                return AppRig.texts(position.getWindow().getDecorView()).contains("123,456.78元");
            }
        });

        String shown = AppRig.texts(position.getWindow().getDecorView());
        assertTrue(shown, shown.contains("账户查询") && shown.contains("2345.60") && shown.contains("-12.30"));
        // One query per opening; a second load on the way in would fail this count.
        assertEquals(1, backend.requests(QUERY).size());
    }

    /**
     * The H5 page's robo_group_position link lists the held portfolios; a row opens its portfolio with its own
     * value; the records entry opens the trade records.
     */
    @Test
    public void theH5LinkListsTheHeldPortfolios() throws Exception {
        // This test depends on the later answer for the same path being the one served.
        backend.answer(QUERY, "{\"success\":true,\"data\":{\"marketValue\":\"123456.78\",\"rows\":["
                + "{\"portfolioId\":\"P1\",\"portfolioName\":\"稳健组合\",\"marketValue\":\"1000\"},"
                + "{\"portfolioId\":\"P2\",\"portfolioName\":\"进取组合\",\"marketValue\":\"15000\"}]}}");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // handleUrl is given a plain activity and a new web view, and the jumpCode parameter of
        // the URL selects the screen to start.
        WebViewUtils2.handleUrl(page, new WebView(page), "https://h5.local/p?jumpCode=robo_group_position");
        Activity held = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(held), held instanceof RoboGroupCombineActivity);
        Screen.awaitText(held, "稳健组合");
        String shown = Screen.shown(held);
        // Each row shows its own market value with separators (1000 becomes 1,000.00), while the
        // header keeps the overall 123456.78.
        assertTrue(shown, shown.contains("总市值：1,000.00") && shown.contains("123,456.78"));

        // Clicking the second row passes that row's value into the entry screen, so 15000 shows
        // there as 15,000.00.
        Screen.click(held, "进取组合");
        Activity entry = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(entry), entry instanceof RoboGroupEntryActivity);
        assertEquals("15,000.00", ((TextView) entry.findViewById(R.id.total_asset)).getText().toString());

        // The records screen is checked only by the class of the intent that was started, without
        // following it.
        Screen.click(held, "交易记录");
        assertEquals(RoboGroupRecordListActivity.class.getName(), AppRig.nextStarted().getComponent().getClassName());
    }
}
