/*
 * Binds three buttons and a container from the dialog layout onto OrderOperateDialogFragment's
 * fields. Clicks on all three buttons go to the fragment's single onClick(View), which tells them
 * apart by view id. The constructor does the lookups and wires the listeners. unbind reverses this
 * once: it nulls the fragment's four fields and detaches the listeners so the views stop referring
 * to the fragment.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class OrderOperateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private OrderOperateDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment's own field is nulled
   * separately.
   */
  private View continueButtonView;

  private View withdrawButtonView;

  private View cancelButtonView;

  @UiThread
  public OrderOperateDialogFragment_ViewBinding(final OrderOperateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'vContinueButton' and method 'onClick'");
    target.vContinueButton = Utils.castView(view, R.id.continue_button, "field 'vContinueButton'", TextView.class);
    continueButtonView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts after each click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_button, "field 'vWithdrawButton' and method 'onClick'");
    target.vWithdrawButton = Utils.castView(view, R.id.withdraw_button, "field 'vWithdrawButton'", TextView.class);
    withdrawButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'vCancelButton' and method 'onClick'");
    target.vCancelButton = Utils.castView(view, R.id.cancel_button, "field 'vCancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container has no click handler, so no view reference is kept for it.
    target.vDialogContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'vDialogContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOperateDialogFragment target = this.target;
    // A second unbind fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vContinueButton = null;
    target.vWithdrawButton = null;
    target.vCancelButton = null;
    target.vDialogContainer = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
