/*
 * A bare activity launches the order result through its companion's launchActivity with a name, an
 * amount and a fee. The test checks that all three are shown formatted. It then checks that the
 * button to the orders starts the record list and that the result screen finishes itself.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class WscGroupOrderResultActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
    }

    @Test
    public void theResultShowsTheOrderAndLeadsToTheRecords() throws Exception {
        // the order screen (an activity) starts it
        Activity orderScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // The amount 12345.6 is expected as "12,345.60" and the fee 12.5 as "12.50", both grouped
        // and with two decimals.
        WscGroupOrderResultActivity.Companion.launchActivity(orderScreen, "稳健投顾组合", 12345.6, 12.5);
        Activity result = AppRig.follow(AppRig.nextStarted());

        // The text is read from the whole decor view, so the values are checked wherever they sit
        // on the screen.
        String shown = AppRig.texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("稳健投顾组合") && shown.contains("12,345.60") && shown.contains("12.50"));
        result.findViewById(R.id.to_order).performClick();
        Intent next = AppRig.nextStarted();
        assertEquals(WscGroupRecordListActivity.class.getName(), next.getComponent().getClassName());
        // The result screen finishes once it has started the record list.
        assertTrue(result.isFinishing());
    }
}
