/*
 * Shows a web page in a WebView under a toolbar with a back button, a right button and
 * pull-to-refresh. onViewCreated and onAccountChanged run trackPage, which sets up the toolbar and
 * refresh listener and then, through releaseResources, the WebView settings and both clients.
 * onFirstShow and onAccountChanged load InfoApi.mSearchUrl through isParentHidden and
 * isVisibleFlag. Navigations inside the page go to WebViewUtils2.handleUrl and, if it returns
 * false, to WebViewUtils2.loadUrlWithHeaders. Each intercepted request first passes its URL to
 * WebViewUtils2.syncSessionCookie, and the WebChromeClient drives the number progress bar.
 */
package com.gartalix.gwms_client.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.InfoProductListActivity;
import com.gartalix.gwms_client.activity.LoginActivity;
import com.gartalix.gwms_client.api.InfoApi;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.helper.WebViewUtils2;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class InfoBuyFragment extends LazyBaseFragment {
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.right_button)
    ImageView vRightButton;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R.id.webview)
    WebView vWebview;
    /**
     * Filled by InfoBuyFragment_ViewBinding and set to null on unbind, which is why the web
     * callbacks check vProgressBar for null before touching it.
     */
    @BindView(R.id.progress_bar)
    NumberProgressBar vProgressBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout vRefreshLayout;


    /**
     * Both clients are created in releaseResources; each call replaces them with new instances.
     */
    protected WebViewClient webViewClient;

    protected WebChromeClient webChromeClient;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets up the toolbar, refresh and WebView here; the page itself is loaded later, in
        // onFirstShow.
        trackPage();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Loads InfoApi.mSearchUrl into the WebView by way of isVisibleFlag.
        isParentHidden();
    }

    @Override
    protected void onAccountChanged() {
        super.onAccountChanged();
        // After an account switch the whole setup runs again, replacing the clients and listeners,
        // and then the page is loaded from its URL once more.
        trackPage();
        isParentHidden();
    }

    private void trackPage() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), vToolbar);
        vToolbarTitle.setText("资讯");
        // The back button is shown and finishes the host activity only when
        // ServiceUtils.isEnabled() is true; otherwise it is hidden but keeps its space, being
        // INVISIBLE rather than GONE.
        if (ServiceUtils.isEnabled()) {
            vToolbarBack.setVisibility(View.VISIBLE);
            vToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            vToolbarBack.setVisibility(View.INVISIBLE);
        }
        vRightButton.setVisibility(View.VISIBLE);
        vRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signed-in users open the product list with category and flag both "all";
                // everyone else is sent to LoginActivity instead.
                if (NewAuthHelper.getInstance().isAuthed()){
                    Intent intent = new Intent(getActivity(), InfoProductListActivity.class);
                    intent.putExtra("KEY_INFO_PRODUCT_CAT", "all");
                    intent.putExtra("KEY_INFO_PRODUCT_FLAG", "all");
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }

            }
        });

        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                vWebview.reload();
                // finishRefresh runs right after the reload starts, so the pull spinner closes
                // without waiting for the page, and the progress bar shows the load instead.
                refreshlayout.finishRefresh();
            }
        });

        releaseResources();
    }

    private void isParentHidden() {
        isVisibleFlag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.info_buy_main;
    }

    private void isVisibleFlag() {
       // The same URL is loaded on first show and after each account change.
       WebViewUtils2.loadUrlWithHeaders(vWebview,InfoApi.mSearchUrl);
    }


    /**
     * Applies WebViewUtils2.setupWebSettings first and then sets JavaScript, cache and
     * mixed-content mode, so these three values override whatever the helper set. With
     * LOAD_NO_CACHE, each load and pull-to-refresh goes to the network instead of the cache.
     */
    private void releaseResources() {
        WebSettings settings = vWebview.getSettings();
        WebViewUtils2.setupWebSettings(vWebview);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed-content mode exists only from API 21; compatibility mode lets a secure page load
        // some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Logger.d("onPageStarted");
                if (vProgressBar == null) return;
                // The bar is hidden at page start too; onProgressChanged shows it once progress is
                // between 1 and 99.
                vProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (vProgressBar == null) return;
                vProgressBar.setVisibility(View.GONE);
            }

            // Returning true here also covers the case where handleUrl took the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // When the helper does not handle the URL, it is loaded with headers and true is
                // returned, so the WebView does not load it a second time.
                if (!WebViewUtils2.handleUrl(getActivity(), webView, url, true)) {
                    WebViewUtils2.loadUrlWithHeaders(webView, url);
                    return true;
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // The String overload is used on older platforms and the WebResourceRequest overload
            // below on API 21 and later. Both pass the URL to syncSessionCookie before the default
            // handling, which loads the resource normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebViewUtils2.syncSessionCookie(url);
                return super.shouldInterceptRequest(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebViewUtils2.syncSessionCookie(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }
        };
        vWebview.setWebViewClient(webViewClient);
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (vProgressBar == null) return;
                // Both 0 and 100 hide the bar, so it appears only for values in between; for
                // example, 45 shows the bar filled to 45.
                if (newProgress == 100 || newProgress == 0) {
                    vProgressBar.setVisibility(View.GONE);
                } else {
                    vProgressBar.setVisibility(View.VISIBLE);
                    vProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        };
        vWebview.setWebChromeClient(webChromeClient);
    }

}
