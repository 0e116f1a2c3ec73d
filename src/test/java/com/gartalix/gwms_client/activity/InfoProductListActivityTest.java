/*
 * Tests the research product list reached from an H5 link. Each test answers the dictionary
 * endpoint before openList, because the list screen asks for the dictionary as soon as it is
 * created. openList routes the link from the wealth-planning tab and builds the screen from the
 * router's intent. awaitList waits for the web view to load the expected query. settleDrawer runs
 * the drawer's slide to its end by hand, because nothing animates on its own here.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.api.InfoApi;
import com.gartalix.gwms_client.constant.AppConfig;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/**
 * All research products: an H5 page's link (jumpCode=info_all_research, through the app's URL router) opens the
 * product list, which asks the filter dictionary, preselects the link's category and package and loads the web
 * list with them; the drawer's choice is applied by its ok button and reset to each group's first entry.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoProductListActivityTest {

    private static final String DICT = "/api/reportRetail/getProductDict";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** The research link of an H5 page (the wealth-planning tab's), then the list screen it opens. */
    private Activity openList() throws Exception {
        // Only the catch-all answer is added here; the dictionary answer set earlier by the test
        // stays in place.
        backend.answer("/api/", "{\"success\":true}");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getWealthPlanningTabIndex()).select();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) main.findViewById(R.id.planWebView);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                AppConfig.BASE_URL + "authResearch/p/mSearch?jumpCode=info_all_research&productCat=stock&packageFlag=single"));
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(InfoProductListActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1000, asked.requestCode);
        return Robolectric.buildActivity(InfoProductListActivity.class, asked.intent).setup().get();
    }

    /**
     * Polls until the web view's last load is exactly InfoApi.productListUrl with the query
     * appended. It then checks that this load carried the GWMS-ORIGIN header.
     */
    private static void awaitList(Activity list, final String query) throws Exception {
        final ShadowWebView web = shadowOf((WebView) list.findViewById(R.id.report_webView));
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (InfoApi.productListUrl + query).equals(web.getLastLoadedUrl());
            }
        }, list);
        assertEquals("client", web.getLastAdditionalHttpHeaders().get("GWMS-ORIGIN"));
    }

    /** Runs the drawer's slide to its end, frame by frame (nothing draws under Robolectric); true when it is open. */
    private static boolean settleDrawer(Activity list) {
        DrawerLayout drawer = (DrawerLayout) list.findViewById(R.id.drawer_layout);
        View view = list.findViewById(R.id.drawer_view);
        // Sixty frames of 16 ms give about a second of looper time. Each computeScroll call moves
        // the drawer's settle animation one step further.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(view);
    }

    @Test
    public void theLinkListsItsProductsAndTheDrawerFiltersThem() throws Exception {
        backend.answer(DICT, "{\"success\":true,\"data\":["
                + "{\"key\":\"productCat\",\"name\":\"产品类型\",\"data\":[{\"key\":\"all\",\"name\":\"全部类型\"},"
                + "{\"key\":\"stock\",\"name\":\"股票研究\"},{\"key\":\"fund\",\"name\":\"基金研究\"}]},"
                + "{\"key\":\"packageFlag\",\"name\":\"产品形式\",\"data\":[{\"key\":\"all\",\"name\":\"全部形式\"},"
                + "{\"key\":\"single\",\"name\":\"单品\"}]}]}");
        Activity list = openList();
        awaitList(list, "&productCat=stock&packageFlag=single&searchKey=");
        // A single dictionary request: changing or resetting the filter later does not ask for the
        // dictionary again.
        assertEquals(1, backend.requests(DICT).size());
        assertTrue(Screen.shown(list), Screen.shown(list).contains("相关产品列表"));

        Screen.click(list, "筛选");
        assertTrue(settleDrawer(list));
        String drawer = Screen.shown(list);
        assertTrue(drawer, drawer.contains("产品类型") && drawer.contains("基金研究") && drawer.contains("产品形式") && drawer.contains("单品"));

        Screen.click(list, "基金研究");
        Screen.click(list, "确定");
        // Choosing fund changes only productCat. packageFlag keeps the value it had, single, and
        // the ok button reloads the list with both.
        awaitList(list, "&productCat=fund&packageFlag=single&searchKey=");
        // Applying the filter with ok also closes the drawer.
        assertFalse(settleDrawer(list));

        Screen.click(list, "筛选");
        settleDrawer(list);
        Screen.click(list, "重置");
        // Reset reloads the list on its own, without the ok button, using each group's first key:
        // all and all.
        awaitList(list, "&productCat=all&packageFlag=all&searchKey=");
    }

    @Test
    public void aRefusedDictionaryIsShownAndNothingIsLoaded() throws Exception {
        backend.answer(DICT, "{\"success\":false,\"error\":\"研报服务暂不可用\"}");
        Activity list = openList();
        Screen.awaitDialog("研报服务暂不可用");
        // After a refused dictionary the web view has never loaded anything, so its last URL is
        // null.
        assertEquals(null, shadowOf((WebView) list.findViewById(R.id.report_webView)).getLastLoadedUrl());
    }
}
