/*
 * Binds the redemption activity's toolbar title, back button and stepper fields to their views by
 * id, and clears them again on unbind.
 */
package com.gartalix.gwms_client.biz.public_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.stepstone.stepper.StepperLayout;

public class PublicFundRedeemActivity_ViewBinding implements Unbinder {
    private PublicFundRedeemActivity target;

    @UiThread
    public PublicFundRedeemActivity_ViewBinding(PublicFundRedeemActivity target) {
        // Uses the window's decor view as the search root, so lookups cover all of the content the
        // activity set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublicFundRedeemActivity_ViewBinding(PublicFundRedeemActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // lacking any of these three views fails binding at once.
        target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
        target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
        target.vStepperLayout = Utils.findRequiredViewAsType(source, R.id.stepperLayout, "field 'vStepperLayout'", StepperLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicFundRedeemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of running again.
        this.target = null;

        target.vToolbarTitle = null;
        target.vToolbarBack = null;
        target.vStepperLayout = null;
    }
}
