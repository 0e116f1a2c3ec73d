/*
 * Opens a stock detail and toggles its favourite button, checking both the button's label and the
 * list stored in StockFavouriteHelper. The label starts empty and gets its text only once the
 * action-20109 time-share answer is in, so the test waits before the first click. Each click is
 * followed by draining the main looper, so the store and the label have been updated before they
 * are read.
 */
package com.gartalix.gwms_client.fragment.stock.quotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.StockQuotes;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.helper.StockFavouriteHelper;
import com.gartalix.zzt_module.quotation.QuotePeer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 自选 from a stock's detail: the button adds the stock to the watch list, and again removes it. */
@RunWith(RobolectricTestRunner.class)
public class StockNewQuotationFragmentTest {

    private AppRig.Backend backend;
    private QuotePeer quotes;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
        quotes = StockQuotes.serve();
    }

    @After
    public void tearDown() throws Exception {
        quotes.close();
        backend.stop();
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheStock() throws Exception {
        // The time-share answer names 浦发银行 under 4353. That 4353 is the value the favourite is
        // stored with, together with 600000.
        quotes.answer(20109, StockQuotes.timeShare("浦发银行", "4353"));
        final StockAllFactorActivity detail = StockQuotes.openDetail();
        final View button = detail.findViewById(R.id.vAddOrRemoveButton);
        final TextView label = (TextView) detail.findViewById(R.id.vAddOrRemoveLabel);
        // the button shows from the start; the page labels it when the time-share answer is in
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return label.getText().length() > 0;
            }
        });
        // Before any click the label must read the add text, which means the stock is not yet a
        // favourite.
        assertEquals(detail.getString(R.string.stock_favourite_add), label.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding puts 600000 first in the stored list and switches the label to the remove text.
        assertTrue(StockFavouriteHelper.Companion.isFavourite("600000", "4353"));
        assertEquals("600000", StockFavouriteHelper.Companion.getList().get(0).getStockCode());
        assertEquals(detail.getString(R.string.stock_favourite_remove), label.getText().toString());

        // The second click removes the same code and 4353 pair, and the label returns to the add
        // text, so the button follows the stored state.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StockFavouriteHelper.Companion.isFavourite("600000", "4353"));
        assertEquals(detail.getString(R.string.stock_favourite_add), label.getText().toString());
    }
}
