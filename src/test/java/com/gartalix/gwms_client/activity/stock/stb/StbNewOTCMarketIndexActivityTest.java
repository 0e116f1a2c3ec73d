package com.gartalix.gwms_client.activity.stock.stb;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 股转 from the A-share trade menu: 当日询价委托查询 lists the IPO price enquiries the counter answers.
 */
@RunWith(RobolectricTestRunner.class)
public class StbNewOTCMarketIndexActivityTest {

    private static final String TODAY_ASKS = "/api/counter-service/03/stb/extsecuStbipoaskresultQry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void todaysEnquiryQueryListsTheIpoAsks() throws Exception {
        backend.answer(TODAY_ASKS, "{\"success\":true,\"data\":[{\"stockName\":\"股转丙\",\"stockCode\":\"839001\","
                + "\"businessPrice\":\"6.8\",\"confirmAmount\":\"2000\",\"businessDate\":\"20261214\",\"businessTime\":\"93000\","
                + "\"stockAccount\":\"0800001234\"}]}");
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vStbOtcMarket).performClick();
        Activity index = AppRig.follow(AppRig.nextStarted());
        assertTrue(index instanceof StbNewOTCMarketIndexActivity);
        index.findViewById(R.id.vLayoutTodayEnquiryEntrustedQry).performClick();
        final Activity asks = AppRig.follow(AppRig.nextStarted());
        assertTrue(asks instanceof StbIpoaskResultActivity);
        assertTrue("当日询价委托查询".contentEquals(((TextView) asks.findViewById(R.id.toolbar_title)).getText()));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(asks.getWindow().getDecorView()).contains("股转丙");
            }
        });
        String shown = AppRig.texts(asks.getWindow().getDecorView());
        assertTrue(shown, shown.contains("839001") && shown.contains("6.80"));
        assertTrue(backend.requests(TODAY_ASKS).get(0).getBody().readUtf8().contains("\"pageNo\":1"));
    }
}
