/*
 * Connects a StockPositionCell.ViewHolder to the eight AppCompatTextViews of a position row. The
 * constructor finds each id under source and writes it straight into the holder's fields, which is
 * why those fields cannot be private. unbind nulls all eight fields and drops the target.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockPositionCell$ViewHolder_ViewBinding implements Unbinder {
  private StockPositionCell.ViewHolder target;

  @UiThread
  public StockPositionCell$ViewHolder_ViewBinding(StockPositionCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not an AppCompatTextView, and quotes the field
    // name in the message.
    target.stockNameTextView = Utils.findRequiredViewAsType(source, R.id.stockNameTextView, "field 'stockNameTextView'", AppCompatTextView.class);
    target.currentStkValueTextView = Utils.findRequiredViewAsType(source, R.id.currentStkValueTextView, "field 'currentStkValueTextView'", AppCompatTextView.class);
    target.stockQtyTextView = Utils.findRequiredViewAsType(source, R.id.stockQtyTextView, "field 'stockQtyTextView'", AppCompatTextView.class);
    target.usableQtyTextView = Utils.findRequiredViewAsType(source, R.id.usableQtyTextView, "field 'usableQtyTextView'", AppCompatTextView.class);
    target.chengBenTextView = Utils.findRequiredViewAsType(source, R.id.chengBenTextView, "field 'chengBenTextView'", AppCompatTextView.class);
    target.xianJiaTextView = Utils.findRequiredViewAsType(source, R.id.xianJiaTextView, "field 'xianJiaTextView'", AppCompatTextView.class);
    // Field vYingKuiPercent is filled from id yingKuiPercent; here the field name and the id
    // differ, unlike the other seven.
    target.vYingKuiPercent = Utils.findRequiredViewAsType(source, R.id.yingKuiPercent, "field 'vYingKuiPercent'", AppCompatTextView.class);
    target.yingKuiTextView = Utils.findRequiredViewAsType(source, R.id.yingKuiTextView, "field 'yingKuiTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockPositionCell.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockNameTextView = null;
    target.currentStkValueTextView = null;
    target.stockQtyTextView = null;
    target.usableQtyTextView = null;
    target.chengBenTextView = null;
    target.xianJiaTextView = null;
    target.vYingKuiPercent = null;
    target.yingKuiTextView = null;
  }
}
