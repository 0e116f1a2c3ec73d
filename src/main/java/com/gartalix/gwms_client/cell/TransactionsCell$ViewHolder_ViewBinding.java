/*
 * Wires the seven text views of a TransactionsCell.ViewHolder to views found by id under a root
 * view, and clears them again on unbind.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class TransactionsCell$ViewHolder_ViewBinding implements Unbinder {
  private TransactionsCell.ViewHolder target;

  @UiThread
  public TransactionsCell$ViewHolder_ViewBinding(TransactionsCell.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that error.
    target.vOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'vOrderName'", AppCompatTextView.class);
    target.vConfirmedAmount = Utils.findRequiredViewAsType(source, R.id.confirmedAmount, "field 'vConfirmedAmount'", AppCompatTextView.class);
    target.vConfirmedVol = Utils.findRequiredViewAsType(source, R.id.confirmedVol, "field 'vConfirmedVol'", AppCompatTextView.class);
    target.vCommission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'vCommission'", AppCompatTextView.class);
    target.vContractNum = Utils.findRequiredViewAsType(source, R.id.contractNum, "field 'vContractNum'", TextView.class);
    target.vOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'vOrderTime'", TextView.class);
    target.vBsName = Utils.findRequiredViewAsType(source, R.id.bsName, "field 'vBsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionsCell.ViewHolder target = this.target;
    // Unbinding is allowed once: after the first call target is null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so this binding no longer
    // keeps the holder alive.
    this.target = null;

    // Each view field is set to null so the holder stops referencing views of a discarded layout.
    target.vOrderName = null;
    target.vConfirmedAmount = null;
    target.vConfirmedVol = null;
    target.vCommission = null;
    target.vContractNum = null;
    target.vOrderTime = null;
    target.vBsName = null;
  }
}
