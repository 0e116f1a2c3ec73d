/*
 * Fills the space and label fields of a RoboGroupSubHeaderCell.ViewHolder from the given root view
 * and sets them to null on unbind. A second unbind throws because the holder reference is cleared
 * first.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupSubHeaderCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupSubHeaderCell.ViewHolder holder;

  @UiThread
  public RoboGroupSubHeaderCell$ViewHolder_ViewBinding(RoboGroupSubHeaderCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Throws, naming the field, if the layout lacks the id or holds a view of another class there.
    holder.vSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'vSpace'", Space.class);
    holder.vLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'vLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupSubHeaderCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vSpace = null;
    holder.vLabel = null;
  }
}
