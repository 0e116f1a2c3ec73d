/*
 * Connects OptionsQueryCell.ViewHolder to its row layout. The constructor looks up four text views
 * by id in the source view and stores them in the holder's fields. unbind later nulls those fields
 * again. ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class OptionsQueryCell$ViewHolder_ViewBinding implements Unbinder {
  private OptionsQueryCell.ViewHolder target;

  @UiThread
  public OptionsQueryCell$ViewHolder_ViewBinding(OptionsQueryCell.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the layout has no view with that id or the
    // view cannot be cast to AppCompatTextView.
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'vStockName'", AppCompatTextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.stock_code, "field 'vStockCode'", AppCompatTextView.class);
    target.vTotalAmt = Utils.findRequiredViewAsType(source, R.id.total_amt, "field 'vTotalAmt'", AppCompatTextView.class);
    target.vEnableAmount = Utils.findRequiredViewAsType(source, R.id.enableAmount, "field 'vEnableAmount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsQueryCell.ViewHolder target = this.target;
    // A second unbind throws here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStockName = null;
    target.vStockCode = null;
    target.vTotalAmt = null;
    target.vEnableAmount = null;
  }
}
