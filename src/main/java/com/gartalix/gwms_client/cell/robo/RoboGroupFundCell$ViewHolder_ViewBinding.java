/*
 * Connects a RoboGroupFundCell.ViewHolder to the five TextViews of its fund row and later releases
 * them. The constructor fills the holder's fields from source, and unbind nulls the same fields
 * and forgets the holder, so unbind may be called only once.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupFundCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupFundCell.ViewHolder target;

  @UiThread
  public RoboGroupFundCell$ViewHolder_ViewBinding(RoboGroupFundCell.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source, so the fund row layout must hold all five ids.
    target.vFundName = Utils.findRequiredViewAsType(source, R.id.fund_name, "field 'vFundName'", TextView.class);
    target.vFundCode = Utils.findRequiredViewAsType(source, R.id.fund_code, "field 'vFundCode'", TextView.class);
    target.vFundStatus = Utils.findRequiredViewAsType(source, R.id.fund_status, "field 'vFundStatus'", TextView.class);
    target.vFundFee = Utils.findRequiredViewAsType(source, R.id.fund_fee, "field 'vFundFee'", TextView.class);
    target.vAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'vAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupFundCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the views makes any second unbind fail at the check
    // above.
    this.target = null;

    target.vFundName = null;
    target.vFundCode = null;
    target.vFundStatus = null;
    target.vFundFee = null;
    target.vAmount = null;
  }
}
