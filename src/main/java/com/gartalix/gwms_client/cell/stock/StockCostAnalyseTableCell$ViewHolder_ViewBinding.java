/*
 * Connects StockCostAnalyseTableCell.ViewHolder to its layout. The constructor finds the name and
 * amt views in source, and unbind sets both fields back to null. ButterKnife.bind in the holder's
 * constructor reaches this class by its name.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockCostAnalyseTableCell$ViewHolder_ViewBinding implements Unbinder {
  private StockCostAnalyseTableCell.ViewHolder target;

  @UiThread
  public StockCostAnalyseTableCell$ViewHolder_ViewBinding(
      StockCostAnalyseTableCell.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView fails here with an exception naming the field.
    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.vAmt = Utils.findRequiredViewAsType(source, R.id.amt, "field 'vAmt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is cleared first, calling unbind twice throws.
    StockCostAnalyseTableCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.vAmt = null;
  }
}
