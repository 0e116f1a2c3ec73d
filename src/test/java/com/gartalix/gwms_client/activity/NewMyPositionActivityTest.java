/*
 * Tests the position list reached from the Me tab, and the actions on a position's detail. setUp
 * answers the positions endpoint with one private and one public holding. Each test answers the
 * refresh endpoint first, because its result decides whether the positions are loaded. Tests
 * follow the started intents to the detail, then to redeem or to the dividend picker. They check
 * what is shown and the text of the requests sent. Flows that load data are waited for with
 * Screen.await helpers, and not read at once.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My positions from the Me tab: after the counter refresh the holdings are listed with their total
 * market value, and a holding opens its position detail, from which a private fund is redeemed or its dividend method changed. Rule: a failed refresh shows the error and
 * lists nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMyPositionActivityTest {

    /**
     * Refresh endpoint; its answer decides whether the positions are requested afterwards.
     */
    private static final String REFRESH = "/api/profile/refreshFund";
    private static final String POSITIONS = "/api/profile/combinedPosition";
    private static final String REDEEM = "/api/pe/submitRedeem/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        // A PF row with usable volume 8000 and a POF row with TA code "98". Market values are
        // 12000 and 3000, and hold revenues are 300 and 100.
        backend = AppRig.backend().answer(POSITIONS, "{\"success\":true,\"data\":{\"total\":1,\"rows\":["
                + "{\"type\":\"PF\",\"pfInfo\":{\"fundCode\":\"P001\",\"fundName\":\"稳健一号\",\"marketValue\":\"12000\",\"nav\":1.05,\"navDate\":\"20261211\",\"taCode\":\"T9\",\"canRedeem\":\"1\",\"usableVol\":8000,"
                + "\"holdRevenue\":\"300\",\"lastRevenue\":\"-20\"}},"
                + "{\"type\":\"POF\",\"pofInfo\":{\"fundCode\":\"F001\",\"fundName\":\"成长混合\",\"marketValue\":\"3000\",\"nav\":1.2,\"taCode\":\"98\",\"canRedeem\":\"1\",\"usableVol\":0,\"currentVol\":2500,"
                + "\"holdRevenue\":\"100\",\"lastRevenue\":\"10\"}}]}}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    @Test
    public void theHoldingsAreListedAndOneOpensItsDetail() throws Exception {
        backend.answer(REFRESH, "{\"success\":true}");
        Activity positions = MeTab.open(R.id.product_position_btn);
        assertTrue(positions instanceof NewMyPositionActivity);
        Screen.awaitText(positions, "稳健一号");
        String shown = Screen.shown(positions);
        // The totals add up both rows: 12000 + 3000 = 15,000.00 market value, and 300 + 100 =
        // +400.00 revenue, with a sign and two decimals.
        assertTrue(shown, shown.contains("成长混合") && shown.contains("15,000.00") && shown.contains("+400.00"));

        Screen.click(positions, "稳健一号");
        Activity detail = AppRig.follow(AppRig.nextStarted());
        assertTrue(detail instanceof CombinePositionDetail);
        assertTrue(Screen.shown(detail), Screen.shown(detail).contains("稳健一号") && Screen.shown(detail).contains("P001"));
    }

    @Test
    public void aHoldingWithoutANetValueOpensItsDetailWithADash() throws Exception {
        // The same private fund again, with no nav field, to check how a missing net value is
        // shown.
        backend.answer(REFRESH, "{\"success\":true}")
                .answer(POSITIONS, "{\"success\":true,\"data\":{\"total\":1,\"rows\":["
                        + "{\"type\":\"PF\",\"pfInfo\":{\"fundCode\":\"P001\",\"fundName\":\"稳健一号\",\"marketValue\":\"12000\",\"navDate\":\"20261211\",\"taCode\":\"T9\","
                        + "\"holdRevenue\":\"300\",\"lastRevenue\":\"-20\"}}]}}");
        Activity positions = MeTab.open(R.id.product_position_btn);
        Screen.awaitText(positions, "稳健一号");
        Screen.click(positions, "稳健一号");
        Activity detail = AppRig.follow(AppRig.nextStarted());
        // navDate 20261211 is shown as 2026-12-11, and the missing nav as "--".
        assertTrue(Screen.shown(detail), Screen.shown(detail).contains("单位净值(2026-12-11)：--"));
    }

    /**
     * Redeem a private fund from its position detail: an empty amount is refused; "all" takes the
     * usable shares, which are sent with the fund account, and the result step follows.
     */
    @Test
    public void aPrivateFundIsRedeemedFromItsPosition() throws Exception {
        // The redeem load gives one position, account A1 with usable volume 8000, and one
        // large-redemption option. The submit answers success.
        backend.answer(REFRESH, "{\"success\":true}")
                .answer("/api/pe/redeem/P001", "{\"success\":true,\"data\":{\"productDetail\":{\"chargeType\":\"后端收费\"},"
                        + "\"positionList\":[{\"acctId\":\"A1\",\"usableVol\":8000}],"
                        + "\"largeRedemption\":[{\"displayName\":\"顺延\",\"interiorId\":\"1\"}]}}")
                .answer(REDEEM, "{\"success\":true}");
        Activity positions = MeTab.open(R.id.product_position_btn);
        Screen.awaitText(positions, "稳健一号");
        Screen.click(positions, "稳健一号");
        Activity detail = AppRig.follow(AppRig.nextStarted());
        Screen.click(detail, "赎回");
        Activity redeem = AppRig.follow(AppRig.nextStarted());
        assertTrue(redeem instanceof RedeemActivity);
        // The usable volume 8000 is shown as "8,000.00", which marks that the redeem data has
        // loaded.
        Screen.awaitText(redeem, "8,000.00");

        // Pressing next with no amount must give the empty-amount dialog and send nothing.
        redeem.findViewById(R.id.next_button).performClick();
        Screen.awaitDialog(redeem.getString(R.string.redeem_tip_amount_empty));
        assertTrue(backend.requests(REDEEM).isEmpty());

        redeem.findViewById(R.id.redeem_all).performClick();
        // Runs the main looper so that the work posted by "all" fills the amount before next is
        // pressed.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        redeem.findViewById(R.id.next_button).performClick();
        String sent = Screen.awaitRequest(backend, REDEEM);
        // The request body carries the usable volume as a double, 8000.0, and account A1 from the
        // position list.
        assertTrue(sent, sent.contains("\"fundCode\":\"P001\"") && sent.contains("\"applyVol\":8000.0")
                && sent.contains("\"accountId\":\"A1\""));
        Screen.awaitText(redeem, redeem.getString(R.string.redeem_result_tips));
    }

    /** A public fund's redeem starts from its position detail (counter 03: the new redeem screen). */
    @Test
    public void aPublicFundRedeemOpensFromItsPosition() throws Exception {
        // Uses only the setUp rows, where the public fund's TA code is "98".
        backend.answer(REFRESH, "{\"success\":true}");
        Activity positions = MeTab.open(R.id.product_position_btn);
        Screen.awaitText(positions, "成长混合");
        Screen.click(positions, "成长混合");
        Activity detail = AppRig.follow(AppRig.nextStarted());
        Screen.click(detail, "赎回");
        // The new redeem screen is not launched; only its target and extras are checked.
        android.content.Intent redeem = AppRig.nextStarted();
        org.junit.Assert.assertEquals(com.gartalix.gwms_client.biz.new_public_fund.NewPublicFundRedeemActivity.class.getName(),
                redeem.getComponent().getClassName());
        org.junit.Assert.assertEquals("F001", redeem.getStringExtra("KEY_POF_FUND_CODE"));
        org.junit.Assert.assertEquals("98", redeem.getStringExtra("KEY_POF_FUND_TA_NO"));
        // The detail finishes itself when it opens the public-fund redeem.
        assertTrue(detail.isFinishing());
    }

    /** The dividend method of a private fund, changed from its position detail. */
    @Test
    public void theDividendMethodIsChangedFromThePosition() throws Exception {
        // Base path shared by the three dividend endpoints answered below.
        String dividend = "/api/wmapp-service/dividend/";
        // The current-method key ends in "?" so that it differs from the list path, which starts
        // the same way.
        backend.answer(REFRESH, "{\"success\":true}")
                .answer(dividend + "getCurrentDividendMethodList", "{\"success\":true,\"data\":["
                        + "{\"dividendMethodId\":\"1\",\"dividendMethodName\":\"现金分红\",\"memo\":\"当前\"},"
                        + "{\"dividendMethodId\":\"0\",\"dividendMethodName\":\"红利再投资\"}]}")
                .answer(dividend + "getCurrentDividendMethod?", "{\"success\":true,\"data\":{\"dividendMethodId\":\"1\","
                        + "\"dividendMethodName\":\"现金分红\"}}")
                .answer(dividend + "setDividendMethod", "{\"success\":true}");
        Activity positions = MeTab.open(R.id.product_position_btn);
        Screen.awaitText(positions, "稳健一号");
        Screen.click(positions, "稳健一号");
        Activity detail = AppRig.follow(AppRig.nextStarted());
        // The current method, "现金分红", is shown once the detail has loaded it.
        Screen.awaitText(detail, "现金分红");
        detail.findViewById(R.id.vDividendLayout).performClick();
        // The picker is reached through its static getInstance, not through a fragment manager
        // lookup.
        final com.gartalix.gwms_client.fragment.private_fund.DividendBottomDialogFragment picker =
                com.gartalix.gwms_client.fragment.private_fund.DividendBottomDialogFragment.getInstance();
        // The picker's view exists only after it is shown and filled, so its texts are polled with
        // the detail as the screen.
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picker.getView() != null && AppRig.texts(picker.getView()).contains("红利再投资");
            }
        }, detail);
        Screen.click(picker.getView(), "红利再投资");
        // After the pick, the picker's texts have no "确定"; the confirm button is therefore pressed
        // by its id.
        assertTrue(AppRig.texts(picker.getView()), !AppRig.texts(picker.getView()).contains("确定"));
        picker.getView().findViewById(R.id.confirm_button).performClick();
        String sent = Screen.awaitRequest(backend, dividend + "setDividendMethod");
        // The set request is form-encoded with fund code P001, type PE, and dividendMethod 0, the
        // id of the chosen "红利再投资".
        assertTrue(sent, sent.contains("fundCode=P001") && sent.contains("fundType=PE") && sent.contains("dividendMethod=0"));
        // The success layout in the picker becomes visible only after the set request has
        // answered.
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picker.getView().findViewById(R.id.dividend_change_success_layout).getVisibility() == android.view.View.VISIBLE;
            }
        }, detail);
    }

    @Test
    public void aFailedRefreshShowsTheErrorAndListsNothing() throws Exception {
        // A refresh answer with success false carries the error text that the dialog must show.
        backend.answer(REFRESH, "{\"success\":false,\"error\":\"持仓刷新失败\"}");
        Activity positions = MeTab.open(R.id.product_position_btn);
        Screen.awaitDialog("持仓刷新失败");
        // The positions are never requested after a failed refresh, so the list stays empty.
        assertTrue(backend.requests(POSITIONS).isEmpty());
        assertTrue(!Screen.shown(positions).contains("稳健一号"));
    }
}
