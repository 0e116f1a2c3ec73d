/*
 * Tests the public-fund screens reached from the product tab. setUp answers the product-type list
 * with a public-fund entry and answers the fund-type lookup. openAllProducts goes from the main
 * screen to the fund home and on to the all-products list. Each test answers the list endpoint
 * itself. One checks the row, the request body and the detail page loaded in a WebView. The other
 * checks the toast shown for an empty list.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.config.SessionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Public funds from the product tab: the public-fund type opens the fund home, "all products" lists
 * the funds of every type (returns and a buy mark for funds on sale), a fund's name opens its detail
 * page. Rule: an empty list says there is no data.
 */
@RunWith(RobolectricTestRunner.class)
public class PofAllProductsActivityTest {

    /**
     * Fund list endpoint; each test gives its own answer, either one fund or an empty list.
     */
    private static final String LIST = "/api/client-service/pof/quotation/getFundsLists";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // A single product type, PUBLIC_FUND named "公募基金", whose label on the product tab opens
        // the fund home.
        backend = AppRig.backend()
                .answer("/api/product/getWmTypeList/", "{\"success\":true,\"data\":{\"rows\":[{\"entity_id\":\"7\","
                        + "\"key_item\":\"PUBLIC_FUND\",\"value_item\":\"公募基金\"}]}}")
                .answer("/api/pof/fundType", "{\"success\":true,\"data\":{\"data\":{\"股票型\":\"1\"}}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Drains the intents the tabs started, so nextStarted after the click returns the fund home.
     * Waits for the type label, because it arrives from the backend. Returns the list screen
     * opened from the home's all-products tab item.
     */
    private static Activity openAllProducts() throws Exception {
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        while (AppRig.nextStarted() != null) {
            // drop what the tabs started
        }
        Screen.awaitText(main, "公募基金");
        Screen.click(main, "公募基金");
        Activity home = AppRig.follow(AppRig.nextStarted());
        assertTrue(home instanceof PofActivity);
        home.findViewById(R.id.tab_item_all_products).performClick();
        Activity all = AppRig.follow(AppRig.nextStarted());
        assertTrue(all instanceof PofAllProductsActivity);
        return all;
    }

    /**
     * Searches the views depth-first and returns the first WebView, or null if the tree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFundsAreListedAndOneOpensItsDetail() throws Exception {
        // One fund with status "0", nav "1.2345" and year-to-date return "12.5"; the test expects
        // a buy mark on it.
        backend.answer(LIST, "{\"success\":true,\"data\":{\"content\":[{\"ticker\":\"F001\",\"name\":\"成长混合\",\"status\":\"0\","
                + "\"nav\":\"1.2345\",\"ytd_avg\":\"12.5\",\"m3_avg\":\"-1.2\",\"m6_avg\":\"3\"}]}}");
        Activity all = openAllProducts();
        Screen.awaitText(all, "成长混合");
        String shown = Screen.shown(all);
        // The year-to-date return 12.5 is shown with two decimals and a percent sign as "12.50%",
        // and the row shows "购买".
        assertTrue(shown, shown.contains("1.2345") && shown.contains("12.50%") && shown.contains("购买"));
        // The first list request's body asks for every type, with an empty investmentType, and for
        // page 1.
        String asked = backend.requests(LIST).get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains("\"investmentType\":\"\"") && asked.contains("\"pageNo\":1"));

        // The clickable label holds the name and code on two lines.
        Screen.click(all, "成长混合\nF001");
        Activity detail = AppRig.follow(AppRig.nextStarted());
        assertTrue(detail instanceof POFProductDetailActivity);
        // The detail is a web page; the last URL its WebView loaded must end in the fund's code.
        String url = shadowOf(webView(detail.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/pof/detail/F001"));
    }

    @Test
    public void anEmptyListSaysThereIsNoData() throws Exception {
        backend.answer(LIST, "{\"success\":true,\"data\":{\"content\":[]}}");
        Activity all = openAllProducts();
        // Waits for the list request before polling for the toast, so the toast can only be the
        // answer to that request.
        Screen.awaitRequest(backend, LIST);
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "暂无数据".equals(ShadowToast.getTextOfLatestToast());
            }
        }, all);
        // The toast still says "暂无数据" after the wait.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
