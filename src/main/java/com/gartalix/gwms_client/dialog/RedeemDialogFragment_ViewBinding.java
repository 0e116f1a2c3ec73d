/*
 * Attaches click listeners to the redeem and cancel buttons of the inflated layout, both
 * forwarding to the fragment's onClick, and removes them again in unbind.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RedeemDialogFragment_ViewBinding implements Unbinder {
  private RedeemDialogFragment target;

  private View viewRedeemButton;

  private View viewCancelButton;

  @UiThread
  public RedeemDialogFragment_ViewBinding(final RedeemDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain both
    // buttons.
    view = Utils.findRequiredView(source, R.id.redeem_button, "method 'onClick'");
    viewRedeemButton = view;
    // The debouncing listener ignores a rapid repeat click while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
    viewCancelButton = view;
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
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops the views' references to the fragment.
    viewRedeemButton.setOnClickListener(null);
    viewRedeemButton = null;
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
  }
}
