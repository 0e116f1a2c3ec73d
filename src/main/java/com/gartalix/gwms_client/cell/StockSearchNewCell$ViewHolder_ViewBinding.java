/*
 * Binds the four views of a StockSearchNewCell.ViewHolder from the item view by their ids: the
 * name, product id and exchange text, plus the favourite add/remove icon. unbind clears all four.
 * The target is dropped before its fields are nulled, so a repeated unbind throws
 * IllegalStateException rather than running again.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockSearchNewCell$ViewHolder_ViewBinding implements Unbinder {
  private StockSearchNewCell.ViewHolder target;

  @UiThread
  public StockSearchNewCell$ViewHolder_ViewBinding(StockSearchNewCell.ViewHolder target,
      View source) {
    this.target = target;

    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.vProductId = Utils.findRequiredViewAsType(source, R.id.product_id, "field 'vProductId'", TextView.class);
    target.vExchange = Utils.findRequiredViewAsType(source, R.id.stock_exchange, "field 'vExchange'", TextView.class);
    // The icon is required as an AppCompatImageView; a view of another type fails the type check
    // here.
    target.vAddOrRemoveIcon = Utils.findRequiredViewAsType(source, R.id.addOrRemoveIcon, "field 'vAddOrRemoveIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockSearchNewCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.vProductId = null;
    target.vExchange = null;
    target.vAddOrRemoveIcon = null;
  }
}
