/*
 * Looks up the label TextView of a RoboGroupValueCell holder in the given row view and stores it
 * in the holder. unbind clears that field again, and the binding keeps its holder only until
 * unbind runs.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupValueCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupValueCell.ViewHolder holder;

  @UiThread
  public RoboGroupValueCell$ViewHolder_ViewBinding(RoboGroupValueCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.vLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'vLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupValueCell.ViewHolder holder = this.holder;
    // The holder reference marks whether this binding is still live. A second unbind finds it null
    // and throws instead of clearing fields twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.vLabel = null;
  }
}
