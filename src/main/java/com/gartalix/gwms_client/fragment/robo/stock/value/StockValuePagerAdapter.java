/*
 * Supplies the five pages of the stock value pager, creating a new fragment for each position.
 * getCount and both switches must stay in step.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class StockValuePagerAdapter extends FragmentStatePagerAdapter {

    public StockValuePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 4 fall through the switch and return null.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new StockValuePePbFragment();
                break;
            case 1:
                fragment = new StockValueCfdrTcarFragment();
                break;
            case 2:
                fragment = new StockValueRgrNpgrNcfgrFragment();
                break;
            case 3:
                fragment = new StockValueTrofaTronfaFragment();
                break;
            case 4:
                fragment = new StockValueVosdBosdBotdFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; a larger count would request a page that getItem
        // returns as null.
        return 5;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every position, including any outside 0 to 4, yields an empty string as its title.
        String title = "";

        switch (position) {
            case 0:
                title = "";
                break;
            case 1:
                title = ""; 
                break;
            case 2:
                title = "";
                break;
            case 3:
                title = "";
                break;
            case 4:
                title = "";
                break;
        }

        return title;
    }
}
