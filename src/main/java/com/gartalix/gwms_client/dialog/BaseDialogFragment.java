/*
 * Base dialog fragment that collects RxJava subscriptions, drops them when the dialog stops, and
 * releases view bindings when its view is destroyed. Subclasses store their Unbinder in the shared
 * field and add work through addSubscription.
 */
package com.gartalix.gwms_client.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Unbinder;

import rx.Subscription;

/**
 * 弹框基类
 *
 */

public class BaseDialogFragment extends DialogFragment {

    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    protected Unbinder unbinder;

    protected void addSubscription(Subscription subscription) {
        // Recreates the composite if a subclass set it to null, so adding never fails on null.
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * The fragment's view; it must have one (between onCreateView and onDestroyView).
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    protected void clearSubscriptions() {
        subscriptions.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() unsubscribes everything but leaves the composite usable, so subscriptions added
        // after a restart still work.
        subscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the subclass never bound views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        // The window token comes from the focused view, so nothing happens when no view has focus;
        // an attached activity is required.
        if (this.getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
}
