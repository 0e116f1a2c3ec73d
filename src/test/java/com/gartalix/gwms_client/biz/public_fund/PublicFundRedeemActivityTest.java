/*
 * Runs the older redeem screen, reached from my positions with channel code 01 so the fund does
 * not take the "03" counter path. setUp logs in through MeTab and answers the position,
 * redeem-method, quotation and position-query calls. Each test answers the redeem endpoint itself,
 * then openRedeem walks positions → detail → redeem and waits for the redeemable shares. The tests
 * check the form body sent to the redeem endpoint and what the screen shows afterwards.
 */
package com.gartalix.gwms_client.biz.public_fund;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.gartalix.gwms_client.config.SessionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A public fund redeemed through the old flow (a channel other than "03"): my positions → the fund's
 * detail → redeem shows the redeemable shares; an empty amount is refused, "all" sends those shares
 * with the redeem method and the fund company, and the result step follows. Rule: the server's
 * refusal is shown and the form stays.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicFundRedeemActivityTest {

    /**
     * Its answers nest the result: an outer success, then data with its own success and data or
     * error.
     */
    private static final String REDEEM = "/api/pof/redeem/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        // Channel 01 rather than 03 sends the fund through this activity instead of the new
        // counter flow.
        SessionState.setChannelCode("01");
        // The position row and positionQuery both give 2500 redeemable shares. The quotation
        // supplies fundCompany C9 and the fee type 前端收费 shown on the form, and redeemInfo offers
        // one method, interiorId 1.
        backend = AppRig.backend()
                .answer("/api/profile/refreshFund", "{\"success\":true}")
                .answer("/api/profile/combinedPosition", "{\"success\":true,\"data\":{\"total\":1,\"rows\":["
                        + "{\"type\":\"POF\",\"pofInfo\":{\"fundCode\":\"F001\",\"fundName\":\"成长混合\",\"marketValue\":\"3000\",\"nav\":1.2,\"taCode\":\"98\","
                        + "\"canRedeem\":\"1\",\"usableVol\":2500,\"currentVol\":2500,\"holdRevenue\":\"100\",\"lastRevenue\":\"10\"}}]}}")
                .answer("/api/pof/redeemInfo/F001", "{\"success\":true,\"data\":[{\"displayName\":\"顺延\",\"interiorId\":\"1\"}]}")
                .answer("/api/pof/quotation/", "{\"success\":true,\"data\":{\"success\":true,\"data\":[{\"fundCode\":\"F001\","
                        + "\"fundCompany\":\"C9\",\"typeName\":\"前端收费\"}]}}")
                .answer("/api/pof/positionQuery/", "{\"success\":true,\"data\":{\"success\":true,\"data\":[{\"fundCode\":\"F001\","
                        + "\"enableRedeemShare\":2500}]}}");
    }

    @After
    public void tearDown() throws Exception {
        // MeTab.close is given the backend; it pairs with MeTab.login in setUp.
        MeTab.close(backend);
    }

    private static Activity openRedeem() throws Exception {
        Activity positions = MeTab.open(R.id.product_position_btn);
        Screen.awaitText(positions, "成长混合");
        Screen.click(positions, "成长混合");
        Activity detail = AppRig.follow(AppRig.nextStarted());
        Screen.click(detail, "赎回");
        Activity redeem = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(redeem), redeem instanceof PublicFundRedeemActivity);
        // "2,500.00" appearing means the redeemable shares have loaded before the test touches the
        // form.
        Screen.awaitText(redeem, "2,500.00");
        return redeem;
    }

    @Test
    public void allRedeemableSharesAreRedeemed() throws Exception {
        backend.answer(REDEEM, "{\"success\":true,\"data\":{\"success\":true,\"data\":{}}}");
        Activity redeem = openRedeem();
        String shown = Screen.shown(redeem);
        assertTrue(shown, shown.contains("成长混合(F001)") && shown.contains("前端收费") && !shown.contains("去做问卷"));

        // Next with an empty amount shows the empty-amount dialog and sends nothing.
        redeem.findViewById(R.id.next_button).performClick();
        Screen.awaitDialog(redeem.getString(R.string.redeem_tip_amount_empty));
        assertTrue(backend.requests(REDEEM).isEmpty());

        // redeem_all fills in the redeemable shares; idling lets the field update before next is
        // pressed.
        redeem.findViewById(R.id.redeem_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        redeem.findViewById(R.id.next_button).performClick();
        String sent = Screen.awaitRequest(backend, REDEEM);
        // The form pairs hold amount=2500.0, the 2500 shares as a double; the redeem method as
        // largeRedemptionFlag=1; and fundCompany C9 from the quotation.
        assertTrue(sent, sent.contains("fundCode=F001") && sent.contains("amount=2500.0")
                && sent.contains("largeRedemptionFlag=1") && sent.contains("fundCompany=C9"));
        Screen.awaitText(redeem, redeem.getString(R.string.redeem_result_tips));
    }

    @Test
    public void theServersRefusalIsShown() throws Exception {
        // The outer success is true but the inner one is false, and the inner error is what the
        // dialog must show.
        backend.answer(REDEEM, "{\"success\":true,\"data\":{\"success\":false,\"error\":\"赎回份额超出可用份额\"}}");
        Activity redeem = openRedeem();
        ((EditText) redeem.findViewById(R.id.amount)).setText("3000");
        // 3000 exceeds the 2500 redeemable shares, yet it is still sent; the refusal comes from
        // the server's answer.
        redeem.findViewById(R.id.next_button).performClick();
        String sent = Screen.awaitRequest(backend, REDEEM);
        assertTrue(sent, sent.contains("amount=3000.0"));
        Screen.awaitDialog("赎回份额超出可用份额");
        // The form stays: the result tips never appear.
        assertTrue(Screen.shown(redeem), !Screen.shown(redeem).contains(redeem.getString(R.string.redeem_result_tips)));
    }

    @Test
    public void withNoRedeemMethodNothingIsSent() throws Exception {
        // Overrides setUp's answer with no methods. Next with 1000 then asks for a method and
        // sends nothing.
        backend.answer("/api/pof/redeemInfo/F001", "{\"success\":true,\"data\":[]}");
        Activity redeem = openRedeem();
        ((EditText) redeem.findViewById(R.id.amount)).setText("1000");
        redeem.findViewById(R.id.next_button).performClick();
        Screen.awaitDialog("请选择赎回方式");
        assertTrue(backend.requests(REDEEM).isEmpty());
    }
}
