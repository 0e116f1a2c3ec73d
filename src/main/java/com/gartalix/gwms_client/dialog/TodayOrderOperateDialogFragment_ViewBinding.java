/*
 * Binds TodayOrderOperateDialogFragment's views. It finds four views in the inflated root, stores
 * them in the fragment's fields, and routes clicks on the three buttons to the fragment's onClick.
 * unbind undoes all of this and may run only once.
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

public class TodayOrderOperateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private TodayOrderOperateDialogFragment target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View continueButtonView;

  private View withdrawButtonView;

  private View cancelButtonView;

  @UiThread
  public TodayOrderOperateDialogFragment_ViewBinding(final TodayOrderOperateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and this text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'vContinueButton' and method 'onClick'");
    // castView fails if the view is not a TextView.
    target.vContinueButton = Utils.castView(view, R.id.continue_button, "field 'vContinueButton'", TextView.class);
    continueButtonView = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted
    // re-enable, so a double tap fires onClick only once.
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
    target.vDialogContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'vDialogContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayOrderOperateDialogFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references and listeners keeps the destroyed views and the fragment from
    // holding each other.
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
