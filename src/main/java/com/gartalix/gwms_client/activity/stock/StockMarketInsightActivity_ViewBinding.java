/*
 * Assigns StockMarketInsightActivity's four bound view fields by looking up each id under the
 * source view and casting to the field type, throwing if an id is missing or has another type.
 * With no click bindings, unbind only clears the target and the fields, and a second unbind throws
 * IllegalStateException.
 */
package com.gartalix.gwms_client.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class StockMarketInsightActivity_ViewBinding implements Unbinder {
  private StockMarketInsightActivity target;

  @UiThread
  public StockMarketInsightActivity_ViewBinding(StockMarketInsightActivity target) {
    // Searches from the window's decor view, the root of the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockMarketInsightActivity_ViewBinding(StockMarketInsightActivity target, View source) {
    this.target = target;

    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vMarketInsightTab = Utils.findRequiredViewAsType(source, R.id.market_insight_tab, "field 'vMarketInsightTab'", TabLayout.class);
    target.vMarketContainer = Utils.findRequiredViewAsType(source, R.id.market_container, "field 'vMarketContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockMarketInsightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any repeat call fails at the check above.
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vMarketInsightTab = null;
    target.vMarketContainer = null;
  }
}
