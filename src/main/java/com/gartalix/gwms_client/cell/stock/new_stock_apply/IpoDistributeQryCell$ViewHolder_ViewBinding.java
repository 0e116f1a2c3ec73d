/*
 * Binds IpoDistributeQryCell.ViewHolder by finding four TextViews by id and assigning them to
 * value1 to value4. unbind nulls the target and each field so the holder no longer keeps the
 * views.
 */
package com.gartalix.gwms_client.cell.stock.new_stock_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class IpoDistributeQryCell$ViewHolder_ViewBinding implements Unbinder {
  private IpoDistributeQryCell.ViewHolder target;

  @UiThread
  public IpoDistributeQryCell$ViewHolder_ViewBinding(IpoDistributeQryCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView.
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);
    target.value4 = Utils.findRequiredViewAsType(source, R.id.value4, "field 'value4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpoDistributeQryCell.ViewHolder target = this.target;
    // Because target is nulled just below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value1 = null;
    target.value2 = null;
    target.value3 = null;
    target.value4 = null;
  }
}
