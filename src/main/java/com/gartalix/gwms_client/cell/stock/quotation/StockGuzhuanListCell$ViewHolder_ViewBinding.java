/*
 * Connects the five text views of a StockGuzhuanListCell holder to views in its item layout by id,
 * and clears them on unbind. Each lookup throws if the id is absent or the view has another type,
 * and names the quoted field in the message. unbind throws if it is called a second time.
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

public class StockGuzhuanListCell$ViewHolder_ViewBinding implements Unbinder {
  private StockGuzhuanListCell.ViewHolder target;

  @UiThread
  public StockGuzhuanListCell$ViewHolder_ViewBinding(StockGuzhuanListCell.ViewHolder target,
      View source) {
    this.target = target;

    // The type label is a plain TextView, unlike the four AutoResizeTextView fields below.
    target.vStockType = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'vStockType'", TextView.class);
    target.vStockTitle = Utils.findRequiredViewAsType(source, R.id.stock_title, "field 'vStockTitle'", AutoResizeTextView.class);
    target.vStockId = Utils.findRequiredViewAsType(source, R.id.stock_id, "field 'vStockId'", AutoResizeTextView.class);
    target.vStockPrice = Utils.findRequiredViewAsType(source, R.id.stock_price, "field 'vStockPrice'", AutoResizeTextView.class);
    target.vStockChangeRate = Utils.findRequiredViewAsType(source, R.id.stock_change_rate, "field 'vStockChangeRate'", AutoResizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockGuzhuanListCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call fails at the check
    // above.
    this.target = null;

    target.vStockType = null;
    target.vStockTitle = null;
    target.vStockId = null;
    target.vStockPrice = null;
    target.vStockChangeRate = null;
  }
}
