package com.gartalix.gwms_client.fragment.robo.stock;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;

/**
 * Hosts the stock pages in a ViewPager, with tabs linked to it.
 */
public class StockMainTabFragment extends LazyBaseFragment {
    @BindView(R.id.tablayout)
    TabLayout vTablayout;
    @BindView(R.id.viewpager)
    ViewPager vViewpager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackPage();
    }
    /**
     * A new adapter is created each time the view is created. It is built from the child fragment
     * manager, so the pages belong to this fragment.
     */
    private void trackPage(){
        StockInfoPagerAdapter adapter = new StockInfoPagerAdapter(this.getChildFragmentManager());
        vViewpager.setAdapter(adapter);
        // Must run after the adapter is set, since the tabs are built from the adapter's pages.
        vTablayout.setupWithViewPager(vViewpager);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stock_main_tab_main;
    }

}
