/*
 * Binds the date view and the two value text views of POFNetValueCell.ViewHolder, and later clears
 * them. The constructor resolves each field by id from the row view. unbind nulls the fields and
 * fails if it is called a second time.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class POFNetValueCell$ViewHolder_ViewBinding implements Unbinder {
  private POFNetValueCell.ViewHolder target;

  @UiThread
  public POFNetValueCell$ViewHolder_ViewBinding(POFNetValueCell.ViewHolder target, View source) {
    this.target = target;

    // Throws when any of the three ids is missing or is not a TextView.
    target.vPofNetValueDate = Utils.findRequiredViewAsType(source, R.id.pof_net_value_date, "field 'vPofNetValueDate'", TextView.class);
    target.vPofNetValueTrend = Utils.findRequiredViewAsType(source, R.id.pof_net_value_trend, "field 'vPofNetValueTrend'", TextView.class);
    target.vPofNetValueTrend2 = Utils.findRequiredViewAsType(source, R.id.pof_net_value_trend2, "field 'vPofNetValueTrend2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POFNetValueCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what makes a repeated unbind throw.
    this.target = null;

    target.vPofNetValueDate = null;
    target.vPofNetValueTrend = null;
    target.vPofNetValueTrend2 = null;
  }
}
