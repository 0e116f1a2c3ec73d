/*
 * Connects AboutWMActivity to its layout. The constructor finds the title and back views under a
 * root view, stores them in the activity's fields and routes back-icon taps to the activity's
 * onClick. The back view is also kept in a private field so that unbind can detach its listener
 * after the activity's fields are cleared.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class AboutWMActivity_ViewBinding implements Unbinder {
  private AboutWMActivity target;

  private View viewToolbarBack;

  @UiThread
  public AboutWMActivity_ViewBinding(AboutWMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWMActivity_ViewBinding(final AboutWMActivity target, View source) {
    this.target = target;

    View view;
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    // findRequiredView throws if the id is absent, so a layout without toolbar_back fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'vToolbarBack' and method 'onClick'");
    target.vToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWMActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
