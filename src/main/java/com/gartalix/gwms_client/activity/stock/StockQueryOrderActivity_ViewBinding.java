/*
 * Finds the two toolbar views of StockQueryOrderActivity by id and assigns them to its fields.
 * unbind nulls them and may run only once; a second call throws.
 */
package com.gartalix.gwms_client.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockQueryOrderActivity_ViewBinding implements Unbinder {
  private StockQueryOrderActivity target;

  @UiThread
  public StockQueryOrderActivity_ViewBinding(StockQueryOrderActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockQueryOrderActivity_ViewBinding(StockQueryOrderActivity target, View source) {
    this.target = target;

    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockQueryOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
  }
}
