/*
 * Binds the icon and label TextViews of a RoboGroupOrderDetailHeaderCell.ViewHolder from the order
 * detail header row and nulls them on unbind. The holder reference is cleared first, so only the
 * first unbind succeeds.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupOrderDetailHeaderCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupOrderDetailHeaderCell.ViewHolder target;

  @UiThread
  public RoboGroupOrderDetailHeaderCell$ViewHolder_ViewBinding(
      RoboGroupOrderDetailHeaderCell.ViewHolder target, View source) {
    this.target = target;

    // Each id must be present in source and be a TextView, or the lookup throws with the quoted
    // field name.
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", TextView.class);
    target.vLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'vLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupOrderDetailHeaderCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
    target.vLabel = null;
  }
}
