/*
 * Screens extending this class get the skin-coloured status bar in onCreate and a startTask helper
 * that hands request tasks such as ApplyVideoRequest to the framework scheduler. The four abstract
 * set-up steps are never called here, so each subclass must call them itself, in the order its
 * views require.
 */
package com.jalvirex.fxc.open.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.compatible.CallBack;
import com.jalvirex.fxc.open.base.common.TKOpenPluginConfig;
import com.jalvirex.fxc.open.base.tools.StatusBarUtil;

/**
 * Base of the account-opening screens: the steps a screen fills in (find its views, read its data, set up its views,
 * wire its listeners, in the order the subclass runs them), its server requests on the framework's task scheduler
 * and, unless a screen turns it off, the status bar tinted with the plugin's skin colour.
 */
public abstract class CallbackActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. An empty skin colour leaves the system default, and a string
        // Color.parseColor cannot read throws IllegalArgumentException and stops the screen's
        // creation.
        if (enableStatusBarColor()) {
            String color = TKOpenPluginConfig.getSkinColor();
            if (!TextUtils.isEmpty(color)) {
                StatusBarUtil.setStatusBarColor(this, Color.parseColor(color));
            }
        }
    }

    protected abstract void findViews();

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void setListeners();

    /**
     * Subclasses return false to keep the system status bar colour.
     */
    protected boolean enableStatusBarColor() {
        return true;
    }

    /** Runs a request off the main thread; its listener is called when the reply arrives. */
    protected void startTask(CallBack.SchedulerCallBack task) {
        JalvirexInitializer.getInstance().getScheduler().start(task);
    }
}
