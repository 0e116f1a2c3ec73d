/*
 * Connects StockValueFragment to its layout by finding the LinearLayout that holds the child
 * frames. unbind clears that field and target, so a second unbind throws IllegalStateException.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockValueFragment_ViewBinding implements Unbinder {
  private StockValueFragment target;

  @UiThread
  public StockValueFragment_ViewBinding(StockValueFragment target, View source) {
    this.target = target;

    // A required lookup: binding fails if the layout has no frameLayoutLinearLayout or if it is
    // not a LinearLayout.
    target.frameLayoutLinearLayout = Utils.findRequiredViewAsType(source, R.id.frameLayoutLinearLayout, "field 'frameLayoutLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockValueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutLinearLayout = null;
  }
}
