/*
 * Base screen for subclasses that name their page through getPageName, which getCiccPageName
 * forwards so that trackPageView picks it up; subscribe forwards to addSubscription.
 */
package com.gartalix.gwms_client.activity;

/**
 * 页面基类 of the screens that name their page by getPageName.
 */
public class BaseActivity2 extends BaseActivity {

    protected String getPageName() {
        return null;
    }

    /** 重新加载页面 (the retry of a page that failed to load) */
    protected void reloadPage() {
    }

    protected void subscribe(rx.Subscription subscription) {
        addSubscription(subscription);
    }

    @Override
    protected String getCiccPageName() {
        return getPageName();
    }
}
