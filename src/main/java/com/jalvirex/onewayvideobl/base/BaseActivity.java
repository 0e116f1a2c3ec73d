/*
 * Base activity for these witness screens that calls WebViewCompat.syncCookie for a page address
 * whenever the screen comes to the front.
 */
package com.jalvirex.onewayvideobl.base;

import android.support.v7.app.AppCompatActivity;

import com.jalvirex.fxc.open.base.tools.WebViewCompat;

/**
 * 智能见证界面基类：每次回到前台时同步 getCookieUrl 指向地址的 cookie
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The address whose cookies are synced; by default the "url" extra. Null syncs nothing.
     */
    protected String getCookieUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asked again on every onStart, so a subclass may return a different address each time, or
        // null to skip the sync.
        String url = getCookieUrl();
        if (url != null) {
            WebViewCompat.syncCookie(this, url);
        }
    }
}
