/*
 * Each test starts the app process, logs in through the Me tab and registers canned backend
 * answers for the total value and the offered portfolios, then adds the answers only it needs
 * before opening the screen. Screens are reached by clicking and then passing the next started
 * intent to AppRig.follow, so every check runs on the activity that intent names. The backend is
 * shared by setUp, the test and tearDown, and MeTab.close receives it so the session and the
 * answers end together.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Fund portfolios from the Me tab: the market value and the portfolios offered; an offered portfolio
 * opens its detail (its funds by type, the order button, the trend whose touched point shows its values);
 * "my portfolios" lists the holdings with that value and a holding opens its page. Rule: an error answer is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WscGroupHomeActivityTest {

    /**
     * Canned answers keyed by request path; setUp creates it and tests add to it before the screen
     * that asks opens.
     */
    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        // Process start comes first so that the login and the backend attach to a fresh app state
        // for each test.
        AppRig.processStart();
        MeTab.login();
        // The total value "12345" comes back on screen as "市值：12,345.00", with digit grouping and
        // two decimals. The one offered portfolio, G1, has the intro "债券为主", and the tests wait
        // for that intro as the sign that the offered list has loaded.
        backend = AppRig.backend()
                .answer("/api/wsc/getTotalValue", "{\"success\":true,\"data\":{\"rows\":[{\"totalvalue\":\"12345\"}]}}")
                .answer("/api/wsc/getPortfolioMobile", "{\"success\":true,\"data\":{\"rows\":[{\"PORTFOLIO_ID\":\"G1\","
                        + "\"PORTFOLIO_NAME\":\"稳健组合\",\"intro\":\"债券为主\",\"RISK_LEVEL_STR\":\"R2\",\"declaration\":\"投资有风险\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    @Test
    public void theHoldingsAreListedWithTheMarketValue() throws Exception {
        // The holdings answer is added only here, so the other tests never serve a holding row.
        // Its netvalue "12345" is expected on the holdings screen as "12,345.00".
        backend.answer("/api/wsc/positionMobile", "{\"success\":true,\"data\":{\"rows\":[{\"portfolio_id\":\"G1\","
                + "\"portfolio_name\":\"稳健组合\",\"netvalue\":\"12345\"}]}}");
        Activity home = MeTab.open(R.id.wsc_group_layout);
        assertTrue(home instanceof WscGroupHomeActivity);
        // Both texts are awaited because the total value and the offered list come from two
        // separate answers that can arrive in either order.
        Screen.awaitText(home, "市值：12,345.00");
        Screen.awaitText(home, "债券为主");

        // The "next" row on the home screen leads to the holdings list, WscGroupCombineActivity.
        home.findViewById(R.id.nextLinearLayout).performClick();
        Activity mine = AppRig.follow(AppRig.nextStarted());
        assertTrue(mine instanceof WscGroupCombineActivity);
        Screen.awaitText(mine, "稳健组合");
        // The holding's value is checked in the full on-screen text, so its position on the row is
        // not fixed by this check.
        assertTrue(Screen.shown(mine), Screen.shown(mine).contains("12,345.00"));

        // Clicking the holding by its name starts the entry page and does not open it; the test
        // reads only the intent.
        Screen.click(mine, "稳健组合");
        Intent entry = AppRig.nextStarted();
        assertEquals(WscGroupEntryActivity.class.getName(), entry.getComponent().getClassName());
        // The portfolio id is checked in the string form of the extras, so the extra's key is not
        // fixed, only that G1 travels with the intent.
        assertTrue(entry.getExtras().toString(), entry.getExtras().toString().contains("G1"));
    }

    @Test
    public void anOfferedPortfolioOpensItsDetail() throws Exception {
        // These answers cover the detail screen: the entry data, the portfolio's funds and the
        // trend. The fund's component_weight "0.6" together with its fundtype is expected as "固定收益
        // 60.00%", which is the weight times 100 with two decimals. The single trend row supplies
        // the values the marker must show.
        backend.answer("/api/wsc/getEntryInitData", "{\"success\":true,\"data\":{\"isFlag\":true,\"clientRating\":"
                        + "{\"effectTime\":1600000000000,\"expireTime\":4102444800000}}}")
                .answer("/api/wsc/getListStatusByPortfolio/G1", "{\"success\":true,\"data\":{\"valid\":\"1\",\"list\":["
                        + "{\"portfolio_name\":\"稳健组合\",\"sec_name\":\"国债ETF\",\"component_id\":\"511010\","
                        + "\"component_weight\":\"0.6\",\"fundclass\":\"2\",\"fundtype\":\"固定收益\",\"return_1month\":\"0.01\","
                        + "\"valitality_1year\":\"0.02\",\"status\":\"1\"}]}}")
                .answer("/api/wsc/getProductHistoryChart", "{\"success\":true,\"data\":{\"rows\":[{\"create_time\":\"2024-01-05\","
                        + "\"wsc_net\":\"1.05\",\"hs300_net\":\"0.98\",\"china_securities_net\":\"1.01\",\"china_debt_net\":\"1.02\"}]}}");
        Activity home = MeTab.open(R.id.wsc_group_layout);
        Screen.awaitText(home, "债券为主");
        // An offered portfolio is clicked by its name, which comes from PORTFOLIO_NAME in the
        // setUp answer.
        Screen.click(home, "稳健组合");
        final Activity detail = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(detail), detail instanceof WscGroupProductDetailActivity);
        Screen.awaitText(detail, "立即追加");
        final View funds = detail.findViewById(R.id.first_column_list);
        // The wait needs both a first row and the fund name in the list, because the list fills
        // after its answer arrives and an empty first row would pass the first half alone.
        Screen.await(() -> Screen.firstRow(detail, R.id.first_column_list) != null && AppRig.texts(funds).contains("国债ETF"), detail);
        assertTrue(Screen.shown(detail), Screen.shown(detail).contains("固定收益 60.00%"));

        // a touch on the drawn trend marks the point, and the next drawing shows its values
        LineChart trend = (LineChart) detail.findViewById(R.id.trend_chart);
        // The chart gets an exact size and layout here, because it cannot place its points without
        // real bounds and the test never lays it out otherwise.
        trend.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        trend.layout(0, 0, 1080, 600);
        // The first draw works out the point positions that the touch is then matched against.
        trend.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
        // Both events share one down time, and the up event follows 50 ms later, so the pair reads
        // as a tap at the chart's centre. With a single data row, that tap can only select that
        // row.
        long now = SystemClock.uptimeMillis();
        trend.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 300, 0));
        trend.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 540, 300, 0));
        // The second draw, after the tap, is the one that fills the marker with the selected row.
        trend.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
        View marker = trend.getMarker();
        // The marker shows the row's create_time as it was sent, and the wsc_net and
        // china_debt_net values with their labels. The other two index values in the row are not
        // checked.
        assertEquals("2024-01-05", ((TextView) marker.findViewById(R.id.timeTextView)).getText().toString());
        assertEquals("本组合：1.05", ((TextView) marker.findViewById(R.id.combineTextView)).getText().toString());
        assertEquals("中债总财富：1.02", ((TextView) marker.findViewById(R.id.chinaDebtTextView)).getText().toString());
    }

    @Test
    public void anErrorAnswerIsShown() throws Exception {
        // Only the holdings request fails here. The total value still succeeds, so the home screen
        // loads normally and the error appears only after moving to the holdings list.
        backend.answer("/api/wsc/positionMobile", "{\"success\":false,\"error\":\"组合服务暂停\"}");
        Activity home = MeTab.open(R.id.wsc_group_layout);
        Screen.awaitText(home, "市值：12,345.00");
        home.findViewById(R.id.nextLinearLayout).performClick();
        // The holdings screen is brought up only so that its failing request is sent; the error is
        // then expected in a dialog that carries the server's error text.
        AppRig.follow(AppRig.nextStarted());
        Screen.awaitDialog("组合服务暂停");
    }
}
