/*
 * Binds the four AutoResizeTextView fields of a StockQuotationLingZhangListCell holder to the
 * name, price, type and range views of its layout, and releases them on unbind. A lookup throws
 * when a view is missing or is not an AutoResizeTextView. A second unbind throws
 * IllegalStateException.
 */
package com.gartalix.gwms_client.cell.stock.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class StockQuotationLingZhangListCell$ViewHolder_ViewBinding implements Unbinder {
  private StockQuotationLingZhangListCell.ViewHolder target;

  @UiThread
  public StockQuotationLingZhangListCell$ViewHolder_ViewBinding(
      StockQuotationLingZhangListCell.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AutoResizeTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AutoResizeTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", AutoResizeTextView.class);
    target.range = Utils.findRequiredViewAsType(source, R.id.range, "field 'range'", AutoResizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockQuotationLingZhangListCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind fail at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.name = null;
    target.price = null;
    target.type = null;
    target.range = null;
  }
}
