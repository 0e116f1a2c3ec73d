/*
 * Connects the five text views of a StockGainCell.ViewHolder to the row layout and later detaches
 * them. The constructor resolves each id under the source view into its holder field. unbind nulls
 * the same fields and forgets the holder, so a binding is released exactly once.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockGainCell$ViewHolder_ViewBinding implements Unbinder {
  private StockGainCell.ViewHolder target;

  @UiThread
  public StockGainCell$ViewHolder_ViewBinding(StockGainCell.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an AppCompatTextView.
    // The quoted field name appears in that error.
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'vStockName'", AppCompatTextView.class);
    target.vLatest = Utils.findRequiredViewAsType(source, R.id.latest, "field 'vLatest'", AppCompatTextView.class);
    target.vChangePercentage = Utils.findRequiredViewAsType(source, R.id.change_percentage, "field 'vChangePercentage'", AppCompatTextView.class);
    target.vClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'vClose'", AppCompatTextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.stock_code, "field 'vStockCode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockGainCell.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStockName = null;
    target.vLatest = null;
    target.vChangePercentage = null;
    target.vClose = null;
    target.vStockCode = null;
  }
}
