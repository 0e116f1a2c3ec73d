package com.android.thinkive.framework.compatible;

import android.support.v4.app.FragmentActivity;

/**
 * A screen of the older framework interface: once its layout is set it finds its views, loads
 * its data, sets up its views and binds its listeners, in that order.
 */
public abstract class TKFragmentActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        findViews();
        initData();
        initViews();
        setListeners();
    }

    protected abstract void findViews();

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void setListeners();
}
