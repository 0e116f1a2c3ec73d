/*
 * Binds the eleven TextView fields of the repurchase record cell's ViewHolder to views in its row
 * layout and clears them on unbind. The status view is looked up under the vEntrustStatus id but
 * stored in the field vRealStatus, so this layout keeps the same id the order cells use. The
 * holder is kept for unbind, which may run only once before throwing IllegalStateException.
 */
package com.gartalix.gwms_client.cell.stock_repurchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class SecuQrpReptQryCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; its null state after unbind is what rejects a second call.
   */
  private SecuQrpReptQryCell.ViewHolder target;

  @UiThread
  public SecuQrpReptQryCell$ViewHolder_ViewBinding(SecuQrpReptQryCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or is not a
    // TextView.
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);
    target.value4 = Utils.findRequiredViewAsType(source, R.id.value4, "field 'value4'", TextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.vStockCode, "field 'vStockCode'", TextView.class);
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.vStockName, "field 'vStockName'", TextView.class);
    target.value5 = Utils.findRequiredViewAsType(source, R.id.value5, "field 'value5'", TextView.class);
    target.value6 = Utils.findRequiredViewAsType(source, R.id.value6, "field 'value6'", TextView.class);
    target.vContractNo = Utils.findRequiredViewAsType(source, R.id.vContractNo, "field 'vContractNo'", TextView.class);
    // The field name differs from the id here, and the message passed for a failed lookup names
    // the field, vRealStatus.
    target.vRealStatus = Utils.findRequiredViewAsType(source, R.id.vEntrustStatus, "field 'vRealStatus'", TextView.class);
    target.vContractTime = Utils.findRequiredViewAsType(source, R.id.vContractTime, "field 'vContractTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Released through the local copy, so this.target is null before any field is cleared.
    SecuQrpReptQryCell.ViewHolder target = this.target;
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
    target.vRealStatus = null;
    target.vContractTime = null;
  }
}
