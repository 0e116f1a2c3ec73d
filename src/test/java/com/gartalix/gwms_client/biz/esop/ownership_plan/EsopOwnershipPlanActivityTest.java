/*
 * setUp logs in and sets a session role with one granted auth, then answers every ownership-plan
 * path with one linked row: plan 7, entity 21, batch 31 with code B01, and an application whose
 * entityId is E9 and which can be withdrawn. plans() walks the menus to the plan list, and open()
 * clicks a link in a given row and follows the screen it starts. Each step checks the request body
 * it sent, which carries ids taken from the row clicked before. On the trading records, shownRows
 * picks the visible page's list, and withdrawFirst clicks revoke and then confirms in the dialog.
 * The sale test also runs a TCP quote peer, which it closes in a finally block.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.gartalix.gwms_client.activity.stock.options.OptionsStockExerciseActivity;
import com.gartalix.gwms_client.api.model.Auths;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopDealDetailActivity;
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopOwnershipPlanActivity;
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopOwnershipPlanBatchDetailActivity;
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopOwnershipPlanDetailActivity;
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopOwnershipPlanSubActivity;
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopOwnershipStockSaleActivity;
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopTradingRecordActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.zzt_module.quotation.QuotePeer;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Employee stock ownership plan from Me → options → mainland → ownership plan: the plans listed, a plan's
 * holding entities, an entity's batches (sub-plans), a batch's release steps, then the trading records
 * where an application still open is withdrawn after its confirmation, and a deal's detail. Rule: a withdrawal the server
 * refuses shows its error and leaves the application listed. A tradable plan's sale page shows the
 * quotation of its stock (over the TCP quote link).
 */
@RunWith(RobolectricTestRunner.class)
public class EsopOwnershipPlanActivityTest {

    /**
     * Every path shares this prefix. The constants name the requests whose bodies or counts the
     * tests check.
     */
    private static final String ESOP = "/api/wmapp-service/esop/";
    private static final String ENTITIES = ESOP + "ownershipPlan/entities";
    private static final String SUBS = ESOP + "ownershipPlan/subs";
    private static final String BATCH = ESOP + "ownershipPlan/batchDetail";
    private static final String APPLY = ESOP + "ownershipPlan/tradingApply";
    private static final String CANCEL = ESOP + "ownershipPlan/cancelOrder";

