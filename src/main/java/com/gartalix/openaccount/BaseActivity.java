/*
 * Gathers the Rx subscriptions a subclass adds and ends them all when the screen is destroyed.
 */
package com.gartalix.openaccount;

import android.support.v7.app.AppCompatActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the account-opening screens that make requests: their subscriptions end with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addToSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** The page name the screen reports itself under, or null. */
    protected String getCiccPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // clear unsubscribes every added subscription before the superclass tears down, while the
        // composite itself stays usable.
        subscriptions.clear();
        super.onDestroy();
    }
}
