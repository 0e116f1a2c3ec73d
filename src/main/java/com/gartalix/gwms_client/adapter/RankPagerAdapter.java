/*
 * Four-page pager for a quotation board. Page 0 is an IndexPanKouFragment, and pages 1 to 3 are
 * RankFragments for the rise, fall and turnover rankings. createRankFragment maps the account type
 * to a board string and an action code and packs them into the fragment arguments. getPageTitle
 * uses the same page order as getItem.
 */
package com.gartalix.gwms_client.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gartalix.gwms_client.fragment.stock.quotation.IndexPanKouFragment;
import com.gartalix.gwms_client.fragment.stock.quotation.RankFragment;
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil;

public class RankPagerAdapter extends FragmentStatePagerAdapter {
    private String accountType;

    public RankPagerAdapter(FragmentManager fm, String accountType) {
        super(fm);
        this.accountType = accountType;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 yield null; getCount keeps the pager from asking for them.
        Fragment f = null;
        switch (position) {
            case 0:
                f = new IndexPanKouFragment();
                break;
            case 1:
                // The first argument is the rank type name; index and direction are used only for
                // an unrecognised account type. Rises use index "0" and direction "1", and falls
                // use "0" and "0".
                f = createRankFragment("Rank_ZhangFu", "0", "1");
                break;
            case 2:
                f = createRankFragment("Rank_DieFu", "0", "0");
                break;
            case 3:
                f = createRankFragment("RANK_HuanShou", "6", "1");
                break;
        }
        return f;
    }

    private RankFragment createRankFragment(String type, String index, String direction) {
        // The board defaults to the account type itself, which survives only in the final else
        // branch.
        String board = accountType;
        // The new-third-board, Hang Seng, red-chip and H-share branches change only the board, so
        // they keep this action code.
        int action = 20192;
        boolean hasType = true;

        if (QuotationExchangeUtil.SH_A_SHARES.equals(accountType)) {
            //上海A股
            board = "1101";
            action = 20191;

        } else if (QuotationExchangeUtil.SZ_A_SHARES.equals(accountType)) {
            //深圳A股
            board = "1201,1206";
            action = 20191;

        } else  if (QuotationExchangeUtil.GEM.equals(accountType)) {
            //创业板
            board = "120B";
            action = 20191;

        } else  if (QuotationExchangeUtil.NEW_THIRD_BOARD.equals(accountType)) {
            //新三板
            board = "新三板做市转让";

        } else if (QuotationExchangeUtil.SH_HK_CONNECT.equals(accountType)) {
            //沪港通
            board = "1105,1205";
            action = 20191;

        } else if (QuotationExchangeUtil.SZ_HK_CONNECT.equals(accountType)) {
            //深港通
            board = "1105,1205";
            action = 20191;

        } else if (QuotationExchangeUtil.HANG_SENG.equals(accountType)) {
            //恒生指数
            board = "恒指成份";

        } else if (QuotationExchangeUtil.RED_CHIPS.equals(accountType)) {
            //红筹股
            board = "红筹股";

        } else if (QuotationExchangeUtil.H_SHARES.equals(accountType)) {
            //国企股
            board = "国企股";

        } else  {
            // For an unrecognised type no named rank type is sent; index and direction are sent
            // instead, with the account type as the board.
            hasType = false;
            action = 20199;
        }

        Bundle bundle = new Bundle();
        // Exactly one of the two argument sets is written, depending on hasType.
        if (hasType)
            bundle.putString("RANK_TYPE", type);
        else {
            bundle.putString("ACCOUNT_INDEX", index);
            bundle.putString("DIRECTION", direction);
        }

        bundle.putInt("RANK_ACTION_CODE", action);
        bundle.putString("RANK_STOCK_CODE", board);
        // Every rank fragment is created with a count of 10.
        bundle.putInt("count", 10);

        RankFragment rankFragment = new RankFragment();
        rankFragment.setArguments(bundle);
        return rankFragment;
    }

    @Override
    public int getCount() {
        // Must match the four cases handled in getItem and getPageTitle.
        return  4;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = "盘口";
                break;
            case 1:
                title = "涨幅榜";
                break;
            case 2:
                title = "跌幅榜";
                break;
            case 3:
                title = "换手率榜";
                break;
        }
        return title;
    }
}
