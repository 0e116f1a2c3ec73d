/*
 * Binds the ten TextView fields of a SecuQrpBusinQryCell row holder, including its right-hand
 * button, to views found by id under a source view. unbind clears them, and it can run only once
 * per binding.
 */
package com.gartalix.gwms_client.cell.stock_repurchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class SecuQrpBusinQryCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's guard relies on the null it leaves.
   */
  private SecuQrpBusinQryCell.ViewHolder target;

  @UiThread
  public SecuQrpBusinQryCell$ViewHolder_ViewBinding(SecuQrpBusinQryCell.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup requires a TextView with this id under source; a missing or differently typed
    // view fails binding with an error naming the quoted field.
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);
    target.value4 = Utils.findRequiredViewAsType(source, R.id.value4, "field 'value4'", TextView.class);
    target.value5 = Utils.findRequiredViewAsType(source, R.id.value5, "field 'value5'", TextView.class);
    target.vContractNo = Utils.findRequiredViewAsType(source, R.id.vContractNo, "field 'vContractNo'", TextView.class);
    target.vContractTime = Utils.findRequiredViewAsType(source, R.id.vContractTime, "field 'vContractTime'", TextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.vStockCode, "field 'vStockCode'", TextView.class);
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.vStockName, "field 'vStockName'", TextView.class);
    // The button is bound as a plain TextView; the cell sets its text, visibility and click
    // listener itself.
    target.vRightBtn = Utils.findRequiredViewAsType(source, R.id.vRightBtn, "field 'vRightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecuQrpBusinQryCell.ViewHolder target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder drops every view reference, including the button's.
    target.value1 = null;
    target.value2 = null;
    target.value3 = null;
    target.value4 = null;
    target.value5 = null;
    target.vContractNo = null;
    target.vContractTime = null;
    target.vStockCode = null;
    target.vStockName = null;
    target.vRightBtn = null;
  }
}
