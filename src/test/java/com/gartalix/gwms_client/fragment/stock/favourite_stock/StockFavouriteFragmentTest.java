/*
 * Exercises the favourites page of the quotes tab against a QuotePeer quote server and the list
 * stored in StockFavouriteHelper, which setUp seeds with three stocks under 4353. favourites finds
 * the page among the main activity's nested fragments, rows forces a layout on a list so its cells
 * exist, and storedCodes reads back the stored order. The tests cover four cases: listing with
 * quotes and opening a row; editing in the settings screen and keeping the edits on leaving; a
 * futures favourite opening the futures detail with its index strip; and refusing a duplicate
 * picked in search.
 */
package com.gartalix.gwms_client.fragment.stock.favourite_stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.activity.stock.StockSearchActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.FuturesDetailActivity;
import com.gartalix.gwms_client.activity.stock.favourite_stock.StockFavouriteSettingActivity;
import com.gartalix.gwms_client.helper.StockFavouriteHelper;
import com.gartalix.gwms_client.model.stock_favourite.StockFavouriteItem;
import com.gartalix.zzt_module.quotation.QuotePeer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * 自选: the first page of the quotes tab lists the stored favourites with the quotes the quote
 * server answers; its edit button opens the settings screen, where rows are removed and moved to
 * the top, kept when the screen is left; a futures favourite opens the futures detail, whose strip
 * shows the index quotes the quote server answers; a stock picked in search that is already a favourite is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class StockFavouriteFragmentTest {

    private AppRig.Backend backend;
    private QuotePeer quotes;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend().answer("/api/", "{\"success\":true}");
        quotes = StockQuotes.serve();
        // The seeded order 600000, 600036, 600519 is what later checks on the request grid, the
        // row clicks and the stored codes rely on.
        StockFavouriteHelper.Companion.setList(Arrays.asList(
                new StockFavouriteItem("4353", "600000", "浦发银行"),
                new StockFavouriteItem("4353", "600036", "招商银行"),
                new StockFavouriteItem("4353", "600519", "贵州茅台")));
    }

    @After
    public void tearDown() throws Exception {
        quotes.close();
        backend.stop();
    }

    /** The favourites page of the quotes tab, opened from the main tabs. */
    private static StockFavouriteFragment favourites(MainTabActivity main) {
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getQuotationTabIndex()).select();
        // Selecting the tab commits its fragment through posted work, so the looper is drained
        // before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The favourites page is a child of the quotes tab fragment, so the search goes one level
        // into each top-level fragment's child manager. It returns null when no such page is
        // present.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof StockFavouriteFragment) {
                    return (StockFavouriteFragment) page;
                }
            }
        }
        return null;
    }

    /** The list, laid out: under Robolectric it keeps the height it had before its rows came. */
    private static RecyclerView rows(View root) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.vList);
        // Exact specs of 480 by 800 give the list room to create its visible rows, so getChildAt
        // returns cells after each data change.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static List<String> storedCodes() {
        StringBuilder codes = new StringBuilder();
        for (StockFavouriteItem item : StockFavouriteHelper.Companion.getList()) {
            codes.append(item.getStockCode()).append(',');
        }
        // The codes are joined with trailing commas and split again, and split drops the trailing
        // empty piece. For example, "600519,600000," gives two elements, while an empty store
        // gives a single empty string.
        return Arrays.asList(codes.toString().split(","));
    }

    @Test
    public void favouritesAreListedWithQuotesAndEditedInTheSettings() throws Exception {
        // One row per seeded favourite, all under 4353, each as name, price, change and code
        // separated by bars.
        quotes.answer(60, StockQuotes.rank("4353", "浦发银行|10.50|1.20%|600000",
                "招商银行|35.20|-0.50%|600036", "贵州茅台|1700.00|0.30%|600519"));
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        final StockFavouriteFragment page = favourites(main);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 1700.00 belongs to the last row, so its appearance means the whole answer has
                // been bound to the list.
                return AppRig.texts(rows(page.getView())).contains("1700.00");
            }
        });
        String shown = AppRig.texts(rows(page.getView()));
        assertTrue(shown, shown.contains("浦发银行") && shown.contains("10.50") && shown.contains("招商银行")
                && shown.contains("-0.50%") && shown.contains("600519"));
        // The grid field of the first action-60 request must list each favourite as code|4353, in
        // stored order, each followed by a comma.
        assertEquals("600000|4353,600036|4353,600519|4353,", quotes.asked(60).get(0).fields.get("grid"));

        // Takes any pending started intent off first, so the next read is the one fired by the row
        // click.
        AppRig.nextStarted();
        rows(page.getView()).getChildAt(0).performClick();
        Intent detail = AppRig.nextStarted();
        // The first row passes its ticker, its name and its 4353 value to the detail as extras.
        assertEquals("600000", detail.getStringExtra("KEY_STOCK_DETAIL_TICKER"));
        assertEquals("浦发银行", detail.getStringExtra("KEY_STOCK_DETAIL_NAME"));
        assertEquals("4353", detail.getStringExtra("KEY_STOCK_DETAIL_NEW_MARKET_NUMBER"));

        page.getView().findViewById(R.id.vEditStock).performClick();
        Intent open = AppRig.nextStarted();
        assertEquals(StockFavouriteSettingActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric does not start activities by itself, so the settings screen is built from
        // the captured intent.
        ActivityController<StockFavouriteSettingActivity> settings =
                Robolectric.buildActivity(StockFavouriteSettingActivity.class, open).setup();
        View screen = settings.get().getWindow().getDecorView();
        RecyclerView list = rows(screen);
        assertEquals(3, list.getAdapter().getItemCount());
        // Deleting the second row removes 招商银行 and leaves 浦发银行 and 贵州茅台. The list is laid out
        // again so that index 1 then refers to 贵州茅台's cell.
        list.getChildAt(1).findViewById(R.id.vDeleteButton).performClick();
        list = rows(screen);
        // Tapping that row's top handle moves 贵州茅台 ahead of 浦发银行.
        list.getChildAt(1).findViewById(R.id.vTopHandle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String left = AppRig.texts(rows(screen));
        // 贵州茅台 must be present and shown before 浦发银行, and 招商银行 must be gone.
        assertTrue(left, left.indexOf("贵州茅台") >= 0 && left.indexOf("贵州茅台") < left.indexOf("浦发银行") && !left.contains("招商银行"));

        // Back must finish the screen. The stored order is then read after the lifecycle has been
        // run to destroy, and must match the edits: 600519 first, then 600000.
        screen.findViewById(R.id.toolbar_back).performClick();
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        assertEquals(Arrays.asList("600519", "600000"), storedCodes());
    }

    @Test
    public void aFuturesFavouriteOpensTheFuturesDetail() throws Exception {
        // Replaces the seeded list with a single futures favourite under 16640.
        StockFavouriteHelper.Companion.setList(Arrays.asList(new StockFavouriteItem("16640", "IF2412", "沪深300期货")));
        // the favourites' quotes, and the index strip of the detail (the three indices, asked for three rows)
        final Object[] favourite = StockQuotes.rank("16640", "沪深300期货|3900.00|0.50%|IF2412");
        final Object[] indices = {"ErrorNo", "4", "Grid", "名称|幅度|最新|涨跌|代码|\r\n上证指数|0.50%|3000.00|15.00|1A0001|\r\n"
                + "深证成指|-0.20%|9500.00|-19.00|2A01|\r\n创业板指|0.10%|1900.00|1.90|399006|\r\n",
                "BinData", QuotePeer.base64(new byte[22]), "NewMarketNo", "4352|4608|4608|"};
        // The server from setUp is closed first so the new one can serve the app in its place;
        // tearDown then closes this one through the same field.
        quotes.close();
        // Only action 60 is answered. A MaxCount of 3 selects the indices answer and any other
        // request gets the favourite's row; other actions get null.
        quotes = new QuotePeer(request -> request.action != 60 ? null
                : "3".equals(request.fields.get("MaxCount")) ? indices : favourite).serveApp(RuntimeEnvironment.getApplication());
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        final StockFavouriteFragment page = favourites(main);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(rows(page.getView())).contains("3900.00");
            }
        });
        // Drops any pending start so that the next read is the intent from the row click.
        AppRig.nextStarted();
        rows(page.getView()).getChildAt(0).performClick();
        Intent open = AppRig.nextStarted();
        // For this favourite, the row opens FuturesDetailActivity rather than the stock detail.
        assertEquals(FuturesDetailActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<FuturesDetailActivity> detail = Robolectric.buildActivity(FuturesDetailActivity.class, open).setup();
        final View strip = detail.get().findViewById(R.id.marqueeView);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(strip).contains("上证指数");
            }
        });
        // 3000.00 comes from the 上证指数 row of the indices answer, so the strip shows the index
        // values and not only their names.
        assertTrue(AppRig.texts(strip), AppRig.texts(strip).contains("3000.00"));
        detail.pause().stop().destroy();
    }

    @Test
    public void aStockAlreadyInTheListIsNotAddedAgain() throws Exception {
        // The action-32 answer gives search one result: 600000, 浦发银行, under 4353. That is the same
        // code and value as the first seeded favourite.
        quotes.answer(32, "BinData", "600000|浦发银行|", "NewMarketNo", "4353|");
        ActivityController<StockFavouriteSettingActivity> settings =
                Robolectric.buildActivity(StockFavouriteSettingActivity.class).setup();
        StockFavouriteSettingActivity screen = settings.get();
        screen.findViewById(R.id.vAddStock).performClick();
        // Add stock opens search for a result, flagged with KEY_STOCK_SEARCH_FLAG. The test builds
        // that search screen itself from the captured intent.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue(asked.intent.getBooleanExtra("KEY_STOCK_SEARCH_FLAG", false));
        final Activity search = Robolectric.buildActivity(StockSearchActivity.class, asked.intent).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("600");
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.result_list);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(results).contains("浦发银行");
            }
        });
        // Picking the result only finishes search with a result; the settings screen has not yet
        // seen it.
        results.getChildAt(0).performClick();
        assertTrue(search.isFinishing());

        // Handing search's result code and intent back to the settings screen is the step that
        // brings the picked stock to it.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("您已添加浦发银行", ShadowToast.getTextOfLatestToast());
        // The duplicate is refused with a toast naming the stock. The list stays at three rows
        // and, after pause, the store keeps the seeded order.
        assertEquals(3, rows(screen.getWindow().getDecorView()).getAdapter().getItemCount());
        settings.pause();
        assertEquals(Arrays.asList("600000", "600036", "600519"), storedCodes());
    }
}
