/*
 * Binds and clears StockQueryOrderMainFragment's segmented switch view. The constructor finds
 * R.id.switch_menu in the source view and stores it in the fragment's field, and unbind sets that
 * field back to null.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.gartalix.gwms_client.R;

public class StockQueryOrderMainFragment_ViewBinding implements Unbinder {
  private StockQueryOrderMainFragment target;

  @UiThread
  public StockQueryOrderMainFragment_ViewBinding(StockQueryOrderMainFragment target, View source) {
    this.target = target;

    target.vSwitchMenu = Utils.findRequiredViewAsType(source, R.id.switch_menu, "field 'vSwitchMenu'", SegmentedButtonGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockQueryOrderMainFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwitchMenu = null;
  }
}
