/*
 * Attaches the ten text views of a FinancingAssureCommitCell.ViewHolder to their layout ids, and
 * detaches them again. The constructor resolves each id under the root view passed in and stores
 * it in the matching holder field. unbind nulls all ten fields. The instance holds the holder only
 * between construction and the first unbind; a second unbind throws.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class FinancingAssureCommitCell$ViewHolder_ViewBinding implements Unbinder {
  private FinancingAssureCommitCell.ViewHolder holder;

  /**
   * Fields value1 to value8 map one to one onto ids value1 to value8. All ten ids must exist in
   * the inflated layout as TextView, or the lookup throws an exception naming the missing field.
   */
  @UiThread
  public FinancingAssureCommitCell$ViewHolder_ViewBinding(FinancingAssureCommitCell.ViewHolder holder,
      View view) {
    this.holder = holder;
    holder.vStockName = Utils.findRequiredViewAsType(view, R.id.vStockName, "field 'vStockName'", TextView.class);
    holder.vStockCode = Utils.findRequiredViewAsType(view, R.id.vStockCode, "field 'vStockCode'", TextView.class);
    holder.value1 = Utils.findRequiredViewAsType(view, R.id.value1, "field 'value1'", TextView.class);
    holder.value2 = Utils.findRequiredViewAsType(view, R.id.value2, "field 'value2'", TextView.class);
    holder.value3 = Utils.findRequiredViewAsType(view, R.id.value3, "field 'value3'", TextView.class);
    holder.value4 = Utils.findRequiredViewAsType(view, R.id.value4, "field 'value4'", TextView.class);
    holder.value5 = Utils.findRequiredViewAsType(view, R.id.value5, "field 'value5'", TextView.class);
    holder.value6 = Utils.findRequiredViewAsType(view, R.id.value6, "field 'value6'", TextView.class);
    holder.value7 = Utils.findRequiredViewAsType(view, R.id.value7, "field 'value7'", TextView.class);
    holder.value8 = Utils.findRequiredViewAsType(view, R.id.value8, "field 'value8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Dropping the reference before clearing the fields means a repeated unbind stops at the null
    // check.
    FinancingAssureCommitCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vStockName = null;
    holder.vStockCode = null;
    holder.value1 = null;
    holder.value2 = null;
    holder.value3 = null;
    holder.value4 = null;
    holder.value5 = null;
    holder.value6 = null;
    holder.value7 = null;
    holder.value8 = null;
  }
}
