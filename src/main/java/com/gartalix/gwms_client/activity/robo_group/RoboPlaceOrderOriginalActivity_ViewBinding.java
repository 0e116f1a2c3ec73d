/*
 * Connects RoboPlaceOrderOriginalActivity's annotated fields and click handler to its layout, and
 * later undoes that wiring. The constructor looks up each view by id under a root view, casts it,
 * and stores it on the activity. The refresh, transfer, next and question views get click
 * listeners that all forward to the activity's onClick. These four views are also kept here, so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class RoboPlaceOrderOriginalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private RoboPlaceOrderOriginalActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View refreshBtnView;

  private View transferBtnView;

  private View nextBtnView;

  private View questionIconView;

  @UiThread
  public RoboPlaceOrderOriginalActivity_ViewBinding(RoboPlaceOrderOriginalActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboPlaceOrderOriginalActivity_ViewBinding(final RoboPlaceOrderOriginalActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // field name quoted here appears in that error.
    target.vGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'vGroupName'", TextView.class);
    target.vGroupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'vGroupLayout'", LinearLayout.class);
    target.vGroupAmt = Utils.findRequiredViewAsType(source, R.id.group_amt, "field 'vGroupAmt'", LinearLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.divider, "field 'vDivider'");
    target.vFee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'vFee'", TextView.class);
    target.vAvailableFund = Utils.findRequiredViewAsType(source, R.id.available_fund, "field 'vAvailableFund'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'vRefreshBtn' and method 'onClick'");
    target.vRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'vRefreshBtn'", TextView.class);
    refreshBtnView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // is not handled twice by onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vSumInput = Utils.findRequiredViewAsType(source, R.id.sum_input, "field 'vSumInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.transfer_btn, "field 'vTransferBtn' and method 'onClick'");
    target.vTransferBtn = Utils.castView(view, R.id.transfer_btn, "field 'vTransferBtn'", TextView.class);
    transferBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'vNextBtn' and method 'onClick'");
    target.vNextBtn = Utils.castView(view, R.id.next_btn, "field 'vNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The question icon gets a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.question_icon, "method 'onClick'");
    questionIconView = view;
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
    RoboPlaceOrderOriginalActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGroupName = null;
    target.vGroupLayout = null;
    target.vGroupAmt = null;
    target.vDivider = null;
    target.vFee = null;
    target.vAvailableFund = null;
    target.vRefreshBtn = null;
    target.vToolbarBack = null;
    target.vToolbarTitle = null;
    target.vSumInput = null;
    target.vTransferBtn = null;
    target.vNextBtn = null;

    // Removing the listeners stops these views from calling back into the released activity.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    transferBtnView.setOnClickListener(null);
    transferBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    questionIconView.setOnClickListener(null);
    questionIconView = null;
  }
}
