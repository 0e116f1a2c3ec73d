/*
 * Links the name and date views of LnInvestStrategyCell.ViewHolder to views with those ids in an
 * inflated row. unbind clears them again and throws if the binding was already cleared.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class LnInvestStrategyCell$ViewHolder_ViewBinding implements Unbinder {
  private LnInvestStrategyCell.ViewHolder target;

  @UiThread
  public LnInvestStrategyCell$ViewHolder_ViewBinding(LnInvestStrategyCell.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an IllegalStateException naming the field if the row lacks this id or holds
    // another view type there.
    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.vDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'vDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LnInvestStrategyCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.vDate = null;
  }
}
