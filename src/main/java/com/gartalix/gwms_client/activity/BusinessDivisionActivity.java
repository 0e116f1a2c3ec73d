/*
 * Shows a fixed web article in a WebView below a toolbar whose title comes from a string resource.
 * The activity closes when the toolbar back view is tapped. onCreate applies WebViewUtils2's
 * settings, enables JavaScript and mixed content, and loads the page through the same helper.
 */
package com.gartalix.gwms_client.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.helper.WebViewUtils2;

/*
 *
 * 我的 - 业务部门
 * */

public class BusinessDivisionActivity extends BaseActivity2{

    // 文章的地址
    private static final String ARTICLE_URL = "https://mp.weixin.qq.com/s/bQ6zD-hm_I6dkL0O1zRPBA?from=groupmessage";
    @BindView(R.id.cicc_art_webview)
    WebView vWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_division_main);

        // The title is set through findViewById, which needs the content view to be set first.
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.my_cicc_department));

        ButterKnife.bind(this);

        // 设置 webview

        WebSettings webSettings = vWebview.getSettings();
        // The settings are taken before the helper runs and JavaScript is switched on after it, so
        // JavaScript ends up enabled whatever the helper set.
        WebViewUtils2.setupWebSettings(vWebview);
        // 启用 JavaScript
        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        WebViewUtils2.loadUrlWithHeaders(vWebview, ARTICLE_URL);

    }


    /**
     * Tapping the toolbar back view finishes the activity.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        finish();
    }
}
