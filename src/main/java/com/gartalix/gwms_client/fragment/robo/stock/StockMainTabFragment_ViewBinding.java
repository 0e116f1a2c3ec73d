/*
 * Connects the tab layout and view pager fields of StockMainTabFragment to their views when it is
 * constructed, and clears both fields on unbind. A second unbind call throws.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockMainTabFragment_ViewBinding implements Unbinder {
  private StockMainTabFragment target;

  @UiThread
  public StockMainTabFragment_ViewBinding(StockMainTabFragment target, View source) {
    this.target = target;

    target.vTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'vTablayout'", TabLayout.class);
    target.vViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockMainTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later unbind call fails the check
    // above.
    this.target = null;

    target.vTablayout = null;
    target.vViewpager = null;
  }
}
