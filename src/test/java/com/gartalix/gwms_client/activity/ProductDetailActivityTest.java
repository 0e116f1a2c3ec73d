/*
 * Covers buying a private fund under Robolectric against a mock backend. setUp logs a session in
 * through SessionState and answers the product detail, order start and order query paths. One test
 * opens ProductDetailActivity, presses 购买 and follows the started StepBuyActivity. The other opens
 * StepBuyActivity directly with an order parsed by Gson and refreshes the 中金宝 balance. tearDown
 * stops the backend and logs out, so no session carries into the next test.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.config.SessionState;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A private fund is bought from its detail: 购买 starts an order for the fund's code and the buy steps
 * open with that order.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // The account, token and logged-in flag are set directly, without the Me-tab login that
        // the order tests use.
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // Starting an order answers O88 for P001, and querying O88 puts it at step B.
        backend = AppRig.backend()
                .answer("/api/product/getProductDetail/", "{\"success\":true,\"data\":{\"id\":\"77\",\"productName\":\"稳健一号\",\"fundCode\":\"P001\"}}")
                .answer("/api/pe/orderStart/", "{\"success\":true,\"data\":{\"orderId\":\"O88\",\"fundCode\":\"P001\"}}")
                .answer("/api/pe/orderQuery/O88", "{\"success\":true,\"data\":{\"order\":{\"orderId\":\"O88\",\"actualStepId\":\"B\"},"
                        + "\"productDetail\":{\"productName\":\"稳健一号\",\"fundCode\":\"P001\"}}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void buyStartsAnOrderForTheFundAndOpensTheBuyStepsWithIt() throws Exception {
        // Inner type PF and product id 77 go in as extras. The detail answer brings fund code
        // P001, which is awaited before buying.
        Activity detail = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("KEY_PRODUCT_INNER_TYPE", "PF").putExtra("KEY_PRODUCT_CODE", "77"));
        Screen.awaitText(detail, "P001");
        Screen.click(detail, "购买");
        // The order start request must carry fundCode=P001 from the detail, not the id 77 the
        // screen was opened with.
        assertTrue(Screen.awaitRequest(backend, "/api/pe/orderStart/").contains("fundCode=P001"));
        final Intent[] next = new Intent[1];
        // The next start is polled for, and the assignment inside the lambda keeps the intent once
        // it is non-null.
        Screen.await(() -> (next[0] = AppRig.nextStarted()) != null, detail);
        StepBuyActivity steps = (StepBuyActivity) AppRig.follow(next[0]);
        // The steps screen holds the order that the query for O88 returned.
        assertEquals("O88", steps.getOrderData().getOrder().getOrderId());
        Screen.awaitText(steps, "稳健一号");
        // the adequacy step without a questionnaire result offers the questionnaire, not the result's next step
        Screen.awaitText(steps, "风险测评");
        // isShown checks visibility up the view tree, so a confirm button inside a hidden parent
        // also counts as not shown.
        assertFalse(steps.findViewById(R.id.confirm_button).isShown());
    }

    /** At the order step the 中金宝 balance is refreshed: the server's usable amount of the default fund is shown. */
    @Test
    public void theZjbBalanceIsRefreshedAtTheOrderStep() throws Exception {
        // The holding list's default fund has 5000 usable.
        backend.answer("/api/wmapp-service/openFund/zjb/getfundHoldingList",
                "{\"success\":true,\"data\":[{\"defaultFund\":\"1\",\"sumUsableVol\":5000}]}");
        // The order is at step F, with hasZjb true and an empty placeOrderInfo, and is passed to
        // the steps screen as its extra.
        ClientOrderCombined order = new Gson().fromJson("{\"order\":{\"orderId\":\"O88\",\"actualStepId\":\"F\"},\"hasZjb\":true,"
                + "\"productDetail\":{\"productName\":\"稳健一号\",\"fundCode\":\"P001\",\"innerType\":\"PF\"},\"placeOrderInfo\":{}}",
                ClientOrderCombined.class);
        Activity steps = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), StepBuyActivity.class)
                .putExtra("KEY_ORDER_DATA_OF_STEP", order));
        Screen.awaitText(steps, "稳健一号");
        steps.findViewById(R.id.zjb_refresh_asset_button).performClick();
        // 5000 must appear as 5,000.00, with grouping and two decimals.
        Screen.awaitText(steps, "5,000.00");
        // No dialog text appears, so the refresh raised no error dialog.
        assertEquals("", AppRig.dialogTexts());
    }
}
