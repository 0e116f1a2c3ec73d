/*
 * Finds the five TextViews of RoboGroupElementValueCell.ViewHolder (name, code and three values)
 * in a row's view and nulls them on unbind. The constructor must run before the holder's fields
 * are read. A second unbind on the same instance throws.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupElementValueCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupElementValueCell.ViewHolder target;

  @UiThread
  public RoboGroupElementValueCell$ViewHolder_ViewBinding(RoboGroupElementValueCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from source or the view is not a
    // TextView.
    target.vFundName = Utils.findRequiredViewAsType(source, R.id.fund_name, "field 'vFundName'", TextView.class);
    target.vFundCode = Utils.findRequiredViewAsType(source, R.id.fund_code, "field 'vFundCode'", TextView.class);
    // The three value views are filled in the same way and must all be present in the layout.
    target.vValue1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'vValue1'", TextView.class);
    target.vValue2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'vValue2'", TextView.class);
    target.vValue3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'vValue3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupElementValueCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the null check above.
    this.target = null;

    target.vFundName = null;
    target.vFundCode = null;
    target.vValue1 = null;
    target.vValue2 = null;
    target.vValue3 = null;
  }
}
