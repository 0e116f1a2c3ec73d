/*
 * Hosts a web page in a WebView and bridges it to native features: a JS bridge service, an image
 * picker for file inputs, and a video waiting-queue screen. onCreate either hands off to
 * OpenAccountManager and finishes, or binds views and builds the WebView. The WebView client
 * intercepts every navigation and routes bridge, full-screen and other URLs itself. A file input
 * sets filePathCallback, which stays pending through the bottom sheet, camera or album, and image
 * compression, and is answered once on success, cancel or error. Video verification stores
 * connection values in fields, asks for camera and microphone permission if needed, and launches
 * the queue with request code 1000; on return it notifies the bridge callback registered as
 * "openViewController".
 */
package com.gartalix.gwms_client.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.ProfileApi;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.helper.WebViewUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.openaccount.OpenAccountManager;
import com.gartalix.openaccount.WaitingQueueActivity;
import com.gartalix.openaccount.common.DialogManager;
import com.gartalix.openaccount.dialog.ConfirmListener;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.orhanobut.logger.Logger;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.netease.JSBridge.LDJSActivityInterface;
import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSPluginResult;
import com.netease.JSBridge.LDJSService;
import com.singh.daman.proprogressviews.DotsZoomProgress;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.OnCompressListener;

public class ServiceHallActivity extends BaseActivity2 implements LDJSActivityInterface {
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.webview)
    WebView vWebview;
    @BindView(R.id.progress_view)
    DotsZoomProgress vProgressView;
    @BindView(R.id.progress_bar)
    NumberProgressBar vProgressBar;
    @BindView(R.id.loading_service_hall)
    TextView vLoadingServiceHall;
    @BindView(R.id.exit_service_hall)
    TextView vExitServiceHall;

    /**
     * Created once in setupWebView from PluginConfig.json with this activity as its host; the
     * page-finished and bridge-URL handlers in the WebView client both use it.
     */
    protected LDJSService jsService;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so jsService.onWebPageFinished runs only
     * for a finish that followed a start.
     */
    private boolean pageStarted = false;
    /**
     * Default target page; onCreate replaces it with the intent's URL when one is given.
     */
    private String url = ProfileApi.homePageUrl;
    /**
     * Bridge callbacks keyed by service name. put replaces any earlier callback under the same
     * name, so only the latest one per service is answered.
     */
    private SimpleArrayMap<String, LDJSCallbackContext> callbackContexts = new SimpleArrayMap<String, LDJSCallbackContext>();

    /**
     * Connection values for the waiting queue; startVideoVerification overwrites all four before
     * startWaitingQueue sends them as intent extras.
     */
    private String userId = "";
    private String anychatHost = "video-queue.example";
    private String anychatPort = "8906";
    private int queueId = 4001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getOpenStatus returns a boxed Boolean, so each link is null-checked before unboxing.
        // Only an explicit true redirects and finishes, and that path never sets a layout, so none
        // of the bound views exist on it.
        if (SessionState.getServiceTips() != null && SessionState.getServiceTips().getServiceHall() != null && SessionState.getServiceTips().getServiceHall().getOpenStatus() != null && SessionState.getServiceTips().getServiceHall().getOpenStatus()) {
            OpenAccountManager.toServiceHall(ServiceHallActivity.this);
            finish();
        } else {
            setContentView(R.layout.service_hall_main);
            // Binding must follow setContentView, since the lookups search the inflated layout.
            ButterKnife.bind(this);
            // A null or empty KEY_INFO_URL falls back to the home page URL, so url is never empty
            // when loadUrl runs.
            url = getIntent().getStringExtra("KEY_INFO_URL");
            if (TextUtils.isEmpty(url)) {
                url = ProfileApi.homePageUrl;
            }
            initData();
            setupWebView();
        }
    }

    private void setupWebView() {
        // The placeholder is requested first, the clients are installed next, the bridge service
        // is created after that, and the real URL is loaded last, so bridge URLs and page-finished
        // events from that page find jsService set.
        loadBlankPage();
        configureWebView();

        // The null check keeps a single bridge service if setupWebView runs again.
        if (jsService == null) {
            jsService = new LDJSService(vWebview, this, "PluginConfig.json");
        }
        loadUrl();
    }

    private void loadUrl() {
        WebViewUtils2.loadUrlWithHeaders(vWebview, url);
    }

    private void loadBlankPage() {
        // A blank page with a solid background colour, put in the WebView before the real page is
        // requested.
        String html = "<html><body style=\"background-color:#363d61\"></body></html>";
        vWebview.loadData(html, "text/html", "UTF-8");
    }

    private void configureWebView() {
        WebSettings settings = vWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends every load to the network instead of serving a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebViewUtils2.setupWebSettings(vWebview);

        // setMixedContentMode exists from API 21; on those versions HTTP resources inside an HTTPS
        // page are blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.d("onPageStarted");
                pageStarted = true;
                if (vProgressBar != null) {
                    vProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (vProgressBar != null) {
                    vProgressBar.setVisibility(View.GONE);
                }
                if (pageStarted) {
                    jsService.onWebPageFinished();
                }
                // The flag is reset even when no start was seen, so the next finish needs a new
                // start before the bridge is notified.
                pageStarted = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never follows a link on its own;
                // about: links are dropped outright.
                if (url.startsWith("about:")) {
                    return true;
                }
                // URLs starting with ldjsbridge are calls from the page's script and go to
                // jsService instead of being loaded.
                if (url.startsWith("ldjsbridge")) {
                    jsService.handleURLFromWebview(url);
                    return true;
                }

                if (url.contains("mobile_fullscreen")) {
                    InfoFullScreenActivity.start(getActivity(), url, "业务办理");
                    return true;
                }

                // WebViewUtils2.handleUrl gets the first chance at the remaining URLs; if it
                // declines, the URL is loaded in this same WebView through loadUrlWithHeaders
                // rather than by default navigation.
                boolean handled = WebViewUtils2.handleUrl(ServiceHallActivity.this, view, url, false, true);
                if (!handled) {
                    WebViewUtils2.loadUrlWithHeaders(view, url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // API 23+ is handled by the WebResourceRequest overload
                    return;
                }
                // Only a non-null failing URL is passed on to the shared error handling.
                if (failingUrl != null) {
                    WebViewUtils2.handleLoadError(ServiceHallActivity.this, view, failingUrl, errorCode, description, false, true);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures are passed on; a failed image or script inside the page
                // is left to the WebView.
                if (request != null && request.getUrl() != null && request.isForMainFrame()) {
                    String failingUrl = request.getUrl().toString();
                    WebViewUtils2.handleLoadError(ServiceHallActivity.this, view, failingUrl, error.getErrorCode(), error.getDescription().toString(), false, true);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Each request first syncs the session cookie for its URL, then returns the
                // default response, so the WebView still loads the resource itself.
                WebViewUtils2.syncSessionCookie(url);
                return super.shouldInterceptRequest(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Same cookie sync for the request-object overload used on newer versions.
                WebViewUtils2.syncSessionCookie(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }
        };

        vWebview.setWebViewClient(webViewClient);

        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (vProgressBar == null) {
                    return;
                }
                // 0 and 100 both count as idle, and the bar, loading label and exit label are
                // hidden. Any value between, e.g. 45, shows the bar at 45 with both labels, so the
                // exit label can be reached only while a page is loading.
                if (newProgress == 100 || newProgress == 0) {
                    vProgressBar.setVisibility(View.GONE);
                    vLoadingServiceHall.setVisibility(View.GONE);
                    vExitServiceHall.setVisibility(View.GONE);
                } else {
                    vProgressBar.setVisibility(View.VISIBLE);
                    vProgressBar.setProgress(newProgress);
                    vLoadingServiceHall.setVisibility(View.VISIBLE);
                    vExitServiceHall.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // These openFileChooser overloads are not overrides; older WebView versions call them
            // instead of onShowFileChooser. All three end in the two-argument form, which stores a
            // single-Uri callback and shows the picker.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "");
            }

            // The raw ValueCallback lets one field hold either the single-Uri callback from here
            // or the Uri[] callback from onShowFileChooser.
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                filePathCallback = valueCallback;
                showPickerDialog();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback, acceptType);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Double check that we don't have any existing callbacks
                if (ServiceHallActivity.this.filePathCallback != null) {
                    // A still-pending callback is answered with null before it is replaced, so the
                    // earlier request is not left open.
                    ServiceHallActivity.this.filePathCallback.onReceiveValue(null);
                    ServiceHallActivity.this.filePathCallback = null;
                }
                ServiceHallActivity.this.filePathCallback = filePathCallback;
                showPickerDialog();
                // Returning true tells the WebView the activity now owns the callback and will
                // answer it.
                return true;
            }
        };
        vWebview.setWebChromeClient(webChromeClient);
    }

    protected final void showPickerDialog() {
        // A bottom sheet offering camera capture or album. Cancelling it answers the pending file
        // callback with null; choosing an item leaves the callback pending for openCamera or
        // openAlbum to answer.
        final com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog dialog = new BottomSheetBuilder(this)
                .setMode(BottomSheetBuilder.MODE_LIST)
                .setMenu(com.gartalix.openaccount.R.menu.menu_capture_or_album)
                .setItemClickListener(new BottomSheetItemClickListener() {
                    @Override
                    public void onBottomSheetItemClick(MenuItem itemId) {
                        if (itemId.getItemId() == com.gartalix.openaccount.R.id.capture) {
                            openCamera();
                        } else if (itemId.getItemId() == com.gartalix.openaccount.R.id.album) {
                            openAlbum();
                        }
                    }
                }).createDialog();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        });
        dialog.show();
    }

    @Override
    public Context getContext() {
        // The bridge gets the application context for context-only uses; getActivity returns this
        // activity for calls that need one, such as starting InfoFullScreenActivity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void addCallBack(String service, LDJSCallbackContext callbackContext) {
        // Called by the bridge when a plugin wants an answer later; onActivityResult looks
        // callbacks up by the same service name.
        callbackContexts.put(service, callbackContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: returning from the video waiting queue
        if (requestCode == 1000) {
            // The queue screen's result code and data are not read. Any return with request code
            // 1000 sends an OK result carrying a refresh message to the callback stored under
            // openViewController; nothing is sent if none was stored.
            LDJSPluginResult result = new LDJSPluginResult(LDJSPluginResult.Status.OK, "重新刷新页面");
            LDJSCallbackContext callback = callbackContexts.get("openViewController");
            if (callback != null) {
                callback.sendPluginResult(result);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Calls finish directly, so the WebView's back history is never walked; the exit label's
        // click ends the activity the same way.
        finish();
    }

    @OnClick({R.id.exit_service_hall})
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {

    }

    /**
     * The pending answer for the page's file input. It is set by the chooser callbacks and cleared
     * right after being answered, so non-null means a pick is in progress.
     */
    private ValueCallback filePathCallback;
    protected WebViewClient webViewClient;
    protected WebChromeClient webChromeClient;

    /**
     * Request codes for onRequestPermissionsResult; both differ from 1000, which startWaitingQueue
     * uses for the queue screen.
     */
    private static final int REQUEST_PICK_IMAGE = 10003;
    private static final int REQUEST_VIDEO_PERMISSIONS = 10004;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // Only the first grant result is checked. On grant the picker is shown again;
                // otherwise a toast points the user to the system settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPickerDialog();
                } else {
                    Toast.makeText(this, "权限申请失败,可到手机系统的应用管理授权设置界面再次设置。", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_VIDEO_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On grant the waiting queue starts with the values saved by
                    // startVideoVerification.
                    startWaitingQueue();
                } else {
                    Toast.makeText(this, "权限申请失败,可到手机系统的应用管理授权设置界面再次设置。", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    private void openAlbum() {
        // A single-choice image album with a camera entry and two columns; the chosen file's path
        // goes to compression.
        com.yanzhenjie.album.Album.image(ServiceHallActivity.this)
                .singleChoice()
                .camera(true)
                .afterFilterVisibility(false)
                .columnCount(2)
                .widget(Widget.newDarkBuilder(ServiceHallActivity.this)
                        .title("相册")
                        .build())
                .onResult(new com.yanzhenjie.album.Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // An empty result counts as failure: a toast is shown and the pending
                        // callback gets null, so the page is not left waiting.
                        if (result != null && result.size() != 0) {
                            compressAndReturnImage(result.get(0).getPath());
                        } else {
                            DialogToastHelper.showShortReusableToast(ServiceHallActivity.this, "获取图片出错");
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                                filePathCallback = null;
                            }
                        }
                    }
                })
                .onCancel(new com.yanzhenjie.album.Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Cancelling the album answers the pending callback with null.
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    }
                }).start();
    }

    private void openCamera() {
        // Captures one photo and sends its path straight to compression; cancelling answers the
        // pending callback with null.
        com.yanzhenjie.album.Album.camera(ServiceHallActivity.this).image()
                .onResult(new com.yanzhenjie.album.Action<String>() {
                    @Override
                    public void onAction(@NonNull final String result) {
                        // Image capture result.
                        compressAndReturnImage(result);
                    }
                })
                .onCancel(new com.yanzhenjie.album.Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    }
                }).start();
    }

    private void compressAndReturnImage(@NonNull String filePath) {
        File file = new File(filePath);
        // Luban compresses asynchronously and reports through the listener. ignoreBy(100) leaves
        // files under 100 KB uncompressed, and the filter skips empty paths.
        top.zibin.luban.Luban.with(this).load(file).ignoreBy(100)
                .filter(new top.zibin.luban.CompressionPredicate() {
                    @Override
                    public boolean apply(String s) {
                        return !TextUtils.isEmpty(s);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // A loading dialog covers the compression; both onSuccess and onError
                        // dismiss it.
                        LoadingDialog.show(ServiceHallActivity.this, "图片压缩中，请稍候");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LoadingDialog.dismiss();
                        Uri result = Uri.fromFile(file);
                        // The callback's shape is chosen by SDK level. From API 21 it came from
                        // onShowFileChooser and needs a Uri[], so on API 24 the page gets a
                        // one-element array holding the file Uri. Before 21 it came from
                        // openFileChooser and gets the Uri itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // A null callback means nothing is waiting, so the result is dropped.
                            if (filePathCallback == null) {
                                return;
                            }
                            if (result == null) {
                                filePathCallback.onReceiveValue(null);
                                filePathCallback = null;
                            } else {
                                Uri[] results = new Uri[]{result};
                                filePathCallback.onReceiveValue(results);
                                filePathCallback = null;
                            }
                        } else {
                            if (filePathCallback == null) {
                                return;
                            }
                            filePathCallback.onReceiveValue(result);
                            filePathCallback = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        // On failure the toast carries the exception message and the page gets
                        // null.
                        DialogToastHelper.showShortReusableToast(ServiceHallActivity.this, "压缩失败：" + e.getMessage());
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    }
                })
                .launch();
    }

    // 开启视频
    public void startVideoVerification(String userId, String anychatHost, String anychatPort, String queueId) {
        // The values are kept in fields because a permission request may come between this call
        // and startWaitingQueue, which reads them.
        this.userId = userId;
        this.anychatHost = anychatHost;
        this.anychatPort = anychatPort;
        this.queueId = 4001;
        // queueId falls back to 4001 when parsing fails: "4012" gives 4012, while "abc" or null
        // throws NumberFormatException and leaves 4001.
        try {
            this.queueId = Integer.parseInt(queueId);
        } catch (Exception e) {
            this.queueId = 4001;
        }
        // Both camera and microphone must already be granted to go straight to the queue. If
        // either is missing, a one-button dialog explains why and its confirm requests both under
        // REQUEST_VIDEO_PERMISSIONS; cancelling it does nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            DialogManager.createConfirmDialog(ServiceHallActivity.this, "视频验证需开启摄像头和音频录制权限，否则将无法进行", DialogManager.ConfirmMode.ok, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(ServiceHallActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_VIDEO_PERMISSIONS);
                }

                @Override
                public void onCancel() {
                }
            }).show();
        } else {
            startWaitingQueue();
        }
    }

    private void startWaitingQueue() {
        // Connection values go as extras, with the queue id as an int. Request code 1000 makes
        // onActivityResult notify the page when the queue screen returns.
        Intent intent = new Intent(this, WaitingQueueActivity.class);
        intent.putExtra("KEY_USER_ID", userId);
        intent.putExtra("KEY_ANYCHAT_HOST", anychatHost);
        intent.putExtra("KEY_ANYCHAT_PORT", anychatPort);
        intent.putExtra("KEY_ANYCHAT_QUEUE_ID", queueId);
        startActivityForResult(intent, 1000);
    }
}
