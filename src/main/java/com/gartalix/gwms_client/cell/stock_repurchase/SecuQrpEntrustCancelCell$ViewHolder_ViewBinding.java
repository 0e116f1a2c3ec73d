/*
 * Binds each TextView field of the cancel cell's ViewHolder to its view in the row layout, then
 * clears those fields again on unbind. The constructor stores the holder, looks up every id under
 * the given root view and casts each result to TextView. unbind later nulls the same twelve
 * fields. The calls must come in order: construct once, then unbind at most once, because a second
 * unbind finds the stored holder already null and throws IllegalStateException.
 */
package com.gartalix.gwms_client.cell.stock_repurchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class SecuQrpEntrustCancelCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set by the constructor and reset to null by unbind, and
   * that null is how a repeated unbind is detected.
   */
  private SecuQrpEntrustCancelCell.ViewHolder target;

  @UiThread
  public SecuQrpEntrustCancelCell$ViewHolder_ViewBinding(SecuQrpEntrustCancelCell.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // the layout or its view is not a TextView. The layout must therefore supply all twelve ids,
    // including the button.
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
    target.vRightBtn = Utils.findRequiredViewAsType(source, R.id.vRightBtn, "field 'vRightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder goes into a local first, so the binding can be marked spent before the fields are
    // cleared through that local reference.
    SecuQrpEntrustCancelCell.ViewHolder target = this.target;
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
    target.vRightBtn = null;
  }
}
