/*
 * Attaches the date, unit net value and accumulated net value views of NetValueCell.ViewHolder to
 * views found by id in an inflated row, and nulls them again in unbind.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class NetValueCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here makes a repeated unbind throw instead of running twice.
   */
  private NetValueCell.ViewHolder target;

  @UiThread
  public NetValueCell$ViewHolder_ViewBinding(NetValueCell.ViewHolder target, View source) {
    this.target = target;

    // Throws, quoting the field name, when the id is missing or the view there is not a TextView.
    target.vDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'vDate'", TextView.class);
    target.vUnitNetValue = Utils.findRequiredViewAsType(source, R.id.unit_net_value, "field 'vUnitNetValue'", TextView.class);
    target.vAccumulatedNetValue = Utils.findRequiredViewAsType(source, R.id.accumulated_net_value, "field 'vAccumulatedNetValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetValueCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDate = null;
    target.vUnitNetValue = null;
    target.vAccumulatedNetValue = null;
  }
}
