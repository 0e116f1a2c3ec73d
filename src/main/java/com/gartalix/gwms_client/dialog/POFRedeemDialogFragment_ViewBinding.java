/*
 * Wires the redeem and cancel buttons of the redeem dialog so that both clicks reach the
 * fragment's onClick(View). No fields are injected. unbind detaches both listeners and can run
 * only once.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class POFRedeemDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private POFRedeemDialogFragment target;

  private View redeemButtonView;

  private View cancelButtonView;

  @UiThread
  public POFRedeemDialogFragment_ViewBinding(final POFRedeemDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the method binding in that error.
    view = Utils.findRequiredView(source, R.id.redeem_button, "method 'onClick'");
    redeemButtonView = view;
    // Debounced, so a rapid second tap before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than touching view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    redeemButtonView.setOnClickListener(null);
    redeemButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
