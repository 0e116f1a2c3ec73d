/*
 * Connects the withdraw and cancel buttons in the withdraw dialog layout to the fragment's
 * onClick(View). It keeps each view so unbind can remove the listeners. unbind may be called once;
 * after that the target is null.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class POFWithdrawDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private POFWithdrawDialogFragment target;

  private View withdrawButtonView;

  private View cancelButtonView;

  @UiThread
  public POFWithdrawDialogFragment_ViewBinding(final POFWithdrawDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the text names the method binding in that error.
    view = Utils.findRequiredView(source, R.id.withdraw_button, "method 'onClick'");
    withdrawButtonView = view;
    // Debounced, so a quick double tap produces a single onClick.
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
    // Guards against a second unbind, which would otherwise hit the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
