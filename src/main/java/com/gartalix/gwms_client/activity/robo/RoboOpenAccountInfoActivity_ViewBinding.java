/*
 * Connects each view field of RoboOpenAccountInfoActivity to its view in the layout, and later
 * clears those fields. The constructor looks up every id under the source view, checks that the
 * view exists and has the expected class, and stores it on the target. unbind nulls the same
 * eleven fields and works only once: a second call finds target already null and throws. The
 * one-argument constructor must run after the activity's content view is set, because it searches
 * the window's decor view.
 */
package com.gartalix.gwms_client.activity.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class RoboOpenAccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RoboOpenAccountInfoActivity target;

  @UiThread
  public RoboOpenAccountInfoActivity_ViewBinding(RoboOpenAccountInfoActivity target) {
    // Uses the whole window as the search root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboOpenAccountInfoActivity_ViewBinding(RoboOpenAccountInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.vRoboName = Utils.findRequiredViewAsType(source, R.id.robo_name, "field 'vRoboName'", TextView.class);
    target.vRoboEmail = Utils.findRequiredViewAsType(source, R.id.robo_email, "field 'vRoboEmail'", TextView.class);
    target.vRoboIdno = Utils.findRequiredViewAsType(source, R.id.robo_idno, "field 'vRoboIdno'", TextView.class);
    target.vRoboAddress = Utils.findRequiredViewAsType(source, R.id.robo_address, "field 'vRoboAddress'", TextView.class);
    target.vRoboPostalCode = Utils.findRequiredViewAsType(source, R.id.robo_postal_code, "field 'vRoboPostalCode'", TextView.class);
    target.vRoboTelephone = Utils.findRequiredViewAsType(source, R.id.robo_telephone, "field 'vRoboTelephone'", TextView.class);
    target.vRoboOpenAccountLayout = Utils.findRequiredViewAsType(source, R.id.robo_open_account_layout, "field 'vRoboOpenAccountLayout'", LinearLayout.class);
    target.vRoboMobile = Utils.findRequiredViewAsType(source, R.id.robo_mobile, "field 'vRoboMobile'", TextView.class);
    target.vRoboFundCompanyGrid = Utils.findRequiredViewAsType(source, R.id.robo_fund_company_grid, "field 'vRoboFundCompanyGrid'", SimpleRecyclerView.class);
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboOpenAccountInfoActivity target = this.target;
    // Guards against unbinding twice, which would otherwise write nulls into an activity that is
    // no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoboName = null;
    target.vRoboEmail = null;
    target.vRoboIdno = null;
    target.vRoboAddress = null;
    target.vRoboPostalCode = null;
    target.vRoboTelephone = null;
    target.vRoboOpenAccountLayout = null;
    target.vRoboMobile = null;
    target.vRoboFundCompanyGrid = null;
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
  }
}
