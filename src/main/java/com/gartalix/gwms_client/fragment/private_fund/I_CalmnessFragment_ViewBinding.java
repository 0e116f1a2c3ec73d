/*
 * Wires I_CalmnessFragment to its layout. The constructor looks up the buy-amount text and the two
 * buttons in the source view and routes both buttons' clicks to the fragment's onClick; unbind
 * undoes all of it and may run only once per binding.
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

public class I_CalmnessFragment_ViewBinding implements Unbinder {
  private I_CalmnessFragment target;

  private View viewWithdrawButton;

  private View viewUnderwayOrderButton;

  @UiThread
  public I_CalmnessFragment_ViewBinding(final I_CalmnessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from source or has the
    // wrong type, so the layout must contain all three ids.
    target.vBuyAmount = Utils.findRequiredViewAsType(source, R.id.buy_amount, "field 'vBuyAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_button, "method 'onClick'");
    viewWithdrawButton = view;
    // DebouncingOnClickListener drops further clicks until the next main-thread frame, so a double
    // tap does not open two dialogs or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.underway_order_button, "method 'onClick'");
    viewUnderwayOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target right after the check makes a second unbind call throw instead of
    // clearing fields twice.
    I_CalmnessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBuyAmount = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    viewWithdrawButton.setOnClickListener(null);
    viewWithdrawButton = null;
    viewUnderwayOrderButton.setOnClickListener(null);
    viewUnderwayOrderButton = null;
  }
}
