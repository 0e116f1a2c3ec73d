/*
 * Binds RedeemSecondFragment's result text view and forwards debounced taps on back_btn to its
 * no-argument onClick; unbind clears both and throws if already cleared.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RedeemSecondFragment_ViewBinding implements Unbinder {
    private RedeemSecondFragment target;

    /**
     * The back button has no field on the fragment, so this reference is what lets unbind detach
     * its listener.
     */
    private View backButtonView;

    @UiThread
    public RedeemSecondFragment_ViewBinding(final RedeemSecondFragment target, View source) {
        this.target = target;

        View view;
        target.vRedemptionResult = Utils.findRequiredViewAsType(source, R.id.redemption_result, "field 'vRedemptionResult'", TextView.class);
        // The message names only the method, since no field receives this view.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedeemSecondFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vRedemptionResult = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
