/*
 * Finds the company-name TextView of RoboFundCompanyGridCell.ViewHolder in a row's view and nulls
 * it on unbind. A second unbind on the same instance throws.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboFundCompanyGridCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboFundCompanyGridCell.ViewHolder target;

  @UiThread
  public RoboFundCompanyGridCell$ViewHolder_ViewBinding(RoboFundCompanyGridCell.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if source has no view with this id or that view is not a TextView.
    target.vRoboCompanyName = Utils.findRequiredViewAsType(source, R.id.robo_company_name, "field 'vRoboCompanyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboFundCompanyGridCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoboCompanyName = null;
  }
}
