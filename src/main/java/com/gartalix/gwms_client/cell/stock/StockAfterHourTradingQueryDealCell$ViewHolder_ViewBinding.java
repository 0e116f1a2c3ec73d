/*
 * Connects StockAfterHourTradingQueryDealCell.ViewHolder to its row layout. The constructor finds
 * eight views by id in source and assigns them to the holder's fields, and unbind sets the same
 * eight fields back to null. ButterKnife.bind in the holder's constructor reaches this class by
 * its name.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockAfterHourTradingQueryDealCell$ViewHolder_ViewBinding implements Unbinder {
  private StockAfterHourTradingQueryDealCell.ViewHolder target;

  @UiThread
  public StockAfterHourTradingQueryDealCell$ViewHolder_ViewBinding(
      StockAfterHourTradingQueryDealCell.ViewHolder target, View source) {
    this.target = target;

    // Ids and field names differ here (stock_name fills vStockName, BusinessBalance fills
    // vBusinessBalance). A missing id or a view of another type fails with an exception naming the
    // field.
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'vStockName'", TextView.class);
    target.vBusinessTime = Utils.findRequiredViewAsType(source, R.id.businessTime, "field 'vBusinessTime'", TextView.class);
    target.vBusinessPrice = Utils.findRequiredViewAsType(source, R.id.businessPrice, "field 'vBusinessPrice'", TextView.class);
    target.vBusinessAmount = Utils.findRequiredViewAsType(source, R.id.businessAmount, "field 'vBusinessAmount'", TextView.class);
    target.vStockbsNameTextView = Utils.findRequiredViewAsType(source, R.id.stockbsNameTextView, "field 'vStockbsNameTextView'", TextView.class);
    // The last three are looked up as AppCompatTextView, so the layout must supply that type or a
    // subclass of it.
    target.vEntrustProp = Utils.findRequiredViewAsType(source, R.id.entrustProp, "field 'vEntrustProp'", AppCompatTextView.class);
    target.vStatusName = Utils.findRequiredViewAsType(source, R.id.statusName, "field 'vStatusName'", AppCompatTextView.class);
    target.vBusinessBalance = Utils.findRequiredViewAsType(source, R.id.BusinessBalance, "field 'vBusinessBalance'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target first makes a repeated unbind throw.
    StockAfterHourTradingQueryDealCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStockName = null;
    target.vBusinessTime = null;
    target.vBusinessPrice = null;
    target.vBusinessAmount = null;
    target.vStockbsNameTextView = null;
    target.vEntrustProp = null;
    target.vStatusName = null;
    target.vBusinessBalance = null;
  }
}
