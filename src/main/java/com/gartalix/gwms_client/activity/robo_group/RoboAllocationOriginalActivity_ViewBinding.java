/*
 * Connects RoboAllocationOriginalActivity to its layout through ButterKnife: it looks up each
 * annotated view under a root view and stores it in the activity's fields. The refresh and next
 * buttons get debouncing listeners that forward clicks to the activity's onClick. unbind clears
 * every field and both listeners; it can run only once per binding.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class RoboAllocationOriginalActivity_ViewBinding implements Unbinder {
  private RoboAllocationOriginalActivity target;

  /**
   * The button views are kept so unbind can remove their listeners after the activity fields are
   * cleared.
   */
  private View viewRefreshBtn;

  private View viewNextBtn;

  @UiThread
  public RoboAllocationOriginalActivity_ViewBinding(RoboAllocationOriginalActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboAllocationOriginalActivity_ViewBinding(final RoboAllocationOriginalActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vSumInput = Utils.findRequiredViewAsType(source, R.id.sum_input, "field 'vSumInput'", EditText.class);
    target.vGroupAmt = Utils.findRequiredViewAsType(source, R.id.group_amt, "field 'vGroupAmt'", LinearLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.divider, "field 'vDivider'");
    target.vFee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'vFee'", TextView.class);
    target.vAvailableFund = Utils.findRequiredViewAsType(source, R.id.available_fund, "field 'vAvailableFund'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'vRefreshBtn' and method 'onClick'");
    target.vRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'vRefreshBtn'", Button.class);
    viewRefreshBtn = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not start two refreshes
    // or open two order pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'vNextBtn' and method 'onClick'");
    target.vNextBtn = Utils.castView(view, R.id.next_btn, "field 'vNextBtn'", Button.class);
    viewNextBtn = view;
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
    RoboAllocationOriginalActivity target = this.target;
    // A second call finds target null and throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vSumInput = null;
    target.vGroupAmt = null;
    target.vDivider = null;
    target.vFee = null;
    target.vAvailableFund = null;
    target.vRefreshBtn = null;
    target.vNextBtn = null;

    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
