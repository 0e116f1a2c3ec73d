/*
 * ButterKnife binding for RoboAdequacyActivity. The constructor finds seven required views under a
 * root view and stores them in the activity's fields; unbind nulls those fields and may run only
 * once.
 */
package com.gartalix.gwms_client.activity.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.inqbarna.tablefixheaders.TableFixHeaders;

public class RoboAdequacyActivity_ViewBinding implements Unbinder {
  private RoboAdequacyActivity target;

  @UiThread
  public RoboAdequacyActivity_ViewBinding(RoboAdequacyActivity target) {
    // Uses the window's decor view as the search root when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboAdequacyActivity_ViewBinding(RoboAdequacyActivity target, View source) {
    this.target = target;

    target.vRoboRiskText = Utils.findRequiredViewAsType(source, R.id.robo_risk_text, "field 'vRoboRiskText'", TextView.class);
    // The field vRoboInvestVariety is bound to the id robo_invest_varie, so the layout must use
    // exactly that id or the lookup throws.
    target.vRoboInvestVariety = Utils.findRequiredViewAsType(source, R.id.robo_invest_varie, "field 'vRoboInvestVariety'", TextView.class);
    target.vRoboInvestDuration = Utils.findRequiredViewAsType(source, R.id.robo_invest_duration, "field 'vRoboInvestDuration'", TextView.class);
    target.vRoboExpectedRevenue = Utils.findRequiredViewAsType(source, R.id.robo_expected_revenue, "field 'vRoboExpectedRevenue'", TextView.class);
    // The table must be a TableFixHeaders; a view of another class under this id makes
    // findRequiredViewAsType throw.
    target.vSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'vSwipeTarget'", TableFixHeaders.class);
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboAdequacyActivity target = this.target;
    // A second unbind finds target already null and throws, because the target is cleared before
    // the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoboRiskText = null;
    target.vRoboInvestVariety = null;
    target.vRoboInvestDuration = null;
    target.vRoboExpectedRevenue = null;
    target.vSwipeTarget = null;
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
  }
}
