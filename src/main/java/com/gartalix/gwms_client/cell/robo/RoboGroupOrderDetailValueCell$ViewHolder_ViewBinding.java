/*
 * Binds the icon and label TextViews of a RoboGroupOrderDetailValueCell.ViewHolder from the value
 * row and nulls them on unbind. The holder reference is dropped first, so a repeated unbind
 * throws.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupOrderDetailValueCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupOrderDetailValueCell.ViewHolder target;

  @UiThread
  public RoboGroupOrderDetailValueCell$ViewHolder_ViewBinding(
      RoboGroupOrderDetailValueCell.ViewHolder target, View source) {
    this.target = target;

    // Both lookups require the id in source and a TextView type, and throw naming the field
    // otherwise.
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", TextView.class);
    target.vLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'vLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupOrderDetailValueCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
    target.vLabel = null;
  }
}
