/*
 * Connects the invest advisor service activity's three view fields to views in its layout, and
 * clears them again in unbind. The one-argument constructor searches from the window's decor view,
 * while the two-argument one searches from any root passed in. unbind may run only once per
 * binder.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class WscGroupInvestAdvisorServiceActivity_ViewBinding implements Unbinder {
  private WscGroupInvestAdvisorServiceActivity target;

  @UiThread
  public WscGroupInvestAdvisorServiceActivity_ViewBinding(WscGroupInvestAdvisorServiceActivity target) {
    // The decor view is the window's root, so the search covers everything set by setContentView,
    // which must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WscGroupInvestAdvisorServiceActivity_ViewBinding(WscGroupInvestAdvisorServiceActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type, and names the field in the
    // message.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WscGroupInvestAdvisorServiceActivity target = this.target;
    // target doubles as the bound flag: once it is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vContent = null;
  }
}
