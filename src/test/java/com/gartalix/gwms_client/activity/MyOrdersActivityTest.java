/*
 * Exercises the Me tab's product orders under Robolectric against a mock backend from AppRig.
 * setUp starts the process, logs in and answers the order list with one POF order. Each test then
 * adds or overrides answers for the sync, history, order query and capital-account paths before
 * opening the screen through MeTab. Started activities are read back with AppRig.nextStarted and
 * brought up with AppRig.follow, while Screen helpers wait for texts, dialogs and requests. The
 * last test swaps the backend's dispatcher to hold the order list until the main activity has
 * stopped.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * My product orders from the Me tab: the fund counter is synchronised first, then today's orders are
 * listed and one opens its detail; the history entry lists the earlier orders; a private-fund order under way is
 * continued. Rule: a failed synchronisation shows the server's error.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    /**
     * These are the paths the backend answers by. When the sync is refused, the order list path is
     * never asked.
     */
    private static final String SYNC = "/api/pof/syncPofOrder";
    private static final String ORDERS = "/api/profile/combinedOrder";
    private static final String HISTORY = "/api/profile/combinedHistoryOrder";

    /**
     * A mock server for one test, made in setUp and handed to MeTab.close in tearDown.
     */
    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        // The default answer for the order list is one POF order, 成长混合 (F001), subscribed and
        // accepted. A test that answers ORDERS again gets its own answer instead, as the
        // order-under-way test shows.
        backend = AppRig.backend().answer(ORDERS, "{\"success\":true,\"data\":{\"total\":1,\"rows\":[{\"fundName\":\"成长混合\","
                + "\"fundCode\":\"F001\",\"type\":\"POF\",\"businessName\":\"申购\",\"orderStatusName\":\"已受理\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    @Test
    public void todaysOrdersAreListedAndOneOpensItsDetail() throws Exception {
        // Each test answers the sync path itself, so the sync outcome is chosen per test.
        backend.answer(SYNC, "{\"success\":true}");
        // The order button on the Me tab opens the screen, which must be a MyOrdersActivity.
        Activity orders = MeTab.open(R.id.product_order_btn);
        assertTrue(orders instanceof MyOrdersActivity);
        // Each row shows the fund name followed by its code in brackets.
        Screen.awaitText(orders, "成长混合 (F001)");
        assertTrue(Screen.shown(orders), Screen.shown(orders).contains("申购") && Screen.shown(orders).contains("已受理"));
        // The first list request asks for page 1.
        assertTrue(backend.requests(ORDERS).get(0).getPath().contains("page=1"));

        // Tapping the row starts CombineOrderDetail. The intent is only read, not launched: it
        // must carry the fund code and the flag marking a row from today's list.
        Screen.click(orders, "成长混合 (F001)");
        Intent detail = AppRig.nextStarted();
        assertEquals(CombineOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("F001", detail.getStringExtra("KEY_ORDER_DETAIL_CODE"));
        assertTrue(detail.getBooleanExtra("KEY_ORDER_IS_TODAY_ORDER", false));
    }

    @Test
    public void theHistoryEntryListsTheEarlierOrders() throws Exception {
        backend.answer(SYNC, "{\"success\":true}")
                .answer(HISTORY, "{\"success\":true,\"data\":{\"total\":1,\"rows\":[{\"fundName\":\"稳健一号\","
                        + "\"fundCode\":\"P001\",\"type\":\"PF\",\"businessName\":\"赎回\",\"orderStatusName\":\"完成\"}]}}");
        Activity orders = MeTab.open(R.id.product_order_btn);
        // The 历史订单 entry starts MyHisOrdersActivity. The intent is followed so the activity asks
        // HISTORY itself and shows 稳健一号 (P001), redeemed and done.
        Screen.click(orders, "历史订单");
        Activity history = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(history), history instanceof MyHisOrdersActivity);
        Screen.awaitText(history, "稳健一号 (P001)");
        assertTrue(Screen.shown(history), Screen.shown(history).contains("赎回") && Screen.shown(history).contains("完成"));
    }

    /** A private-fund order under way is continued from its detail: the buy steps open with it, at its step. */
    @Test
    public void anOrderUnderWayIsContinuedInTheBuySteps() throws Exception {
        // The order list is answered again with PF order O77 of type onTheWay. Its query puts it
        // at step E with capital account C001, and the account check answers true.
        backend.answer(SYNC, "{\"success\":true}")
                .answer(ORDERS, "{\"success\":true,\"data\":{\"total\":1,\"rows\":[{\"fundName\":\"稳健一号\","
                        + "\"fundCode\":\"P001\",\"type\":\"PF\",\"orderId\":\"O77\",\"orderType\":\"onTheWay\","
                        + "\"orderStatus\":\"1\",\"orderStatusName\":\"处理中\",\"businessName\":\"认购\"}]}}")
                .answer("/api/pe/orderQuery/O77", "{\"success\":true,\"data\":{\"order\":{\"orderId\":\"O77\",\"actualStepId\":\"E\"},"
                        + "\"productDetail\":{\"productName\":\"稳健一号\",\"fundCode\":\"P001\"},\"purchaseType\":\"default\","
                        + "\"capitalAccountList\":[{\"acctId\":\"C001\"}]}}")
                .answer("/api/pe/checkCapitalAccount/", "{\"success\":true,\"data\":\"true\"}");
        Activity orders = MeTab.open(R.id.product_order_btn);
        Screen.awaitText(orders, "稳健一号 (P001)");
        Screen.click(orders, "稳健一号 (P001)");
        // The row opens CombineOrderDetail, which is followed so that its 继续 button can be
        // pressed.
        Activity detail = AppRig.follow(AppRig.nextStarted());
        assertTrue(detail instanceof CombineOrderDetail);
        Screen.click(detail, "继续");
        // The next start does not appear the moment the click returns, so nextStarted is polled
        // through Screen.await until it is non-null. The one-element array carries the intent out
        // of the anonymous Callable.
        final Intent[] next = new Intent[1];
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = AppRig.nextStarted();
                return next[0] != null;
            }
        }, detail);
        // StepBuyActivity must receive the order under KEY_ORDER_DATA_OF_STEP, and the detail
        // screen finishes itself.
        assertEquals(StepBuyActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].hasExtra("KEY_ORDER_DATA_OF_STEP"));
        assertTrue(detail.isFinishing());

        // the order stands at the fund-account step: the client's capital account is offered and checked
        Activity steps = AppRig.follow(next[0]);
        Screen.awaitText(steps, "C001(保证金账户)");
        String checked = Screen.awaitRequest(backend, "/api/pe/checkCapitalAccount/");
        assertTrue(checked, checked.contains("C001") && checked.contains("P001"));
    }

    @Test
    public void aFailedSynchronisationShowsTheError() throws Exception {
        // When the sync is refused with an error string, that string shows in a dialog and the
        // order list is never requested.
        backend.answer(SYNC, "{\"success\":false,\"error\":\"柜台维护中\"}");
        MeTab.open(R.id.product_order_btn);
        Screen.awaitDialog("柜台维护中");
        assertTrue(backend.requests(ORDERS).isEmpty());
    }

    /** The main screen stops once the orders screen is over it: the orders it had asked for still come. */
    @Test
    public void theOrdersStillComeWhenTheMainScreenStops() throws Exception {
        // asked counts down once the order list request reaches the server. mainStopped holds that
        // request's answer until the main activity has stopped, for at most five seconds.
        final CountDownLatch asked = new CountDownLatch(1);
        final CountDownLatch mainStopped = new CountDownLatch(1);
        // For this test the dispatcher replaces the backend's path answers. The sync succeeds, the
        // order list waits on the latch, and any other path gets 404.
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().startsWith(SYNC)) {
                    return new MockResponse().setBody("{\"success\":true}");
                }
                if (!request.getPath().startsWith(ORDERS)) {
                    return new MockResponse().setResponseCode(404);
                }
                asked.countDown();
                mainStopped.await(5, TimeUnit.SECONDS);
                return new MockResponse().setBody("{\"success\":true,\"data\":{\"total\":1,\"rows\":[{\"fundName\":\"成长混合\","
                        + "\"fundCode\":\"F001\",\"type\":\"POF\",\"businessName\":\"申购\",\"orderStatusName\":\"已受理\"}]}}");
            }
        });
        // The main activity is built and its last tab is selected. The main looper is then idled
        // so the tab switch has run.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.vMainTabBar);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();

        // The main activity is paused before the orders activity is set up over it. It is stopped
        // only after the order request is seen at the server, so the answer arrives after the stop
        // and must still reach the orders screen.
        main.pause();
        Activity orders = Robolectric.buildActivity(MyOrdersActivity.class,
                new Intent(main.get(), MyOrdersActivity.class)).setup().get();
        Screen.await(() -> asked.getCount() == 0, orders);
        main.stop();
        mainStopped.countDown();
        Screen.awaitText(orders, "成长混合 (F001)");
    }
}
