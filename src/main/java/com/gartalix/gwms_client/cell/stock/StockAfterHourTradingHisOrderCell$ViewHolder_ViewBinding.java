/*
 * Fills the six view fields of a StockAfterHourTradingHisOrderCell holder from the row view by id,
 * and clears them in unbind. Three fields are plain TextViews and three are ItemWithContent views.
 * A view of another type under one of these ids makes the lookup fail instead of casting it.
 * unbind may run only once, because it clears the holder reference it checks first.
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

public class StockAfterHourTradingHisOrderCell$ViewHolder_ViewBinding implements Unbinder {
  private StockAfterHourTradingHisOrderCell.ViewHolder holder;

  @UiThread
  public StockAfterHourTradingHisOrderCell$ViewHolder_ViewBinding(StockAfterHourTradingHisOrderCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    // The quoted string only names the field in the error raised when the id is missing or holds
    // the wrong view type.
    holder.stockNameTextView = Utils.findRequiredViewAsType(source, R.id.stockNameTextView, "field 'stockNameTextView'", TextView.class);
    holder.stockTimeTextView = Utils.findRequiredViewAsType(source, R.id.stockTimeTextView, "field 'stockTimeTextView'", TextView.class);
    holder.stockbsNameTextView = Utils.findRequiredViewAsType(source, R.id.stockbsNameTextView, "field 'stockbsNameTextView'", TextView.class);
    holder.entrustPriceTextView = Utils.findRequiredViewAsType(source, R.id.entrustPriceTextView, "field 'entrustPriceTextView'", ItemWithContent.class);
    holder.entrustAmountTextView = Utils.findRequiredViewAsType(source, R.id.entrustAmountTextView, "field 'entrustAmountTextView'", ItemWithContent.class);
    holder.statusNameTextView = Utils.findRequiredViewAsType(source, R.id.statusNameTextView, "field 'statusNameTextView'", ItemWithContent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockAfterHourTradingHisOrderCell.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // All six fields are nulled, so the holder keeps no views once unbound.
    holder.stockNameTextView = null;
    holder.stockTimeTextView = null;
    holder.stockbsNameTextView = null;
    holder.entrustPriceTextView = null;
    holder.entrustAmountTextView = null;
    holder.statusNameTextView = null;
  }
}
