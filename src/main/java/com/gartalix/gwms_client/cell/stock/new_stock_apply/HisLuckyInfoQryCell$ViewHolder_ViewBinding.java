/*
 * Binds HisLuckyInfoQryCell.ViewHolder by finding three TextViews by id and assigning them to the
 * holder's fields value1 to value3. unbind nulls the target and those fields, and a second unbind
 * call throws.
 */
package com.gartalix.gwms_client.cell.stock.new_stock_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class HisLuckyInfoQryCell$ViewHolder_ViewBinding implements Unbinder {
  private HisLuckyInfoQryCell.ViewHolder target;

  @UiThread
  public HisLuckyInfoQryCell$ViewHolder_ViewBinding(HisLuckyInfoQryCell.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes these lookups throw when the binding is
    // built.
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisLuckyInfoQryCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value1 = null;
    target.value2 = null;
    target.value3 = null;
  }
}
