package com.jalvirex.android.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.thinkive.framework.activity.ThinkiveWebActivity;
import com.jalvirex.fxc.open.base.tools.StatusBarUtil;

/**
 * A web page opened from the account-opening page (extras "url", "title", "statusColor").
 */
public class WebViewActivity extends ThinkiveWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String statusColor = getIntent().getStringExtra("statusColor");
        if (!TextUtils.isEmpty(statusColor)) {
            try {
                StatusBarUtil.setStatusBarColor(this,
                        Color.parseColor(statusColor.startsWith("#") ? statusColor : "#" + statusColor));
            } catch (IllegalArgumentException ignored) {
                // keeps the theme's colour
            }
        }
    }
}
