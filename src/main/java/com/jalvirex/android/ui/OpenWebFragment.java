package com.jalvirex.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.android.message.handler.Message50114;
import com.jalvirex.android.message.handler.Message50115;
import com.jalvirex.fxc.open.base.OpenWebChromeClientX5;
import com.jalvirex.fxc.open.base.OpenWebViewClientX5;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.common.TKOpenPluginManager;

/**
 * The account-opening page of OpenMainActivity (argument "url"). Its page's messages go first to the host app's
 * handlers (TKOpenPluginManager.registerMessageHandler); closing the page (50114) and opening a web page (50115) are
 * the shell's own; the rest fall to the handler registry. The page is the web view of module "open", where the
 * handlers send their later answers, until its view is destroyed.
 */
public class OpenWebFragment extends SingleWebFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        MyWebView webView = getWebView();
        webView.setWebViewClient(new OpenWebViewClientX5(getActivity(), isUseFullScreen()));
        webView.setWebChromeClient(new OpenWebChromeClientX5(getActivity(), webView));
        WebViewManager.getInstance().addWebView(BaseConstant.OPEN_MODEL_NAME, webView);
        return view;
    }

    @Override
    public void onDestroyView() {
        getWebView().setIsPersistence(false);
        WebViewManager.getInstance().releaseWebView(getWebView());
        super.onDestroyView();
    }

    @Override
    protected String onSelfMessageReceive(AppMessage message) {
        String answer = TKOpenPluginManager.onHandlerMessage(getActivity(), message, this);
        if (answer != null) {
            return answer;
        }
        switch (message.getMsgId()) {
            case 50114:
                return new Message50114().handlerMessage(getActivity(), message);
            case 50115:
                return new Message50115().handlerMessage(getActivity(), message);
            default:
                return null;
        }
    }
}
