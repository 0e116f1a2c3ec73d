/*
 * Connects the cart-product cell's four fields (tag, name, pay mode and price) to views with the
 * matching ids. unbind drops the holder and nulls the same four fields.
 */
package com.gartalix.gwms_client.cell.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class InfoProductToBuyCell$ViewHolder_ViewBinding implements Unbinder {
  private InfoProductToBuyCell.ViewHolder target;

  @UiThread
  public InfoProductToBuyCell$ViewHolder_ViewBinding(InfoProductToBuyCell.ViewHolder target,
      View source) {
    this.target = target;

    // Only tag may be any TextView; the other three lookups require an AppCompatTextView, and a
    // view of any other class fails at bind time.
    target.vTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'vTag'", TextView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", AppCompatTextView.class);
    target.vPayMode = Utils.findRequiredViewAsType(source, R.id.pay_mode, "field 'vPayMode'", AppCompatTextView.class);
    target.vPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'vPrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoProductToBuyCell.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTag = null;
    target.vName = null;
    target.vPayMode = null;
    target.vPrice = null;
  }
}
