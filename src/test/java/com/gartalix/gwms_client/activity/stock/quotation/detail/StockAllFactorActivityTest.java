/*
 * Opens a stock's detail through StockQuotes.openDetail with a canned quote server and checks the
 * time-share request and what the screen shows. The watch-list button becoming visible marks that
 * the answer has been taken, after which the stock's name, its coded symbol, the time-share tab
 * and the trade bar must be on screen. The request's stock code and market number are then read
 * back.
 */
package com.gartalix.gwms_client.activity.stock.quotation.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.zzt_module.quotation.QuotePeer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stock's detail as a quote list opens it: it asks the quote server for the stock's time-share
 * and takes its answer (the watch-list button comes up with it) under the stock's name and code, with
 * the bar that trades it.
 */
@RunWith(RobolectricTestRunner.class)
public class StockAllFactorActivityTest {

    private AppRig.Backend backend;
    private QuotePeer quotes;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
        // Starts with no answers; the test adds the time-share answer before opening the detail.
        quotes = StockQuotes.serve();
    }

    @After
    public void tearDown() throws Exception {
        quotes.close();
        backend.stop();
    }

    @Test
    public void timeShareOfTheStockIsAskedForAndTaken() throws Exception {
        // Time-share answer under market 4353.
        quotes.answer(20109, StockQuotes.timeShare("浦发银行", "4353"));
        final StockAllFactorActivity detail = StockQuotes.openDetail();
        // The watch-list button becomes visible once the answer is taken, so waiting for it orders
        // the later checks.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.vAddOrRemoveButton).getVisibility() == View.VISIBLE;
            }
        });
        String shown = AppRig.texts(detail.getWindow().getDecorView());
        // Code 600000 is shown with the suffix .SH.
        assertTrue(shown, shown.contains("浦发银行") && shown.contains("600000.SH") && shown.contains("分时"));
        assertTrue(detail.findViewById(R.id.buyTextView).isShown());
        QuotePeer.Request timeShare = quotes.asked(20109).get(0);
        // The request carries the stock's code and the market number 4353.
        assertEquals("600000", timeShare.fields.get("stockcode"));
        assertEquals("4353", timeShare.fields.get("newmarketno"));
    }
}
