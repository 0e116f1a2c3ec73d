/*
 * Connects each view field of FontSizeChangeActivity to the view with the matching id under a root
 * view, then clears those fields again in unbind. The one-argument constructor uses the window's
 * decor view as the root, so it only finds views after setContentView has inflated the layout.
 * Each lookup is required: a missing id or a view of a different class makes construction fail
 * instead of leaving a field null, so the layout and the field types must stay in step. One
 * binding object serves one activity instance and can be unbound only once.
 */
package com.gartalix.gwms_client.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.warkiz.widget.IndicatorSeekBar;

public class FontSizeChangeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so that a second call can be detected.
   */
  private FontSizeChangeActivity target;

  @UiThread
  public FontSizeChangeActivity_ViewBinding(FontSizeChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontSizeChangeActivity_ViewBinding(FontSizeChangeActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the failure message when this view is missing or has
    // the wrong type.
    target.vProductPercent = Utils.findRequiredViewAsType(source, R.id.product_percent, "field 'vProductPercent'", AppCompatTextView.class);
    target.vProductPercentDescription = Utils.findRequiredViewAsType(source, R.id.product_percent_description, "field 'vProductPercentDescription'", AppCompatTextView.class);
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AppCompatTextView.class);
    target.vProductRaisePeriod = Utils.findRequiredViewAsType(source, R.id.product_raise_period, "field 'vProductRaisePeriod'", AppCompatTextView.class);
    target.vPermissionDisableNote = Utils.findRequiredViewAsType(source, R.id.permission_disable_note, "field 'vPermissionDisableNote'", AppCompatTextView.class);
    target.vProductTypeDescription = Utils.findRequiredViewAsType(source, R.id.product_type_description, "field 'vProductTypeDescription'", TextView.class);
    target.vTagsTextLayout = Utils.findRequiredViewAsType(source, R.id.tags_text_layout, "field 'vTagsTextLayout'", LinearLayout.class);
    target.vProductDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'vProductDescription'", AppCompatTextView.class);
    target.vProductLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'vProductLayout'", LinearLayout.class);
    target.vSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'vSeekbar'", IndicatorSeekBar.class);
    // Toolbar views are looked up the same way as the content views; all twelve fields must exist
    // in the inflated layout.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeChangeActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once the binding is
    // released.
    target.vProductPercent = null;
    target.vProductPercentDescription = null;
    target.vProductName = null;
    target.vProductRaisePeriod = null;
    target.vPermissionDisableNote = null;
    target.vProductTypeDescription = null;
    target.vTagsTextLayout = null;
    target.vProductDescription = null;
    target.vProductLayout = null;
    target.vSeekbar = null;
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
  }
}
