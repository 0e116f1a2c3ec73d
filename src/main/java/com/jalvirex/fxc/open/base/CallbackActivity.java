package com.jalvirex.fxc.open.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.fxc.open.base.common.TKOpenPluginConfig;
import com.jalvirex.fxc.open.base.tools.StatusBarUtil;

/**
 * Base of the account-opening screens: runs their server requests on the framework's task scheduler and, unless a
 * screen turns it off, tints the status bar with the plugin's skin colour.
 */
public abstract class CallbackActivity extends TKFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (enableStatusBarColor()) {
            String color = TKOpenPluginConfig.getSkinColor();
            if (!TextUtils.isEmpty(color)) {
                StatusBarUtil.setStatusBarColor(this, Color.parseColor(color));
            }
        }
    }

    protected boolean enableStatusBarColor() {
        return true;
    }

    /** Runs a request off the main thread; its listener is called when the reply arrives. */
    protected void startTask(CallBack.SchedulerCallBack task) {
        JalvirexInitializer.getInstance().getScheduler().start(task);
    }
}
