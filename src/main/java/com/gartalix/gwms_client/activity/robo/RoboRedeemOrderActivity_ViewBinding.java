/*
 * Binds the redeem activity's six view fields by id under the given root and fails with a message
 * naming the field if a view is missing or has the wrong type. It also gives the two buttons
 * debouncing click listeners that forward to the activity's onClick. The button views are kept in
 * their own fields so unbind can detach those listeners after nulling the activity's fields and
 * the target. A second unbind throws because the target is already null.
 */
package com.gartalix.gwms_client.activity.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.inqbarna.tablefixheaders.TableFixHeaders;

public class RoboRedeemOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RoboRedeemOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own button field is nulled
   * separately.
   */
  private View allWithdrawView;
  private View cancelWithdrawView;
  @UiThread
  public RoboRedeemOrderActivity_ViewBinding(RoboRedeemOrderActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboRedeemOrderActivity_ViewBinding(RoboRedeemOrderActivity target, View source) {
    this.target = target;

    View view;
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRedeemEnableTable = Utils.findRequiredViewAsType(source, R.id.redeem_enable_table, "field 'vRedeemEnableTable'", TableFixHeaders.class);
    target.vRedeemDisableTable = Utils.findRequiredViewAsType(source, R.id.redeem_disable_table, "field 'vRedeemDisableTable'", TableFixHeaders.class);
    // An untyped lookup followed by castView keeps the raw view for the listener while still
    // checking that it is a Button.
    view = Utils.findRequiredView(source, R.id.all_withdraw_order_btn, "field 'vAllWithdrawOrderBtn' and method 'onClick'");
    target.vAllWithdrawOrderBtn = Utils.castView(view, R.id.all_withdraw_order_btn, "field 'vAllWithdrawOrderBtn'", Button.class);
    allWithdrawView = view;
    // The debouncing listener drops extra clicks that arrive while one is still being handled,
    // then calls the activity's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as the withdraw-all button; both listeners share the activity's single onClick,
    // which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.cancel_withdraw_btn, "field 'vCancelWithdrawBtn' and method 'onClick'");
    target.vCancelWithdrawBtn = Utils.castView(view, R.id.cancel_withdraw_btn, "field 'vCancelWithdrawBtn'", Button.class);
    cancelWithdrawView = view;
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
    RoboRedeemOrderActivity target = this.target;
    // Guards against unbinding twice, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRedeemEnableTable = null;
    target.vRedeemDisableTable = null;
    target.vAllWithdrawOrderBtn = null;
    target.vCancelWithdrawBtn = null;

    // Listeners are removed so the buttons no longer reference this binding or, through it, the
    // activity.
    allWithdrawView.setOnClickListener(null);
    allWithdrawView = null;
    cancelWithdrawView.setOnClickListener(null);
    cancelWithdrawView = null;
  }
}
