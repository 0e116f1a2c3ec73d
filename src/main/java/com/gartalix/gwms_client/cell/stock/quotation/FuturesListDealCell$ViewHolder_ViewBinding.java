/*
 * Wires the single text view of a FuturesListDealCell holder to its layout view and later releases
 * it. The holder's constructor starts the binding through ButterKnife.bind, and unbind may run
 * only once.
 */
package com.gartalix.gwms_client.cell.stock.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class FuturesListDealCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which marks the bindings as cleared.
   */
  private FuturesListDealCell.ViewHolder target;

  @UiThread
  public FuturesListDealCell$ViewHolder_ViewBinding(FuturesListDealCell.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTextView = Utils.findRequiredViewAsType(source, R.id.itemTextView, "field 'itemTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuturesListDealCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTextView = null;
  }
}