    /**
     * Shared by setUp, the tests and tearDown. aRefusedWithdrawal answers CANCEL again later, and
     * relies on that later answer being the one served.
     */
    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        // The role holds a single auth, Base-CapitalAccount with action Exist, granted with "1".
        // It is set before any screen opens.
        Auths auth = new Auths();
        auth.setResourceCode("Base-CapitalAccount");
        auth.setActionCode("Exist");
        auth.setHasThisAuth("1");
        Role role = new Role();
        role.setCode("CUST");
        role.setAuths(Collections.singletonList(auth));
        SessionState.setCurrentRole(role);
        // In order, the answers supply the plan's entities, the entity's batches, the batch's
        // single release step, one open application, one deal with transAmount 10500, and a
        // successful withdrawal.
        backend = AppRig.backend()
                .answer(ESOP + "signedDocList", "{\"success\":true,\"data\":[]}")
                .answer(ESOP + "queryStockPlans", "{\"success\":true,\"data\":[]}")
                .answer(ESOP + "notice/", "{\"success\":true,\"data\":[]}")
                .answer(ENTITIES, "{\"success\":true,\"data\":{\"tradable\":true,\"plan\":{\"planId\":7,"
                        + "\"planName\":\"员工持股一期\",\"stockCode\":\"600000\",\"market\":\"SH\",\"givenQuantity\":\"10000\"},"
                        + "\"entityList\":[{\"entityAbName\":\"持股平台甲\",\"planId\":7,\"subEntityId\":21,\"givenQuantity\":\"10000\"}]}}")
                .answer(SUBS, "{\"success\":true,\"data\":{\"subList\":[{\"planId\":7,\"planName\":\"员工持股一期\","
                        + "\"batchCode\":\"B01\",\"entityAbName\":\"持股平台甲\",\"batchId\":31,\"subEntityId\":21,"
                        + "\"givenDate\":\"20240101\",\"givenQuantity\":\"4000\"}]}}")
                .answer(BATCH, "{\"success\":true,\"data\":[{\"stepNo\":\"1\",\"releaseDate\":\"20260101\","
                        + "\"givenQuantity\":\"4000\",\"releaseQuantity\":\"1000\"}]}")
                .answer(APPLY, "{\"success\":true,\"data\":{\"tradeList\":[{\"planName\":\"员工持股一期\","
                        + "\"statusValue\":\"已申请\",\"status\":\"APPLY\",\"applyDate\":\"20261201\",\"applyQuantity\":\"1000\","
                        + "\"entityId\":\"E9\",\"planId\":\"7\",\"withdraw\":true}]}}")
                .answer(ESOP + "ownershipPlan/tradingDeal", "{\"success\":true,\"data\":[{\"planName\":\"员工持股一期\","
                        + "\"statusValue\":\"已成交\",\"status\":\"COMFIRMED\",\"transDate\":\"20261202\",\"transQuantity\":\"1000\","
                        + "\"transPrice\":\"10.5\",\"transAmount\":\"10500\",\"applyQuantity\":\"1000\"}]}")
                .answer(CANCEL, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    /** Me → options → mainland → ownership plan: the plans listed. */
    private Activity plans() throws Exception {
        // The plan list's answer is added here rather than in setUp, so each call to plans() sets
        // it just before the menus are opened.
        backend.answer(ESOP + "ownershipPlan", "{\"success\":true,\"data\":[{\"planId\":7,\"planName\":\"员工持股一期\","
                + "\"planTypeValue\":\"持股计划\",\"stockCode\":\"600000\",\"market\":\"SH\",\"givenQuantity\":\"10000\","
                + "\"tradable\":true}]}");
        final Activity menu = MeTab.open(R.id.options_layout);
        menu.findViewById(R.id.vOptMainland).performClick();
        // A one-element array lets the anonymous Callable hand back the intent it found, since a
        // captured local must be effectively final. The intent found is kept and not asked for
        // again.
        final Intent[] next = new Intent[1];
        // The mainland entry does not start its screen at once, so nextStarted is polled until an
        // intent appears.
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = AppRig.nextStarted();
                return next[0] != null;
            }
        }, menu);
        Activity exercise = AppRig.follow(next[0]);
        assertTrue(exercise instanceof OptionsStockExerciseActivity);
        exercise.findViewById(R.id.options_ownership).performClick();
        Activity plans = AppRig.follow(AppRig.nextStarted());
        assertTrue(plans instanceof EsopOwnershipPlanActivity);
        Screen.awaitText(plans, "员工持股一期");
        return plans;
    }

    /**
     * Clicks the link view inside one row of the list's recycler_view. The row is a child index,
     * which counts only rows laid out on screen, and every test here uses row 0.
     */
    private static Activity open(Activity list, int row, int link) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.getChildAt(row).findViewById(link).performClick();
        return AppRig.follow(AppRig.nextStarted());
    }

    /** The rows of the trading record page shown (applications, or deals). */
    private static RecyclerView shownRows(FragmentActivity records) {
        RecyclerView rows = null;
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                rows = f.getView().findViewById(R.id.recycler_view);
            }
        }
        return rows;
    }

    /**
     * The first idle lets the confirmation dialog fragment be added. Clicking ok in it sends the
     * withdrawal, and the second idle runs what that click posts. If no BaseConfirmDialogFragment
     * is found, nothing is confirmed and the wait for the request later times out.
     */
    private static void withdrawFirst(FragmentActivity records) {
        shownRows(records).getChildAt(0).findViewById(R.id.ll_revoke).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseConfirmDialogFragment) {
                f.getView().findViewById(R.id.ok).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plansEntitiesBatchesAndAWithdrawnApplication() throws Exception {
        Activity detail = open(plans(), 0, R.id.tv_to_detail);
        assertTrue(detail instanceof EsopOwnershipPlanDetailActivity);
        Screen.awaitText(detail, "持股平台甲");
        // The entities request body carries planId 7, taken from the plan row that was clicked.
        String asked = backend.requests(ENTITIES).get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains("\"planId\":7"));

        Activity subs = open(detail, 0, R.id.tv_to_detail);
        assertTrue(subs instanceof EsopOwnershipPlanSubActivity);
        Screen.awaitText(subs, "B01");
        asked = backend.requests(SUBS).get(0).getBody().readUtf8();
        // The batches request carries both planId 7 and subEntityId 21, taken from the entity row.
        assertTrue(asked, asked.contains("\"planId\":7") && asked.contains("\"subEntityId\":21"));

        Activity batch = open(subs, 0, R.id.tv_to_detail);
        assertTrue(batch instanceof EsopOwnershipPlanBatchDetailActivity);
        // Step "1" is shown as "第1期", and the batch code as "批次 B01". The request carries batchId
        // 31.
        Screen.awaitText(batch, "第1期");
        assertTrue(Screen.shown(batch), Screen.shown(batch).contains("批次 B01"));
        asked = backend.requests(BATCH).get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains("\"batchId\":31"));

        // From the batch page, the info text leads to the trading records.
        batch.findViewById(R.id.infoTextView).performClick();
        Activity records = AppRig.follow(AppRig.nextStarted());
        assertTrue(records instanceof EsopTradingRecordActivity);
        Screen.awaitText(records, "已申请");
        asked = backend.requests(APPLY).get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains("\"planId\":7"));

        withdrawFirst((FragmentActivity) records);
        asked = Screen.awaitRequest(backend, CANCEL);
        // The application's entityId E9 is sent as orderId, and its planId stays the string "7",
        // just as the answer gave it.
        assertTrue(asked, asked.contains("\"orderId\":\"E9\"") && asked.contains("\"planId\":\"7\""));
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a missing toast into "null", so the check stays false until
                // the success toast appears.
                return "交易撤回成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        }, records);
        // the list is asked again after the withdrawal
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least a second application request means the list was asked for again after
                // the withdrawal.
                return backend.requests(APPLY).size() >= 2;
            }
        }, records);

        // the deals: a deal opens its detail
        ((ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screen.awaitText(records, "已成交");
        shownRows((FragmentActivity) records).getChildAt(0).findViewById(R.id.tv_to_detail).performClick();
        Activity deal = AppRig.follow(AppRig.nextStarted());
        assertTrue(deal instanceof EsopDealDetailActivity);
        String shown = Screen.shown(deal);
        // transAmount 10500 is expected as "10,500.00".
        assertTrue(shown, shown.contains("已成交") && shown.contains("10,500.00"));
    }

    @Test
    public void theSalePageShowsTheQuotationOfThePlansStock() throws Exception {
        // The quote peer answers requests numbered 20109 with a time-share that carries the market
        // number 4353.
        final QuotePeer quotes = StockQuotes.serve().answer(20109, StockQuotes.timeShare("浦发银行", "4353"));
        try {
            Activity sale = open(plans(), 0, R.id.tv_to_sale);
            assertTrue(sale instanceof EsopOwnershipStockSaleActivity);
            // The plan's stockCode and market are shown joined as "600000.SH".
            assertTrue(Screen.shown(sale), Screen.shown(sale).contains("600000.SH"));
            // the answer's market number is the one the stock's pushes are then asked with
            Screen.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The wait is for the request numbered 20253, which is sent only after the
                    // first answer has arrived.
                    return !quotes.asked(20253).isEmpty();
                }
            }, sale);
            // The first request carries the plan's stock code.
            assertEquals("600000", quotes.asked(20109).get(0).fields.get("stockcode"));
            // For 600000 and 4353, the grid field is "1=", the code, "|", the market number from
            // the first answer, and a trailing comma: "1=600000|4353,".
            assertEquals("1=600000|4353,", quotes.asked(20253).get(0).fields.get("grid"));
        } finally {
            // The peer is closed even when a check fails.
            quotes.close();
        }
    }

    @Test
    public void aRefusedWithdrawalShowsTheError() throws Exception {
        Activity detail = open(plans(), 0, R.id.tv_to_detail);
        Screen.awaitText(detail, "持股平台甲");
        // Here the records are reached through the entity detail's record link and not through a
        // batch.
        detail.findViewById(R.id.tv_to_transaction_record).performClick();
        Activity records = AppRig.follow(AppRig.nextStarted());
        assertTrue(records instanceof EsopTradingRecordActivity);
        Screen.awaitText(records, "已申请");

        // The refusing answer is set after the records have loaded and before the withdrawal, so
        // only the withdrawal meets it.
        backend.answer(CANCEL, "{\"success\":false,\"error\":\"该申请已确认，不能撤回\"}");
        withdrawFirst((FragmentActivity) records);
        Screen.awaitDialog("该申请已确认，不能撤回");
        // After the refusal, the application is still shown with the status "已申请".
        assertTrue(Screen.shown(records), Screen.shown(records).contains("已申请"));
    }
}
