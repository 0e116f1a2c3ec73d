/*
 * Robolectric tests that drive the margin-financing screens against the fake backend from AppRig.
 * setUp resets the process, fills SessionState with a logged-in account and clears any stored
 * credit login, then starts the backend. tearDown stops the backend and logs out. The login tests
 * go through login(), which opens the trade menu, clicks its entry and fills the credit-login
 * dialog fragment, and then through awaitStarted, which polls for the activity the login starts.
 * The query tests start MarginFinancingQryActivity directly by intent, so they need no credit
 * login.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.config.SessionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 融资融券 from the A-share trade menu: the credit-account login, then the margin home and its rows;
 * the query menu's eligibility, debt contract and position pages; a refused login.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginFinancingHomeActivityTest {

    /**
     * Shared prefix of the margin endpoints: each answer and each request lookup appends the
     * endpoint name to it, as in MF + "crdtClientLogin".
     */
    private static final String MF = "/api/counter-service/03/marginFinancing/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setClientId("C1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // SessionState is set through static calls, so a response left by an earlier test is
        // cleared here; without this, the refused-login test's assertNull could fail or pass for
        // the wrong reason.
        SessionState.setMfLoginResponse(null);
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /** The trade menu's 融资融券 entry, the password typed and 登录 pressed. */
    private DialogFragment login(String password) {
        // the trade menu's own tabs load too: they get empty answers
        backend.answer("/api/", "{\"success\":true,\"data\":[]}");
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        // Takes and drops the next started intent, if the menu's setup started one, so that later
        // nextStarted calls only see starts caused by the login.
        AppRig.nextStarted();
        Screen.click(trade, "融资融券");
        // The tag must match the one the trade menu shows the dialog under; a null here fails at
        // getView on the next line.
        DialogFragment login = (DialogFragment) trade.getSupportFragmentManager().findFragmentByTag("MFCrdtClientLoginFragment");
        View view = login.getView();
        // Before anything is typed, the dialog must show its title and the client id "C1001" from
        // setUp, which the request body is later expected to carry.
        assertTrue(AppRig.texts(view), AppRig.texts(view).contains("信用账户登录") && AppRig.texts(view).contains("C1001"));
        ((EditText) view.findViewById(R.id.vCrdtPassword)).setText(password);
        // Pressing 登录 sends the crdtClientLogin request; the fragment is returned so the refusal
        // test can check that its dialog is still showing.
        view.findViewById(R.id.vCrdtLoginButton).performClick();
        return login;
    }

    /**
     * Polls with AppRig.await until an intent is started and returns that intent.
     */
    private static Intent awaitStarted() throws Exception {
        // One-element array, because the lambda can only capture effectively final locals but has
        // to hand back the intent it found.
        final Intent[] started = new Intent[1];
        AppRig.await(() -> (started[0] = AppRig.nextStarted()) != null);
        return started[0];
    }

    @Test
    public void theTradeMenuLogsInToTheMarginHomeWhoseRowsOpenTheirPages() throws Exception {
        // The answer's clientName 张三 is what the test later expects SessionState to hold.
        backend.answer(MF + "crdtClientLogin", "{\"success\":true,\"data\":{\"accountContent\":\"C1001\",\"clientName\":\"张三\"}}");
        login("123456");
        Activity home = AppRig.follow(awaitStarted());

        assertTrue(home instanceof MarginFinancingHomeActivity);
        // The login request is JSON that joins the client id from SessionState with the typed
        // password.
        String body = backend.requests(MF + "crdtClientLogin").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"accountContent\":\"C1001\"") && body.contains("\"password\":\"123456\""));
        assertEquals("张三", SessionState.getMfLoginResponse().getClientName());
        String shown = Screen.shown(home);
        assertTrue(shown, shown.contains("卖券还款") && shown.contains("买券还券") && shown.contains("查询"));
        Screen.click(home, "查询");
        // The 查询 row starts the query menu; only the target class of the intent is checked, and
        // the menu is not built.
        assertEquals(MarginFinancingQryActivity.class.getName(), AppRig.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRefusedLoginSaysWhyAndOpensNothing() throws Exception {
        // A failed answer with an error text: the dialog is expected to show the fixed failure
        // title followed by this text.
        backend.answer(MF + "crdtClientLogin", "{\"success\":false,\"error\":\"密码错误\"}");
        DialogFragment login = login("000000");
        // Waits for a dialog whose text is the title 信用账户登录失败 directly followed by the server's
        // error 密码错误.
        Screen.awaitDialog("信用账户登录失败密码错误");

        // After a refusal nothing is started, the login dialog stays open for another try, and no
        // login response is stored.
        assertNull(AppRig.nextStarted());
        assertTrue(login.getDialog().isShowing());
        assertNull(SessionState.getMfLoginResponse());
    }

    @Test
    public void theQueryMenuOpensTheEligibleSecuritiesList() throws Exception {
        backend.answer(MF + "secuLoanQualiQry", "{\"success\":true,\"data\":[{\"stockCode\":\"600036\",\"stockName\":\"招商银行\",\"exchangeType\":\"1\"}]}");
        // The query menu is opened directly, with no credit login done first.
        Activity menu = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MarginFinancingQryActivity.class));
        Screen.click(menu, "标的查询");
        Activity quali = AppRig.follow(AppRig.nextStarted());

        assertTrue(quali instanceof MFQualiQryActivity);
        Screen.awaitText(quali, "招商银行");
        assertTrue(Screen.shown(quali).contains("融券标的"));
        String body = backend.requests(MF + "secuLoanQualiQry").get(0).getBody().readUtf8();
        // The eligible-securities list asks for its first page as pageNo 1.
        assertTrue(body, body.contains("\"pageNo\":1"));
    }

    @Test
    public void aDebtContractWithoutADayStatusShowsAllItsDetails() throws Exception {
        // This endpoint sits under crdt and not under the MF prefix; the single row has no day
        // status field, which is the case under test.
        backend.answer("/api/counter-service/03/crdt/financingDebitOrderQry",
                "{\"success\":true,\"data\":[{\"stockName\":\"贵州茅台\",\"stockCode\":\"600519\"}]}");
        Activity menu = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MarginFinancingQryActivity.class));
        menu.findViewById(R.id.vFinancingDebitOrderQry).performClick();
        Activity debts = AppRig.follow(AppRig.nextStarted());
        Screen.awaitText(debts, "贵州茅台");
        View row = Screen.firstRow(debts, R.id.vRecyclerView);
        // Clicking the row's info area expands it, and the expanded part carries the label checked
        // below.
        row.findViewById(R.id.infoLinearLayout).performClick();
        assertTrue(AppRig.texts(row), AppRig.texts(row).contains("日间归还费用利息负债"));
    }

    @Test
    public void thePositionsPageShowsTheAssetAndEachPosition() throws Exception {
        backend.answer(MF + "crdtClientExactFundAllQry", "{\"success\":true,\"data\":[{\"assetBalance\":\"150000\",\"enableBalance\":\"1200\","
                        + "\"marketValue\":\"148500\",\"currentBalance\":\"1500\"}]}")
                .answer(MF + "secuStockQry", "{\"success\":true,\"data\":[{\"stockCode\":\"600519\",\"stockName\":\"贵州茅台\",\"exchangeType\":\"1\","
                        + "\"currentAmount\":\"100\",\"enableAmount\":\"100\",\"marketValue\":\"148500\"}]}");
        Activity menu = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), MarginFinancingQryActivity.class));
        Screen.click(menu, "资金股份");
        Activity positions = AppRig.follow(AppRig.nextStarted());

        assertTrue(positions instanceof MFPositionActivity);
        Screen.awaitText(positions, "贵州茅台");
        // With currentBalance 1500 and enableBalance 1200, the frozen money is 300.00, while
        // assetBalance 150000 shows grouped with two decimals as 150,000.00.
        String shown = Screen.shown(positions);
        // the frozen money is the current balance less the enable balance
        assertTrue(shown, shown.contains("150,000.00") && shown.contains("300.00"));
    }
}
