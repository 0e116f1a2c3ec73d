/*
 * Binds the eleven TextView fields of the order-query cell's ViewHolder to views in its row layout
 * and releases them in unbind. It covers the same views as the cancel cell's binding except for
 * the button. The holder is kept so that unbind can null the same fields. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.gartalix.gwms_client.cell.stock_repurchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class SecuQrpEntrustQryCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private SecuQrpEntrustQryCell.ViewHolder target;

  @UiThread
  public SecuQrpEntrustQryCell$ViewHolder_ViewBinding(SecuQrpEntrustQryCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or its view is not
    // a TextView.
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);
    target.value4 = Utils.findRequiredViewAsType(source, R.id.value4, "field 'value4'", TextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.vStockCode, "field 'vStockCode'", TextView.class);
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.vStockName, "field 'vStockName'", TextView.class);
    target.value5 = Utils.findRequiredViewAsType(source, R.id.value5, "field 'value5'", TextView.class);
    target.value6 = Utils.findRequiredViewAsType(source, R.id.value6, "field 'value6'", TextView.class);
    target.vContractNo = Utils.findRequiredViewAsType(source, R.id.vContractNo, "field 'vContractNo'", TextView.class);
    target.vEntrustStatus = Utils.findRequiredViewAsType(source, R.id.vEntrustStatus, "field 'vEntrustStatus'", TextView.class);
    target.vContractTime = Utils.findRequiredViewAsType(source, R.id.vContractTime, "field 'vContractTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // With the local copy taken first, the null check, the reset of this.target and the field
    // clearing all act on a single reference.
    SecuQrpEntrustQryCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value1 = null;
    target.value2 = null;
    target.value3 = null;
    target.value4 = null;
    target.vStockCode = null;
    target.vStockName = null;
    target.value5 = null;
    target.value6 = null;
    target.vContractNo = null;
    target.vEntrustStatus = null;
    target.vContractTime = null;
  }
}
