/*
 * Fills the icon, type name, amount and background fields of a RoboGroupTypeHeaderCell.ViewHolder
 * from the given root view and sets them to null on unbind. The holder is kept only so that unbind
 * can clear it, and unbinding twice throws.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupTypeHeaderCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupTypeHeaderCell.ViewHolder holder;

  @UiThread
  public RoboGroupTypeHeaderCell$ViewHolder_ViewBinding(RoboGroupTypeHeaderCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each id must exist in the header layout with a view of the stated class, or the lookup
    // throws with the field name in its message.
    holder.vTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'vTypeIcon'", AppCompatImageView.class);
    holder.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    holder.vAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'vAmount'", TextView.class);
    holder.vBgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'vBgLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupTypeHeaderCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vTypeIcon = null;
    holder.typeName = null;
    holder.vAmount = null;
    holder.vBgLayout = null;
  }
}
