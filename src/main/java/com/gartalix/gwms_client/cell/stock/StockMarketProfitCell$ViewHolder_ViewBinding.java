/*
 * Connects a StockMarketProfitCell.ViewHolder to the five AppCompatTextViews of its row. The
 * constructor looks up each id under source and writes it into the holder, and unbind nulls those
 * fields.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockMarketProfitCell$ViewHolder_ViewBinding implements Unbinder {
  private StockMarketProfitCell.ViewHolder target;

  @UiThread
  public StockMarketProfitCell$ViewHolder_ViewBinding(StockMarketProfitCell.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the quoted field name in the message. A
    // layout lacking one of these ids therefore fails when the holder is created, not when it is
    // bound.
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'vStockName'", AppCompatTextView.class);
    target.vLatest = Utils.findRequiredViewAsType(source, R.id.latest, "field 'vLatest'", AppCompatTextView.class);
    target.vChangePercentage = Utils.findRequiredViewAsType(source, R.id.change_percentage, "field 'vChangePercentage'", AppCompatTextView.class);
    target.vClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'vClose'", AppCompatTextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.stock_code, "field 'vStockCode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockMarketProfitCell.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStockName = null;
    target.vLatest = null;
    target.vChangePercentage = null;
    target.vClose = null;
    target.vStockCode = null;
  }
}
