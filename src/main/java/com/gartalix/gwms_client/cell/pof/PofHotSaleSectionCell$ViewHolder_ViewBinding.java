/*
 * Finds the single title TextView of PofHotSaleSectionCell.ViewHolder in a row's view and nulls it
 * on unbind. A second unbind on the same instance throws.
 */
package com.gartalix.gwms_client.cell.pof;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class PofHotSaleSectionCell$ViewHolder_ViewBinding implements Unbinder {
  private PofHotSaleSectionCell.ViewHolder target;

  @UiThread
  public PofHotSaleSectionCell$ViewHolder_ViewBinding(PofHotSaleSectionCell.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with the name id or that view is not a TextView.
    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PofHotSaleSectionCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
  }
}
