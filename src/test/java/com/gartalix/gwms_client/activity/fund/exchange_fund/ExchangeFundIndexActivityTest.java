/*
 * Robolectric tests of exchange-listed fund subscription and redemption, reached through the
 * A-share trade menu, its exchange fund entry and then an index entry. The stubbed counter returns
 * one holding, its code data, a main stock account, a code-entry answer with enableAmount 800, an
 * available balance, and an entrust answer. pickHolding waits for the holding and the account
 * query, lays out the list so its first row exists, taps that row and waits for the code to be
 * filled in. commit types an amount, presses commit and idles the looper. The tests then confirm
 * and read the order body from entrusts().
 */
package com.gartalix.gwms_client.activity.fund.exchange_fund;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.config.SessionState;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Exchange-listed funds (场内基金), opened from the A-share trade menu: subscribing to and redeeming
 * the fund of a tapped holding, and a subscription without an amount.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeFundIndexActivityTest {

    /**
     * Path start for the counter's security service; the stubs below and the ENTRUST path are
     * built from it.
     */
    private static final String SECURITY = "/api/counter-service/03/security/";
    private static final String ENTRUST = SECURITY + "secuEntrust";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // The holding's enableAmount of 800 is what the redemption screen must show as 800.00
        // usable.
        backend = AppRig.backend()
                .answer(SECURITY + "secuStockQry", "{\"success\":true,\"data\":[{\"stockCode\":\"160105\","
                        + "\"stockName\":\"南方积配\",\"exchangeType\":\"2\",\"enableAmount\":\"800\",\"currentAmount\":\"800\"}]}")
                .answer(SECURITY + "stkCodeQry", "{\"success\":true,\"data\":[{\"stockCode\":\"160105\","
                        + "\"stockName\":\"南方积配\",\"exchangeType\":\"2\",\"stockType\":\"L\",\"parValue\":1.0}]}")
                .answer(SECURITY + "clientStkacctQry", "{\"success\":true,\"data\":[{\"exchangeType\":\"2\","
                        + "\"stockAccount\":\"Z456\",\"mainFlag\":\"1\"}]}")
                .answer(SECURITY + "secuCodeEnter", "{\"success\":true,\"data\":{\"enableAmount\":\"800\"}}")
                .answer("/api/counter-service/03/depository/clientExactFundAllQry",
                        "{\"success\":true,\"data\":[{\"enableBalance\":20000}]}")
                .answer(ENTRUST, "{\"success\":true,\"data\":{}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /** The A-share trade menu's entry, then the fund index's entry. */
    private static Activity open(int indexEntry) throws Exception {
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        // Discards one intent started while the menu was set up, so the intent taken after the
        // click is the fund entry's.
        AppRig.nextStarted();
        trade.findViewById(R.id.vExchangeFund).performClick();
        Activity index = AppRig.follow(AppRig.nextStarted());
        assertTrue(index instanceof ExchangeFundIndexActivity);
        index.findViewById(indexEntry).performClick();
        return AppRig.follow(AppRig.nextStarted());
    }

    /** Waits for the holding, taps it and waits for the fund's code to be filled in. */
    private void pickHolding(final Activity screen) throws Exception {
        // Also waits until the stock account query has been sent; that query supplies the Z456
        // account the subscription body must carry.
        AppRig.await(() -> AppRig.texts(screen.getWindow().getDecorView()).contains("南方积配")
                && !backend.requests(SECURITY + "clientStkacctQry").isEmpty());
        RecyclerView list = screen.findViewById(R.id.vPositionList);
        // A RecyclerView creates no rows until it is measured and laid out; 1080 wide and at most
        // 1920 tall gives it the first child to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
        AppRig.await(() -> AppRig.texts(screen.findViewById(R.id.vFundCode)).contains("160105"));
    }

    /** The orders sent (the trade menu's own entrust queries share the path's start). */
    private List<RecordedRequest> entrusts() {
        // Requests are kept in recorded order, so index 0 is the first order sent.
        List<RecordedRequest> out = new ArrayList<>();
        for (RecordedRequest r : backend.requests(ENTRUST)) {
            if (r.getPath().equals(ENTRUST)) {
                out.add(r);
            }
        }
        return out;
    }

    private void commit(Activity screen, String amount) {
        ((EditText) screen.findViewById(R.id.vBalance)).setText(amount);
        screen.findViewById(R.id.vBtnCommit).performClick();
        // Idling the main looper lets the click's queued work run, so the confirmation dialog is
        // the latest one when the caller clicks its ok.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void subscriptionBuysTheTappedFundWithTheAmount() throws Exception {
        Activity fund = open(R.id.vLayoutFundSubscription);
        assertTrue(fund instanceof ExchangeFundActivity);
        pickHolding(fund);
        commit(fund, "5000");
        // Ok on the confirmation sends the order, and the wait polls until it has been recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(() -> !entrusts().isEmpty());

        String body = entrusts().get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"stockCode\":\"160105\""));
        assertTrue(body, body.contains("\"entrustBs\":\"1\""));
        // The amount must be the JSON number 5000, unlike the quoted string fields, and
        // subscription must send entrustBs "1".
        assertTrue(body, body.contains("\"entrustAmount\":5000"));
        assertTrue(body, body.contains("\"stockAccount\":\"Z456\""));
    }

    @Test
    public void redemptionShowsTheUsableSharesAndSellsThem() throws Exception {
        final Activity fund = open(R.id.vLayoutFundRedemption);
        assertTrue(fund instanceof ExchangeFundRedemptionActivity);
        pickHolding(fund);
        AppRig.await(() -> AppRig.texts(fund.findViewById(R.id.vUseBalance)).contains("800.00"));
        commit(fund, "300");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(() -> !entrusts().isEmpty());

        String body = entrusts().get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"stockCode\":\"160105\""));
        // Redemption must send entrustBs "2" and the typed count 300 as a number.
        assertTrue(body, body.contains("\"entrustBs\":\"2\""));
        assertTrue(body, body.contains("\"entrustAmount\":300"));
    }

    @Test
    public void subscriptionWithoutAnAmountAsksForItAndSendsNothing() throws Exception {
        Activity fund = open(R.id.vLayoutFundSubscription);
        pickHolding(fund);
        commit(fund, "");
        // The empty amount must bring up the request-for-amount dialog; no confirmation is clicked
        // here, and no order may reach the entrust path.
        AppRig.await(() -> AppRig.dialogTexts().contains("请输入认购金额"));
        assertTrue(entrusts().isEmpty());
    }
}
