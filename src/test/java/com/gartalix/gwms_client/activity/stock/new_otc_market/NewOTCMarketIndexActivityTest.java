/*
 * Drives the 新三板 screens under Robolectric against a backend from AppRig that is given a JSON
 * answer for each API path and records the requests it gets. Each test enters through the A-share
 * trade menu with open, which clicks down to one of the index's entries and follows each started
 * intent into its activity. The buy tests pick a stock through a faked search result, fill price
 * and amount, and confirm through the latest dialog. The recorded request bodies are then checked
 * field by field. setUp logs a session in and answers the holder and balance queries, and tearDown
 * stops the backend and logs out, so no state carries from one test to the next.
 */
package com.gartalix.gwms_client.activity.stock.new_otc_market;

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
import org.robolectric.shadows.ShadowToast;

/**
 * 新三板 from the A-share trade menu: a 做市转让 buy sends the order after its confirmation, the sell
 * page lists the positions and sells a tapped one, the withdraw page withdraws a tapped order; the form's checks and an
 * error answer.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOTCMarketIndexActivityTest {

    /**
     * API paths that the backend answers and records. A test reads a path's recorded requests to
     * check what a screen sent.
     */
    private static final String HOLDERS = "/api/wmapp-service/stock/stkQueryHolder";
    private static final String BALANCE = "/api/counter-service/03/depository/clientExactFundAllQry";
    private static final String POSITIONS = "/api/counter-service/03/security/secuStockQry";
    private static final String ENTRUST = "/api/counter-service/03/security/secuStbEntrust";
    private static final String ORDERS = "/api/counter-service/03/security/secuStbEntrustQry";
    private static final String WITHDRAW = "/api/counter-service/03/security/secuStbEntrustWith";

    /**
     * Built fresh in setUp and stopped in tearDown. Tests add their own answers to it before
     * opening the screen that queries them.
     */
    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Logs a session in with a fixed account and token before any screen is built.
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // Every test gets one shareholder account, 0800001234 with exchange type 9, and a balance.
        // pickStock waits for this account, and the buy body must carry it.
        backend = AppRig.backend().answer(HOLDERS, "{\"success\":true,\"data\":[{\"stockAccount\":\"0800001234\","
                + "\"exchangeType\":\"9\",\"exchangeName\":\"股转\",\"mainFlag\":\"1\"}]}")
                .answer(BALANCE, "{\"success\":true,\"data\":[{\"moneyType\":\"0\",\"enableBalance\":\"50000\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Builds the trade menu and discards the intent it starts while being set up, so the next
     * intent read is the one from the 新三板 click. It follows that intent into the index, clicks the
     * given entry id and returns the activity that entry starts. If the discarded intent were left
     * unread, the index would be looked up from the wrong intent.
     */
    private static Activity open(int entry) throws Exception {
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vNewOtcMarket).performClick();
        Activity index = AppRig.follow(AppRig.nextStarted());
        assertTrue(index instanceof NewOTCMarketIndexActivity);
        index.findViewById(entry).performClick();
        return AppRig.follow(AppRig.nextStarted());
    }

    /** Picks the stock on the trade page as stock search answers it. */
    private static View pickStock(Activity page) throws Exception {
        // The trade form is the fragment in vContainer. Its view is final so that the await
        // callback can read it.
        final View form = ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.vContainer).getView();
        // Clicking the code layout starts the stock search. That search never runs; instead a
        // result carrying a SelectorItem for 430001 is delivered to the page under
        // KEY_STOCK_SEARCH_MODEL, as the search would deliver it.
        form.findViewById(R.id.vStockCodeLayout).performClick();
        Intent search = AppRig.nextStarted();
        SelectorItem item = new SelectorItem();
        item.setCode("430001");
        item.setName("新三甲");
        item.setMarketName("NQ");
        item.setType("4613");
        shadowOf(page).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("KEY_STOCK_SEARCH_MODEL", item));
        // the shareholder account is listed once its query answers
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MaterialSpinner accounts = form.findViewById(R.id.vStockAccountSpinner);
                // The code text alone is not enough: the account spinner must also hold at least
                // one entry before the helper returns.
                return ((TextView) form.findViewById(R.id.vStockCode)).getText().length() > 0
                        && accounts.getAdapter() != null && accounts.getAdapter().getCount() > 0;
            }
        });
        return form;
    }

    /**
     * Finds the view in the latest dialog whose text equals the label and clicks it. It then idles
     * the main looper so the work the click posts runs before the test goes on. If no view has the
     * label, find returns null and the click throws.
     */
    private static void clickDialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), label);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the tree for the first TextView whose text equals the string exactly
     * (contentEquals, not contains). Returns null when nothing in the subtree matches.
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

    /**
     * Sets both fields as text. An empty price is passed in to trip the form's price check.
     */
    private static void fill(View form, String price, String amount) {
        ((EditText) form.findViewById(R.id.vPriceInput)).setText(price);
        ((EditText) form.findViewById(R.id.vEntrustAmount)).setText(amount);
    }

    @Test
    public void limitPriceBuySendsTheOrderAfterItsConfirmation() throws Exception {
        // ENTRUST answers success with E1, so the flow can reach the success dialog.
        backend.answer(ENTRUST, "{\"success\":true,\"data\":{\"entrustNo\":\"E1\"}}");
        final Activity page = open(R.id.vLayoutLimitPriceForPurse);
        assertTrue(page instanceof NewOTCMarketTradeActivity);
        assertEquals("做市转让买入", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        View form = pickStock(page);
        fill(form, "2.5", "1000");
        form.findViewById(R.id.vEntrustButton).performClick();
        // The click puts up a confirmation before anything is sent. Seeing 430001 in a dialog
        // shows that the confirmation is up.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("430001");
            }
        });
        String confirm = AppRig.dialogTexts();
        // The confirmation must name the order type, the stock name and the chosen account.
        assertTrue(confirm, confirm.contains("做市转让买入") && confirm.contains("新三甲") && confirm.contains("0800001234"));
        clickDialogButton(page.getString(R.string.base_dialog_confirm));
        final String success = page.getString(R.string.stock_entrust_success);
        // Waiting for the success text makes sure ENTRUST was called and answered before its
        // recorded request is read.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains(success);
            }
        });
        // The body must carry the picked stock and account and exchange type 9 from the holder
        // answer. Amount and price must be JSON numbers taken from the typed text, for example
        // "1000" becomes 1000 and "2.5" becomes 2.5, not strings.
        String body = backend.requests(ENTRUST).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"stockCode\":\"430001\"") && body.contains("\"entrustBs\":\"1\"")
                && body.contains("\"entrustAmount\":1000") && body.contains("\"entrustPrice\":2.5")
                && body.contains("\"stockAccount\":\"0800001234\"") && body.contains("\"exchangeType\":\"9\""));
    }

    @Test
    public void sellPageListsThePositions() throws Exception {
        // One position, 430002 with 3000 available, is answered for the sell page's list.
        backend.answer(POSITIONS, "{\"success\":true,\"data\":[{\"stockCode\":\"430002\",\"stockName\":\"新三乙\","
                + "\"exchangeType\":\"9\",\"stockAccount\":\"0800001234\",\"currentAmount\":\"3000\",\"enableAmount\":\"3000\"}]}");
        final Activity page = open(R.id.vLayoutLimitPriceForSale);
        assertEquals("做市转让卖出", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // the list lies below the form, out of the screen: its rows are counted, not read
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) page.findViewById(R.id.vPositionList)).getAdapter().getItemCount() == 1;
            }
        });
        String body = backend.requests(POSITIONS).get(0).getBody().readUtf8();
        // The first positions query must ask for page 1 with queryMode 0.
        assertTrue(body, body.contains("\"pageNo\":1") && body.contains("\"queryMode\":\"0\""));
        // a tapped position is the stock sold
        RecyclerView list = page.findViewById(R.id.vPositionList);
        // No rows are attached while the list is off screen. So it is measured at exactly 1080
        // wide and at most 1920 high and laid out by hand; only then does getChildAt(0) return a
        // row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the row puts the position's code into the form's stock code field.
        assertEquals("430002", ((TextView) page.findViewById(R.id.vStockCode)).getText().toString());
    }

    @Test
    public void withdrawPageWithdrawsATappedOrder() throws Exception {
        // One order, E501 (430001, 1000 at 2.5), is listed. WITHDRAW answers with E502, which the
        // test never checks.
        backend.answer(ORDERS, "{\"success\":true,\"data\":[{\"entrustNo\":\"E501\",\"stockCode\":\"430001\","
                + "\"stockName\":\"新三甲\",\"exchangeType\":\"9\",\"entrustPrice\":2.5,\"entrustAmount\":1000,"
                + "\"entrustBs\":\"1\",\"entrustStatus\":\"2\"}]}")
                .answer(WITHDRAW, "{\"success\":true,\"data\":{\"entrustNo\":\"E502\"}}");
        final Activity page = open(R.id.vLayoutEntrustedWithdraw);
        assertTrue(page instanceof NewOTCMarketEntrustedQueryActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The rows bind once ORDERS answers. The stock name appearing in the window shows
                // that the first row is there.
                return AppRig.texts(page.getWindow().getDecorView()).contains("新三甲");
            }
        });
        ((RecyclerView) page.findViewById(R.id.vQryRecyclerView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the row asks for confirmation of that order's withdrawal, and the dialog names
        // its number.
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("E501"));
        clickDialogButton(page.getString(R.string.base_dialog_confirm));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 撤单已提交 shows the withdraw call came back before its request is read.
                return AppRig.dialogTexts().contains("撤单已提交");
            }
        });
        String body = backend.requests(WITHDRAW).get(0).getBody().readUtf8();
        // The withdraw body must name the tapped order, E501, and its exchange type.
        assertTrue(body, body.contains("\"entrustNo\":\"E501\"") && body.contains("\"exchangeType\":\"9\""));
    }

    @Test
    public void formChecksStopAnOrderAndAnErrorAnswerIsShown() throws Exception {
        // the page's other lists get empty answers, so no late error toast covers the checks' own
        backend.answer(ENTRUST, "{\"success\":false,\"error\":\"不在交易时段\"}").answer("/", "{\"success\":true,\"data\":[]}");
        Activity page = open(R.id.vLayoutLimitPriceForPurse);
        View form = pickStock(page);
        // An empty price stops the order with a toast, before any dialog or request.
        fill(form, "", "1000");
        form.findViewById(R.id.vEntrustButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入委托价格", ShadowToast.getTextOfLatestToast());
        // An amount of 50 is below the minimum of 100 and gets its own toast. After both checks,
        // ENTRUST must still have no request.
        fill(form, "2.5", "50");
        form.findViewById(R.id.vEntrustButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("委托数量不能小于100", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ENTRUST).isEmpty());

        // With valid inputs the order passes both checks and is confirmed. The server's error text
        // must then reach a dialog.
        fill(form, "2.5", "1000");
        form.findViewById(R.id.vEntrustButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickDialogButton(page.getString(R.string.base_dialog_confirm));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("不在交易时段");
            }
        });
    }
}
