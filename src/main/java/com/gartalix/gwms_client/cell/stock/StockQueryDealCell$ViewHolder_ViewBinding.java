/*
 * Wires the eight views of a stock deal row into the fields of StockQueryDealCell.ViewHolder, and
 * clears them again in unbind. The constructor looks up each view by id inside the row's root view
 * and stores it on the holder. unbind drops the holder reference first and then nulls every field,
 * so a second unbind call fails instead of running twice. ButterKnife.bind finds this class by the
 * holder's binary class name plus _ViewBinding, so renaming either class breaks that lookup.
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

public class StockQueryDealCell$ViewHolder_ViewBinding implements Unbinder {
  private StockQueryDealCell.ViewHolder holder;

  @UiThread
  public StockQueryDealCell$ViewHolder_ViewBinding(StockQueryDealCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not the requested type, so the layout must keep all eight ids.
    holder.vStockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'vStockName'", TextView.class);
    holder.vBusinessTime = Utils.findRequiredViewAsType(source, R.id.businessTime, "field 'vBusinessTime'", TextView.class);
    holder.vBusinessPrice = Utils.findRequiredViewAsType(source, R.id.businessPrice, "field 'vBusinessPrice'", TextView.class);
    holder.vBusinessAmount = Utils.findRequiredViewAsType(source, R.id.businessAmount, "field 'vBusinessAmount'", TextView.class);
    holder.vStockbsNameTextView = Utils.findRequiredViewAsType(source, R.id.stockbsNameTextView, "field 'vStockbsNameTextView'", TextView.class);
    holder.vEntrustProp = Utils.findRequiredViewAsType(source, R.id.entrustProp, "field 'vEntrustProp'", AppCompatTextView.class);
    holder.vStatusName = Utils.findRequiredViewAsType(source, R.id.statusName, "field 'vStatusName'", AppCompatTextView.class);
    holder.vBusinessBalance = Utils.findRequiredViewAsType(source, R.id.BusinessBalance, "field 'vBusinessBalance'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockQueryDealCell.ViewHolder holder = this.holder;
    // A null holder means unbind already ran, so throwing here keeps unbind a one-shot call.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vStockName = null;
    holder.vBusinessTime = null;
    holder.vBusinessPrice = null;
    holder.vBusinessAmount = null;
    holder.vStockbsNameTextView = null;
    holder.vEntrustProp = null;
    holder.vStatusName = null;
    holder.vBusinessBalance = null;
  }
}
