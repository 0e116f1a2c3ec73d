/*
 * Binds the three views of RoboGroupICServiceDocActivity by copying them from a view tree into the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches the
 * activity's own decor view, so it must run after setContentView. unbind may run only once per
 * binding.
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

public class RoboGroupICServiceDocActivity_ViewBinding implements Unbinder {
  private RoboGroupICServiceDocActivity target;

  @UiThread
  public RoboGroupICServiceDocActivity_ViewBinding(RoboGroupICServiceDocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboGroupICServiceDocActivity_ViewBinding(RoboGroupICServiceDocActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupICServiceDocActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vContent = null;
  }
}
