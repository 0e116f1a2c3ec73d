/*
 * Shows a fixed screen and nothing else: onCreate inflates the scanner main-screen layout, and the
 * four overridden view and data hooks are empty, so no views are bound and no listeners are set.
 */
package com.jalvirex.mobile.account.idscanerbl.activity;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.mobile.account.idscanerbl.R;

public class ScreenActivity extends TKFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fxc_kh_bl_id_scanner_main_screen);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }
}
