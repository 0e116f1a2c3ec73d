/*
 * Connects the four text views of an OptionsFeeQueryCell.ViewHolder to views found by id under the
 * source view, and detaches them again on unbind. The constructor fills the holder's fields and
 * keeps the holder; unbind nulls both, so each binding can be unbound only once.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class OptionsFeeQueryCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what the guard in unbind checks.
   */
  private OptionsFeeQueryCell.ViewHolder holder;

  @UiThread
  public OptionsFeeQueryCell$ViewHolder_ViewBinding(OptionsFeeQueryCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.vTaxYear = Utils.findRequiredViewAsType(source, R.id.taxYear, "field 'vTaxYear'", AppCompatTextView.class);
    holder.vBaseAmountOption = Utils.findRequiredViewAsType(source, R.id.baseAmountOption, "field 'vBaseAmountOption'", AppCompatTextView.class);
    holder.vBaseAmountStock = Utils.findRequiredViewAsType(source, R.id.baseAmountStock, "field 'vBaseAmountStock'", AppCompatTextView.class);
    holder.vTotalTax = Utils.findRequiredViewAsType(source, R.id.totalTax, "field 'vTotalTax'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsFeeQueryCell.ViewHolder holder = this.holder;
    // A second unbind finds the holder already null and throws instead of clearing twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vTaxYear = null;
    holder.vBaseAmountOption = null;
    holder.vBaseAmountStock = null;
    holder.vTotalTax = null;
  }
}
