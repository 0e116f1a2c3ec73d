/*
 * Binds the six TextView fields of a QrpBusinJourCell row holder to views found by id under a
 * source view, and clears them again in unbind, which may run only once per binding.
 */
package com.gartalix.gwms_client.cell.stock_repurchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class QrpBusinJourCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are cleared.
   */
  private QrpBusinJourCell.ViewHolder target;

  @UiThread
  public QrpBusinJourCell$ViewHolder_ViewBinding(QrpBusinJourCell.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs a TextView with this id under source, or binding fails with an error
    // naming the quoted field.
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.vStockName = Utils.findRequiredViewAsType(source, R.id.vStockName, "field 'vStockName'", TextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.vStockCode, "field 'vStockCode'", TextView.class);
    target.vContractNo = Utils.findRequiredViewAsType(source, R.id.vContractNo, "field 'vContractNo'", TextView.class);
    target.vContractTime = Utils.findRequiredViewAsType(source, R.id.vContractTime, "field 'vContractTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrpBusinJourCell.ViewHolder target = this.target;
    // Calling unbind again after it has cleared the target throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's references to its row views.
    target.value1 = null;
    target.value2 = null;
    target.vStockName = null;
    target.vStockCode = null;
    target.vContractNo = null;
    target.vContractTime = null;
  }
}
