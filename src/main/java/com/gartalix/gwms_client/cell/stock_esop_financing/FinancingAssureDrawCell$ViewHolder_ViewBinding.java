/*
 * Attaches the six text views of a FinancingAssureDrawCell.ViewHolder to their layout ids, and
 * detaches them. The constructor resolves each id under the supplied root and writes it into the
 * matching holder field. unbind clears all six fields. The instance keeps the holder only between
 * construction and the first unbind; a second unbind throws.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class FinancingAssureDrawCell$ViewHolder_ViewBinding implements Unbinder {
  private FinancingAssureDrawCell.ViewHolder holder;

  /**
   * All six ids must be present in the inflated layout as TextView, or the lookup throws an
   * exception naming the field.
   */
  @UiThread
  public FinancingAssureDrawCell$ViewHolder_ViewBinding(FinancingAssureDrawCell.ViewHolder holder,
      View view) {
    this.holder = holder;
    holder.vStockName = Utils.findRequiredViewAsType(view, R.id.vStockName, "field 'vStockName'", TextView.class);
    holder.vStockCode = Utils.findRequiredViewAsType(view, R.id.vStockCode, "field 'vStockCode'", TextView.class);
    holder.value1 = Utils.findRequiredViewAsType(view, R.id.value1, "field 'value1'", TextView.class);
    holder.value2 = Utils.findRequiredViewAsType(view, R.id.value2, "field 'value2'", TextView.class);
    holder.value3 = Utils.findRequiredViewAsType(view, R.id.value3, "field 'value3'", TextView.class);
    holder.value4 = Utils.findRequiredViewAsType(view, R.id.value4, "field 'value4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared first, so a second unbind stops at the null check before touching
    // any field.
    FinancingAssureDrawCell.ViewHolder holder = this.holder;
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
  }
}
