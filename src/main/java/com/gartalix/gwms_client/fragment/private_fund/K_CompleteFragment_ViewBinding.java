/*
 * Connects K_CompleteFragment to its layout. Four text views are looked up as required TextViews,
 * and both the complete and order buttons forward their clicks to onViewClicked, which tells them
 * apart by view id. unbind reverses all of this and may be called only once.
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

public class K_CompleteFragment_ViewBinding implements Unbinder {
  private K_CompleteFragment target;

  private View viewCompleteButton;

  private View viewOrderButton;

  @UiThread
  public K_CompleteFragment_ViewBinding(final K_CompleteFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or is not a TextView, so the layout must provide all
    // four, order_info included.
    target.vOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'vOrderInfo'", TextView.class);
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", TextView.class);
    target.vProductCode = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'vProductCode'", TextView.class);
    target.vOrderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'vOrderTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete_button, "method 'onViewClicked'");
    viewCompleteButton = view;
    // Debouncing matters here because both buttons finish the activity; a second click in the same
    // frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_button, "method 'onViewClicked'");
    viewOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    K_CompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vOrderInfo = null;
    target.vProductName = null;
    target.vProductCode = null;
    target.vOrderTotal = null;

    // Listeners are removed before the references are nulled, so the views cannot call into a
    // fragment that has already been unbound.
    viewCompleteButton.setOnClickListener(null);
    viewCompleteButton = null;
    viewOrderButton.setOnClickListener(null);
    viewOrderButton = null;
  }
}
