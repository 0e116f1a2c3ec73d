/*
 * Connects a StockHotCell.ViewHolder to the five text views of its row. The constructor finds each
 * id under the root view and stores it in the holder, and unbind clears those fields once.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockHotCell$ViewHolder_ViewBinding implements Unbinder {
  private StockHotCell.ViewHolder target;

  @UiThread
  public StockHotCell$ViewHolder_ViewBinding(StockHotCell.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not an AppCompatTextView, and the
    // quoted field name goes into the error message.
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'vStockName'", AppCompatTextView.class);
    target.vLatest = Utils.findRequiredViewAsType(source, R.id.latest, "field 'vLatest'", AppCompatTextView.class);
    target.vChangePercentage = Utils.findRequiredViewAsType(source, R.id.change_percentage, "field 'vChangePercentage'", AppCompatTextView.class);
    target.vClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'vClose'", AppCompatTextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.stock_code, "field 'vStockCode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockHotCell.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so a binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStockName = null;
    target.vLatest = null;
    target.vChangePercentage = null;
    target.vClose = null;
    target.vStockCode = null;
  }
}
