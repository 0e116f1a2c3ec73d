/*
 * Builds the after-hours trading menu screen with the board flag in its Intent, takes the first
 * page of its pager as the buy page, and checks the quantity field and the stock field there. Each
 * test starts the process rig and a backend, and tearDown stops the backend. stepTwice reads the
 * quantity hint and then presses "+" twice, recording the text after each press. One string
 * therefore shows the minimum, the starting value and the step.
 */
package com.gartalix.gwms_client.fragment.stock_after_hour_trading;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockSearchActivity;
import com.gartalix.gwms_client.activity.stock_after_hour_trading.StockAfterHourTradingMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quantity rule of the after-hours buy page: on 科创板 at least 200 shares in steps of 1, on
 * 创业板 at least 100 in steps of 100 (the hint names the minimum; "+" starts at it); the stock field
 * opens the stock search of the board's market.
 */
@RunWith(RobolectricTestRunner.class)
public class StockAfterHourTradingTradeFragmentTest {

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

    @Test
    public void quantityMinimumAndStepFollowTheBoard() throws Exception {
        // With the flag false, the hint asks for 200, the first press sets 200 and the second
        // press adds 1, giving 201.
        assertEquals("最少200股 200 201", stepTwice(false));
        // With the flag true, the start is 100 and the step is 100, so the second press gives 200.
        assertEquals("最少100股 100 200", stepTwice(true));
    }

    @Test
    public void stockFieldOpensTheSearchOfTheBoardsMarket() {
        buyPage(true).findViewById(R.id.vStockCodeLayout).performClick();
        Intent search = AppRig.nextStarted();
        assertEquals(StockSearchActivity.class.getName(), search.getComponent().getClassName());
        // For the board chosen with the flag true, the search Intent must carry this market number
        // as a string extra.
        assertEquals("4619", search.getStringExtra("KEY_STOCK_SEARCH_NEWMARKETNUM"));
    }

    private static View buyPage(boolean isCybOrKcb) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockAfterHourTradingMenuActivity.class);
        intent.putExtra(StockAfterHourTradingMenuActivity.K_IsCybOrKcb, isCybOrKcb);
        StockAfterHourTradingMenuActivity menu =
                Robolectric.buildActivity(StockAfterHourTradingMenuActivity.class, intent).setup().get();
        ViewPager pager = menu.findViewById(R.id.viewpager);
        // The buy page is the pager's first item, and its view is read only after setup() has
        // brought the menu screen up.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    private String stepTwice(boolean isCybOrKcb) {
        View buyPage = buyPage(isCybOrKcb);
        EditText amount = buyPage.findViewById(R.id.vEntrustAmount);
        // The hint is read before any press, while the field is still empty.
        String hint = amount.getHint().toString();
        buyPage.findViewById(R.id.vAmountAdd).performClick();
        String first = amount.getText().toString();
        buyPage.findViewById(R.id.vAmountAdd).performClick();
        return hint + " " + first + " " + amount.getText();
    }
}
