package com.android.thinkive.framework.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.thinkive.framework.R;
import com.android.thinkive.framework.fragment.BaseWebFragment;

/**
 * Shows one web page (extra "url") under a title bar: title, title and bar colours, back and
 * close buttons as the extras ask.
 */
public class ThinkiveWebActivity extends FragmentActivity {

    private BaseWebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_web_activity);

        TextView title = (TextView) findViewById(R.id.tk_web_title);
        String titleText = getIntent().getStringExtra("title");
        title.setText(TextUtils.isEmpty(titleText) ? getIntent().getStringExtra("moduleName") : titleText);
        setColor(title, getIntent().getStringExtra("titleColor"), true);
        setColor(findViewById(R.id.tk_web_title_bar), getIntent().getStringExtra("bgColor"), false);

        View back = findViewById(R.id.tk_web_back);
        back.setVisibility("0".equals(getIntent().getStringExtra("isShowBackBtn")) ? View.GONE : View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View close = findViewById(R.id.tk_web_close);
        close.setVisibility("1".equals(getIntent().getStringExtra("isShowCloseBtn")) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (savedInstanceState == null) {
            webFragment = new BaseWebFragment();
            Bundle args = new Bundle();
            args.putString("url", getIntent().getStringExtra("url"));
            webFragment.setArguments(args);
            webFragment.setDisableWebViewCache("1".equals(getIntent().getStringExtra("clearWebCache")));
            getSupportFragmentManager().beginTransaction().add(R.id.tk_web_container, webFragment).commit();
        } else {
            webFragment = (BaseWebFragment) getSupportFragmentManager().findFragmentById(R.id.tk_web_container);
        }
    }

    /** A colour given as "#rrggbb", "rrggbb" or "aarrggbb"; an empty or bad value is ignored. */
    private static void setColor(View view, String color, boolean text) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            int value = Color.parseColor(color.startsWith("#") ? color : "#" + color);
            if (text) {
                ((TextView) view).setTextColor(value);
            } else {
                view.setBackgroundColor(value);
            }
        } catch (IllegalArgumentException ignored) {
            // keeps the layout's colour
        }
    }

    /** Goes back in the page's history first, then leaves the screen. */
    @Override
    public void onBackPressed() {
        if (webFragment != null && webFragment.getWebView() != null && webFragment.getWebView().canGoBack()) {
            webFragment.getWebView().goBack();
            return;
        }
        super.onBackPressed();
    }
}
