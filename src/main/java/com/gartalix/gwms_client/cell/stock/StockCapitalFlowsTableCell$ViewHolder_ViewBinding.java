/*
 * Connects StockCapitalFlowsTableCell.ViewHolder to its layout. The constructor finds four
 * AppCompatTextView views by id in source and stores them in the holder, and unbind clears them
 * again. ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockCapitalFlowsTableCell$ViewHolder_ViewBinding implements Unbinder {
  private StockCapitalFlowsTableCell.ViewHolder target;

  @UiThread
  public StockCapitalFlowsTableCell$ViewHolder_ViewBinding(
      StockCapitalFlowsTableCell.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field.
    target.vOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'vOrderName'", AppCompatTextView.class);
    target.vInFlow = Utils.findRequiredViewAsType(source, R.id.in_flow, "field 'vInFlow'", AppCompatTextView.class);
    target.vOutFlow = Utils.findRequiredViewAsType(source, R.id.out_flow, "field 'vOutFlow'", AppCompatTextView.class);
    target.vPureInFlow = Utils.findRequiredViewAsType(source, R.id.pure_in_flow, "field 'vPureInFlow'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw rather than clear the holder
    // twice.
    StockCapitalFlowsTableCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vOrderName = null;
    target.vInFlow = null;
    target.vOutFlow = null;
    target.vPureInFlow = null;
  }
}
