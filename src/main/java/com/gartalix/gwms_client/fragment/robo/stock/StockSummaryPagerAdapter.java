/*
 * Supplies the five tabs of a stock's summary pager: value, trend, main force, hot spot and
 * research. The state-saving pager calls getItem only when it needs a page, so each call builds a
 * new fragment. getPageTitle gives the tab label for the same positions.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gartalix.gwms_client.fragment.robo.stock.trend.StockTrendFragment;
import com.gartalix.gwms_client.fragment.robo.stock.hot_spot.StockHotSpotFragment;
import com.gartalix.gwms_client.fragment.robo.stock.main_force.StockMainForceFragment;
import com.gartalix.gwms_client.fragment.robo.stock.research.StockResearchFragment;
import com.gartalix.gwms_client.fragment.robo.stock.value.StockValueFragment;

public class StockSummaryPagerAdapter extends FragmentStatePagerAdapter {

    public StockSummaryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must match getPageTitle's order; any position outside 0–4 returns null.
        switch (position) {
            case 0: //价值
                return new StockValueFragment();
            case 1: //走势
                return new StockTrendFragment();
            case 2: //主力
                return new StockMainForceFragment();
            case 3: //热度
                return new StockHotSpotFragment();
            case 4: //研究
                return new StockResearchFragment();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of cases above; raising it without adding a case makes getItem
        // return null for the new position.
        return 5;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "价值";
            case 1:
                return "走势";
            case 2:
                return "主力";
            case 3:
                return "热度";
            case 4:
                return "研究";
            default:
                return "";
        }
    }
}
