/*
 * Robolectric tests for the option screens, run against a stubbed backend. They check the input
 * rules that must hold before anything is sent. Each test registers canned JSON answers and opens
 * a screen, either from the option index through OptionRig or directly through AppRig.follow. It
 * waits until the answer is drawn, then presses the commit button with missing or bad input and
 * reads the latest toast. Each test ends by checking that the sending endpoint recorded no
 * request, so a rule that let input through would fail the test. setUp resets the shared toast
 * before logging in, and tearDown stops the backend and logs out.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option;

import static com.gartalix.gwms_client.activity.stock_hund_sun_option.OptionRig.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.jaychang.srv.SimpleRecyclerView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the option jobs rest on: nothing is sent before a contract and a valid amount (and,
 * for orders, a price) are given; an error answer is shown as it comes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class StockOptionRulesTest {

    /**
     * Stubbed server for one test. It is made in setUp and stopped in tearDown, so answers and
     * recorded requests never carry over to the next test.
     */
    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // the toast DialogToastHelper reuses belongs to an earlier test's application
        Field toast = DialogToastHelper.class.getDeclaredField("toast");
        toast.setAccessible(true);
        // Passing null as the target works because the field is static. Clearing it keeps a toast
        // left over from an earlier test out of getTextOfLatestToast.
        toast.set(null, null);
        OptionRig.loggedIn();
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Gathers the text of every view in the activity's window. The tests use it to wait until a
     * list has been filled from the backend answer.
     */
    private static String shown(Activity activity) {
        return AppRig.texts(activity.getWindow().getDecorView());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void coveredLockNeedsAStockAndAPositiveAmount() throws Exception {
        backend.answer(API + "clientStkacctQry", "{\"success\":true,\"data\":[{\"exchangeType\":\"1\",\"fundAccount\":\"88001\",\"stockAccount\":\"A100\",\"mainFlag\":\"1\"}]}")
                .answer(API + "optCoveredQry", "{\"success\":true,\"data\":[{\"stockCode\":\"510050\",\"stockName\":\"50ETF\",\"enableAmount\":\"10000\",\"exchangeType\":\"1\"}]}");
        final Activity lock = OptionRig.tap(OptionRig.openIndex(), R.id.vWarrantsLock);
        // The enableAmount of 10000 in the stubbed answer is drawn grouped as 10,000, so the row
        // exists before it is tapped.
        AppRig.await(() -> shown(lock).contains("10,000"));

        // Pressing commit with no row chosen must stop at the contract check.
        lock.findViewById(R.id.vCommitButton).performClick();
        assertEquals("请选择合约", ShadowToast.getTextOfLatestToast());
        ((SimpleRecyclerView) lock.findViewById(R.id.vRecyclerView)).getChildAt(0).performClick();
        // A contract is now chosen, yet an amount of 0 is still refused, so the check wants more
        // than zero and not just a non-empty field.
        type(lock, R.id.vInputAmount, "0");
        lock.findViewById(R.id.vCommitButton).performClick();
        assertEquals("请输入可锁定数", ShadowToast.getTextOfLatestToast());
        // No request on the lock endpoint shows both refusals happened before any send.
        assertTrue(backend.requests(API + "optCoveredTrans").isEmpty());
    }

    @Test
    public void closingOrderNeedsAContractAPriceAndAQuantity() throws Exception {
        backend.answer(API + "optHoldQry", "{\"success\":true,\"data\":[{\"optcontractId\":\"510050C2612M03000\","
                + "\"optionCode\":\"10001825\",\"optionName\":\"50ETF购12月3000\",\"optionType\":\"C\",\"stockCode\":\"510050\","
                + "\"enableAmount\":\"5\"}]}");
        final Activity close = OptionRig.tap(OptionRig.openIndex(), R.id.vSellCloseOut);
        AppRig.await(() -> shown(close).contains("50ETF购12月3000"));

        close.findViewById(R.id.vOptionEntrustButton).performClick();
        assertEquals("请选择合约", ShadowToast.getTextOfLatestToast());
        ((SimpleRecyclerView) close.findViewById(R.id.vPositionList)).getChildAt(0).performClick();
        // The amount is given but the price is empty, so only the price rule can fire.
        type(close, R.id.vOptionEntrustAmount, "1");
        close.findViewById(R.id.vOptionEntrustButton).performClick();
        assertEquals("请输入委托价格", ShadowToast.getTextOfLatestToast());
        type(close, R.id.vOptionEntrustPrice, "0.2");
        // The price is now filled and the amount is cleared, so the amount rule alone is left to
        // fire.
        type(close, R.id.vOptionEntrustAmount, "");
        close.findViewById(R.id.vOptionEntrustButton).performClick();
        assertEquals("请输入委托数量", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(API + "optEntrust").isEmpty());
    }

    @Test
    public void anErrorAnswerIsShownAsItComes() throws Exception {
        // The answer has success false with an error string. The test expects that exact text to
        // reach a dialog.
        backend.answer(API + "optEntrustQry", "{\"success\":false,\"error\":\"柜台繁忙\"}");
        // the cancel page as the index's 撤单 entry starts it
        AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), StockOptWithdrawActivity.class));

        // The dialog text has to contain the server's error unchanged, with nothing put in its
        // place.
        AppRig.await(() -> AppRig.dialogTexts().contains("柜台繁忙"));
    }
}
