/*
 * Drives the index detail page through Robolectric, with a quote server answered per request
 * number and an app backend. Both are made in setUp before any activity is built, and both are
 * shut after each test. One test goes from the main tab's quotes tab through the strip to the
 * detail activity and checks the fields the quote requests carry. The other opens the detail page
 * directly, posts a header on RxBus and reads the previous close back.
 */
package com.gartalix.gwms_client.activity.stock.quotation.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.gartalix.cicc_commonlib.bus.RxBus;
import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.view.StockQuotationCombinedTopView;
import com.gartalix.zzt_module.detail.StockHeaderData;
import com.gartalix.zzt_module.quotation.QuotePeer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An index from the strip over the quotes tab's lists: the strip shows the indices the quote server
 * answers, and one opens its detail, which asks for the index's time-share; its pan-kou page shows
 * the previous close as 昨收.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexDetailActivityTest {

    private AppRig.Backend backend;
    private QuotePeer quotes;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
        // The 60 answer holds one row, HSI at 16800.00, which the first test waits for; the 20109
        // answer is built for 恒生指数 under market number 8960.
        quotes = StockQuotes.serve()
                .answer(60, "ErrorNo", "2", "Grid", "名称|幅度|最新|涨跌|代码|\r\n恒生指数|1.00%|16800.00|166.00|HSI|\r\n",
                        "BinData", QuotePeer.base64(new byte[12]), "NewMarketNo", "8960|")
                .answer(20109, StockQuotes.timeShare("恒生指数", "8960"));
    }

    @After
    public void tearDown() throws Exception {
        // Closes whichever peer the field holds at the end, which the second test replaces.
        quotes.close();
        backend.stop();
    }

    @Test
    public void anIndexOfTheStripOpensItsDetail() throws Exception {
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getQuotationTabIndex()).select();
        ((TabLayout) main.findViewById(R.id.vTabLayout)).getTabAt(1).select();
        // Polls until the strip shows 16800.00, so the 60 request has been asked and answered
        // before its fields are read.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(main.getWindow().getDecorView()).contains("16800.00");
            }
        });
        // The grid field names three codes, each with market 8960, although the answer carries
        // only the HSI row.
        assertEquals("HSI|8960,HSCCI|8960,HSCEI|8960", quotes.asked(60).get(0).fields.get("grid"));
        // The intent taken here is dropped; only the one taken after the click is checked.
        AppRig.nextStarted();
        for (View strip : StockQuotes.shown(main.getWindow().getDecorView(), View.class)) {
            if (strip instanceof StockQuotationCombinedTopView) {
                strip.findViewById(R.id.exchangeName1).performClick();
            }
        }
        Intent open = AppRig.nextStarted();
        assertEquals("HSI", open.getStringExtra("KEY_STOCK_DETAIL_TICKER"));
        assertEquals("hk", open.getStringExtra("KEY_STOCK_DETAIL_EXCH"));

        final Activity index = AppRig.follow(open);
        assertTrue(index instanceof IndexDetailActivity);
        // The detail page's 20109 request may come after the activity is up, so the test waits for
        // it before reading its stockcode.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !quotes.asked(20109).isEmpty();
            }
        });
        assertTrue(AppRig.texts(index.getWindow().getDecorView()).contains("恒生指数"));
        assertEquals("HSI", quotes.asked(20109).get(0).fields.get("stockcode"));
    }

    @Test
    public void thePanKouShowsThePreviousCloseAsZuoShou() throws Exception {
        // Closing the setUp peer and storing the new one in the field lets tearDown close the one
        // still open.
        quotes.close();
        quotes = StockQuotes.serve(); // unanswered: only the header below reaches the page
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IndexDetailActivity.class)
                .putExtra("KEY_STOCK_DETAIL_TICKER", "1A0001").putExtra("KEY_STOCK_DETAIL_EXCH", "sh")
                .putExtra("KEY_STOCK_DETAIL_NAME", "上证指数").putExtra("KEY_STOCK_DETAIL_NEW_MARKET_NUMBER", "4352");
        Activity index = AppRig.follow(open);
        StockHeaderData header = new StockHeaderData();
        header.setOpenPrice("3010.00");
        // Open 3010.00 and close 3000.00 differ, so the assertion shows that the 昨收 field takes
        // the close price, not the open.
        header.setClosePrice("3000.00");
        RxBus.getInstance().post("IndexPanKouEvent", header);
        // Runs the main-looper work queued by the post, so the page has handled the header before
        // its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3000.00", ((TextView) index.findViewById(R.id.zuoShouTextViw)).getText().toString());
    }
}
