/*
 * Shows one web page full-screen in a WebView under an optional toolbar, with the URL and display
 * flags passed in as intent extras. onCreate reads the extras and markers in the URL, then runs
 * setupToolbar, configureWebView and loadContent in that order. The WebViewClient and
 * WebChromeClient installed there update shared fields (navCloseReached, previousUrl, shareData,
 * fileCallback), which the back key, the share button and the file upload flow read later. A file
 * request from the page goes through a bottom sheet to the camera or album, then through Luban
 * compression, and the result is handed once to the pending WebView callback. Every closing path
 * goes through finishWithResult, so callers that started the screen for a result get RESULT_OK.
 */
package com.gartalix.gwms_client.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.api.ProfileApi;
import com.gartalix.gwms_client.api.model.ShareData;
import com.gartalix.gwms_client.constant.AppConfig;
import com.gartalix.gwms_client.helper.ShareHelper;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.gartalix.gwms_client.helper.WebViewUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.google.gson.Gson;
import com.singh.daman.proprogressviews.DotsZoomProgress;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 资讯页面
 */
public class InfoFullScreenActivity extends BaseActivity2 {

    /**
     * Passed to loadUrl as a javascript: URL, which runs initReadTime in the current page without
     * navigating; this happens after each page finishes loading and on every resume.
     */
    private static final String initReadTimeScript = "javascript:initReadTime()";
    /**
     * Run from onPause each time the screen leaves the foreground, just before the WebView itself
     * is paused.
     */
    private static final String logRecordScript = "javascript:addRecordToLogFromContent()";

