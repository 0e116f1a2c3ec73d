/*
 * Shows a launch screen that hosts the shared fixed web views from WebViewManager, then opens
 * OpenMainActivity after a three-second delay. onCreate inflates the layout by resource name,
 * finds the container, attaches the web views, registers a receiver for the H5 unzip-complete
 * action and queues the delayed message. The handler then starts the main screen, empties the
 * container and finishes, while a back press cancels the queued message and exits the app.
 */
package com.jalvirex.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.framework.util.ResourceUtil;
import com.android.thinkive.framework.view.MyWebView;

public class SplashActivity extends Activity {

    /**
     * is_first_launcher boolean 是否第一次启动
     */
    public static final String IS_FIRST_LAUNCHER = "is_first_launcher";

    /**
     * Delay before the main screen opens: 1000 * 3 = 3000 milliseconds.
     */
    private static final int LAUNCHER_TIME = 1000 * 3;

    private static final int LAUNCHER_FLAG = 4096;

    private FrameLayout mContainer;

    /**
     * Only a message whose what equals LAUNCHER_FLAG triggers startMainActivity, and any other
     * code is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == LAUNCHER_FLAG) {
                startMainActivity();
            }
        };
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResourceID(this, "layout", "fxc_kh_activity_launcher"));
        initView();
        webViewPrepare();
    }

    private void initView() {
        // Must run before webViewPrepare, which adds the web views to this container.
        mContainer = findViewById(ResourceUtil.getResourceID(this, "id", "fv_webview_container"));
    }

    private void webViewPrepare() {
        for (MyWebView webView : WebViewManager.getInstance().getFixedWebViewList()) {
            mContainer.addView(webView);
        }

        // 注册解压H5文件完成的广播消息
        IntentFilter filter = new IntentFilter();
        // 解压H5文件完成的广播Action
        filter.addAction("com.jalvirex.android.h5.unzip.complete");
        registerReceiver(mReceiver, filter);
        // 延时进入主页
        mHandler.sendEmptyMessageDelayed(LAUNCHER_FLAG, LAUNCHER_TIME);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removing the queued message keeps startMainActivity from opening the main screen after
        // the app exits.
        if (mHandler.hasMessages(LAUNCHER_FLAG)) {
            mHandler.removeMessages(LAUNCHER_FLAG);
        }
        JalvirexInitializer.getInstance().exit();
    }

    private void startMainActivity() {
        Intent intent = new Intent(SplashActivity.this, OpenMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // 从后往前移除，避免下标移动导致漏删
        for (int i = mContainer.getChildCount() - 1; i >= 0; i--) {
            mContainer.removeViewAt(i);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fixed web views are shared, so they must leave this layout before a recreated
        // activity attaches them again.
        mContainer.removeAllViews();
        // Pairs with the registration done in webViewPrepare during onCreate.
        unregisterReceiver(mReceiver);
    }

    /**
     * 是否是第一次启动
     */
    public static boolean isFirstLauncher(Context context) {
        // Returns true when the flag was never stored, so a fresh install counts as a first
        // launch.
        return PreferencesUtil.getBoolean(context, SplashActivity.IS_FIRST_LAUNCHER, true);
    }

}
