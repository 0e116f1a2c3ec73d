package com.gartalix.gwms_client.cell.stock.new_stock_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

/**
 * Binds the four text views of item_newstockapply_pendingpayment_qry to the holder.
 */
public class PendingPaymentQryCell$ViewHolder_ViewBinding implements Unbinder {
  private PendingPaymentQryCell.ViewHolder holder;

  @UiThread
  public PendingPaymentQryCell$ViewHolder_ViewBinding(PendingPaymentQryCell.ViewHolder holder, View source) {
    this.holder = holder;

    holder.vStockCodeName = Utils.findRequiredViewAsType(source, R.id.vStockCodeName, "field 'vStockCodeName'", AppCompatTextView.class);
    holder.vClearingDate = Utils.findRequiredViewAsType(source, R.id.vClearingDate, "field 'vClearingDate'", AppCompatTextView.class);
    holder.vLuckyNumber = Utils.findRequiredViewAsType(source, R.id.vLuckyNumber, "field 'vLuckyNumber'", AppCompatTextView.class);
    holder.vLuckyValue = Utils.findRequiredViewAsType(source, R.id.vLuckyValue, "field 'vLuckyValue'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingPaymentQryCell.ViewHolder holder = this.holder;
    // Unbinding twice throws; the holder reference is dropped first so a repeat can be detected.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vStockCodeName = null;
    holder.vClearingDate = null;
    holder.vLuckyNumber = null;
    holder.vLuckyValue = null;
  }
}
