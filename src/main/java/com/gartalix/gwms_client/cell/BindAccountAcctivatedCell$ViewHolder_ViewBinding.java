/*
 * Finds the account text view and the reactivate button of an activated-account row, assigns them
 * to the holder, and clears both on unbind. A lookup throws if its view is missing or of another
 * type. A second unbind throws because the target is set to null first.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class BindAccountAcctivatedCell$ViewHolder_ViewBinding implements Unbinder {
  private BindAccountAcctivatedCell.ViewHolder target;

  @UiThread
  public BindAccountAcctivatedCell$ViewHolder_ViewBinding(BindAccountAcctivatedCell.ViewHolder target,
      View source) {
    this.target = target;

    // The field names in the description strings show up in the exception text if a lookup fails.
    target.vAccountActivated = Utils.findRequiredViewAsType(source, R.id.account_activated, "field 'vAccountActivated'", TextView.class);
    target.vReactiveButton = Utils.findRequiredViewAsType(source, R.id.reactive_button, "field 'vReactiveButton'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BindAccountAcctivatedCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAccountActivated = null;
    target.vReactiveButton = null;
  }
}
