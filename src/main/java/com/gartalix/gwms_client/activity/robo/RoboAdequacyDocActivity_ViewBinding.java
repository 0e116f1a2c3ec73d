/*
 * A ButterKnife binder fills the activity's three view fields from the layout and clears them on
 * unbind. ButterKnife.bind in the activity creates it, and unbind may run only once.
 */
package com.gartalix.gwms_client.activity.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class RoboAdequacyDocActivity_ViewBinding implements Unbinder {
  private RoboAdequacyDocActivity target;

  @UiThread
  public RoboAdequacyDocActivity_ViewBinding(RoboAdequacyDocActivity target) {
    // The window's decor view is used as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboAdequacyDocActivity_ViewBinding(RoboAdequacyDocActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the error message
    // names the field.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vDocumentWebview = Utils.findRequiredViewAsType(source, R.id.document_webview, "field 'vDocumentWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboAdequacyDocActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vDocumentWebview = null;
  }
}
