/*
 * Connects RestrictedStockDetailCell.ViewHolder to a release-step row. The constructor looks up
 * five text views by id in the source view and stores them in the holder. unbind clears target and
 * then nulls those fields.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RestrictedStockDetailCell$ViewHolder_ViewBinding implements Unbinder {
  private RestrictedStockDetailCell.ViewHolder target;

  @UiThread
  public RestrictedStockDetailCell$ViewHolder_ViewBinding(RestrictedStockDetailCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the layout has no view with that
    // id.
    target.vStepNo = Utils.findRequiredViewAsType(source, R.id.stepNo, "field 'vStepNo'", AppCompatTextView.class);
    target.vRstkReleaseQty = Utils.findRequiredViewAsType(source, R.id.rstkReleaseQty, "field 'vRstkReleaseQty'", AppCompatTextView.class);
    target.vReleaseDate = Utils.findRequiredViewAsType(source, R.id.releaseDate, "field 'vReleaseDate'", AppCompatTextView.class);
    target.vPercent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'vPercent'", AppCompatTextView.class);
    target.vRstockStatus = Utils.findRequiredViewAsType(source, R.id.rstockStatus, "field 'vRstockStatus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestrictedStockDetailCell.ViewHolder target = this.target;
    // target is checked and cleared first, so a second unbind call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStepNo = null;
    target.vRstkReleaseQty = null;
    target.vReleaseDate = null;
    target.vPercent = null;
    target.vRstockStatus = null;
  }
}
