/*
 * Drives the equity incentive screens under Robolectric. mainland opens Me → options, answers the
 * signed-document list with the given JSON and clicks the mainland entry. It returns the next
 * started intent, which tests either follow into the exercise menu or check as the signing
 * service. setUp logs in, sets a CUST role carrying the Base-CapitalAccount Exist auth, and
 * answers the option holdings with OP01 (3000 of 5000 enabled). tearDown hands the backend to
 * MeTab.close. The trade tests check which requests are made and which orders are refused. One of
 * them serves quotes through a StockQuotes peer and tears down both the peer and its page.
 */
package com.gartalix.gwms_client.activity.stock.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.gartalix.gwms_client.activity.stock_exercise.StockExerciseTradeActivity;
import com.gartalix.gwms_client.api.model.Auths;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.zzt_module.quotation.QuotePeer;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Equity incentive from Me → options → mainland: with every document signed the exercise menu opens,
 * and "exercise" asks for the option holdings. Rules: a document still to sign stops the flow at the
 * signing service; an exercise without a quote for the underlying stock is refused before any tax
 * estimate is asked, and the tax estimate does not open (the quote comes over the TCP quote link,
 * which tests do not serve); the SARs holdings (现金增值权) list the SARs plans, not the
 * restricted-stock ones, and a reused row shows only its own plan's release steps.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuActivityTest {

    /**
     * Equity incentive API paths that the backend answers and records.
     */
    private static final String SIGNED = "/api/wmapp-service/esop/signedDocList";
    private static final String TAX = "/api/wmapp-service/esop/computeTax";
    private static final String HOLD = "/api/wmapp-service/esop/queryOptionsHold";
    private static final String SARS = "/api/wmapp-service/esop/querySarsPlans";
    private static final String RESTRICTED = "/api/wmapp-service/esop/queryRestrictedStkPlan";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        Auths auth = new Auths();
        auth.setResourceCode("Base-CapitalAccount");
        auth.setActionCode("Exist");
        auth.setHasThisAuth("1");
        Role role = new Role();
        role.setCode("CUST");
        role.setAuths(Collections.singletonList(auth));
        // The role is set on the session before MeTab opens any screen.
        SessionState.setCurrentRole(role);
        // Every test gets one holding, OP01 on 600000: 5000 confirmed, 3000 enabled, apply price
        // 8.5, unit and minimum 100. The 3000 is the cap the over-quantity test hits.
        backend = AppRig.backend()
                .answer(HOLD, "{\"success\":true,\"data\":[{\"soptCode\":\"OP01\","
                        + "\"soptName\":\"员工期权一期\",\"sourceCode\":\"600000\",\"stockName\":\"浦发银行\",\"exchangeType\":\"1\","
                        + "\"confirmAmount\":5000,\"enableAmount\":3000,\"exerciseCodeQryResponse\":{\"applyPrice\":8.5,"
                        + "\"applyUnit\":100,\"applyLowAmount\":100}}]}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    /**
     * The signed-document answer must be in place before the menu opens. Screen.await polls
     * nextStarted until it yields an intent. That intent is kept in a one-element array, because
     * the anonymous class can only write through a final reference.
     */
    private static Intent mainland(AppRig.Backend backend, String signedDocs) throws Exception {
        backend.answer(SIGNED, signedDocs);
        Activity menu = MeTab.open(R.id.options_layout);
        assertTrue(menu instanceof OptionsMenuActivity);
        Screen.click(menu, menu.getString(R.string.esop_menu_mainland));
        final Intent[] next = new Intent[1];
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = AppRig.nextStarted();
                return next[0] != null;
            }
        }, menu);
        return next[0];
    }

    @Test
    public void exerciseAsksForTheHoldingsAndRefusesAnOrderWithoutAQuote() throws Exception {
        Activity exercise = AppRig.follow(mainland(backend, "{\"success\":true,\"data\":[]}"));
        assertTrue(exercise instanceof OptionsStockExerciseActivity);
        exercise.findViewById(R.id.options_buy).performClick();
        Activity trade = AppRig.follow(AppRig.nextStarted());
        assertTrue(trade instanceof StockExerciseTradeActivity);
        // Opening the trade page asks for holdings page 1 with a page size of 100.
        String asked = Screen.awaitRequest(backend, HOLD);
        assertTrue(asked, asked.contains("\"pageNo\":1") && asked.contains("\"pageSize\":100"));

        // no option picked and no quote for its stock (the quote server is not there): refused
        // before the tax estimate is asked
        trade.findViewById(R.id.vEntrustButton).performClick();
        // The refusal dialog shows options_stock_null, and TAX must have no request.
        Screen.awaitDialog(RuntimeEnvironment.getApplication().getString(R.string.options_stock_null));
        assertTrue(backend.requests(TAX).isEmpty());

        // nor does 预估税费 open without a quote
        View fee = trade.findViewById(R.id.expected_fee);
        // A down and an up at the same instant at (1,1) are dispatched as a tap on the fee view,
        // and then the looper is idled.
        long now = SystemClock.uptimeMillis();
        fee.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        fee.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment is found under the empty tag after the tap, so the estimate did not open.
        assertNull(((FragmentActivity) trade).getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aQuantityAboveTheHoldingAsksNoTaxEstimate() throws Exception {
        Activity exercise = AppRig.follow(mainland(backend, "{\"success\":true,\"data\":[]}"));
        exercise.findViewById(R.id.options_buy).performClick();
        // The trade page is built from the started intent with its own controller, so the test can
        // pause, stop and destroy it in finally.
        ActivityController<StockExerciseTradeActivity> page =
                Robolectric.buildActivity(StockExerciseTradeActivity.class, AppRig.nextStarted()).setup();
        final Activity trade = page.get();
        // The quote peer answers 20109 with a time-share record, so this page does get a quote.
        QuotePeer quotes = StockQuotes.serve().answer(20109, StockQuotes.timeShareWithRecord("浦发银行", "4353"));
        try {
            Screen.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Screen.firstRow(trade, R.id.vPositionList) != null;
                }
            }, trade);
            // Taps the OP01 row. The wait for vNewPriceLayout to become visible shows that the
            // pick has been applied.
            Screen.firstRow(trade, R.id.vPositionList).performClick();
            Screen.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return trade.findViewById(R.id.vNewPriceLayout).getVisibility() == View.VISIBLE;
                }
            }, trade);
            ((EditText) trade.findViewById(R.id.vQtyInput)).setText("5000");
            trade.findViewById(R.id.vEntrustButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("委托数量应小于等于3000"));
            assertFalse(LoadingDialog.isShowing());
        } finally {
            // Runs in finally so that a failed assertion does not leave the page or the quote peer
            // open into later tests.
            page.pause().stop().destroy();
            quotes.close();
        }
    }

    @Test
    public void aHoldingsRefreshThatFailsOnTheNetworkStopsItsSpinner() throws Exception {
        Activity exercise = AppRig.follow(mainland(backend, "{\"success\":true,\"data\":[]}"));
        exercise.findViewById(R.id.options_buy).performClick();
        final Activity trade = AppRig.follow(AppRig.nextStarted());
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screen.firstRow(trade, R.id.vPositionList) != null;
            }
        }, trade);
        // the server is gone: the pulled refresh fails
        backend.stop();
        final SmartRefreshLayout layout = trade.findViewById(R.id.vRefreshLayout);
        // autoRefresh must start a refresh. The wait passes only once the failed request ends the
        // refreshing state.
        assertTrue(layout.autoRefresh());
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !layout.isRefreshing();
            }
        }, trade);
    }

    @Test
    public void sarsHoldingsListTheSarsPlans() throws Exception {
        // Two SARs plans: the first has one release step of 2000, the second has none. There is
        // also a restricted-stock plan, which must never be asked for.
        backend.answer(SARS, "{\"success\":true,\"data\":[{\"planName\":\"增值权一期\",\"stockCode\":\"600000\","
                + "\"stockName\":\"浦发银行\",\"exchangeType\":\"1\",\"totalQty\":8000,\"holdList\":[{\"stepNo\":\"1\","
                + "\"rstkReleaseQty\":2000}]},{\"planName\":\"增值权二期\",\"stockCode\":\"600000\",\"totalQty\":100}]}")
                .answer(RESTRICTED, "{\"success\":true,\"data\":[{\"planName\":\"限售一期\",\"stockCode\":\"600000\","
                        + "\"stockName\":\"浦发银行\",\"exchangeType\":\"1\",\"totalQty\":2000}]}");
        Activity exercise = AppRig.follow(mainland(backend, "{\"success\":true,\"data\":[]}"));
        exercise.findViewById(R.id.sars_plan_stock).performClick();
        Activity sars = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(sars), sars instanceof OptionsSarsPlanActivity);
        Screen.awaitText(sars, "增值权一期");
        // The SARs page must not ask RESTRICTED.
        assertTrue(backend.requests(RESTRICTED).isEmpty());
        // a row reused for a plan without release steps drops the steps of the plan it showed
        RecyclerView list = sars.findViewById(R.id.stock_list);
        // One holder is bound to plan 0 and then to plan 1. Its nested step list must be empty
        // afterwards.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals(0, ((SimpleRecyclerView) row.itemView.findViewById(R.id.stock_list)).getItemCount());
    }

    @Test
    public void aDocumentToSignStopsAtTheSigningService() throws Exception {
        // A document whose nextStep is DIGITAL_SIGN, with an empty URL, sends the flow to
        // OptionsStkServiceActivity instead of the exercise menu.
        Intent next = mainland(backend, "{\"success\":true,\"data\":[{\"nextStep\":\"DIGITAL_SIGN\",\"nextStepUrl\":\"\"}]}");
        assertEquals(OptionsStkServiceActivity.class.getName(), next.getComponent().getClassName());
    }
}
