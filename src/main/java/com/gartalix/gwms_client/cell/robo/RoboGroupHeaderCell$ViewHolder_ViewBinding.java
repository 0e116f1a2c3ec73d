/*
 * Binds the icon and label TextViews of a RoboGroupHeaderCell.ViewHolder from the header row and
 * clears them on unbind. A second unbind throws because the holder reference is already null.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupHeaderCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupHeaderCell.ViewHolder target;

  @UiThread
  public RoboGroupHeaderCell$ViewHolder_ViewBinding(RoboGroupHeaderCell.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in source as TextViews, or the lookup throws an exception naming the
    // field.
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", TextView.class);
    target.vLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'vLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupHeaderCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
    target.vLabel = null;
  }
}
