/*
 * Drives the IPO subscription screens under Robolectric with a backend whose setUp answers give
 * one issue, 732001, capped at 5000 shares, and an account, A123, with its quota. They also give a
 * batch entrust that reports one success, and lucky and allotment history. applyScreen opens the
 * apply list from an index and lays the list out. subscribe clicks apply, checks the confirmation,
 * confirms and returns the sent batch body. Both helpers are public and static, as are the JSON
 * answers. Tests replace single answers to drive the over-limit, empty and refused cases.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.jaychang.srv.SimpleRecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * IPO subscription, opened from the A-share trade menu: the day's codes counted, one share issue
 * subscribed at its quota-capped amount after confirmation as a batch entrust; lucky numbers,
 * allotment numbers and quotas (with each market's badge) listed; then an amount above the limit refused, no issues, a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStockApplyIndexActivityTest {

    /**
     * Common prefix of the security API. Each answer in setUp appends one endpoint name to it.
     */
    private static final String SEC = "/api/counter-service/03/security/";
    /**
     * One issue, 732001 at 8.88, with lowAmount 1000, highAmount 5000 and buyUnit 500, and an
     * empty scienceTech list. subscribe expects 5000 in both the confirmation and the body.
     */
    public static final String CODES = "{\"success\":true,\"data\":{\"ext\":[{\"stockType\":\"0\",\"stockName\":\"新股甲\","
            + "\"stockCode\":\"732001\",\"exchangeType\":\"1\",\"lowAmount\":1000,\"highAmount\":5000,\"buyUnit\":500,"
            + "\"lastPrice\":\"8.88\"}],\"scienceTech\":[]}}";
    /**
     * Account A123 with enableAmount 10000. The quota screen must show this as 10,000.
     */
    public static final String QUOTA = "{\"success\":true,\"data\":[{\"exchangeType\":\"1\",\"stockAccount\":\"A123\","
            + "\"enableAmount\":10000,\"enableAmount2\":5000,\"stibEnableQuota\":5000}]}";
    public static final String ACCOUNTS = "{\"success\":true,\"data\":[{\"exchangeType\":\"1\",\"stockAccount\":\"A123\",\"mainFlag\":\"1\"}]}";
    /**
     * The batch answer is a list with one successful item. The screen reports it as 成功1笔.
     */
    public static final String DONE = "{\"success\":true,\"data\":[{\"success\":true,\"data\":{}}]}";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        StockQuotes.capitalAccountSession();
        // Answers every query the index and apply screens make. Tests override single paths later,
        // and a later answer for the same path replaces the earlier one.
        backend = AppRig.backend()
                .answer(SEC + "ipoScienceTechCodeQry", CODES)
                .answer(SEC + "secusubequityQry", QUOTA)
                .answer(SEC + "clientStkacctQry", ACCOUNTS)
                .answer(SEC + "batchSecuEntrust", DONE)
                .answer(SEC + "hisLuckyInfoQry", "{\"success\":true,\"data\":[{\"stockName\":\"新股乙\",\"stockCode\":\"732002\","
                        + "\"date\":\"20261201\",\"occurAmount\":\"500\",\"businessPrice\":\"10.5\"}]}")
                .answer(SEC + "hisMatchInfoQry", "{\"success\":true,\"data\":[{\"stockName\":\"新股丙\",\"stockCode\":\"732003\","
                        + "\"date\":\"20261202\",\"remark\":\"配号:100012|1000\",\"occurAmount\":\"1000\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Polls until some text in the window contains the given string.
     */
    private static void awaitShown(Activity screen, String text) throws Exception {
        AppRig.await(() -> AppRig.texts(screen.getWindow().getDecorView()).contains(text));
    }

    /** The apply screen of the index's share entry, its rows laid out (bound) once listed. */
    public static Activity applyScreen(Activity index) throws Exception {
        index.findViewById(R.id.vApplyStock).performClick();
        Activity apply = AppRig.follow(AppRig.nextStarted());
        SimpleRecyclerView list = apply.findViewById(R.id.vList);
        // The wait ends on any of three outcomes: rows, a shown empty view, or a dialog. This lets
        // the same helper serve the listed, empty and refused cases.
        AppRig.await(() -> list.getItemCount() > 0 || apply.findViewById(R.id.vEmpty).isShown() || !AppRig.dialogTexts().isEmpty());
        // The width is exact and the height at most 1920, and the layout then uses the full
        // 1080×1920 box, so the rows get views before apply is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return apply;
    }

    /** Applies for the checked codes, confirms, and returns the batch entrust sent to the path. */
    public static String subscribe(Activity apply, AppRig.Backend backend, String batch) throws Exception {
        // After idling, the confirmation is up. It must list the issue at its high amount, 5000
        // shares.
        apply.findViewById(R.id.vApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String confirm = AppRig.dialogTexts();
        assertTrue(confirm, confirm.contains("新股甲 732001 5000股"));
        tap(RuntimeEnvironment.getApplication().getString(R.string.base_dialog_confirm));
        // Waits first for the batch request and then for 成功1笔, so the request is recorded and its
        // answer handled before the body is read.
        AppRig.await(() -> !backend.requests(batch).isEmpty());
        AppRig.await(() -> AppRig.dialogTexts().contains("成功1笔"));
        return backend.requests(batch).get(0).getBody().readUtf8();
    }

    /**
     * Clicks the view in the latest dialog whose text equals the label exactly. A missing label
     * throws on the null that find returns.
     */
    private static void tap(String text) {
        View found = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for an exact text match. The loop condition ends the loop at once for
     * views that are not groups.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the index straight from an intent, without going through the trade menu.
     */
    private static Activity index() throws Exception {
        return AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), NewStockApplyIndexActivity.class));
    }

    @Test
    public void aShareIssueIsSubscribedFromTheTradeMenu() throws Exception {
        backend.answer("/api/", "{\"success\":true,\"data\":[]}"); // the trade menu's own pages
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vNewStockApply).performClick();
        Activity index = AppRig.follow(AppRig.nextStarted());
        assertTrue(index instanceof NewStockApplyIndexActivity);
        // The one code in CODES is counted as 1.
        awaitShown(index, "今日新股1只");

        Activity apply = applyScreen(index);
        String body = subscribe(apply, backend, SEC + "batchSecuEntrust");
        // The batch carries amount 5000 as a number, price 8.88 as the string taken from
        // lastPrice, account A123 and code 732001, with entrustBs 1 and entrustProp 3.
        assertTrue(body, body.contains("\"entrustAmount\":5000") && body.contains("\"entrustPrice\":\"8.88\"")
                && body.contains("\"stockAccount\":\"A123\"") && body.contains("\"stockCode\":\"732001\"")
                && body.contains("\"entrustBs\":\"1\"") && body.contains("\"entrustProp\":\"3\""));
    }

    @Test
    public void luckyNumbersAllotmentsAndQuotasAreListed() throws Exception {
        Activity index = index();
        index.findViewById(R.id.vHisLuckyInfo).performClick();
        // The lucky row shows name and code on two lines.
        awaitShown(AppRig.follow(AppRig.nextStarted()), "新股乙\n732002");
        index.findViewById(R.id.vIpoDistribute).performClick();
        // The allotment page must show 100012, which comes from the row's remark.
        awaitShown(AppRig.follow(AppRig.nextStarted()), "100012");
        // Puts a row for exchange type 9 with account G1 and no amounts ahead of A123's row in the
        // quota answer.
        backend.answer(SEC + "secusubequityQry", QUOTA.replace("[", "[{\"exchangeType\":\"9\",\"stockAccount\":\"G1\"},"));
        index.findViewById(R.id.vPlacingQuery).performClick();
        Activity quotas = AppRig.follow(AppRig.nextStarted());
        awaitShown(quotas, "10,000");
        // the Shanghai row shows its badge, also on a row reused from an account of another market
        RecyclerView list = quotas.findViewById(R.id.query_list);
        // One holder is created and bound to row 0 (G1) and then to row 1 (A123, exchange type 1),
        // as a recycled view would be. The badge must still end up visible with the hu drawable.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        list.getAdapter().bindViewHolder(row, 1);
        ImageView badge = row.itemView.findViewById(R.id.exchangeName);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.drawable.b_stock_new_apply_hu, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anAmountAboveTheLimitIsRefused() throws Exception {
        Activity apply = applyScreen(index());
        ((EditText) apply.findViewById(R.id.vApplyAmount)).setText("6000");
        apply.findViewById(R.id.vApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("申购数量须在1至5000之间"));
        assertTrue(backend.requests(SEC + "batchSecuEntrust").isEmpty());
    }

    @Test
    public void noIssuesShowTheEmptyStateAndSendNothing() throws Exception {
        // Both issue lists come back empty.
        backend.answer(SEC + "ipoScienceTechCodeQry", "{\"success\":true,\"data\":{\"ext\":[],\"scienceTech\":[]}}");
        Activity apply = applyScreen(index());
        assertTrue(AppRig.texts(apply.getWindow().getDecorView()).contains("今日无可申购品种"));
        apply.findViewById(R.id.vApply).performClick();
        // With nothing listed, apply gives a toast instead of a confirmation.
        assertEquals("请选择申购品种", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(SEC + "batchSecuEntrust").isEmpty());
    }

    @Test
    public void aRefusedQuotaQueryIsShown() throws Exception {
        // applyScreen still returns here, because its wait also ends when a dialog shows the
        // error.
        backend.answer(SEC + "secusubequityQry", "{\"success\":false,\"error\":\"额度查询失败\"}");
        applyScreen(index());
        AppRig.await(() -> AppRig.dialogTexts().contains("额度查询失败"));
    }
}
