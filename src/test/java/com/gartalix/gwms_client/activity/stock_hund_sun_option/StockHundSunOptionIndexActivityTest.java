/*
 * Opens the option index the way the option login does and runs one entry per test against a stub
 * backend: buy open, exercise, covered lock, cancel, the T-quote board, holdings and delivery.
 * Most tests wait for a stubbed row to show, tap it, type an amount, press the button, confirm the
 * dialog, wait for the result dialog, and then read the first request body of the order call. The
 * helpers shown, type and body read the screen text, fill an EditText and fetch a request body.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option;

import static com.gartalix.gwms_client.activity.stock_hund_sun_option.OptionRig.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.stock_hund_sun_option.tblock.StockOptTBlockActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.zzt_module.quotation.QuotePeer;
import com.jaychang.srv.SimpleRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The option index, as the option login opens it, and the jobs its entries start: buy open from
 * the option code table, exercise of a held contract, covered lock, cancel, the T-quote board,
 * the holdings query and the exercise delivery query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class StockHundSunOptionIndexActivityTest {

    /**
     * One code-table record; the tests look for its option name and code in the dialogs and
     * request bodies.
     */
    private static final String CODE = "{\"optcontractId\":\"510050C2612M03000\",\"endDate\":\"20261223\",\"exercisePrice\":3.0,"
            + "\"optionType\":\"C\",\"optionCode\":\"10001825\",\"optionName\":\"50ETF购12月3000\",\"stockCode\":\"510050\","
            + "\"stockName\":\"50ETF\",\"exchangeType\":\"1\",\"initperBalance\":\"0\"}";
    /**
     * One held position with an enableAmount of 5. Its only closing brace is at the end, which the
     * market test uses to append a field.
     */
    private static final String HOLD = "{\"optcontractId\":\"510050C2612M03000\",\"optionCode\":\"10001825\","
            + "\"optionName\":\"50ETF购12月3000\",\"optionType\":\"C\",\"stockCode\":\"510050\",\"enableAmount\":\"5\","
            + "\"holdAmount\":\"5\",\"optholdType\":\"0\"}";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        OptionRig.loggedIn();
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private static String shown(Activity activity) {
        return AppRig.texts(activity.getWindow().getDecorView());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns only the first recorded request for the call; the tests make the order call once.
     */
    private String body(String call) {
        return backend.requests(API + call).get(0).getBody().readUtf8();
    }

    @Test
    public void buyOpenSendsTheContractChosenFromTheCodeTable() throws Exception {
        backend.answer(API + "optcodeQry", "{\"success\":true,\"data\":[" + CODE + "]}")
                .answer(API + "optEntrust", "{\"success\":true,\"data\":{\"entrustNo\":\"E1\"}}");
        final Activity open = OptionRig.tap(OptionRig.openIndex(), R.id.vBuyInCoveredCall);
        assertEquals("买入开仓", ((TextView) open.findViewById(R.id.toolbar_title)).getText().toString());
        AppRig.await(() -> shown(open).contains("50ETF购12月3000"));

        ((SimpleRecyclerView) open.findViewById(R.id.vPositionList)).getChildAt(0).performClick();
        // Tapping a row starts more code queries; the test waits for at least three, and for the
        // loading dialog to go, before it types.
        AppRig.await(() -> backend.requests(API + "optcodeQry").size() >= 3 && !LoadingDialog.isShowing());
        type(open, R.id.vOptionEntrustPrice, "0.1234");
        type(open, R.id.vOptionEntrustAmount, "2");
        open.findViewById(R.id.vOptionEntrustButton).performClick();
        // The confirm dialog shows the code and name of the chosen contract.
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("合约编码：10001825 50ETF购12月3000"));
        assertTrue(OptionRig.clickInDialog("买入开仓"));
        // The result dialog shows the entrust number E1 from the answer.
        AppRig.await(() -> AppRig.dialogTexts().contains("委托编号 E1"));

        String body = body("optEntrust");
        assertTrue(body, body.contains("\"optionCode\":\"10001825\""));
        // The body must carry the entrustBs and entrustOc values the test expects for this entry.
        assertTrue(body, body.contains("\"entrustBs\":\"1\""));
        assertTrue(body, body.contains("\"entrustOc\":\"O\""));
        // The price is sent as the typed string, with all four decimals.
        assertTrue(body, body.contains("\"entrustPrice\":\"0.1234\""));
        assertTrue(body, body.contains("\"entrustAmount\":\"2\""));
    }

    @Test
    public void exerciseSendsTheHeldContract() throws Exception {
        backend.answer(API + "optHoldQry", "{\"success\":true,\"data\":[" + HOLD + "]}")
                .answer(API + "optExeEntrust", "{\"success\":true,\"data\":{\"entrustNo\":\"X9\"}}");
        final Activity exercise = OptionRig.tap(OptionRig.openIndex(), R.id.vExercise);
        assertEquals("行权", ((TextView) exercise.findViewById(R.id.toolbar_title)).getText().toString());
        AppRig.await(() -> shown(exercise).contains("50ETF购12月3000"));

        ((SimpleRecyclerView) exercise.findViewById(R.id.vPositionList)).getChildAt(0).performClick();
        type(exercise, R.id.vOptionEntrustAmount, "1");
        exercise.findViewById(R.id.vOptionEntrustButton).performClick();
        assertTrue(OptionRig.clickInDialog("行权"));
        AppRig.await(() -> AppRig.dialogTexts().contains("委托编号 X9"));

        String body = body("optExeEntrust");
        assertTrue(body, body.contains("\"optionCode\":\"10001825\""));
        assertTrue(body, body.contains("\"entrustAmount\":\"1\""));
    }

    @Test
    public void exerciseSendsTheMarketOfTheHeldContract() throws Exception {
        // The replace appends exchangeType 2 to the single record, because HOLD contains only one
        // closing brace.
        backend.answer(API + "optHoldQry", "{\"success\":true,\"data\":[" + HOLD.replace("}", ",\"exchangeType\":\"2\"}") + "]}")
                .answer(API + "optExeEntrust", "{\"success\":true,\"data\":{\"entrustNo\":\"X9\"}}");
        final Activity exercise = OptionRig.tap(OptionRig.openIndex(), R.id.vExercise);
        AppRig.await(() -> shown(exercise).contains("50ETF购12月3000"));

        ((SimpleRecyclerView) exercise.findViewById(R.id.vPositionList)).getChildAt(0).performClick();
        type(exercise, R.id.vOptionEntrustAmount, "1");
        exercise.findViewById(R.id.vOptionEntrustButton).performClick();
        assertTrue(OptionRig.clickInDialog("行权"));
        AppRig.await(() -> AppRig.dialogTexts().contains("委托编号 X9"));

        String body = body("optExeEntrust");
        // The exchange type sent is the held row's 2.
        assertTrue(body, body.contains("\"exchangeType\":\"2\""));
    }

    @Test
    public void coveredLockSendsTheChosenStockAndAmount() throws Exception {
        // The account query gives A100, the covered query gives one stock with 10000 that can be
        // locked, and the transfer answer is empty.
        backend.answer(API + "clientStkacctQry", "{\"success\":true,\"data\":[{\"exchangeType\":\"1\",\"fundAccount\":\"88001\",\"stockAccount\":\"A100\",\"mainFlag\":\"1\"}]}")
                .answer(API + "optCoveredQry", "{\"success\":true,\"data\":[{\"stockCode\":\"510050\",\"stockName\":\"50ETF\",\"enableAmount\":\"10000\",\"exchangeType\":\"1\"}]}")
                .answer(API + "optCoveredTrans", "{\"success\":true,\"data\":{}}");
        final Activity lock = OptionRig.tap(OptionRig.openIndex(), R.id.vWarrantsLock);
        // 10000 is shown as 10,000 once the covered query has been drawn.
        AppRig.await(() -> shown(lock).contains("10,000"));

        ((SimpleRecyclerView) lock.findViewById(R.id.vRecyclerView)).getChildAt(0).performClick();
        type(lock, R.id.vInputAmount, "5000");
        lock.findViewById(R.id.vCommitButton).performClick();
        AppRig.await(() -> AppRig.dialogTexts().contains("备兑券锁定"));
        // Tries a text button labelled with the confirm string first, and only if that fails, the
        // dialog's ok view.
        assertTrue(OptionRig.clickInDialog(lock.getString(R.string.base_dialog_confirm)) || clickOk());
        AppRig.await(() -> !backend.requests(API + "optCoveredTrans").isEmpty());

        String body = body("optCoveredTrans");
        assertTrue(body, body.contains("\"stockCode\":\"510050\""));
        assertTrue(body, body.contains("\"entrustAmount\":\"5000\""));
        // optionAccount carries the stockAccount A100 from the account query.
        assertTrue(body, body.contains("\"optionAccount\":\"A100\""));
    }

    /**
     * Presses the ok view of the latest dialog; returns false if that view is missing or no
     * listener ran.
     */
    private static boolean clickOk() {
        View ok = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok);
        return ok != null && ok.performClick();
    }

    @Test
    public void cancelAsksThenWithdrawsTheOrder() throws Exception {
        backend.answer(API + "optEntrustQry", "{\"success\":true,\"data\":[{\"entrustStatus\":\"2\",\"entrustNo\":\"E7\","
                + "\"exchangeType\":\"1\",\"stockName\":\"50ETF\",\"stockCode\":\"510050\",\"optionCode\":\"10001825\","
                + "\"optionName\":\"50ETF购12月3000\",\"entrustBs\":\"1\",\"entrustOc\":\"O\",\"optEntrustPrice\":\"0.1\","
                + "\"entrustAmount\":\"2\"}]}")
                .answer(API + "optWithdraw", "{\"success\":true,\"data\":{}}");
        final Activity cancel = OptionRig.tap(OptionRig.openIndex(), R.id.vOptionWithdraw);
        AppRig.await(() -> shown(cancel).contains("50ETF购12月3000"));

        ((SimpleRecyclerView) cancel.findViewById(R.id.vRecyclerView)).getChildAt(0).performClick();
        // Tapping an order row asks for confirmation right away, with no button press first.
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("确认撤单？"));
        assertTrue(OptionRig.clickInDialog(cancel.getString(R.string.base_dialog_confirm)));
        AppRig.await(() -> !backend.requests(API + "optWithdraw").isEmpty());

        String body = body("optWithdraw");
        // The withdraw call carries the entrust number E7 of the tapped order.
        assertTrue(body, body.contains("\"entrustNo\":\"E7\""));
    }

    @Test
    public void quotationEntryOpensTheTQuoteBoard() throws Exception {
        // Starts the quote server stub; the finally block closes it even if an assertion fails.
        QuotePeer quotes = StockQuotes.serve();
        try {
            Activity board = OptionRig.tap(OptionRig.openIndex(), R.id.vOptionQuotationQuery);

            assertTrue(board instanceof StockOptTBlockActivity);
            // the board waits for the quote server's contract list
            assertTrue(LoadingDialog.isShowing());
        } finally {
            quotes.close();
        }
    }

    @Test
    public void holdingsQueryShowsContractsAndAssets() throws Exception {
        backend.answer(API + "optHoldQry", "{\"success\":true,\"data\":[" + HOLD + "]}")
                .answer(API + "optAssetQry", "{\"success\":true,\"data\":{\"totalAsset\":\"12345.6\",\"enableBalance\":\"800\"}}");
        final Activity holdings = OptionRig.tap(OptionRig.openIndex(), R.id.vAvailableContractQuery);
        // totalAsset 12345.6 is shown as 12,345.60, and the holdings row must show as well.
        AppRig.await(() -> shown(holdings).contains("12,345.60"));
        AppRig.await(() -> shown(holdings).contains("50ETF购12月3000"));

        // The holdings row also shows the contract id, not only the name.
        assertTrue(shown(holdings), shown(holdings).contains("510050C2612M03000"));
    }

    @Test
    public void deliveryQueryListsTheRecords() throws Exception {
        // One delivery record: clearBalance 30000.5, with clear and settle amounts of 10000.
        backend.answer(API + "hisOptexedeliverQry", "{\"success\":true,\"data\":[{\"stockCode\":\"510050\","
                + "\"clearAmount\":\"10000\",\"settleAmount\":\"10000\",\"clearBalance\":\"30000.5\",\"initDate\":\"20261223\"}]}");
        final Activity delivery = OptionRig.tap(OptionRig.openIndex(), R.id.vExerciseDeliveryQuery);
        assertTrue(String.valueOf(delivery), delivery instanceof StockOptDeliverQryActivity);
        // 30000.5 is shown as 30,000.50.
        AppRig.await(() -> shown(delivery).contains("30,000.50"));

        // The amounts of 10000 are shown grouped as 10,000.
        assertTrue(shown(delivery), shown(delivery).contains("510050") && shown(delivery).contains("10,000"));
    }
}
