/*
 * Robolectric tests that walk the WSC redemption flow against the AppRig backend. setUp logs in
 * through MeTab and answers the calls made by the home card, the portfolio list, the holding's
 * position and its fund list. Each test then adds its own answer for the redemption table (FUNDS),
 * and for the order when it needs one, before openRedeem goes from the Me tab to the status page.
 * fund() writes one row of that table as JSON text. Failed requests come from paths left
 * unanswered, and the pending-dialog checks first wait for the request to reach the backend.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.gartalix.gwms_client.util.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Redeeming a fund portfolio (WSC): my portfolios → the holding's page → redeem shows the funds that
 * can and cannot be redeemed; confirmed, the redeemable shares are sent as a redeem order of the
 * portfolio and the result page shows it, from which the orders are opened. Rules: with nothing redeemable nothing is sent; an error
 * answer is shown; a failed request closes the loading dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WscGroupFundStatusActivityTest {

    /**
     * Order path and redemption-table path; every test registers its own answers for them, or
     * leaves them unanswered.
     */
    private static final String ORDER = "/api/pofPortfolio/placeOrder";
    private static final String FUNDS = "/api/wsc/getRedemptionTableDisplayForWsc";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        // getTotalValue's 12345 is what the home card shows as 市值：12,345.00, and positionMobile's
        // single portfolio G1 named 稳健组合 is what the order path is later expected to carry as
        // portfolioId.
        backend = AppRig.backend()
                .answer("/api/wsc/getTotalValue", "{\"success\":true,\"data\":{\"rows\":[{\"totalvalue\":\"12345\"}]}}")
                .answer("/api/wsc/getPortfolioMobile", "{\"success\":true,\"data\":{\"rows\":[]}}")
                .answer("/api/wsc/positionMobile", "{\"success\":true,\"data\":{\"rows\":[{\"portfolio_id\":\"G1\","
                        + "\"portfolio_name\":\"稳健组合\",\"netvalue\":\"12345\"}]}}")
                .answer("/api/pofPortfolio/queryPortfolioFundList/", "{\"success\":true,\"data\":{\"rows\":[{\"secName\":\"债券A\","
                        + "\"fundCode\":\"B001\",\"marketValue\":\"1050\",\"enablevol\":\"1000\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    private static Activity openRedeem() throws Exception {
        Activity home = MeTab.open(R.id.wsc_group_layout);
        // Waits for the total value first, so the home card has loaded before its next arrow is
        // clicked.
        Screen.awaitText(home, "市值：12,345.00");
        home.findViewById(R.id.nextLinearLayout).performClick();
        Activity mine = AppRig.follow(AppRig.nextStarted());
        Screen.awaitText(mine, "稳健组合");
        Screen.click(mine, "稳健组合");
        Activity entry = AppRig.follow(AppRig.nextStarted());
        // String.valueOf as the message names the activity actually started when the type check
        // fails, even when it is null.
        assertTrue(String.valueOf(entry), entry instanceof WscGroupEntryActivity);
        entry.findViewById(R.id.redeem).performClick();
        Activity status = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(status), status instanceof WscGroupFundStatusActivity);
        return status;
    }

    /**
     * One redemption-table row: vol fills both enableVol and currencyVol, and tacode is fixed to
     * T1. In these tests status "0" is the case the assertions expect to be redeemed and "1" the
     * case kept out of the order.
     */
    private static String fund(String code, String name, String status, String vol, String value) {
        return "{\"status\":\"" + status + "\",\"fundName\":\"" + name + "\",\"fundCode\":\"" + code + "\",\"tacode\":\"T1\","
                + "\"enableVol\":\"" + vol + "\",\"currencyVol\":\"" + vol + "\",\"totalval\":\"" + value + "\"}";
    }

    @Test
    public void theRedeemableSharesAreRedeemed() throws Exception {
        // Two rows: B001 with status 0, 1000 shares worth 1050, and M002 with status 1, worth 500;
        // the order answer carries errorCode 0000.
        backend.answer(FUNDS, "{\"success\":true,\"data\":{\"rows\":[" + fund("B001", "债券A", "0", "1000", "1050") + ","
                + fund("M002", "货币B", "1", "500", "500") + "]}}")
                .answer(ORDER, "{\"success\":true,\"data\":{\"errorCode\":\"0000\"}}");
        final Activity status = openRedeem();
        Screen.awaitText(status, "1,050.00");
        // Both lists show: the portfolio name, and M002's 500 shown as 500.00.
        assertTrue(Screen.shown(status), Screen.shown(status).contains("稳健组合") && Screen.shown(status).contains("500.00"));

        status.findViewById(R.id.redeemBtn).performClick();
        // The confirmation dialog's button is found by the app's own confirm string, so the test
        // follows a change of its wording.
        Screen.clickInDialog(status.getString(R.string.base_dialog_confirm));
        // awaitRequest waits for the order request and returns its body.
        String sent = Screen.awaitRequest(backend, ORDER);
        String path = backend.requests(ORDER).get(0).getPath();
        // Product type, portfolio and task flag travel in the query string of the path, while the
        // funds travel in the body.
        assertTrue(path, path.contains("productType=2") && path.contains("portfolioId=G1") && path.contains("taskFlag=3"));
        // Only B001 is sent, with its 1000 shares as updateShare and optType 3; the non-redeemable
        // M002 must not appear at all.
        assertTrue(sent, sent.contains("\"fundCode\":\"B001\"") && sent.contains("\"optType\":3")
                && sent.contains("\"updateShare\":\"1000\"") && !sent.contains("M002"));

        // The status page finishes after a successful order; the result page is followed only
        // after that.
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status.isFinishing();
            }
        }, status);
        Activity result = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(result), result instanceof WscRedeemResultActivity);
        assertTrue(Screen.shown(result), Screen.shown(result).contains("稳健组合"));

        // 查看订单 starts the order list and finishes the result page.
        Screen.click(result, "查看订单");
        assertEquals(WscGroupRecordListActivity.class.getName(), AppRig.nextStarted().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void withNothingRedeemableNothingIsSent() throws Exception {
        // The only row is non-redeemable, so pressing redeem is expected to show a toast and send
        // nothing.
        backend.answer(FUNDS, "{\"success\":true,\"data\":{\"rows\":[" + fund("M002", "货币B", "1", "500", "500") + "]}}");
        Activity status = openRedeem();
        Screen.awaitText(status, "500.00");
        status.findViewById(R.id.redeemBtn).performClick();
        assertEquals("暂无可赎回基金", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ORDER).isEmpty());
    }

    @Test
    public void anErrorAnswerIsShown() throws Exception {
        // A failed answer whose error text is expected to come back as a toast.
        backend.answer(FUNDS, "{\"success\":false,\"error\":\"赎回信息查询失败\"}");
        final Activity status = openRedeem();
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a missing toast into "null", so the comparison never throws
                // while the wait polls.
                return "赎回信息查询失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        }, status);
    }

    @Test
    public void aSuccessWithoutRowsShowsNoRows() throws Exception {
        backend.answer(FUNDS, "{\"success\":true}");
        Activity status = openRedeem();
        // Waits for the request before checking the loading dialog, so the check cannot pass
        // before the dialog has even been shown.
        Screen.awaitRequest(backend, FUNDS);
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !LoadingDialog.isShowing();
            }
        }, status);
        assertEquals("", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedFundsQueryClosesTheLoadingDialog() throws Exception {
        // no answer for the funds: the server says 404
        Activity status = openRedeem();
        // Same order as above: the funds request must have reached the backend before the dialog
        // is checked.
        Screen.awaitRequest(backend, FUNDS);
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !LoadingDialog.isShowing();
            }
        }, status);
    }

    @Test
    public void aFailedRedeemOrderClosesTheLoadingDialog() throws Exception {
        // no answer for the order: the server says 404
        backend.answer(FUNDS, "{\"success\":true,\"data\":{\"rows\":[" + fund("B001", "债券A", "0", "1000", "1050") + "]}}");
        Activity status = openRedeem();
        Screen.awaitText(status, "1,050.00");
        status.findViewById(R.id.redeemBtn).performClick();
        Screen.clickInDialog(status.getString(R.string.base_dialog_confirm));
        // The unanswered order request is awaited first, so the check covers the loading dialog
        // shown for the order.
        Screen.awaitRequest(backend, ORDER);
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !LoadingDialog.isShowing();
            }
        }, status);
    }
}
