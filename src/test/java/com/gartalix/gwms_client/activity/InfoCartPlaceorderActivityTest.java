/*
 * Runs the research-cart order flow end to end under Robolectric. setUp starts the app, gives the
 * fake backend answers for the cart, the asset refresh and order creation, and opens a
 * capital-account session. openCart follows an H5 link from the wealth-planning tab into the order
 * screen and waits until the cart and funds are on screen. Each test then presses place-order and
 * checks both the dialogs and what the backend received. tearDown stops the backend and logs out,
 * so no session leaks into the next test.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.AppConfig;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Paid research: an H5 page's cart link (jumpCode=info_order, through the app's URL router) opens the
 * order screen, which lists the cart with its total and the usable funds and creates the order after its
 * confirmation (paid from the capital account); a total above the usable funds is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoCartPlaceorderActivityTest {

    private static final String CART = "/api/reportRetail/mGetCartSelectedList";
    private static final String CREATE = "/api/reportRetail/mCreateOrder";
    /**
     * Not answered in setUp: openCart answers it for each test, because the two tests need
     * different usable amounts.
     */
    private static final String ASSET = "/api/profile/getAssetInfo/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend()
                .answer(CART, "{\"success\":true,\"data\":{\"amount\":\"1280\",\"cartList\":[{\"productName\":\"港股策略周报\","
                        + "\"packageFlagName\":\"单品\",\"payModeName\":\"按年\",\"price\":\"1280\"}]}}")
                .answer("/api/profile/refreshAsset/", "{\"success\":true}")
                .answer(CREATE, "{\"success\":true,\"data\":{\"errorCode\":\"0\"}}");
        StockQuotes.capitalAccountSession();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /** The cart link of an H5 page (the wealth-planning tab's), then the order screen it opens, once the cart and funds are shown. */
    private Activity openCart(String usable, final String funds) throws Exception {
        backend.answer(ASSET, "{\"success\":true,\"data\":{\"usableAmt\":" + usable + "}}").answer("/api/", "{\"success\":true}");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getWealthPlanningTabIndex()).select();
        // Idles the main looper so the work posted by the tab selection runs, and the
        // wealth-planning page and its web view exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) main.findViewById(R.id.planWebView);
        // Calling the WebViewClient directly stands in for the page navigating. A true result
        // means the app's router took the URL instead of letting the web view load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AppConfig.BASE_URL + "reportRetail/mCartList?jumpCode=info_order"));
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(InfoCartPlaceorderActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The router asks for a result with code 1000; the success test expects the same 1000 back
        // as the cart screen's result code.
        assertEquals(1000, asked.requestCode);
        // The order screen is built from the router's own intent, so whatever extras the router
        // put on it reach the screen just as they would in the app.
        final Activity cart = Robolectric.buildActivity(InfoCartPlaceorderActivity.class, asked.intent).setup().get();
        // Cart and funds arrive asynchronously, so this polls the rendered texts. With usable
        // "5000", the funds appear formatted as "5,000.00", which is the string the caller passes.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = AppRig.texts(cart.getWindow().getDecorView());
                return shown.contains("港股策略周报") && shown.contains(funds);
            }
        });
        return cart;
    }

    @Test
    public void theCartIsOrderedAfterItsConfirmation() throws Exception {
        final Activity cart = openCart("5000", "5,000.00");
        String shown = AppRig.texts(cart.getWindow().getDecorView());
        // The cart answer's amount "1280" shows as the total "1,280.00元", its payModeName as "按年",
        // and its price as "￥1280".
        assertTrue(shown, shown.contains("1,280.00元") && shown.contains("按年") && shown.contains("￥1280"));

        cart.findViewById(R.id.place_order_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("您的订单金额是1,280.00"));
        // After the first click only the confirmation dialog is up; no order request has gone out
        // yet.
        assertTrue(backend.requests(CREATE).isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("订单提交成功");
            }
        });
        String body = backend.requests(CREATE).get(0).getBody().readUtf8();
        // The order form carries the amount as "1280.0", a card index of -1 and an empty banking
        // password.
        assertTrue(body, body.contains("amount=1280.0") && body.contains("bankCardIndex=-1") && body.contains("bankingAcctPsd="));
        // Confirming the success dialog finishes the screen, and the screen returns 1000, the same
        // code the router asked with.
        StockQuotes.confirmDialog();
        assertTrue(cart.isFinishing());
        assertEquals(1000, shadowOf(cart).getResultCode());
    }

    @Test
    public void aTotalAboveTheUsableFundsIsRefused() throws Exception {
        // Here usable 1000 is less than the cart total 1280, so the order must be refused.
        Activity cart = openCart("1000", "1,000.00");
        cart.findViewById(R.id.place_order_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("可用资金不足"));
        // The refusal happens before any request: nothing was sent to the create endpoint.
        assertTrue(backend.requests(CREATE).isEmpty());
    }
}
