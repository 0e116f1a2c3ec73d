/*
 * Looks up RedeemActivity's title, back button and stepper by id and assigns them to its fields,
 * then clears them on unbind(). The stored activity reference is nulled there too, so unbind()
 * throws if it is called twice.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.stepstone.stepper.StepperLayout;

public class RedeemActivity_ViewBinding implements Unbinder {
  private RedeemActivity redeemActivity;

  @UiThread
  public RedeemActivity_ViewBinding(RedeemActivity activity) {
    // Delegates with the window's decor view, so the lookups span the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RedeemActivity_ViewBinding(RedeemActivity target, View source) {
    this.redeemActivity = target;

    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vStepperLayout = Utils.findRequiredViewAsType(source, R.id.stepperLayout, "field 'vStepperLayout'", StepperLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemActivity target = redeemActivity;
    // Checking the stored reference first makes a repeated unbind fail loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    redeemActivity = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vStepperLayout = null;
  }
}
