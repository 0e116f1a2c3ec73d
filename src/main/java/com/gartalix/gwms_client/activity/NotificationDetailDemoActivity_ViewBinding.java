/*
 * Binds NotificationDetailDemoActivity's title text and back icon to views in its layout and
 * clears them in unbind. No listeners are set here; the activity attaches the back click itself in
 * setupToolbar.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class NotificationDetailDemoActivity_ViewBinding implements Unbinder {
  private NotificationDetailDemoActivity target;

  @UiThread
  public NotificationDetailDemoActivity_ViewBinding(NotificationDetailDemoActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailDemoActivity_ViewBinding(NotificationDetailDemoActivity target,
      View source) {
    this.target = target;

    // Fails, naming the quoted field, if the id is missing or the view is of another type.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailDemoActivity target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
  }
}
