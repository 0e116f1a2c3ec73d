/*
 * Connects the six views of a StockHisOrderCell.ViewHolder to the order row layout and later
 * detaches them. Three are plain TextViews and three are ItemWithContent views. The constructor
 * resolves each id under the source view into its holder field. unbind nulls all six fields and
 * forgets the holder, so each binding is released once.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.ItemWithContent;

public class StockHisOrderCell$ViewHolder_ViewBinding implements Unbinder {
  private StockHisOrderCell.ViewHolder target;

  @UiThread
  public StockHisOrderCell$ViewHolder_ViewBinding(StockHisOrderCell.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class. For the
    // last three, that class is ItemWithContent, not TextView.
    target.stockNameTextView = Utils.findRequiredViewAsType(source, R.id.stockNameTextView, "field 'stockNameTextView'", TextView.class);
    target.stockTimeTextView = Utils.findRequiredViewAsType(source, R.id.stockTimeTextView, "field 'stockTimeTextView'", TextView.class);
    target.stockbsNameTextView = Utils.findRequiredViewAsType(source, R.id.stockbsNameTextView, "field 'stockbsNameTextView'", TextView.class);
    target.entrustPriceTextView = Utils.findRequiredViewAsType(source, R.id.entrustPriceTextView, "field 'entrustPriceTextView'", ItemWithContent.class);
    target.entrustAmountTextView = Utils.findRequiredViewAsType(source, R.id.entrustAmountTextView, "field 'entrustAmountTextView'", ItemWithContent.class);
    target.statusNameTextView = Utils.findRequiredViewAsType(source, R.id.statusNameTextView, "field 'statusNameTextView'", ItemWithContent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockHisOrderCell.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockNameTextView = null;
    target.stockTimeTextView = null;
    target.stockbsNameTextView = null;
    target.entrustPriceTextView = null;
    target.entrustAmountTextView = null;
    target.statusNameTextView = null;
  }
}
