package com.gartalix.gwms_client.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.MainTabActivity;

import org.robolectric.Robolectric;

/** The Me tab as the main tabs show it to a logged-in user (MyFragmentNew): one of its entries, followed. */
public final class MeTab {

    private MeTab() {
    }

    public static Activity open(int entry) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.vMainTabBar)).getTabAt(MainTabActivity.getMeTabIndex()).select();
        shadowOf(Looper.getMainLooper()).idle();
        while (AppRig.nextStarted() != null) {
            // drop what the tabs started
        }
        main.findViewById(entry).performClick();
        return AppRig.follow(AppRig.nextStarted());
    }
}
