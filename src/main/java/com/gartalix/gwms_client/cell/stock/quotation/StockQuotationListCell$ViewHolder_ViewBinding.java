/*
 * Connects the five text views of a StockQuotationListCell holder to views found by id, and clears
 * them on unbind. Each lookup throws if its id is missing or the view has a different type. A
 * second unbind throws IllegalStateException.
 */
package com.gartalix.gwms_client.cell.stock.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class StockQuotationListCell$ViewHolder_ViewBinding implements Unbinder {
  private StockQuotationListCell.ViewHolder target;

  @UiThread
  public StockQuotationListCell$ViewHolder_ViewBinding(StockQuotationListCell.ViewHolder target,
      View source) {
    this.target = target;

    // Only the type label is looked up as a plain TextView. The other four must be
    // AutoResizeTextView.
    target.vStockType = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'vStockType'", TextView.class);
    target.vStockTitle = Utils.findRequiredViewAsType(source, R.id.stock_title, "field 'vStockTitle'", AutoResizeTextView.class);
    target.vStockId = Utils.findRequiredViewAsType(source, R.id.stock_id, "field 'vStockId'", AutoResizeTextView.class);
    target.vStockPrice = Utils.findRequiredViewAsType(source, R.id.stock_price, "field 'vStockPrice'", AutoResizeTextView.class);
    target.vStockChangeRate = Utils.findRequiredViewAsType(source, R.id.stock_change_rate, "field 'vStockChangeRate'", AutoResizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockQuotationListCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated unbind stops at the check above.
    this.target = null;

    target.vStockType = null;
    target.vStockTitle = null;
    target.vStockId = null;
    target.vStockPrice = null;
    target.vStockChangeRate = null;
  }
}