    protected WebViewClient webViewClient;
    protected WebChromeClient webChromeClient;
    private String url;
    private String title;
    /**
     * Set once any URL seen at launch, during navigation or in a load error contains
     * "mobile_navClose", and never cleared; while true, the back key closes the screen instead of
     * walking the WebView history.
     */
    private boolean navCloseReached = false;
    private boolean onlyPortrait = false;
    /**
     * Passed to WebViewUtils2 for URL handling and error handling, and makes onResume reload the
     * page each time.
     */
    private boolean isInfoBuyPage = false;
    /**
     * Can be turned on by the launch extra or by the "no_toolbar" marker in the URL; when true it
     * hides the toolbar and fixes text zoom at 100.
     */
    private boolean noToolBar = false;
    private boolean noFontSizeOption = false;
    /**
     * Pending file chooser callback from the page. It expects a Uri[] on the onShowFileChooser
     * path and a single Uri on the openFileChooser path. Each place that answers it sets it to
     * null, so one request gets one answer.
     */
    private ValueCallback fileCallback;
    @BindView(R.id.vRootLayout)
    ConstraintLayout vRootLayout;
    @BindView(R.id.toolbar)
    ConstraintLayout vToolbar;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar_title)
    AppCompatTextView vToolbarTitle;
    @BindView(R.id.webview)
    WebView vWebview;
    @BindView(R.id.progress_bar)
    NumberProgressBar vProgressBar;
    @BindView(R.id.progress_view)
    DotsZoomProgress vProgressView;
    @BindView(R.id.zoom_text_button)
    ImageView vZoomTextButton;
    @BindView(R.id.right_button)
    ImageView vRightButton;
    @BindView(R.id.vCloseButton)
    ImageView vCloseButton;

    /**
     * URL of the page left by the most recent in-app back step; it stays empty until the first
     * back.
     */
    private String previousUrl = "";
    /**
     * Parsed from the page's appShareSetup() result after a page finishes; while it is null, the
     * share button shows an error dialog instead of sharing.
     */
    private ShareData shareData;

    /**
     * Launches for a result from an activity, with the buy-page flag always false; the caller's
     * onActivityResult sees RESULT_OK when this screen closes through finishWithResult.
     */
    public static void start(Activity activity, String url, String title, boolean onlyPortrait, boolean noToolBar, int requestCode) {
        Intent intent = new Intent(activity, InfoFullScreenActivity.class);
        intent.putExtra("KEY_INFO_URL", url);
        intent.putExtra("KEY_INFO_TITLE", title);
        intent.putExtra("KEY_INFO_IS_ONLY_PORTRAIT_SCREEN", onlyPortrait);
        intent.putExtra("KEY_INFO_IS_INFO_BUY_PAGE", false);
        intent.putExtra("KEY_INFO_IS_NO_TOOL_BAR", noToolBar);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Takes the same extras as the activity overload, but the result is delivered to the
     * fragment's onActivityResult.
     */
    public static void start(Fragment fragment, String url, String title, boolean onlyPortrait, boolean noToolBar, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), InfoFullScreenActivity.class);
        intent.putExtra("KEY_INFO_URL", url);
        intent.putExtra("KEY_INFO_TITLE", title);
        intent.putExtra("KEY_INFO_IS_ONLY_PORTRAIT_SCREEN", onlyPortrait);
        intent.putExtra("KEY_INFO_IS_INFO_BUY_PAGE", false);
        intent.putExtra("KEY_INFO_IS_NO_TOOL_BAR", noToolBar);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts without asking for a result. An Application context has no task of its own, so
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from it, and EXCLUDE_FROM_RECENTS
     * keeps that new task out of the recents list.
     */
    public static void start(Context context, String url, String title, boolean onlyPortrait, boolean isInfoBuyPage, boolean noToolBar) {
        Intent intent = new Intent(context, InfoFullScreenActivity.class);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        intent.putExtra("KEY_INFO_URL", url);
        intent.putExtra("KEY_INFO_TITLE", title);
        intent.putExtra("KEY_INFO_IS_ONLY_PORTRAIT_SCREEN", onlyPortrait);
        intent.putExtra("KEY_INFO_IS_INFO_BUY_PAGE", isInfoBuyPage);
        intent.putExtra("KEY_INFO_IS_NO_TOOL_BAR", noToolBar);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title, boolean onlyPortrait, boolean isInfoBuyPage) {
        start(context, url, title, onlyPortrait, isInfoBuyPage, false);
    }

    public static void start(Context context, String url, String title, boolean onlyPortrait) {
        start(context, url, title, onlyPortrait, false);
    }

    public static void start(Context context, String url, String title) {
        start(context, url, title, false);
    }

    /**
     * Goes through the shorter overloads to the six-argument one with a null title and every flag
     * false, so the toolbar shows the default title.
     */
    public static void start(Context context, String url) {
        start(context, url, null);
    }

    /**
     * Opens the page with its toolbar hidden when hidden is set. This screen has no share or
     * native close button of its own, so hasShareBtn and hasNativeCloseBtn add none.
     */
    public static void startWithClose(Context context, String url, String title, boolean hidden,
                                      boolean hasShareBtn, boolean hasNativeCloseBtn) {
        // hidden becomes the noToolBar argument; onlyPortrait and isInfoBuyPage are both passed as
        // false.
        start(context, url, title, false, false, hidden);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_fullscreen_main);
        // Must run after setContentView so the @BindView fields resolve; every view access below
        // depends on it.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        url = intent.getStringExtra("KEY_INFO_URL");
        title = intent.getStringExtra("KEY_INFO_TITLE");
        onlyPortrait = intent.getBooleanExtra("KEY_INFO_IS_ONLY_PORTRAIT_SCREEN", false);
        isInfoBuyPage = intent.getBooleanExtra("KEY_INFO_IS_INFO_BUY_PAGE", false);
        noToolBar = intent.getBooleanExtra("KEY_INFO_IS_NO_TOOL_BAR", false);

        // URL markers can only switch flags on, never off. For example, a URL holding "no_toolbar"
        // and "show_close_btn" hides the toolbar and shows the close button even when the launcher
        // passed noToolBar false.
        if (url != null) {
            if (url.contains("mobile_navClose")) {
                navCloseReached = true;
            }
            if (url.contains("no_toolbar")) {
                noToolBar = true;
            }
            if (url.contains("no_fontsize_option")) {
                noFontSizeOption = true;
            }
            if (url.contains("show_close_btn")) {
                vCloseButton.setVisibility(View.VISIBLE);
            }
        }
        // Portrait is locked when asked for or for the card payment URL; fullscreen video in
        // onShowCustomView can still switch to landscape, and leaving it returns to portrait
        // either way.
        if (onlyPortrait ||
                (url != null && url.contains(ProfileApi.cardPaymentUrl))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (noToolBar) {
            vToolbar.setVisibility(View.GONE);
        }
        if (noFontSizeOption) {
            vZoomTextButton.setVisibility(View.INVISIBLE);
        }
        if (ServiceUtils.isEnabled()) {
            vToolbar.setBackgroundColor(Color.parseColor("#3b7be6"));
        }
        // The order matters: configureWebView installs both clients before loadContent starts the
        // first load, so the first page also gets progress, title and share handling.
        setupToolbar();
        configureWebView();
        loadContent();
    }

    private void loadContent() {
        // The first page uses the same loadUrlWithHeaders call as in-page navigation in
        // shouldOverrideUrlLoading.
        WebViewUtils2.loadUrlWithHeaders(vWebview, url);
    }

    /**
     * Sets up the WebView settings, then builds and installs the WebViewClient for navigation,
     * errors and cookies, and the WebChromeClient for progress, fullscreen video and file
     * choosing.
     */
    private void configureWebView() {
        WebSettings settings = vWebview.getSettings();

        // Any option this helper sets is overridden by the explicit settings below, because they
        // run after it.
        WebViewUtils2.setupWebSettings(vWebview);
        settings.setJavaScriptEnabled(true);

        // LOAD_NO_CACHE makes every load come from the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        // Built-in zoom with display controls off allows pinch zoom without the on-screen zoom
        // buttons.
        settings.setDisplayZoomControls(false);

        // Text zoom is fixed at 100 when the zoom button is hidden or unreachable. Otherwise the
        // stored preference is used, defaulting to 100; for example, a stored 150 selects the zoom
        // button and shows text at 150 percent.
        if (ServiceUtils.isRestrictedAccount() ||
                noToolBar ||
                noFontSizeOption) {
            settings.setTextZoom(100);
        } else {
            int zoom = SharedPrefsUtils.getIntPref(this, "WEBVIEW_TEXT_ZOOM", 100);
            vZoomTextButton.setSelected((zoom == 100) ? false : true);
            settings.setTextZoom(zoom);
        }

        // From Lollipop the WebView blocks mixed content by default; compatibility mode lets some
        // insecure subresources load on HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webViewClient = new WebViewClient() {
            // Hides the progress bar when a page starts, with a null guard in case the views are
            // not bound.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (vProgressBar == null) return;
                vProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs after every finished page, including pages reached by in-page navigation.
                runReadTimeScript();

                // The page's own title is used only when no title was passed in, and is skipped
                // when it is an absolute URL, so a bare address never shows as the toolbar title.
                if (TextUtils.isEmpty(title)) {
                    if (!TextUtils.isEmpty(view.getTitle()) && !UrlBuilder.isAbsoluteUrl(view.getTitle())) {
                        vToolbarTitle.setText(view.getTitle());
                    }
                }

                if (vProgressBar != null) {
                    vProgressBar.setVisibility(View.GONE);
                    vProgressBar.setVisibility(View.GONE);
                }

                // 获取分享数据
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // evaluateJavascript needs KitKat and returns the result JSON-encoded. An
                    // undefined or null result arrives as the string "null" and hides the share
                    // button; an object arrives as a JSON string that Gson maps onto ShareData.
                    // Below KitKat the share button is left as it is.
                    view.evaluateJavascript("appShareSetup()", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            handleShareData((String) value);
                        }

                        public void handleShareData(String json) {
                            if (TextUtils.isEmpty(json) || "null".equals(json)) {
                                vRightButton.setVisibility(View.GONE);
                            } else {
                                vRightButton.setVisibility(View.VISIBLE);
                                shareData = new Gson().fromJson(json, ShareData.class);
                            }
                        }
                    });
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (url != null && url.contains("mobile_navClose")) {
                    navCloseReached = true;
                }
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // Not triggered by a tap and heading to the page just left: close the page
                if (url != null && hitTestResult != null
                        && hitTestResult.getType() == android.webkit.WebView.HitTestResult.UNKNOWN_TYPE
                        && url.equals(previousUrl)) {
                    if (vProgressBar != null) {
                        vProgressBar.setVisibility(View.GONE);
                    }
                    finishWithResult();
                }
                // When WebViewUtils2 does not claim the URL, it is loaded again through
                // loadUrlWithHeaders so the custom headers are sent on in-page navigation too;
                // returning true keeps WebView from starting a second load of its own.
                boolean handled = WebViewUtils2.handleUrl(InfoFullScreenActivity.this, view, url, isInfoBuyPage, noToolBar);
                if (!handled) {
                    WebViewUtils2.loadUrlWithHeaders(view, url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                } else {
                    if (failingUrl != null) {
                        if (failingUrl.contains("mobile_navClose")) {
                            navCloseReached = true;
                        }
                        WebViewUtils2.handleLoadError(InfoFullScreenActivity.this, view,
                                failingUrl, errorCode, description,
                                isInfoBuyPage, noToolBar);
                    }
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures with a known URL are passed on; a URL containing "mobile_navClose"
                // still arms the close-on-back behaviour even when it fails to load.
                if (request != null && request.getUrl() != null && request.isForMainFrame()) {
                    String failingUrl = request.getUrl().toString();
                    if (failingUrl.contains("mobile_navClose")) {
                        navCloseReached = true;
                    }
                    WebViewUtils2.handleLoadError(InfoFullScreenActivity.this, view,
                            failingUrl, error.getErrorCode(), error.getDescription().toString(),
                            isInfoBuyPage, noToolBar);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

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

        // Both clients share the activity's views and fileCallback, so anything done here shows in
        // the same screen.
        webChromeClient = new WebChromeClient() {
            private View customView;
            private CustomViewCallback customViewCallback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 0 and 100 both hide the bar; for example, 45 shows it filled to 45.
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

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The custom view is laid over the root layout with a black background; the
                // WebView is hidden, the window goes fullscreen and the screen turns to landscape.
                customView = view;
                customView.setBackgroundColor(Color.BLACK);
                vRootLayout.addView(customView);
                customViewCallback = callback;

                vWebview.setVisibility(View.GONE);
                setFullScreen(true);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                vWebview.setVisibility(View.VISIBLE);
                if (customView == null)
                    return;
                customView.setVisibility(View.GONE);
                vRootLayout.removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                setFullScreen(false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            /**
             * For Lollipop 5.0+
             */
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }

                fileCallback = filePathCallback;
                showImageSourceDialog();

                return true;
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback filePathCallback, String acceptType, String capture) {
                openFileChooser(filePathCallback, acceptType);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
                fileCallback = filePathCallback;

                showImageSourceDialog();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback filePathCallback) {
                openFileChooser(filePathCallback, "");
            }
        };
        vWebview.setWebChromeClient(webChromeClient);
    }

    /**
     * The camera and album items come from the other module's menu resource. Picking one hands the
     * pending callback to openCamera or openAlbum; cancelling the sheet answers it with null.
     */
    protected final void showImageSourceDialog() {
        final BottomSheetMenuDialog dialog = new BottomSheetBuilder(this)
                .setMode(BottomSheetBuilder.MODE_LIST)
                .setMenu(com.gartalix.openaccount.R.menu.menu_capture_or_album)
                .setItemClickListener(new BottomSheetItemClickListener() {
                    @Override
                    public void onBottomSheetItemClick(MenuItem item) {
                        if (item.getItemId() == com.gartalix.openaccount.R.id.capture) {
                            openCamera();
                        } else if (item.getItemId() == com.gartalix.openaccount.R.id.album) {
                            openAlbum();
                        }
                    }
                })
                .createDialog();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void reloadPage() {
        super.reloadPage();
        if (vWebview != null) {
            vWebview.reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (navCloseReached) {
            finishWithResult();
            return;
        }
        if (vWebview == null) {
            finishWithResult();
        } else if (vWebview.canGoBack()) {
            // Saved before going back. For example, going back from B to A stores B; if A then
            // moves to B with no tap, shouldOverrideUrlLoading closes the screen.
            previousUrl = vWebview.getUrl();
            vWebview.goBack();

        } else {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        // Every close path uses this: the back key, the back arrow, the close button and a
        // back-redirect.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vWebview != null) {
            runLogRecordScript();
            vWebview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vWebview != null) {
            vWebview.onResume();
            runReadTimeScript();
            if (isInfoBuyPage) {
                vWebview.reload();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vWebview != null) {
            vWebview.destroy();
        }
    }

    /**
     * The title falls back to a fixed default text. The back arrow calls onBackPressed, so it
     * follows the same history and close rules as the hardware key.
     */
    private void setupToolbar() {
        if (!TextUtils.isEmpty(title)) {
            vToolbarTitle.setText(title);
        } else {
            vToolbarTitle.setText("资讯");
        }
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (ServiceUtils.isRestrictedAccount()) {
            vZoomTextButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置全屏
     */
    private void setFullScreen(boolean enable) {
        // Only the FLAG_FULLSCREEN bit changes: OR sets it, and AND with its complement clears it,
        // leaving every other window flag as it was.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
        }
    }

    private void runReadTimeScript() {
        // loadUrl with a javascript: URL works on every API level but discards any return value,
        // unlike evaluateJavascript.
        vWebview.loadUrl(initReadTimeScript);
    }

    private void runLogRecordScript() {
        vWebview.loadUrl(logRecordScript);
    }

    @OnClick({R.id.right_button, R.id.zoom_text_button, R.id.vCloseButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_button:
                if (shareData != null) {
                    ShareHelper.getInstance().shareWebPageByResId(this, R.mipmap.cicc_ic_launcher,
                            TextUtils.isEmpty(shareData.getLink()) ? url : (AppConfig.BASE_URL + shareData.getLink()),
                            shareData.getTitle(), shareData.getDesc());
                } else {
                    DialogToastHelper.showConfirmDialog(this, "数据出错，请返回列表页重试");
                }
                break;
            case R.id.zoom_text_button:
                if (vWebview == null) return;
                // Zoom toggles between 100 and 150, with the button selected meaning 150. The
                // choice is stored, so configureWebView applies it the next time the screen opens.
                int zoom = 100;
                if (vZoomTextButton.isSelected()) {
                    vZoomTextButton.setSelected(false);
                } else {
                    vZoomTextButton.setSelected(true);
                    zoom = 150;
                }
                SharedPrefsUtils.putIntPref(this, "WEBVIEW_TEXT_ZOOM", zoom);
                vWebview.getSettings().setTextZoom(zoom);
                break;
            case R.id.vCloseButton:
                finishWithResult();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1000 reloads the page, whatever its result code.
        if (requestCode == 1000) {
            vWebview.reload();
        }
    }

    private void openAlbum() {
        // The picker allows one image in a two-column grid, with a camera tile inside the album.
        Album.image(this)
                .singleChoice()
                .camera(true)
                .afterFilterVisibility(false)
                .columnCount(2)
                .widget(Widget.newDarkBuilder(this)
                        .title("相册")
                        .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> list) {

                        // An empty result shows a toast and answers the callback with null;
                        // otherwise only the first file is compressed and returned.
                        if (list == null || list.size() == 0) {
                            DialogToastHelper.showShortReusableToast(InfoFullScreenActivity.this, "获取图片出错");
                            if (fileCallback != null) {
                                fileCallback.onReceiveValue(null);
                                fileCallback = null;
                            }
                        } else {
                            compressAndReturn(list.get(0).getPath());
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        if (fileCallback != null) {
                            fileCallback.onReceiveValue(null);
                            fileCallback = null;
                        }
                    }
                })
                .start();
    }

    private void openCamera() {
        // The photo path goes to compressAndReturn; cancelling answers the pending callback with
        // null.
        Album.camera(this)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String path) {
                        compressAndReturn(path);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String path) {
                        if (fileCallback != null) {
                            fileCallback.onReceiveValue(null);
                            fileCallback = null;
                        }
                    }
                })
                .start();
    }

    /**
     * Luban compresses asynchronously; ignoreBy(100) leaves files under its 100 KB threshold as
     * they are, and the filter skips empty paths. The loading dialog shows from onStart until
     * success or error. On success, Lollipop and later get a one-element Uri[] and older versions
     * a single Uri, matching what each chooser path expects. If the callback was already answered,
     * the result is dropped.
     */
    private void compressAndReturn(@NonNull String path) {
        File srcFile = new File(path);
        Luban.with(this)
                .load(srcFile)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LoadingDialog.show(InfoFullScreenActivity.this, "图片压缩中，请稍候");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LoadingDialog.dismiss();
                        Uri result = Uri.fromFile(file);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (fileCallback == null) return;
                            if (result == null) {
                                fileCallback.onReceiveValue(null);
                                fileCallback = null;
                            } else {
                                Uri[] realResults = new Uri[1];
                                realResults[0] = result;
                                fileCallback.onReceiveValue(realResults);
                                fileCallback = null;
                            }
                        } else {
                            if (fileCallback == null) return;
                            fileCallback.onReceiveValue(result);
                            fileCallback = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog closes, the error message is shown, and the
                        // callback gets null so the page's file input is released.
                        LoadingDialog.dismiss();
                        DialogToastHelper.showShortReusableToast(InfoFullScreenActivity.this, "压缩失败：" + e.getMessage());
                        if (fileCallback != null) {
                            fileCallback.onReceiveValue(null);
                            fileCallback = null;
                        }
                    }
                })
                .launch();
    }
}
