/*
 * Opens the 股转 index from the A-share trade menu under a logged-in session and drives its buy,
 * sell and two query pages against backend paths answered per test. openIndex is the shared entry:
 * each test registers its answers first, then opens the index, clicks one entry and follows the
 * intent it started. The find helper locates dialog buttons by their label. tearDown stops the
 * backend and logs out after every test.
 */
package com.gartalix.gwms_client.activity.stock.stb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.ui.MaterialSpinner;
import com.gartalix.zzt_module.selector.SelectorItem;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 股转 from the A-share trade menu: a buy sends the order after its confirmation, a sell takes a tapped
 * position; 当日询价委托查询
 * lists the IPO price enquiries the counter answers.
 */
@RunWith(RobolectricTestRunner.class)
public class StbNewOTCMarketIndexActivityTest {

    /**
     * Counter paths the backend answers; each test registers only those its pages ask, and the buy
     * test also reads back what was sent to ENTRUST.
     */
    private static final String ACCOUNTS = "/api/counter-service/03/stb/clientStkacctQry";
    private static final String BALANCE = "/api/counter-service/03/stb/clientExactFundAllQuery";
    private static final String ENTRUST = "/api/counter-service/03/stb/secuStbEntrust";
    private static final String TODAY_ASKS = "/api/counter-service/03/stb/extsecuStbipoaskresultQry";
    private static final String POSITIONS = "/api/counter-service/03/stb/secuStockQuery";
    private static final String RESTRICTED = "/api/counter-service/03/account/sstrestradeacctQuery";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Account, token and logged-in flag are set before any page opens, so the pages start
        // logged in as account 1001.
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend();
    }

    /**
     * Builds the trade menu, drops any intent taken so far, clicks the 股转 entry and follows the
     * intent that click started, failing unless it opens StbNewOTCMarketIndexActivity.
     */
    private static Activity openIndex() throws Exception {
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vStbOtcMarket).performClick();
        Activity index = AppRig.follow(AppRig.nextStarted());
        assertTrue(index instanceof StbNewOTCMarketIndexActivity);
        return index;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string; children are
     * visited in order, the first match wins, and null comes back when none matches, so a view
     * reading the label plus more text is passed over.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void buySendsTheOrderAfterItsConfirmation() throws Exception {
        // Two shareholder accounts come back, with exchange types 9 and 1, which lets the spinner
        // count below tell whether they are filtered; the balance answer is registered but nothing
        // asserts on it.
        backend.answer(ACCOUNTS, "{\"success\":true,\"data\":[{\"stockAccount\":\"0800009999\",\"exchangeType\":\"9\"},"
                + "{\"stockAccount\":\"A100000001\",\"exchangeType\":\"1\"}]}")
                .answer(BALANCE, "{\"success\":true,\"data\":{\"enableBalance\":\"80000\"}}")
                .answer(ENTRUST, "{\"success\":true,\"data\":{\"entrustNo\":\"S1\"}}");
        Activity index = openIndex();
        index.findViewById(R.id.vStbBuy).performClick();
        Activity page = AppRig.follow(AppRig.nextStarted());
        assertTrue(page instanceof StbNewOTCMarketTradeActivity);
        final com.gartalix.gwms_client.fragment.stock.StockTradeFragment trade = (com.gartalix.gwms_client.fragment.stock.StockTradeFragment)
                ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.vContainer);
        // the shareholder accounts are asked when the page opens; the stock is picked once they are in
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return trade.accountAdapter() != null;
            }
        });
        final View form = trade.getView();
        form.findViewById(R.id.vStockCodeLayout).performClick();
        Intent search = AppRig.nextStarted();
        assertTrue("4613".equals(search.getStringExtra("KEY_STOCK_SEARCH_NEWMARKETNUM")));
        SelectorItem item = new SelectorItem();
        item.setCode("839002");
        item.setName("股转丁");
        item.setMarketName("NQ");
        // Hands the picked item back to the trade page as the search activity's OK result, as if
        // 839002 had been chosen in the search.
        shadowOf(page).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("KEY_STOCK_SEARCH_MODEL", item));
        // The account spinner fills only after the picked stock arrives, so the test waits for at
        // least one entry before counting.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MaterialSpinner accounts = form.findViewById(R.id.vStockAccountSpinner);
                return accounts.getAdapter() != null && accounts.getAdapter().getCount() > 0;
            }
        });
        // only the 股转 account is offered
        assertTrue(1 == ((MaterialSpinner) form.findViewById(R.id.vStockAccountSpinner)).getAdapter().getCount());
        ((EditText) form.findViewById(R.id.vPriceInput)).setText("6.8");
        ((EditText) form.findViewById(R.id.vEntrustAmount)).setText("2000");
        form.findViewById(R.id.vEntrustButton).performClick();
        // Runs queued main-looper work so the confirmation dialog is showing before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String confirm = AppRig.dialogTexts();
        // The confirmation must name the picked code and name and the type-9 account 0800009999.
        assertTrue(confirm, confirm.contains("839002") && confirm.contains("股转丁") && confirm.contains("0800009999"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button is looked up by its label in the latest dialog; if find returns null,
        // this line ends the test with an exception.
        find(dialog.getWindow().getDecorView(), page.getString(R.string.base_dialog_confirm)).performClick();
        final String success = page.getString(R.string.stock_entrust_success);
        // The order is sent only after confirming, so the test waits for the success text before
        // reading the request.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains(success);
            }
        });
        // Price 6.8 and amount 2000 must travel as JSON numbers, not quoted strings, and the
        // account must be the type-9 one; entrustBs and entrustProp are checked as the strings 1
        // and 0.
        String body = backend.requests(ENTRUST).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"stockCode\":\"839002\"") && body.contains("\"entrustBs\":\"1\"")
                && body.contains("\"entrustAmount\":2000") && body.contains("\"entrustPrice\":6.8")
                && body.contains("\"stockAccount\":\"0800009999\"") && body.contains("\"entrustProp\":\"0\""));
    }

    @Test
    public void sellPageSellsATappedPosition() throws Exception {
        // One position with 3000 shares, so the list is awaited at exactly one item.
        backend.answer(POSITIONS, "{\"success\":true,\"data\":[{\"stockCode\":\"839003\",\"stockName\":\"股转戊\","
                + "\"exchangeType\":\"9\",\"stockAccount\":\"0800009999\",\"currentAmount\":\"3000\",\"enableAmount\":\"3000\"}]}");
        Activity index = openIndex();
        index.findViewById(R.id.vStbSell).performClick();
        final Activity page = AppRig.follow(AppRig.nextStarted());
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) page.findViewById(R.id.vPositionList)).getAdapter().getItemCount() == 1;
            }
        });
        RecyclerView list = page.findViewById(R.id.vPositionList);
        // A RecyclerView makes no child views until it is measured and laid out, so the list gets
        // a frame 1080 wide and at most 1920 high before its first child is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
        // Idling the main looper runs the work the tap queued before the code field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("839003", ((TextView) page.findViewById(R.id.vStockCode)).getText().toString());
    }

    /**
     * Logging out keeps the session set in setUp from reaching the next test.
     */
    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void todaysEnquiryQueryListsTheIpoAsks() throws Exception {
        // businessPrice comes as the string 6.8 and must be shown as 6.80, with two decimals.
        backend.answer(TODAY_ASKS, "{\"success\":true,\"data\":[{\"stockName\":\"股转丙\",\"stockCode\":\"839001\","
                + "\"businessPrice\":\"6.8\",\"confirmAmount\":\"2000\",\"businessDate\":\"20261214\",\"businessTime\":\"93000\","
                + "\"stockAccount\":\"0800001234\"}]}");
        Activity index = openIndex();
        index.findViewById(R.id.vLayoutTodayEnquiryEntrustedQry).performClick();
        final Activity asks = AppRig.follow(AppRig.nextStarted());
        assertTrue(asks instanceof StbIpoaskResultActivity);
        // The title is checked against the query's own name.
        assertTrue("当日询价委托查询".contentEquals(((TextView) asks.findViewById(R.id.toolbar_title)).getText()));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(asks.getWindow().getDecorView()).contains("股转丙");
            }
        });
        String shown = AppRig.texts(asks.getWindow().getDecorView());
        assertTrue(shown, shown.contains("839001") && shown.contains("6.80"));
        // The first request for the list asks for page 1.
        assertTrue(backend.requests(TODAY_ASKS).get(0).getBody().readUtf8().contains("\"pageNo\":1"));
    }

    @Test
    public void tradeStockQueryListsTheRestrictedStocksOfTheChannel() throws Exception {
        // The answer pairs one stock with account 0800001234, and both must reach the list.
        backend.answer(RESTRICTED, "{\"success\":true,\"data\":[{\"stockName\":\"股转丁\",\"stockCode\":\"839002\","
                + "\"stockAccount\":\"0800001234\"}]}");
        Activity index = openIndex();
        index.findViewById(R.id.vLayoutQueryTradestock).performClick();
        final Activity query = AppRig.follow(AppRig.nextStarted());
        assertTrue(query instanceof StbNewOTCMarketStockQueryActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(query.getWindow().getDecorView()).contains("股转丁");
            }
        });
        String shown = AppRig.texts(query.getWindow().getDecorView());
        assertTrue(shown, shown.contains("839002") && shown.contains("0800001234"));
    }
}
