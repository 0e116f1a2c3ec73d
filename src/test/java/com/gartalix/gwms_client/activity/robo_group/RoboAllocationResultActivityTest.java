/*
 * Tests the order-result page. launchActivity on the Kotlin companion, called from a bare
 * Activity, must start this page showing 1234.5 as "1,234.50", grouped and with two decimals. Its
 * complete button must then start MainTabActivity.
 */
package com.gartalix.gwms_client.activity.robo_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 下单成功: the page its launch helper opens shows the ordered amount. */
@RunWith(RobolectricTestRunner.class)
public class RoboAllocationResultActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
    }

    @Test
    public void theLaunchHelperOpensThisPageWithTheAmount() throws Exception {
        // A plain Activity is enough as the caller; only the intent it starts is followed.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RoboAllocationResultActivity.Companion.launchActivity(caller, 1234.5);
        // follow turns the intent the helper started into the running result page.
        Activity result = AppRig.follow(AppRig.nextStarted());

        assertTrue(String.valueOf(result), result instanceof RoboAllocationResultActivity);
        assertTrue(Screen.shown(result), Screen.shown(result).contains("1,234.50"));
    }

    @Test
    public void completeLeavesForTheMainTabs() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RoboAllocationResultActivity.Companion.launchActivity(caller, 1234.5);
        Activity result = AppRig.follow(AppRig.nextStarted());
        result.findViewById(R.id.complete_button).performClick();
        assertEquals(MainTabActivity.class.getName(), AppRig.nextStarted().getComponent().getClassName());
    }
}
