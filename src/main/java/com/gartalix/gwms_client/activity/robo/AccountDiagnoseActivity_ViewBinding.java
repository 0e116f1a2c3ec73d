package com.gartalix.gwms_client.activity.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class AccountDiagnoseActivity_ViewBinding implements Unbinder {
  private AccountDiagnoseActivity target;

  @UiThread
  public AccountDiagnoseActivity_ViewBinding(AccountDiagnoseActivity target) {
    // The one-argument form uses the window's decor view as the root, so the lookup covers the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDiagnoseActivity_ViewBinding(AccountDiagnoseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'vFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDiagnoseActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vFragmentContainer = null;
  }
}
