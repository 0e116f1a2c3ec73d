/*
 * Walks the exercise-financing menu, opened from the ESOP exercise page, against counter paths
 * answered per test, and checks what each page shows and what its requests carry. setUp registers
 * the quota answer and a logged-in session on channel 03, but sets no role. Tests that need the
 * menu items to open call withCapitalAccount first, while the last test leaves it out to see them
 * refused. Pages are reached by clicking a menu row and following the intent it starts, and list
 * rows are awaited through awaitFirstRow before they are read or tapped.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.stock.options.OptionsStockExerciseActivity;
import com.gartalix.gwms_client.api.model.Auths;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.gwms_client.view.FinancingCommonText;
import com.gartalix.zzt_module.quotation.QuotePeer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Exercise financing, opened from the ESOP menu: the financing menu, then its credit-quota page,
 * which asks the counter once and shows the account, quota and blacklist state; the collateral pages list
 * the holdings to pledge and the pledged stocks to draw back (a tapped one is chosen); the cash repayment
 * lists the contracts, a tapped one fills the page and a typed amount is repaid. Every menu item is guarded by the capital-account check.
 */
@RunWith(RobolectricTestRunner.class)
public class StockEsopFinancingMenuActivityTest {

    /**
     * QUOTA is answered in setUp for every test; COUNTER is joined with an endpoint name per test,
     * such as secuStockQuery.
     */
    private static final String QUOTA = "/api/counter-service/03/general/assetArpArpcrquotaQry";
    private static final String COUNTER = "/api/counter-service/03/financingExercise/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Registered before any page opens; the quota test later checks this path was asked
        // exactly once, and the last test checks it was never asked.
        backend = AppRig.backend().answer(QUOTA, "{\"success\":true,\"data\":{\"fundAccount\":\"F001\","
                + "\"arpCreditQuota\":\"1000000\",\"arpCreditRate\":\"0.05\",\"enableQuota\":\"250000.5\","
                + "\"currBreakTimes\":\"1\",\"blackTimes\":\"0\",\"blacklistFlag\":\"1\"}}");
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        SessionState.setChannelCode("03");
    }

    @After
    public void tearDown() throws Exception {
        // backend is null only when AppRig.backend() threw in setUp, and the check keeps that
        // first failure from being hidden by a second one here.
        if (backend != null) {
            backend.stop();
        }
        SessionState.logout();
    }

    /**
     * Builds the ESOP exercise page, clicks its financing row and follows the intent, failing with
     * the started activity's description unless the financing menu opened.
     */
    private static Activity openFinancingMenu() throws Exception {
        Activity esopMenu = Robolectric.buildActivity(OptionsStockExerciseActivity.class).setup().get();
        esopMenu.findViewById(R.id.options_financing).performClick();
        Activity menu = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(menu), menu instanceof StockEsopFinancingMenuActivity);
        return menu;
    }

    /**
     * Sets a CUST role with one granted auth, Base-CapitalAccount with action Exist and flag 1;
     * tests that call this see the menu items open, and the one that does not sees none open.
     */
    private static void withCapitalAccount() {
        Auths auth = new Auths();
        auth.setResourceCode("Base-CapitalAccount");
        auth.setActionCode("Exist");
        auth.setHasThisAuth("1");
        Role role = new Role();
        role.setCode("CUST");
        role.setAuths(Collections.singletonList(auth));
        SessionState.setCurrentRole(role);
    }

    /** The first row of the list, once it is there. */
    private static View awaitFirstRow(final Activity screen, final int listId) throws Exception {
        // Polls through Screen.await with the screen passed in, then looks the row up again, so
        // the view returned comes from a lookup made after the condition held.
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screen.firstRow(screen, listId) != null;
            }
        }, screen);
        return Screen.firstRow(screen, listId);
    }

    @Test
    public void quotaPageShowsTheCountersAnswer() throws Exception {
        withCapitalAccount();

        Activity menu = openFinancingMenu();
        menu.findViewById(R.id.arp_crdt_quota_query_layout).performClick();
        final Activity quota = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(quota), quota instanceof StockEsopFinancingCrdtQuotaQueryActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The account field fills only once the quota answer arrives, so non-empty account
                // text marks the page as loaded.
                return ((TextView) quota.findViewById(R.id.tv_account)).getText().length() > 0;
            }
        });

        // Counted after the page has loaded, so a repeated quota call would count 2; the body must
        // name cbpacctType 104.
        assertEquals(1, backend.requests(QUOTA).size());
        String body = backend.requests(QUOTA).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"cbpacctType\":\"104\""));
        String shown = AppRig.texts(quota.getWindow().getDecorView());
        assertTrue(shown, shown.contains("F001"));
        // 1000000 and 250000.5 come back with thousands separators and two decimals, as
        // 1,000,000.00 and 250,000.50, and blacklistFlag 1 shows the blacklist label.
        assertTrue(shown, shown.contains("1,000,000.00"));
        assertTrue(shown, shown.contains("250,000.50"));
        assertTrue(shown, shown.contains(quota.getString(R.string.esop_financing_black_list)));
    }

    @Test
    public void collateralPagesListTheHoldingsAndThePledgedStocks() throws Exception {
        // Holdings are answered for the submission page and pledged stocks for the withdrawal
        // page, one row each.
        backend.answer(COUNTER + "secuStockQuery", "{\"success\":true,\"data\":[{\"stockName\":\"浦发银行\","
                        + "\"stockCode\":\"600000\",\"currentAmount\":1000,\"enableAmount\":\"800\",\"costPrice\":10.5,"
                        + "\"lastPrice\":11.2,\"marketValue\":11200,\"incomeBalance\":700,\"profitRatio\":\"6.67\","
                        + "\"stockAccount\":\"A001\",\"exchangeType\":\"1\"}]}")
                .answer(COUNTER + "assetFinexeAssurestockQry", "{\"success\":true,\"data\":[{\"stockName\":\"招商银行\","
                        + "\"stockCode\":\"600036\",\"enableAmount\":\"800\",\"preImpawnAmount\":\"0\","
                        + "\"enableDrawAmount\":\"500\",\"enableSell\":\"300\"}]}");
        withCapitalAccount();
        Activity menu = openFinancingMenu();

        menu.findViewById(R.id.collateral_submission_layout).performClick();
        Activity commit = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(commit), commit instanceof StockEsopFinancingAssureCommitActivity);
        String holding = AppRig.texts(awaitFirstRow(commit, R.id.positionQueryListRecyclerView));
        // marketValue 11200 shows as 11,200.00, and profitRatio 6.67 gains a percent sign.
        assertTrue(holding, holding.contains("浦发银行") && holding.contains("600000") && holding.contains("11,200.00")
                && holding.contains("6.67%") && holding.contains("A001"));

        // The same menu activity is clicked again after the submission page opened.
        menu.findViewById(R.id.collateral_withdrawal_layout).performClick();
        Activity draw = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(draw), draw instanceof StockEsopFinancingAssureDrawActivity);
        View pledged = awaitFirstRow(draw, R.id.assureStockRecyclerView);
        // The row must show the drawable amount 500, not enableAmount 800 or enableSell 300.
        assertTrue(AppRig.texts(pledged), AppRig.texts(pledged).contains("招商银行") && AppRig.texts(pledged).contains("500"));
        pledged.performClick();
        // The tap fills the page's own fields: name and code joined by a space, and the drawable
        // amount.
        assertEquals("招商银行 600036", ((TextView) draw.findViewById(R.id.vStockName)).getText().toString());
        assertEquals("500", ((TextView) draw.findViewById(R.id.vEnableDrawAmount)).getText().toString());
    }

    @Test
    public void cashRepaymentOpensATappedContract() throws Exception {
        // preendBackBalance 12345.6 and fetchBalance 5000.125 differ in scale, so the page's two
        // formats can be told apart below.
        backend.answer(COUNTER + "assetFinexecontractQry", "{\"success\":true,\"data\":[{\"contractId\":\"HT0001\","
                        + "\"stockName\":\"浦发银行\",\"stockCode\":\"600000\",\"preendBackBalance\":12345.6,"
                        + "\"finexeContractStatus\":\"2\"}]}")
                .answer(COUNTER + "clientExactFundAllQuery", "{\"success\":true,\"data\":{\"fetchBalance\":5000.125}}");
        withCapitalAccount();
        Activity menu = openFinancingMenu();

        menu.findViewById(R.id.cash_repayment_layout).performClick();
        final Activity rebate = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(rebate), rebate instanceof StockEsopFinancingCashRebateActivity);
        View contract = awaitFirstRow(rebate, R.id.financingContractSimpleRecyclerView);
        assertTrue(AppRig.texts(contract), AppRig.texts(contract).contains("合同编号 HT0001"));

        // the row also holds a vContractNum: the page must fill its own fields, not the row's
        contract.performClick();
        final FinancingCommonText balance = rebate.findViewById(R.id.vEnableBalance);
        // The fund balance comes from its own request, so the test waits until 5000.125 is shown
        // with a separator and all three decimals.
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "5,000.125".contentEquals(balance.getContentString());
            }
        }, rebate);
        assertEquals("HT0001", ((FinancingCommonText) rebate.findViewById(R.id.vContractNum)).getContentString().toString());
        // The amount to repay shows 12345.6 as 12,345.60, while the get-all button below fills the
        // input with 12345.60, without the separator.
        assertEquals("12,345.60", ((FinancingCommonText) rebate.findViewById(R.id.vAmountToBePayed)).getContentString().toString());
        rebate.findViewById(R.id.getAllTextView).performClick();
        assertEquals("12345.60", ((TextView) rebate.findViewById(R.id.vPayAmount)).getText().toString());

        // a typed amount is what the repayment sends
        ((EditText) rebate.findViewById(R.id.vPayAmount)).setText("100.5");
        rebate.findViewById(R.id.vCashBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a BaseConfirmDialogFragment, and the ok button of each such fragment
        // found is clicked.
        for (Fragment f : ((FragmentActivity) rebate).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseConfirmDialogFragment) {
                f.getView().findViewById(R.id.ok).performClick();
            }
        }
        // The sent body must carry the tapped contract and the typed 100.5, not the 12345.60 that
        // get-all filled.
        String body = Screen.awaitRequest(backend, COUNTER + "assetFinexeBalanceBack");
        assertTrue(body, body.contains("\"contractId\":\"HT0001\"") && body.contains("\"repaidBalance\":100.5"));
    }

    @Test
    public void aReloadKeepsTheTappedContractWhenAnotherNumberIsPartOfIt() throws Exception {
        // The first row, the one tapped below, is HT0012 at 800; the second, HT001 at 12345.6, is
        // the reloaded number contained in HT0012.
        backend.answer(COUNTER + "assetFinexecontractQry", "{\"success\":true,\"data\":[{\"contractId\":\"HT0012\","
                        + "\"stockName\":\"浦发银行\",\"stockCode\":\"600000\",\"preendBackBalance\":800,"
                        + "\"finexeContractStatus\":\"2\"},{\"contractId\":\"HT001\",\"stockName\":\"招商银行\","
                        + "\"stockCode\":\"600036\",\"preendBackBalance\":12345.6,\"finexeContractStatus\":\"2\"}]}")
                .answer(COUNTER + "clientExactFundAllQuery", "{\"success\":true,\"data\":{\"fetchBalance\":5000.125}}");
        withCapitalAccount();
        Activity menu = openFinancingMenu();
        menu.findViewById(R.id.cash_repayment_layout).performClick();
        final Activity rebate = AppRig.follow(AppRig.nextStarted());
        awaitFirstRow(rebate, R.id.financingContractSimpleRecyclerView).performClick();
        final FinancingCommonText contractNum = rebate.findViewById(R.id.vContractNum);
        // Waits for both a second contract query and HT0012 in the contract field, so the reload
        // below starts from a settled page.
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.requests(COUNTER + "assetFinexecontractQry").size() == 2
                        && "HT0012".contentEquals(contractNum.getContentString());
            }
        }, rebate);

        // pulled down: the list comes again with HT001, whose number is part of HT0012
        ((SmartRefreshLayout) rebate.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A third contract query marks the pull-down reload as sent.
                return backend.requests(COUNTER + "assetFinexecontractQry").size() == 3;
            }
        }, rebate);
        // After the reload the page still holds HT0012 and shows its 800 as 800.00, not HT001's
        // 12,345.60.
        assertEquals("HT0012", contractNum.getContentString().toString());
        assertEquals("800.00", ((FinancingCommonText) rebate.findViewById(R.id.vAmountToBePayed)).getContentString().toString());
    }

    @Test
    public void aQuantityTypedDigitByDigitIsCheckedOnlyOnceItIsAWholeStep() throws Exception {
        // applyUnit and applyLowAmount are both 100 and the holding is 3000, so 1 and 10 are
        // partial steps, 100 is a whole one, and 5000 exceeds the holding.
        backend.answer("/api/wmapp-service/esop/queryOptionsHold", "{\"success\":true,\"data\":[{\"soptCode\":\"OP01\","
                        + "\"soptName\":\"员工期权一期\",\"sourceCode\":\"600000\",\"stockName\":\"浦发银行\",\"exchangeType\":\"1\","
                        + "\"enableAmount\":3000,\"exerciseCodeQryResponse\":{\"applyPrice\":8.5,\"applyUnit\":100,\"applyLowAmount\":100}}]}")
                .answer(COUNTER + "clientExactFundAllQuery", "{\"success\":true,\"data\":{\"fetchBalance\":5000}}")
                .answer(COUNTER + "userFinexekindrateQry", "{\"success\":true,\"data\":[]}")
                .answer("/api/wmapp-service/esop/", "{\"success\":true,\"data\":[]}");
        withCapitalAccount();
        Activity menu = openFinancingMenu();
        menu.findViewById(R.id.entrust_layout).performClick();
        // destroyed at the end: the page asks again for the chosen stock's quote whenever a quote link connects
        ActivityController<StockEsopFinancingExerciseActivity> page =
                Robolectric.buildActivity(StockEsopFinancingExerciseActivity.class, AppRig.nextStarted()).setup();
        Activity exercise = page.get();
        // the chosen position's quote is asked of the quote server
        QuotePeer quotes = StockQuotes.serve();
        try {
            awaitFirstRow(exercise, R.id.vPositionList).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            EditText qty = exercise.findViewById(R.id.vQtyInput);
            // No prefix of 100 typed digit by digit may raise a dialog; the assertion message
            // names the text that raised one.
            for (String typed : new String[]{"1", "10", "100"}) {
                qty.setText(typed);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(typed, "", AppRig.dialogTexts());
            }
            // more than the holding is still told at once
            qty.setText("5000");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("委托数量应小于等于3000"));
        } finally {
            // Runs even when an assertion fails, so neither the page nor the quote peer outlives
            // the test.
            page.pause().stop().destroy();
            quotes.close();
        }
    }

    @Test
    public void aQuantityAboveTheHoldingIsNotSubmitted() throws Exception {
        backend.answer("/api/wmapp-service/esop/queryOptionsHold", "{\"success\":true,\"data\":[{\"soptCode\":\"OP01\","
                        + "\"soptName\":\"员工期权一期\",\"sourceCode\":\"600000\",\"stockName\":\"浦发银行\",\"exchangeType\":\"1\","
                        + "\"enableAmount\":3000,\"exerciseCodeQryResponse\":{\"applyPrice\":8.5,\"applyUnit\":100,\"applyLowAmount\":100}}]}")
                .answer("/api/wmapp-service/esop/", "{\"success\":true,\"data\":[]}");
        withCapitalAccount();
        Activity menu = openFinancingMenu();
        menu.findViewById(R.id.entrust_layout).performClick();
        // Built with buildActivity from the started intent instead of being followed, so the test
        // holds the controller it must destroy.
        ActivityController<StockEsopFinancingExerciseActivity> page =
                Robolectric.buildActivity(StockEsopFinancingExerciseActivity.class, AppRig.nextStarted()).setup();
        final Activity exercise = page.get();
        // The quote server answers 20109 here, and the test waits below for vNewPriceLayout to
        // become visible before typing.
        QuotePeer quotes = StockQuotes.serve().answer(20109, StockQuotes.timeShareWithRecord("浦发银行", "4353"));
        try {
            awaitFirstRow(exercise, R.id.vPositionList).performClick();
            Screen.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return exercise.findViewById(R.id.vNewPriceLayout).getVisibility() == View.VISIBLE;
                }
            }, exercise);
            ((EditText) exercise.findViewById(R.id.vQtyInput)).setText("5000");
            exercise.findViewById(R.id.vEntrustButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("委托数量应小于等于3000"));
            // No BaseConfirmDialogFragment may be present, so the over-holding quantity never
            // reaches the confirmation step.
            for (Fragment f : ((FragmentActivity) exercise).getSupportFragmentManager().getFragments()) {
                assertFalse(String.valueOf(f), f instanceof BaseConfirmDialogFragment);
            }
        } finally {
            page.pause().stop().destroy();
            quotes.close();
        }
    }

    @Test
    public void aHoldingsRefreshThatFailsOnTheNetworkStopsItsSpinner() throws Exception {
        withCapitalAccount();
        Activity menu = openFinancingMenu();
        // the server is gone: the exercise page's first refresh fails
        backend.stop();
        menu.findViewById(R.id.entrust_layout).performClick();
        Activity exercise = AppRig.follow(AppRig.nextStarted());
        final SmartRefreshLayout layout = exercise.findViewById(R.id.vRefreshLayout);
        // The test's only check is that this wait ends: the refresh spinner must stop even though
        // the request failed.
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !layout.isRefreshing();
            }
        }, exercise);
    }

    @Test
    public void withoutACapitalAccountNoItemOpens() throws Exception {
        // No role is set here, so both clicks below meet the capital-account check.
        Activity menu = openFinancingMenu();
        menu.findViewById(R.id.entrust_layout).performClick();
        menu.findViewById(R.id.arp_crdt_quota_query_layout).performClick();
        // Waits for the refusal's dialog text before checking that nothing else happened.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().length() > 0;
            }
        });

        // Neither click started an activity, and the quota answer from setUp was never asked.
        assertNull(AppRig.nextStarted());
        assertTrue(backend.requests(QUOTA).isEmpty());
    }
}
