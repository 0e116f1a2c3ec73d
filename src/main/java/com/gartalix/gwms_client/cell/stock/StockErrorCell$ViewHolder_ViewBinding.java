/*
 * Connects the five text views of a StockErrorCell.ViewHolder to the row layout and later detaches
 * them. The constructor looks up each id under the source view and stores the result in the
 * matching holder field. unbind nulls those same fields and drops its reference to the holder, so
 * each binding can be released only once.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockErrorCell$ViewHolder_ViewBinding implements Unbinder {
  private StockErrorCell.ViewHolder target;

  @UiThread
  public StockErrorCell$ViewHolder_ViewBinding(StockErrorCell.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not an
    // AppCompatTextView. The quoted field name becomes part of that error message.
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'vStockName'", AppCompatTextView.class);
    target.vLatest = Utils.findRequiredViewAsType(source, R.id.latest, "field 'vLatest'", AppCompatTextView.class);
    target.vChangePercentage = Utils.findRequiredViewAsType(source, R.id.change_percentage, "field 'vChangePercentage'", AppCompatTextView.class);
    target.vClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'vClose'", AppCompatTextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.stock_code, "field 'vStockCode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockErrorCell.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStockName = null;
    target.vLatest = null;
    target.vChangePercentage = null;
    target.vClose = null;
    target.vStockCode = null;
  }
}
