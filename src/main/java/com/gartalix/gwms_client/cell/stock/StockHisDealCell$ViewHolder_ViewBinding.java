/*
 * Connects the eight TextViews of a StockHisDealCell.ViewHolder to the deal row layout and later
 * detaches them. The constructor resolves each id under the source view into its holder field.
 * unbind nulls every one of those fields and forgets the holder, which allows exactly one release
 * per binding.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockHisDealCell$ViewHolder_ViewBinding implements Unbinder {
  private StockHisDealCell.ViewHolder target;

  @UiThread
  public StockHisDealCell$ViewHolder_ViewBinding(StockHisDealCell.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not a TextView, naming
    // the field in the message. A row layout without any one of these ids fails at construction.
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'vStockName'", TextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.stock_code, "field 'vStockCode'", TextView.class);
    target.vDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'vDate'", TextView.class);
    target.vBusinessPrice = Utils.findRequiredViewAsType(source, R.id.businessPrice, "field 'vBusinessPrice'", TextView.class);
    target.vOccurAmount = Utils.findRequiredViewAsType(source, R.id.occurAmount, "field 'vOccurAmount'", TextView.class);
    target.vBusinessBalance = Utils.findRequiredViewAsType(source, R.id.BusinessBalance, "field 'vBusinessBalance'", TextView.class);
    target.vBusinessTime = Utils.findRequiredViewAsType(source, R.id.businessTime, "field 'vBusinessTime'", TextView.class);
    target.vBsName = Utils.findRequiredViewAsType(source, R.id.bsName, "field 'vBsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockHisDealCell.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStockName = null;
    target.vStockCode = null;
    target.vDate = null;
    target.vBusinessPrice = null;
    target.vOccurAmount = null;
    target.vBusinessBalance = null;
    target.vBusinessTime = null;
    target.vBsName = null;
  }
}
