/*
 * Binds POFRedeemSecondFragment's result text view and connects the back button to its onClick
 * through a debouncing listener. unbind clears the field and removes the listener, and it throws
 * IllegalStateException if called a second time.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class POFRedeemSecondFragment_ViewBinding implements Unbinder {
  private POFRedeemSecondFragment target;

  private View backButtonView;

  @UiThread
  public POFRedeemSecondFragment_ViewBinding(final POFRedeemSecondFragment target, View source) {
    this.target = target;

    View view;
    target.vRedemptionResult = Utils.findRequiredViewAsType(source, R.id.redemption_result, "field 'vRedemptionResult'", TextView.class);
    // The back button has no field on the fragment, so the view is kept only here, so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    POFRedeemSecondFragment target = this.target;
    // A null target means these bindings were already cleared, so a repeated unbind fails fast
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRedemptionResult = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
