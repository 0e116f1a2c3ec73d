/*
 * Connects StockAfterHourTradingQueryCell.ViewHolder to its row layout. The constructor looks up
 * six views by id in source and stores them in the holder's fields, and unbind later clears those
 * same fields. ButterKnife.bind in the holder's constructor reaches this class by its name, so
 * these lookups run once per holder, before any row is bound.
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

public class StockAfterHourTradingQueryCell$ViewHolder_ViewBinding implements Unbinder {
  private StockAfterHourTradingQueryCell.ViewHolder target;

  @UiThread
  public StockAfterHourTradingQueryCell$ViewHolder_ViewBinding(StockAfterHourTradingQueryCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view is of another type. The last three are looked up as ItemWithContent, not TextView.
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
    // Clearing this.target before the fields makes a second unbind call throw instead of running
    // twice.
    StockAfterHourTradingQueryCell.ViewHolder target = this.target;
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
