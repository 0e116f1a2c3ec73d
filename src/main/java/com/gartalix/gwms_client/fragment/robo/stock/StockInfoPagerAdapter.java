/*
 * Supplies the five tabs of a stock's detail pager: diagnosis, cost analysis, capital flows,
 * announcements/data and related reports. The state-saving pager calls getItem only when it needs
 * a page, so each call builds a new fragment.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class StockInfoPagerAdapter extends FragmentStatePagerAdapter {

    public StockInfoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must stay in step with getPageTitle; any position outside 0–4 returns null.
        switch (position) {
            case 0: //综合诊股
                return new StockDiagnoseFragment();
            case 1: //成本分析
                return new StockCostAnalyseFragment();
            case 2: //资金流向
                return new StockCapitalFlowsFragment();

            case 3: //公告/数据
                return new StockNewsAnnounceFragment();

            case 4: //研报
                return new StockReportFragment();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Fixed at five to match the cases above, so the pager only asks for positions 0 to 4.
        return 5;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "综合诊股";
            case 1:
                return "成本分析";
            case 2:
                return "资金流向";
            case 3:
                return "公告/数据";
            case 4:
                return "关联研报";
            default:
                return "";
        }
    }
}
