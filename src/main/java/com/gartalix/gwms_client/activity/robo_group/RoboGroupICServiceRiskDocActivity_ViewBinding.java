/*
 * Binds the three views of RoboGroupICServiceRiskDocActivity by assigning them from a view tree
 * into the activity's package-private fields, and nulls them on unbind. Binding must happen after
 * the layout is set; unbind must follow it exactly once.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class RoboGroupICServiceRiskDocActivity_ViewBinding implements Unbinder {
  private RoboGroupICServiceRiskDocActivity target;

  @UiThread
  public RoboGroupICServiceRiskDocActivity_ViewBinding(RoboGroupICServiceRiskDocActivity target) {
    // This constructor uses the window's decor view as the root, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboGroupICServiceRiskDocActivity_ViewBinding(RoboGroupICServiceRiskDocActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or wrong view type throws, and the message names the
    // field.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupICServiceRiskDocActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vContent = null;
  }
}
