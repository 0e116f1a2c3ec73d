/*
 * Connects a WscGroupTypeHeaderCell.ViewHolder to its layout, filling typeIcon, typeName and
 * percentTextView from required ids and nulling them in unbind. ButterKnife.bind in the holder's
 * constructor invokes it.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class WscGroupTypeHeaderCell$ViewHolder_ViewBinding implements Unbinder {
  private WscGroupTypeHeaderCell.ViewHolder target;

  @UiThread
  public WscGroupTypeHeaderCell$ViewHolder_ViewBinding(WscGroupTypeHeaderCell.ViewHolder target,
      View source) {
    this.target = target;

    // typeIcon stays an untyped View because the cell only sets its background colour.
    target.typeIcon = Utils.findRequiredView(source, R.id.typeIcon, "field 'typeIcon'");
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.percentTextView = Utils.findRequiredViewAsType(source, R.id.percentTextView, "field 'percentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WscGroupTypeHeaderCell.ViewHolder target = this.target;
    // Throws if unbind is called a second time, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeIcon = null;
    target.typeName = null;
    target.percentTextView = null;
  }
}
