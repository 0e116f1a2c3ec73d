/*
 * Drives the algorithmic trading screen from StockTradeMenuActivity under Robolectric, with canned
 * answers on an AppRig.Backend for placing an order, listing parent orders and listing a parent's
 * child orders. The screen is a ViewPager whose page 0 holds the buy form, page 1 the sell form
 * and page 2 the entrust list, and fill writes the same five fields on either form. The tests
 * check the body sent to ORDER, the list rows and the child request, the form checks that stop a
 * send, and that a recreated activity still gives a working sell form.
 */
package com.gartalix.gwms_client.activity.stock_algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 算法交易 from the A-share trade menu: the buy form sends one algorithmic order, the entrust tab lists
 * the orders the server answers and a row opens its child orders; the form's checks, an error answer
 * and an empty child list.
 */
@RunWith(RobolectricTestRunner.class)
public class StockAlgorithmActivityTest {

    /**
     * ORDER places an order, ORDERS lists parent orders, and CHILDREN lists the child orders of
     * one serialNum.
     */
    private static final String ORDER = "/api/wmapp-service/algo/orderRequest";
    private static final String ORDERS = "/api/wmapp-service/algo/getOrderList";
    private static final String CHILDREN = "/api/wmapp-service/algo/getEntrustList";
    /**
     * One parent order, A77 for 平安银行 000001; its row shows name and code together and the serial
     * as 母单编号 A77.
     */
    private static final String ONE_ORDER = "{\"success\":true,\"data\":{\"result\":[{\"serialNum\":\"A77\",\"stkName\":\"平安银行\","
            + "\"stkId\":\"000001\",\"tradeType\":\"B\",\"totalQty\":\"5000\",\"orderStatus\":\"执行中\",\"priceLimit\":\"10.5\"}]}}";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Drains the intent the menu starts during its own setup, then clicks the algorithm entry and
     * follows the next started intent.
     */
    private static Activity openAlgorithm() throws Exception {
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vStockAlgorithm).performClick();
        Activity algo = AppRig.follow(AppRig.nextStarted());
        assertTrue(algo instanceof StockAlgorithmActivity);
        return algo;
    }

    /**
     * Fills code, price and quantity, plus fixed start and stop times of 093000 and 113000, so
     * each test varies only the first three.
     */
    private static void fill(View form, String code, String price, String qty) {
        ((EditText) form.findViewById(R.id.vStockCode)).setText(code);
        ((EditText) form.findViewById(R.id.vEntrustPrice)).setText(price);
        ((EditText) form.findViewById(R.id.vEntrustAmount)).setText(qty);
        ((EditText) form.findViewById(R.id.vStartTime)).setText("093000");
        ((EditText) form.findViewById(R.id.vStopTime)).setText("113000");
    }

    /**
     * The buy form is the view of the pager adapter's item 0.
     */
    private static View buyForm(Activity algo) {
        return ((FragmentStatePagerAdapter) ((ViewPager) algo.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
    }

    @Test
    public void buyTabSendsTheAlgorithmicOrder() throws Exception {
        // ORDERS answers an empty list so the entrust page has nothing to show.
        backend.answer(ORDER, "{\"success\":true}").answer(ORDERS, "{\"success\":true,\"data\":{\"result\":[]}}");
        Activity algo = openAlgorithm();
        View form = buyForm(algo);
        fill(form, "600000", "10.5", "1000");
        form.findViewById(R.id.vEntrustButton).performClick();
        // the trade menu's own A-share page asks this server too and may show its error first
        final String success = algo.getString(R.string.stock_entrust_success);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for the recorded request as well as the success text, so the body
                // read below exists.
                return !backend.requests(ORDER).isEmpty() && AppRig.dialogTexts().contains(success);
            }
        });
        String body = backend.requests(ORDER).get(0).getBody().readUtf8();
        // The buy tab sends tradeType B, with the stock as stkId and the quantity and price limit
        // as strings.
        assertTrue(body, body.contains("\"stkId\":\"600000\"") && body.contains("\"tradeType\":\"B\"")
                && body.contains("\"totalQty\":\"1000\"") && body.contains("\"priceLimit\":\"10.5\""));
    }

    @Test
    public void theSellFormRecreatedStillSendsASellOrder() throws Exception {
        backend.answer(ORDER, "{\"success\":true}").answer(ORDERS, "{\"success\":true,\"data\":{\"result\":[]}}");
        // The algorithm activity is built by hand from the intent the menu started, so its
        // controller can recreate it.
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vStockAlgorithm).performClick();
        Intent intent = AppRig.nextStarted();
        ActivityController<StockAlgorithmActivity> controller = Robolectric.buildActivity(StockAlgorithmActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity and its pager fragments; the rest of the test checks that
        // page 1 still sends a sell order.
        Activity algo = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) algo.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem returns the fragment the pager already holds at position 1, so the form
        // filled is the one on screen.
        View form = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        fill(form, "600000", "10.5", "1000");
        form.findViewById(R.id.vEntrustButton).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(ORDER).isEmpty();
            }
        });
        String body = backend.requests(ORDER).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"tradeType\":\"S\""));
    }

    @Test
    public void entrustTabListsOrdersAndARowOpensItsChildOrders() throws Exception {
        // One parent order and one child order, E9001, so the child page has a row to show.
        backend.answer(ORDERS, ONE_ORDER).answer(CHILDREN, "{\"success\":true,\"data\":{\"result\":[{\"entrustNo\":\"E9001\","
                + "\"tradeType\":\"B\",\"entrustPrice\":\"10.5\",\"entrustQty\":\"500\",\"successQty\":\"300\"}]}}");
        final Activity algo = openAlgorithm();
        ((ViewPager) algo.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 is the entrust list; the test waits until the parent row shows its name and code.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(algo.getWindow().getDecorView()).contains("平安银行 000001");
            }
        });
        assertTrue(AppRig.texts(algo.getWindow().getDecorView()).contains("母单编号 A77"));

        // Clicking the row's child layout opens StockAlgoChildOrderActivity for parent A77.
        algo.findViewById(R.id.vChildLayout).performClick();
        final Activity children = AppRig.follow(AppRig.nextStarted());
        assertTrue(children instanceof StockAlgoChildOrderActivity);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(children.getWindow().getDecorView()).contains("E9001");
            }
        });
        // The serialNum goes in the query string, while the body carries the paging: page 1 with
        // size 10.
        assertEquals("/api/wmapp-service/algo/getEntrustList?serialNum=A77", backend.requests(CHILDREN).get(0).getPath());
        String body = backend.requests(CHILDREN).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"pageNo\":1") && body.contains("\"pageSize\":10"));
    }

    @Test
    public void formChecksStopAnOrderBeforeItIsSent() throws Exception {
        backend.answer(ORDERS, "{\"success\":true,\"data\":{\"result\":[]}}");
        Activity algo = openAlgorithm();
        View form = buyForm(algo);
        // 150 is not a multiple of 100, so the form refuses it with a dialog.
        fill(form, "600000", "10.5", "150");
        form.findViewById(R.id.vEntrustButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("委托数量须为100的整数倍"));
        // An empty price with a valid quantity of 200 is refused next; neither attempt may reach
        // ORDER.
        fill(form, "600000", "", "200");
        form.findViewById(R.id.vEntrustButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("请输入有效价格"));
        assertTrue(backend.requests(ORDER).isEmpty());
    }

    @Test
    public void anErrorAnswerIsShownAndAnEmptyChildListStaysEmpty() throws Exception {
        // The order answer fails with an error text that the form must show; the parent list and
        // an empty child list are answered too.
        backend.answer(ORDER, "{\"success\":false,\"error\":\"不在交易时段\"}").answer(ORDERS, ONE_ORDER)
                .answer(CHILDREN, "{\"success\":true,\"data\":{\"result\":[]}}");
        final Activity algo = openAlgorithm();
        View form = buyForm(algo);
        fill(form, "600000", "10.5", "1000");
        form.findViewById(R.id.vEntrustButton).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("不在交易时段");
            }
        });

        ((ViewPager) algo.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The test waits for the parent row before clicking its child layout.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(algo.getWindow().getDecorView()).contains("母单编号 A77");
            }
        });
        algo.findViewById(R.id.vChildLayout).performClick();
        final Activity children = AppRig.follow(AppRig.nextStarted());
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for the child request, then idles so the empty answer is bound
                // before the adapter is counted as 0.
                return !backend.requests(CHILDREN).isEmpty();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) children.findViewById(R.id.vRecyclerView)).getAdapter().getItemCount());
    }
}
