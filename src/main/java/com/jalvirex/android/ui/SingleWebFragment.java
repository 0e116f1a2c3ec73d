/*
 * A web fragment base that turns off its web view cache when created and passes an app message to
 * subclasses only when the message comes from this fragment's own web view.
 */
package com.jalvirex.android.ui;

import android.os.Bundle;

import com.android.thinkive.framework.fragment.BaseWebFragment;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.IWebModule;

public abstract class SingleWebFragment extends BaseWebFragment implements IWebModule {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisableWebViewCache(true);
    }

    @Override
    public final String onMessageReceive(AppMessage message) {
        // The web views are compared by identity, and a message from any other web view gets null
        // back.
        if (message.getWebView() == getWebView()) {
            return onSelfMessageReceive(message);
        }
        return null;
    }

    protected abstract String onSelfMessageReceive(AppMessage message);

}
