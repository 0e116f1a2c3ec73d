/*
 * Binds ClientStkacctQryCell.ViewHolder by finding four views by id in the row and assigning them
 * to the holder's fields: three AppCompatTextViews and one ImageView. unbind nulls the target
 * reference and then each field so the holder no longer keeps the views.
 */
package com.gartalix.gwms_client.cell.stock.new_stock_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class ClientStkacctQryCell$ViewHolder_ViewBinding implements Unbinder {
  private ClientStkacctQryCell.ViewHolder target;

  @UiThread
  public ClientStkacctQryCell$ViewHolder_ViewBinding(ClientStkacctQryCell.ViewHolder target,
      View source) {
    this.target = target;

    target.vStockAccount = Utils.findRequiredViewAsType(source, R.id.stockAccount, "field 'vStockAccount'", AppCompatTextView.class);
    target.vCapitalAccount = Utils.findRequiredViewAsType(source, R.id.capitalAccount, "field 'vCapitalAccount'", AppCompatTextView.class);
    target.vMarketValue = Utils.findRequiredViewAsType(source, R.id.marketValue, "field 'vMarketValue'", AppCompatTextView.class);
    // The exchange view is an image badge, so it is cast to ImageView, not a text view. A layout
    // whose exchangeName is another type makes this lookup throw.
    target.vExchangeName = Utils.findRequiredViewAsType(source, R.id.exchangeName, "field 'vExchangeName'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientStkacctQryCell.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStockAccount = null;
    target.vCapitalAccount = null;
    target.vMarketValue = null;
    target.vExchangeName = null;
  }
}
