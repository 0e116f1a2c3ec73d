/*
 * Receives the page events of an account-opening web view, from loading through errors to progress
 * and title. The view arrives typed as a plain View, so implementers cast it when they need web
 * view methods.
 */
package com.jalvirex.fxc.open.base;

import android.view.View;

/**
 * Told about the account-opening web pages as they load (registered with TKOpenPluginManager.addPageEventListeners).
 */
public interface WebPageEventListener {
    void onPageStarted(View webView, String url);

    void onPageFinished(View webView, String url);

    void onError(View webView, int errorCode, String description, String failingUrl);

    void onErrorPageBack(View webView);

    void onReload(View webView);

    void onUrlLoading(View webView, String url);

    void onProgressChanged(int newProgress);

    void onReceivedTitle(String title);
}
