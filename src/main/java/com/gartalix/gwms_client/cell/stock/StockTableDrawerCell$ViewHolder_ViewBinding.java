/*
 * Binds the single grid_text view of a drawer grid row to
 * StockTableDrawerCell.ViewHolder.vGridText, and clears it in unbind. The lookup throws if the id
 * is missing or the view is not a TextView. unbind nulls the holder first, so a second call throws
 * instead of clearing again.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockTableDrawerCell$ViewHolder_ViewBinding implements Unbinder {
  private StockTableDrawerCell.ViewHolder holder;

  @UiThread
  public StockTableDrawerCell$ViewHolder_ViewBinding(StockTableDrawerCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.vGridText = Utils.findRequiredViewAsType(source, R.id.grid_text, "field 'vGridText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTableDrawerCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vGridText = null;
  }
}
