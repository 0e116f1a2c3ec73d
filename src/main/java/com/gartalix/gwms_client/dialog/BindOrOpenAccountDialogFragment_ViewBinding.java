/*
 * Looks up each of BindOrOpenAccountDialogFragment's ten annotated views in the inflated layout
 * and stores them on the fragment. No click listeners are attached here because the fragment wires
 * its own in setupViews, so unbind only nulls the fields. The constructor runs from
 * ButterKnife.bind in onCreateView, and unbind is expected once per bind.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class BindOrOpenAccountDialogFragment_ViewBinding implements Unbinder {
  private BindOrOpenAccountDialogFragment target;

  @UiThread
  public BindOrOpenAccountDialogFragment_ViewBinding(
      BindOrOpenAccountDialogFragment target, View source) {
    this.target = target;

    // The title must be an AutoResizeTextView in the layout; findRequiredViewAsType throws if the
    // id is missing or the view has another class.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    // Here the cancel control is an image view, not a text button as in the confirm dialogs.
    target.vCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'vCancel'", AppCompatImageView.class);
    target.vVerticalGuideline = Utils.findRequiredViewAsType(source, R.id.vertical_guideline, "field 'vVerticalGuideline'", Guideline.class);
    target.vOpenAccountIcon = Utils.findRequiredViewAsType(source, R.id.open_account_icon, "field 'vOpenAccountIcon'", AppCompatImageView.class);
    target.vOpenAccountText = Utils.findRequiredViewAsType(source, R.id.open_account_text, "field 'vOpenAccountText'", TextView.class);
    target.vOpenAccountLayout = Utils.findRequiredViewAsType(source, R.id.open_account_layout, "field 'vOpenAccountLayout'", RelativeLayout.class);
    target.vBindAccountIcon = Utils.findRequiredViewAsType(source, R.id.bind_account_icon, "field 'vBindAccountIcon'", AppCompatImageView.class);
    target.vBindAccountText = Utils.findRequiredViewAsType(source, R.id.bind_account_text, "field 'vBindAccountText'", TextView.class);
    target.vBindAccountLayout = Utils.findRequiredViewAsType(source, R.id.bind_account_layout, "field 'vBindAccountLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindOrOpenAccountDialogFragment target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the click listeners set in setupViews stay attached to the
    // views.
    target.vTitle = null;
    target.vToolbarBack = null;
    target.vCancel = null;
    target.vVerticalGuideline = null;
    target.vOpenAccountIcon = null;
    target.vOpenAccountText = null;
    target.vOpenAccountLayout = null;
    target.vBindAccountIcon = null;
    target.vBindAccountText = null;
    target.vBindAccountLayout = null;
  }
}
