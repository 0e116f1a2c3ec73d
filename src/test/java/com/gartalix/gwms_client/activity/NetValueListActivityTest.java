/*
 * Checks the route from a product detail to its net value history. The detail is opened directly
 * by intent with a product code. The test waits for the product name, then clicks the net value
 * view and launches the list from the intent that click started. The list must show the product
 * header and the first page's row. Its request must use the id from the detail answer, not the
 * code that opened the detail.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The net value history, opened from the net value on a product's detail: the first page of the
 * product's values, by its id, each with date and unit/accumulated values.
 */
@RunWith(RobolectricTestRunner.class)
public class NetValueListActivityTest {

    /**
     * The detail answer gives id "77" for code "S001"; the history request has to carry the id.
     */
    private static final String DETAIL = "/api/product/getProductDetail/";
    private static final String VALUES = "/api/product/getNetValue/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // One history row with unit value 1.2345 and accumulated value 1.5; the date is 0.
        backend = AppRig.backend()
                .answer(DETAIL, "{\"success\":true,\"data\":{\"id\":\"77\",\"productName\":\"稳健一号\",\"fundCode\":\"S001\",\"netValue\":1.2345}}")
                .answer(VALUES, "{\"success\":true,\"data\":{\"total\":1,\"page\":1,\"records\":1,\"rows\":[{\"netValueDate\":0,\"unitNetValue\":1.2345,\"accumulativeNetValue\":1.5}]}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void netValueOnTheDetailOpensTheProductsHistory() throws Exception {
        // The detail is launched by intent with only a product code, with no list before it.
        final Activity detail = AppRig.follow(new android.content.Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("KEY_PRODUCT_CODE", "S001"));
        // The detail's data arrives from the backend, so the click waits until the product name is
        // shown.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(detail.getWindow().getDecorView()).contains("稳健一号");
            }
        });
        detail.findViewById(R.id.vNetValue).performClick();
        final Activity list = AppRig.follow(AppRig.nextStarted());
        assertTrue(list instanceof NetValueListActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The accumulated value 1.5 is shown with four decimals as "1.5000", which marks
                // that the row has been drawn.
                return AppRig.texts(list.getWindow().getDecorView()).contains("1.5000");
            }
        });
        String shown = AppRig.texts(list.getWindow().getDecorView());
        // The list header joins name and code with no space: "稳健一号(S001)".
        assertTrue(shown, shown.contains("稳健一号(S001)"));
        assertTrue(shown, shown.contains("1.2345"));
        // The request carries id=77, taken from the detail answer, and not the code S001 that
        // opened the detail.
        assertTrue(backend.requests(VALUES).get(0).getPath().contains("id=77"));
    }

}
