/*
 * Binds the eight TextView fields of the history cell's ViewHolder to views in its row layout,
 * then clears them in unbind. The constructor keeps the holder so that unbind can null exactly
 * these fields. A second unbind throws IllegalStateException because the stored holder is already
 * gone.
 */
package com.gartalix.gwms_client.cell.stock_repurchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class SecuQrpHisReptQryCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which blocks a second release.
   */
  private SecuQrpHisReptQryCell.ViewHolder target;

  @UiThread
  public SecuQrpHisReptQryCell$ViewHolder_ViewBinding(SecuQrpHisReptQryCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or its view is not a TextView,
    // so the layout must supply all eight ids.
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);
    target.value4 = Utils.findRequiredViewAsType(source, R.id.value4, "field 'value4'", TextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.vStockCode, "field 'vStockCode'", TextView.class);
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.vStockName, "field 'vStockName'", TextView.class);
    target.vContractNo = Utils.findRequiredViewAsType(source, R.id.vContractNo, "field 'vContractNo'", TextView.class);
    target.vContractTime = Utils.findRequiredViewAsType(source, R.id.vContractTime, "field 'vContractTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is marked released through this local copy before the holder's fields are
    // cleared.
    SecuQrpHisReptQryCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value1 = null;
    target.value2 = null;
    target.value3 = null;
    target.value4 = null;
    target.vStockCode = null;
    target.vStockName = null;
    target.vContractNo = null;
    target.vContractTime = null;
  }
}
